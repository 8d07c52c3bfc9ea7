/*
 * Runs a Baidu map tab that centres on the device location, draws the user's avatar and collector
 * markers, and opens a collector detail screen when a collector marker is tapped. onLazyLoad sets
 * the layout, asks the presenter for user data and starts a LocationClient. Each fix arrives in
 * onReceiveLocation, which may request the recovery list and redraw the avatar. The presenter
 * answers through callBack, which derives tabIndex from the user type, and through
 * callRecoverySuccess, which clears the map and redraws the avatar plus one marker per collector.
 * Visibility changes restart location, and pause or destroy stop it.
 */
package com.lanritec.recycler.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.MainActivity;
import com.lanritec.recycler.activity.owner.CollectorDetailActivity;
import com.lanritec.recycler.activity.presenter.UserPresenter;
import com.lanritec.recycler.activity.view.MemberView;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.LogUtils;
import com.lanritec.recycler.utils.SpUtils;
import com.lanritec.recycler.utils.SpannableUtils;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 找车 tab
 */
public class VehicleMapFragment extends BaseLazyFragment<UserPresenter> implements MemberView,BDLocationListener {


    private MapView mapView;
    private BaiduMap baiduMap;
    private LocationClient locClient;
    private LocationClientOption locOption;
    /**
     * Last fix with a non-empty city; callRecoverySuccess uses it to place the avatar.
     */
    private BDLocation bdLocation;
    private InfoWindow infoWindow;
    private MarkerOptions markerOptions;

    {
        // loaded but never used
        BitmapDescriptorFactory.fromResource(R.mipmap.ic_slc_r);
    }

