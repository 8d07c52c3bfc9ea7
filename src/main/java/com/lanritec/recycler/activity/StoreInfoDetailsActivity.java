/*
 * Shows one store information entry. onCreateActivity sets the layout and reads saved tokens.
 * initDataAsync sizes the action buttons, takes the entry id from the launching Intent, asks
 * StoreInfoPresenter for details and starts periodic location updates. The presenter answers
 * through callSuccess, which fills the text views, stores the owner id, coordinates and phone
 * number in fields, records a view, builds the image banner and loads the entry body into a
 * WebView that is resized after its page finishes. The click handlers read those stored fields, so
 * they depend on callSuccess having run; calling and chatting also need isVip to equal 1.
 */
package com.lanritec.recycler.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.StoreInfoPresenter;
import com.lanritec.recycler.activity.view.StoreInfoView;
import com.lanritec.recycler.activity.owner.ChatDetailsActivity;
import com.lanritec.recycler.activity.recovery.ToVipActivity;
import com.lanritec.recycler.entitys.StoreInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.GlideImageLoader;
import com.lanritec.recycler.utils.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoDetailsActivity extends BaseActivity<StoreInfoPresenter> implements StoreInfoView, BDLocationListener {
    @BindView(R.id.item_list_title)
    TextView itemListTitle;
    @BindView(R.id.item_list_contact)
    TextView itemListContact;
    @BindView(R.id.item_list_phone)
    TextView itemListPhone;
    @BindView(R.id.item_list_address)
    TextView itemListAddress;
    @BindView(R.id.item_info_number)
    LinearLayout itemInfoNumber;
    @BindView(R.id.item_list_price_ll)
    LinearLayout itemListPriceLl;
    @BindView(R.id.item_list_price)
    TextView itemListPrice;
    @BindView(R.id.item_list_price2_line)
    TextView itemListPrice2Line;
    @BindView(R.id.item_list_price2)
    TextView itemListPrice2;
    @BindView(R.id.item_browse_num)
    TextView item_browse_num;
    @BindView(R.id.item_click_num)
    TextView item_click_num;
    @BindView(R.id.item_consulting_num)
    TextView item_consulting_num;
    @BindView(R.id.item_list_content)
    WebView webView;
    @BindView(R.id.community_banner)
    Banner communityBanner;
    private List<String> imgs = new ArrayList<>();
    @BindView(R.id.tv_main_call)
    TextView tvMainCall;
    @BindView(R.id.tv_main_chat)
    TextView tvMainChat;
    @BindView(R.id.tv_main_navigation)
    TextView tvMainNavigation;
    @BindView(R.id.tv_main_to_store)
    TextView tvMainToStore;
    /**
     * Owner id copied from the response in callSuccess; sent with every view record, passed to
     * chat with a "_1" suffix and to StoreDetailsActivity as collector_id.
     */
    private String userId = "";
    /**
     * Entry id from the launching Intent's "id" extra; stays empty until initDataAsync reads it.
     */
    private String id = "";
    /**
     * Copied from the response; only the value 1 unlocks calling and chatting, and any other
     * value, including the initial 0, goes to toVip instead.
     */
    private Integer isVip = 0;
    private String userToken, rcToken;
    private String itemTypeId = "";
    /**
     * Destination coordinates as strings from the response; navigation refuses to start while
     * either is null or empty, which TextUtils.isEmpty checks together.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Latest non-null fix from onReceiveLocation; it is null until the first fix arrives, and
     * navigation is blocked until then.
     */
    private BDLocation currentLocation;
    /**
     * Number dialled by the call button, taken from tel_to_call rather than the info_tel shown on
     * screen.
     */
    private String telToCall = "";
    private LocationClientOption locationOption;
    private LocationClient locationClient;

    /**
     * Creates the location client, registers this activity as its listener and starts requests
     * with GPS on, bd09ll coordinates, a 40000 ms interval and full address data. If the
     * constructor throws, the method returns with no client, so currentLocation stays null and
     * onDestroy has nothing to stop.
     */
    private void startLocation() {
        Log.e("tag", "----55555555555------------------------->");
        try {
            locationClient = new LocationClient(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        //注册监听函数
        locationClient.registerLocationListener(this);

        locationOption = new LocationClientOption();

        locationOption.setOpenGps(true);//开启GPS
        locationOption.setCoorType("bd09ll");//设置返回的定位结果坐标系
        locationOption.setScanSpan(40000);//设置发起定位请求的间隔，单位ms
        locationOption.setAddrType("all");

        locationClient.setLocOption(locationOption);
        locationClient.start();
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_community_details);
        userToken = (String) SpUtils.get(mActivity, "token", "");
        // the token read above is replaced by the rc_token value
        userToken = rcToken = (String) SpUtils.get(this, "rc_token", "");
    }

    /**
     * Receives the presenter's response; a null response leaves every view and field unchanged.
     */
    @Override
    public void callSuccess(StoreInfoData data) {
        if (null != data) {
            userId = data.getUser_id();
            itemListTitle.setText(data.getInfo_title());
            itemListContact.setText(data.getInfo_contact());
            itemListPhone.setText(data.getInfo_tel());
            itemListAddress.setText(data.getInfo_address());
            isVip = data.getIs_vip();
            item_browse_num.setText(data.getBrowse_num());
            item_click_num.setText(data.getClick_num());
            item_consulting_num.setText(data.getConsulting_num());
            itemListPrice.setText("¥ " + data.getInfo_price());
            String info_price2 = data.getInfo_price2();
            // A null second price is treated as empty, which hides both the second price and its
            // line view; a non-empty one only sets the text and keeps the layout's visibility.
            if (null == info_price2) {
                info_price2 = "";
            }
            if (info_price2.equals("")) {
                itemListPrice2Line.setVisibility(View.GONE);
                itemListPrice2.setVisibility(View.GONE);
            } else {
                itemListPrice2.setText("¥ " + data.getInfo_price2());
            }
            itemTypeId = data.getType_id();
            latitude = data.getAddress_lat();
            longitude = data.getAddress_lng();
            telToCall = data.getTel_to_call();
            // Records a view of type "2" as soon as details arrive, using the token, the owner id
            // and the Intent id.
            presenter.saveBrowseDetails(userToken, userId, id, "2");

            //先拿到全部的图片地址，在一个一个加入到列表中去
            String info_img_all = data.getInfo_img_all();
            // The image field is a comma-separated list, and empty pieces are dropped, so
            // "a.jpg,,b.jpg" yields [a.jpg, b.jpg] for the banner.
            String[] split = info_img_all.split(",");
            List<String> imgStrs = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                if (!split[i].equals("")) {
                    if (null != split[i]) {
                        imgStrs.add(split[i]);
                    }
                }
            }
            initBanner(imgStrs);
            // The price block is made visible only for type "1"; any other type keeps the
            // visibility set in the layout.
            if (data.getType_id().equals("1")) {
                itemListPriceLl.setVisibility(View.VISIBLE);
            }

            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Dividing by density and multiplying back returns the pixel width, for example 1080 /
            // 3.0 * 3.0 = 1080, so this value is the screen width and not a separate height.
            int height = (int) (width / density * density);
            // square banner as wide as the screen
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(height, height);
            communityBanner.setLayoutParams(layoutParams);

            // JavaScript and DOM storage are enabled for the page. A wide viewport plus overview
            // mode fits the page to the view width, and a text zoom of 100 keeps page text at its
            // own size whatever the system font scale.
            WebSettings setting = webView.getSettings();
            setting.setJavaScriptEnabled(true);                             // 设置能够解析Javascript
            setting.setDomStorageEnabled(true);
            setting.setUseWideViewPort(true);
            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
            setting.setLoadWithOverviewMode(true);//自适应屏幕
            setting.setTextZoom(100);//按比例缩放
            webView.setWebChromeClient(new WebChromeClient());
            // The page is addressed by the id from the response, not by the id taken from the
            // Intent.
            webView.loadUrl("https://m.shop.example/api/web/index.php/pay/get-store-info-detail-return?id=" + data.getId());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Measuring is deferred 1000 ms after the page reports finished, giving
                    // content laid out after that callback a chance to count toward the height.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onGetWebContentHeight();
                        }
                    }, 1000);
                }

                public void onGetWebContentHeight() {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // measure(0, 0) passes UNSPECIFIED specs, so the WebView reports its
                            // full content height. Writing that height into its layout params
                            // makes the view grow to the whole page instead of scrolling inside
                            // itself.
                            webView.measure(0, 0);
                            int measuredHeight = webView.getMeasuredHeight();
                            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                            layoutParams.height = measuredHeight;
                            webView.setLayoutParams(layoutParams);
                        }
                    });
                }
            });
        }
    }

    /**
     * Sets up the banner for the given image URLs with centred circle indicators, Glide loading
     * and 5000 ms auto-play, then starts it; callSuccess calls it once per response.
     */
    private void initBanner(List<String> imgStrs) {
        //设置banner样式
        communityBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        communityBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        communityBanner.setImages(imgStrs);
        //设置banner动画效果
        communityBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        communityBanner.isAutoPlay(true);
        //设置轮播时间
        communityBanner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        communityBanner.setIndicatorGravity(BannerConfig.CENTER);
        //设置点击事件
        communityBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //banner设置方法全部调用完毕时最后调用
        communityBanner.start();
    }

    @Override
    public void netWorkConnected() {

    }

    /**
     * For a VIP, records an action of type "3" and opens the dialler prefilled with telToCall;
     * ACTION_DIAL only fills in the number and does not place the call. Anyone else goes to toVip.
     */
    @OnClick(R.id.tv_main_call)
    public void clickReCallDh() {
        if (isVip == 1) {
            presenter.saveBrowseDetails(userToken, userId, id, "3");
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + telToCall);
            intent.setData(data);
            startActivity(intent);
        } else {
            toVip();
        }
    }

    /**
     * For a VIP, records an action of type "3" and opens ChatDetailsActivity with second_userid
     * set to the owner id plus "_1", for example "42" becomes "42_1"; anyone else goes to toVip.
     */
    @OnClick(R.id.tv_main_chat)
    public void clickReChatDh() {
        if (isVip == 1) {
            presenter.saveBrowseDetails(userToken, userId, id, "3");
            Intent intent = new Intent(mActivity, ChatDetailsActivity.class);
            intent.putExtra("second_userid", userId + "_1");
            startActivity(intent);
        } else {
            toVip();
        }
    }

    /**
     * Needs both destination coordinates from the response and a current location fix before
     * passing them to AppUtils.showMapNavi. Before callSuccess runs, both coordinates are empty,
     * so the coordinate error toast is shown.
     */
    @OnClick(R.id.tv_main_navigation)
    public void clickTvMainNavigation() {
        String endLat = this.latitude;
        String endLng = this.longitude;
        if (!TextUtils.isEmpty(endLat) && !TextUtils.isEmpty(endLng)) {
            if (currentLocation == null) {
                toast("未定位到自身地址，不能发起导航");
            } else {
                AppUtils.showMapNavi(mActivity, endLat, endLng, currentLocation, this, this);
            }
        } else {
            toast("经纬度有误，不能发起导航");
        }
    }

    /**
     * Opens the owner's store page; before callSuccess runs, both extras are empty strings.
     */
    @OnClick(R.id.tv_main_to_store)
    public void clickTvMainToStore() {
        Intent intent = new Intent(mActivity, StoreDetailsActivity.class);
        intent.putExtra("collector_id", userId);
        intent.putExtra("item_id", itemTypeId);
        startActivity(intent);
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        float density = outMetrics.density;

        itemInfoNumber.setVisibility(View.VISIBLE);
        tvMainToStore.setVisibility(View.VISIBLE);

        // Buttons are 70 by 32 dp converted to pixels, for example 210 by 96 px at density 3.0.
        // The call button has no margin, while chat and navigation get an 8 dp left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (70 * density), (int) (32 * density));
        params.setMargins(0, (int) (0 * density), 0, 0);
        tvMainCall.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (70 * density), (int) (32 * density));
        params2.setMargins((int) (8 * density), 0, 0, 0);
        tvMainChat.setLayoutParams(params2);
        // Chat and navigation share the same params object, so a later change to params2 affects
        // both views.
        tvMainNavigation.setLayoutParams(params2);

        String itemTitle = getIntent().getStringExtra("info_title");
        // The id has to be read before getStoreInfoDetails, because that request and all later
        // view records use it.
        id = getIntent().getStringExtra("id");
        setTitle(this, "详细内容");
        presenter.getStoreInfoDetails(userToken, id);

        // Location starts after the details request is sent, and navigation stays blocked until
        // the first fix arrives.
        startLocation();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            currentLocation = location;
            Log.e("tag", "-------yyyy---1--->" + location.getCity());
        }
    }

    @Override
    public StoreInfoPresenter initPresenter() {
        return new StoreInfoPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // The client is null if startLocation's constructor threw. Otherwise the listener is
        // removed and the client stopped, so no further fixes reach a destroyed activity.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Builds the prompt from base_dialog_is_vip_layout. Cancel dismisses it, and the other button
     * opens ToVipActivity and then dismisses it.
     */
    public void toVip() {
        BaseDialog dialog = new BaseDialog(mActivity, R.layout.base_dialog_is_vip_layout) {
            @Override
            protected void bindView(View v, final Dialog dialog) {
                v.findViewById(R.id.tv_main_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                v.findViewById(R.id.tv_main_to_vip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(StoreInfoDetailsActivity.this.mActivity, ToVipActivity.class);
                        StoreInfoDetailsActivity.this.startActivity(intent);
                        dialog.dismiss();
                    }
                });
            }
        };
    }
}
