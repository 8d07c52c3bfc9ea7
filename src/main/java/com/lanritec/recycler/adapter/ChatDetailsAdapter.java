/*
 * Binds chat rows held as string maps. Each message goes on one of two parallel sets of views,
 * chosen by chat_status, and is drawn as text, an image or a map location, chosen by msg_type.
 * Image messages load the picture twice through Glide: a bitmap probe sizes the ImageView from the
 * picture's aspect ratio, and a second request draws it with rounded corners. A tag on the view
 * lets the probe drop results that arrive after the view was rebound. Location rows center a
 * TextureMapView on the message's coordinates and collect it in mapViews, which onDestroy
 * releases; taps on a location go to ChatDetailsActivity.toNav.
 */
package com.lanritec.recycler.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.shinichi.library.ImagePreview;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.view.BaseView;
import com.lanritec.recycler.activity.owner.ChatDetailsActivity;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.RoundedCornersTransform;
import com.lanritec.recycler.utils.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatDetailsAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> implements OnGetGeoCoderResultListener {
    /**
     * Passed to ChatDetailsActivity.toNav when a location row or its navigation button is tapped;
     * everything else in binding uses the base adapter's mContext.
     */
    private Activity activity;
    /**
     * Reassigned on every location bind, so it refers to the map of the most recently bound
     * location row rather than to any one row.
     */
    private BaiduMap baiduMap;
    /**
     * Every map view bound in a location row is added here so onDestroy can release it. A map
     * view already in the list is not added again, so a recycled map view appears only once.
     */
    private List<TextureMapView> mapViews = new ArrayList<>();
    /**
     * Handed unchanged to ChatDetailsActivity.toNav on each navigation tap.
     */
    private BaseView navCallback;
    /**
     * Every row inflates item_chat_details_layout, which holds both sides and all three message
     * kinds; convert then shows only the parts the message needs. data may be null.
     */
    public ChatDetailsAdapter(Activity context, @Nullable List<Map<String, String>> data, BaseView navCallback) {
        super(R.layout.item_chat_details_layout, data);
        this.activity=context;
        this.navCallback=navCallback;
    }
    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final Map<String, String> item) {
        // Both sides' views are fetched on every bind because the same inflated row can be reused
        // for a message of either side and any type.
        final LinearLayout item_list_ll = helper.getView(R.id.item_list_ll);
        TextView item_list_title = helper.getView(R.id.item_list_title);
        ImageView item_list_image = helper.getView(R.id.item_list_image);
        TextView item_list_time = helper.getView(R.id.item_list_time);
        RelativeLayout item_list_msgtext = helper.getView(R.id.item_list_msgtext);
        LinearLayout item_list_msgimages = helper.getView(R.id.item_list_msgimages);
        final ImageView item_list_msgimages_file = helper.getView(R.id.item_list_msgimages_file);
        LinearLayout item_list_msglocation = helper.getView(R.id.item_list_msglocation);
        TextView item_list_msglocation_address_one = helper.getView(R.id.item_list_msglocation_address_one);
        TextView item_list_msglocation_address_two = helper.getView(R.id.item_list_msglocation_address_two);
        TextureMapView item_list_msglocation_bmapView = helper.getView(R.id.item_list_msglocation_bmapView);
        LinearLayout item_list_msglocation_toNav = helper.getView(R.id.item_list_msglocation_toNav);

        final LinearLayout item_list_second_userid_ll = helper.getView(R.id.item_list_second_userid_ll);
        final TextView item_list_second_userid_title = helper.getView(R.id.item_list_second_userid_title);
        ImageView item_list_second_userid_image = helper.getView(R.id.item_list_second_userid_image);
        RelativeLayout item_list_second_userid_msgtext = helper.getView(R.id.item_list_second_userid_msgtext);
        LinearLayout item_list_second_userid_msgimages = helper.getView(R.id.item_list_second_userid_msgimages);
        final ImageView item_list_second_userid_msgimages_file = helper.getView(R.id.item_list_second_userid_msgimages_file);
        LinearLayout item_list_second_userid_msglocation = helper.getView(R.id.item_list_second_userid_msglocation);
        TextView item_list_second_userid_msglocation_address_one = helper.getView(R.id.item_list_second_userid_msglocation_address_one);
        TextView item_list_second_userid_msglocation_address_two = helper.getView(R.id.item_list_second_userid_msglocation_address_two);
        TextureMapView item_list_second_userid_msglocation_bmapView = helper.getView(R.id.item_list_second_userid_msglocation_bmapView);
        LinearLayout item_list_second_userid_msglocation_toNav = helper.getView(R.id.item_list_second_userid_msglocation_toNav);

        // Screen metrics are read on every bind. densityDpi holds the scale factor in pixels per
        // dp, not a dots-per-inch value, and the image probe multiplies dp sizes by it.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        final float densityDpi = metrics.density;
        /** 设置圆角 */
        RoundedCornersTransform round = new RoundedCornersTransform(mContext, AppUtils.dp2px(5));
        // Avatars use this 5 dp rounded transform. The corner flags are set on the same transform
        // object after it is given to the options, and before any load starts.
        RequestOptions options = new RequestOptions();
        options.transform(round);
        round.setExceptCorner(false, false, false, false);
        // Message pictures use this second transform class with the same 5 dp radius, applied
        // through options2.
        RoundedCornersTransformation roundImage = new RoundedCornersTransformation(mContext, AppUtils.dp2px(5));
        RequestOptions options2 = new RequestOptions();
        options2.transform(roundImage);
        roundImage.setExceptCorner(false, false, false, false);

        // Each item must carry chat_add_time, chat_status, msg_type and chat_title, because their
        // values are dereferenced without null checks. A chat_add_time of exactly "0" hides the
        // time label; any other value is shown as it is.
        if(item.get("chat_add_time").equals("0")){
            item_list_time.setVisibility(View.GONE);
        }else{
            item_list_time.setText(item.get("chat_add_time"));
            item_list_time.setVisibility(View.VISIBLE);
        }

        // chat_status "1" shows the item_list_* side and hides the item_list_second_userid_* side;
        // any other value does the reverse. The side's three message blocks are hidden first, so
        // on a recycled row only the block chosen below becomes visible.
        if(item.get("chat_status").equals("1")){
            item_list_second_userid_ll.setVisibility(View.GONE);
            item_list_ll.setVisibility(View.VISIBLE);
            item_list_msgtext.setVisibility(View.GONE);
            item_list_msgimages.setVisibility(View.GONE);
            item_list_msglocation.setVisibility(View.GONE);

            /** 图片加载 */
            Glide.with(mContext).load(item.get("user_avatar")).apply(options).into(item_list_image);

            /** 信息分发 */
            if(item.get("msg_type").equals("2")){
                /** 隐藏的布局需要显示出来 */
                item_list_msgimages.setVisibility(View.VISIBLE);
                // Records which item this ImageView is bound to now; the probe callback compares
                // its tag with the item by reference.
                item_list_msgimages_file.setTag(R.id.item_list_msgimages_file, item);

                /** 采用图片探针，获取图片的宽高数据，从而决定图片展示多大 */
                Glide.with(mContext).asBitmap().load(item.get("chat_title"))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // If the view was rebound to another item before this bitmap
                                // arrived, the tag differs and the late result must not resize the
                                // new row.
                                if(item_list_msgimages_file.getTag(R.id.item_list_msgimages_file)!=item){
                                    return;
                                }
                                ViewGroup.LayoutParams lp = item_list_msgimages_file.getLayoutParams();
                                // Landscape pictures get a width of 120 dp, and portrait or square
                                // ones 60 dp, with the height scaled to keep the ratio. At density
                                // 3, an 800×600 bitmap gives 360 px wide and 360/800×600 = 270 px
                                // high; a 600×900 bitmap gives 180 px wide and 180/600×900 = 270
                                // px high.
                                if(resource.getWidth()>resource.getHeight()){
                                    lp.width = (int)(120*densityDpi);
                                    lp.height = (int)((120*densityDpi)/resource.getWidth()*resource.getHeight());
                                    item_list_msgimages_file.setLayoutParams(lp);
                                }else{
                                    lp.width = (int)(60*densityDpi);
                                    lp.height = (int)((60*densityDpi)/resource.getWidth()*resource.getHeight());
                                    item_list_msgimages_file.setLayoutParams(lp);
                                }
                                resource.getWidth();
                                resource.getHeight();
                            }
                        });
                /** 图片加载 */
                Glide.with(mContext).load(item.get("chat_title")).apply(options2).into(item_list_msgimages_file);

                /** 绑定图片点击事件 */
                item_list_msgimages_file.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full-screen viewer on the shared ChatDetailsActivity.imageList
                        // at the index stored in images_position, so that value must be a numeric
                        // index into that list; a non-numeric value throws NumberFormatException
                        // on tap.
                        ImagePreview.getInstance()
                                .setContext(mContext)
                                .setIndex(Integer.parseInt(item.get("images_position"))) //设置默认浏览的图片位置
                                .setImageList(ChatDetailsActivity.imageList)//设置图片集合
                                .setEnableDragClose(true)//是否启动手势拖动关闭Activity
                                .start();
                    }
                });
            }else if(item.get("msg_type").equals("3")){
                /** 截取经纬度和地址 */
                final String msg_info[] = item.get("chat_title").split(",");

                /** 隐藏的布局需要显示出来 */
                item_list_msglocation.setVisibility(View.VISIBLE);
                // chat_title must hold at least four comma-separated fields: latitude, longitude,
                // then two address lines shown here. Fewer fields throw
                // ArrayIndexOutOfBoundsException, and non-numeric coordinates throw
                // NumberFormatException when parsed below.
                item_list_msglocation_address_one.setText(msg_info[2]);
                item_list_msglocation_address_two.setText(msg_info[3]);

                /** 需要加入地图列表进行管理 */
                if(!mapViews.contains(item_list_msglocation_bmapView)) mapViews.add(item_list_msglocation_bmapView);

                /** 隐藏缩放按钮 */
                item_list_msglocation_bmapView.showZoomControls(false);
                // The map of this row's own view is configured through the shared field, which is
                // overwritten by the next location bind.
                baiduMap=item_list_msglocation_bmapView.getMap();
                baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图

                //经纬度换算
                LatLng currentLatLng = new LatLng(Double.parseDouble(msg_info[0]), Double.parseDouble(msg_info[1]));

                //定位初始化
                MyLocationData locData = new MyLocationData.Builder()
                        .latitude(currentLatLng.latitude)
                        .longitude(currentLatLng.longitude)
                        .build();
                // The location marker and the camera are both placed on the parsed coordinates;
                // the camera animates to them at zoom level 20.
                baiduMap.setMyLocationData(locData);
                //地图缩放到当前位置
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(currentLatLng.latitude, currentLatLng.longitude), 20.0f);
                baiduMap.animateMapStatus(mapStatusUpdate);

                // The whole location block and its navigation button both start navigation with
                // the raw latitude and longitude strings from chat_title.
                item_list_msglocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatDetailsActivity.toNav(activity,msg_info[0],msg_info[1],navCallback);
                    }
                });
                item_list_msglocation_toNav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatDetailsActivity.toNav(activity,msg_info[0],msg_info[1],navCallback);
                    }
                });
            }else{
                item_list_msgtext.setVisibility(View.VISIBLE);
                // Plain text: each "[br/][br/]" pair becomes a single line break, while a lone
                // "[br/]" is left unchanged.
                item_list_title.setText(""+item.get("chat_title").replace("[br/][br/]","\n"));
            }
        }else{
            // Same dispatch as the first side, applied to the item_list_second_userid_* views; the
            // message blocks are again hidden before one is shown.
            item_list_second_userid_ll.setVisibility(View.VISIBLE);
            item_list_ll.setVisibility(View.GONE);
            item_list_second_userid_msgtext.setVisibility(View.GONE);
            item_list_second_userid_msgimages.setVisibility(View.GONE);
            item_list_second_userid_msglocation.setVisibility(View.GONE);

            /** 图片加载 */
            Glide.with(mContext).load(item.get("user_avatar")).apply(options).into(item_list_second_userid_image);

            /** 信息分发 */
            if(item.get("msg_type").equals("2")){
                /** 隐藏的布局需要显示出来 */
                item_list_second_userid_msgimages.setVisibility(View.VISIBLE);
                // As on the first side, the tag ties this view to its current item so the probe
                // can discard stale bitmaps.
                item_list_second_userid_msgimages_file.setTag(R.id.item_list_second_userid_msgimages_file, item);

                /** 采用图片探针，获取图片的宽高数据，从而决定图片展示多大 */
                Glide.with(mContext).asBitmap().load(item.get("chat_title"))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // A bitmap that arrives after the view was rebound to another item
                                // is ignored.
                                if(item_list_second_userid_msgimages_file.getTag(R.id.item_list_second_userid_msgimages_file)!=item){
                                    return;
                                }
                                ViewGroup.LayoutParams lp = item_list_second_userid_msgimages_file.getLayoutParams();
                                // Same sizing rule as the first side: 120 dp wide for landscape,
                                // 60 dp for portrait or square, height kept in ratio.
                                if(resource.getWidth()>resource.getHeight()){
                                    lp.width = (int)(120*densityDpi);
                                    lp.height = (int)((120*densityDpi)/resource.getWidth()*resource.getHeight());
                                    item_list_second_userid_msgimages_file.setLayoutParams(lp);
                                }else{
                                    lp.width = (int)(60*densityDpi);
                                    lp.height = (int)((60*densityDpi)/resource.getWidth()*resource.getHeight());
                                    item_list_second_userid_msgimages_file.setLayoutParams(lp);
                                }
                                resource.getWidth();
                                resource.getHeight();
                            }
                        });
                /** 图片加载 */
                Glide.with(mContext).load(item.get("chat_title")).apply(options2).into(item_list_second_userid_msgimages_file);

                /** 绑定图片点击事件 */
                item_list_second_userid_msgimages_file.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /** 显示大图 */
                        ImagePreview.getInstance()
                                .setContext(mContext)
                                .setIndex(Integer.parseInt(item.get("images_position"))) //设置默认浏览的图片位置
                                .setImageList(ChatDetailsActivity.imageList)
                                .setEnableDragClose(true)
                                .start();
                    }
                });
            } else if(item.get("msg_type").equals("3")){
                /** 截取经纬度和地址 */
                final String msg_info[] = item.get("chat_title").split(",");

                /** 隐藏的布局需要显示出来 */
                item_list_second_userid_msglocation.setVisibility(View.VISIBLE);
                // Same four-field layout of chat_title as on the first side: latitude, longitude,
                // then two address lines.
                item_list_second_userid_msglocation_address_one.setText(msg_info[2]);
                item_list_second_userid_msglocation_address_two.setText(msg_info[3]);

                /** 需要加入地图列表进行管理 */
                if(!mapViews.contains(item_list_second_userid_msglocation_bmapView)) mapViews.add(item_list_second_userid_msglocation_bmapView);

                /** 隐藏缩放按钮 */
                item_list_second_userid_msglocation_bmapView.showZoomControls(false);
                // Shares the baiduMap field with the first side, so the field always points at the
                // most recently bound map.
                baiduMap=item_list_second_userid_msglocation_bmapView.getMap();
                baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图

                //经纬度换算
                LatLng currentLatLng = new LatLng(Double.parseDouble(msg_info[0]), Double.parseDouble(msg_info[1]));

                //定位初始化
                MyLocationData locData = new MyLocationData.Builder()
                        .latitude(currentLatLng.latitude)
                        .longitude(currentLatLng.longitude)
                        .build();
                baiduMap.setMyLocationData(locData);
                //地图缩放到当前位置
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(currentLatLng.latitude, currentLatLng.longitude), 20.0f);
                baiduMap.animateMapStatus(mapStatusUpdate);

                // Tapping the block or its button navigates to the coordinates parsed from this
                // message.
                item_list_second_userid_msglocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatDetailsActivity.toNav(activity,msg_info[0],msg_info[1],navCallback);
                    }
                });
                item_list_second_userid_msglocation_toNav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatDetailsActivity.toNav(activity,msg_info[0],msg_info[1],navCallback);
                    }
                });
            }else{
                item_list_second_userid_msgtext.setVisibility(View.VISIBLE);
                // Text messages on this side get the same "[br/][br/]" to line-break conversion.
                item_list_second_userid_title.setText(""+item.get("chat_title").replace("[br/][br/]","\n"));
            }

        }
    }

    /**
     * Calls onDestroy on each map view collected during binding. Map views are released only here,
     * so the adapter's owner has to call this when the chat screen goes away.
     */
    public void onDestroy(){
        //销毁所有加入列表的地图，实现地图生命周期管理
        for (TextureMapView mapView: mapViews) {
            Log.i("SHIXIN","onDestroy : 销毁地图");
            mapView.onDestroy();
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    }

}
