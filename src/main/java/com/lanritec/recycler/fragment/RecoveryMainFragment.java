/*
 * Runs the collector's home screen: a map of the collector's position, a tab of new orders to
 * accept, a tab of the collector's own orders, a side drawer of account actions and a panel of
 * nearby recycling sites. onLazyLoad and initView read the stored token, register a broadcast
 * receiver and ask the presenter for data. Presenter replies come back through the RecoveryView
 * callbacks (callBack, callNewOrderInfo, callOrderInfo, callAllOrderSuccess, callSiteList and
 * others), which update shared state such as userArr, currentOrder, siteList and currentLocation
 * and redraw the map. The location client starts only after the first user-info reply, and a
 * Handler polls the current receipt while the collector is accepting orders. Most drawer actions
 * re-read the token from preferences and check accountStatus and accountState before opening
 * another screen.
 */
package com.lanritec.recycler.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanritec.recycler.JpushReceiver.JpushAction;
import com.lanritec.recycler.JpushReceiver.JpushManager;
import com.lanritec.recycler.MyApplication;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.AllWebViewActivity;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.IntegralActivity;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.activity.MainActivity;
import com.lanritec.recycler.activity.MobileNumberActivity;
import com.lanritec.recycler.activity.MyWalletActivity;
import com.lanritec.recycler.activity.presenter.RecoveryOrderPresenter;
import com.lanritec.recycler.activity.view.BaseView;
import com.lanritec.recycler.activity.view.RecoveryView;
import com.lanritec.recycler.activity.owner.ChatDetailsActivity;
import com.lanritec.recycler.activity.owner.HSPriceActivity;
import com.lanritec.recycler.activity.recovery.DepositActivity;
import com.lanritec.recycler.activity.recovery.MemberExamine2Activity;
import com.lanritec.recycler.activity.recovery.MemberExamineActivity;
import com.lanritec.recycler.activity.recovery.MyEvaluationActivity;
import com.lanritec.recycler.activity.recovery.MyOrderActivity;
import com.lanritec.recycler.activity.recovery.OrderPayActivity;
import com.lanritec.recycler.activity.recovery.ReInfoActivity;
import com.lanritec.recycler.adapter.ReceiptImageAdapter;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.entitys.OrderInfoData;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppActivityStack;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.fragment.VehicleMapFragment.CircleTransform;
import com.lanritec.recycler.utils.EncryptUtils;
import com.lanritec.recycler.utils.ImageLoader2;
import com.lanritec.recycler.utils.LocationHelper;
import com.lanritec.recycler.utils.LogUtils;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;
import com.lanritec.recycler.utils.SpannableUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Implements RecoveryView to receive presenter results, BDLocationListener to receive fixes from
 * the client built in mLocation, and OnRefreshListener for both pull-to-refresh layouts; onRefresh
 * tells the two layouts apart by currentTab, not by the layout passed in.
 */
