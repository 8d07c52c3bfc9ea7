/*
 * Shows one community post. The id from the intent drives a details request, and callSuccess fills
 * the text fields, a square image carousel, and a web page for the body, which is then resized to
 * its content height. Alongside this, a location client delivers periodic fixes that navigation
 * needs, and it is stopped in onDestroy. Chat and call are available only when is_vip is 1 and
 * otherwise go to toVip. Navigation needs the post's coordinates plus a current fix.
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
import com.lanritec.recycler.activity.presenter.CommunityPresenter;
import com.lanritec.recycler.activity.view.CommunityDetailsView;
import com.lanritec.recycler.activity.owner.ChatDetailsActivity;
import com.lanritec.recycler.activity.recovery.ToVipActivity;
import com.lanritec.recycler.entitys.CommunityData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.GlideImageLoader;
import com.lanritec.recycler.utils.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class CommunityDetailsActivity extends BaseActivity<CommunityPresenter> implements CommunityDetailsView, BDLocationListener {
    @BindView(R.id.community_banner)
    Banner communityBanner;
    @BindView(R.id.item_list_title)
    TextView itemListTitle;
    @BindView(R.id.item_list_contact)
    TextView itemListContact;
    @BindView(R.id.item_list_phone)
    TextView itemListPhone;
    @BindView(R.id.item_list_address)
    TextView itemListAddress;
    @BindView(R.id.item_list_content)
    WebView webView;


    /**
     * The post owner's id and type, joined as "id_type" for the chat screen.
     */
    private String userId = "", userType = "";
    private String token;
    private String rcToken;

    private List<String> imgList = new ArrayList<>();
    private String communityId = "";

    /**
     * A value of 1 unlocks chat and call, and any other value sends them to toVip. It starts at 0,
     * so taps made before the details arrive also go to toVip.
     */
    private Integer isVip = 0;
    /**
     * The post's coordinates as strings; they stay empty until callSuccess, which blocks
     * navigation.
     */
    private String latitude = "";
    private String longitude = "";
    private String phoneToCall = "";

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_community_details);
        token = (String) SpUtils.get(mActivity, "token", "");
        // token is reassigned here, so the details request sends the stored rc_token value.
        token = rcToken = (String) SpUtils.get(CommunityDetailsActivity.this, "rc_token", "");
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        String title = getIntent().getStringExtra("community_title");
        communityId = getIntent().getStringExtra("community_id");
        setTitle(CommunityDetailsActivity.this, "详细内容");

        presenter.getCommunityDetails(token, communityId);

        startLocation();
    }


    private LocationClient locationClient;
    private LocationClientOption locationOption;
    private BDLocation currentLocation;


    /*
       *开始定位
       * */
    private void startLocation() {
        Log.e("tag", "----55555555555------------------------->");
        //初始化定位
        try {
            // If the client cannot be created, the method returns without starting updates, so
            // currentLocation stays null and navigation only shows its toast.
            locationClient = new LocationClient(mActivity);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return;
        }

        // Registered before start so the fixes are delivered to onReceiveLocation.
        locationClient.registerLocationListener(this);
        locationOption = new LocationClientOption();
        locationOption.setOpenGps(true);
        locationOption.setCoorType("bd09ll");
        // Scan span is in milliseconds: a new fix every 40 seconds, each one replacing
        // currentLocation.
        locationOption.setScanSpan(40 * 1000);
        locationOption.setAddrType("all");
        locationClient.setLocOption(locationOption);
        locationClient.start();
    }

    @Override
    public CommunityPresenter initPresenter() {
        return new CommunityPresenter(this);
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    protected void onDestroy() {
        // Null when creation failed; otherwise the listener is removed and updates stop, so no
        // callbacks reach the destroyed screen.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
        super.onDestroy();
    }


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            currentLocation = bdLocation;
            Log.e("tag", "-------yyyy---1--->" + bdLocation.getCity());
        }
    }


    /**
     * 轮播图塞入相关数据
     */
    private void setupBanner(List<String> thisList) {
        //设置样式
        communityBanner.setBannerStyle(1);
        //设置图片加载器
        communityBanner.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        communityBanner.setImages(thisList);
        //设置轮播的动画效果
        communityBanner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        communityBanner.isAutoPlay(true);
        // 5000 ms between images.
        communityBanner.setDelayTime(5000);
        communityBanner.setIndicatorGravity(6);
        //设置点击监听事件
        communityBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        communityBanner.start();
    }

    @Override
    public void callSuccess(CommunityData model) {
        if (model != null) {
            userId = model.getUser_id();
            userType = model.getUser_type();

            itemListTitle.setText(model.getCommunity_title());
            itemListContact.setText(model.getCommunity_contact());
            itemListPhone.setText(model.getCommunity_tel());
            itemListAddress.setText(model.getCommunity_address());

            isVip = model.getIs_vip();
            latitude = model.getCommunity_address_lat();
            longitude = model.getCommunity_address_lng();
            phoneToCall = model.getTel_to_call();

            // The image field is comma-separated and empty pieces are dropped, so "a.jpg,,b.jpg"
            // yields two images.
            String[] imgs = model.getCommunity_img_all().split(",");
            List<String> imgList = new ArrayList<>();
            for (int ii = 0; ii < imgs.length; ii++) {
                if (!imgs[ii].equals("") && imgs[ii] != null) {
                    imgList.add(imgs[ii]);
                }
            }
            setupBanner(imgList);

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // density is pixels per dp, so dividing widthPixels by it and multiplying back gives
            // the screen width again: 1080 px at density 3 becomes 360, then 1080 px. The banner
            // becomes a square of that width.
            float scaledDensity = dm.density;
            float density = dm.widthPixels / scaledDensity;
            int gotWidth = (int) (density * scaledDensity);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(gotWidth, gotWidth);//两个参数分别代表宽度和高度
            communityBanner.setLayoutParams(params);

            // 允许 JavaScript 执行
            webView.getSettings().setJavaScriptEnabled(true);
            // 允许DomStorage的使用
            webView.getSettings().setDomStorageEnabled(true);
            //缩放至屏幕的大小
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //	自适应屏幕
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setTextZoom(100);
            webView.setWebChromeClient(new WebChromeClient());
            // The post body is rendered from a web page keyed by the post's id.
            webView.loadUrl("https://m.app.example/api/web/index.php/pay/get-community-detail-return?community_id=" + model.getCommunity_id());

            // Set after loadUrl. When a page finishes, the client waits one second, then measures
            // the content and resizes the view.
            webView.setWebViewClient(new WebViewClient() {
                public void onGetWebContentHeight() {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // 获取WebView内容高度
                            webView.measure(0, 0);
                            int height = webView.getMeasuredHeight();

                            // 按内容高度重新设置WebView的高度
                            ViewGroup.LayoutParams params = webView.getLayoutParams();
                            params.height = height;

                            webView.setLayoutParams(params);
                        }
                    });
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // 页面加载完成后延迟获取内容高度
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            onGetWebContentHeight();
                        }
                    }, 1000);
                }

            });
        }
    }

    @OnClick(R.id.item_list_chat)
    public void clickReChatDh() {
        if (isVip == 1) {
            Intent intent = new Intent(mActivity, ChatDetailsActivity.class);
            intent.putExtra("second_userid", userId + "_" + userType);
            startActivity(intent);
        } else {
            toVip();
        }
    }

    @OnClick(R.id.item_list_call)
    public void clickReCallDh() {
        if (isVip == 1) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneToCall);
            intent.setData(data);
            startActivity(intent);
        } else {
            toVip();
        }
    }

    @OnClick(R.id.tv_main_navigation)
    public void clickTvMainNavigation() {
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            if(currentLocation == null){
                toast("未定位到自身地址，不能发起导航");
            }else{
                AppUtils.showMapNavi(mActivity, latitude, longitude, currentLocation, this, this);
            }
        } else {
            toast("经纬度有误，不能发起导航");
        }
    }

    /**
     * 跳转VIP页面
     */
    public void toVip() {
        BaseDialog dialog = new BaseDialog(mActivity, R.layout.base_dialog_is_vip_layout) {

            @Override
            protected void bindView(View view, final Dialog dialog) {
                view.findViewById(R.id.tv_main_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.tv_main_to_vip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CommunityDetailsActivity.this.mActivity, ToVipActivity.class);
                        CommunityDetailsActivity.this.startActivity(intent);
                        dialog.dismiss();
                    }
                });
            }
        };
    }


}
