/*
 * Lets the user pick an address on a Baidu map and returns it to the caller. A one-shot location
 * fix centres the map on the device. Each time the map stops moving, the point under the fixed pin
 * icon is reverse-geocoded, and the returned POIs fill the list and the name, address and
 * coordinate fields. Tapping a list row moves the map to that POI and skips the next geocode so
 * the list stays. The flags pendingCenter and geocodeEnabled, shared by the map listener, the list
 * click and centerMap, decide when the camera animates and when a geocode runs; confirm returns
 * the selection only for a configured open city.
 */
package com.lanritec.recycler.activity.recovery;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.BasePresenter;
import com.lanritec.recycler.adapter.BaseRecyclerAdapter;
import com.lanritec.recycler.adapter.RecyclerClickHelper;
import com.lanritec.recycler.adapter.ViewHolder;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MapSelectActivity extends BaseActivity implements BDLocationListener, OnGetGeoCoderResultListener {

    @BindView(R.id.base_title_right_tv)
    TextView baseTitleRightTv;
    @BindView(R.id.location_name_tv)
    TextView locationNameTv;
    @BindView(R.id.location_address_et)
    TextView locationAddressEt;
    @BindView(R.id.location_lat_et)
    TextView locationLatEt;
    @BindView(R.id.location_lon_et)
    TextView locationLonEt;
    @BindView(R.id.location_addre_dw_rl)
    RelativeLayout locationAddreDwRl;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.main_location_iv)
    ImageView mainLocationIv;
    @BindView(R.id.main_map_location_rl)
    RelativeLayout mainMapLocationRl;
    @BindView(R.id.location_iv1)
    ImageView locationIv1;
    @BindView(R.id.location_poi_list_rv)
    RecyclerView locationPoiListRv;
    @BindView(R.id.location_bottom_rl)
    LinearLayout locationBottomRl;
    @BindView(R.id.location_root_ll)
    LinearLayout locationRootLl;
    /**
     * Holds the current client; startLocation replaces it, and stopLocation unregisters this
     * activity and stops it without clearing the field.
     */
    private LocationClient locationClient;
    private LocationClientOption locationClientOption;
    private BaiduMap baiduMap;
    /**
     * When true, the next centerMap call also animates the camera to the point at zoom 20 and
     * clears the flag. It starts true so the first map settle after launch recentres, and a list
     * tap sets it again so the map moves to the tapped POI.
     */
    private boolean pendingCenter = true;

    // 地图地址解析
    private GeoCoder geoCoder = null;
    /**
     * When false, the next onMapStatusChangeFinish skips the pin geocode and then sets it back to
     * true. A list tap clears it so the camera move it triggers does not replace the list the user
     * is choosing from.
     */
    private boolean geocodeEnabled = true;
    /**
     * 反向地理编码得到的位置数据
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    /**
     * Renders each POI row with its name and address; it is created in initDataAsync, and
     * onGetReverseGeoCodeResult calls notifyDataSetChanged on it.
     */
    private BaseRecyclerAdapter<PoiInfo> poiAdapter;
    /**
     * Read in onCreateActivity; clickRight treats null, or an empty open-city value, as no cities
     * configured and refuses the selection with a toast.
     */
    ConfigData config;

    /**
     * 开始定位
     */
    private void startLocation() {
        Log.e("tag", "----55555555555------------------------->");
        // A new client is built on every call, so each tap on the locate button starts a fresh
        // request. Any earlier client is stopped first.
        stopLocation();
        try {
            // 定位初始化
            locationClient = new LocationClient(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
            // If the client cannot be built, no listener is registered and no fix arrives; the map
            // keeps its current position.
            return;
        }
        // 添加定位监听
        locationClient.registerLocationListener(this);

        locationClientOption = new LocationClientOption();
        // 打开GPS
        locationClientOption.setOpenGps(true);

        // 设置返回经纬度坐标类型为百度经纬度坐标
        locationClientOption.setCoorType("bd09ll");
        // 设置发起定位请求的间隔，单位ms
        locationClientOption.setScanSpan(10000);
        // 设置返回的地址信息类型
        locationClientOption.setAddrType("all");

        // The options must be set before start(). The 10 000 ms span asks for a fix every 10 s,
        // but onReceiveLocation stops the client after the first valid fix.
        locationClient.setLocOption(locationClientOption);
        locationClient.start();
    }

    /**
     * 更新地图上的当前位置
     */
    private void updateMyLocation(BDLocation location) {
        baiduMap.setMyLocationEnabled(false);
        // 构造定位对象
        MyLocationData locData = new MyLocationData
                .Builder()
                .accuracy(location.getRadius()) // 表示当前定位的精度
                .direction(location.getDirection()) // 设置方向
                .latitude(location.getLatitude()) // 设置纬度
                .longitude(location.getLongitude()) // 设置经度
                .build();

        // 设置定位数据
        baiduMap.setMyLocationData(locData);
        // The position is used twice: the reverse geocode answers later in
        // onGetReverseGeoCodeResult, and the zoom-18 animation ends in onMapStatusChangeFinish,
        // which geocodes the pin position again.
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(position);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(position, 18);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null location is given type 0 so getLocType is never called on null. Only GPS, network
        // and offline fix types update the map; any other type leaves the client running for its
        // next 10 s attempt.
        int locType = bdLocation == null ? 0 : bdLocation.getLocType();
        if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation) {
            Log.e("tag", "----------1--->" + bdLocation.getCity());
            updateMyLocation(bdLocation);
            // Stops after the first valid fix, so the 10 s periodic updates do not keep pulling
            // the map back to the device position.
            stopLocation();
        }
        Log.e("tag", "----6666666666666------------------------->");
    }

    @OnClick(R.id.base_title_right_tv)
    public void clickRight() {
        // selectedPoi is set from the first POI of a geocode result or by a list tap; until then
        // confirming only shows a prompt.
        if (selectedPoi != null) {
            if (config != null && !TextUtils.isEmpty(config.getOpen_city())) {
                String city = selectedPoi.city;
                // Drops the last character when 市 occurs after the first position, so a city of
                // 杭州市 becomes 杭州 before it is looked for in the open-city text.
                if (city.lastIndexOf("市") > 0) {
                    city = city.substring(0, city.length() - 1);
                }
                LogUtils.e("tag", city + "------------->" + config.getOpen_city());
                // This is a substring test on the raw config text, so 杭州 matches any open-city
                // string that contains those characters.
                if (config.getOpen_city().contains(city)) {
                    Intent intent = new Intent();
                    intent.putExtra("name", selectedPoi.name);
                    intent.putExtra("address", selectedPoi.address);
                    intent.putExtra("city", selectedPoi.city);
                    // The coordinates come from the text fields, as CharSequence extras, not from
                    // the POI; both places that set selectedPoi also write these fields.
                    intent.putExtra("lat", locationLatEt.getText());
                    intent.putExtra("lon", locationLonEt.getText());
                    // Result code 100 with the extras name, address, city, lat and lon form the
                    // reply to the activity that started this one for a result.
                    setResult(100, intent);
                    finish();
                } else {
                    toast("当前城市未开通无法选择该地址下单");
                }
            } else {
                toast("后台未配置开通城市，无法使用");
            }
        } else {
            AppUtils.showMToast(mActivity, "请选择站点地址");
        }
    }


    @OnClick(R.id.main_map_location_rl)
    public void clickDw() {
        startLocation();
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, getString(R.string.text_dzxz));
        baseTitleRightTv.setText(R.string.text_confirm);

        // The map and geocoder must exist before startLocation, because a fix calls
        // updateMyLocation, which uses both baiduMap and geoCoder.
        baiduMap = bmapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 初始化地址解析
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        startLocation();
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Skipped once after a list tap; the projection is checked because the pin's
                // screen point is converted through it.
                if (geocodeEnabled && baiduMap != null && baiduMap.getProjection() != null) {
                    // 取定位图标的屏幕位置，换算成经纬度后做反向地理编码
                    int[] arr = new int[2];
                    int[] arrView = new int[2];
                    mainLocationIv.getLocationOnScreen(arr);
                    bmapView.getLocationOnScreen(arrView);
                    // 减去地图控件顶部相对状态栏的偏移
                    int y = arr[1] - (arrView[1] - AppUtils.getStatusHeight(mActivity));
                    // Half the icon's width is added to its left edge before the point is turned
                    // into a map coordinate.
                    Point centerGeo = new Point(arr[0] + mainLocationIv.getWidth() / 2, y);
                    LatLng centerPt = baiduMap.getProjection().fromScreenLocation(centerGeo);
                    // With pendingCenter false this only moves the my-location marker to the pin
                    // point; when true it also animates there, which fires this listener once
                    // more.
                    centerMap(centerPt);

                    ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(centerPt);
                    geoCoder.reverseGeoCode(reverseGeoCodeOption);
                }
                // Resetting here makes the suppression from a list tap last for exactly one settle
                // of the map.
                geocodeEnabled = true;
            }
        });

