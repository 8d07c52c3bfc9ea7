/*
 * Pages through a list of image URLs in a ViewPager with zoomable PhotoViews. Four PhotoViews are
 * created up front; instantiateItem takes one from that pool, starts a Glide bitmap load into a
 * target recorded in loadTargets, and destroyItem cancels that load and puts the view back. A
 * loaded bitmap larger than 8192 on a side is shrunk first, then showScaledBitmap picks a scale
 * type from the bitmap and view aspect ratios and shifts tall images through PhotoViewAttacher's
 * private matrix. Taps are forwarded to an optional listener with the page position and URL.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cc.shinichi.library.view.photoview.PhotoView;
import cc.shinichi.library.view.photoview.PhotoViewAttacher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.imageselector.utils.ImageUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * Holds the PhotoViews not currently attached to the pager; filled with four at construction
     * and refilled by destroyItem.
     */
    private List<PhotoView> recycledViews = new ArrayList<>(4);
    /**
     * Maps each attached view to its pending Glide target so destroyItem can cancel it.
     */
    private Map<PhotoView, SimpleTarget<Bitmap>> loadTargets = new HashMap<>();
    /**
     * Page count, one less than the list size when the last URL is an empty string.
     */
    private Integer pageCount = 0;   // 图片张数
    private OnItemClickListener itemClickListener;
    private Context context;
    
    List<String> imageUrls;
    
    /**
     * 构造函数
     */
    public PhotoPagerAdapter(Context context, List<String> imageUrls) {
        super();

        this.context = context;
        // Runs after the context is assigned because each pooled PhotoView is built from it.
        createRecycledViews();
        this.imageUrls = imageUrls;
     
        pageCount = imageUrls.size();
        // 最后一项为空字符串时不计入
        if(pageCount > 0 && imageUrls.get(pageCount - 1).equals(""))
        	pageCount -= 1;
    }

    /**
     * 通过矩阵移动ImageView中心点坐标
     */
    private void offsetImage(PhotoView imageView, float offsetY) {
        // Shifting the base matrix then re-applying it moves the image without changing the user's
        // zoom matrix.
        PhotoViewAttacher attacher = imageView.getAttacher();
        // Member "mBaseMatrix" and method "checkAndDisplayMatrix" are looked up by name at runtime. If a lookup or the call
        // fails, the exception is only printed and the image keeps whatever state it had reached.
        try {
            Field field = PhotoViewAttacher.class.getDeclaredField("mBaseMatrix");
            field.setAccessible(true);
            Matrix baseMatrix = (Matrix) field.get(attacher);
            baseMatrix.postTranslate(0, offsetY);   // 沿y轴平移
            Method method = PhotoViewAttacher.class.getDeclaredMethod("checkAndDisplayMatrix");
            method.setAccessible(true);
            method.invoke(attacher);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 生成可回收的ImageView缓存池
     */
    private void createRecycledViews() {
        for (int i = 0, v = 4; i < v; i++) {
            ImageView imageView = new PhotoView(context);
            imageView.setAdjustViewBounds(true);
            recycledViews.add((PhotoView) imageView);
        }
    }

    /**
     * 等比例适配宽、高以显示完全的bitmap
     */
    private void showScaledBitmap(PhotoView imageView, Bitmap bitmap) {
        // Set before the null check so a null bitmap clears the view.
        imageView.setImageBitmap(bitmap);

        if (bitmap == null) {
            return;
        }

        int bitmapWidth = bitmap.getWidth();    // 获取bitmap宽度
        int bitmapHeight = bitmap.getHeight();  // 获取bitmap高度
        int imageViewWidth = imageView.getWidth();            // imageView实际宽度
        int imageViewHeight = imageView.getHeight();          // imageView实际高度

        // Before layout the view reports zero size, and then the bitmap is shown with whatever
        // scale type the view already has.
        if (bitmapWidth == 0 || bitmapHeight == 0 || imageViewWidth == 0 || imageViewHeight == 0) {
            return;
        }

        float bitmapRatio = 1f * bitmapHeight / bitmapWidth;
        float imageViewRatio = 1f * imageViewHeight / imageViewWidth;

        // A bitmap 1000 by 3000 in a view 1080 by 1920 has ratio 3.0 against 1.78, so this branch
        // is taken.
        if (bitmapRatio > imageViewRatio) { // 图片过长，优先满足ImageView宽适配
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The scaled height minus the view height; in the example 3000 * 1080 / 1000 - 1920 =
            // 1320, so the image is moved down 660 px.
            float maxOffset = bitmapHeight * 1f * imageViewWidth / bitmapWidth - imageViewHeight;
            offsetImage(imageView, maxOffset / 2);
        } else   // 否则视为宽图，优先满足ImageView高适配
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * 销毁item，显示隐藏页面时会回调起方法
     *
     * @param container：ViewPager自身
     * @param position：Item位置
     * @param object：要销毁的Item
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof PhotoView) {
            PhotoView photoView = (PhotoView) object;
            // Clearing the drawable and the Glide target before pooling stops a late load for the
            // old page from drawing into the view after it is reused.
            photoView.setImageDrawable(null);
            SimpleTarget<Bitmap> target = loadTargets.remove(photoView);
            if (target != null) {
                Glide.with(context).clear(target);
            }
            recycledViews.add(photoView);
            container.removeView(photoView);
        }
    }

    /**
     * 获取item数
     *
     * @return pageCount：item数
     */
    @Override
    public int getCount() {
        // A null URL list reports zero pages.
        return imageUrls == null ? 0 : pageCount;
    }

    /**
     * 初始化item，页面滑到该页面时会回调该方法
     *
     * @param container：ViewPager本身
     * @param position：该item的位置
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Takes the first pooled view; the pool holds the four views made in the constructor plus
        // any returned by destroyItem.
        final PhotoView photoView = recycledViews.remove(0);
        final String url = imageUrls.get(position);   // 获取当前url


        // Added before the load starts so the view can be laid out and report its size by the time
        // the bitmap arrives.
        container.addView(photoView);

        // 获取资源图片
        SimpleTarget<Bitmap> target = Glide.with(context).asBitmap()
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        int bitmapWidth = resource.getWidth();    // 获取bitmap宽度
                        int bitmapHeight = resource.getHeight();  // 获取bitmap高度
                        // If either side is above 8192, the bitmap goes through ImageUtil.zoomBitmap
                        // with an 8192 x 8192 bound before it is shown.
                        if (bitmapWidth > 8192 || bitmapHeight > 8192) { // 超过8192时先缩小
                            Bitmap newBitmap = ImageUtil.zoomBitmap(resource, 8192, 8192);
                            showScaledBitmap(photoView, newBitmap);
                        } else {
                            showScaledBitmap(photoView, resource);
                        }
                    }
                });
        // Recorded so destroyItem can clear this load when the page leaves.
        loadTargets.put(photoView, target);

        // 设置图片点击事件
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhotoPagerAdapter.this.itemClickListener != null) {
                    // Position and URL are captured when the page is created, so the callback
                    // reports the page that was tapped.
                    PhotoPagerAdapter.this.itemClickListener.onItemClick(position, url);
                }
            }
        });

        return photoView;
    }

    /**
     * 设置图片点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    /**
     * 图片点击事件接口回调
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String imageUrl);
    }
}
