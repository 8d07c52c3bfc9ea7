/*
 * Shows one collector's store details: contact text, a Baidu map centred on the store, up to three
 * scene photos and an HTML detail page in a WebView, with call, chat and navigation actions.
 * onLazyLoad reads the stored tokens and calls initView, which binds the views, asks the presenter
 * for the details and starts location updates. The presenter answers through
 * callStoreDetailsSuccess, which fills the fields that the click handlers read later (isVip,
 * telToCall, latitude, longitude, scenePictures). The device position arrives separately through
 * onReceiveLocation and is needed only for navigation. Call and chat need isVip equal to 1,
 * otherwise the membership dialog opens; location updates stop in onDestroy.
 */
package com.lanritec.recycler.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.MyPreviewActivity;
import com.lanritec.recycler.activity.presenter.StoreDetailsPresenter2;
import com.lanritec.recycler.activity.owner.ChatDetailsActivity;
import com.lanritec.recycler.activity.recovery.ToVipActivity;
import com.lanritec.recycler.activity.view.BaseView;
import com.lanritec.recycler.activity.view.StoreDetailsDisplayView;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.RoundedCornersTransform;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * Lazy fragment driven by StoreDetailsPresenter2; it is also its own location listener, so the
 * LocationClient delivers each fix straight to onReceiveLocation.
 */
public class StoreDetailsFragment extends BaseLazyFragment<StoreDetailsPresenter2> implements StoreDetailsDisplayView, BDLocationListener {

    /**
     * 地图
     */
    private MapView mapView;
    private BaiduMap baiduMap;//地图
    private LocationClient locationClient;//定位请求
    private BDLocation currentLocation;//当前定位信息
    private LocationClientOption locationOption;//定位请求参数
    private MyLocationData myLocationData;//当前我的位置
    /**
     * Handed to AppUtils.showMapNavi as the view for the navigation helper; it is this fragment
     * itself.
     */
    private BaseView navigationView = this;
    /**
     * 布局
     */
    WebView webView;
    LinearLayout sceneLayout;
    ImageView sceneImage1;
    ImageView sceneImage2;
    ImageView sceneImage3;
    TextView callText;
    TextView navigationText;
    TextView chatText;
    TextView contactText;
    TextView addressText;
    TextView phoneText;
    ScrollView scrollView;

    /**
     * 参数
     */
    private int direction = 0;
    private String collectorId = "";
    private String token = "", rcToken = "";
    /**
     * Cleared the first time store coordinates arrive, so the camera animates to the store only
     * once even if details are delivered again.
     */
    private boolean firstLocate = true;
    /**
     * Stays 0 until a details response sets it, so call and chat open the membership dialog if
     * tapped before the response.
     */
    private Integer isVip = 0;//该用户是否是会员，0否，1是
    private String telToCall = "";//店铺电话
    /**
     * Both coordinates stay empty strings until details arrive; the navigation handler treats
     * empty as no coordinates.
     */
    private String latitude = "";//店铺经纬度
    private String longitude = "";//店铺经纬度
    /**
     * Non-empty scene URLs in order, handed to the preview screen; image slot N opens the preview
     * at index N-1. Entries are only appended here, never cleared.
     */
    private ArrayList<String> scenePictures = new ArrayList<>();

    @Override
    public StoreDetailsPresenter2 initPresenter() {
        return new StoreDetailsPresenter2(this);
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        // The layout must be inflated before initView looks up its views.
        setContentView(R.layout.fragment_store_details_introduce);
        // Preference lookups fall back to an empty string when nothing is stored.
        token = (String) SpUtils.get(activity, "token", "");
        token = rcToken = (String) SpUtils.get(activity, "rc_token", "");
        // initView sends the details request, so every view is bound before the presenter can call
        // back.
        initView();
    }

