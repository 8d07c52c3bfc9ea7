/*
 * Drives the waste collector's home screen: a Baidu map showing the collector's own position,
 * either the current order's owner or nearby recycling sites, a drawer of account actions, and a
 * list of new orders. RecoveryOrderPresenter does the network work and reports back through the
 * RecoveryView callbacks here (callBack, callOrderInfo, callSiteList, callNewOrderInfo and
 * others), which redraw the map and toggle panels. The fields rcToken, collectorInfo,
 * approvalState, location, currentOrder and siteList are shared by those callbacks, the click
 * handlers and the location listener. onResume fetches user data whenever a token exists, and the
 * first callBack starts continuous location. Every later fix goes through updateMapLocation, which
 * clears and redraws all overlays. A broadcast receiver handles forced logout and new-order
 * notices.
 */
package com.lanritec.recycler.activity.recovery;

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
import com.lanritec.recycler.JpushReceiver.JpushAction;
import com.lanritec.recycler.JpushReceiver.JpushManager;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.AllWebViewActivity;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.IntegralActivity;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.activity.MainActivity;
import com.lanritec.recycler.activity.MobileNumberActivity;
import com.lanritec.recycler.activity.MyWalletActivity;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.RecoveryOrderPresenter;
import com.lanritec.recycler.activity.view.BaseView;
import com.lanritec.recycler.activity.view.RecoveryView;
import com.lanritec.recycler.activity.owner.ChatDetailsActivity;
import com.lanritec.recycler.activity.owner.HSPriceActivity;
import com.lanritec.recycler.adapter.ReceiptImageAdapter;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.entitys.OrderInfoData;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.fragment.VehicleMapFragment.CircleTransform;
import com.lanritec.recycler.utils.ImageLoader2;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.LocationHelper;
import com.lanritec.recycler.utils.LogUtils;
import com.lanritec.recycler.utils.EncryptUtils;
import com.lanritec.recycler.utils.SpUtils;
import com.lanritec.recycler.utils.SpannableUtils;
import com.lanritec.recycler.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 回收端首页
 */

