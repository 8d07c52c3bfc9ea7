/*
 * Lets the user pick an address on a Baidu map and returns it to the calling activity. A one-shot
 * location fix moves the map there. Each finished map movement reverse-geocodes the point under
 * the centre marker, and that result fills the name, address and coordinate fields and replaces
 * the POI list. Tapping a list row or receiving suggestions for typed text changes the list or
 * selection instead. The flags allowMapStatusGeoCode, refreshPoiList and firstLocate make sure the
 * geocode a tap triggers does not overwrite the tapped choice. Confirm checks the chosen city
 * against the configured open cities before returning result code 100.
 */
package com.lanritec.recycler.activity.owner;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.BasePresenter;
import com.lanritec.recycler.adapter.BaseRecyclerAdapter;
import com.lanritec.recycler.adapter.RecyclerClickHelper;
import com.lanritec.recycler.adapter.ViewHolder;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.utils.LogUtils;
import com.lanritec.recycler.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点
 */
public class MapSelectActivity extends BaseActivity implements BDLocationListener, OnGetGeoCoderResultListener, OnGetSuggestionResultListener {


    /**
     * Returns no presenter; the map, geocoder and suggestion services are driven directly from
     * this activity.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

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
    private LocationClient locationClient;
    private LocationClientOption locationClientOption;
    /**
     * While true, the next centerOn also animates to zoom 20 and then clears the flag; list taps
     * set it again.
     */
    private boolean firstLocate = true;
    private BaiduMap map;
    private GeoCoder geoCoder = null;
    private boolean allowMapStatusGeoCode = true; // 允许对地图中心点进行地点搜索
    private boolean refreshPoiList = true; // 再次对中心点进行地点搜索，把滑动列表刷掉
    private List<PoiInfo> poiList = new ArrayList<>(); // 地点列表
    private BaseRecyclerAdapter<PoiInfo> poiAdapter;
    /**
     * Overwritten by the province of every successful reverse geocode. It prefixes addresses that
     * lack their city and is removed from the returned address.
     */
    private String province = "123";
    /**
     * Index of the row drawn with the selection marker; -1 after a suggestion search, so no row
     * matches.
     */
    private int selectedIndex = 0;