    @Override
    public void callStoreDetailsSuccess(Map<String, String> bean) {
        if (bean != null) {
            contactText.setText(bean.get("store_contact"));
            phoneText.setText(bean.get("store_tel"));
            addressText.setText(bean.get("store_address"));
            latitude = bean.get("address_lat");
            longitude = bean.get("address_lng");
            telToCall = bean.get("tel_to_call");
            // The map is updated only when both coordinates are non-empty and the map view exists;
            // the strings are parsed as decimal degrees, e.g. "31.23" and "121.47".
            if (latitude != null && !latitude.equals("") && longitude != null && !longitude.equals("") && mapView != null) {
                myLocationData = new MyLocationData.Builder()
                        .direction(direction)
                        .latitude(Double.parseDouble(latitude))//纬度
                        .longitude(Double.parseDouble(longitude)).build();//经度
                // The store position goes into the map's my-location data; the device fix is kept
                // only in currentLocation and never written here.
                baiduMap.setMyLocationData(myLocationData);

                if (firstLocate) {
                    firstLocate = false;

                    //将地图缩放至某点
                    LatLng latlng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    MapStatus.Builder builder = new MapStatus.Builder();
                    //缩放及移动到某点
                    builder.target(latlng).zoom(18.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));//缩放
                }
            }
            // store_scene holds image URLs separated by commas; the scene row is shown only when
            // the string is non-empty.
            if (!bean.get("store_scene").equals("")) {
                sceneLayout.setVisibility(View.VISIBLE);
                RoundedCornersTransform transform = new RoundedCornersTransform(activity, AppUtils.dp2px(8));
                BaseRequestOptions<RequestOptions> options = new RequestOptions();
                options.transform(transform);
                // All four flags false, so every corner keeps the 8dp rounding.
                transform.setExceptCorner(false, false, false, false);
                // Example: "a.jpg,b.jpg" splits into two entries, so slots 1 and 2 load and slot 3
                // stays empty; slot 3 loads only when there are exactly three entries.
                String[] se = bean.get("store_scene").split(",");
                if (!bean.get("store_scene").equals("")) {
                    Glide.with(activity).load(se[0]).apply(options).into(sceneImage1);
                }
                if (se.length >= 2) {
                    Glide.with(activity).load(se[1]).apply(options).into(sceneImage2);
                }
                if (se.length == 3) {
                    Glide.with(activity).load(se[2]).apply(options).into(sceneImage3);
                }
                // Empty pieces between commas are not added to scenePictures.
                for (int i = 0; i < se.length; i++) {
                    if (!se[i].equals("")) {
                        scenePictures.add(se[i]);
                    }
                }
            }
            // is_vip is parsed as an integer; 1 unlocks call and chat.
            isVip = Integer.valueOf(bean.get("is_vip"));
            // JavaScript and DOM storage are enabled for the detail page.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            //自适应屏幕大小
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setTextZoom(100);

            webView.setWebChromeClient(new WebChromeClient());

            // The page is chosen only by collectorId, which initView sets before the details
            // request.
            webView.loadUrl("https://m.recycler.example/api/web/index.php/pay/get-store-detail-return?collector_id=" + collectorId);

            // Once the page finishes loading, the WebView is resized to its content height so the
            // outer ScrollView scrolls the whole page.
            webView.setWebViewClient(new WebViewClient() {
                // Not a WebViewClient callback; it is called only from onPageFinished below.
                public void onGetWebContentHeight() {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Measuring with UNSPECIFIED reports the full content height; writing
                            // it into the layout params makes the WebView as tall as its content.
                            webView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                            int height = webView.getMeasuredHeight();
                            ViewGroup.LayoutParams params = webView.getLayoutParams();
                            params.height = height;
                            webView.setLayoutParams(params);
                        }
                    });
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Waits one second after loading so the page has laid out before its height is
                    // measured.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onGetWebContentHeight();
                        }
                    }, 1000);
                }
            });
        }
    }

    /**
     * Binds views, starts the details request and location, and wires the click handlers; needs
     * the layout from onLazyLoad and a "collector_id" argument.
     */
    public void initView() {
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        webView = (WebView) findViewById(R.id.all_webview_vb);
        sceneImage1 = (ImageView) findViewById(R.id.item_list_image_1);
        sceneImage2 = (ImageView) findViewById(R.id.item_list_image_2);
        sceneImage3 = (ImageView) findViewById(R.id.item_list_image_3);
        sceneLayout = (LinearLayout) findViewById(R.id.item_list_image_ll);
        contactText = (TextView) findViewById(R.id.item_list_contact);
        addressText = (TextView) findViewById(R.id.item_list_address);
        phoneText = (TextView) findViewById(R.id.item_list_phone);
        callText = (TextView) findViewById(R.id.tv_main_call);//打电话
        chatText = (TextView) findViewById(R.id.tv_main_chat);//聊天
        navigationText = (TextView) findViewById(R.id.tv_main_navigation);//导航
        scrollView = (ScrollView) findViewById(R.id.page_scroll_view);
        // collectorId must be set before the request and before the callback builds the web page
        // address.
        collectorId = getArguments().getString("collector_id");
        presenter.getStoreDetails(token, collectorId);//获取店铺详情信息

        // Location starts alongside the details request; navigation needs both results.
        mLocation();


        chatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isVip holds whatever the last details response set; before any response it is 0.
                if (isVip == 1) {
                    // Records the contact with the presenter before opening chat; the phone
                    // handler makes the same call.
                    presenter.saveBrowseDetails(token, collectorId, "0", "3");
                    Intent intent = new Intent(activity, ChatDetailsActivity.class);
                    // The chat partner id is the collector id with the suffix "_1", e.g. "57_1".
                    intent.putExtra("second_userid", collectorId + "_" + 1);
                    startActivity(intent);
                } else {
                    toVip();
                }
            }
        });

        callText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isVip == 1) {
                    presenter.saveBrowseDetails(token, collectorId, "0", "3");
                    // ACTION_DIAL opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + telToCall));
                    startActivity(intent);
                } else {
                    toVip();
                }
            }
        });

        navigationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs both the store coordinates and a device fix; the store check runs first,
                // so with neither the coordinate message is shown.
                String endLatitude = latitude;
                String endLongitude = longitude;
                if (TextUtils.isEmpty(endLatitude) || TextUtils.isEmpty(endLongitude)) {
                    toast("经纬度有误，不能发起导航");
                } else if (currentLocation == null) {
                    toast("未定位到自身地址，不能发起导航");
                } else {
                    AppUtils.showMapNavi(activity, endLatitude, endLongitude, currentLocation, getActivity(), navigationView);
                }
            }
        });

        //触摸地图时禁止外层ScrollView拦截事件
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every touch action except lifting stops the ScrollView from taking the gesture,
                // so the map can be panned; ACTION_UP gives control back. Returning false leaves
                // the event to the map.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        sceneImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyPreviewActivity.openActivity(getActivity(), scenePictures, 0);
            }
        });
        sceneImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyPreviewActivity.openActivity(getActivity(), scenePictures, 1);
            }
        });
        sceneImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyPreviewActivity.openActivity(getActivity(), scenePictures, 2);
            }
        });  //百度地图 去掉logo
        // The MapView child at index 1 is hidden only when it is an ImageView or ZoomControls;
        // anything else is left visible.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //隐藏比例尺
        mapView.showScaleControl(false);
        //隐藏缩放控件
        mapView.showZoomControls(false);
    }


    /**
     * 百度定位
     */
    private void mLocation() {
        Log.e("tag", "----55555555555------------------------->");
        baiduMap.setMyLocationEnabled(false);//关闭我的位置显示
        // If creating the LocationClient throws, location is skipped and currentLocation stays
        // null, so navigation shows its message.
        try {
            locationClient = new LocationClient(activity);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The listener is registered before start so the first fix is delivered to it.
        locationClient.registerLocationListener(this);
        //声明LocationClientOption对象
        locationOption = new LocationClientOption();
        //打开GPS
        locationOption.setOpenGps(true);
//设置坐标系类型
        locationOption.setCoorType("bd09ll");
//设置扫描间隔，单位是毫秒
        locationOption.setScanSpan(40000);
//设置地址信息类型
        locationOption.setAddrType("all");
//将LocationClientOption对象传给LocationCLient对象
        locationClient.setLocOption(locationOption);
//启动定位
        locationClient.start();
    }


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Only non-null fixes replace currentLocation; with the 40-second scan span it is
        // refreshed periodically.
        if (bdLocation != null) {
            currentLocation = bdLocation;
            Log.e("tag", "-------yyyy---1--->" + bdLocation.getCity());
        }
    }

    @Override
    public void onDestroy() {
        // locationClient is null if creating it failed or initView never ran; the listener is
        // removed before the client stops.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
        super.onDestroy();
    }


    /**
     * Builds the membership dialog: cancel only dismisses it, the other button opens ToVipActivity
     * and then dismisses.
     */
    public void toVip() {
        new BaseDialog(activity, R.layout.base_dialog_is_vip_layout) {
            @Override
            protected void bindView(View view, Dialog dialog) {
                view.findViewById(R.id.tv_main_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_main_to_vip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(StoreDetailsFragment.this.activity, ToVipActivity.class);
                        StoreDetailsFragment.this.startActivity(intent);
                        dialog.dismiss();
                    }
                });
            }
        };
    }


}
