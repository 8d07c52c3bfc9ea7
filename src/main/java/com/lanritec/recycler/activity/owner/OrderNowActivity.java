/*
 * Owner-side screen that shows the user's current recycling order on top of a two-tab map pager,
 * with one tab for individual pickup and one for enterprise pickup. On each resume it reads the
 * stored token and asks the presenter for user data. callBack then requests the order list, and
 * callSuccess switches panels and map markers by the first order's status, using the
 * VehicleMapFragment of the selected tab. The handler re-requests orders on a timer while an order
 * is in progress. A broadcast receiver handles forced logout and order-update notices, and
 * setTabClickable locks tab switching while an order is active.
 */
package com.lanritec.recycler.activity.owner;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.lanritec.recycler.JpushReceiver.JpushAction;
import com.lanritec.recycler.JpushReceiver.JpushManager;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.OrderPresenter2;
import com.lanritec.recycler.activity.view.OrderNowView;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.fragment.VehicleMapFragment;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.ImageLoader2;
import com.lanritec.recycler.utils.LogUtils;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;
import com.lanritec.recycler.utils.SpannableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The presenter reports back through the OrderNowView methods callBack, callSuccess and
 * callRecoverySuccess. The BDLocationListener callback is empty, so location is read from the tab
 * fragments instead.
 */
public class OrderNowActivity extends BaseActivity<OrderPresenter2> implements OrderNowView, BDLocationListener {