    // 建议搜索
    private SuggestionSearch suggestionSearch = null;
    private ListView sugList;
    /**
     * City of the last reverse geocode, passed to suggestion searches; null until the first result
     * arrives.
     */
    private String city;
    private AutoCompleteTextView searchInput = null;
    /**
     * Stays null until a geocode result or a list tap supplies a POI, and clickRight refuses to
     * confirm while it is null.
     */
    private PoiInfo selectedPoi;
    private ConfigData configData;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_map_select);
        // The loaded configuration may be null; clickRight then reports that no open cities are
        // configured.
        configData = (ConfigData) AppUtils.load(AppUtils.configPath(this));
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this,getString(R.string.text_dzxz));
        baseTitleRightTv.setText(R.string.text_confirm);
        // 初始化地图定位
        map = bmapView.getMap();
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Results come back through onGetGeoCodeResult and onGetReverseGeoCodeResult on this
        // activity.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
        sugList = (ListView) findViewById(R.id.sug_list);
        searchInput = (AutoCompleteTextView) findViewById(R.id.searchkey);
        // The dropdown may open after one typed character, matching the TextWatcher below, which
        // searches on any non-empty text.
        searchInput.setThreshold(1);
        // Location starts only after the map and geocoder exist, because the fix handler uses
        // both.
        startLocation();

        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
            }

            @Override
            public void onMapStatusChange(MapStatus arg0) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus arg0) {
                // Skipped once after a list tap, so the camera move that centerOn starts does not
                // geocode a new centre and replace the tapped list.
                if (allowMapStatusGeoCode && map != null && map.getProjection() != null) {
                    int[] imageLocation = new int[2];
                    int[] mapViewLocation = new int[2];
                    mainLocationIv.getLocationOnScreen(imageLocation);
                    bmapView.getLocationOnScreen(mapViewLocation);

                    //中间定位图标的坐标，x 坐标加上图标宽度的一半
                    int x = imageLocation[0] + mainLocationIv.getWidth() / 2;
                    // y 坐标减去地图控件相对状态栏的顶部偏移
                    int y = imageLocation[1] - (mapViewLocation[1] - AppUtils.getStatusHeight(mActivity));
                    Point centerPoint = new Point(x,y);
                    //centerPointnew就是转换为对应屏幕位置的经纬度坐标
                    LatLng centerPointnew = map.getProjection().fromScreenLocation(centerPoint);
                    // On the first fix firstLocate is still true, so this animates again to zoom
                    // 20 and produces one more status-change finish.
                    centerOn(centerPointnew);
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(centerPointnew));    //反地理编码
                }

                // Re-enabled unconditionally, so a list tap suppresses only one finished movement.
                allowMapStatusGeoCode = true;

            }
        });

        // 地址列表
        locationPoiListRv.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new BaseRecyclerAdapter<PoiInfo>(mActivity, R.layout.item_location_poi_list, poiList) {
            @Override
            protected void convert(final ViewHolder holder, final PoiInfo item, final int position) {
                // 对布局文件中的元素进行设置
                LinearLayout is_select = (LinearLayout) holder.getView(R.id.is_select);
                holder.setText(R.id.item_location_name, item.name);
                holder.setText(R.id.item_location_address, item.address);
                // Only the row at selectedIndex shows the marker; with -1 none does.
                if (selectedIndex == position) {
                    is_select.setVisibility(View.VISIBLE);

                } else {
                    is_select.setVisibility(View.GONE);
                }
            }
        };
        locationPoiListRv.setAdapter(poiAdapter);

        // 列表点击事件
        poiAdapter.setOnItemClickListener(new RecyclerClickHelper.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Blocks the geocode of the camera move, makes centerOn zoom to the item, and
                // keeps the tapped POI when the geocode below returns.
                allowMapStatusGeoCode = false;
                firstLocate = true;
                refreshPoiList = false;
                selectedIndex = position;
                centerOn(poiList.get(position).location);
                selectedPoi = poiList.get(position);
                locationNameTv.setText(poiList.get(position).name);
                String address = poiList.get(position).address;
                // Because refreshPoiList is false, this result only updates province and city and
                // leaves the selection and list as they are.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(poiList.get(position).location));
                if (!TextUtils.isEmpty(address)) {
                    String firstadd;
                    // If the address already names the city, nothing is prefixed. Otherwise the
                    // last geocoded province and the item's city are prefixed: province P, city C,
                    // address A gives PCA.
                    if (address.contains(poiList.get(position).city)) {
                        firstadd = "";
                    } else {
                        firstadd = province + poiList.get(position).city;
                    }
                    locationAddressEt.setText(firstadd+address);
                }
                locationLatEt.setText("" + poiList.get(position).location.latitude);
                locationLonEt.setText("" + poiList.get(position).location.longitude);
                // Rebinds all rows so the marker moves to the tapped position.
                poiAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        // 监听输入框的变化
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Clearing the input sends no request, so the current list stays.
                if (cs.length() <= 0) {
                    return;
                }
                /**
                 * 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
                 */
                suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(cs.toString()).city(city));
            }
        });

    }

    @OnClick(R.id.main_map_location_rl)
    public void clickDw() {
        // Builds a fresh location client, which again stops after its first usable fix.
        startLocation();
    }

    @OnClick(R.id.base_title_right_tv)
    public void clickRight() {
        if (selectedPoi!=null){
            if (configData!=null&&!TextUtils.isEmpty(configData.getOpen_city())){
                String city=selectedPoi.city;
                // When 市 appears after the first character, the last character is dropped, so 上海市
                // becomes 上海. That shortened name must then appear as a substring of the open-city
                // string.
                if (city.lastIndexOf("市")>0){
                    city=city.substring(0,city.length()-1);
                }
                LogUtils.e("tag",city+"------------->"+configData.getOpen_city());
                if (!configData.getOpen_city().contains(city)){
                    toast("当前城市未开通无法选择该地址下单");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", selectedPoi.name);
                intent.putExtra("province", province); // 省份（直辖市，北京市，上海市等）
                // Every occurrence of the province and the city is removed: province P, city C,
                // address PCX returns X.
                intent.putExtra("address", selectedPoi.address.replace(province,"").replace(selectedPoi.city,"")); // 地址
                intent.putExtra("city", selectedPoi.city); //城市（市辖区）
                // The coordinate fields hold the last tapped or geocoded point, stored as
                // CharSequence extras.
                intent.putExtra("lat", locationLatEt.getText());
                intent.putExtra("lon", locationLonEt.getText());
                setResult(100, intent);
                finish();
            }else {
                toast("后台未配置开通城市，无法使用");
            }
        }else {
            AppUtils.showMToast(mActivity,"请选择回收地址");
        }

    }

    private void startLocation() {
        Log.e("tag", "----55555555555------------------------->");
        // Unregisters and stops any earlier client first, so two clients never report to this
        // activity at once.
        stopLocation();
        try {
            locationClient = new LocationClient(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
            // If the client cannot be created, no listener is registered and the map stays where
            // it is.
            return;
        }
        locationClient.registerLocationListener(this);
        locationClientOption = new LocationClientOption();
        //打开 GPS
        locationClientOption.setOpenGps(true);
        // bd09ll gives Baidu latitude and longitude, the coordinate system the map's LatLng values
        // use.
        locationClientOption.setCoorType("bd09ll");  //设置坐标类型
        // onReceiveLocation stops the client after the first GPS, network or offline fix; other
        // results are retried every 10 s.
        locationClientOption.setScanSpan(10 * 1000);  //设置发起定位请求的间隔时间。
        // Requests address details along with the fix.
        locationClientOption.setAddrType("all");
        locationClient.setLocOption(locationClientOption);
        locationClient.start();
    }

    /**
     * Zooms to 18 and geocodes the fix; the resulting movement finish then geocodes the centre
     * marker as well.
     */
    private void moveToLocation(BDLocation bdLocation) {
        //自己的位置
        map.setMyLocationEnabled(false);
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(bdLocation.getDirection())
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        map.setMyLocationData(locationData);
        LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));  //反地理编码
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(ll, 18F);
        map.animateMapStatus(mapStatusUpdate);
    }

    /**
     * Only moves the my-location point. The camera moves only while firstLocate is true, which
     * prevents a loop with onMapStatusChangeFinish.
     */
    private void centerOn(LatLng ll) {
        //自己的位置
        map.setMyLocationEnabled(false);
        MyLocationData locationData = new MyLocationData.Builder()
                .latitude(ll.latitude)
                .longitude(ll.longitude).build();
        map.setMyLocationData(locationData);
        if (firstLocate) {
            firstLocate = false;
            LatLng latLng = new LatLng(ll.latitude, ll.longitude);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 20F);
            map.animateMapStatus(mapStatusUpdate);
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // An error shows a toast. A successful result with an empty list changes nothing,
        // including refreshPoiList.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> tempList = result.getPoiList();
            if (tempList != null && tempList.size() > 0) {
                // A list click keeps the POI it stored in selectedPoi; only other results replace it.
                if (refreshPoiList) {
                    // The first POI becomes the default selection and matches row 0 marked below.
                    selectedPoi=tempList.get(0);
                    locationNameTv.setText(tempList.get(0).name);
                }
                // Province and city update even for tap-triggered results, so later prefixes and
                // suggestion searches follow the tapped place.
                province = result.getAddressDetail().province;
                city = result.getAddressDetail().city;
                String address = tempList.get(0).getAddress();
                if (refreshPoiList && !TextUtils.isEmpty(address)) {
                    String firstadd;
                    if (address.contains(tempList.get(0).city)) {
                        firstadd = "";
                    } else {
                        firstadd = province + tempList.get(0).city;
                    }
                    locationAddressEt.setText(firstadd + address);

                }
                // The fields and list are replaced only when a result was not triggered by a list click.
                if (refreshPoiList) {
                    locationLatEt.setText("" + tempList.get(0).location.latitude);
                    locationLonEt.setText("" + tempList.get(0).location.longitude);
                    selectedIndex = 0;
                    poiList.clear();
                    poiList.addAll(tempList);
                    poiAdapter.notifyDataSetChanged();
                }
                // Reset so the next movement or fix refreshes the list again.
                refreshPoiList = true;
            }
        } else {
            AppUtils.showMToast(mActivity,"抱歉，未能找到结果");
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Only a GPS, network or offline fix is used; any other result keeps the client running.
        int locType = bdLocation == null ? 0 : bdLocation.getLocType();
        if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation) {
            Log.e("tag", "----------1--->" + bdLocation.getCity());
            moveToLocation(bdLocation);
            // Stopping after the fix keeps later updates from pulling the map back while the user
            // browses.
            stopLocation();
        }
        Log.e("tag", "----6666666666666------------------------->");
    }

    public void stopLocation() {
        if (locationClient != null) {
            // Unregistering first keeps any pending result from reaching this activity after the
            // stop.
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        // 更新建议列表
        List<String> keys = new ArrayList<>();
        List<PoiInfo> poiInfos = new ArrayList<>();
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            // Suggestions without key, district, city or point are dropped; a missing address
            // counts as empty.
            if (info.getKey() != null && info.getDistrict() != null && info.getCity() != null && info.getPt() != null) {
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.setName(info.getKey());
                poiInfo.setCity(info.getCity());
                // Example: city C, district D and address A without C give CDA; an address that
                // already contains C is kept as is.
                String sugAddress = info.getAddress() == null ? "" : info.getAddress();
                if (sugAddress.contains(info.getCity())) {
                    poiInfo.setAddress(sugAddress);
                } else {
                    poiInfo.setAddress(info.getCity() + info.getDistrict() + sugAddress);
                }
                poiInfo.setLocation(new LatLng(info.getPt().latitude, info.getPt().longitude));
                poiInfos.add(poiInfo);
            }
        }
        // The previous selectedPoi stays selected for confirmation until the user taps one of the
        // suggestions.
        selectedIndex = -1;
        poiList.clear();
        poiList.addAll(poiInfos);
        locationPoiListRv.setAdapter(poiAdapter);
        poiAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The geocoder and suggestion search are released along with the map, and location is
        // stopped, so no callbacks arrive after the views are gone.
        bmapView.onDestroy();
        geoCoder.destroy();
        suggestionSearch.destroy();
        stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView must receive the activity's resume and pause so it can resume and
        // pause its rendering.
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    public void netWorkConnected() {

    }



}
