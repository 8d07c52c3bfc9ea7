// Stand-in for BigImageViewPager (cc.shinichi.library.ImagePreview), which Maven Central does not
// serve: start() opens a full-screen dialog paging through the images (loaded with Glide) at the
// given index. With drag-close enabled, a vertical fling closes it.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.view.photoview.PhotoView;

/**
 * start() shows the images in a full-screen Dialog holding a ViewPager, unlike the library, which
 * opens its own preview Activity. With drag-close set, a fling that is more vertical than
 * horizontal, upward or downward, dismisses the Dialog.
 */
public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private int index;
    private List<String> imageList = new ArrayList<>();
    private boolean enableDragClose;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public void start() {
        final List<String> images = new ArrayList<>(imageList);
        final boolean dragClose = enableDragClose;
        ViewPager pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                container.addView(photoView);
                Glide.with(container.getContext()).load(images.get(position)).into(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(index);

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            private final GestureDetector flings = new GestureDetector(getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                            if (dragClose && Math.abs(velocityY) > Math.abs(velocityX)) {
                                dismiss();
                                return true;
                            }
                            return false;
                        }
                    });

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                flings.onTouchEvent(ev);
                return super.dispatchTouchEvent(ev);
            }
        };
        dialog.setContentView(pager);
        dialog.show();
    }
}