public class RecoveryMainFragment extends BaseLazyFragment<RecoveryOrderPresenter>
        implements RecoveryView, BDLocationListener, OnRefreshListener {

    /**
     * Broadcast action that makes actionReceiver show the notice banner and re-request the current
     * receipt; initView registers it alongside MainActivity.KILL_ACTION.
     */
    public static String rcUpdateAction = "com.lanritec.recycler.activity.rc_update";

    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    /**
     * Not bound by annotation; initView looks it up from left_ll and hides it.
     */
    LinearLayout leftLayout;

    @BindView(R.id.base_title_right_tv)
    TextView baseTitleRightTv;
    @BindView(R.id.re_main_title_left)
    LinearLayout reMainTitleLeft;
    @BindView(R.id.re_main_baidu_map)
    MapView reMainBaiduMap;

    @BindView(R.id.re_main_notify_tv)
    TextView reMainNotifyTv;
    @BindView(R.id.re_main_notify_close)
    ImageView reMainNotifyClose;
    @BindView(R.id.re_main_notify_rl)
    RelativeLayout reMainNotifyRl;

    @BindView(R.id.re_main_jd_btn)
    TextView reMainJdBtn;//提交按纽
    @BindView(R.id.re_main_ckjg_tv)
    TextView reMainCkjgTv;//状态显示
    @BindView(R.id.re_main_place_order_rl)
    RelativeLayout reMainPlaceOrderRl;//抢单显示布局
    @BindView(R.id.re_main_bottom_ll)
    LinearLayout reMainBottomLl;//全部显示布局

    @BindView(R.id.re_main_body_rl)
    RelativeLayout reMainBodyRl;
    @BindView(R.id.re_main_left_head)
    ImageView reMainLeftHead;//个人中心头像
    @BindView(R.id.re_main_left_nick)
    TextView reMainLeftNick;//个人中心昵称
    @BindView(R.id.re_main_left_state)
    TextView reMainLeftState;//个人中心审查状态
    @BindView(R.id.re_main_phone_ll)
    LinearLayout reMainPhoneLl;//个人中心联系电话布局
    @BindView(R.id.re_main_order_ll)
    LinearLayout reMainOrderLl;//个人中心订单布局
    @BindView(R.id.re_main_yajin_ll)
    LinearLayout reMainYajinLl;//个人中心押金布局
    @BindView(R.id.re_main_help_ll)
    LinearLayout reMainHelpLl;//个人中心帮助布局
    @BindView(R.id.re_main_about_ll)
    LinearLayout reMainAboutLl;//个人中心关于布局
    @BindView(R.id.re_main_qh_ll)
    LinearLayout reMainQhLl;//个人中心切换布局
    @BindView(R.id.re_main_logout_ll)
    LinearLayout reMainLogoutLl;//个人中心退出布局
    @BindView(R.id.re_main_left_ll)
    LinearLayout reMainLeftLl;//个人中心点击布局
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;//侧滑布局

    @BindView(R.id.re_main_arrow)
    ImageView reMainArrow;//底部用于开关的箭头
    @BindView(R.id.main_hsy_head)
    ImageView mainHsyHead;//物主头像
    @BindView(R.id.re_main_owner_name)
    TextView reMainOwnerName;//订单
    @BindView(R.id.re_main_owner_km)
    TextView reMainOwnerKm;//订单物主距离
    @BindView(R.id.re_main_lxr_name)
    TextView ReMainLxrName;//联系人姓名
    @BindView(R.id.re_main_owner_address)
    TextView reMainOwnerAddress;//详细地址
    @BindView(R.id.re_main_owner_mobile)
    TextView reMainOwnerMobile;//联系号码
    @BindView(R.id.re_main_dl_body)
    LinearLayout reMainDlBody;//订单详情整体布局
    @BindView(R.id.re_main_call)
    LinearLayout reMainCall;//联系按钮
    @BindView(R.id.re_main_navigation)
    LinearLayout reMainNavigation;//导航按钮
    @BindView(R.id.re_main_kg)
    TextView reMainKg;//显示公斤数
    @BindView(R.id.re_main_remark)
    TextView reMainRemark;//备注
    @BindView(R.id.re_main_dl_bottom)
    LinearLayout reMainDlBottom;//表单时的侧滑页
    @BindView(R.id.re_main_nick_ll)
    LinearLayout reMainNickLl;//侧滑页昵称排版
    @BindView(R.id.re_title_left)
    ImageView reTitleLeft;//头像
    @BindView(R.id.re_main_pay_bottom_ll)
    LinearLayout reMainPayBottomLl;//底部支付展示

    @BindView(R.id.rc_navigation_ll)
    LinearLayout rcNavigationLl;//导航布局
    @BindView(R.id.re_main_cancel_btn)
    LinearLayout reMainCancelBtn;//取消按钮
    @BindView(R.id.re_main_pay_btn)
    TextView reMainPayBtn;//支付按钮
    @BindView(R.id.rc_pay_ll)
    LinearLayout rcPayLl;//支付按钮整体布局

    @BindView(R.id.re_main_site_top_ll)
    LinearLayout reMainSiteTopLl;
    @BindView(R.id.re_main_site_name)
    TextView reMainSiteName;
    @BindView(R.id.re_main_site_ll)
    LinearLayout reMainSiteLl;
    @BindView(R.id.re_main_site_arrow)
    ImageView reMainSiteArrow;
    @BindView(R.id.re_main_site_body)
    LinearLayout reMainSiteBody;
    @BindView(R.id.re_main_site_img)
    ImageView reMainSiteImg;
    @BindView(R.id.re_main_site_name_tv)
    TextView reMainSiteNameTv;
    @BindView(R.id.re_main_site_km_tv)
    TextView reMainSiteKmTv;
    @BindView(R.id.re_main_site_type_tv)
    TextView reMainSiteTypeTv;
    @BindView(R.id.re_main_site_address_tv)
    TextView reMainSiteAddressTv;
    @BindView(R.id.re_main_call_site_ll)
    LinearLayout reMainCallSiteLl;
    @BindView(R.id.re_main_site_dh)
    LinearLayout reMainSiteDh;
    @BindView(R.id.re_main_site_back)
    TextView reMainSiteBack;
    @BindView(R.id.re_main_btn_group)
    LinearLayout reMainBtnGroup;
    @BindView(R.id.re_main_left_state_iv)
    ImageView reMainLeftStateIv;
    @BindView(R.id.new_order_select)
    LinearLayout newOrderSelect;
    @BindView(R.id.tab_select_one)
    LinearLayout tabSelectOne;
    @BindView(R.id.tab_select_one_sel)
    LinearLayout tabSelectOneSel;
    @BindView(R.id.tab_select_one_text)
    TextView tabSelectOneText;
    @BindView(R.id.tab_select_two)
    LinearLayout tabSelectTwo;
    @BindView(R.id.tab_select_two_sel)
    LinearLayout tabSelectTwoSel;
    @BindView(R.id.tab_select_two_text)
    TextView tabSelectTwoText;
    /**
     * Last bubble shown over the collector marker; showLocationMarker asks the map to hide its
     * info window only once one has been created here.
     */
    InfoWindow infoWindow;//气泡弹窗 针对百度地图
    /**
     * Order the collector is working on. callOrderInfo sets it and sets it back to null when the
     * reply holds no order. refreshMapLocation chooses between order drawing and site drawing on
     * it, and the order click handlers toast an error while it is null.
     */
    private OrderInfoData currentOrder;//当前订单信息
    /**
     * Static handle set to the newest fragment in onLazyLoad.
     */
    public static RecoveryMainFragment instance;
    /**
     * Compared in onKeyDown against the current time with a 2000 ms window.
     */
    private long lastBackTime;

    /**
     * Stored login token; many handlers re-read it from the "rc_token" preference before use, so a
     * token removed elsewhere is noticed on the next tap.
     */
    private String token;
    /**
     * Becomes true once the collector opens a review-status screen from the order button; after
     * that callBack stops launching the review screens on each user-info refresh.
     */
    private boolean examineShown = false;
    /**
     * 1 when collector_approval_status is "0", "1" or "3", otherwise 0; while it is 1 the drawer
     * actions refuse with the not-approved toast.
     */
    private int accountStatus = 0;
    private ConfigData configData;
    UserInfoData userInfo;
    /**
     * Raw collector profile map from the last callBack; keys such as collector_type,
     * collector_receipt_status and collector_approval_status drive most of this screen.
     */
    private Map<String, String> userArr;
    protected MyApplication myApplication;
    /**
     * Cached site types for the type picker; once non-empty, later taps open the picker from it
     * instead of querying again.
     */
    List<Map<String, String>> siteTypes = new ArrayList<>();
    /**
     * Sites drawn on the map. refreshMapLocation redraws them on each fix while non-empty;
     * clickSiteBack and callOrderInfo clear it to leave site mode.
     */
    List<Map<String, String>> siteList = new ArrayList<>();
    @BindView(R.id.order_receiving_hall)
    RelativeLayout orderReceivingHall;//接单大厅布局
    @BindView(R.id.my_order)
    RelativeLayout myOrder;//我的订单布局
    /**
     * -1 means no type has been picked; passed to showSiteTypeDialog and updated by
     * selectSiteType.
     */
    private int selectedSiteTypeIndex = -1;
    /**
     * Coordinates as strings, empty until the LocationHelper callback in initView fills them;
     * every getReceiptNew and getAllOrder call sends them as they stand, empty or not.
     */
    private String longitude = "";
    private String latitude = "";
    SmartRefreshLayout newOrderRefresh;//接单大厅的下拉刷新
    RelativeLayout orderReceivingLayout;//我的订单父布局
    SmartRefreshLayout myOrderRefresh;//我的订单的下拉刷新
    RecyclerView myOrderList;//我的订单列表
    /**
     * "1" for the order hall, "2" for my orders; both adapters read it in convert to choose a
     * card's button row, and onRefresh reads it to choose which list to reload.
     */
    private String currentTab = "1";
    private ReceiptListAdapter receiptListAdapter;
    private OrderListAdapter orderListAdapter;

    /**
     * Point of the last collector marker drawn; clickSiteBack recentres the map on it.
     */
    private LatLng currentLatLng;
    protected AppActivityStack activityStack = AppActivityStack.getInstance();
    /**
     * This fragment as a BaseView, passed to AppUtils.showMapNavi from every navigation button.
     */
    private BaseView navigationListener = this;

    /**
     * The type argument is not read; each call returns a new fragment with no arguments.
     */
    public static Fragment newInstance(String type) {
        return new RecoveryMainFragment();
    }

    @Override
    public RecoveryOrderPresenter initPresenter() {
        return new RecoveryOrderPresenter(this);
    }


    /**
     * Runs when the fragment is first shown: inflates the layout, loads the cached ConfigData and
     * the stored token, and records the second login type. If a mobile number is stored it resumes
     * push and binds that number as the push alias ten seconds later. initView runs last, after
     * the token has been read, because it branches on that token.
     */
    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recovery_main);
        instance = this;
        // The host activity joins the shared stack, so killAllActivity in onKeyDown and
        // actionReceiver also closes it.
        activityStack.addActivity(getActivity());
        myApplication = (MyApplication) (getActivity().getApplication());
        configData = (ConfigData) AppUtils.load(AppUtils.configPath(getContext()));
        token = (String) SpUtils.get(activity, "rc_token", "");
        String mobile = (String) SpUtils.get(getContext(), "c_mobile", "");
        // Marks this role as the active login type; clickQH and clickLogout set it back to
        // LOGIN_TYPE_FIRST.
        SpUtils.put(activity, "loginType", LoginConstants.LOGIN_TYPE_SECOND);

        if (!TextUtils.isEmpty(mobile)) {
            JPushInterface.resumePush(getApplicationContext());
            LogUtils.e("tag", JPushInterface.isPushStopped(getApplicationContext()) + "-----------------回收员别名--->" + mobile);
            // The alias bind waits 10000 ms on a new main-thread Handler; the mobile captured here
            // is the one read at load time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindJpushAlias(mobile);
                }
            }, 10000);
        }
        initView();
    }

    /**
     * Builds an alias action with action code 2 and the alias flag on for the given mobile, and
     * hands it to JpushManager with the shared sequence after incrementing it, so each request
     * carries a number one higher than the previous one.
     */
    private void bindJpushAlias(String mobile) {
        JpushAction jAction = new JpushAction();
        jAction.setAction(2);
        JpushManager.sequence++;
        jAction.setAlias(mobile);
        jAction.setAliasAction(true);
        JpushManager.getInstance().handleAction(getApplicationContext(), JpushManager.sequence, jAction);
    }


    /**
     * Looks every view up by id into the same fields the annotations name, wires both refresh
     * layouts to this fragment, registers actionReceiver and checks GPS. It then shows a wait
     * dialog and either sends a user with no token to login, finishing the host activity, or
     * fetches a location whose callback requests the new-order list.
     */
    public void initView() {

        baseTitleTv = findViewById(R.id.base_title_tv);
        reMainTitleLeft = findViewById(R.id.re_main_title_left);//打开侧滑
        baseTitleRightTv = findViewById(R.id.base_title_right_tv);
        reMainBaiduMap = findViewById(R.id.re_main_baidu_map);
        reMainNotifyTv = findViewById(R.id.re_main_notify_tv);//模拟通知显示字
        reMainNotifyClose = findViewById(R.id.re_main_notify_close);//通知叉叉关闭
        reMainNotifyRl = findViewById(R.id.re_main_notify_rl);//通知显示区域
        reMainJdBtn = findViewById(R.id.re_main_jd_btn);//提交按钮
        reMainCkjgTv = findViewById(R.id.re_main_ckjg_tv);//进度左侧显示信息
        reMainPlaceOrderRl = findViewById(R.id.re_main_place_order_rl);
        reMainBottomLl = findViewById(R.id.re_main_bottom_ll);
        reMainBodyRl = findViewById(R.id.re_main_body_rl);
        reMainLeftHead = findViewById(R.id.re_main_left_head);
        reMainLeftNick = findViewById(R.id.re_main_left_nick);
        reMainLeftState = findViewById(R.id.re_main_left_state);
        reMainPhoneLl = findViewById(R.id.re_main_phone_ll);
        reMainOrderLl = findViewById(R.id.re_main_order_ll);
        reMainYajinLl = findViewById(R.id.re_main_yajin_ll);
        reMainHelpLl = findViewById(R.id.re_main_help_ll);
        reMainAboutLl = findViewById(R.id.re_main_about_ll);
        reMainQhLl = findViewById(R.id.re_main_qh_ll);
        reMainLogoutLl = findViewById(R.id.re_main_logout_ll);
        reMainLeftLl = findViewById(R.id.re_main_left_ll);
        drawerLayout = findViewById(R.id.drawer_layout);
        reMainArrow = findViewById(R.id.re_main_arrow);
        mainHsyHead = findViewById(R.id.main_hsy_head);
        reMainOwnerName = findViewById(R.id.re_main_owner_name);
        reMainOwnerKm = findViewById(R.id.re_main_owner_km);
        reMainOwnerAddress = findViewById(R.id.re_main_owner_address);
        reMainOwnerMobile = findViewById(R.id.re_main_owner_mobile);
        reMainDlBody = findViewById(R.id.re_main_dl_body);
        reMainCall = findViewById(R.id.re_main_call);
        reMainNavigation = findViewById(R.id.re_main_navigation);
        reMainKg = findViewById(R.id.re_main_kg);
        reMainRemark = findViewById(R.id.re_main_remark);
        reMainDlBottom = findViewById(R.id.re_main_dl_bottom);
        reMainNickLl = findViewById(R.id.re_main_nick_ll);
        reTitleLeft = findViewById(R.id.re_title_left);//页面左侧显示头像
        reMainPayBottomLl = findViewById(R.id.re_main_pay_bottom_ll);
        rcNavigationLl = findViewById(R.id.rc_navigation_ll);
        reMainCancelBtn = findViewById(R.id.re_main_cancel_btn);
        reMainPayBtn = findViewById(R.id.re_main_pay_btn);
        rcPayLl = findViewById(R.id.rc_pay_ll);
        reMainSiteTopLl = findViewById(R.id.re_main_site_top_ll);
        reMainSiteName = findViewById(R.id.re_main_site_name);
        reMainSiteLl = findViewById(R.id.re_main_site_ll);
        reMainSiteArrow = findViewById(R.id.re_main_site_arrow);
        reMainSiteBody = findViewById(R.id.re_main_site_body);
        reMainSiteImg = findViewById(R.id.re_main_site_img);
        reMainSiteNameTv = findViewById(R.id.re_main_site_name_tv);
        reMainSiteKmTv = findViewById(R.id.re_main_site_km_tv);
        reMainSiteTypeTv = findViewById(R.id.re_main_site_type_tv);
        reMainSiteAddressTv = findViewById(R.id.re_main_site_address_tv);
        reMainCallSiteLl = findViewById(R.id.re_main_call_site_ll);
        reMainSiteDh = findViewById(R.id.re_main_site_dh);
        reMainSiteBack = findViewById(R.id.re_main_site_back);
        reMainBtnGroup = findViewById(R.id.re_main_btn_group);
        ReMainLxrName = findViewById(R.id.re_main_lxr_name);
        reMainLeftStateIv = findViewById(R.id.re_main_left_state_iv);
        newOrderSelect = findViewById(R.id.new_order_select);
        tabSelectOne = findViewById(R.id.tab_select_one);
        tabSelectOneSel = findViewById(R.id.tab_select_one_sel);
        tabSelectOneText = findViewById(R.id.tab_select_one_text);
        tabSelectTwo = findViewById(R.id.tab_select_two);
        tabSelectTwoSel = findViewById(R.id.tab_select_two_sel);
        tabSelectTwoText = findViewById(R.id.tab_select_two_text);
        orderReceivingHall = findViewById(R.id.order_receiving_hall);
        myOrder = findViewById(R.id.my_order);
        leftLayout = findViewById(R.id.left_ll);
        newOrderRefresh = findViewById(R.id.new_order_content_refresh);
        orderReceivingLayout = findViewById(R.id.my_order_receiving);
        myOrderRefresh = findViewById(R.id.my_order_receiving_content_refresh);
        myOrderList = findViewById(R.id.my_order_receiving_content_tv);
        // Over-scroll bounce is off on both layouts; both report to onRefresh.
        newOrderRefresh.setEnableOverScrollBounce(false);
        newOrderRefresh.setOnRefreshListener(this);
        myOrderRefresh.setEnableOverScrollBounce(false);
        myOrderRefresh.setOnRefreshListener(this);


        baseTitleTv.setText(getString(R.string.text_wyjd));
        leftLayout.setVisibility(View.GONE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MainActivity.KILL_ACTION);
        intentFilter.addAction(rcUpdateAction);
        // Registered as not exported, so broadcasts from other apps for these actions are not
        // delivered; onDestroy unregisters it from the same activity.
        ContextCompat.registerReceiver(getActivity(), actionReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);//广播注册

        // When AppUtils.isOPen reports GPS off, the presenter shows its GPS dialog;
        // onActivityResult restarts location for request code 10000 once GPS reports on.
        if (!AppUtils.isOPen(activity)) {
            presenter.showOpenGpsDialog(activity);//检查GPS是否开启
        }

        // Without a token the location client starts at once; with one, mLocation first runs from
        // callBack after the first user-info reply.
        if (TextUtils.isEmpty(token)) {
            mLocation();
        }

        reMainArrow = findViewById(R.id.re_main_arrow);
        reMainBaiduMap = findViewById(R.id.re_main_baidu_map);
        // Tag 1 means the order detail panel is expanded; clickArrow switches between 1 and 2 and
        // casts the tag to int, so it must hold an Integer.
        reMainArrow.setTag(1);
        JPushInterface.resumePush(getContext());

        // The map object is needed by every drawing method, so it must be read before any fix or
        // presenter reply arrives.
        baiduMap = reMainBaiduMap.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        presenter.showWaitDialog(activity);
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            activity.finish();
        } else {
            // This three-argument LocationHelper is created and not kept; the callback form below
            // is the one whose result feeds the order request.
            new LocationHelper(activity, true, token);
            new LocationHelper(activity, new LocationHelper.LocationCallback() {
                @Override
                public void locationResult(BDLocation amapLocation) {
                    // A null fix toasts a location failure and hides progress; otherwise the
                    // coordinates are kept as strings and the new-order list is requested with an
                    // empty second argument, the same form the tab and pull-to-refresh use.
                    if (amapLocation == null) {
                        toast("获取定位失败");
                        hideProgress();
                    } else {
                        longitude =amapLocation.getLongitude() + "";
                        latitude =amapLocation.getLatitude() + "";
                        presenter.getReceiptNew(token,"", longitude, latitude);
                    }
                }
            });
        }
    }

    /**
     * Wires the two tab headers and the title's right text. Tab one sets currentTab to "1", shows
     * the hall, swaps the selected and unselected drawables and text colours, and reloads new
     * orders behind a wait dialog; tab two delegates to showMyOrderTab.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tab views are looked up through the host activity rather than the fields, so this
        // needs the layout set by onLazyLoad to be in the activity's hierarchy.
        getActivity().findViewById(R.id.tab_select_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = "1";
                orderReceivingHall.setVisibility(View.VISIBLE);
                orderReceivingLayout.setVisibility(View.GONE);
                tabSelectOneSel.setBackground(getResources().getDrawable(R.drawable.radius_2_1));
                tabSelectOneText.setTextColor(getResources().getColor(R.color.cl_fff));
                tabSelectTwoSel.setBackground(getResources().getDrawable(R.drawable.radius_11_1));
                tabSelectTwoText.setTextColor(getResources().getColor(R.color.cl_666));
                presenter.showWaitDialog(activity);
                presenter.getReceiptNew(token, "",longitude,latitude);

            }
        });
        getActivity().findViewById(R.id.tab_select_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyOrderTab();
            }
        });

        baseTitleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's right text opens HSPriceActivity with no extras.
                Intent intent = new Intent(activity, HSPriceActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Switches to tab "2", restyles both tabs and requests all orders. It also sets waitingFlag to
     * "YES", which makes callOrderInfo dismiss the wait dialog when an order arrives.
     * callsubmitConfirmOrderSuccess reuses it, so accepting an order lands the collector on this
     * list.
     */
    private void showMyOrderTab() {
        currentTab = "2";
        waitingFlag = "YES";
        orderReceivingHall.setVisibility(View.GONE);
        orderReceivingLayout.setVisibility(View.VISIBLE);
        tabSelectOneSel.setBackground(getResources().getDrawable(R.drawable.radius_11_1));
        tabSelectOneText.setTextColor(getResources().getColor(R.color.cl_666));
        tabSelectTwoSel.setBackground(getResources().getDrawable(R.drawable.radius_2_1));
        tabSelectTwoText.setTextColor(getResources().getColor(R.color.cl_fff));
        presenter.getAllOrder(token, "",longitude,latitude);
    }

    /**
     * Created by mLocation; onPauseLazy stops it and onResumeLazy starts it again, and
     * stopLocation detaches this listener.
     */
    private LocationClient locationClient;//百度定位客户端
    private LocationClientOption locationOption;//百度定位客户端参数配置

    //定位
    private void mLocation() {
        Log.e("tag", "----55555555555------------------------->");
        stopLocation();
        try {
            locationClient = new LocationClient(activity);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        locationClient.registerLocationListener(this);//设定回调
        locationOption = new LocationClientOption();
        locationOption.setOpenGps(true);//打开 GPS 进行独立定位
        locationOption.setCoorType("bd09ll");
        locationOption.setScanSpan(40000);
        locationOption.setAddrType("all");
        locationClient.setLocOption(locationOption);
        locationClient.start();
    }

    private BaiduMap baiduMap;
    private BDLocation currentLocation;
    /**
     * Style code from the last callSiteList; the calls shown pass 2 for the default nearby query
     * and 3 for a chosen type, and addSiteMarker uses the green icon only for 1.
     */
    private int siteStyle = 0;
    /**
     * Collector icons facing right and left; callBack replaces both with truck icons when
     * collector_type is "货车".
     */
    BitmapDescriptor rightIcon = BitmapDescriptorFactory.fromResource(R
            .mipmap.ic_slc_r);
    BitmapDescriptor leftIcon = BitmapDescriptorFactory.fromResource(R
            .mipmap.ic_slc_l);

    /**
     * True until the first callBack starts location; onResumeLazy only restarts the client after
     * it is cleared.
     */
    private boolean firstLocate = true;

    /**
     * Each non-null fix becomes currentLocation and redraws the map; a null fix is ignored and the
     * previous location stays.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            currentLocation = bdLocation;
            Log.e("tag", "-------yyyy---1--->" + bdLocation.getCity());
            refreshMapLocation(bdLocation);
        }
    }

    /**
     * Options of the collector marker added last by showLocationMarker.
     */
    MarkerOptions markerOptions;

    /**
     * Redraws the map from a fix in one of three modes. With a current order it zooms to the
     * collector at level 16, clears overlays, writes the distance to the owner into reMainOwnerKm
     * and a bubble, picks the icon side from getDirectionText and adds the owner's avatar. With no
     * order but a site list it redraws every site and the collector without moving the camera.
     * Otherwise it zooms to the collector and draws a right-facing marker.
     */
    private void refreshMapLocation(BDLocation location) {
        // The built-in location layer is off; the collector is drawn as ordinary markers, although
        // its location data is still passed in below.
        baiduMap.setMyLocationEnabled(false);
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius()) // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(location.getDirection()).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        baiduMap.setMyLocationData(locData);

        if (currentOrder != null) {
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location
                    .getLatitude(), location
                    .getLongitude()), 16.0F);
            baiduMap.animateMapStatus(msu);
            int orderStatus = currentOrder.getOrder_status();
            int orderPayStatus = currentOrder.getOrder_pay_status();
            "货车".equals(currentOrder.getOrder_car_model());

            baiduMap.clear();
            // Order coordinates arrive as strings and are parsed to doubles; the owner point and
            // the collector point feed both the distance text and the icon side.
            LatLng oLatLng = new LatLng(Double.parseDouble(currentOrder.getOrder_address_lat
                    ()), Double
                    .parseDouble(currentOrder
                            .getOrder_address_lng()));
            LatLng myLatLng = new LatLng(currentLocation.getLatitude(), currentLocation
                    .getLongitude());
            LogUtils.e("Tag", "---方向------>" + getDirectionText(myLatLng, oLatLng));
            String kmStr = "距离物主 " + AppUtils.myDistanceUtil(oLatLng, myLatLng);
            // setColorFont gets start 4 and end kmStr.length(); index 4 is the space after the
            // four-character prefix, so the span runs from there to the end.
            SpannableString spannableString = SpannableUtils.setColorFont(kmStr,
                    getResources().getColor(R.color.cl_yellow), 4, kmStr.length
                            ());
            reMainOwnerKm.setText(spannableString);

            showLocationMarker(location, kmStr, getDirectionText(myLatLng, oLatLng));
            addAvatarMarker(currentOrder.getOrder_address_lat(), currentOrder
                    .getOrder_address_lng(), currentOrder.getUser_avatar
                    ());
        } else {
            baiduMap.clear();
            // Site markers are rebuilt because clear removed them; the collector marker follows
            // without a bubble.
            if (siteList != null && siteList.size() > 0) {
                for (int i = 0; i < siteList.size(); i++) {
                    Map<String, String> site = siteList.get(i);
                    LatLng posLatLng = new LatLng(Double.parseDouble(site.get("lat")), Double
                            .parseDouble(site.get("lng")));
                    addSiteMarker(posLatLng, site, siteStyle);
                }
                if (currentLocation != null) {
                    showLocationMarker(currentLocation, "", "");
                }
            } else {
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location
                        .getLatitude(), location
                        .getLongitude()), 16.0F);
                baiduMap.animateMapStatus(msu);
                // "东南" is not "左边", so the right-facing icon is used and, with empty showText, no
                // bubble is shown.
                showLocationMarker(location, "", "东南");
            }
        }
    }

    /**
     * Set to "YES" by showMyOrderTab; callOrderInfo then dismisses the wait dialog when an order
     * arrives.
     */
    private String waitingFlag = "";//等待点击标识
    /**
     * Compares only longitudes: a target with a larger longitude than the collector gives "右边",
     * anything else, equal included, gives "左边". Example: collector at 120.10 and owner at 120.15
     * give diffX 0.05 and "右边".
     */
    private String getDirectionText(LatLng my, LatLng other) {
        double diffX = other.longitude - my.longitude;
        return diffX > 0 ? "右边" : "左边";
    }

    /**
     * Adds the collector marker at zIndex 1, with the left icon only for "左边" and the right icon
     * for any other text. A non-empty showText adds a bubble raised 42 dp above the point; an
     * empty one hides any bubble already created. A null location returns before currentLatLng
     * changes.
     */
    private void showLocationMarker(BDLocation location, String showText, String slcDirection) {
        if (location == null) {
            return;
        }
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (slcDirection.equals("左边")) {
            markerOptions = new MarkerOptions().position(currentLatLng).icon
                    (leftIcon).zIndex(1);
            baiduMap.addOverlay(markerOptions);

        } else {
            markerOptions = new MarkerOptions().position(currentLatLng).icon
                    (rightIcon).zIndex(1);
            baiduMap.addOverlay(markerOptions);
        }

        if (!TextUtils.isEmpty(showText)) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_marker_layout,
                    null);
            TextView showTxt = view.findViewById(R.id.marker_name);
            // The bubble text is coloured from index 4 to its end, the part after the
            // four-character prefix when showText starts with "距离物主".
            SpannableString spannableString1 = SpannableUtils.setColorFont(showText,
                    Color.parseColor
                            ("#FF520C"), 4, showText.length
                            ());
            showTxt.setText(spannableString1);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
            infoWindow = new InfoWindow(bitmap, currentLatLng, -AppUtils.dp2px(42), null);
            baiduMap.showInfoWindow(infoWindow);
            LogUtils.e("Tag", "---------------------显示------》");
        } else {
            if (infoWindow != null) {
                baiduMap.hideInfoWindow();
            }
        }

    }

    /**
     * Icon of the most recent site marker; addSiteMarker replaces it on each call according to the
     * style.
     */
    BitmapDescriptor siteIcon = BitmapDescriptorFactory.fromResource(R
            .mipmap.ic_fpz);

    /**
     * Adds one draggable site marker at zIndex 15, above the owner avatar (0) and the collector
     * (1), and stores the site map in its extra bundle under "nearFriend". It also sets the map
     * click and marker click listeners again on each call; each call installs the same behaviour.
     * Tapping the map hides the bubble; tapping a marker that carries a bundle opens that site
     * through selectSite, and every marker tap is consumed.
     */
    private void addSiteMarker(LatLng latLng, Map<String, String> site, int siteStyle) {
        if (latLng == null) {
            return;
        }
        // Style 1 uses the green icon; every other style, including the 2 and 3 passed from the
        // site queries, uses the default one.
        if (siteStyle == 1) {
            siteIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_fpz_lv);
        } else {
            siteIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_fpz);
        }
        MarkerOptions option = new MarkerOptions().position(latLng).icon(siteIcon).zIndex
                (15).draggable(true)
                .animateType(MarkerOptions.MarkerAnimateType.grow);

        Marker nearfriendMarker = (Marker) baiduMap.addOverlay(option);
        Bundle bundle = new Bundle();
        // The map goes through putSerializable, so its runtime class must be Serializable for this
        // cast to succeed.
        bundle.putSerializable("nearFriend", (Serializable) site);
        nearfriendMarker.setExtraInfo(bundle);
        nearfriendMarker.setToTop();
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                baiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        });

        //添加marker点击监听事件
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                Bundle bundl = marker.getExtraInfo();
                if (bundl != null) {
                    Map<String, String> nearbyFriend = (Map<String, String>) bundl.getSerializable
                            ("nearFriend");
                    selectSite(nearbyFriend);
                }
                return true;
            }
        });
    }



    /**
     * Destroys the map view, unregisters and stops the location client, and unregisters
     * actionReceiver from the activity it was registered on in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        reMainBaiduMap.onDestroy();
        stopLocation();
        if (actionReceiver != null) {
            getActivity().unregisterReceiver(actionReceiver);//注销广播
        }
    }

    /**
     * 添加物主头像图标
     */
    private void addAvatarMarker(String lat, String lng, String avater) {
        // The owner point is parsed first, so bad coordinates land in the catch before any thread
        // starts. Glide's get() blocks until the avatar loads, so the download runs on a new
        // thread; only when a bitmap arrives is the inflated head view turned into a marker at
        // zIndex 0 on the UI thread. An interrupted or failed load leaves the bitmap null and adds
        // no avatar marker.
        try {
            final LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));//目标GPS定位

            final View view = LayoutInflater.from(activity).inflate(R.layout.map_head_layout,
                    null);
            final ImageView headImg = view.findViewById(R.id.map_head_iv);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap headBitmap;
                    RequestOptions options = new RequestOptions();
                    // The avatar is cropped to a circle, and ic_main_head is the error drawable.
                    options.transform(new CircleTransform(activity));
                    options.error(R.mipmap.ic_main_head);
                    Bitmap bitmap1 = null;
                    try {
                        bitmap1 = Glide.with(activity).asBitmap().load(avater).apply
                                (options).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    headBitmap = bitmap1;
                    if (headBitmap != null) {
                        headImg.setImageBitmap(headBitmap);
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                BitmapDescriptor bitmapA = BitmapDescriptorFactory.fromView(view);
                                MarkerOptions ooA = new MarkerOptions().position(latLng).icon(bitmapA)
                                        .zIndex
                                                (0).draggable(true);
                                baiduMap.addOverlay(ooA);
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resumes the map, re-reads the token and, if present, asks the presenter for the profile,
     * whose reply arrives in callBack. The application's main index is 2 while this screen is
     * resumed and 3 after a pause or a double back press. Location restarts here only after
     * callBack has cleared firstLocate, rebuilding the client through mLocation when none exists.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        reMainBaiduMap.onResume();
        if (!TextUtils.isEmpty((token = (String) SpUtils.get(activity, "rc_token", "")))) {
            presenter.getData(token);
        }
        myApplication.setMain_index(2);
        if (!firstLocate) {
            if (locationClient != null) {
                locationClient.start();
            } else {
                mLocation();
            }
        }
    }


    /**
     * Stops the location client without unregistering it, so onResumeLazy can start it again, and
     * drops any queued receipt poll.
     */
    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        reMainBaiduMap.onPause();
        myApplication.setMain_index(3);
        if (locationClient != null) {
            locationClient.stop();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Cancels currentOrder through the presenter's refuse dialog. The re_main_cancel_btn button
     * shows the dialog directly. The other reads the "order_id" preference, kept as
     * "id,timestamp"; only when its id matches this order and more than 15 minutes (900000 ms)
     * have passed is cancelling refused. A missing preference, no comma or another id all show the
     * dialog. Example: stored 1000000 and now 1900001 give 900001, so the time-limit toast shows.
     */
    @OnClick({R.id.re_main_cancel_btn, R.id.re_main_cancel})
    public void clickCancelOrder(View v) {
        if (currentOrder == null) {
            toast("订单数据错误");
        } else {
            if (v.getId() == R.id.re_main_cancel_btn) {
                presenter.showRefuseDialog(activity, currentOrder.getOrder_id());
            } else {
                String orderId = (String) SpUtils.get(activity, "order_id", "");
                if (!TextUtils.isEmpty(orderId)) {
                    if (orderId.contains(",")) {
                        String[] arr = orderId.split(",");
                        if (arr[0].equals(currentOrder.getOrder_id())) {
                            long oldTime = Long.parseLong(arr[1]);
                            long newTime = System.currentTimeMillis();
                            long nextTime = newTime - oldTime;
                            if (nextTime > 1000 * 60 * 15) {
                                toast("超过时限不可取消");
                            } else {
                                presenter.showRefuseDialog(activity, currentOrder
                                        .getOrder_id());
                            }
                        } else {
                            presenter.showRefuseDialog(activity, currentOrder.getOrder_id());
                        }
                    } else {
                        presenter.showRefuseDialog(activity, currentOrder.getOrder_id());
                    }
                } else {
                    presenter.showRefuseDialog(activity, currentOrder.getOrder_id());
                }

            }
        }
    }

    /**
     * The type passed to callBack, or -1 after a KILL_ACTION broadcast with an error; handlers
     * without profile data show the closed-or-deleted account toast only when it is -1.
     */
    int accountState;

    /**
     * Receives the collector profile. It swaps the marker icons for a truck collector, fills the
     * drawer name and avatars, sets the order button from collector_receipt_status, tints the
     * certification icon, derives accountStatus and, until examineShown is set, opens the matching
     * review screen. A null profile or null user_arr skips all of this, but the first call still
     * starts location.
     */
    @Override
    public void callBack(UserInfoData userInfo, int type) {
        this.accountState = type;
        this.userInfo = userInfo;
        if (userInfo != null && userInfo.getUser_arr() != null) {
            userArr = userInfo.getUser_arr();
            String carModel = userArr.get("collector_type");
            // Only a truck collector gets the truck icons in place of the default ones.
            if ("货车".equals(carModel)) {
                rightIcon = BitmapDescriptorFactory.fromResource(R
                        .mipmap.ic_truck_r);
                leftIcon = BitmapDescriptorFactory.fromResource(R
                        .mipmap.ic_truck_l);
            } else {

            }


            String userStatus = userArr.get("collector_approval_status");
            reMainLeftNick.setText(userArr.get("collector_name"));
            ImageLoader2.LoadCircular(activity, userArr.get("collector_avatar_format"), reTitleLeft);
            ImageLoader2.LoadCircular(activity, userArr.get("collector_avatar_format"), reMainLeftHead);

            String status = userArr.get("collector_receipt_status");

            // Receipt status "0" shows the button text for starting to accept and a plain
            // collector marker; any other value shows the accepting text and starts the poll. The
            // bottom bars are switched only while the site panel is hidden, so an open site view
            // stays in place.
            if ("0".equals(status)) {
                baiduMap.clear();
                showLocationMarker(currentLocation, "", "东南");
                reMainJdBtn.setText("我要接单");
                if (!reMainSiteLl.isShown()) {
                    reMainPlaceOrderRl.setVisibility(View.VISIBLE);
                    reMainPayBottomLl.setVisibility(View.GONE);
                }
            } else {
                reMainJdBtn.setText("接单中...");
                if (!reMainSiteLl.isShown()) {
                    reMainPlaceOrderRl.setVisibility(View.VISIBLE);
                    reMainPayBottomLl.setVisibility(View.GONE);
                }

                // Queued polls are removed first, so repeated replies leave one pending message;
                // message 1 after 10 ms makes handler call getReceipt.
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(1, 10);

            }

            // Approval status "2" shows the certified label with the icon in colour; any other
            // status shows the uncertified label and a saturation-0 grey filter.
            if ("2".equals(userStatus)) {
                reMainLeftState.setText("已认证");
                reMainLeftStateIv.setColorFilter(null);
            } else {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);//如果参数设置为0，则变成灰度图。1或大于1的参数可以获得更高饱和度的图像
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                reMainLeftStateIv.setColorFilter(grayColorFilter);
                reMainLeftState.setText("未认证");
            }

            // Statuses "0", "1" and "3" set accountStatus to 1. "0" opens MemberExamineActivity;
            // "1" and "3" write the in-review or rejected text on the order button and open
            // MemberExamine2Activity with the approval reason. These screens open again on each
            // callBack until examineShown is true.
            if ("0".equals(userStatus)) {
                accountStatus = 1;
                if (!examineShown) {
                    Intent intent = new Intent(activity, MemberExamineActivity.class);
                    intent.putExtra("status", userStatus);
                    startActivity(intent);
                }
            } else if ("1".equals(userStatus) || "3".equals(userStatus)) {
                accountStatus = 1;
                String status2 = "";
                if ("1".equals(userStatus)) {
                    status2 = "资料审核中";
                } else {
                    status2 = "审核不通过";
                }

                reMainJdBtn.setText(status2);
                if (!examineShown) {
                    String reason = userArr.get("collector_approval_reason");
                    Intent intent = new Intent(activity, MemberExamine2Activity.class);
                    intent.putExtra("status", userStatus);
                    intent.putExtra("approval_reason", reason);
                    startActivity(intent);
                }
            } else {
                accountStatus = 0;
            }
        }

        // Location starts once, on the first profile reply, whatever that reply holds.
        if (firstLocate) {
            mLocation();
            firstLocate = false;
        }
    }




    /**
     * Tag 1 means expanded: a tap hides both order sections, stores 2 and turns the arrow 180
     * degrees; a tap on 2 shows them again and turns it back.
     */
    @OnClick(R.id.re_main_arrow)
    public void clickArrow() {
        if ((int) reMainArrow.getTag() == 1) {
            reMainArrow.setTag(2);
            reMainDlBottom.setVisibility(View.GONE);
            reMainDlBody.setVisibility(View.GONE);
            reMainArrow.setRotation(180);
        } else {
            reMainArrow.setTag(1);
            reMainDlBottom.setVisibility(View.VISIBLE);
            reMainDlBody.setVisibility(View.VISIBLE);
            reMainArrow.setRotation(0);
        }
    }

    /**
     * Order button. A collector with accountStatus 1 is sent to the review screen chosen by
     * approval status "0" or by the text callBack wrote on the button. Otherwise the located city
     * must appear in configData's open cities and the deposit must be paid; the button then
     * switches accepting through submitReceipt, "1" when the receipt status is "0" and "0"
     * otherwise. Without a token it opens login.
     */
    @OnClick(R.id.re_main_jd_btn)
    public void clickJdBtn() {
        if (!TextUtils.isEmpty((token = (String) SpUtils.get(activity, "rc_token", "")))) {
            if (userArr != null && userArr.size() >= 0) {
                if (accountStatus == 1) {
                    if ("0".equals(userArr.get("collector_approval_status"))) {
                        startActivity(new Intent(activity, MemberExamineActivity.class));
                    } else {
                        String btnType = reMainJdBtn.getText().toString();
                        if (btnType.equals("资料审核中")) {
                            // Setting examineShown here stops callBack from opening the review
                            // screen again on later refreshes.
                            examineShown = true;
                            String reason = userArr.get("collector_approval_reason");
                            Intent intent = new Intent(activity,
                                    MemberExamine2Activity
                                            .class);
                            intent.putExtra("status", userArr.get("collector_approval_status"));
                            intent.putExtra("approval_reason", reason);
                            startActivity(intent);
                        } else if (btnType.equals("审核不通过")) {
                            examineShown = true;
                            String reason = userArr.get("collector_approval_reason");
                            Intent intent = new Intent(activity, MemberExamine2Activity.class);
                            intent.putExtra("status", userArr.get("collector_approval_status"));
                            intent.putExtra("approval_reason", reason);
                            startActivity(intent);
                        }
                    }
                } else {
                    if (configData != null && !TextUtils.isEmpty(configData.getOpen_city())) {
                        if (currentLocation != null && !TextUtils.isEmpty(currentLocation.getCity
                                ())) {
                            String myCity = currentLocation.getCity();

                            // If "市" occurs after the first character, the last character is
                            // dropped before the lookup; "杭州市" becomes "杭州", which must then be a
                            // substring of the open-city string.
                            int index = myCity.lastIndexOf("市");
                            if (index > 0) {
                                myCity = myCity.substring(0, myCity.length() - 1);
                            }
                            if (!configData.getOpen_city().contains(myCity)) {
                                toast("当前城市未开通无法接单");
                            } else {
                                // Deposit status "0" opens the deposit dialog for this collector
                                // type instead of changing the receipt state.
                                if ("0".equals(userArr.get
                                        ("collector_deposit_pay_status"))) {
                                    presenter.showDepositDialog(activity, userArr.get
                                            ("collector_type"));
                                } else {
                                    String status = userArr.get
                                            ("collector_receipt_status");
                                    if ("0".equals(status)) {
                                        presenter.submitReceipt(token, "1");//1 接
                                    } else {
                                        presenter.submitReceipt(token, "0");//0 不接
                                    }
                                }
                            }
                        } else {
                            toast("未获取到当前定位,请检查定位权限是否开启");
                        }
                    } else {
                        toast("后台未配置开通城市，无法使用");
                    }
                }

                // Every path with profile data closes the drawer; the missing-profile branch below
                // leaves it open.
                drawerLayout.closeDrawers();
            } else {
                // Without a profile, -1 from the kill broadcast picks the closed-or-deleted
                // account message; any other value picks the no-data message.
                if (accountState == -1) {
                    toast("您的账户已被关闭或删除！");
                } else {
                    toast("未获取到用户数据，不可操作");
                }
            }
        } else {
            AppUtils.showMToast(activity, "请先登录");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Opens the dialer filled with the owner's number from currentOrder; the call itself is left
     * to the user.
     */
    @OnClick({R.id.re_main_call, R.id.re_main_call_ll})
    public void clickCallUser() {
        if (currentOrder == null) {
            toast("订单数据错误");
        } else {
            String mobile = currentOrder.getUser_mobile();
            if (TextUtils.isEmpty(mobile)) {
                toast("后台返回号码有误，请联系客服处理");
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                startActivity(intent);
            }
        }
    }

    /**
     * Opens MyEvaluationActivity. The profile check comes before the token check, so a missing
     * profile toasts and closes the drawer even when no token is stored.
     */
    @OnClick(2131231596)
    public void clickCommll() {
        if (userInfo == null) {
            if (accountState == -1) {
                toast("您的账户已被关闭或删除！");
            } else {
                toast("未获取到用户数据，不可操作");
            }
            drawerLayout.closeDrawers();
        } else if (TextUtils.isEmpty((token = (String) SpUtils.get(activity, "rc_token", "")))) {
            AppUtils.showMToast(activity, "请先登录");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        } else {
            startActivity(new Intent(activity, MyEvaluationActivity.class));
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Opens ReInfoActivity. The token is checked first, then accountStatus, then the profile; each
     * outcome ends by closing the drawer.
     */
    @OnClick({R.id.re_main_left_head, 2131231613})
    public void clickInfo() {
        if (!TextUtils.isEmpty((token = (String) SpUtils.get(activity, "rc_token", "")))) {
            if (accountStatus == 1) {
                toast("资料未审核通过，不可操作");
            } else {
                if (userInfo == null) {
                    if (accountState == -1) {
                        toast("您的账户已被关闭或删除！");
                    } else {
                        toast("未获取到用户数据，不可操作");
                    }
                } else {
                    Intent intent = new Intent(activity, ReInfoActivity.class);
                    startActivity(intent);
                }
            }

            drawerLayout.closeDrawers();
        } else {
            AppUtils.showMToast(activity, "请先登录");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Same check order as clickInfo, then opens IntegralActivity with isRecovery set.
     */
    @OnClick(2131231577)
    public void clickIntegralLl() {
        if (!TextUtils.isEmpty((token = (String) SpUtils.get(activity, "rc_token", "")))) {
            if (accountStatus == 1) {
                toast("资料未审核通过，不可操作");
            } else {
                if (userInfo == null) {
                    if (accountState == -1) {
                        toast("您的账户已被关闭或删除！");
                    } else {
                        toast("未获取到用户数据，不可操作");
                    }
                } else {
                    Intent intent = new Intent(activity, IntegralActivity.class);
                    intent.putExtra("isRecovery", true);
                    startActivity(intent);
                }
            }

            drawerLayout.closeDrawers();
        } else {
            AppUtils.showMToast(activity, "请先登录");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Needs a non-empty userArr; unlike the other drawer actions, the drawer stays open when the
     * profile is missing. Passes the stored collector_mobile to MobileNumberActivity.
     */
    @OnClick(R.id.re_main_phone_ll)
    public void clickPhone() {
        if (!TextUtils.isEmpty((token = (String) SpUtils.get(activity, "rc_token", "")))) {
            if (userArr != null && userArr.size() > 0) {
                if (accountStatus == 1) {
                    toast("资料未审核通过，不可操作");
                } else {
                    Intent intent = new Intent(activity, MobileNumberActivity.class);
                    intent.putExtra("mobile", userArr.get("collector_mobile"));
                    intent.putExtra("isRecovery", true);
                    startActivity(intent);
                }

                drawerLayout.closeDrawers();
            } else {
                if (accountState == -1) {
                    toast("您的账户已被关闭或删除！");
                } else {
                    toast("未获取到用户数据，不可操作");
                }
            }
        } else {
            AppUtils.showMToast(activity, "请先登录");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Needs userArr to be non-null and accountStatus 0 before opening MyOrderActivity; the drawer
     * closes either way once a token exists.
     */
    @OnClick(2131231618)
    public void clickOrder() {
        if (!TextUtils.isEmpty((token = (String) SpUtils.get(activity, "rc_token", "")))) {
            if (userArr != null) {
                if (accountStatus == 1) {
                    toast("资料未审核通过，不可操作");
                } else {
                    Intent intent = new Intent(activity, MyOrderActivity.class);
                    startActivity(intent);
                }
            } else {
                if (accountState == -1) {
                    toast("您的账户已被关闭或删除！");
                } else {
                    toast("未获取到用户数据，不可操作");
                }
            }

            drawerLayout.closeDrawers();
        } else {
            AppUtils.showMToast(activity, "请先登录");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Opens the drawer from the start edge; the lint suppression covers passing Gravity.START to
     * openDrawer.
     */
    @SuppressLint("WrongConstant")
    @OnClick(2131231644)
    public void clickTitleLeft() {
        drawerLayout.openDrawer(Gravity.START);
    }


    /**
     * Hands the deposit paid status, refund status and collector type from userArr to
     * DepositActivity, with isRecovery set.
     */
    @OnClick(2131231645)
    public void clickDeposit() {
        if (!TextUtils.isEmpty((token = (String) SpUtils.get(activity, "rc_token", "")))) {
            if (userArr != null && userArr.size() > 0) {
                if (accountStatus == 1) {
                    toast("资料未审核通过，不可操作");
                } else {
                    Intent intent = new Intent(activity, DepositActivity.class);
                    intent.putExtra("deposit_pay_status", userArr.get("collector_deposit_pay_status"));
                    intent.putExtra("deposit_status", userArr.get("deposit_refund_status"));
                    intent.putExtra("collector_type", userArr.get("collector_type"));
                    intent.putExtra("isRecovery", true);
                    startActivity(intent);
                }
            } else {
                if (accountState == -1) {
                    toast("您的账户已被关闭或删除！");
                } else {
                    toast("未获取到用户数据，不可操作");
                }
            }

            drawerLayout.closeDrawers();
        } else {
            AppUtils.showMToast(activity, "请先登录");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Loads ConfigData from disk on each tap instead of using the field read in onLazyLoad, so a
     * config saved after startup is used; a missing config or empty help link toasts instead.
     */
    @OnClick(R.id.re_main_help_ll)
    public void clickHelp() {
        ConfigData configData = (ConfigData) AppUtils.load(AppUtils.configPath(activity));
        if (configData != null && !TextUtils.isEmpty(configData.getHelp_link())) {
            Intent intent = new Intent(activity, AllWebViewActivity.class);
            Bundle b = new Bundle();
            b.putString("title", "帮助中心");
            b.putString("link", configData.getHelp_link());
            intent.putExtras(b);
            startActivity(intent);
        } else {
            toast("后台未配置连接");
        }
        drawerLayout.closeDrawers();
    }


    /**
     * Same flow as clickHelp, for the about link and title.
     */
    @OnClick(R.id.re_main_about_ll)
    public void clickAbout() {
        ConfigData configData = (ConfigData) AppUtils.load(AppUtils.configPath(activity));
        if (configData != null && !TextUtils.isEmpty(configData.getAbout_link())) {
            Intent intent = new Intent(activity, AllWebViewActivity.class);
            Bundle b = new Bundle();
            b.putString("title", "关于我们");
            b.putString("link", configData.getAbout_link());
            intent.putExtras(b);
            startActivity(intent);
        } else {
            toast("后台未配置连接");
        }
        drawerLayout.closeDrawers();
    }

    /**
     * Sets the stored login type back to the first type, starts MainActivity and finishes the
     * host; the token stays stored.
     */
    @OnClick(R.id.re_main_qh_ll)
    public void clickQH() {
        drawerLayout.closeDrawers();
        SpUtils.put(activity, "loginType", LoginConstants.LOGIN_TYPE_FIRST);
        startActivity(new Intent(activity, MainActivity.class));
        getActivity().finish();
    }

    /**
     * Deletes the push alias, resets the login type, removes the token and mobile, and opens login
     * with the second login type; the host activity is not finished here.
     */
    @OnClick(R.id.re_main_logout_ll)
    public void clickLogout() {
        JPushInterface.deleteAlias(getApplicationContext(), 0);
        SpUtils.put(activity, "loginType", LoginConstants.LOGIN_TYPE_FIRST);

        SpUtils.remove(activity, "rc_token");
        SpUtils.remove(activity, "c_mobile");
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
        startActivity(intent);
        drawerLayout.closeDrawers();
    }

    /**
     * Hides the notice banner that actionReceiver shows for rcUpdateAction.
     */
    @OnClick(2131231614)
    public void clickNotify() {
        RelativeLayout target = reMainNotifyRl;
        target.setVisibility(View.GONE);
    }

    /**
     * Main-thread poll: message 1 asks for the current receipt with the token field as it stands
     * at that moment. callBack queues it after 10 ms and the closed order dialog after 10 seconds;
     * onPauseLazy, callBack and callOrderInfo remove it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                presenter.getReceipt(token, "");
            }
        }
    };


    /**
     * Navigation needs both owner coordinates and a current fix; AppUtils.showMapNavi receives
     * them with this fragment as the BaseView listener.
     */
    @OnClick({R.id.re_main_navigation, R.id.re_main_dh})
    public void clickNavigation() {
        if (currentOrder == null) {
            toast("订单数据错误");
        } else {
            String slat = currentOrder.getOrder_address_lat();//物主
            String slng = currentOrder.getOrder_address_lng();
            if (!TextUtils.isEmpty(slat) && !TextUtils.isEmpty(slng)) {
                if (currentLocation == null) {
                    toast("未定位到自身地址，不能发起导航");
                } else {
                    AppUtils.showMapNavi(activity, slat, slng, currentLocation, activity,
                            navigationListener);
                }
            } else {
                toast("物主上传经纬度有误，不能发起导航");
            }
        }
    }

    /**
     * Restarts location when request code 10000 returns and GPS now reports on, whatever the
     * result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 && AppUtils.isOPen(activity)) {
            mLocation();
        }
    }

    /**
     * Cards for the my-orders tab, reusing the receipt card layout. In tab "2" the accept and
     * refuse row is hidden and the call, chat, navigate, pay and cancel row is shown, each bound
     * to the card's own order. The context argument is not read; the list passed in is the
     * adapter's backing list.
     */
    public class OrderListAdapter extends BaseQuickAdapter<OrderInfoData, BaseViewHolder> {

        public OrderListAdapter(Context context, List<OrderInfoData> list) {
            super(R.layout.dialog_receipt_laout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderInfoData item) {
            final TextView dlRefuseBtn = helper.getView(R.id.dl_refuse_btn);
            final TextView dlReceiptBtn = helper.getView(R.id.dl_receipt_btn);
            final TextView dialogReceiptMobile = helper.getView(R.id.dialog_receipt_mobile);//电话
            final TextView dialogReceiptKm = helper.getView(R.id.dialog_receipt_km);//距离
            final RecyclerView dialogReceiptListRv = helper.getView(R.id.dialog_receipt_list_rv);
            final TextView dialogReceiptAddress = helper.getView(R.id.dialog_receipt_address);
            final TextView dialogReceiptName = helper.getView(R.id.dialog_receipt_name);
            final TextView dialogReceiptKg = helper.getView(R.id.dialog_receipt_kg);
            final TextView dialogReceiptRemarks = helper.getView(R.id.dialog_receipt_remarks);
            final TextView dialogReceiptTime = helper.getView(R.id.dialog_receipt_time);
            final TextView dialogReceiptCar = helper.getView(R.id.dialog_receipt_car);
            final LinearLayout todoNewOrder = helper.getView(R.id.todo_new_order);
            final LinearLayout reMainBtnGroup = helper.getView(R.id.re_main_btn_group);
            final LinearLayout reMainCallLl = helper.getView(R.id.re_main_call_ll);
            final LinearLayout reMainChat = helper.getView(R.id.re_main_chat);
            final LinearLayout reMainDh = helper.getView(R.id.re_main_dh);
            final TextView reMainPay = helper.getView(R.id.re_main_pay);
            final TextView reMainCancel = helper.getView(R.id.re_main_cancel);
            if (currentTab.equals("2")) {
                todoNewOrder.setVisibility(View.GONE);
                reMainBtnGroup.setVisibility(View.VISIBLE);
            } else {
                todoNewOrder.setVisibility(View.VISIBLE);
                reMainBtnGroup.setVisibility(View.GONE);
            }
            dialogReceiptMobile.setText(item.getUser_mobile());
            // Example: getJuli "2.5" gives "距离 2.5 km" of length 9, so setColorFont gets start 3
            // and end 7.
            String junli = "距离 " + item.getJuli() + " km";
            SpannableString spannableString = SpannableUtils.setColorFont(junli, activity
                    .getResources().getColor(R.color.cl_yellow), 3, junli
                    .length() - 2);
            dialogReceiptKm.setText(spannableString);
            dialogReceiptAddress.setText(item.getOrder_address());
            dialogReceiptName.setText(item.getOrder_rc_name());
            dialogReceiptKg.setText(item.getOrder_weight() + "kg");
            // The remark row is hidden when the remark is empty and shown otherwise, so a
            // recycled row does not keep an earlier state.
            if (TextUtils.isEmpty(item.getOrder_remark())) {
                dialogReceiptRemarks.setVisibility(View.GONE);
            } else {
                dialogReceiptRemarks.setVisibility(View.VISIBLE);
            }
            dialogReceiptCar.setText(item.getOrder_car_model());
            dialogReceiptRemarks.setText("备注：" + item.getOrder_remark());
            dialogReceiptTime.setText("下单时间：" + item.getOrder_add_time());
            // Each bind creates a new 3-column grid and image adapter for this order's pictures.
            dialogReceiptListRv.setLayoutManager(new GridLayoutManager(activity, 3));
            dialogReceiptListRv.setAdapter(new ReceiptImageAdapter(activity, item
                    .getOrder_imgs()));
            reMainCallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mobile = item.getUser_mobile();
                    if (TextUtils.isEmpty(mobile)) {
                        toast("后台返回号码有误，请联系客服处理");
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + mobile));
                        startActivity(intent);
                    }
                }
            });

            reMainChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ChatDetailsActivity.class);
                    // The chat partner id is the owner's user id with "_2" appended, the same form
                    // clickReChatDh uses.
                    intent.putExtra("second_userid", item.getOrder_user_id() + "_2");
                    startActivity(intent);
                }
            });

            reMainDh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String slat = item.getOrder_address_lat();//物主
                    String slng = item.getOrder_address_lng();
                    if (!TextUtils.isEmpty(slat) && !TextUtils.isEmpty(slng)) {
                        if (currentLocation == null) {
                            toast("未定位到自身地址，不能发起导航");
                        } else {
                            AppUtils.showMapNavi(activity, slat, slng, currentLocation,
                                    activity, navigationListener);
                        }
                    } else {
                        toast("物主上传经纬度有误，不能发起导航");
                    }
                }
            });

            // Paying from a card sends isTruck true, as clickPayOrder does; clickPay on the main
            // panel sends false.
            reMainPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, OrderPayActivity.class);
                    intent.putExtra("order_id", item.getOrder_id());
                    intent.putExtra("isTruck", true);
                    intent.putExtra("type_name", item.getOrder_rc_name());
                    intent.putExtra("type_id", item.getOrder_rc_id());
                    startActivity(intent);
                }
            });

            // Same 15-minute rule as the second branch of clickCancelOrder, checked against this
            // card's order.
            reMainCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String orderId = (String) SpUtils.get(activity, "order_id", "");
                    if (!TextUtils.isEmpty(orderId)) {
                        if (orderId.contains(",")) {
                            String[] arr = orderId.split(",");
                            if (arr[0].equals(item.getOrder_id())) {
                                long oldTime = Long.parseLong(arr[1]);
                                long newTime = System.currentTimeMillis();
                                long nextTime = newTime - oldTime;
                                if (nextTime > 1000 * 60 * 15) {
                                    toast("超过时限不可取消");
                                } else {
                                    presenter.showRefuseDialog(activity, item.getOrder_id());
                                }
                            } else {
                                presenter.showRefuseDialog(activity, item.getOrder_id());
                            }
                        } else {
                            presenter.showRefuseDialog(activity, item.getOrder_id());
                        }
                    } else {
                        presenter.showRefuseDialog(activity, item.getOrder_id());
                    }
                }
            });

        }
    }

    /**
     * Builds a new adapter over myOrders with a header view on each call, then replaces the list
     * contents in place and notifies. callAllOrderSuccess calls it only for non-empty replies, so
     * an empty reply leaves the previous orders on screen.
     */
    public void showAllOrderList(List<OrderInfoData> dataList) {
        myOrderList.setLayoutManager(new GridLayoutManager(activity, 1));
        orderListAdapter = new OrderListAdapter(activity, myOrders);
        myOrderList.setAdapter(orderListAdapter);
        View headView = getLayoutInflater().inflate(R.layout.head_null_height_8, (ViewGroup)
                myOrderList
                        .getParent(), false);
        orderListAdapter.addHeaderView(headView);
        myOrders.clear();
        myOrders.addAll(dataList);
        orderListAdapter.notifyDataSetChanged();
    }

    /**
     * The refresh spinner stops on every reply; a null or empty list keeps the old cards.
     */
    @Override
    public void callAllOrderSuccess(List<OrderInfoData> dataList) {
        myOrderRefresh.finishRefresh();
        if (dataList != null && dataList.size() > 0) {
            showAllOrderList(dataList);
        }
    }

    /**
     * Cards for new orders, used in the hall and in the order dialog. Accept re-reads the token
     * and calls submitConfirmOrder with the order's id, car model and type; refuse opens the
     * refuse dialog for that order. A successful accept arrives as callsubmitConfirmOrderSuccess,
     * which switches to the my-orders tab.
     */
    public class ReceiptListAdapter extends BaseQuickAdapter<OrderInfoData, BaseViewHolder> {

        public ReceiptListAdapter(Context context, List<OrderInfoData> list) {
            super(R.layout.dialog_receipt_laout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderInfoData item) {
            final TextView dlRefuseBtn = helper.getView(R.id.dl_refuse_btn);
            final TextView dlReceiptBtn = helper.getView(R.id.dl_receipt_btn);
            final TextView dialogReceiptMobile = helper.getView(R.id.dialog_receipt_mobile);//电话
            final TextView dialogReceiptKm = helper.getView(R.id.dialog_receipt_km);//距离
            final RecyclerView dialogReceiptListRv = helper.getView(R.id.dialog_receipt_list_rv);
            final TextView dialogReceiptAddress = helper.getView(R.id.dialog_receipt_address);
            final TextView dialogReceiptName = helper.getView(R.id.dialog_receipt_name);
            final TextView dialogReceiptKg = helper.getView(R.id.dialog_receipt_kg);
            final TextView dialogReceiptRemarks = helper.getView(R.id.dialog_receipt_remarks);
            final TextView dialogReceiptTime = helper.getView(R.id.dialog_receipt_time);
            final TextView dialogReceiptCar = helper.getView(R.id.dialog_receipt_car);
            final LinearLayout todoNewOrder = helper.getView(R.id.todo_new_order);
            final LinearLayout reMainBtnGroup = helper.getView(R.id.re_main_btn_group);
            if (currentTab.equals("2")) {
                todoNewOrder.setVisibility(View.GONE);
                reMainBtnGroup.setVisibility(View.VISIBLE);
            } else {
                todoNewOrder.setVisibility(View.VISIBLE);
                reMainBtnGroup.setVisibility(View.GONE);
            }
            dialogReceiptMobile.setText(item.getUser_mobile());
            String junli = "距离 " + item.getJuli() + " km";
            SpannableString spannableString = SpannableUtils.setColorFont(junli, activity
                    .getResources().getColor(R.color.cl_yellow), 3, junli
                    .length() - 2);
            dialogReceiptKm.setText(spannableString);
            dialogReceiptAddress.setText(item.getOrder_address());
            dialogReceiptName.setText(item.getOrder_rc_name());
            dialogReceiptKg.setText(item.getOrder_weight() + "kg");
            if (TextUtils.isEmpty(item.getOrder_remark())) {
                dialogReceiptRemarks.setVisibility(View.GONE);
            } else {
                dialogReceiptRemarks.setVisibility(View.VISIBLE);
            }
            dialogReceiptCar.setText(item.getOrder_car_model());
            dialogReceiptRemarks.setText("备注：" + item.getOrder_remark());
            dialogReceiptTime.setText("下单时间：" + item.getOrder_add_time());
            dialogReceiptListRv.setLayoutManager(new GridLayoutManager(activity, 3));
            dialogReceiptListRv.setAdapter(new ReceiptImageAdapter(activity, item
                    .getOrder_imgs()));

            dlReceiptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String token = (String) SpUtils.get(activity, "rc_token", "");
                    presenter.submitConfirmOrder(getActivity(), token, item.getOrder_id(), item
                            .getOrder_car_model(), item.getOrder_rc_id(), item
                            .getOrder_rc_name());
                }
            });

            dlRefuseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.showRefuseDialog(activity, item.getOrder_id());
                }
            });
        }
    }

    /**
     * Rebuilds the hall list on each reply: a new adapter over newOrders plus a header, the wait
     * dialog dismissed through clickWaitDialog, then list copied into newOrders. The waiting
     * argument is not read here.
     */
    public void showReceiptList(List<OrderInfoData> list, String waiting) {
        RecyclerView neworderRefreshRv = (RecyclerView) findViewById(R.id.new_order_content_tv);
        neworderRefreshRv.setLayoutManager(new GridLayoutManager(activity, 1));
        receiptListAdapter = new ReceiptListAdapter(activity, newOrders);
        neworderRefreshRv.setAdapter(receiptListAdapter);
        View headView = getLayoutInflater().inflate(R.layout.head_null_height_8, (ViewGroup)
                neworderRefreshRv.getParent(), false);
        receiptListAdapter.addHeaderView(headView);
        presenter.clickWaitDialog();
        newOrders.clear();
        newOrders.addAll(list);
        receiptListAdapter.notifyDataSetChanged();
    }

    /**
     * Backing list of every ReceiptListAdapter built here; it is cleared and refilled in place, so
     * the adapter wrapping it sees the new data after notify.
     */
    private List<OrderInfoData> newOrders = new ArrayList<>();
    private List<OrderInfoData> myOrders = new ArrayList<>();

    /**
     * Shows new orders in a dialog that back presses and outside taps cannot close. Closing it
     * with waiting "1" queues the receipt poll 10 seconds later. The orders are copied into
     * newOrders after the dialog is built, and the adapter held in receiptListAdapter at that
     * point is notified.
     */
    public void showReceiptListDialog(List<OrderInfoData> list, final String waiting) {
        presenter.clickWaitDialog();
        new BaseDialog(activity, R.layout.base_dialog_order_layout) {
            @Override
            protected void bindView(View view, final Dialog dialog) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                RecyclerView dialogContentTv = view.findViewById(R.id.dialog_content_tv);
                LinearLayout dialogCloseTv = view.findViewById(R.id.dialog_close_tv);
                dialogCloseTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (waiting.equals("1")) {
                            handler.sendEmptyMessageDelayed(1, 10 * 1000);
                        }
                        dialog.dismiss();
                    }
                });
                dialogContentTv.setLayoutManager(new GridLayoutManager(activity, 1));

                receiptListAdapter = new ReceiptListAdapter(activity, newOrders);
                dialogContentTv.setAdapter(receiptListAdapter);

                ((TextView) view.findViewById(R.id.dialog_title_tv)).setText(getString(R.string
                        .text_select_order));
            }
        };
        newOrders.clear();
        newOrders.addAll(list);
        receiptListAdapter.notifyDataSetChanged();
    }

    /**
     * Pays for currentOrder with isTruck true; clickPay differs only in isTruck false and an empty
     * action_name.
     */
    @OnClick(R.id.re_main_pay)
    public void clickPayOrder() {
        if (currentOrder == null) {
            toast("订单数据错误");
        } else {
            Intent intent = new Intent(activity, OrderPayActivity.class);
            intent.putExtra("order_id", currentOrder.getOrder_id());
            intent.putExtra("isTruck", true);
            intent.putExtra("type_name", currentOrder.getOrder_rc_name());
            intent.putExtra("type_id", currentOrder.getOrder_rc_id());
            startActivity(intent);
        }

    }

    @OnClick(R.id.re_main_pay_btn)
    public void clickPay() {
        if (currentOrder == null) {
            toast("订单数据错误");
        } else {
            Intent intent = new Intent(activity, OrderPayActivity.class);
            intent.putExtra("order_id", currentOrder.getOrder_id());
            intent.putExtra("isTruck", false);
            intent.putExtra("type_name", currentOrder.getOrder_rc_name());
            intent.putExtra("type_id", currentOrder.getOrder_rc_id());
            intent.putExtra("action_name", "");
            startActivity(intent);
        }
    }

    /**
     * Opens the nearby-site view. After the token, profile and approval checks it shows the site
     * header and either opens the type picker from cached siteTypes or, with none cached, asks for
     * nearby sites with an empty type id, style 2 and the label "废品站". With no current fix it
     * first gets one through LocationHelper and then takes the same path.
     */
    @OnClick(2131231610)
    public void clickSellGoods() {
        if (TextUtils.isEmpty((token = (String) SpUtils.get(activity, "rc_token", "")))) {
            AppUtils.showMToast(activity, "请先登录");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        } else {
            if (userArr == null) {
                if (accountState == -1) {
                    toast("您的账户已被关闭或删除！");
                } else {
                    toast("未获取到用户数据，不可操作");
                }
            } else if (accountStatus == 1) {
                toast("资料未审核通过，不可操作");
            } else if (currentLocation != null) {
                "货车".equals(userArr.get("collector_type"));
                reMainSiteTopLl.setVisibility(View.VISIBLE);
                if (siteTypes != null && siteTypes.size() > 0) {
                    presenter.showSiteTypeDialog(activity, siteTypes, reMainSiteTopLl, selectedSiteTypeIndex);
                } else {
                    showProgress(3);
                    presenter.getNearbySiteList(getActivity(), token, userArr.get("collector_type"),
                            "" + currentLocation.getLongitude(),
                            "" + currentLocation.getLatitude(),
                            "", 2, "废品站");
                }
            } else {
                showProgress(3);
                new LocationHelper(activity, new LocationHelper.LocationCallback() {
                    @Override
                    public void locationResult(BDLocation location) {
                        if (location == null) {
                            toast("获取定位失败");
                            hideProgress();
                        } else {
                            "货车".equals(userArr.get("collector_type"));
                            reMainSiteTopLl.setVisibility(View.VISIBLE);
                            if (siteTypes != null && siteTypes.size() > 0) {
                                presenter.showSiteTypeDialog(activity, siteTypes, reMainSiteTopLl,
                                        selectedSiteTypeIndex);
                            } else {
                                showProgress(3);
                                presenter.getNearbySiteList(getActivity(), token,
                                        userArr.get("collector_type"),
                                        "" + location.getLongitude(), "" + location.getLatitude(),
                                        "", 2, "废品站");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens the share page in the web view, appending the token, typeid 2 and a sign parameter.
     * The sign is the MD5 of a source string that joins a key, the token and typeid=2 in that
     * order, so a different token gives a different sign. A missing profile or empty share URL
     * toasts instead.
     */
    @OnClick(2131231578)
    public void clickShare() {
        if (TextUtils.isEmpty((token = (String) SpUtils.get(activity, "rc_token", "")))) {
            AppUtils.showMToast(activity, "请先登录");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        } else {
            if (userInfo == null) {
                if (accountState == -1) {
                    toast("您的账户已被关闭或删除！");
                } else {
                    toast("未获取到用户数据，不可操作");
                }
            } else {
                String shareUrl = userInfo.getShare_url();
                if (TextUtils.isEmpty(shareUrl)) {
                    toast("后台未配置分享页面");
                } else {
                    // 分享链接的签名串
                    String signSource = "key=YOUR_SIGN_KEY&token=" + token + "&typeid=2";
                    Intent intent = new Intent(activity, AllWebViewActivity.class);
                    intent.putExtra("isHintTitle", true);
                    intent.putExtra("link", shareUrl + "?token=" + token + "&typeid=2&sign="
                            + EncryptUtils.MD5(signSource));
                    startActivity(intent);
                    drawerLayout.closeDrawers();
                }
            }
        }
    }

    /**
     * Checks the token, then accountStatus, then both profile objects, and passes userArr's
     * open_id to MyWalletActivity with isRecovery set.
     */
    @OnClick(2131231579)
    public void clickWallet() {
        if (!TextUtils.isEmpty((token = (String) SpUtils.get(activity, "rc_token", "")))) {
            if (accountStatus == 1) {
                toast("资料未审核通过，不可操作");
            } else {
                if (userInfo == null || userArr == null) {
                    if (accountState == -1) {
                        toast("您的账户已被关闭或删除！");
                    } else {
                        toast("未获取到用户数据，不可操作");
                    }
                } else {
                    String openId = userArr.get("open_id");
                    Intent intent = new Intent(activity, MyWalletActivity.class);
                    intent.putExtra("isRecovery", true);
                    intent.putExtra("open_id", openId);
                    startActivity(intent);
                }
            }

            drawerLayout.closeDrawers();
        } else {
            AppUtils.showMToast(activity, "请先登录");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Called back from the type picker with the chosen type and its index. It updates the header
     * label, keeps the index for the next picker, and queries sites of that rc_id with style 3,
     * getting a fix first when there is none.
     */
    @Override
    public void selectSiteType(Map<String, String> type, int position) {
        reMainSiteName.setText(type.get("rc_name"));
        selectedSiteTypeIndex = position;
        if (currentLocation != null) {
            showProgress(3);
            presenter.getNearbySiteList(getActivity(), token, userArr.get("collector_type"), "" +
                    currentLocation.getLongitude() + "",
                    currentLocation.getLatitude() + "",
                    type.get("rc_id"), 3, type.get("rc_name"));
        } else {
            showProgress(3);

            new LocationHelper(activity, new LocationHelper.LocationCallback() {
                @Override
                public void locationResult(BDLocation amapLocation) {
                    if (amapLocation == null) {
                        toast("获取定位失败");
                        hideProgress();
                    } else {
                        presenter.getNearbySiteList(getActivity(), token, userArr.get
                                        ("collector_type"),
                                amapLocation.getLongitude() + "", amapLocation.getLatitude
                                        () + "", type.get
                                        ("rc_id"), 3,
                                type.get("rc_name"));
                    }
                }
            });
        }
    }

    /**
     * Shows one site's panel from its map: hides the type header and the order bar, resets the
     * site arrow to expanded (tag 1), loads the image and texts, centres the map at zoom 14 and
     * binds call and navigation to this site. A null site changes nothing.
     */
    @Override
    public void selectSite(final Map<String, String> site) {
        if (site != null) {
            reMainSiteTopLl.setVisibility(View.GONE);
            reMainSiteArrow.setTag(1);
            reMainSiteArrow.setRotation(0);
            reMainSiteLl.setVisibility(View.VISIBLE);
            reMainPlaceOrderRl.setVisibility(View.GONE);
            ImageLoader2.LoadImag(activity, site.get("rp_img"), reMainSiteImg);
            reMainSiteNameTv.setText(site.get("rp_name"));
            reMainSiteKmTv.setText(site.get("distance_text"));
            ReMainLxrName.setText("联系人："+site.get("full_name"));
            reMainSiteAddressTv.setText(site.get
                    ("county_name") + "-" + site.get("rp_address"));

            // lat and lng are parsed here, before the call and navigation listeners are bound.
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(Double
                    .parseDouble(site.get("lat")), Double .parseDouble(site.get
                    ("lng"))), 14.0F);
            baiduMap.animateMapStatus(msu);
            reMainCallSiteLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty telephone toasts instead of opening the dialer.
                    if (TextUtils.isEmpty(site.get("telephone"))) {
                        toast("改站点未设置联系电话");
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + site
                                .get("telephone")));
                        startActivity(intent);
                    }
                }
            });
            reMainSiteDh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String slat = site.get("lat");
                    String slng = site.get("lng");
                    if (!TextUtils.isEmpty(slat) && !TextUtils.isEmpty(slng)) {
                        if (currentLocation == null) {
                            toast("未定位到自身地址，不能发起导航");
                        } else {
                            AppUtils.showMapNavi(activity, slat, slng, currentLocation,
                                    activity, navigationListener);
                        }
                    } else {
                        toast("该站点未设置经纬度，不能发起导航");
                    }
                }
            });
        }
    }

    /**
     * Same tag scheme as clickArrow: 1 means the site body is shown, 2 hidden with the arrow
     * turned 180 degrees.
     */
    @OnClick(R.id.re_main_site_arrow)
    public void clickSiteArrow() {
        if ((int) reMainSiteArrow.getTag() == 1) {
            reMainSiteArrow.setTag(2);
            reMainSiteBody.setVisibility(View.GONE);
            reMainSiteArrow.setRotation(180);
        } else {
            reMainSiteArrow.setTag(1);
            reMainSiteBody.setVisibility(View.VISIBLE);
            reMainSiteArrow.setRotation(0);
        }
    }

    /**
     * Leaves site mode: clearing siteList makes later fixes stop redrawing sites, the order bar
     * returns, and with a fix the map shows the collector alone, recentred on currentLatLng at
     * zoom 14.
     */
    @OnClick(R.id.re_main_site_back)
    public void clickSiteBack() {
        siteList.clear();
        reMainSiteLl.setVisibility(View.GONE);
        reMainSiteTopLl.setVisibility(View.GONE);
        reMainPlaceOrderRl.setVisibility(View.VISIBLE);
        if (currentLocation != null) {
            baiduMap.clear();
            showLocationMarker(currentLocation, "", "");
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(currentLatLng, 14.0F);
            baiduMap.animateMapStatus(msu);
        }
    }

    /**
     * Shows the site header and reopens the type picker from cache; with no cached types it needs
     * a current fix to load the default nearby list with style 2.
     */
    @OnClick(2131231642)
    public void clickSiteTypeName() {
        reMainSiteTopLl.setVisibility(View.VISIBLE);
        if (siteTypes != null && siteTypes.size() > 0) {
            presenter.showSiteTypeDialog(activity, siteTypes, reMainSiteTopLl, selectedSiteTypeIndex);
        } else if (currentLocation == null) {
            toast("未获取到当前定位,请检查定位权限是否开启");
        } else {
            showProgress(3);
            presenter.getNearbySiteList(getActivity(), token, userArr.get("collector_type"), "" +
                    currentLocation.getLongitude() + "",
                    currentLocation.getLatitude() + "",
                    "", 2, "废品站");
        }
    }

    /**
     * Caches a non-null type list for later taps and opens the picker at once with the current
     * selection.
     */
    @Override
    public void callSiteTypeList(List<Map<String, String>> list) {
        if (list != null) {
            siteTypes = list;
            presenter.showSiteTypeDialog(activity, list, reMainSiteTopLl, selectedSiteTypeIndex);
        }
    }

    /**
     * An accepted order moves the view to the collector's own orders.
     */
    @Override
    public void callsubmitConfirmOrderSuccess() {
        showMyOrderTab();
    }

    /**
     * Keeps the style for later redraws, and replaces siteList only when the reply is non-empty;
     * both paths clear the map and end with the collector marker without a bubble. A parse error
     * partway through the loop is caught, which stops the loop, keeps the markers already added
     * and skips the collector marker.
     */
    @Override
    public void callSiteList(List<Map<String, String>> siteList, int style) {
        siteStyle = style;
        if (siteList != null && siteList.size() > 0) {
            // The parameter has the same name as the field, so the field is reached through the
            // outer instance.
            RecoveryMainFragment.this.siteList = siteList;
            baiduMap.clear();
            try {
                for (int i = 0; i < siteList.size(); i++) {
                    Map<String, String> site = siteList.get(i);
                    LatLng posLatLng = new LatLng(Double.parseDouble(site.get("lat")), Double
                            .parseDouble(site.get("lng")));
                    addSiteMarker(posLatLng, site, siteStyle);
                }
                if (currentLocation != null) {
                    showLocationMarker(currentLocation, "", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            baiduMap.clear();
            if (currentLocation != null) {
                showLocationMarker(currentLocation, "", "");
            }
        }
    }

    /**
     * Opens chat with the current order's owner, using the user id with "_2" appended.
     */
    @OnClick(R.id.re_main_chat)
    public void clickReChatDh() {
        if (currentOrder == null) {
            toast("订单数据错误");
            return;
        }
        Intent intent = new Intent(activity, ChatDetailsActivity.class);
        intent.putExtra("second_userid", currentOrder.getOrder_user_id() + "_2");
        startActivity(intent);
    }

    /**
     * Stops the hall spinner; a null list leaves the cards in place, while an empty one clears
     * them.
     */
    @Override
    public void callNewOrderInfo(List<OrderInfoData> dataList, String waiting) {
        newOrderRefresh.finishRefresh();
        if (dataList != null) {
            showReceiptList(dataList, waiting);
        }
    }

    /**
     * Handles the current-order reply. A non-null order becomes currentOrder and cancels the
     * queued poll; if the collector is not accepting, only the button text changes. Order status
     * other than 0 and 1 fills the order panel, clears the site view and draws distance and
     * markers; status 0 or 1 shows the plain marker and order bar. A null order requests new
     * orders with "1", clears currentOrder and, unless sites are shown, resets the map.
     */
    @Override
    public void callOrderInfo(OrderInfoData orderInfo) {
        if (orderInfo != null) {
            if (waitingFlag.equals("YES")){
                presenter.clickWaitDialog();
            }
            currentOrder = orderInfo;
            handler.removeCallbacksAndMessages(null);
            // Reads userArr, which only callBack fills, so this path needs the profile reply to
            // have arrived first.
            String s = userArr.get("collector_receipt_status");
            if ("0".equals(s)) {
                reMainJdBtn.setText("我要接单");
            } else {
                reMainJdBtn.setText("接单中...");
                int order_status = orderInfo.getOrder_status();
                // Statuses 0 and 1 take the plain-marker branch below; every other status shows
                // the detail panel.
                if (order_status != 0 && order_status != 1) {
                    siteList.clear();
                    newOrderSelect.setVisibility(View.VISIBLE);
                    reMainSiteLl.setVisibility(View.GONE);
                    reMainSiteTopLl.setVisibility(View.GONE);
                    String cartyoe = orderInfo.getOrder_car_model();
                    if ("货车".equals(cartyoe)) {

                    } else {

                    }
                    baiduMap.clear();
                    if (currentLocation != null) {
                        LatLng oLatLng = new LatLng(Double.parseDouble(currentOrder
                                .getOrder_address_lat()), Double
                                .parseDouble(currentOrder
                                        .getOrder_address_lng()));
                        LatLng myLatLng = new LatLng(currentLocation.getLatitude
                                (), currentLocation
                                .getLongitude());

                        // Example: diststr "800m" gives kmStr "距离物主800m" of length 8 and len 1, so
                        // setColorFont gets start 4 and end 7.
                        String diststr = AppUtils.myDistanceUtil(oLatLng, myLatLng);
                        String kmStr = "距离物主" + diststr;
                        int len = 2;
                        if (diststr.endsWith("m")) {
                            len = 1;
                        }

                        LogUtils.e("Tag", "---方向------>" + getDirectionText(myLatLng, oLatLng));
                        SpannableString spannableString = SpannableUtils.setColorFont
                                (kmStr, getResources()
                                        .getColor(R.color.cl_yellow), 4, kmStr
                                        .length() - len);
                        reMainOwnerKm.setText(spannableString);

                        showLocationMarker(currentLocation, kmStr, getDirectionText(myLatLng, oLatLng));
                        addAvatarMarker(currentOrder.getOrder_address_lat(), currentOrder
                                .getOrder_address_lng(), currentOrder.getUser_avatar());
                    }
                    // The order row replaces the navigation and pay rows, and the pay bottom bar
                    // replaces the order bar.
                    reMainBtnGroup.setVisibility(View.VISIBLE);
                    rcNavigationLl.setVisibility(View.GONE);
                    rcPayLl.setVisibility(View.GONE);
                    reMainPlaceOrderRl.setVisibility(View.GONE);
                    reMainPayBottomLl.setVisibility(View.VISIBLE);
                    ImageLoader2.LoadCircular(activity, orderInfo
                            .getUser_avatar(), mainHsyHead);
                    reMainOwnerName.setText(orderInfo.getOrder_user_name());
                    String ownerAddress = orderInfo.getOrder_address()+orderInfo
                            .getOrder_address_desc();
                    reMainOwnerAddress.setText(ownerAddress);
                    String ownerMobile = orderInfo.getUser_mobile();
                    reMainOwnerMobile.setText(ownerMobile);
                    String goodsName = orderInfo.getOrder_rc_name();
                    // Example: goods "纸板" and car "货车" give goodsEnd 3 and colorStart 6; kgStr "纸板
                    // 货车 50KG" has length 10, so the colour runs from 6 to 8, around the weight.
                    int goodsEnd = goodsName.length() + 1;
                    String carStyle = orderInfo.getOrder_car_model();
                    int colorStart = goodsEnd + (carStyle.length() + 1);
                    String kgStr = goodsName + " " + carStyle + " " + orderInfo
                            .getOrder_weight() + "KG";
                    SpannableString spannableString2 = SpannableUtils.setColorFont(kgStr,
                            getResources().getColor(R.color
                                    .cl_yellow), colorStart, kgStr
                                    .length() - 2);
                    reMainKg.setText(spannableString2);
                    reMainRemark.setText(orderInfo.getOrder_remark());
                    if (TextUtils.isEmpty(orderInfo.getOrder_remark())) {
                        reMainRemark.setVisibility(View.GONE);
                    } else {
                        reMainRemark.setVisibility(View.VISIBLE);
                    }
                } else {
                    baiduMap.clear();
                    showLocationMarker(currentLocation, "", "东南");
                    if (!reMainSiteLl.isShown()) {
                        reMainPlaceOrderRl.setVisibility(View.VISIBLE);
                        reMainPayBottomLl.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // The second argument is "1" here and empty in the other getReceiptNew calls shown.
            presenter.getReceiptNew(token, "1", longitude, latitude);
            currentOrder = null;
            if (siteList == null || siteList.size() <= 0) {
                baiduMap.clear();
                showLocationMarker(currentLocation, "", "东南");
                reMainPlaceOrderRl.setVisibility(View.VISIBLE);
                reMainPayBottomLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void callReMainOrderSuccess(List<Map<String, String>> ordernumber) {

    }


    /**
     * Handles both registered actions. KILL_ACTION toasts its msg; with error true it only sets
     * accountState to -1, otherwise it closes every stacked activity, deletes the push alias,
     * removes token and mobile and opens login. rcUpdateAction shows the banner with msg,
     * re-requests the current receipt and hides the banner after 50 seconds.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (MainActivity.KILL_ACTION.equals(action)) {
                boolean hasError = intent.getBooleanExtra("error", false);
                String msg = intent.getStringExtra("msg");
                toast(msg);
                if (hasError) {
                    accountState = -1;
                } else {
                    activityStack.killAllActivity();
                    LogUtils.e("tag", "关闭所有activity---->");
                    JPushInterface.deleteAlias(getApplicationContext(), 1);
                    SpUtils.remove(activity, "rc_token");
                    SpUtils.remove(activity, "c_mobile");
                    Intent intent1 = new Intent(activity, LoginActivity.class);
                    intent1.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
                    startActivity(intent1);
                    getActivity().finish();
                }
            } else if (rcUpdateAction.equals(action)) {
                RelativeLayout rl = reMainNotifyRl;
                rl.setVisibility(View.VISIBLE);

                presenter.getReceipt(token,"");

                TextView tv = reMainNotifyTv;
                tv.requestFocus();
                tv.setFocusable(true);
                tv.setText(intent.getStringExtra("msg"));
                // The hide runs 50000 ms later and checks the banner field for null first.
                tv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout notifyRl = reMainNotifyRl;
                        if (notifyRl != null) {
                            notifyRl.setVisibility(View.GONE);
                        }
                    }
                }, 50 * 1000);
            }
        }
    };

    /**
     * Fragment defines no onKeyDown, so this runs only when the host calls it. Back is always
     * consumed: with more than 2000 ms since lastBackTime, a user without a token goes to
     * IndexActivity with fragmentTagId "4" and others just finish the host; within 2000 ms every
     * stacked activity is closed. Other keys go to the activity's onKeyDown.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(activity, IndexActivity.class);
                    intent.putExtra("fragmentTagId", "4");
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    getActivity().finish();
                }
            } else {
                myApplication.setMain_index(3);
                activityStack.killAllActivity();
            }
            return true;
        }
        return super.getActivity().onKeyDown(keyCode, event);
    }

    /**
     * Offline, the matching layout's refresh is finished at once so its spinner stops; online, the
     * reply callbacks finish it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (currentTab.equals("2")) {
            if (AppUtils.isConnected(activity)){
                presenter.getAllOrder(token, "",longitude, latitude);//获取全部表
            }else {
                myOrderRefresh.finishRefresh();
            }
        } else {
            if (AppUtils.isConnected(activity)){
                presenter.showWaitDialog(activity);
                presenter.getReceiptNew(token,"", longitude, latitude);
            }else {
                newOrderRefresh.finishRefresh();
            }
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Unregisters before stopping, so a client replaced by mLocation no longer delivers fixes
        // here; the client object is kept, and onResumeLazy starts it again.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this); // 注销掉监听
            locationClient.stop(); // 停止定位服务
        }
    }
}