public class RecoveryMainActivity extends BaseActivity<RecoveryOrderPresenter> implements RecoveryView, BDLocationListener {
    /**
     * Broadcast action that shows the notification banner and triggers a new receipt fetch. It is
     * registered in initDataAsync together with MainActivity.KILL_ACTION, using
     * RECEIVER_NOT_EXPORTED, so only broadcasts from this app reach orderReceiver.
     */
    public static String RC_UPDATE_ACTION = "com.lanritec.recycler.activity.rc_update";
    /**
     * Set by callBack from the presenter. The drawer handlers treat null as "user data not
     * obtained" and then use accountStatus to pick which message to toast.
     */
    UserInfoData user;
    /**
     * Copied from callBack's status, or forced to -1 by an error KILL_ACTION broadcast. A value of
     * -1 makes the guarded handlers toast that the account was closed or deleted instead of the
     * generic no-data message.
     */
    int accountStatus;
    @BindView(R.id.base_title_right_tv)
    TextView baseTitleRightTv;
    @BindView(R.id.re_title_left)
    ImageView reTitleLeft;
    @BindView(R.id.re_main_title_left)
    LinearLayout reMainTitleLeft;
    @BindView(R.id.re_main_left_nick)
    TextView reMainLeftNick;
    @BindView(R.id.re_main_nick_ll)
    LinearLayout reMainNickLl;
    @BindView(R.id.re_main_left_state)
    TextView reMainLeftState;
    @BindView(R.id.re_main_left_state_iv)
    ImageView reMainLeftStateIv;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.re_main_notify_close)
    ImageView reMainNotifyClose;
    @BindView(R.id.re_main_notify_tv)
    TextView reMainNotifyTv;
    @BindView(R.id.re_main_notify_rl)
    RelativeLayout reMainNotifyRl;
    @BindView(R.id.re_main_kg)
    TextView reMainKg;
    @BindView(R.id.re_main_remark)
    TextView reMainRemark;
    @BindView(R.id.re_main_owner_name)
    TextView reMainOwnerName;
    @BindView(R.id.re_main_owner_mobile)
    TextView reMainOwnerMobile;
    @BindView(R.id.re_main_owner_km)
    TextView reMainOwnerKm;
    @BindView(R.id.re_main_owner_address)
    TextView reMainOwnerAddress;
    @BindView(R.id.re_main_qh_ll)
    LinearLayout reMainQhLl;
    @BindView(R.id.re_main_left_head)
    ImageView reMainLeftHead;
    @BindView(R.id.re_main_left_ll)
    LinearLayout reMainLeftLl;
    @BindView(R.id.re_main_order_ll)
    LinearLayout reMainOrderLl;
    @BindView(R.id.re_main_pay_btn)
    TextView reMainPayBtn;
    @BindView(R.id.re_main_pay_bottom_ll)
    LinearLayout reMainPayBottomLl;
    @BindView(R.id.re_main_phone_ll)
    LinearLayout reMainPhoneLl;
    @BindView(R.id.re_main_jd_btn)
    TextView reMainJdBtn;
    @BindView(R.id.re_main_arrow)
    ImageView reMainArrow;
    @BindView(R.id.re_main_dl_body)
    LinearLayout reMainDlBody;
    @BindView(R.id.re_main_bottom_ll)
    LinearLayout reMainBottomLl;
    @BindView(R.id.re_main_dl_bottom)
    LinearLayout reMainDlBottom;
    @BindView(R.id.re_main_navigation)
    LinearLayout reMainNavigation;
    @BindView(R.id.re_main_help_ll)
    LinearLayout reMainHelpLl;
    @BindView(R.id.re_main_about_ll)
    LinearLayout reMainAboutLl;
    @BindView(R.id.re_main_btn_group)
    LinearLayout reMainBtnGroup;
    @BindView(R.id.re_main_cancel_btn)
    LinearLayout reMainCancelBtn;
    @BindView(R.id.re_main_call_site_ll)
    LinearLayout reMainCallSiteLl;
    @BindView(R.id.re_main_call)
    LinearLayout reMainCall;
    @BindView(R.id.re_main_yajin_ll)
    LinearLayout reMainYajinLl;
    @BindView(R.id.re_main_logout_ll)
    LinearLayout reMainLogoutLl;
    @BindView(R.id.re_main_baidu_map)
    MapView reMainBaiduMap;
    @BindView(R.id.main_hsy_head)
    ImageView mainHsyHead;
    @BindView(R.id.re_main_place_order_rl)
    RelativeLayout reMainPlaceOrderRl;
    @BindView(R.id.re_main_body_rl)
    RelativeLayout reMainBodyRl;
    @BindView(R.id.re_main_site_ll)
    LinearLayout reMainSiteLl;
    @BindView(R.id.re_main_ckjg_tv)
    TextView reMainCkjgTv;
    @BindView(R.id.re_main_site_type_tv)
    TextView reMainSiteTypeTv;
    @BindView(R.id.re_main_site_arrow)
    ImageView reMainSiteArrow;
    @BindView(R.id.re_main_site_img)
    ImageView reMainSiteImg;
    @BindView(R.id.re_main_site_name_tv)
    TextView reMainSiteNameTv;
    @BindView(R.id.re_main_site_address_tv)
    TextView reMainSiteAddressTv;
    @BindView(R.id.re_main_site_body)
    LinearLayout reMainSiteBody;
    @BindView(R.id.re_main_site_name)
    TextView reMainSiteName;
    @BindView(R.id.re_main_site_top_ll)
    LinearLayout reMainSiteTopLl;
    @BindView(R.id.re_main_site_km_tv)
    TextView reMainSiteKmTv;
    @BindView(R.id.re_main_site_back)
    TextView reMainSiteBack;
    @BindView(R.id.re_main_site_dh)
    LinearLayout reMainSiteDh;
    @BindView(R.id.order_receiving_hall)
    RelativeLayout orderReceivingHall;
    @BindView(R.id.tab_select_two_text)
    TextView tabSelectTwoText;
    @BindView(R.id.tab_select_two_sel)
    LinearLayout tabSelectTwoSel;
    @BindView(R.id.tab_select_two)
    LinearLayout tabSelectTwo;
    @BindView(R.id.tab_select_one_sel)
    LinearLayout tabSelectOneSel;
    @BindView(R.id.tab_select_one_text)
    TextView tabSelectOneText;
    @BindView(R.id.tab_select_one)
    LinearLayout tabSelectOne;
    @BindView(R.id.my_order)
    RelativeLayout myOrder;
    @BindView(R.id.rc_pay_ll)
    LinearLayout rcPayLl;
    @BindView(R.id.re_main_lxr_name)
    TextView ReMainLxrName;
    @BindView(R.id.rc_navigation_ll)
    LinearLayout rcNavigationLl;
    @BindView(R.id.new_order_select)
    LinearLayout newOrderSelect;
    /**
     * The collector's profile map, taken from user.getUser_arr(). It stays null until a callBack
     * carries it, and callOrderInfo, the site pickers and the receipt toggle read it without their
     * own null check.
     */
    private Map<String, String> collectorInfo;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private LocationClientOption locationOption;
    /**
     * Makes callBack open the approval pages at most once per activity instance. callBack runs
     * again on every onResume through presenter.getData, and without this flag the examine screen
     * would reopen after each return. clickJdBtn sets it too when it opens the page itself.
     */
    private boolean alreadyOpenedStatus = false;
    /**
     * 1 for approval statuses "0", "1" and "3"; 0 for "2" and any other value. Most drawer
     * handlers refuse to act while it is 1.
     */
    private int approvalState = 0;//审核状态
    /**
     * Site types cached from callSiteTypeList. While this list is non-empty, the pickers show the
     * type dialog directly instead of asking the presenter for nearby sites again.
     */
    List<Map<String, String>> siteTypeList = new ArrayList<>();
    /**
     * Sites drawn on the map. A non-empty list means the map is in site-browsing mode:
     * callOrderInfo and updateMapLocation redraw these markers rather than the plain own-position
     * view. clickSiteBack clears the list to leave that mode.
     */
    List<Map<String, String>> siteList = new ArrayList<>();
    /**
     * Index of the chosen site type, or -1 before any choice; passed to showSiteTypeDialog so the
     * dialog can mark the current selection.
     */
    private int selectedSiteTypeIndex = -1;
    /**
     * True until callBack first starts continuous location. onResume only restarts location once
     * this is false, so location begins after user data arrives, or in initDataAsync when there is
     * no token.
     */
    private boolean firstLocate = true;//第一次定位
    /**
     * The order currently assigned to the collector, set by callOrderInfo and reset to null when
     * no order comes back. The call, chat, pay, cancel and navigation buttons all refuse to act
     * when it is null.
     */
    private OrderInfoData currentOrder;
    /**
     * Last position used for the own-position marker; clickSiteBack re-centres the map on it at
     * zoom 14.
     */
    private LatLng lastLatLng;
    /**
     * Backing list for SelectOrderAdapter. callReMainOrderSuccess replaces its contents in place
     * so the adapter made in the order dialog sees the change.
     */
    private List<Map<String, String>> orderList = new ArrayList<>();
    /**
     * One list instance shared by every ReceiptAdapter created here; it is cleared and refilled
     * rather than replaced, so adapters keep pointing at current data.
     */
    private List<OrderInfoData> receiptList = new ArrayList<>();
    private String rcToken;
    /**
     * Becomes "YES" when the My Order tab is clicked; callOrderInfo then dismisses the wait
     * dialog. No shown code sets it back to empty.
     */
    private String myOrderFlag = "";
    /**
     * Coordinates as text from the one-shot fix in initDataAsync. They stay empty until that fix
     * arrives and are passed to the presenter's order queries as they are.
     */
    private String longitudeText = "";
    private String latitudeText = "";
    /**
     * Passed to AppUtils.showMapNavi as the view callback for navigation.
     */
    private BaseView navigationCallback = this;
    /**
     * App configuration loaded from disk in onCreateActivity; clickJdBtn reads its open-city list
     * before allowing the collector to take orders.
     */
    private ConfigData config;
    /**
     * Last info window shown above the own-position marker; showLocationMarker only hides windows
     * once one has been created.
     */
    InfoWindow infoWindow;

    @Override
    public RecoveryOrderPresenter initPresenter() {
        return new RecoveryOrderPresenter(this);
    }

    /**
     * Most recent fix from onReceiveLocation; null until the first one. Map drawing and most site
     * and navigation actions skip or toast while it is null.
     */
    private BDLocation location;
    MarkerOptions markerOptions;
    /**
     * Handles two broadcasts. For KILL_ACTION it either flags the account or logs the user out
     * entirely. For RC_UPDATE_ACTION it shows a banner and re-requests the receipt.
     */
    private BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (MainActivity.KILL_ACTION.equals(action)) {
                // The "error" extra separates a warning from a forced logout. With error true the
                // toast is shown and accountStatus becomes -1, but the screen stays open; guarded
                // actions then report a closed account.
                boolean error = intent.getBooleanExtra("error", false);
                toast(intent.getStringExtra("msg"));
                if (error) {
                    accountStatus = -1;
                } else {
                    // Forced logout: close every activity, drop the JPush alias and the stored
                    // token and mobile, then open the collector login. Without removing
                    // "rc_token", the next launch would reuse the dead session.
                    activityManager.killAllActivity();
                    LogUtils.e("tag", "关闭所有activity---->");
                    //极光清空别名
                    JPushInterface.deleteAlias(getApplicationContext(), 1);

                    SpUtils.remove(mActivity, "rc_token");
                    SpUtils.remove(mActivity, "c_mobile");
                    Intent intent1 = new Intent(mActivity, LoginActivity.class);
                    intent1.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
                    startActivity(intent1);
                    finish();
                }
            } else if (RC_UPDATE_ACTION.equals(action)) {
                // The banner is shown before the fetch, so the message appears even if the receipt
                // request is slow.
                reMainNotifyRl.setVisibility(View.VISIBLE);
                presenter.getReceipt(rcToken, "");
                //通知更新
                reMainNotifyTv.requestFocus();
                reMainNotifyTv.setFocusable(true);
                reMainNotifyTv.setText(intent.getStringExtra("msg"));
                // Hides the banner after 50000 ms (50 s). The null check covers the case where the
                // view is gone by the time the delayed runnable runs.
                reMainNotifyTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (reMainNotifyRl != null) {
                            reMainNotifyRl.setVisibility(View.GONE);
                        }
                    }
                }, 50000);
            }
        }
    };

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // Reads the token once here; initDataAsync and the later handlers depend on rcToken, and
        // the handlers re-read it from preferences before acting.
        setContentView(R.layout.activity_recovery_main);
        // Loaded config may be null; clickJdBtn checks for that before using it.
        config = (ConfigData) AppUtils.load(AppUtils.configPath(this));
        this.rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        //刚进入页面给mobile别名
        final String cMobile = (String) SpUtils.get(this, "c_mobile", "");
        // Records that the last login was on the collector side (LOGIN_TYPE_SECOND). clickLogout
        // and clickQH overwrite this with LOGIN_TYPE_FIRST.
        SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_SECOND);
        // The alias is only set when a collector mobile is stored. Push is resumed immediately,
        // but setJpushAlias runs 10000 ms (10 s) later from a main-thread Handler.
        if (!TextUtils.isEmpty(cMobile)) {
            JPushInterface.resumePush(getApplicationContext());
            LogUtils.e("tag", JPushInterface.isPushStopped(getApplicationContext()) + "-----------------回收员别名--->" + cMobile);
            //延时给极光设置别名
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setJpushAlias(cMobile);
                }
            }, 10000);
        }
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, getString(R.string.text_receiving_selling));
        // Constructed with the token and not kept in a field; whatever it does runs through its
        // own constructor.
        new LocationHelper(mActivity, true, rcToken);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MainActivity.KILL_ACTION);
        intentFilter.addAction(RC_UPDATE_ACTION);
        // Registered here and unregistered in onDestroy. If initDataAsync never runs before
        // onDestroy, the unregister call would face a receiver that was never registered.
        ContextCompat.registerReceiver(this, orderReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // When GPS is off, the presenter shows its dialog. onActivityResult restarts location when
        // the user comes back with request code 10000 and GPS is now on.
        boolean open = AppUtils.isOPen(mActivity);
        if (!open) presenter.showOpenGpsDialog(mActivity);
        //未登录，开启定位
        if (TextUtils.isEmpty(rcToken)) {
            startLocation();
        }

        // Tag 1 means the order detail panel is expanded. clickArrow casts the tag to int, so it
        // must be set before the first click.
        reMainArrow.setTag(1);

        //开启极光推送
        JPushInterface.resumePush(this);

        baiduMap = reMainBaiduMap.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // A separate one-shot fix fetches new orders near the collector. On failure the progress
        // is hidden and the coordinate texts stay empty.
        presenter.showWaitDialog(mActivity);
        new LocationHelper(mActivity, new LocationHelper.LocationCallback() {
            @Override
            public void locationResult(BDLocation bdLocation) {
                if (bdLocation == null) {
                    toast("获取定位失败");
                    hideProgress();
                } else {
                    longitudeText = "" + bdLocation.getLongitude();
                    latitudeText = "" + bdLocation.getLatitude();
                    presenter.getReceiptNew(rcToken, "", longitudeText, latitudeText);
                }
            }
        });
    }

    /**
     * Each request gets a fresh number because the shared JpushManager.sequence is incremented
     * before use. Action 2 with setAliasAction(true) is handed to JpushManager, which performs the
     * alias change.
     */
    private void setJpushAlias(String alias) {
        JpushAction jpushAction = new JpushAction();
        jpushAction.setAction(2);
        JpushManager.sequence++;
        jpushAction.setAlias(alias);
        jpushAction.setAliasAction(true);
        JpushManager.getInstance().handleAction(getApplicationContext(), JpushManager.sequence, jpushAction);
    }

    /**
     * Own-position icons for the right- and left-facing directions. callBack replaces them with
     * truck icons when collector_type is "货车". showLocationMarker picks between them.
     */
    BitmapDescriptor markerRight = BitmapDescriptorFactory
            .fromResource(R.mipmap.ic_slc_r);
    BitmapDescriptor markerLeft = BitmapDescriptorFactory
            .fromResource(R.mipmap.ic_slc_l);
    //站点默认图标
    BitmapDescriptor markerDefault = BitmapDescriptorFactory
            .fromResource(R.mipmap.ic_fpz);

    @Override
    public void callBack(UserInfoData userInfo, int status) {
        accountStatus = status;
        this.user = userInfo;
        if (user != null && user.getUser_arr() != null) {
            collectorInfo = user.getUser_arr();
            String collectorType = collectorInfo.get("collector_type");
            boolean hs = "货车".equals(collectorType);
            //货车标记
            if (hs) {
                markerRight = BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_truck_r);
                markerLeft = BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_truck_l);
            }

            String collectorApprovalStatus = collectorInfo.get("collector_approval_status");
            reMainLeftNick.setText(collectorInfo.get("collector_name"));
            ImageLoader2.LoadCircular(mActivity, collectorInfo.get("collector_avatar_format"), reTitleLeft);
            ImageLoader2.LoadCircular(mActivity, collectorInfo.get("collector_avatar_format"), reMainLeftHead);
            // Receipt status "0" means the collector is not taking orders. The map is reset to the
            // bare own-position marker. The order panels switch back only if the site panel is not
            // showing, so a site the user is browsing stays open.
            if ("0".equals(collectorInfo.get("collector_receipt_status"))) {
                //未接单
                baiduMap.clear();
                showLocationMarker(location, "", "东南");
                reMainJdBtn.setText("我要接单");
                if (reMainSiteLl.isShown()) {

                } else {
                    reMainPlaceOrderRl.setVisibility(View.VISIBLE);
                    reMainPayBottomLl.setVisibility(View.GONE);
                }
            } else {
                reMainJdBtn.setText("接单中...");

                if (reMainSiteLl.isShown()) {

                } else {
                    reMainPlaceOrderRl.setVisibility(View.VISIBLE);
                    reMainPayBottomLl.setVisibility(View.GONE);
                }
                // When the collector is taking orders, a receipt poll is queued after 10 ms.
                // Removing earlier messages first keeps repeated callBacks from stacking several
                // polls.
                refreshHandler.removeCallbacksAndMessages(null);
                refreshHandler.sendEmptyMessageDelayed(1, 10);
            }


            // Only status "2" gets the verified label and a full-colour badge. Every other status
            // greys the badge with a zero-saturation colour matrix.
            if ("2".equals(collectorApprovalStatus)) {
                reMainLeftState.setText("已认证");
                reMainLeftStateIv.setColorFilter(null);
            } else {
                //设置饱和度
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                reMainLeftStateIv.setColorFilter(colorFilter);

                reMainLeftState.setText("未认证");
            }

            // Status "0" opens MemberExamineActivity; "1" (under review) and "3" (rejected) open
            // MemberExamine2Activity with the reason. Each path opens its page once per activity,
            // thanks to alreadyOpenedStatus.
            if ("0".equals(collectorApprovalStatus)) {
                approvalState = 1;//未认证
                if (!alreadyOpenedStatus) {
                    alreadyOpenedStatus = true;
                    //跳转审核页
                    Intent intent = new Intent(mActivity, MemberExamineActivity.class);
                    intent.putExtra("status", collectorApprovalStatus);
                    startActivity(intent);
                }
            } else if ("1".equals(collectorApprovalStatus) || "3".equals(collectorApprovalStatus)) {
                approvalState = 1;//审核中或未通过
                String v = "";
                if ("1".equals(collectorApprovalStatus)) {
                    v = "资料审核中";
                } else {
                    v = "审核不通过";
                }
                // The button label written here is read back by clickJdBtn to decide which
                // approval page to reopen, so these strings must stay in step with that method.
                reMainJdBtn.setText(v);
                if (!alreadyOpenedStatus) {
                    alreadyOpenedStatus = true;
                    //跳转审核页
                    String approvalReason = collectorInfo.get("collector_approval_reason");
                    Intent intent = new Intent(mActivity, MemberExamine2Activity.class);
                    intent.putExtra("status", collectorApprovalStatus);
                    intent.putExtra("approval_reason", approvalReason);
                    startActivity(intent);
                }
            } else {
                approvalState = 0;//已认证
            }
        }

        // Location starts here only once. Later resumes restart the existing client from onResume
        // instead of building a new one.
        if (firstLocate) {
            startLocation();
            firstLocate = false;
        }
    }

    @Override
    public void callOrderInfo(OrderInfoData orderInfoData) {
        if (orderInfoData != null) {
            if (myOrderFlag.equals("YES")) {
                presenter.clickWaitDialog();
            }
            this.currentOrder = orderInfoData;
            // Cancelling here stops the 10 ms poll queued by callBack once an order has arrived.
            refreshHandler.removeCallbacksAndMessages(null);
            //非接单状态区分点
            if ("0".equals(collectorInfo.get("collector_receipt_status"))) {
                //未接单
                reMainJdBtn.setText("我要接单");
            } else {
                //接单状态开启
                reMainJdBtn.setText("接单中...");

                int orderStatus = orderInfoData.getOrder_status();
                // Order statuses 0 and 1 are handled like having no active order: only the
                // own-position marker is drawn and the order panel stays hidden.
                if (orderStatus == 0 || orderStatus == 1) {
                    baiduMap.clear();
                    showLocationMarker(location, "", "东南");
                    if (reMainSiteLl.isShown()) {

                    } else {
                        reMainPlaceOrderRl.setVisibility(View.VISIBLE);
                        reMainPayBottomLl.setVisibility(View.GONE);
                    }
                } else {
                    // Any other status is an active order. Site-browsing state is dropped so later
                    // redraws do not bring the site markers back, and the owner's details panel
                    // replaces the place-order panel.
                    siteList.clear();
                    newOrderSelect.setVisibility(View.VISIBLE);
                    reMainSiteLl.setVisibility(View.GONE);
                    reMainSiteTopLl.setVisibility(View.GONE);

                    String collector_type = orderInfoData.getOrder_car_model();
                    boolean hs = "货车".equals(collector_type);

                    baiduMap.clear();
                    // The distance label and the owner marker need the collector's fix. Before the
                    // first fix they are skipped, but the text panels below are still filled.
                    if (location != null) {
                        LatLng latLngOrder = new LatLng(Double.parseDouble(currentOrder.getOrder_address_lat()), Double.parseDouble(currentOrder.getOrder_address_lng()));
                        LatLng latLngSelf2 = new LatLng(location.getLatitude(), location.getLongitude());
                        String juliName = AppUtils.myDistanceUtil(latLngOrder, latLngSelf2);
                        String orderDistanceDesc = "距离物主" + juliName;
                        // The span colours from index 4, just after the four-character prefix, up
                        // to length minus r. For example, distance "350m" gives "距离物主350m" (length
                        // 8) and r 1, so indices 4 to 7, "350", are coloured.
                        String type = juliName.endsWith("m") ? "m" : "km";
                        int r = type.length();
                        String direction = getDirectionText(latLngSelf2, latLngOrder);
                        LogUtils.e("Tag", "---方向------>" + getDirectionText(latLngSelf2, latLngOrder));

                        SpannableString spannableString = SpannableUtils.setColorFont(orderDistanceDesc, getResources().getColor(R.color.cl_yellow), 4, orderDistanceDesc.length() - r);
                        reMainOwnerKm.setText(spannableString);
                        showLocationMarker(location, orderDistanceDesc, direction);
                        showHeadMarker(orderInfoData.getOrder_address_lat(), orderInfoData.getOrder_address_lng(), orderInfoData.getUser_avatar());
                    }

                    reMainBtnGroup.setVisibility(View.VISIBLE);
                    rcNavigationLl.setVisibility(View.GONE);
                    rcPayLl.setVisibility(View.GONE);

                    reMainPlaceOrderRl.setVisibility(View.GONE);
                    reMainPayBottomLl.setVisibility(View.VISIBLE);

                    ImageLoader2.LoadCircular(mActivity, orderInfoData.getUser_avatar(), mainHsyHead);
                    reMainOwnerName.setText(orderInfoData.getOrder_user_name());
                    String address = orderInfoData.getOrder_address() + orderInfoData.getOrder_address_desc();
                    reMainOwnerAddress.setText(address);
                    String mobile = orderInfoData.getUser_mobile();
                    reMainOwnerMobile.setText(mobile);
                    String typeName = orderInfoData.getOrder_rc_name();
                    // Colours only the weight. The start skips "typeName " and "carModel "; the
                    // end drops the trailing "KG". For example, name "A", model "BC", weight 20
                    // give "A BC 20KG" (length 9), start 2+3=5 and end 7, so "20" is highlighted.
                    int tNl = typeName.length() + 1;
                    String typeKg = orderInfoData.getOrder_car_model();
                    int k = typeKg.length() + 1;
                    String text = typeName + " " + typeKg + " " + orderInfoData.getOrder_weight() + "KG";
                    SpannableString s = SpannableUtils.setColorFont(text, getResources().getColor(R.color.cl_yellow), tNl + k, text.length() - 2);
                    reMainKg.setText(s);
                    reMainRemark.setText(orderInfoData.getOrder_remark());
                    // The remark view is hidden when the remark is empty, so no blank line is left
                    // in the panel.
                    if (TextUtils.isEmpty(orderInfoData.getOrder_remark())) {
                        reMainRemark.setVisibility(View.GONE);
                    } else {
                        reMainRemark.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // With no current order, new orders of type "1" are requested with the last one-shot
            // coordinates.
            presenter.getReceiptNew(rcToken, "1", longitudeText, latitudeText);

            currentOrder = null;
            // An empty branch on purpose: while sites are on the map, they are left as they are
            // instead of being cleared for the idle view.
            if (siteList != null && siteList.size() > 0) {

            } else {
                baiduMap.clear();
                showLocationMarker(location, "", "东南");
                reMainPlaceOrderRl.setVisibility(View.VISIBLE);
                reMainPayBottomLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A no-argument Handler created with the activity on the main thread. Message 1 re-requests
     * the receipt; it is queued by callBack and by the dialog close button, and cleared in onPause
     * and callOrderInfo.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                presenter.getReceipt(rcToken, "");
            }
        }
    };

    @Override
    public void callSiteTypeList(List<Map<String, String>> siteTypeList) {
        if (siteTypeList != null) {
            this.siteTypeList = siteTypeList;
            presenter.showSiteTypeDialog(mActivity, siteTypeList, reMainSiteTopLl, selectedSiteTypeIndex);
        }
    }

    private int siteTypeId;
    /**
     * 回收站列表
     */
    @Override
    public void callSiteList(List<Map<String, String>> siteList, int siteTypeId) {
        this.siteTypeId = siteTypeId;
        if (siteList != null && siteList.size() > 0) {
            this.siteList = siteList;
            baiduMap.clear();

            // A site with a missing or malformed "lat" or "lng" throws here. The catch stops the
            // loop, so later sites and the own-position marker are not drawn for this call.
            try {
                for (int i = 0; i < siteList.size(); i++) {
                    Map<String, String> s = siteList.get(i);
                    double d = Double.parseDouble(s.get("lat"));
                    double l = Double.parseDouble(s.get("lng"));
                    LatLng latLng = new LatLng(d, l);
                    addSiteMarker(latLng, s, siteTypeId);
                }
                if (location != null) {
                    showLocationMarker(location, "", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            baiduMap.clear();
            if (location != null) {
                showLocationMarker(location, "", "");
            }
        }

    }

    @Override
    public void callReMainOrderSuccess(List<Map<String, String>> orders) {
        if (orders != null && orders.size() > 0) {
            orderList.clear();
            orderList.addAll(orders);
            selectOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void callNewOrderInfo(List<OrderInfoData> inforList, String type) {
        if (inforList != null) {
            showReceiptList(inforList, type);
        }
    }

    @Override
    public void callAllOrderSuccess(List<OrderInfoData> orders) {


    }

    @Override
    public void callsubmitConfirmOrderSuccess() {
    }

    @OnClick({R.id.base_title_right_tv, R.id.re_main_ckjg_tv})
    public void clickRightTv() {
        startActivity(HSPriceActivity.class);
    }

    @OnClick(R.id.re_main_title_left)
    @SuppressLint("WrongConstant")
    public void clickTitleLeft() {
        // The drawer opens from the start edge; the WrongConstant lint check is suppressed on this
        // method.
        drawerLayout.openDrawer(Gravity.START);
    }

    @OnClick(R.id.re_main_comm_ll)
    public void clickCommll() {
        if (user == null) {
            if (accountStatus == -1) {
                toast("您的账户已被关闭或删除！");
            } else {
                toast("未获取到用户数据，不可操作");
            }
            drawerLayout.closeDrawers();
        } else {
            rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
            if (TextUtils.isEmpty(rcToken)) {
                AppUtils.showMToast(mActivity, "请先登录");
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
                startActivity(intent);
                drawerLayout.closeDrawers();
            } else {

                startActivity(MyEvaluationActivity.class);
                drawerLayout.closeDrawers();
            }
        }
    }

    @OnClick({R.id.re_main_left_head, 2131231613})
    public void clickInfo() {
        rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        if (TextUtils.isEmpty(rcToken)) {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        } else {

            if (approvalState == 1) {
                toast("资料未审核通过，不可操作");
            } else {
                if (user == null) {
                    if (accountStatus == -1) {
                        toast("您的账户已被关闭或删除！");
                    } else {
                        toast("未获取到用户数据，不可操作");
                    }
                } else {
                    startActivity(ReInfoActivity.class);
                }
            }
            drawerLayout.closeDrawers();
        }
    }

    @OnClick(R.id.re_main_order_ll)
    public void clickOrder() {
        rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        if (TextUtils.isEmpty(rcToken)) {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        } else {
            if (collectorInfo != null) {
                if (approvalState == 1) {
                    toast("资料未审核通过，不可操作");
                } else {
                    startActivity(MyOrderActivity.class);
                }
            } else {
                if (accountStatus == -1) {
                    toast("您的账户已被关闭或删除！");
                } else {
                    toast("未获取到用户数据，不可操作");
                }
            }
            drawerLayout.closeDrawers();
        }
    }

    @OnClick(2131231577)
    public void clickIntegralLl() {
        rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        if (TextUtils.isEmpty(rcToken)) {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        } else {
            if (approvalState == 1) {
                toast("资料未审核通过，不可操作");
            } else {
                if (user == null) {
                    if (accountStatus == -1) {
                        toast("您的账户已被关闭或删除！");
                    } else {
                        toast("未获取到用户数据，不可操作");
                    }
                } else {
                    Intent intent = new Intent(mActivity, IntegralActivity.class);
                    intent.putExtra("isRecovery", true);
                    startActivity(intent);
                }
            }
            drawerLayout.closeDrawers();
        }
    }

    @OnClick(R.id.re_main_yajin_ll)
    public void clickDeposit() {
        rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        if (TextUtils.isEmpty(rcToken)) {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        } else {
            if (collectorInfo != null && collectorInfo.size() > 0) {
                if (approvalState == 1) {
                    toast("资料未审核通过，不可操作");
                } else {
                    Intent intent1 = new Intent(mActivity, DepositActivity.class);
                    intent1.putExtra("deposit_pay_status", collectorInfo.get("collector_deposit_pay_status"));
                    intent1.putExtra("deposit_status", collectorInfo.get("deposit_refund_status"));
                    intent1.putExtra("collector_type", collectorInfo.get("collector_type"));
                    intent1.putExtra("isRecovery", true);
                    startActivity(intent1);
                }
            } else {
                if (accountStatus == -1) {
                    toast("您的账户已被关闭或删除！");
                } else {
                    toast("未获取到用户数据，不可操作");
                }
            }

            drawerLayout.closeDrawers();
        }
    }

    @OnClick(2131231579)
    public void clickWallet() {
        rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        if (TextUtils.isEmpty(rcToken)) {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        } else {
            if (approvalState == 1) {
                toast("资料未审核通过，不可操作");
            } else {
                if (user == null) {
                    if (accountStatus == -1) {
                        toast("您的账户已被关闭或删除！");
                    } else {
                        toast("未获取到用户数据，不可操作");
                    }
                } else {
                    String s = collectorInfo.get("open_id");
                    Intent intent = new Intent(mActivity, MyWalletActivity.class);
                    intent.putExtra("isRecovery", true);
                    intent.putExtra("open_id", s);
                    startActivity(intent);
                }
            }
            drawerLayout.closeDrawers();
        }

    }

    @OnClick(2131231578)
    public void clickShare() {

        rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        if (TextUtils.isEmpty(rcToken)) {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        } else {
            if (user == null) {
                if (accountStatus == -1) {
                    toast("您的账户已被关闭或删除！");
                } else {
                    toast("未获取到用户数据，不可操作");
                }
            } else {
                String shareUrl = user.getShare_url();
                if (TextUtils.isEmpty(shareUrl)) {
                    toast("后台未配置分享页面");
                } else {
                    String sign = "key=YOUR_SIGN_KEY" + "&" + "token=" + rcToken + "&" + "typeid=2";
                    Intent intent = new Intent(mActivity, AllWebViewActivity.class);
                    intent.putExtra("isHintTitle", true);
                    String a = "";
                    a = shareUrl + "?token=" + rcToken + "&typeid=2&sign=" + EncryptUtils.MD5(sign);
                    intent.putExtra("link", a);
                    startActivity(intent);
                    drawerLayout.closeDrawers();
                }
            }

        }
    }

    @OnClick(2131231610)
    public void clickSellGoods() {
        rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        if (TextUtils.isEmpty(rcToken)) {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        } else if (collectorInfo == null) {
            if (accountStatus == -1) {
                toast("您的账户已被关闭或删除！");
            } else {
                toast("未获取到用户数据，不可操作");
            }
        } else if (approvalState == 1) {
            toast("资料未审核通过，不可操作");
        } else if (location != null) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            String collectorType = collectorInfo.get("collector_type");
            boolean hs = "货车".equals(collectorType);
            reMainSiteTopLl.setVisibility(View.VISIBLE);
            if (siteTypeList != null && siteTypeList.size() > 0) {
                presenter.showSiteTypeDialog(mActivity, siteTypeList, reMainSiteTopLl, selectedSiteTypeIndex);
            } else {
                // showProgress(3) is shown while the site request runs; it is the same progress
                // call used by every site query here.
                showProgress(3);
                presenter.getNearbySiteList(this, rcToken, collectorInfo.get("collector_type"), longitude + "", latitude + "", "", 2, "废品站");
            }
        } else {
            showProgress(3);
            new LocationHelper(mActivity, new LocationHelper.LocationCallback() {
                @Override
                public void locationResult(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        toast("获取定位失败");
                        hideProgress();
                    } else {
                        double longitude = bdLocation.getLongitude();
                        double latitude = bdLocation.getLatitude();
                        String collectorType = collectorInfo.get("collector_type");
                        boolean hs = "货车".equals(collectorType);
                        reMainSiteTopLl.setVisibility(View.VISIBLE);
                        if (siteTypeList != null && siteTypeList.size() > 0) {
                            presenter.showSiteTypeDialog(mActivity, siteTypeList, reMainSiteTopLl, selectedSiteTypeIndex);
                        } else {
                            showProgress(3);
                            presenter.getNearbySiteList(mActivity, rcToken, collectorInfo.get("collector_type"), longitude + "", latitude + "", "", 2, "废品站");
                        }
                    }
                }
            });
        }

    }

    /**
     * 关于
     */
    @OnClick(R.id.re_main_about_ll)
    public void clickAbout() {
        // Reloads the config from disk instead of reusing the config field, so the link is read
        // fresh at the time of the click.
        ConfigData show = (ConfigData) AppUtils.load(AppUtils.configPath(mActivity));
        if (show == null || TextUtils.isEmpty(show.getAbout_link())) {
            toast("后台未配置连接");
        } else {
            Bundle param = new Bundle();
            param.putString("title", "关于我们");
            param.putString("link", show.getAbout_link());
            startActivity(AllWebViewActivity.class, param);
        }
        drawerLayout.closeDrawers();
    }

    /**
     * 帮助
     */
    @OnClick(R.id.re_main_help_ll)
    public void clickHelp() {
        // Same pattern as the About entry: a missing config or an empty help link gives a toast,
        // and the drawer closes either way.
        ConfigData show = (ConfigData) AppUtils.load(AppUtils.configPath(mActivity));
        if (show == null || TextUtils.isEmpty(show.getHelp_link())) {
            toast("后台未配置连接");
        } else {
            Bundle param = new Bundle();
            param.putString("title", "帮助中心");
            param.putString("link", show.getHelp_link());
            startActivity(AllWebViewActivity.class, param);
        }
        drawerLayout.closeDrawers();
    }


    @OnClick(R.id.re_main_logout_ll)
    public void clickLogout() {
        //极光清空别名
        JPushInterface.deleteAlias(getApplicationContext(), 0);

        SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_FIRST);
        SpUtils.remove(mActivity, "rc_token");
        SpUtils.remove(mActivity, "c_mobile");
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
        startActivity(intent);
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.re_main_qh_ll)
    public void clickQH() {
        drawerLayout.closeDrawers();
        SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_FIRST);
        startActivity(MainActivity.class);
        finish();
    }

    @OnClick(R.id.re_main_arrow)
    public void clickArrow() {
        int a = (int) reMainArrow.getTag();
        if (a == 1) {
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

    @OnClick(R.id.re_main_jd_btn)
    public void clickJdBtn() {
        rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        if (TextUtils.isEmpty(rcToken)) {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        } else if (collectorInfo == null || collectorInfo.size() < 0) {
            if (accountStatus == -1) {
                toast("您的账户已被关闭或删除！");
            } else {
                toast("未获取到用户数据，不可操作");
            }
        } else {
            if (approvalState == 1) {
                String s = collectorInfo.get("collector_approval_status");
                // An unsubmitted profile ("0") always opens the first examine page. Otherwise the
                // button label set by callBack picks the page for review or rejection. Any other
                // label does nothing.
                if ("0".equals(s)) {
                    startActivity(new Intent(mActivity, MemberExamineActivity.class));
                } else {
                    String text = reMainJdBtn.getText().toString();
                    if (text.equals("资料审核中")) {
                        alreadyOpenedStatus = true;
                        String approvalReason = collectorInfo.get("collector_approval_reason");
                        Intent intent = new Intent(mActivity, MemberExamine2Activity.class);
                        intent.putExtra("status", collectorInfo.get("collector_approval_status"));
                        intent.putExtra("approval_reason", approvalReason);
                        startActivity(intent);
                    } else if (text.equals("审核不通过")) {
                        alreadyOpenedStatus = true;
                        String approvalReason = collectorInfo.get("collector_approval_reason");
                        Intent intent = new Intent(mActivity, MemberExamine2Activity.class);
                        intent.putExtra("status", collectorInfo.get("collector_approval_status"));
                        intent.putExtra("approval_reason", approvalReason);
                        startActivity(intent);
                    }
                }
            } else {
                if (config == null || TextUtils.isEmpty(config.getOpen_city())) {
                    toast("后台未配置开通城市，无法使用");
                } else {
                    if (location == null || TextUtils.isEmpty(location.getCity())) {
                        toast("未获取到当前定位,请检查定位权限是否开启");
                    } else {
                        // A trailing "市" is removed before matching. For example, "XY市" has "市" at
                        // index 2 > 0 and becomes "XY", which is then searched in the open-city
                        // string.
                        String city = location.getCity();
                        int i = city.lastIndexOf("市");
                        if (i > 0) city = city.substring(0, city.length() - 1);
                        // A substring check against the configured open-city text, so one comma-
                        // or space-separated string can list several cities.
                        if (!config.getOpen_city().contains(city)) {
                            toast("当前城市未开通无法接单");
                        } else {
                            String depositPayStatus = collectorInfo.get("collector_deposit_pay_status");
                            // An unpaid deposit ("0") shows the deposit dialog instead of changing
                            // the receiving state.
                            if ("0".equals(depositPayStatus)) {
                                presenter.showDepositDialog(mActivity, collectorInfo.get("collector_type"));
                            } else {
                                //接单
                                String collectorReceiptStatus = collectorInfo.get("collector_receipt_status");
                                if ("0".equals(collectorReceiptStatus)) {
                                    presenter.submitReceipt(rcToken, "1");
                                } else {
                                    //取消接单
                                    presenter.submitReceipt(rcToken, "0");
                                }
                            }
                        }
                    }
                }
            }
            drawerLayout.closeDrawers();
        }
    }

    @OnClick({R.id.re_main_call, 2131231590})
    public void clickCallUser() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        if (currentOrder == null) {
            toast("订单数据错误");
        } else {
            String mobile = currentOrder.getUser_mobile();
            if (TextUtils.isEmpty(mobile)) {
                toast("后台返回号码有误，请联系客服处理");
            } else {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
            }
        }
    }

    @OnClick({2131231593, 2131231592})
    public void clickCancelOrder(View v) {
        if (currentOrder == null) {
            toast("订单数据错误");
        } else {

            if (v.getId() == R.id.re_main_cancel_btn) {

                presenter.showRefuseDialog(mActivity, currentOrder.getOrder_id());
            } else {
                String order_id = (String) SpUtils.get(mActivity, "order_id", "");
                if (!TextUtils.isEmpty(order_id)) {
                    if (order_id.contains(",")) {
                        String[] strings = order_id.split(",");
                        if (strings[0].equals(currentOrder.getOrder_id())) {
                            long l1 = Long.parseLong(strings[1]);
                            long l = System.currentTimeMillis() - l1;
                            if (l > 1000 * 60 * 15) {
                                toast("超过时限不可取消");
                            } else {
                                presenter.showRefuseDialog(mActivity, currentOrder.getOrder_id());
                            }
                        } else {
                            presenter.showRefuseDialog(mActivity, currentOrder.getOrder_id());
                        }
                    } else {
                        presenter.showRefuseDialog(mActivity, currentOrder.getOrder_id());
                    }
                } else {
                    presenter.showRefuseDialog(mActivity, currentOrder.getOrder_id());
                }
            }

        }
    }

    @OnClick(2131231594)
    public void clickReChatDh() {
        if (currentOrder == null) {
            toast("订单数据错误");
            return;
        }
        Intent intent = new Intent(mActivity, ChatDetailsActivity.class);
        intent.putExtra("second_userid", currentOrder.getOrder_user_id() + "_2");
        startActivity(intent);
    }

    @OnClick({R.id.re_main_navigation, 2131231597})
    public void clickNavigation() {
        if (currentOrder == null) {
            toast("订单数据错误");
        } else {
            String order_address_lat = currentOrder.getOrder_address_lat();
            String order_address_lng = currentOrder.getOrder_address_lng();
            if (TextUtils.isEmpty(order_address_lat) || TextUtils.isEmpty(order_address_lng)) {
                toast("物主上传经纬度有误，不能发起导航");
            } else {

                if (location == null) {
                    toast("未定位到自身地址，不能发起导航");
                } else {
                    AppUtils.showMapNavi(mActivity, order_address_lat, order_address_lng, location, mActivity, navigationCallback);
                }
            }
        }
    }

    @OnClick(R.id.re_main_phone_ll)
    public void clickPhone() {
        rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        if (TextUtils.isEmpty(rcToken)) {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            drawerLayout.closeDrawers();
        } else {
            if (collectorInfo != null && collectorInfo.size() > 0) {
                if (approvalState == 1) {
                    toast("资料未审核通过，不可操作");
                } else {
                    Intent intent = new Intent(mActivity, MobileNumberActivity.class);
                    intent.putExtra("mobile", collectorInfo.get("collector_mobile"));
                    intent.putExtra("isRecovery", true);
                    startActivity(intent);
                }
                drawerLayout.closeDrawers();
            } else {
                if (accountStatus == -1) {
                    toast("您的账户已被关闭或删除！");
                } else {
                    toast("未获取到用户数据，不可操作");
                }
            }
        }
    }

    @OnClick(R.id.re_main_pay)
    public void clickPayOrder() {
        if (currentOrder == null) {
            toast("订单数据错误");
        } else {
            Intent intent = new Intent(mActivity, OrderPayActivity.class);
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
            Intent intent = new Intent(mActivity, OrderPayActivity.class);
            intent.putExtra("order_id", currentOrder.getOrder_id());
            intent.putExtra("isTruck", false);
            intent.putExtra("type_name", currentOrder.getOrder_rc_name());
            intent.putExtra("type_id", currentOrder.getOrder_rc_id());

            intent.putExtra("action_name","");
            startActivity(intent);
        }
    }

    @OnClick(R.id.re_main_site_arrow)
    public void clickSiteArrow() {
        int a = (int) reMainSiteArrow.getTag();
        if (a == 1) {
            reMainSiteArrow.setTag(2);
            reMainSiteBody.setVisibility(View.GONE);
            reMainSiteArrow.setRotation(180);
        } else {
            reMainSiteArrow.setTag(1);
            reMainSiteBody.setVisibility(View.VISIBLE);
            reMainSiteArrow.setRotation(0);
        }
    }

    @OnClick(2131231642)
    public void clickSiteTypeName() {
        reMainSiteTopLl.setVisibility(View.VISIBLE);
        if (siteTypeList != null && siteTypeList.size() > 0) {
            presenter.showSiteTypeDialog(mActivity, siteTypeList, reMainSiteTopLl, selectedSiteTypeIndex);
        } else if (location == null) {
            toast("未获取到当前定位,请检查定位权限是否开启");
        } else {
            showProgress(3);
            presenter.getNearbySiteList(this, rcToken, collectorInfo.get("collector_type"), location.getLongitude() + "", location.getLatitude() + "", "", 2, "废品站");
        }
    }

    @Override
    public void selectSiteType(Map<String, String> selectSiteTypeMap, int position) {
        reMainSiteName.setText(selectSiteTypeMap.get("rc_name"));
        this.selectedSiteTypeIndex = position;
        if (location != null) {
            showProgress(3);
            presenter.getNearbySiteList(this, rcToken, collectorInfo.get("collector_type"), location.getLongitude() + "", location.getLatitude() + "", selectSiteTypeMap.get("rc_id"), 3, selectSiteTypeMap.get("rc_name"));
        } else {
            showProgress(3);
            new LocationHelper(mActivity, new LocationHelper.LocationCallback() {
                @Override
                public void locationResult(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        toast("获取定位失败");
                        hideProgress();
                    } else {
                        presenter.getNearbySiteList(mActivity, rcToken, collectorInfo.get("collector_type"), bdLocation.getLongitude() + "", bdLocation.getLatitude() + "", selectSiteTypeMap.get("rc_id"), 3, selectSiteTypeMap.get("rc_name"));
                    }
                }
            });
        }
    }

    /**
     * Opens a dialog listing the collector's remaining orders. The adapter is created before
     * getReMainOrder, so callReMainOrderSuccess can update it. Tapping an item loads that order
     * through getReceipt and closes the dialog.
     */
    @OnClick(R.id.re_main_order_list)
    public void clickeReMainOrderList() {
        new BaseDialog(mActivity, R.layout.base_dialog_select_layout) {

            @Override
            protected void bindView(View dialogView, Dialog dialog) {
                RecyclerView recyclerView = dialogView.findViewById(R.id.dialog_content_tv);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 1);
                recyclerView.setLayoutManager(gridLayoutManager);
                selectOrderAdapter = new SelectOrderAdapter(mActivity, orderList);
                recyclerView.setAdapter(selectOrderAdapter);

                presenter.getReMainOrder(rcToken, "", longitudeText, latitudeText);

                TextView titleTv = (TextView) dialogView.findViewById(R.id.dialog_title_tv);
                titleTv.setText(getString(R.string.text_select_order));

                selectOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        presenter.getReceipt(rcToken, orderList.get(position).get("order_id"));
                        dialog.dismiss();
                    }
                });
            }
        };
    }

    @OnClick(R.id.tab_select_one)
    public void clickReMainNewOrder() {
        orderReceivingHall.setVisibility(View.VISIBLE);
        myOrder.setVisibility(View.GONE);

        tabSelectOneSel.setBackground(getResources().getDrawable(R.drawable.radius_2_1));
        tabSelectOneText.setTextColor(getResources().getColor(R.color.cl_fff));

        tabSelectTwoSel.setBackground(getResources().getDrawable(R.drawable.radius_11_1));
        tabSelectTwoText.setTextColor(getResources().getColor(R.color.cl_666));
        presenter.showWaitDialog(mActivity);

        presenter.getReceiptNew(rcToken, "", longitudeText, latitudeText);
    }

    @OnClick(R.id.tab_select_two)
    public void clickMyOrder() {
        myOrderFlag = "YES";
        orderReceivingHall.setVisibility(View.GONE);
        myOrder.setVisibility(View.VISIBLE);

        tabSelectOneSel.setBackground(getResources().getDrawable(R.drawable.radius_11_1));
        tabSelectOneText.setTextColor(getResources().getColor(R.color.cl_666));

        tabSelectTwoSel.setBackground(getResources().getDrawable(R.drawable.radius_2_1));
        tabSelectTwoText.setTextColor(getResources().getColor(R.color.cl_fff));
    }

    @Override
    public void selectSite(Map<String, String> siteContentData) {
        if (siteContentData != null) {
            reMainSiteTopLl.setVisibility(View.GONE);
            reMainSiteArrow.setTag(1);
            reMainSiteArrow.setRotation(0);
            reMainSiteLl.setVisibility(View.VISIBLE);
            reMainPlaceOrderRl.setVisibility(View.GONE);

            ImageLoader2.LoadImag(mActivity, siteContentData.get("rp_img"), reMainSiteImg);
            reMainSiteNameTv.setText(siteContentData.get("rp_name"));
            reMainSiteKmTv.setText(siteContentData.get("distance_text"));
            ReMainLxrName.setText("联系人：" + siteContentData.get("full_name"));
            reMainSiteAddressTv.setText(siteContentData.get("county_name") + "-" + siteContentData.get("rp_address"));

            // A site map without valid "lat" or "lng" throws here, after the panel text has
            // already been filled.
            LatLng latLng = new LatLng(Double.parseDouble(siteContentData.get("lat")), Double.parseDouble(siteContentData.get("lng")));
            MapStatusUpdate msuZoom = MapStatusUpdateFactory.newLatLngZoom(latLng, 14f);
            baiduMap.animateMapStatus(msuZoom);

            reMainCallSiteLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mobile = siteContentData.get("telephone");
                    if (TextUtils.isEmpty(mobile)) {
                        toast("改站点未设置联系电话");
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + siteContentData.get("telephone")));
                        startActivity(intent);
                    }
                }
            });

            reMainSiteDh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String lat = siteContentData.get("lat");
                    String lng = siteContentData.get("lng");
                    if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                        toast("该站点未设置经纬度，不能发起导航");
                    } else {

                        if (location == null) {
                            toast("未定位到自身地址，不能发起导航");
                        } else {
                            AppUtils.showMapNavi(mActivity, lat, lng, location, mActivity, navigationCallback);
                        }
                    }
                }
            });
        }

    }


    /**
     * Adds the order owner's round avatar as a map marker. Glide's blocking get() must not run on
     * the main thread, so the load runs on a new thread. Only the descriptor creation and overlay
     * add are posted back to the UI thread. If loading fails, no marker is added. Bad coordinates
     * throw before the thread starts and are caught below.
     */
    private void showHeadMarker(final String lat, final String lng, final String url) {
        try {
            final LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            final View view = LayoutInflater.from(mActivity).inflate(R.layout.map_head_layout, null);
            final ImageView headImg = view.findViewById(R.id.map_head_iv);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RequestOptions options = new RequestOptions();
                    options.transform(new CircleTransform(mActivity));
                    // When the url cannot be loaded, Glide substitutes this error drawable.
                    options.error(R.mipmap.ic_main_head);

                    Bitmap bitmap = null;
                    try {
                        bitmap = Glide.with(mActivity)
                                .asBitmap()
                                .load(url)
                                .apply(options)
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }


                    if (bitmap != null) {

                        final Bitmap finalBitmap = bitmap;
                        headImg.setImageBitmap(finalBitmap);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
                                MarkerOptions mark = new MarkerOptions()
                                        .position(latLng)
                                        .icon(bitmap)
                                        .zIndex(0)//设置marker所在层级
                                        .draggable(true);//设置手势拖拽
                                baiduMap.addOverlay(mark);
                            }
                        });
                    }
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addSiteMarker(LatLng point, Map<String, String> contentData, int position) {
        // Draws one site marker and attaches the site map in the marker's extra bundle. The map
        // and marker listeners are installed again on every call; each install replaces the
        // previous one. A marker click passes the stored map to selectSite, and returning true
        // consumes the click.
        if (point == null) return;
        // The position argument is the site type id from callSiteList: 1 selects ic_fpz_lv, and
        // any other value selects ic_fpz.
        if (position == 1) {
            markerDefault = BitmapDescriptorFactory.fromResource(R.mipmap.ic_fpz_lv);
        } else {
            markerDefault = BitmapDescriptorFactory.fromResource(R.mipmap.ic_fpz);
        }
        MarkerOptions ooB = new MarkerOptions().position(point).icon(markerDefault).zIndex(15).draggable(true).animateType(MarkerOptions.MarkerAnimateType.grow);
        Marker mMarkerB = (Marker) baiduMap.addOverlay(ooB);
        Bundle b = new Bundle();
        Map<String, String> nearFriend = contentData;
        // Bundle needs Serializable, so the site map is cast. The marker-click listener casts it
        // back to the same map type.
        b.putSerializable("nearFriend", (Serializable) nearFriend);
        mMarkerB.setExtraInfo(b);
        mMarkerB.setToTop();

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                baiduMap.hideInfoWindow();

            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param mapPoi 点击的 poi 信息
             */
            public void onMapPoiClick(MapPoi mapPoi) {
            }

        });

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(final Marker marker) {
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null) {
                    final Map<String, String> nearFriendMap = (Map<String, String>) bundle.getSerializable("nearFriend");
                    selectSite(nearFriendMap);
                }
                return true;
            }
        });
    }

    @OnClick({R.id.re_main_site_back})
    public void clickSiteBack() {
        siteList.clear();
        reMainSiteLl.setVisibility(View.GONE);
        reMainSiteTopLl.setVisibility(View.GONE);
        reMainPlaceOrderRl.setVisibility(View.VISIBLE);
        if (location != null) {
            baiduMap.clear();
            showLocationMarker(location, "", "");
            MapStatusUpdate msuZoom = MapStatusUpdateFactory.newLatLngZoom(lastLatLng, 14f);
            baiduMap.animateMapStatus(msuZoom);
        }
    }

    @OnClick({R.id.re_main_notify_close})
    public void clickNotify() {
        reMainNotifyRl.setVisibility(View.GONE);
    }

    private SelectOrderAdapter selectOrderAdapter;

    /**
     * Row adapter for the order-selection dialog; each row shows the order's address joined with
     * its detail text.
     */
    public class SelectOrderAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

        public SelectOrderAdapter(Context context, List<Map<String, String>> datas) {
            super(R.layout.item_base_dialog_select_layout, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, String> orderMap) {
            TextView titleTv = helper.getView(R.id.dialog_select_title);
            LinearLayout tvCL = helper.getView(R.id.dialog_select_images);

            String s = orderMap.get("order_address") + orderMap.get("order_address_desc");
            titleTv.setText(s);

            tvCL.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void netWorkConnected() {

    }

    /**
     * Draws the collector marker at the fix and records it in lastLatLng. Only "左边" picks the left
     * icon; "东南", "" and "右边" all pick the right icon. A non-empty info text shows an info window
     * 42 dp above the marker, coloured from index 4. An empty info hides any open window.
     */
    private void showLocationMarker(final BDLocation bdLocation, final String info, final String orientation) {
        if (bdLocation == null) return;
        lastLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        if (orientation.equals("左边")) {
            markerOptions = new MarkerOptions().position(lastLatLng).icon(markerLeft).zIndex(1);
            baiduMap.addOverlay(markerOptions);
        } else {
            markerOptions = new MarkerOptions().position(lastLatLng).icon(markerRight).zIndex(1);
            baiduMap.addOverlay(markerOptions);
        }

        if (!TextUtils.isEmpty(info)) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_marker_layout, null);
            TextView textView = view.findViewById(R.id.marker_name);
            textView.setText(SpannableUtils.setColorFont(info, Color.parseColor("#FF520C"), 4, info.length()));
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);

            infoWindow = new InfoWindow(bitmap, lastLatLng, -AppUtils.dp2px(42), null);
            baiduMap.showInfoWindow(infoWindow);
            LogUtils.e("Tag", "---------------------显示------》");
        } else {
            if (infoWindow != null) {
                baiduMap.hideInfoWindow();
            }
        }
    }

    /**
     * Compares longitudes only. For example, v1.longitude 120.1 and v2.longitude 120.3 give s =
     * 0.2 > 0, so the result is "右边". Equal or smaller longitudes give "左边".
     */
    private String getDirectionText(LatLng v1, LatLng v2) {
        String double1 = "左边";
        double s = v2.longitude - v1.longitude;
        if (s > 0) {
            double1 = "右边";
        }
        return double1;
    }

    /**
     * Replaces any running client with a fresh one, requesting GPS, bd09ll coordinates and a fix
     * every 40000 ms (40 s). Address type "all" gives getCity a value, which clickJdBtn needs. If
     * the client cannot be built, location is abandoned for this call.
     */
    private void startLocation() {
        Log.e("tag", "----55555555555------------------------->");
        //百度地图定位
        stopLocation();
        try {
            locationClient = new LocationClient(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        locationClient.registerLocationListener(this);
        locationOption = new LocationClientOption();

        locationOption.setOpenGps(true);// 打开gps

        locationOption.setCoorType("bd09ll"); // 设置坐标类型
        locationOption.setScanSpan(40000);
        locationOption.setAddrType("all");
        locationClient.setLocOption(locationOption);
        // 开始定位
        locationClient.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10000 is the only one handled. Location is restarted only if GPS is now on.
        if (requestCode == 10000) {
            boolean open = AppUtils.isOPen(mActivity);
            if (open) startLocation();
        }
    }

    /**
     * Redraws the map for each new fix. With a current order it zooms to 16 and shows the distance
     * to the owner plus the owner's avatar. Without an order it redraws the browsed sites, or
     * zooms to the collector. The own-location layer is turned off, so only the custom marker
     * shows the position.
     */
    private void updateMapLocation(BDLocation bdLocation) {
        baiduMap.setMyLocationEnabled(false);
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(bdLocation.getDirection())
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude())
                .build();
        baiduMap.setMyLocationData(data);

        if (currentOrder != null) {
            MapStatusUpdate msuZoom = MapStatusUpdateFactory.newLatLngZoom(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 16f);
            baiduMap.animateMapStatus(msuZoom);

            int orderStatus = currentOrder.getOrder_status();
            int order_pay_status = currentOrder.getOrder_pay_status();
            String collector_type = currentOrder.getOrder_car_model();
            boolean hs = "货车".equals(collector_type);
            baiduMap.clear();
            // Uses the field location, which onReceiveLocation sets to this same fix just before
            // calling here. Order coordinates that are not numbers throw from here.
            LatLng latLngOrder = new LatLng(Double.parseDouble(currentOrder.getOrder_address_lat()), Double.parseDouble(currentOrder.getOrder_address_lng()));
            LatLng latLngSelf = new LatLng(location.getLatitude(), location.getLongitude());
            LogUtils.e("Tag", "---方向------>" + getDirectionText(latLngSelf, latLngOrder));
            String juliName = AppUtils.myDistanceUtil(latLngOrder, latLngSelf);
            String orderDistanceDesc = "距离物主 " + juliName;
            String direction = getDirectionText(latLngSelf, latLngOrder);

            // Unlike callOrderInfo, the prefix has a trailing space and the span runs to the end.
            // So for "距离物主 350m" the space, the number and the unit are all coloured.
            SpannableString spannableString = SpannableUtils.setColorFont(orderDistanceDesc, getResources().getColor(R.color.cl_yellow), 4, orderDistanceDesc.length());
            reMainOwnerKm.setText(spannableString);
            showLocationMarker(bdLocation, orderDistanceDesc, direction);
            showHeadMarker(currentOrder.getOrder_address_lat(), currentOrder.getOrder_address_lng(), currentOrder.getUser_avatar());
        } else {
            baiduMap.clear();
            // While sites are being browsed, the markers are rebuilt with the stored siteTypeId,
            // and the camera is not moved, so the user's view of the sites stays put.
            if (siteList != null && siteList.size() > 0) {
                for (int i = 0; i < siteList.size(); i++) {
                    Map<String, String> s = siteList.get(i);
                    double d = Double.parseDouble(s.get("lat"));
                    double l = Double.parseDouble(s.get("lng"));
                    LatLng lat = new LatLng(d, l);
                    addSiteMarker(lat, s, siteTypeId);
                }
                if (location != null) {
                    showLocationMarker(location, "", "");
                }
            } else {
                MapStatusUpdate msuZoom = MapStatusUpdateFactory.newLatLngZoom(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 16f);
                baiduMap.animateMapStatus(msuZoom);
                showLocationMarker(bdLocation, "", "东南");
            }
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            this.location = bdLocation;
            Log.e("tag", "-------yyyy---1--->" + bdLocation.getCity());
            updateMapLocation(bdLocation);
        }
    }

    /**
     * Detaches this listener before stopping, so a stopped client delivers nothing more to this
     * activity. It is safe to call before any client exists.
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reMainBaiduMap.onResume();
        rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        if (!TextUtils.isEmpty(rcToken)) {
            presenter.getData(rcToken);
        }
        myApplication.setMain_index(2);
        // While firstLocate is true, location is left for callBack to start, so no fix arrives
        // before the first profile.
        if (!firstLocate) {
            if (locationClient != null) {
                locationClient.start();
            } else {
                startLocation();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        reMainBaiduMap.onPause();
        myApplication.setMain_index(3);
        if (locationClient != null) locationClient.stop();
        refreshHandler.removeCallbacksAndMessages(null);
    }

    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                if (TextUtils.isEmpty(rcToken)) {
                    Intent intent = new Intent(mActivity, IndexActivity.class);
                    intent.putExtra("fragmentTagId", "4");
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            } else {
                myApplication.setMain_index(3);
                activityManager.killAllActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reMainBaiduMap.onDestroy();
        stopLocation();
        if (orderReceiver != null) unregisterReceiver(orderReceiver);
    }


    private RecoveryMainActivity.ReceiptAdapter receiptAdapter;

    /**
     * Builds a new adapter over the shared receiptList with a spacer header view, then dismisses
     * the wait dialog and copies in the new orders. Calling it again replaces the previous
     * adapter.
     */
    public void showReceiptList(List<OrderInfoData> inforList, final String type) {
        RecyclerView recyclerView = findViewById(R.id.new_order_content_tv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        receiptAdapter = new ReceiptAdapter(mActivity, receiptList);
        recyclerView.setAdapter(receiptAdapter);

        View view = getLayoutInflater().inflate(R.layout.head_null_height_8, (ViewGroup) recyclerView.getParent(), false);
        receiptAdapter.addHeaderView(view);
        presenter.clickWaitDialog();
        receiptList.clear();
        receiptList.addAll(inforList);
        receiptAdapter.notifyDataSetChanged();
    }

    public void showReceiptListDialog(List<OrderInfoData> inforList, final String type) {
        // Shows new orders in a dialog that cannot be dismissed by back or an outside touch; only
        // the close button dismisses it. Closing it with type "1" queues a receipt poll after
        // 10000 ms. The adapter is set inside bindView, which must run during BaseDialog
        // construction for the notify below to find it.
        presenter.clickWaitDialog();
        new BaseDialog(mActivity, R.layout.base_dialog_order_layout) {

            @Override
            protected void bindView(View dialogView, Dialog dialog) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                RecyclerView recyclerView = dialogView.findViewById(R.id.dialog_content_tv);
                LinearLayout closeTv = (LinearLayout) dialogView.findViewById(R.id.dialog_close_tv);
                closeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (type.equals("1")) {
                            refreshHandler.sendEmptyMessageDelayed(1, 10000);
                        }
                        dialog.dismiss();
                    }
                });
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 1);
                recyclerView.setLayoutManager(gridLayoutManager);
                receiptAdapter = new ReceiptAdapter(mActivity, receiptList);
                recyclerView.setAdapter(receiptAdapter);

                TextView titleTv = (TextView) dialogView.findViewById(R.id.dialog_title_tv);
                titleTv.setText(getString(R.string.text_select_order));
            }
        };
        receiptList.clear();
        receiptList.addAll(inforList);
        receiptAdapter.notifyDataSetChanged();
    }

    /**
     * Row binding for new orders, with accept and refuse actions per order. Accept re-reads the
     * token at click time and sends the order id, car model and category to submitConfirmOrder.
     */
    public class ReceiptAdapter extends BaseQuickAdapter<OrderInfoData, BaseViewHolder> {

        public ReceiptAdapter(Context context, List<OrderInfoData> datas) {
            super(R.layout.dialog_receipt_laout, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderInfoData orderInfo) {
            TextView refuseBtn = helper.getView(R.id.dl_refuse_btn);
            TextView receiptBtn = helper.getView(R.id.dl_receipt_btn);
            TextView mobileTv = helper.getView(R.id.dialog_receipt_mobile);
            TextView kmTv = helper.getView(R.id.dialog_receipt_km);
            RecyclerView imagesRv = helper.getView(R.id.dialog_receipt_list_rv);
            TextView addressTv = helper.getView(R.id.dialog_receipt_address);
            TextView nameTv = helper.getView(R.id.dialog_receipt_name);
            TextView kgTv = helper.getView(R.id.dialog_receipt_kg);
            TextView remarkTv = helper.getView(R.id.dialog_receipt_remarks);
            TextView timeTv = helper.getView(R.id.dialog_receipt_time);
            TextView carTv = helper.getView(R.id.dialog_receipt_car);

            mobileTv.setText(orderInfo.getUser_mobile());
            String km = "距离 " + orderInfo.getJuli() + " km";
            // The span starts after "距离 " (3 characters) and ends before "km". For example, "距离
            // 2.5 km" (length 9) colours indices 3 to 6, "2.5 ".
            kmTv.setText(SpannableUtils.setColorFont(km, mActivity.getResources().getColor(R.color.cl_yellow), 3, km.length() - 2));
            addressTv.setText(orderInfo.getOrder_address());
            nameTv.setText(orderInfo.getOrder_rc_name());
            kgTv.setText(orderInfo.getOrder_weight() + "kg");
            if (TextUtils.isEmpty(orderInfo.getOrder_remark())) {
                remarkTv.setVisibility(View.GONE);
            } else {
                remarkTv.setVisibility(View.VISIBLE);
            }

            carTv.setText(orderInfo.getOrder_car_model());
            remarkTv.setText("备注：" + orderInfo.getOrder_remark());
            timeTv.setText("下单时间：" + orderInfo.getOrder_add_time());

            // Order photos go into a nested grid of three columns through ReceiptImageAdapter,
            // with a new adapter for each bind.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
            imagesRv.setLayoutManager(gridLayoutManager);
            ReceiptImageAdapter receiptImageAdapter = new ReceiptImageAdapter(mActivity, orderInfo.getOrder_imgs());
            imagesRv.setAdapter(receiptImageAdapter);

            receiptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String token = (String) SpUtils.get(mActivity, "rc_token", "");
                    presenter.submitConfirmOrder(mActivity, token, orderInfo.getOrder_id(),orderInfo.getOrder_car_model(), orderInfo.getOrder_rc_id(), orderInfo.getOrder_rc_name());
                }
            });

            refuseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing uses the same presenter dialog as cancelling the current order,
                    // keyed by this row's order id.
                    presenter.showRefuseDialog(mActivity, orderInfo.getOrder_id());
                }
            });
        }
    }

}