// 绑定数据
        locationPoiListRv.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is handed the poiList object itself, which onGetReverseGeoCodeResult clears
        // and refills in place before notifying.
        poiAdapter = new BaseRecyclerAdapter<PoiInfo>(mActivity, R.layout.item_location_poi_list, poiList) {
            @Override
            protected void convert(ViewHolder holder, PoiInfo model, int position) {
                holder.setText(R.id.item_location_name, model.name);
                holder.setText(R.id.item_location_address, model.address);
            }
        };
        locationPoiListRv.setAdapter(poiAdapter);

        poiAdapter.setOnItemClickListener(new RecyclerClickHelper.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Both flags are set before centerMap so its animation moves the camera and the
                // settle that follows keeps this list.
                geocodeEnabled = false; // 关闭地图移动时刷新列表
                pendingCenter = true;

                centerMap(poiList.get(position).location);
                selectedPoi = poiList.get(position);
                locationNameTv.setText(poiList.get(position).name);
                String address = poiList.get(position).address;
                if (!TextUtils.isEmpty(address)) {
                    String addre = "";
                    // The city is prefixed only when the address lacks it; e.g. city Hangzhou and
                    // address Wensan Road 1 show as HangzhouWensan Road 1, with no separator. An
                    // empty address leaves the previous address text in place.
                    if (!address.contains(poiList.get(position).city)) {
                        addre = poiList.get(position).city; // 详细地址不包含城市，则拼接上城市
                    }
                    addre = addre + address;
                    locationAddressEt.setText(addre);
                }
                locationLatEt.setText(poiList.get(position).location.latitude + "");
                locationLonEt.setText(poiList.get(position).location.longitude + "");

            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder viewHolder, int pos) {
                return false;
            }
        });

    }


    /**
     * Replaces the my-location data with the given point, without accuracy or direction; the
     * camera moves only when pendingCenter is set, at zoom 20, closer than the 18 used for a
     * device fix.
     */
    private void centerMap(LatLng centerPt) {
        baiduMap.setMyLocationEnabled(false);
        MyLocationData locData = new MyLocationData.Builder().latitude(centerPt.latitude)
                .longitude(centerPt.longitude).build();
        baiduMap.setMyLocationData(locData);

        // 非选点移动地图，需要移动地图的中心到该点上
        if (pendingCenter) {
            pendingCenter = false;
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(centerPt.latitude, centerPt.longitude), 20);
            baiduMap.animateMapStatus(u);
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_map_select);
        config = (ConfigData) AppUtils.load(AppUtils.configPath(this));
    }


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view and geocoder are released, and the location client is stopped so no further
        // fixes reach this activity.
        bmapView.onDestroy();
        geoCoder.destroy();
        stopLocation();
    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    private PoiInfo selectedPoi = null;

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null or failed result only shows a toast; the list, the fields and selectedPoi keep
        // their previous values.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            // 反向地理编码失败
            AppUtils.showMToast(mActivity, "抱歉，未能找到结果");
        } else {
            List<PoiInfo> poiInfoList = reverseGeoCodeResult.getPoiList();
            // An empty POI list is ignored with no message. Otherwise the first POI becomes the
            // selection, so confirming right after a geocode uses the first listed place.
            if (poiInfoList != null && poiInfoList.size() > 0) {
                selectedPoi = poiInfoList.get(0);
                locationNameTv.setText(poiInfoList.get(0).name);
                String address = poiInfoList.get(0).getAddress();
                if (!TextUtils.isEmpty(address)) {
                    String addre = "";
                    if (!address.contains(poiInfoList.get(0).city)) {
                        addre = poiInfoList.get(0).city; // 详细地址不包含城市，则拼接上城市
                    }
                    addre = addre + address;
                    locationAddressEt.setText(addre);
                }
                locationLatEt.setText(poiInfoList.get(0).location.latitude + "");
                locationLonEt.setText(poiInfoList.get(0).location.longitude + "");

                poiList.clear();
                poiList.addAll(poiInfoList);

                poiAdapter.notifyDataSetChanged();

            }

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity's pause and resume to the map view.
        bmapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    /**
     * Does nothing before the first client exists; it runs before each new client is built, after
     * a valid fix and on destroy.
     */
    public void stopLocation() {
        // 关闭定位
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
    }

}