    private BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_slc_l);

    /**
     * Supplied through setOrderList; when its first entry has order_status "3", each fix clears
     * the map and redraws only the avatar.
     */
    private List<Map<String, String>> orderList;
    private ConfigData configData;
    private Map<String, String> userArr;
    /**
     * 0 when user_type is "1", otherwise 1. It picks the collector marker layout and is sent to
     * getRecoveryListData plus one.
     */
    private int tabIndex;
    /**
     * While true, every visible fix requests the recovery list and callRecoverySuccess draws the
     * result.
     */
    private boolean isGetRecoveryList;
    /**
     * True until the tab has been shown once; it stops setUserVisibleHint from restarting location
     * and onReceiveLocation from adding the avatar on that first pass.
     */
    private boolean firstVisible = true;


    /**
     * Set by the first centerMap call and never reset, so the camera moves only once per fragment
     * instance.
     */
    private boolean centered = false;
    /**
     * False right after onLazyLoad, so the first onResumeLazy does not restart the client that
     * onLazyLoad just started.
     */
    private boolean locationRequested;
    private String token;

    /**
     * Collector markers from the latest recovery list; cleared before each redraw and when the
     * recovery list is switched off.
     */
    private List<Marker> markers = new ArrayList<>(); //回收员


    private static boolean initialized = true;

    /**
     * Zooms to level 16 at the given point on the first call only; later calls from fixes, avatars
     * or addMarker leave the camera where it is.
     */
    private void centerMap(LatLng latlng) {
        if (!centered) {
            centered = true;
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latlng, 16);
            baiduMap.animateMapStatus(mapStatusUpdate);
        }

    }

    private void initView() {
        mapView = findViewById(R.id.main_baidu_map);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // Only markers whose extra Bundle holds a collector map open the detail screen; the avatar
        // and addMarker markers carry no extras, so their clicks do nothing.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle extraInfo = marker.getExtraInfo();
                if (extraInfo != null) {
                    String type = extraInfo.getString("type");
                    Map<String, String> map = (Map<String, String>) extraInfo.getSerializable("map");
                    if (map != null) {
                        String collector_id = map.get("collector_id");
                        // Concatenation turns a missing id into the text "null" instead of a null
                        // extra.
                        collector_id = "" + collector_id;
                        LogUtils.e(extraInfo.toString() + "-----------------ggg------->" + collector_id);
                        // The type tag compared here is the one addCMarker stores in each
                        // collector marker's Bundle.
                        if ("回收员".equals(type)) {
                            Intent i = new Intent(getActivity(), CollectorDetailActivity.class);
                            i.putExtra("collector_id", collector_id);
                            startActivity(i);
                        }
                    }
                }
                // Returning true marks every marker click as handled.
                return true;
            }
        });

    }


    private void centerOnLocation(BDLocation bdLocation) {
        // Turns off the built-in location layer, since the position is shown by the avatar marker
        // instead.
        baiduMap.setMyLocationEnabled(false);
        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        centerMap(latLng);
    }

    public BaiduMap getBaiduMap() {
        return baiduMap;
    }


    public BDLocation getBdLocation() {
        return bdLocation;
    }

    public ConfigData getConfigData() {
        return configData;
    }

    public UserInfoData getUserData() {
        // Null when the host is not MainActivity or the fragment is detached; callers check this
        // before reading user_arr.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity()).getUserData();
        }
        return null;
    }

    public LocationClient getmLocClient() {
        // Creates and starts the client on first access instead of returning null.
        if (locClient == null) {
            mLocation();
        }
        return locClient;
    }

    /**
     * On the first call it builds a client, registers this fragment as listener, applies the
     * options and starts it. When a client already exists, it is only started again. If the
     * constructor throws, locClient stays null and nothing starts.
     */
    public void mLocation() {
        Log.e("tag", "----55555555555-----------定位-------------->");
        if (locClient == null) {
            try {
                locClient = new LocationClient(activity);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            //定位初始化
            locClient.registerLocationListener(VehicleMapFragment.this);
            //通过LocationClientOption设置LocationClient相关参数
            locOption = new LocationClientOption();
            locOption.setOpenGps(true); // 打开gps
            locOption.setCoorType("bd09ll"); // 设置坐标类型
            // Asks for a new fix every 35000 ms while the client runs.
            locOption.setScanSpan(35000);
            // onReceiveLocation discards fixes with an empty city, so address data must be
            // requested.
            locOption.setAddrType("all");
            //设置locationClientOption
            locClient.setLocOption(locOption);

            //启动LocationClient进行定位
            locClient.start();
        } else {
            locClient.start();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void onBaiduResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        //在视图可视化后设置
        if (!getUserVisibleHint()) {
            // Fixes that arrive while the tab is hidden are ignored entirely.
            LogUtils.e(tabIndex + "不可见");
            return;
        }
        LogUtils.e("hjr", isGetRecoveryList + "----isGetRecoveryList-----------定位-----tab_index-"+tabIndex+"----->" + location);
        if (isGetRecoveryList) {
            // Sent before the null and city checks, so even an empty fix refreshes the list; with
            // tabIndex 1 the second argument is "2".
            presenter.getRecoveryListData(token, tabIndex + 1 + "");
        }

        if (location == null || TextUtils.isEmpty(location.getCity())) {
            return;
        }
        bdLocation = location;

        // With an order in status "3", only the avatar is shown: the map is cleared and
        // addMeMarker clears again before drawing.
        if (orderList != null && orderList.size() > 0) {
            String order_status = orderList.get(0).get("order_status");
            if (order_status.equals("3")) {
                baiduMap.clear();
                if (getUserData() != null) {
                    Log.e("tag", "--------------定位完，添加头像--------------1--->");
                    String user_avatar = getUserData().getUser_arr().get("user_avatar_format");
                    addMeMarker(new LatLng(location.getLatitude(), location.getLongitude()), user_avatar, true);
                }
            }
        } else {
            // Without orders, the map centres once. After the first visible pass, with the
            // recovery list on, the avatar is added without clearing, so collector markers stay.
            centerOnLocation(location);
            if (isGetRecoveryList && !firstVisible) {
                if (getUserData() != null) {
                    Log.e("tag", isGetRecoveryList + "----------------定位完，添加头像--------------1--->");
                    String user_avatar = getUserData().getUser_arr().get("user_avatar_format");
                    addMeMarker(new LatLng(location.getLatitude(), location.getLongitude()), user_avatar, false);
                }
            }
        }

        Log.e("tag", firstVisible + "----------------------------1--->" + location.getCity() + "---------->" + isGetRecoveryList);


    }


    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        mapView.onPause();
        LogUtils.e("hjr", "----------------------onPauseLazy------------------>?");
        // Stopping also nulls locClient, so the next mLocation builds a new client.
        stopLocation();
    }

    // 显示自己的位置，移动地图中心
    public void addMeMarker(final LatLng latLng, String icon_url, final boolean clear) {
        //显示头像
        try {

            // Inflated only to render a BitmapDescriptor; it is never attached to the screen.
            final View view = LayoutInflater.from(activity).inflate(R.layout.map_head_layout, null);
            final ImageView head_iv = view.findViewById(R.id.map_head_iv);

            //移动地图
            centerMap(latLng);

            // Clearing happens on the calling thread, before the background load, so the avatar is
            // drawn on the emptied map.
            if (clear) {
                baiduMap.clear();
            }

            //设置图标
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // Runs on its own thread because FutureTarget.get blocks until Glide finishes
                    // loading and circle-cropping the bitmap.
                    Bitmap avatar = null;
                    try {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.transform(new VehicleMapFragment.CircleTransform(activity));
                        requestOptions.error(R.mipmap.ic_main_head); // 错误占位图

                        FutureTarget<Bitmap> target = Glide.with(activity)
                                .asBitmap().load(icon_url).apply(requestOptions)
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        try {
                            // If the URL load fails, the bundled default head is loaded with the
                            // same options.
                            avatar = getAndClear(target);
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                            avatar = getAndClear(Glide.with(activity)
                                    .asBitmap().load(R.mipmap.ic_main_head).apply(requestOptions)
                                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL));
                        }


                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }


                    if (avatar != null) {
                        head_iv.setImageBitmap(avatar);
                        // Stops if the fragment was detached while the image loaded, since the
                        // marker is added through the activity.
                        if (getActivity() == null) {
                            return;
                        }
                        // Overlays are added on the UI thread. zIndex 2 puts the avatar above
                        // addMarker markers (1) and collector markers (0).
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BitmapDescriptor icon = BitmapDescriptorFactory.fromView(view);
                                MarkerOptions mOption = new MarkerOptions().position(latLng)
                                        .icon(icon).zIndex(2).draggable(true);
                                Marker marker2 = (Marker) baiduMap.addOverlay(mOption);
                            }
                        });
                    }

                }
            });

            thread.start();//启动线程


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private Bitmap getAndClear(FutureTarget<Bitmap> target) throws InterruptedException, ExecutionException {
        try {
            // Copies the bitmap before the finally block clears the target, since clearing lets
            // Glide recycle the loaded bitmap; the copy is immutable ARGB_8888.
            return target.get().copy(Bitmap.Config.ARGB_8888, false);
        } finally {
            Glide.with(activity).clear(target);
        }
    }

    // 添加地图覆盖物(回收员的位置)
    public void addCMarker(Map<String, String> collector) {
        try {
            // A missing or non-numeric coordinate throws, and the catch below skips just that
            // collector.
            double collector_position_lat = Double.valueOf(collector.get("collector_position_lat"));
            double collector_position_lng = Double.valueOf(collector.get("collector_position_lng"));
            String collector_avatar = collector.get("collector_avatar");

            LatLng latLng = new LatLng(collector_position_lat, collector_position_lng);
            String collector_name = collector.get("collector_name");

            // tabIndex 0 uses map_collector0; any other value uses map_collector1.
            int layout_id = R.layout.map_collector0;
            if (tabIndex == 0) {
                layout_id = R.layout.map_collector0;
            } else {
                layout_id = R.layout.map_collector1;
            }
            View view = LayoutInflater.from(activity).inflate(layout_id, null);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromView(view);
            MarkerOptions mOption = new MarkerOptions().position(latLng)
                    .icon(icon).zIndex(0).draggable(true);
            Marker marker2 = (Marker) baiduMap.addOverlay(mOption);

            // This Bundle is what the click listener in initView reads to find the collector id.
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", (Serializable) collector);

            LogUtils.e("----------add---------->" + collector);
            String type = "回收员";
            bundle.putString("type", type);
            marker2.setExtraInfo(bundle);
            // Tracked so callRecoverySuccess and setGetRecoveryList can reset the list.
            markers.add(marker2);

            marker2.setToTop();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //移动位置
    public void addMarker(LatLng latLng, String address, String n, boolean can_click_marker) {
        if (latLng == null) {
            return;
        }
        centerMap(latLng);

        // When n equals the literal, the _l icon variants are chosen, otherwise the _r ones;
        // can_click_marker picks truck icons over slc icons.
        if (n.equals("左边")) {
            if (can_click_marker) {
                markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_truck_l);
            } else {
                markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_slc_l);
            }
            markerOptions = new MarkerOptions().position(latLng).icon(markerIcon).zIndex(1);
            //添加覆盖物
            baiduMap.addOverlay(markerOptions);
        } else {
            if (can_click_marker) {
                markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_truck_r);
            } else {
                markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_slc_r);
            }

            markerOptions = new MarkerOptions().position(latLng).icon(markerIcon).zIndex(1);
            //添加覆盖物
            baiduMap.addOverlay(markerOptions);
        }

        // An empty address hides any bubble already shown; otherwise a new bubble replaces it.
        if (TextUtils.isEmpty(address)) {
            if (infoWindow != null) {
                baiduMap.hideInfoWindow();
            }
        } else {
            //冒泡样式
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_marker_layout, null);
            TextView tv = view.findViewById(R.id.marker_name);
            int color = Color.parseColor("#FF520C");
            tv.setText(SpannableUtils.setColorFont(address, color, 10, address.length()));

            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
            // The negative y offset lifts the bubble 42 dp above the marker point.
            infoWindow = new InfoWindow(descriptor, latLng, -AppUtils.dp2px(42), null);
            //显示气泡窗
            baiduMap.showInfoWindow(infoWindow);

        }


    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        super.onLazyLoad(savedInstanceState);

        // Must come before initView, which looks up the map view inside this layout.
        setContentView(R.layout.fragment_find_vehicle);
        this.token = (String) SpUtils.get(activity, "token", "");
        // The reply comes back through callBack, which sets tabIndex.
        presenter.getData(token);
        firstVisible = true;

        configData = (ConfigData) AppUtils.load(AppUtils.configPath(getActivity()));

        initView();
        initialized = true;

        // Reset so the onResumeLazy that follows this load does not restart location a second
        // time.
        locationRequested = false;
        Log.e("hjr", "---onCreateViewLazy------------------------->" + tabIndex);
        mLocation();


    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        // Assumes onLazyLoad has already run, because mapView is only set in initView.
        mapView.onResume();
        if (getUserVisibleHint()) {
            // Restarts location only on resumes after the first one, stopping the old client
            // before calling mLocation.
            if (locationRequested) {
                if (locClient != null) {
                    locClient.stop();
                }
                mLocation();
                LogUtils.e("hjr", getUserVisibleHint() + "-------------------onResumeLazy-------定位-----------");
            }

            locationRequested = true;
            firstVisible = false;
            LogUtils.e("hjr", getUserVisibleHint() + "-------------------onResumeLazy------------------>?" + tabIndex + "-------------->" + initialized);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            //第一次进来不在 setUserVisibleHint 定位
            if (mapView != null) {
                mapView.onResume();
            }
            // The first time the tab is shown, location is left to onLazyLoad; later visibility
            // changes stop the client and start it again to get a fresh fix.
            if (!firstVisible) {
                if (locClient != null) {
                    locClient.stop();
                }
                mLocation();
                LogUtils.e("hjr", getUserVisibleHint() + "-------------------setUserVisibleHint-------定位-----------");
            }
            firstVisible = false;
            LogUtils.e("hjr", tabIndex + "----------------------setUserVisibleHint----------------isVisibleToUser-->?" + firstVisible);
        }
    }

    public void setOrderList(List<Map<String, String>> orderList) {
        this.orderList = orderList;
    }

    public void setGetRecoveryList(boolean getRecoveryList) {
        isGetRecoveryList = getRecoveryList;
        // Turning the list off drops tracked collector markers, and callRecoverySuccess then
        // ignores results.
        if (!isGetRecoveryList) {
            markers.clear();
        }
    }

    @Override
    public UserPresenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public void callBack(UserInfoData userData, int requestCode) {
        if (userData == null || userData.getUser_arr() == null) return;
        this.userArr = userData.getUser_arr();
        String user_type = userArr.get("user_type");
        // user_type "1" maps to tab 0; any other value maps to tab 1.
        if (user_type.equals("1")) {
            this.tabIndex = 0;
        } else {
            this.tabIndex = 1;
        }
    }

    @Override
    public void callSuccess(List<Map<String, String>> list) {

    }

    @Override
    public void callRecoverySuccess(List<Map<String, String>> list) {
        // Results that arrive after the recovery list has been switched off are dropped.
        if (!isGetRecoveryList) return;
        if (list != null) {
            // Clears every overlay, including addMarker markers and the old avatar, before drawing
            // the avatar and then each collector.
            baiduMap.clear();
            UserInfoData userData = getUserData();
            if (userData != null && bdLocation != null) {
                String user_avatar_format = getUserData().getUser_arr().get("user_avatar_format");
                addMeMarker(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), user_avatar_format, false);
            }
            markers.clear();
            for (int i = 0; i < list.size(); i++) {
                addCMarker(list.get(i));
            }
        }
    }


    /**
     * Unregisters and nulls the client so a later mLocation starts from a new instance.
     */
    public void stopLocation() {
        if (locClient != null) {
            locClient.stop(); //停止定位
            locClient.unRegisterLocationListener(this);
            locClient = null;
        }
    }

    @Override
    protected void onDestroyLazy() {
        super.onDestroyLazy();
        // Location is stopped here only when the view was ever created.
        if (mapView != null) {
            mapView.onDestroy();
            stopLocation();
        }
    }

    public static class CircleTransform extends BitmapTransformation {
        public CircleTransform(Context context) {
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // For a 200x100 source, size is 100, x is 50 and y is 0, so the centred 100x100 square
            // is cut out.
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // Reuses a pooled bitmap of the right size when there is one, and allocates a new one
            // otherwise.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The shader paints the square only inside a circle of radius size/2 centred in the
            // result, leaving the corners transparent.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }
    }


}