    @BindView(R.id.title_left_head)
    ImageView titleLeftHead;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.main_body_rl)
    RelativeLayout mainBodyRl;
    @BindView(R.id.main_title_left)
    LinearLayout mainTitleLeft;
    @BindView(R.id.main_notify_rl)
    RelativeLayout mainNotifyRl;
    @BindView(R.id.main_notify_tv)
    TextView mainNotifyTv;
    @BindView(R.id.main_notify_close)
    ImageView mainNotifyClose;
    @BindView(R.id.main_bottom_ll)
    LinearLayout mainBottomLl;
    @BindView(R.id.main_xd_btn)
    TextView mainXdBtn;
    @BindView(R.id.main_ckjg_tv)
    TextView mainCkjgTv;
    @BindView(R.id.main_place_order_rl)
    RelativeLayout mainPlaceOrderRl;
    @BindView(R.id.main_fp_img)
    ImageView mainFpImg;
    @BindView(R.id.main_time_tv)
    TextView mainTimeTv;
    @BindView(R.id.main_name_tv)
    TextView mainNameTv;
    @BindView(R.id.main_cancel_btn)
    TextView mainCancelBtn;
    @BindView(R.id.main_cancel_rl)
    LinearLayout mainCancelRl;
    @BindView(R.id.main_hsy_call)
    LinearLayout mainHsyCall;
    @BindView(R.id.main_call_hsy)
    LinearLayout mainCallHsy;
    @BindView(R.id.main_chat_ll)
    LinearLayout mainChatLl;
    @BindView(R.id.main_fp_img2)
    ImageView mainFpImg2;
    @BindView(R.id.main_hsy_state)
    TextView mainHsyState;
    @BindView(R.id.main_name2_tv)
    TextView mainName2Tv;
    @BindView(R.id.main_time2_tv)
    TextView mainTime2Tv;
    @BindView(R.id.main_hsy_head)
    ImageView mainHsyHead;
    @BindView(R.id.main_hsy_name)
    TextView mainHsyName;
    @BindView(R.id.main_hsy_pf)
    LinearLayout mainHsyPf;
    @BindView(R.id.main_hsy_pf_tv)
    TextView mainHsyPfTv;
    @BindView(R.id.main_hsy_count)
    TextView mainHsyCount;
    @BindView(R.id.main_hsy_id)
    TextView mainHsyId;
    @BindView(R.id.main_hsy_phone)
    TextView mainHsyPhone;
    @BindView(R.id.main_complete_ll)
    LinearLayout mainCompleteLl;
    @BindView(R.id.main_cop_btn)
    TextView mainCopBtn;
    @BindView(R.id.main_comment_tv)
    TextView mainCommentTv;
    @BindView(R.id.main_complete_rl)
    LinearLayout mainCompleteRl;



    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.base_title_right_tv)
    TextView baseTitleRightTv;

    /**
     * Created and registered in initDataAsync and unregistered in onDestroy. The null check there
     * covers a destroy that happens before initDataAsync has run.
     */
    private BroadcastReceiver receiver;
    /**
     * Re-read from SpUtils on every onResume and in clickPlace. An empty value means no login, and
     * it is passed to every presenter order request.
     */
    private String token;
    /**
     * Set only by callBack when the response carries user_arr. While it is null, clickPlace
     * refuses to continue and the owner's avatar marker is skipped in several branches.
     */
    private UserInfoData userData;
    private OrderPagerAdapter pagerAdapter;
    /**
     * Filled by OrderPagerAdapter.getItem: position 0 clears the list and then adds, and position
     * 1 appends. When pages are created in order 0 then 1, the list index equals the tab position
     * that currentTab holds.
     */
    private List<VehicleMapFragment> fragments = new ArrayList<>();
    /**
     * Either 0 or 1. It indexes fragments and is updated only by the tab-selected listener, which
     * compares tab text.
     */
    private int currentTab;
    /**
     * When this is "YES", back navigation opens IndexActivity with fragmentTagId "0" before
     * finishing. It defaults to "" so the equals checks never see null.
     */
    private String toHome = "";
    /**
     * Holds the last non-empty order list and is reset to null when no order is returned.
     * clickCancelBtn reads the order_id of the first entry.
     */
    private List<Map<String, String>> orderList;
    @BindView(R.id.tv_goods_payment)
    TextView tvGoodsPayment;
    @BindView(R.id.ll_goods_payment)
    LinearLayout llGoodsPayment;
    @BindView(R.id.tv_license)
    TextView tv_license;
    @BindView(R.id.main_complete_bottom)
    LinearLayout getMainCompleteBottom;
    @BindView(R.id.main_complete_bottom2)
    LinearLayout getMainCompleteBottom2;
    @BindView(R.id.main_cancel_btn2)
    TextView mainCancelBtn2;

    /**
     * Action handled by the receiver. The "msg" extra is toasted, and the "error" extra chooses
     * between only marking the account state and a full logout.
     */
    public static String KILL_ACTION = "com.lanritec.recycler.activity.kill";
    /**
     * Action handled by the receiver. It shows "msg" in the notice banner and triggers an order
     * refresh.
     */
    public static String UPDATE_ACTION = "com.lanritec.recycler.activity.update";

    /**
     * Returns the location held by the selected tab's fragment. It is null when that fragment has
     * no location yet.
     */
    private BDLocation currentLocation() {
        BDLocation bdLocation = null;
        if (fragments.get(currentTab) != null)
            bdLocation = fragments.get(currentTab).getBdLocation();
        return bdLocation;
    }

    /**
     * Returns the selected fragment's config, which clickPlace uses for the open-city check. It is
     * null if the fragment has none.
     */
    private ConfigData currentConfigData() {
        ConfigData configData = null;
        if (fragments.get(currentTab) != null)
            configData = fragments.get(currentTab).getConfigData();
        return configData;
    }

    /**
     * All map and location work in callSuccess and clickPlace goes through this. The fragment it
     * returns changes whenever currentTab changes.
     */
    private VehicleMapFragment currentFragment() {
        if (fragments != null && fragments.get(currentTab) != null)
            return fragments.get(currentTab);
        return null;
    }


    @Override
    public OrderPresenter2 initPresenter() {
        return new OrderPresenter2(this);
    }

    @Override
    public void netWorkConnected() {

    }

    /**
     * The order matters here: the adapter is attached before setupWithViewPager, so the two tabs
     * exist by the time getTabAt(0) and getTabAt(1) set their labels.
     */
    @Override
    public void initDataAsync() {
        super.initDataAsync();
        baseTitleRightTv.setText(R.string.text_hs_price);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (KILL_ACTION.equals(action)) {
                    // When "error" is true, only callbackStatus is set to -1, so a later tap on
                    // place order toasts the closed-account message instead of proceeding.
                    boolean error = intent.getBooleanExtra("error", false);
                    toast(intent.getStringExtra("msg"));
                    if (error) {
                        callbackStatus = -1;
                    } else {
                        // Full logout: every tracked activity is closed, the push alias is
                        // removed, the stored token and mobile are deleted, and LoginActivity
                        // opens with the first-login type.
                        activityManager.killAllActivity();
                        LogUtils.e("tag", "关闭所有activity---->");
                        JPushInterface.deleteAlias(getApplicationContext(), 0);
                        SpUtils.remove(mActivity, "token");
                        SpUtils.remove(mActivity, "u_mobile");
                        Intent intent1 = new Intent(mActivity, LoginActivity.class);
                        intent1.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
                        startActivity(intent1);
                        finish();
                    }
                } else if (UPDATE_ACTION.equals(action)) {
                    // Shows the banner and refreshes the order panels right away. The Runnable
                    // hides the banner after 50000 ms (50 seconds) unless the close icon already
                    // hid it.
                    mainNotifyRl.setVisibility(View.VISIBLE);
                    presenter.getOrderData(token);
                    mainNotifyTv.setText(intent.getStringExtra("msg"));
                    mainNotifyTv.requestFocus();
                    mainNotifyTv.setFocusable(true);
                    mainNotifyRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips hiding the banner if the bound view field is null by the time
                            // the delayed run fires.
                            if (mainNotifyRl != null) {
                                mainNotifyRl.setVisibility(View.GONE);
                            }
                        }
                    }, 50000);
                }

            }
        };
        //注册Receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction(KILL_ACTION);
        filter.addAction(UPDATE_ACTION);
        // Registered as not exported, so broadcasts from other apps cannot deliver these two
        // actions.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Shows the open-GPS dialog when location services are off. onActivityResult restarts the
        // location client for request code 10000 once they are on.
        if (!AppUtils.isOPen(mActivity)) {
            presenter.showOpenGpsDialog(mActivity);
        }
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        tablayout.setClickable(false);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // getCount is 2, so the limit is 1 and both map fragments stay alive together, which keeps
        // both entries of fragments usable.
        viewpager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0);
        tablayout.setupWithViewPager(viewpager);
        // The tab-selected listener below compares against this same "个体回收" text, so renaming the
        // label here requires changing that comparison too.
        tablayout.getTabAt(0).setText("个体回收");
        tablayout.getTabAt(1).setText("企业回收");
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any text other than "个体回收" maps to index 1. Calling select() on a tab in
                // callSuccess also runs this, so currentFragment() follows the tab that was picked
                // there.
                currentTab = "个体回收".equals(tab.getText()) ? 0 : 1;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tabs start unlocked; callSuccess locks them once an active order is found.
        setTabClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location is restarted only if services are on after the round trip. Otherwise the map
        // stays without a location until clickPlace starts it again.
        if (requestCode == 10000) {
            if (AppUtils.isOPen(mActivity)) {
                if (currentFragment() != null)
                    currentFragment().getmLocClient().start();
            }
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // Stores the first-login type, normalizes toHome, and, only when a mobile number is
        // stored, resumes push and binds that number as the alias after 10000 ms (10 seconds).
        setContentView(R.layout.activity_order_now);
        String u_mobile = (String) SpUtils.get(this, "u_mobile", "");
        SpUtils.put(mActivity,"loginType",LoginConstants.LOGIN_TYPE_FIRST);
        toHome = getIntent().getStringExtra("toHome");
        toHome = toHome == null ? "" : toHome;
        if (!TextUtils.isEmpty(u_mobile)) {
            JPushInterface.onResume(getApplicationContext());
            LogUtils.e("tag", JPushInterface.isPushStopped(getApplicationContext()) + "----------------" + "物主别名--->" + u_mobile);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("tag", JPushInterface.isPushStopped(mActivity) + "--------------22--" + "物主别名--->" + u_mobile);
                    bindAlias(u_mobile);
                }
            },10000);

        }


    }

    /**
     * The shared JpushManager.sequence is incremented before the call, so each alias request is
     * handed a sequence number one higher than the last.
     */
    private void bindAlias(String u_mobile) {
        JpushAction action = new JpushAction();
        action.setAction(2);
        JpushManager.sequence++;
        action.setAlias(u_mobile);
        action.setAliasAction(true);
        JpushManager.getInstance().handleAction(getApplicationContext(), JpushManager.sequence, action);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    private long lastBackPressTime = 0;


    /**
     * The back key is always consumed by returning true. Within 2000 ms of lastBackPressTime it
     * closes every activity; otherwise it optionally opens IndexActivity and finishes this screen.
     * Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                if (toHome.equals("YES")) {
                    Intent intent = new Intent(mActivity, IndexActivity.class);
                    intent.putExtra("fragmentTagId", "0");
                    startActivity(intent);
                }
                finish();
            } else {
                // Main index 3 is set before every activity is killed, which is the same value
                // onPause sets.
                myApplication.setMain_index(3);
                activityManager.killAllActivity();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Marks this screen as main index 1 and requests user data only when a token exists. callBack
     * then chains into getOrderData, so each resume refreshes both user and order state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        myApplication.setMain_index(1);
        token = (String) SpUtils.get(mActivity, "token", "");
        if (!TextUtils.isEmpty(token)) {
            presenter.getData(token);
        }

    }

    /**
     * Removing all handler messages stops the timed order polling while paused. onResume restarts
     * the chain through getData, callBack and getOrderData.
     */
    @Override
    protected void onPause() {
        super.onPause();
        myApplication.setMain_index(3);
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick(2131231400)
    public void clickTitleLeft() {
        // Opens the side drawer from the start edge.
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Holds the last status from callBack, or -1 from a KILL_ACTION with error. clickPlace uses -1
     * to choose the closed-account message.
     */
    int callbackStatus;

    /**
     * The status is stored even when the response carries no user data. Only a response with
     * user_arr updates userData, loads the avatar and requests the order list.
     */
    @Override
    public void callBack(UserInfoData json, int status) {
        callbackStatus = status;
        if (json != null && json.getUser_arr() != null) {
            userData = json;
            Map<String, String> user_arr = json.getUser_arr();
            ImageLoader2.LoadCircular(mActivity, user_arr.get("user_avatar_format"), titleLeftHead);

            presenter.getOrderData(token);
        }
    }

    /**
     * Resets the current tab's map, then drives the panels from the first order only. Status 0/1
     * shows the waiting panel; status 2 shows the collector panel, with a truck variant and a
     * pay-status split; status 3 shows completion. Example: status "2" with car model "货车" selects
     * tab 1, shows the license line, and polls every 30 s.
     */
    @Override
    public void callSuccess(List<Map<String, String>> list) {
        // A null list unlocks the tabs here, and the else branch at the end unlocks them again.
        if (list == null) {
            setTabClickable(true);
        }
        // Clears markers and stops the location client before any status branch redraws, so
        // markers from the previous refresh are not left behind.
        if (currentFragment() != null){
            currentFragment().getBaiduMap().clear();
            currentFragment().onBaiduResume();
            currentFragment().getmLocClient().stop();
        }
        // A non-empty list locks the tabs and hands the list to the fragment selected at this
        // moment, before a status-driven tab switch below.
        if (list != null && list.size() > 0) {
            setTabClickable(false);
            currentFragment().setOrderList(list);
            llGoodsPayment.setVisibility(View.GONE);
            orderList = list;
            // Only the first order is inspected; any further entries in the list have no effect on
            // the layout.
            Map<String, String> map = list.get(0);
            String order_status = map.get("order_status");
            String payStatus = map.get("order_pay_status");
            String order_car_model = map.get("order_car_model");
            LogUtils.i("订单状态" + order_status);
            // A car model of "货车" selects tab 1; any other value selects tab 0.
            boolean checkCar = "货车".equals(order_car_model);
             // Status "-1" unlocks the tabs. It matches none of the branches below, so the panels
             // keep whatever state they had before.
             if ("-1".equals(order_status)) {
                 setTabClickable(true);
            } else {
                if (checkCar) {
                    tablayout.getTabAt(1).select();
                } else {
                    tablayout.getTabAt(0).select();
                }
                 setTabClickable(false);
             }
             // Status 0 or 1 shows the cancel panel with the order name and time. Polling is
             // removed, so this state refreshes only through onResume, UPDATE_ACTION or another
             // call.
             if ("0".equals(order_status) || "1".equals(order_status)) {

                ImageLoader2.LoadCircular(mActivity, map.get("scrap_img"), mainFpImg);
                handler.removeCallbacksAndMessages(null);
                currentFragment().getBaiduMap().clear();
                currentFragment().getmLocClient().stop();
                if (userData != null) {
                    // Double.parseDouble throws if order_address_lat or order_address_lng is
                    // missing or not numeric.
                    double order_address_lat = Double.parseDouble(map.get("order_address_lat"));
                    double order_address_lng = Double.parseDouble(map.get("order_address_lng"));
                    LatLng point = new LatLng(order_address_lat, order_address_lng);
                    currentFragment().getBaiduMap().clear();
                    currentFragment().addMeMarker(point, userData.getUser_arr().get("user_avatar_format"), true);
                }
                mainPlaceOrderRl.setVisibility(View.GONE);
                mainCancelRl.setVisibility(View.VISIBLE);
                mainCompleteRl.setVisibility(View.GONE);
                mainNameTv.setText(map.get("order_rc_name"));
                mainTimeTv.setText("下单时间：" + map.get("order_add_time"));
            } else if ("2".equals(order_status)) {
                ImageLoader2.LoadCircular(mActivity, map.get("scrap_img"), mainFpImg2);

                // In the truck variant, call, chat and the cancel button are shown, the complete
                // button is hidden, and the collector's vehicle and plate line is visible.
                if(checkCar){
                    getMainCompleteBottom.setVisibility(View.VISIBLE);
                    getMainCompleteBottom2.setVisibility(View.GONE);
                    mainCancelBtn2.setVisibility(View.VISIBLE);
                    mainCallHsy.setVisibility(View.VISIBLE);
                    mainChatLl.setVisibility(View.VISIBLE);
                    llGoodsPayment.setVisibility(View.GONE);
                    mainCommentTv.setVisibility(View.GONE);
                    mainHsyCall.setVisibility(View.VISIBLE);
                    mainPlaceOrderRl.setVisibility(View.GONE);
                    mainCancelRl.setVisibility(View.GONE);
                    mainCompleteRl.setVisibility(View.VISIBLE);
                    mainCopBtn.setVisibility(View.GONE);
                    tv_license.setVisibility(View.VISIBLE);

                    String vehicle_type = map.get("collector_vehicle_type");
                    String license_plate = map.get("collector_license_plate");
                    // Empty values become "", so the line never reads "null". Example: no vehicle
                    // type and a plate "A1" give " A1".
                    vehicle_type = TextUtils.isEmpty(vehicle_type) ? "" : vehicle_type;
                    license_plate = TextUtils.isEmpty(license_plate) ? "" : license_plate;
                    tv_license.setText(vehicle_type + " " + license_plate);

                    // The listener captures this refresh's map, so a tap dials the collector
                    // number from the latest data.
                    mainCallHsy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + map.get("order_collector_mobile")));
                            startActivity(intent);
                        }
                    });
                    mainChatLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, ChatDetailsActivity.class);
                            // The chat partner id is the collector id with "_1" appended; for
                            // example, id "42" becomes "42_1".
                            intent.putExtra("second_userid",map.get("order_collector_id") +"_1");
                            startActivity(intent);
                        }
                    });

                    mainName2Tv.setText(map.get("order_rc_name"));
                    mainTime2Tv.setText("下单时间：" + map.get("order_add_time"));
                    ImageLoader2.LoadCircular(mActivity, map.get("order_collector_avatar"), mainHsyHead);
                    mainHsyName.setText(map.get("order_collector_name"));
                    String pf2 = map.get("order_collector_level");
                    // An empty level becomes "0分". The span runs from index 0 to length-1, which
                    // for "0分" is 0 to 1.
                    pf2 = TextUtils.isEmpty(pf2) ? "0分" : pf2;
                    SpannableString pfSpannable = SpannableUtils.setColorFont(pf2, Color.parseColor("#E35926"), 0, pf2.length() - 1);
                    mainHsyPfTv.setText(pfSpannable);
                    String wc2 = map.get("order_collector_complete_num");
                    wc2 = TextUtils.isEmpty(wc2) ? "0" : wc2;
                    // For "完成12单" the length is 5, so indices 2 to 4 bracket the count "12"
                    // between the fixed characters.
                    String wc3 = "完成" + wc2 + "单";
                    SpannableString wcSpannable = SpannableUtils.setColorFont(wc3, Color.parseColor("#E35926"), 2, wc3.length() - 1);
                    mainHsyCount.setText(wcSpannable);
                    mainHsyId.setText("ID " + map.get("order_collector_id"));
                    mainHsyPhone.setText(map.get("order_collector_mobile"));
                    mainHsyState.setText("已接单");
                    mainHsyState.setVisibility(View.VISIBLE);
                    handler.removeCallbacksAndMessages(null);
                    // Message 1 fires after 30 000 ms. handleMessage refetches orders, and this
                    // branch schedules the next poll for as long as the status stays 2.
                    handler.sendEmptyMessageDelayed(1, 1000 * 30);
                    currentFragment().stopLocation();
                    currentFragment().getBaiduMap().clear();

                    double order_address_lat = Double.parseDouble(map.get("order_address_lat"));
                    double order_address_lng = Double.parseDouble(map.get("order_address_lng"));
                    double collector_position_lat = Double.parseDouble(map.get("collector_position_lat"));
                    double collector_position_lng = Double.parseDouble(map.get("collector_position_lng"));
                    LatLng hs = new LatLng(order_address_lat, order_address_lng);//回收地址
                    // hs is the order address and hs2 is the collector's position. The distance
                    // and direction text below are both derived from this pair.
                    LatLng hs2 = new LatLng(collector_position_lat, collector_position_lng);

                    String timeStr = map.get("order_collector_name") + "正在赶来，距您" + AppUtils.myDistanceUtil(hs,hs2);
                    currentFragment().addMeMarker(hs, userData.getUser_arr().get("user_avatar_format"), false);//设置地址
                    // The direction label is computed from the collector toward the order address,
                    // by longitude only.
                    currentFragment().addMarker(hs2, timeStr, direction(hs2, hs), true);
                }else {
                    currentFragment().getmLocClient().stop();
                    llGoodsPayment.setVisibility(View.GONE);
                    mainCommentTv.setVisibility(View.GONE);
                    mainHsyCall.setVisibility(View.VISIBLE);
                    mainPlaceOrderRl.setVisibility(View.GONE);
                    mainCancelRl.setVisibility(View.GONE);
                    mainCompleteRl.setVisibility(View.VISIBLE);
                    mainHsyState.setVisibility(View.VISIBLE);
                    mainName2Tv.setText(map.get("order_rc_name"));
                    String time2Str = "下单时间：" + map.get("order_add_time");
                    mainTime2Tv.setText(time2Str);
                    ImageLoader2.LoadCircular(mActivity, map.get("order_collector_avatar"), mainHsyHead);
                    mainHsyName.setText(map.get("order_collector_name"));
                    String pf2 = map.get("order_collector_level");
                    pf2 = TextUtils.isEmpty(pf2) ? "0分" : pf2;
                    SpannableString pfSpannable = SpannableUtils.setColorFont(pf2, Color.parseColor("#E35926"), 0, pf2.length() - 1);
                    mainHsyPfTv.setText(pfSpannable);
                    String wc2 = map.get("order_collector_complete_num");
                    wc2 = TextUtils.isEmpty(wc2) ? "0" : wc2;
                    String wc3 = "完成" + wc2 + "单";
                    SpannableString wcSpannable = SpannableUtils.setColorFont(wc3, Color.parseColor("#E35926"), 2, wc3.length() - 1);
                    mainHsyCount.setText(wcSpannable);
                    mainHsyId.setText("ID " + map.get("order_collector_id"));
                    // Pay status "0" or "2" shows the "已派单待确认" card. Polling stops and only the
                    // owner marker at the order address is drawn.
                    if (payStatus.equals("0") || payStatus.equals("2")) {
                        mainHsyState.setText("已派单待确认");
                        handler.removeCallbacksAndMessages(null);

                        getMainCompleteBottom.setVisibility(View.GONE);
                        getMainCompleteBottom2.setVisibility(View.VISIBLE);
                        mainHsyPhone.setText(map.get("order_collector_mobile"));

                        currentFragment().getmLocClient().stop();
                        currentFragment().getBaiduMap().clear();
                        if (userData != null) {
                            double order_address_lat = Double.parseDouble(map.get("order_address_lat"));
                            double order_address_lng = Double.parseDouble(map.get("order_address_lng"));
                            LatLng point = new LatLng(order_address_lat, order_address_lng);
                            currentFragment().addMeMarker(point, userData.getUser_arr().get("user_avatar_format"), false);//物主位置
                        }
                    } else {
                        getMainCompleteBottom2.setVisibility(View.GONE);
                        getMainCompleteBottom.setVisibility(View.VISIBLE);
                        mainCallHsy.setVisibility(View.VISIBLE);
                        mainChatLl.setVisibility(View.VISIBLE);
                        mainCopBtn.setText("完成订单");
                        mainHsyState.setText("已接单");
                        mainHsyPhone.setText(map.get("order_collector_mobile"));
                        mainCallHsy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + map.get("order_collector_mobile")));
                                startActivity(intent);
                            }
                        });
                        mainChatLl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mActivity, ChatDetailsActivity.class);
                                intent.putExtra("second_userid",map.get("order_collector_id") + "_1");
                                startActivity(intent);
                            }
                        });
                        // This replaces any earlier click listener on mainCopBtn, including the
                        // Butterknife clickCop binding, with the confirm dialog for this order_id.
                        mainCopBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //显示确认收货框
                                presenter.showConfirmOrder(mActivity, token, map.get("order_id"));
                            }
                        });
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessageDelayed(1, 1000 * 30);
                        currentFragment().getmLocClient().stop();
                        currentFragment().getBaiduMap().clear();
                        double order_address_lat = Double.parseDouble(map.get("order_address_lat"));
                        double order_address_lng = Double.parseDouble(map.get("order_address_lng"));
                        double collector_position_lat = Double.parseDouble(map.get("collector_position_lat"));
                        double collector_position_lng = Double.parseDouble(map.get("collector_position_lng"));
                        LatLng hs = new LatLng(order_address_lat, order_address_lng);//回收地址
                        LatLng hs2 = new LatLng(collector_position_lat, collector_position_lng);

                        String timeStr = map.get("order_collector_name") + "正在赶来，距您" + AppUtils.myDistanceUtil(hs,hs2);
                        currentFragment().addMarker(hs2, timeStr, direction(hs2, hs), false);
                        currentFragment().addMeMarker(hs, userData.getUser_arr().get("user_avatar_format"), false);
                    }
                }
            } else if ("3".equals(order_status)) {
                 ImageLoader2.LoadCircular(mActivity, map.get("scrap_img"), mainFpImg2);

                 tv_license.setVisibility(View.GONE);

                 if (checkCar) {
                     llGoodsPayment.setVisibility(View.VISIBLE);
                     String order_amount = map.get("order_amount");
                     order_amount = TextUtils.isEmpty(order_amount) ? "" : order_amount;
                     tvGoodsPayment.setText(order_amount);

                 }
                // Read once here; "0" shows the evaluate flow, and any other value returns to the
                // place-order panel.
                final String order_evaluation_status = map.get("order_evaluation_status");

                getMainCompleteBottom2.setVisibility(View.GONE);
                getMainCompleteBottom.setVisibility(View.VISIBLE);

                mainPlaceOrderRl.setVisibility(View.GONE);
                mainCancelRl.setVisibility(View.GONE);
                mainCompleteRl.setVisibility(View.VISIBLE);
                // After clearing the map, location is stopped and restarted through mLocation, so
                // the map tracks the owner again after completion.
                if (currentFragment() != null){
                    currentFragment().getBaiduMap().clear();
                    currentFragment().stopLocation();
                    currentFragment().mLocation();
                }
                LogUtils.e("hjr","------------------------b--b-------------" + currentLocation());
                if ("0".equals(order_evaluation_status)) {
                    LogUtils.e("hjr","------------------------bb-------------");
                    mainCancelBtn2.setVisibility(View.GONE);
                    mainCommentTv.setVisibility(View.VISIBLE);
                    mainHsyCall.setVisibility(View.GONE);
                    mainHsyState.setVisibility(View.GONE);
                    mainCopBtn.setVisibility(View.VISIBLE);
                    mainCopBtn.setText("评价");
                    mainCallHsy.setVisibility(View.GONE);
                    mainChatLl.setVisibility(View.GONE);
                    mainName2Tv.setText(map.get("order_rc_name"));
                    // The prefix "完成用时：" is 5 characters long, so the span from index 5 to the end
                    // covers only the completion time value.
                    String src = "完成用时：" + map.get("completion_time");
                    SpannableString tc3 = SpannableUtils.setColorFont(src, getResources().getColor(R.color.cl_title_iv), 5, src.length());
                    mainTime2Tv.setText(tc3);
                    ImageLoader2.LoadCircular(mActivity, map.get("order_collector_avatar"), mainHsyHead);
                    mainHsyName.setText(map.get("order_collector_name"));

                    String pf2 = map.get("order_collector_level");
                    pf2 = TextUtils.isEmpty(pf2) ? "0分" : pf2;
                    SpannableString pfSpannable = SpannableUtils.setColorFont(pf2, Color.parseColor("#E35926"), 0, pf2.length() - 1);
                    mainHsyPfTv.setText(pfSpannable);

                    String wc2 = map.get("order_collector_complete_num");
                    wc2 = TextUtils.isEmpty(wc2) ? "0" : wc2;
                    String wc3 = "完成" + wc2 + "单";
                    SpannableString wcSpannable = SpannableUtils.setColorFont(wc3, Color.parseColor("#E35926"), 2, wc3.length() - 1);
                    mainHsyCount.setText(wcSpannable);
                    mainHsyId.setText("ID " + map.get("order_collector_id"));
                    // Opens CommentActivity for this order_id. It also replaces the "完成订单"
                    // listener, so the same button now opens the comment screen.
                    mainCopBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, CommentActivity.class);
                            intent.putExtra("order_id", map.get("order_id"));
                            startActivity(intent);
                        }
                    });
                    handler.removeCallbacksAndMessages(null);
                    // Polls every 60 000 ms while the order waits for an evaluation, so the panel
                    // switches once the evaluation is recorded.
                    handler.sendEmptyMessageDelayed(1, 1000 * 60);

                } else {
                    // An evaluated order no longer polls and shows the place-order panel as if
                    // there were no order.
                    handler.removeCallbacksAndMessages(null);
                    mainPlaceOrderRl.setVisibility(View.VISIBLE);
                    mainCompleteRl.setVisibility(View.GONE);
                    mainCancelRl.setVisibility(View.GONE);
                }
            }
        } else {

            // No order: the fragment's list is cleared, the tabs are unlocked, polling stops, and
            // the place-order panel is shown.
            currentFragment().setOrderList(null);
            setTabClickable(true);
            handler.removeCallbacksAndMessages(null);
            orderList = null;
            mainPlaceOrderRl.setVisibility(View.VISIBLE);
            mainCompleteRl.setVisibility(View.GONE);
            mainCancelRl.setVisibility(View.GONE);

            // Restores the buttons that the status-3 branch hides, so the next order's panels
            // start from visible.
            mainCancelBtn2.setVisibility(View.VISIBLE);
            mainCallHsy.setVisibility(View.VISIBLE);
            mainChatLl.setVisibility(View.VISIBLE);
            mainCopBtn.setVisibility(View.VISIBLE);

            //开启监听当前位置，
            if (currentFragment() != null){
                currentFragment().getBaiduMap().clear();
                currentFragment().getmLocClient().start();
                // The owner marker is drawn only if a location and user data are already
                // available. Otherwise the restarted client leaves the map without a marker for
                // now.
                if (currentLocation() != null && userData != null) {
                    LatLng point = new LatLng(currentLocation().getLatitude(), currentLocation().getLongitude());
                    currentFragment().addMeMarker(point, userData.getUser_arr().get("user_avatar_format"), false);//物主当前位置
                }
            }

        }
    }


    /**
     * Every message, whatever its what value, triggers one order refresh. callSuccess decides
     * whether to schedule another, and onPause removes any that are pending.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            presenter.getOrderData(token);
        }
    };

    /**
     * Only longitudes are compared. Example: from 116.0 to 116.5 gives "右边"; equal longitudes give
     * "左边".
     */
    private String direction(LatLng from, LatLng to) {
        String direction;
        if (to.longitude - from.longitude > 0) {
            // 终点经度大于起点经度，方向向右
            direction = "右边";
        } else {
            direction = "左边";
        }

        return direction;
    }

    /**
     * Required by OrderNowView; this screen does nothing with the result.
     */
    @Override
    public void callRecoverySuccess(List<Map<String, String>> list) {

    }

    /**
     * Returns null until a callBack with user_arr has arrived.
     */
    public UserInfoData getUserData() {
        return userData;
    }

    /**
     * Builds two VehicleMapFragments that differ only in their "tab_index" argument, and records
     * each in fragments and in firstFragment or secondFragment.
     */
    class OrderPagerAdapter extends FragmentPagerAdapter {
        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                firstFragment = new VehicleMapFragment();
                Bundle b = new Bundle();
                b.putInt("tab_index", position);
                firstFragment.setArguments(b);
                // Clearing on position 0 resets the list whenever the first page is rebuilt, so
                // the second page appended afterward lands at index 1.
                fragments.clear();
                fragments.add(firstFragment);
                return firstFragment;
            } else {
                secondFragment = new VehicleMapFragment();
                Bundle b = new Bundle();
                b.putInt("tab_index", position);
                secondFragment.setArguments(b);
                fragments.add(secondFragment);
                return secondFragment;
            }
        }

        @Override
        public int getCount() {
            // This count fixes the page count at two, and initDataAsync derives the offscreen
            // limit from it.
            return 2;
        }
    }

    /**
     * Kept so setTabClickable can forward the lock flag to both pages, whichever one is selected.
     */
    VehicleMapFragment firstFragment;
    VehicleMapFragment secondFragment;


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

    }

    /**
     * Hides the notice banner before its 50-second auto-hide.
     */
    @OnClick(R.id.main_notify_close)
    public void clickNotify() {
        mainNotifyRl.setVisibility(View.GONE);
    }

    /**
     * The checks run in a fixed order: a location with a city, a non-empty open-city config, the
     * city being open, a stored token, and loaded user data. Only when all of them pass does
     * IndexActivity open with fragmentTagId "1".
     */
    @OnClick(R.id.main_place_order_rl)
    public void clickPlace() {
        final BDLocation location = currentLocation();
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            ConfigData configData = currentConfigData();
            if (configData != null && !TextUtils.isEmpty(configData.getOpen_city())) {
                String city = currentLocation().getCity();
                // If "市" appears after index 0, the last character is dropped; for example, "北京市"
                // becomes "北京" before the open-city test.
                city = city.lastIndexOf("市") > 0 ? city.substring(0, city.length() - 1) : city;
                // A substring test on the configured open-city string; a city is accepted if its
                // name appears anywhere in it.
                if (!configData.getOpen_city().contains(city)) {
                    toast("当前城市未开通无法下单");
                    return;
                }
                // The token is re-read so a login completed since the last onResume is used here.
                token = (String) SpUtils.get(mActivity, "token", "");
                if (!TextUtils.isEmpty(token)) {
                    if (userData != null) {
                        Intent intent = new Intent(mActivity, IndexActivity.class);
                        intent.putExtra("fragmentTagId", "1");
                        startActivity(intent);
                    } else {
                        // A status of -1 from callBack or KILL_ACTION gives the closed-account
                        // message. Any other status means the user request simply failed.
                        if (callbackStatus == -1) {
                            toast("您的账户已被关闭或删除！");
                        } else {
                            toast("未获取到用户数据，不可操作");
                        }
                    }
                } else {
                    AppUtils.showMToast(mActivity, "请先登录");
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
                    startActivity(intent);
                }
            } else {
                toast("后台未配置开通城市，无法使用");
            }
        } else {
            toast("未获取到当前定位,请检查定位权限是否开启");
            // Starts the current tab's location client so a later tap may find a city.
            currentFragment().getmLocClient().start();

        }
    }

    /**
     * Both the price link and the title's right text open HSPriceActivity.
     */
    @OnClick({R.id.main_ckjg_tv, R.id.base_title_right_tv})
    public void cliCKJG() {
        startActivity(HSPriceActivity.class);
    }

    /**
     * All three cancel views use the first order's id. Without a stored order list, they only show
     * a toast.
     */
    @OnClick({R.id.main_cancel_btn, R.id.main_cancel_btn2, R.id.main_cancel_rl})
    public void clickCancelBtn() {
        if (orderList != null && orderList.size() > 0) {
            presenter.showCancelDialog(token, orderList.get(0).get("order_id"));
        } else {
            toast("未获取到订单数据");
        }
    }

    /**
     * Butterknife binds this as main_cop_btn's click listener. The setOnClickListener calls in
     * callSuccess replace it, so it runs only until one of those branches has set its own
     * listener.
     */
    @OnClick(R.id.main_cop_btn)
    public void clickCop() {
        startActivity(CommentActivity.class);
    }

    /**
     * Behaves like the back key's finishing path: it optionally opens IndexActivity with tag "0"
     * when toHome is "YES", then finishes.
     */
    @OnClick(2131231271)
    public void clickLeftLl() {
        if (toHome.equals("YES")) {
            Intent intent = new Intent(mActivity, IndexActivity.class);
            intent.putExtra("fragmentTagId", "0");
            startActivity(intent);
        }

        this.finish();
    }

    /**
     * Treats the TabLayout's first child as the LinearLayout holding the tab views and toggles
     * each one's clickable flag. It passes the same flag to both fragments through
     * setGetRecoveryList.
     */
    public void setTabClickable(boolean bool) {
        LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
        int tabNum = linearLayout.getChildCount();
        for (int i = 0; i < tabNum; i++) {
            linearLayout.getChildAt(i).setClickable(bool);
        }

        if (firstFragment != null)
            firstFragment.setGetRecoveryList(bool);
        if (secondFragment != null)
            secondFragment.setGetRecoveryList(bool);
    }

}
