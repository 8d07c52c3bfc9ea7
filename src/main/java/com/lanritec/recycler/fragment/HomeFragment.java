/*
 * Builds the home screen: it lazily inflates its layout, fills fixed image slots from a locally
 * loaded config, and sets up three RecyclerViews: a one-column list with a rotating banner header,
 * a two-column recommendation grid and a three-column enterprise grid. Their backing lists start
 * empty and are filled in place by the presenter through the HomeView callbacks. A Baidu map shows
 * the user's position: LocationReceiver caches each fix in the latitude, longitude, accuracy and
 * myLocationData fields, and onSensorChanged reuses that cache to turn the marker as the device
 * heading changes. initView must run before any presenter callback, because it creates the
 * adapters, the banner and the badge views those callbacks write to. Lazy resume, pause and
 * destroy start, stop and release the map, sensor and location client.
 */
package com.lanritec.recycler.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.AllWebViewActivity;
import com.lanritec.recycler.activity.ArticleListPicActivity;
import com.lanritec.recycler.activity.ArticleListPicDetailsActivity;
import com.lanritec.recycler.activity.ArticleListTextActivity;
import com.lanritec.recycler.activity.CommodityListingActivity;
import com.lanritec.recycler.activity.CommunityActivity;
import com.lanritec.recycler.activity.GoodsActivity;
import com.lanritec.recycler.activity.GoodsDetailsActivity;
import com.lanritec.recycler.activity.MoreActivity;
import com.lanritec.recycler.activity.SiteEntryListActivity;
import com.lanritec.recycler.activity.StoreActivity;
import com.lanritec.recycler.activity.TopActivity;
import com.lanritec.recycler.activity.presenter.HomePagePresenter;
import com.lanritec.recycler.activity.owner.ChatActivity;
import com.lanritec.recycler.activity.owner.HSPriceActivity;
import com.lanritec.recycler.activity.owner.PlaceOrderActivity;
import com.lanritec.recycler.activity.recovery.RecoveryMainActivity;
import com.lanritec.recycler.activity.view.HomeView;
import com.lanritec.recycler.adapter.EnterpriseAdapter;
import com.lanritec.recycler.adapter.IndustryInformationAdapter;
import com.lanritec.recycler.adapter.SpecialRecommendationAdapter;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.GlideImageLoader;
import com.lanritec.recycler.utils.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends BaseLazyFragment<HomePagePresenter> implements HomeView, SensorEventListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.page_scroll_view)
    ScrollView pageScrollView;
    @BindView(R.id.left_ll)
    LinearLayout leftLl;
    @BindView(R.id.base_chat_ll)
    LinearLayout baseChatLl;
    @BindView(R.id.base_title_right_iv)
    ImageView baseTitleRightIv;
    @BindView(R.id.base_title_right_tv)
    TextView baseTitleRightTv;
    /**
     * Not bound by annotation. This field, locationNoteLl, banner, chatNumTv and cityTv are looked
     * up by hand in onLazyLoad, initView or initBannerHeader, so they stay null until the fragment
     * has lazily loaded.
     */
    LinearLayout chatNumLl;
    @BindView(R.id.cooperative_enterprise_list_ll)
    RecyclerView cooperativeEnterpriseListLl;
    @BindView(R.id.special_recommendation_list_ll)
    RecyclerView specialRecommendationListLl;
    @BindView(R.id.resource_commodity_listing_ll)
    LinearLayout resourceCommodityListingLl;
    @BindView(R.id.resource_community_3_ll)
    LinearLayout resourceCommunity3Ll;
    @BindView(R.id.resource_community_4_ll)
    LinearLayout resourceCommunity4Ll;
    @BindView(R.id.resource_more_home_ll)
    LinearLayout resourceMoreHomeLl;
    @BindView(R.id.site_entry_ll)
    LinearLayout siteEntryLl;
    @BindView(R.id.receiving_selling_ll)
    LinearLayout receivingSellingLl;
    @BindView(R.id.base_city_ll)
    LinearLayout baseCityLl;
    @BindView(R.id.show_banner_ll)
    RecyclerView showBannerLl;
    @BindView(R.id.resource_null_1)
    LinearLayout resourceNull1;
    @BindView(R.id.resource_null_2)
    LinearLayout resourceNull2;
    LinearLayout locationNoteLl;
    @BindView(R.id.recycling_price_ll)
    LinearLayout recyclingPriceLl;
    @BindView(R.id.individual_recycling_ll)
    LinearLayout individualRecyclingLl;
    @BindView(R.id.enterprise_recycling_ll)
    LinearLayout enterpriseRecyclingLl;
    @BindView(R.id.appimages1)
    ImageView appImages1;
    @BindView(R.id.appimages2)
    ImageView appImages2;
    @BindView(R.id.appimages3)
    ImageView appImages3;
    @BindView(R.id.appimages4)
    ImageView appImages4;
    @BindView(R.id.appimages5)
    ImageView appImages5;
    @BindView(R.id.appimages6)
    ImageView appImages6;
    @BindView(R.id.appimages7)
    ImageView appImages7;
    @BindView(R.id.appimages8)
    ImageView appImages8;
    @BindView(R.id.appimages9)
    ImageView appImages9;
    @BindView(R.id.appimages10)
    ImageView appImages10;
    @BindView(R.id.appimages11)
    ImageView appImages11;
    @BindView(R.id.appimages12)
    ImageView appImages12;
    @BindView(R.id.appimages13)
    ImageView appImages13;
    @BindView(R.id.appimages14)
    ImageView appImages14;
    @BindView(R.id.appimages15)
    ImageView appImages15;
    Banner banner;
    TextView chatNumTv;
    TextView cityTv;
    /**
     * Each adapter is built over one of the lists below, and the success callbacks refill those
     * same list objects in place.
     */
    private IndustryInformationAdapter showBannerAdapter;
    private SpecialRecommendationAdapter specialAdapter;
    private EnterpriseAdapter cooperativeAdapter;
    private String token, rcToken;
    private ConfigData configData;

    private List<Map<String, String>> bannerList = new ArrayList<>();

    private List<Map<String, String>> cooperativeList = new ArrayList<>();

    private List<Map<String, String>> specialList = new ArrayList<>();

    public static Fragment newInstance(String title) {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    /**
     * 百度地图相关
     */
    private static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Radius of the most recent fix, kept so onSensorChanged can rebuild the marker without
     * waiting for a new fix.
     */
    private float accuracy;
    private MyLocationData myLocationData;
    /**
     * 定位相关
     */
    private LocationClient locationClient;
    private LocationReceiver locationListener = new LocationReceiver();
    /**
     * 传感器相关
     */
    private SensorManager sensorManager;
    /**
     * Starts at 0, so the first reading more than 1 degree away from north is applied, and pushed
     * to the map once a fix exists.
     */
    private Double lastHeading = Double.valueOf(0);
    /**
     * Heading in whole degrees, truncated from the sensor value. Both the location receiver and
     * onSensorChanged write it into MyLocationData as the marker direction.
     */
    private int heading = 0;
    /**
     * 地图参数
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * When true, the next fix recenters the map. It is reset to true after location permission is
     * granted so the restarted client recenters once more.
     */
    private boolean firstLocate = true;

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        // The layout must be set before any lookup. locationNoteLl is found before
        // checkLocationPermission because that method changes its visibility.
        setContentView(R.layout.activity_home);
        locationNoteLl = findViewById(R.id.locatio_note);
        checkLocationPermission();
        // Both tokens are read before initView, because initView passes token straight to
        // presenter.getBanner.
        token = (String) SpUtils.get(activity, "token", "");
        rcToken = (String) SpUtils.get(activity, "rc_token", "");
        initView();
    }

    private void initView() {
        // The config is read from a file path rather than fetched, so the image slots can be
        // filled as soon as the view exists.
        configData = (ConfigData) AppUtils.load(AppUtils.configPath(getActivity()));
        appImages1 = findViewById(R.id.appimages1);
        appImages2 = findViewById(R.id.appimages2);
        appImages3 = findViewById(R.id.appimages3);
        appImages4 = findViewById(R.id.appimages4);
        appImages5 = findViewById(R.id.appimages5);
        appImages6 = findViewById(R.id.appimages6);
        appImages7 = findViewById(R.id.appimages7);
        appImages8 = findViewById(R.id.appimages8);
        appImages9 = findViewById(R.id.appimages9);
        appImages10 = findViewById(R.id.appimages10);
        appImages11 = findViewById(R.id.appimages11);
        appImages12 = findViewById(R.id.appimages12);
        appImages13 = findViewById(R.id.appimages13);
        appImages14 = findViewById(R.id.appimages14);
        appImages15 = findViewById(R.id.appimages15);
        resourceNull1 = findViewById(R.id.resource_null_1);
        resourceNull2 = findViewById(R.id.resource_null_2);
        resourceCommunity3Ll = findViewById(R.id.resource_community_3_ll);
        resourceCommunity4Ll = findViewById(R.id.resource_community_4_ll);
        resourceCommodityListingLl = findViewById(R.id.resource_commodity_listing_ll);
        Glide.with(getContext()).load(configData.getAppImages1()).into(appImages1);
        Glide.with(getContext()).load(configData.getAppImages2()).into(appImages2);
        Glide.with(getContext()).load(configData.getAppImages3()).into(appImages3);
        Glide.with(getContext()).load(configData.getAppImages4()).into(appImages4);
        Glide.with(getContext()).load(configData.getAppImages5()).into(appImages5);
        // Image slots and config fields are not paired by number. Slot 6 shows image 12, slot 15
        // shows image 6, and slot 12 is not loaded here.
        Glide.with(getContext()).load(configData.getAppImages12()).into(appImages6);
        Glide.with(getContext()).load(configData.getAppImages7()).into(appImages7);
        Glide.with(getContext()).load(configData.getAppImages8()).into(appImages8);
        Glide.with(getContext()).load(configData.getAppImages9()).into(appImages9);
        Glide.with(getContext()).load(configData.getAppImages10()).into(appImages10);
        Glide.with(getContext()).load(configData.getAppImages11()).into(appImages11);
        Glide.with(getContext()).load(configData.getAppImages13()).into(appImages13);
        Glide.with(getContext()).load(configData.getAppImages14()).into(appImages14);
        Glide.with(getContext()).load(configData.getAppImages6()).into(appImages15);

        // The commodity listing entry is hidden and community entry 3 is shown; community entry 4
        // keeps its layout visibility.
        resourceCommodityListingLl.setVisibility(View.GONE);
        resourceCommunity3Ll.setVisibility(View.VISIBLE);
        showBannerLl = findViewById(R.id.show_banner_ll);
        recyclingPriceLl = findViewById(R.id.recycling_price_ll);
        specialRecommendationListLl = findViewById(R.id.special_recommendation_list_ll);
        cooperativeEnterpriseListLl = findViewById(R.id.cooperative_enterprise_list_ll);
        baseCityLl = findViewById(R.id.base_city_ll);
        cityTv = findViewById(R.id.base_city_tv);
        leftLl = findViewById(R.id.left_ll);
        baseChatLl = findViewById(R.id.base_chat_ll);
        baseTitleRightTv = findViewById(R.id.base_title_right_tv);
        baseTitleRightIv = findViewById(R.id.base_title_right_iv);
        pageScrollView = findViewById(R.id.page_scroll_view);
        individualRecyclingLl = findViewById(R.id.individual_recycling_ll);
        enterpriseRecyclingLl = findViewById(R.id.enterprise_recycling_ll);
        siteEntryLl = findViewById(R.id.site_entry_ll);
        receivingSellingLl = findViewById(R.id.receiving_selling_ll);
        chatNumTv = findViewById(R.id.chat_num);
        chatNumLl = findViewById(R.id.chat_num_ll);
        // Title bar setup: only the chat button is shown, and the left area and right text and
        // icon are hidden. The individual and enterprise recycling entries are also hidden here,
        // though onActivityCreated still wires their clicks.
        baseChatLl.setVisibility(View.VISIBLE);
        baseTitleRightTv.setVisibility(View.GONE);
        baseTitleRightIv.setVisibility(View.GONE);
        leftLl.setVisibility(View.GONE);
        individualRecyclingLl.setVisibility(View.GONE);
        enterpriseRecyclingLl.setVisibility(View.GONE);

        /* 地图部分 */
        // 获取地图控件引用
        mapView = findViewById(R.id.bmapView);
        //获取地图对象
        baiduMap = mapView.getMap();
        //初始化传感器
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        MyLocationConfiguration.LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;
        //注册传感器监听
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        //初始化定位
        initLocation();

        // Nested scrolling is turned off on all three lists so they scroll with the outer
        // ScrollView instead of handling flings themselves.
        specialRecommendationListLl.setNestedScrollingEnabled(false);
        cooperativeEnterpriseListLl.setNestedScrollingEnabled(false);
        showBannerLl.setNestedScrollingEnabled(false);

        showBannerLl.setVisibility(View.VISIBLE);
        // A span count of 1 lays the grid out as a plain vertical list.
        showBannerLl.setLayoutManager(new GridLayoutManager(activity, 1));
        showBannerAdapter = new IndustryInformationAdapter(activity, bannerList);
        // Must run after the adapter exists, since the header is added to it, and before
        // callBannerSuccess, which needs the banner field it sets.
        initBannerHeader();
        showBannerLl.setAdapter(showBannerAdapter);
        presenter.getBanner(token);

        specialRecommendationListLl.setVisibility(View.VISIBLE);
        specialRecommendationListLl.setLayoutManager(new GridLayoutManager(activity, 2));
        specialAdapter = new SpecialRecommendationAdapter(activity, specialList);
        specialRecommendationListLl.setAdapter(specialAdapter);
        presenter.getGoodsNumList("0", "0", "4", "20", "20");
        specialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                // specialAdapter has no header, so the click position indexes specialList
                // directly.
                intent.putExtra("goods_id", specialList.get(position).get("goods_id"));
                intent.putExtra("goods_name", specialList.get(position).get("goods_name"));
                startActivity(intent);
            }
        });

        cooperativeEnterpriseListLl.setVisibility(View.VISIBLE);
        cooperativeEnterpriseListLl.setLayoutManager(new GridLayoutManager(activity, 3));
        cooperativeAdapter = new EnterpriseAdapter(activity, cooperativeList);
        cooperativeEnterpriseListLl.setAdapter(cooperativeAdapter);
        presenter.getArticleNumList("5", "0", "0", "3", "20", "20");
        cooperativeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, ArticleListPicDetailsActivity.class);
                // cooperativeAdapter has no header either, so the position maps straight onto
                // cooperativeList.
                intent.putExtra("article_id", cooperativeList.get(position).get("article_id"));
                intent.putExtra("article_title", cooperativeList.get(position).get("article_title"));
                startActivity(intent);
            }
        });
        //标注页面滚动卡顿
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pageScrollView = findViewById(R.id.page_scroll_view);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pageScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    pageScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // 隐藏缩放比例控件
        View child = mapView.getChildAt(1);
        // The second child is hidden only when it is an ImageView or ZoomControls, so a layout
        // with some other view at that index is left alone.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // 隐藏地图上的比例尺
        mapView.showScaleControl(false);
        // 不显示地图上的缩放控件（+和-）
        mapView.showZoomControls(false);
        presenter.getCity();
    }

    private void initBannerHeader() {
        // The parent is passed only so the header gets correct layout params. attachToRoot is
        // false because the adapter, not the parent, adds the view.
        View bannerHeadView = getLayoutInflater().inflate(R.layout.head_hsprice_layout, (ViewGroup) showBannerLl.getParent(), false);
        showBannerAdapter.addHeaderView(bannerHeadView);
        banner = bannerHeadView.findViewById(R.id.shprice_banner);

    }

    /**
     * Configures the banner with one image URL per entry in list. start is called last, after
     * every setter.
     */
    private void showBanners(final List<Map<String, String>> bannerList, List<String> list) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(list);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * 未请求过定位权限且尚未授权时请求定位权限
     */
    private boolean checkLocationPermission() {
        // The prompt appears only when the REQUEST_LOCATION flag is still empty and a permission
        // is missing. onRequestPermissionsResult stores "yes" in that flag after any answer, so a
        // user who declines once is not asked again. The note layout stays visible while the
        // prompt is pending.
        if (((String) SpUtils.get(activity, "REQUEST_LOCATION", "")).equals("") && !EasyPermissions.hasPermissions(getActivity(), locationPermissions)) {
            locationNoteLl.setVisibility(View.VISIBLE);
            EasyPermissions.requestPermissions(this, "地图使用需要定位权限", 1, locationPermissions);
            return false;
        }
        return true;
    }

    public void callSuccess(List<Map<String, String>> result) {

    }

    /**
     * 请求banner数据成功
     */
    @Override
    public void callBannerSuccess(List<Map<String, String>> result) {
        // Only the b_img value of each entry is passed on, in the same order. Three entries give
        // three URLs and three slides. A null or empty result leaves the banner as it was and
        // never starts it.
        if (result != null && result.size() > 0) {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                urls.add(result.get(i).get("b_img"));
            }
            showBanners(result, urls);
        }
    }

    @Override
    public void callChatListNumSuccess(ResponseBean<Map<String, String>> result) {
        if (result != null) {
            // A non-empty count such as "3" is written to the badge and shows it. A missing or
            // empty chat_num hides the badge entirely instead of showing zero.
            String chatNum = result.getData().get("chat_num");
            if (chatNum != null && !chatNum.equals("")) {
                chatNumTv.setText(chatNum);
                chatNumLl.setVisibility(View.VISIBLE);
            } else {
                chatNumLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 请求城市成功
     */
    @Override
    public void callCitySuccess(Map<String, String> result) {
        // A null or empty map keeps whatever city text is already shown.
        if (result != null && result.size() > 0) {
            cityTv.setText(result.get("city"));
        }
    }

    /**
     * 合作企业
     */
    @Override
    public void callCooperativeEnterpriseSuccess(List<Map<String, String>> result) {
        // The list is cleared and refilled in place rather than reassigned, so the adapter and the
        // click listener's position lookups keep reading the same object. An empty or null result
        // keeps the previous items.
        if (result != null && result.size() > 0) {
            cooperativeList.clear();
            cooperativeList.addAll(result);
            cooperativeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 特别推荐
     */
    @Override
    public void callSpecialRecommendationSuccess(List<Map<String, String>> result) {
        // Refills specialList in place for the same reason as the enterprise list; an empty or
        // null result keeps the old items.
        if (result != null && result.size() > 0) {
            specialList.clear();
            specialList.addAll(result);
            specialAdapter.notifyDataSetChanged();
        }
    }

    private void stopLocation() {
        // Does nothing before the first client exists. Otherwise the shared listener is detached
        // before stopping, so a stopped client can no longer call into this fragment.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    /**
     * 初始化定位信息
     */
    public void initLocation() {
        // stopLocation runs before a new client is built. Calling this again, as happens after
        // permission is granted, therefore leaves only one client feeding locationListener.
        baiduMap.setMyLocationEnabled(true);
        stopLocation();
        try {
            locationClient = new LocationClient(activity);
        } catch (Exception e) {
            e.printStackTrace();
            // If the client cannot be built, no listener is registered and nothing is started, so
            // the map shows no position.
            return;
        }
        //注册百度地图定位监听
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms, so LocationReceiver is called about once a second for as
        // long as the client runs.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        // 开始定位
        locationClient.start();
    }


    /**
     * 百度地图SDK提供的接口
     * 此类提供定位信息的处理
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mapView is set to null in onDestroy, so fixes that arrive after destruction are
            // dropped here.
            if (location == null || mapView == null) {
                return;
            }
            // Each fix is cached in the fields so onSensorChanged can redraw the marker between
            // fixes with the same position and radius.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            accuracy = location.getRadius();

            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(heading)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(myLocationData);

            //第一次定位将地图移动至当前位置
            if (firstLocate) {
                firstLocate = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                //设置中心点
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                //移动中心点到当前位置
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /**
         *回收物报价
         */
        getActivity().findViewById(R.id.recycling_price_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HSPriceActivity.class);
                startActivity(intent);
            }
        });
        /**
         *操作指南
         */
        getActivity().findViewById(R.id.operation_guide_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AllWebViewActivity.class);
                // The config is loaded again on each click rather than taken from the field, so
                // the link comes from the file as it is at that moment.
                ConfigData configData = (ConfigData) AppUtils.load(AppUtils.configPath(activity));
                intent.putExtra("title", getString(R.string.text_operation_guide));
                intent.putExtra("link", configData.getOperation_guide());
                startActivity(intent);
            }
        });
        /**
         *回收范围
         */
        getActivity().findViewById(R.id.recycling_range_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AllWebViewActivity.class);
                ConfigData configData = (ConfigData) AppUtils.load(AppUtils.configPath(activity));
                intent.putExtra("title", getString(R.string.text_recycling_range));
                intent.putExtra("link", configData.getRecovery_range());
                startActivity(intent);
            }
        });
        /**
         *个人回收
         */
        getActivity().findViewById(R.id.individual_recycling_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PlaceOrderActivity.class);
                // Individual recycling and enterprise recycling open the same order screen and
                // differ only in the is_truck value passed.
                intent.putExtra("is_truck", "三轮车");
                startActivity(intent);
            }
        });
        /**
         *园区入驻
         */
        getActivity().findViewById(R.id.site_entry_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SiteEntryListActivity.class);
                startActivity(intent);
            }
        });
        /**
         *接货卖货
         */
        getActivity().findViewById(R.id.receiving_selling_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RecoveryMainActivity.class);
                startActivity(intent);
            }
        });

        /**
         *商城
         */
        getActivity().findViewById(R.id.mail_index_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsActivity.class);
                startActivity(intent);
            }
        });

        getActivity().findViewById(R.id.industry_information_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ArticleListTextActivity.class);
                intent.putExtra("article_type", "3");
                startActivity(intent);
            }
        });

        getActivity().findViewById(R.id.top_list_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TopActivity.class);
                startActivity(intent);
            }
        });

        getActivity().findViewById(R.id.resource_community_3_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CommunityActivity.class);
                intent.putExtra("id", "61");
                startActivity(intent);
            }
        });

        getActivity().findViewById(R.id.resource_community_4_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CommunityActivity.class);
                intent.putExtra("id", "62");
                startActivity(intent);
            }
        });

        getActivity().findViewById(R.id.enterprise_recycling_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PlaceOrderActivity.class);
                intent.putExtra("is_truck", "货车");
                startActivity(intent);
            }
        });

        getActivity().findViewById(R.id.special_recommendation_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsActivity.class);
                startActivity(intent);
            }
        });

        getActivity().findViewById(R.id.cooperative_enterprise_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ArticleListPicActivity.class);
                intent.putExtra("article_type", "5");
                startActivity(intent);
            }
        });
        // The city area gets a click listener that does nothing.
        getActivity().findViewById(R.id.base_city_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        getActivity().findViewById(R.id.base_chat_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ChatActivity.class);
                startActivity(intent);
            }
        });

        getActivity().findViewById(R.id.resource_commodity_listing_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CommodityListingActivity.class);
                startActivity(intent);
            }
        });

        getActivity().findViewById(R.id.resource_more_home_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MoreActivity.class);
                startActivity(intent);
            }
        });

        getActivity().findViewById(R.id.resource_store_list_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag is stored whatever the user answered, and the note is hidden, which ends the
        // first-run prompt for good.
        SpUtils.put(activity, "REQUEST_LOCATION", "yes");
        locationNoteLl.setVisibility(View.GONE);
        // Location restarts only when every requested permission is now held. firstLocate is reset
        // so the first new fix recenters the map.
        if (EasyPermissions.hasPermissions(getActivity(), locationPermissions)) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
            firstLocate = true;
            initLocation();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // The unread chat count is requested only when a login token is stored; without one the
        // badge keeps its current state.
        if (!TextUtils.isEmpty(token)) {
            presenter.getChatListNum(token, "0");
        }
        // mapView is null after onDestroy, which also skips sensor registration, since that shares
        // the same guard.
        if (mapView != null) {
            mapView.onResume();
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        }
        if (locationClient != null) {
            locationClient.start();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The local heading shadows the int field. For example, with lastHeading at 90.0, a
        // reading of 90.8 is ignored, while 91.5 sets the field to 91 and lastHeading to 91.5.
        double heading = event.values[0];
        // Compares each reading with the last heading applied, and lastHeading is updated only
        // when a new heading is applied, so a slow turn still adds up past the threshold.
        if (Math.abs(heading - lastHeading) > 1.0) {
            this.heading = (int) heading;
            // Rebuilds the marker from the last cached fix. Nothing is pushed before the first
            // fix arrives.
            if (myLocationData != null) {
                myLocationData = new MyLocationData.Builder()
                        .accuracy(accuracy)
                        .direction(this.heading)
                        .latitude(latitude)
                        .longitude(longitude)
                        .build();
                baiduMap.setMyLocationData(myLocationData);
            }
            lastHeading = heading;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Mirrors onResumeLazy. The map pauses and the sensor listener is removed, so no readings
        // arrive while the fragment is off screen, and the client stops but is kept for
        // restarting.
        if (mapView != null) {
            mapView.onPause();
            sensorManager.unregisterListener(this);
        }
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Location is stopped first. mapView is then cleared after the map is destroyed, so any
        // late fix is rejected by LocationReceiver's null check.
        stopLocation();
        if (mapView != null) {
            sensorManager.unregisterListener(this);
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroy();
    }

    @Override
    public HomePagePresenter initPresenter() {
        // The presenter is given this fragment as its HomeView, so its results arrive in the
        // call*Success methods above.
        return new HomePagePresenter(this);
    }
}
