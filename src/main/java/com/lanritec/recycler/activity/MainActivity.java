/*
 * Runs the owner-side home screen: a side drawer of account actions, two map pages in a ViewPager
 * with tabs, and an order panel that shows the state of the user's current order. onResume reads
 * the stored token and asks the presenter for user data. callBack caches that data and requests
 * the order list. callSuccess then renders the first order by its status, draws markers on the
 * selected page's VehicleMapFragment, and may queue a handler message that fetches the order
 * again, which keeps a polling loop going until onPause stops it. The pager adapter fills the
 * shared fragments list, tabIndex picks an entry from it, and a broadcast receiver handles forced
 * logout and push-driven refreshes.
 */
package com.lanritec.recycler.activity;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.owner.AddressActivity;
import com.lanritec.recycler.activity.owner.CommentActivity;
import com.lanritec.recycler.activity.owner.HSPriceActivity;
import com.lanritec.recycler.activity.owner.MyCollectActivity;
import com.lanritec.recycler.activity.owner.MyInfoActivity;
import com.lanritec.recycler.activity.owner.OrderActivity;
import com.lanritec.recycler.activity.owner.PlaceOrderActivity;
import com.lanritec.recycler.activity.presenter.UserPresenter;
import com.lanritec.recycler.activity.recovery.RecoveryMainActivity;
import com.lanritec.recycler.activity.view.MemberView;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.fragment.VehicleMapFragment;
import com.lanritec.recycler.utils.EncryptUtils;
import com.lanritec.recycler.utils.ImageLoader2;
import com.lanritec.recycler.utils.LogUtils;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;
import com.lanritec.recycler.utils.SpannableUtils;
import com.lanritec.recycler.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's MemberView, so callBack and callSuccess deliver network results here on
 * the same instance whose views they update.
 */
public class MainActivity extends BaseActivity<UserPresenter> implements MemberView, BDLocationListener {

    /**
     * Broadcast action handled by receiver. An "error" extra of true only marks the account as
     * closed, and any other value logs the user out completely.
     */
    public static String KILL_ACTION = "com.lanritec.recycler.activity.kill";
    /**
     * Broadcast action that shows the notice banner with the intent's "msg" text and triggers an
     * immediate order refresh.
     */
    public static String UPDATE_ACTION = "com.lanritec.recycler.activity.update";

    @BindView(R.id.title_left_head)
    ImageView titleLeftHead;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.main_order_ll)
    LinearLayout mainOrderLl;
    @BindView(R.id.main_collect_ll)
    LinearLayout mainCollectLl;
    @BindView(R.id.main_addre_ll)
    LinearLayout mainAddreLl;
    @BindView(R.id.main_integral_ll)
    LinearLayout mainIntegralLl;
    @BindView(R.id.main_about_ll)
    LinearLayout mainAboutLl;
    @BindView(R.id.main_qh_ll)
    LinearLayout mainQhLl;
    @BindView(R.id.main_phone_ll)
    LinearLayout mainPhoneLl;
    @BindView(R.id.main_title_left)
    LinearLayout mainTitleLeft;
    @BindView(R.id.main_body_rl)
    RelativeLayout mainBodyRl;
    @BindView(R.id.main_xd_btn)
    TextView mainXdBtn;
    @BindView(R.id.main_hsy_head)
    ImageView mainHsyHead;
    @BindView(R.id.main_hsy_name)
    TextView mainHsyName;
    @BindView(R.id.main_hsy_pf)
    LinearLayout mainHsyPf;
    @BindView(R.id.main_hsy_count)
    TextView mainHsyCount;
    @BindView(R.id.main_hsy_id)
    TextView mainHsyId;
    @BindView(R.id.main_hsy_phone)
    TextView mainHsyPhone;
    @BindView(R.id.main_hsy_call)
    LinearLayout mainHsyCall;
    @BindView(R.id.main_call_hsy)
    LinearLayout mainCallHsy;
    @BindView(R.id.main_fp_img2)
    ImageView mainFpImg2;
    @BindView(R.id.main_cop_btn)
    TextView mainCopBtn;
    @BindView(R.id.main_complete_ll)
    LinearLayout mainCompleteLl;
    @BindView(R.id.main_bottom_ll)
    LinearLayout mainBottomLl;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.main_notify_close)
    ImageView mainNotifyClose;
    @BindView(R.id.main_notify_tv)
    TextView mainNotifyTv;
    @BindView(R.id.main_notify_rl)
    RelativeLayout mainNotifyRl;
    @BindView(R.id.main_left_head)
    ImageView mainLeftHead;
    @BindView(R.id.main_left_nick)
    TextView mainLeftNick;
    @BindView(R.id.main_left_ll)
    LinearLayout mainLeftLl;
    @BindView(R.id.main_hsy_state)
    TextView mainHsyState;
    @BindView(R.id.main_hsy_pf_tv)
    TextView mainHsyPfTv;
    @BindView(R.id.main_complete_rl)
    LinearLayout mainCompleteRl;
    @BindView(R.id.main_complete_bottom)
    LinearLayout getMainCompleteBottom;
    @BindView(R.id.main_complete_bottom2)
    LinearLayout getMainCompleteBottom2;
    @BindView(R.id.main_fp_img)
    ImageView mainFpImg;
    @BindView(R.id.main_cancel_btn)
    TextView mainCancelBtn;
    @BindView(R.id.main_time_tv)
    TextView mainTimeTv;
    @BindView(R.id.main_name_tv)
    TextView mainNameTv;
    @BindView(R.id.main_cancel_btn2)
    TextView mainCancelBtn2;
    @BindView(R.id.main_cancel_rl)
    LinearLayout mainCancelRl;
    @BindView(R.id.main_place_order_rl)
    RelativeLayout mainPlaceOrderRl;
    @BindView(R.id.main_comment_tv)
    TextView mainCommentTv;
    @BindView(R.id.main_ckjg_tv)
    TextView mainCkjgTv;
    @BindView(R.id.base_title_right_tv)
    TextView baseTitleRightTv;
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.main_time2_tv)
    TextView mainTime2Tv;
    @BindView(R.id.main_name2_tv)
    TextView mainName2Tv;
    /**
     * Login token, re-read from SpUtils before most actions and in onResume; an empty string is
     * treated as logged out, and both the polling handler and the presenter calls send whatever
     * value was read last.
     */
    private String token;
    /**
     * Set only by callBack when the response carries user_arr and never reset to null afterwards;
     * the drawer actions refuse to open their screens while it is null.
     */
    private UserInfoData userData;
    /**
     * Copy of the last non-empty order list from callSuccess, or null after an empty response;
     * clickCancelBtn reads the order_id of entry 0.
     */
    private List<Map<String, String>> orderList;
    /**
     * Second argument of the latest callBack, also forced to -1 by the receiver; the value -1
     * selects the "account closed or deleted" toast in the drawer actions.
     */
    int userStatus;

    @Override
    public void netWorkConnected() {
    }


    @Override
    public UserPresenter initPresenter() {
        // Passing this activity lets the presenter call back into callSuccess, callBack and the
        // other MemberView methods.
        return new UserPresenter(this);
    }

    /**
     * Page 0 and page 1 map fragments, assigned by the adapter in getItem and instantiateItem;
     * setTabClickable forwards the lock state to both.
     */
    VehicleMapFragment firstFragment;
    VehicleMapFragment secondFragment;
    private MainPagerAdapter pagerAdapter;
    /**
     * Pages in page order, rebuilt by MainPagerAdapter; the current-page helpers index it with
     * tabIndex, so the entry order must match the tab order.
     */
    private List<VehicleMapFragment> fragments = new ArrayList<>();
    /**
     * Written by the tab listener from the tab's text: "个体回收" gives 0 and any other text gives 1.
     */
    private int tabIndex;//当前选中的tab

    @OnClick(R.id.main_title_left)
    public void clickTitleLeft() {
        // Opens the drawer from the layout's start edge, so it follows right-to-left layouts too.
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Last location held by the selected page's fragment, or null when that slot is null;
     * clickPlace and the empty-order branch of callSuccess depend on it.
     */
    private BDLocation currentLocation() {
        if (fragments.get(tabIndex) != null) {
            return fragments.get(tabIndex).getBdLocation();
        } else {
            return null;
        }
    }

    /**
     * Configuration held by the selected page's fragment; clickPlace reads its open-city list from
     * here.
     */
    private ConfigData currentConfigData() {
        if (fragments.get(tabIndex) != null) {
            return fragments.get(tabIndex).getConfigData();
        } else {
            return null;
        }
    }

    /**
     * Selected map fragment, or null when the list or its slot is null; the callers in callSuccess
     * mostly skip this check and expect a page to exist.
     */
    private VehicleMapFragment currentFragment() {
        if (fragments != null && fragments.get(tabIndex) != null) {
            return fragments.get(tabIndex);
        }

        return null;
    }

    @OnClick(R.id.main_qh_ll)
    public void clickQh() {
        //回收端登录是第二个
        SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_SECOND);

        drawerLayout.closeDrawers();

        // Finishes this screen after starting the recycler home, so back does not return to the
        // owner view.
        startActivity(RecoveryMainActivity.class);
        finish();

        drawerLayout.closeDrawers();
    }

    @OnClick({R.id.main_ckjg_tv, R.id.base_title_right_tv})
    public void cliCKJG() {
        // The price label in the panel and the right-hand title text share this handler.
        startActivity(HSPriceActivity.class);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result carries request code 10000, AppUtils.isOPen reports true and a
        // page is selected; it then restarts that page's location client so a position can be
        // obtained.
        if (requestCode == 10000 && AppUtils.isOPen(mActivity) && currentFragment() != null) {
            //打开定位
            currentFragment().getmLocClient().start();
        }
    }

    @OnClick(R.id.main_about_ll)
    public void clickAbout() {
        // The about link comes from the ConfigData cached on disk at AppUtils.configPath, not from
        // the fragment's copy; with no file or an empty link only a toast is shown.
        ConfigData configData = (ConfigData) AppUtils.load(AppUtils.configPath(mActivity));
        if (configData != null && !TextUtils.isEmpty(configData.getAbout_link())) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "关于我们");
            bundle.putString("link", configData.getAbout_link());
            startActivity(AllWebViewActivity.class, bundle);
        } else {
            toast("后台未配置连接");
        }
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.main_addre_ll)
    public void clickAddress() {
        // Login gate shared by the drawer actions: with no token, show a prompt, open
        // LoginActivity in the first login type and finish; with a token but no cached user data,
        // toast either the closed-account or the no-data message depending on userStatus.
        token = (String) SpUtils.get(mActivity, "token", "");
        if (!TextUtils.isEmpty(token)) {
            if (userData != null) {
                startActivity(AddressActivity.class);
            } else if (userStatus == -1) {
                toast("您的账户已被关闭或删除！");
            } else {
                toast("未获取到用户数据，不可操作");
            }
        } else {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
            startActivity(intent);
            finish();
        }
        drawerLayout.closeDrawers();
    }

    @Override
    public void callSuccess(List<Map<String, String>> orderList) {
        // A null list unlocks the tabs right away; the empty-list branch at the end unlocks them
        // as well.
        if (orderList == null) {
            setTabClickable(true);
        }
        // Resets the selected map before any branch: overlays cleared, the map resumed and
        // location updates stopped, so each status branch draws its own markers.
        if (currentFragment() != null) {
            currentFragment().getBaiduMap().clear();
            currentFragment().onBaiduResume();
            currentFragment().getmLocClient().stop();
        }
        if (orderList != null && orderList.size() > 0) {
            setTabClickable(false);
            Map<String, String> map = orderList.get(0);
            // Hidden by default; only a finished truck order (status "3" with the truck flag)
            // shows the payment row again.
            llGoodsPayment.setVisibility(View.GONE);
            this.orderList = orderList;
            String status = map.get("order_status");
            String payStatus = map.get("order_pay_status");
            String isTruck = map.get("order_car_model");
            // True only when order_car_model equals "货车"; it chooses the tab, the status "2"
            // layout and the marker style passed to addMarker.
            boolean flag = false;
            LogUtils.i("订单状态" + status);
            if ("货车".equals(isTruck)) {
                flag = true;
            }
            // No panel branch below handles "-1", so only the tab lock and the fragment's order
            // list change for that status.
            if ("-1".equals(status)) {
                setTabClickable(true);
            } else {
                if (flag) {
                    // Selecting a tab runs the tab listener at once, so tabIndex already points at
                    // the vehicle's page when currentFragment() is called below, and the markers
                    // go to that page.
                    tablayout.getTabAt(1).select();
                } else {
                    tablayout.getTabAt(0).select();
                }
                setTabClickable(false);

            }
            // Gives the order list to the selected page; no null check here, so a page must exist
            // by this point.
            currentFragment().setOrderList(orderList);
            // Waiting for a collector: polling stops, only the user's marker at the order address
            // is drawn, and the cancel panel shows the recipient name and order time.
            if ("0".equals(status) || "1".equals(status)) {
                ImageLoader2.LoadCircular(mActivity, map.get("scrap_img"), mainFpImg);
                handler.removeCallbacksAndMessages(null);
                currentFragment().getBaiduMap().clear();
                currentFragment().getmLocClient().stop();
                if (userData != null) {
                    // Coordinates come as strings; a missing key gives a NullPointerException and
                    // non-numeric text gives a NumberFormatException from parseDouble.
                    double latitude = Double.parseDouble(map.get("order_address_lat"));
                    double longitude = Double.parseDouble(map.get("order_address_lng"));
                    LatLng latLng = new LatLng(latitude, longitude);
                    currentFragment().getBaiduMap().clear();
                    currentFragment().addMeMarker(latLng, userData.getUser_arr().get("user_avatar_format"), true);
                }
                mainPlaceOrderRl.setVisibility(View.GONE);
                mainCancelRl.setVisibility(View.VISIBLE);
                mainCompleteRl.setVisibility(View.GONE);
                mainNameTv.setText(map.get("order_rc_name"));
                mainTimeTv.setText("下单时间：" + map.get("order_add_time"));
            } else if ("2".equals(status)) {
                ImageLoader2.LoadCircular(mActivity, map.get("scrap_img"), mainFpImg2);
                if (flag) {
                    getMainCompleteBottom.setVisibility(View.VISIBLE);
                    getMainCompleteBottom2.setVisibility(View.GONE);
                    mainCancelBtn2.setVisibility(View.VISIBLE);
                    mainCallHsy.setVisibility(View.VISIBLE);
                    llGoodsPayment.setVisibility(View.GONE);
                    mainCommentTv.setVisibility(View.GONE);
                    mainHsyCall.setVisibility(View.VISIBLE);
                    mainPlaceOrderRl.setVisibility(View.GONE);
                    mainCancelRl.setVisibility(View.GONE);
                    mainCompleteRl.setVisibility(View.VISIBLE);
                    mainCopBtn.setVisibility(View.GONE);
                    tv_license.setVisibility(View.VISIBLE);
                    String collectorVehicleType = map.get("collector_vehicle_type");//回收员车辆型号
                    String collectorLicensePlate = map.get("collector_license_plate");//回收员车牌号
                    // Missing vehicle type or plate become empty strings, so with only a plate the
                    // label begins with a space instead of showing "null".
                    if (TextUtils.isEmpty(collectorVehicleType)) {
                        collectorVehicleType = "";
                    }
                    if (TextUtils.isEmpty(collectorLicensePlate)) {
                        collectorLicensePlate = "";
                    }
                    tv_license.setText(collectorVehicleType + " " + collectorLicensePlate);
                    mainCallHsy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // ACTION_DIAL only opens the dialer with the number filled in, so no
                            // call permission is needed; the listener closes over this order's
                            // map.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + map.get("order_collector_mobile")));
                            MainActivity.this.startActivity(intent);
                        }
                    });
                    mainName2Tv.setText(map.get("order_rc_name"));
                    mainTime2Tv.setText("下单时间：" + map.get("order_add_time"));
                    ImageLoader2.LoadCircular(mActivity, map.get("order_collector_avatar"), mainHsyHead);
                    mainHsyName.setText(map.get("order_collector_name"));
                    String collector_level = map.get("order_collector_level");
                    if (TextUtils.isEmpty(collector_level)) collector_level = "0分";
                    // Colors every character except the last. For "4.8分" the span covers "4.8",
                    // and the "0分" default colors just "0".
                    SpannableString level = SpannableUtils.setColorFont(collector_level, Color.parseColor("#E35926"), 0, collector_level.length() - 1);
                    mainHsyPfTv.setText(level);

                    String orderCollectorCompleteNum = map.get("order_collector_complete_num");
                    if (TextUtils.isEmpty(orderCollectorCompleteNum)) orderCollectorCompleteNum = "0";
                    String text = "完成" + orderCollectorCompleteNum + "单";
                    // For "完成12单" the range 2 to length-1 (4) covers "12", the count between the
                    // two-character prefix and the final character.
                    SpannableString c = SpannableUtils.setColorFont(text, Color.parseColor("#E35926"), 2, text.length() - 1);
                    mainHsyCount.setText(c);
                    mainHsyId.setText("ID " + map.get("order_collector_id"));
                    mainHsyPhone.setText(map.get("order_collector_mobile"));
                    mainHsyState.setText("已接单");
                    mainHsyState.setVisibility(View.VISIBLE);
                    handler.removeCallbacksAndMessages(null);
                    // Queues message 1 for 30 s later; the handler then fetches the order again,
                    // which re-enters this method. Clearing first keeps at most one refresh
                    // pending.
                    handler.sendEmptyMessageDelayed(1, 1000 * 30);
                    currentFragment().stopLocation();
                    currentFragment().getBaiduMap().clear();

                    double orderAddressLat = Double.parseDouble(map.get("order_address_lat"));// 发单人纬度

                    double orderAddressLng = Double.parseDouble(map.get("order_address_lng"));// 发单人经度

                    // The collector position must be present for accepted orders, or parsing
                    // throws as it does for the order address.
                    double collectorPositionLat = Double.parseDouble(map.get("collector_position_lat"));// 接单人纬度

                    double collectorPositionLng = Double.parseDouble(map.get("collector_position_lng"));// 接单人经度


                    LatLng latLng = new LatLng(orderAddressLat, orderAddressLng);
                    LatLng latLng2 = new LatLng(collectorPositionLat, collectorPositionLng);
                    // Marker label: collector name, the arriving text and the distance
                    // AppUtils.myDistanceUtil gives between the two points.
                    String desc = map.get("order_collector_name") + "正在赶来，距您" + AppUtils.myDistanceUtil(latLng, latLng2);
                    if (userData != null) {
                        currentFragment().addMeMarker(latLng, userData.getUser_arr().get("user_avatar_format"), false);
                    }

                    // directionOf gets the collector point first, so the label is "右边" when the
                    // order address has the greater longitude.
                    currentFragment().addMarker(latLng2, desc, directionOf(latLng2, latLng), flag);
                } else {
                    currentFragment().getmLocClient().stop();
                    llGoodsPayment.setVisibility(View.GONE);
                    mainCommentTv.setVisibility(View.GONE);
                    mainHsyCall.setVisibility(View.VISIBLE);
                    mainPlaceOrderRl.setVisibility(View.GONE);
                    mainCancelRl.setVisibility(View.GONE);
                    mainCompleteRl.setVisibility(View.VISIBLE);
                    mainHsyState.setVisibility(View.VISIBLE);
                    mainName2Tv.setText(map.get("order_rc_name"));
                    String time = "下单时间：" + map.get("order_add_time");
                    mainTime2Tv.setText(time);
                    ImageLoader2.LoadCircular(mActivity, map.get("order_collector_avatar"), mainHsyHead);
                    mainHsyName.setText(map.get("order_collector_name"));
                    String collector_level = map.get("order_collector_level");
                    if (TextUtils.isEmpty(collector_level)) collector_level = "0分";
                    SpannableString level = SpannableUtils.setColorFont(collector_level, Color.parseColor("#E35926"), 0, collector_level.length() - 1);
                    mainHsyPfTv.setText(level);
                    String orderCollectorCompleteNum = map.get("order_collector_complete_num");
                    if (TextUtils.isEmpty(orderCollectorCompleteNum)) orderCollectorCompleteNum = "0";
                    String text = "完成" + orderCollectorCompleteNum + "单";
                    SpannableString c = SpannableUtils.setColorFont(text, Color.parseColor("#E35926"), 2, text.length() - 1);
                    mainHsyCount.setText(c);
                    mainHsyId.setText("ID " + map.get("order_collector_id"));
                    // payStatus comes from order_pay_status without a null check. "0" or "2" means
                    // dispatched and awaiting confirmation: polling stops, only the user's marker
                    // is drawn, and the return skips the collector marker and polling below.
                    if (payStatus.equals("0") || payStatus.equals("2")) {
                        mainHsyState.setText("已派单待确认");
                        handler.removeCallbacksAndMessages(null);
                        getMainCompleteBottom.setVisibility(View.GONE);
                        getMainCompleteBottom2.setVisibility(View.VISIBLE);
                        mainHsyPhone.setText(map.get("order_collector_mobile"));
                        currentFragment().getmLocClient().stop();
                        currentFragment().getBaiduMap().clear();
                        if (userData != null) {
                            double latitude = Double.parseDouble(map.get("order_address_lat"));
                            double longitude = Double.parseDouble(map.get("order_address_lng"));

                            LatLng po = new LatLng(latitude, longitude);
                            currentFragment().addMeMarker(po, userData.getUser_arr().get("user_avatar_format"), false);
                        }
                        return;

                    } else {
                        // Any other payment status counts as accepted: the bottom bar shows the
                        // complete button, which sends this order_id to
                        // presenter.showConfirmOrder.
                        getMainCompleteBottom2.setVisibility(View.GONE);
                        getMainCompleteBottom.setVisibility(View.VISIBLE);
                        mainCallHsy.setVisibility(View.VISIBLE);
                        mainCopBtn.setText("完成订单");
                        mainHsyState.setText("已接单");
                        mainHsyPhone.setText(map.get("order_collector_mobile"));
                        mainCallHsy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + map.get("order_collector_mobile")));
                                MainActivity.this.startActivity(intent);
                            }
                        });
                        // Replaces the listener bound by clickCop, because a view keeps a single
                        // OnClickListener; from here on the button confirms the order instead.
                        mainCopBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                presenter.showConfirmOrder(mActivity, token, map.get("order_id"));
                            }
                        });
                    }

                    // Same 30-second refresh as the truck branch; the collector marker is drawn
                    // before the user's marker here.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(1, 1000 * 30);
                    currentFragment().getmLocClient().stop();
                    currentFragment().getBaiduMap().clear();

                    double orderAddressLat = Double.parseDouble(map.get("order_address_lat"));// 发单人纬度

                    double orderAddressLng = Double.parseDouble(map.get("order_address_lng"));// 发单人经度

                    double collectorPositionLat = Double.parseDouble(map.get("collector_position_lat"));// 接单人纬度

                    double collectorPositionLng = Double.parseDouble(map.get("collector_position_lng"));// 接单人经度


                    LatLng latLng = new LatLng(orderAddressLat, orderAddressLng);
                    LatLng latLng2 = new LatLng(collectorPositionLat, collectorPositionLng);
                    String desc = map.get("order_collector_name") + "正在赶来，距您" + AppUtils.myDistanceUtil(latLng, latLng2);

                    currentFragment().addMarker(latLng2, desc, directionOf(latLng2, latLng), flag);

                    if (userData != null) {
                        currentFragment().addMeMarker(latLng, userData.getUser_arr().get("user_avatar_format"), false);
                    }
                }

            } else if ("3".equals(status)) {

                // Finished order: the license label is hidden, and truck orders also show
                // order_amount, with an empty string when it is missing.
                ImageLoader2.LoadCircular(mActivity, map.get("scrap_img"), mainFpImg2);
                tv_license.setVisibility(View.GONE);
                if (flag) {
                    llGoodsPayment.setVisibility(View.VISIBLE);
                    String price = map.get("order_amount");
                    if (TextUtils.isEmpty(price)) price = "";
                    tvGoodsPayment.setText(price);
                }
                /**
                 *完成
                 */
                String evaluation_status = map.get("order_evaluation_status");
                getMainCompleteBottom2.setVisibility(View.GONE);
                getMainCompleteBottom.setVisibility(View.VISIBLE);

                mainPlaceOrderRl.setVisibility(View.GONE);
                mainCancelRl.setVisibility(View.GONE);
                mainCompleteRl.setVisibility(View.VISIBLE);

                // Clears the map and restarts location through the fragment's stopLocation and
                // mLocation, so the page tracks the device again after the order ends.
                if (currentFragment() != null) {
                    currentFragment().getBaiduMap().clear();
                    currentFragment().stopLocation();
                    currentFragment().mLocation();
                }
                LogUtils.e("hjr", "------------------------b--b-------------" + currentLocation());

                // An order_evaluation_status of "0" means not yet rated: the card offers a rating
                // button and polls every 60 s. Any other value stops polling and returns to the
                // place-order panel.
                if ("0".equals(evaluation_status)) {
                    LogUtils.e("hjr", "------------------------bb-------------");
                    mainCancelBtn2.setVisibility(View.GONE);
                    mainCommentTv.setVisibility(View.VISIBLE);
                    mainHsyCall.setVisibility(View.GONE);
                    mainHsyState.setVisibility(View.GONE);
                    mainCopBtn.setVisibility(View.VISIBLE);
                    mainCopBtn.setText("评价");
                    mainCallHsy.setVisibility(View.GONE);
                    mainName2Tv.setText(map.get("order_rc_name"));
                    String time = "完成用时：" + map.get("completion_time");
                    // "完成用时：" is five characters, so a span from 5 to the end colors only the
                    // completion time.
                    SpannableString t = SpannableUtils.setColorFont(time, getResources().getColor(R.color.cl_title_iv), 5, time.length());
                    mainTime2Tv.setText(t);
                    ImageLoader2.LoadCircular(mActivity, map.get("order_collector_avatar"), mainHsyHead);
                    mainHsyName.setText(map.get("order_collector_name"));
                    String collector_level = map.get("order_collector_level");
                    if (TextUtils.isEmpty(collector_level)) collector_level = "0分";
                    SpannableString level = SpannableUtils.setColorFont(collector_level, Color.parseColor("#E35926"), 0, collector_level.length() - 1);
                    mainHsyPfTv.setText(level);
                    String orderCollectorCompleteNum = map.get("order_collector_complete_num");
                    if (TextUtils.isEmpty(orderCollectorCompleteNum)) orderCollectorCompleteNum = "0";
                    String text = "完成" + orderCollectorCompleteNum + "单";
                    SpannableString c = SpannableUtils.setColorFont(text, Color.parseColor("#E35926"), 2, text.length() - 1);
                    mainHsyCount.setText(c);
                    mainHsyId.setText("ID " + map.get("order_collector_id"));
                    // Opens CommentActivity with this order's order_id, unlike the extra-free
                    // binding in clickCop.
                    mainCopBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mActivity, CommentActivity.class);
                            intent.putExtra("order_id", map.get("order_id"));
                            startActivity(intent);
                        }
                    });
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(1, 1000 * 60);
                } else {
                    handler.removeCallbacksAndMessages(null);
                    mainPlaceOrderRl.setVisibility(View.VISIBLE);
                    mainCompleteRl.setVisibility(View.GONE);
                    mainCancelRl.setVisibility(View.GONE);
                }

            }
        } else {
            // Empty or null list: the page forgets the order, tabs unlock, polling stops, the
            // place-order panel returns, and the buttons hidden by the order branches are shown
            // again.
            currentFragment().setOrderList(null);
            setTabClickable(true);
            handler.removeCallbacksAndMessages(null);
            this.orderList = null;
            mainPlaceOrderRl.setVisibility(View.VISIBLE);
            mainCompleteRl.setVisibility(View.GONE);
            mainCancelRl.setVisibility(View.GONE);
            mainCancelBtn2.setVisibility(View.VISIBLE);
            mainCallHsy.setVisibility(View.VISIBLE);
            mainCopBtn.setVisibility(View.VISIBLE);

            if (currentFragment() != null) {
                currentFragment().getBaiduMap().clear();
                // Restarts location. The user's marker is drawn at once only if the page already
                // has a location and user data is cached.
                currentFragment().getmLocClient().start();
                if (currentLocation() != null) {
                    if (userData != null) {
                        LatLng latLng = new LatLng(currentLocation().getLatitude(), currentLocation().getLongitude());
                        currentFragment().addMeMarker(latLng, userData.getUser_arr().get("user_avatar_format"), false);
                    }
                }
            }

        }
    }

    @Override
    public void callRecoverySuccess(List<Map<String, String>> recoveryList) {

    }

    @Override
    public void callBack(UserInfoData data, int isSuccess) {
        // Recorded even when the data is null, so the drawer gate can tell a closed account from
        // data not yet loaded.
        userStatus = isSuccess;
        if (data != null && data.getUser_arr() != null) {
            userData = data;
            Map<String, String> map = data.getUser_arr();
            mainLeftNick.setText(map.get("user_nick_name"));
            ImageLoader2.LoadCircular(mActivity, map.get("user_avatar_format"), titleLeftHead);
            ImageLoader2.LoadCircular(mActivity, map.get("user_avatar_format"), mainLeftHead);
            // The order fetch is chained after the user data, so markers that need the user's
            // avatar have userData available when callSuccess runs.
            presenter.getOrderData(token);
        }
    }


    public UserInfoData getUserData() {
        // Returns the cached user info, or null before the first successful callBack.
        return userData;
    }

    @OnClick(R.id.main_order_ll)
    public void clickOrder() {
        // Same login and user-data gate as clickAddress, leading to the order list screen.
        token = (String) SpUtils.get(mActivity, "token", "");
        if (!TextUtils.isEmpty(token)) {
            if (userData != null) {
                startActivity(OrderActivity.class);
            } else if (userStatus == -1) {
                toast("您的账户已被关闭或删除！");
            } else {
                toast("未获取到用户数据，不可操作");
            }
        } else {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
            startActivity(intent);
            finish();
        }
        drawerLayout.closeDrawers();

    }

    @OnClick(R.id.main_collect_ll)
    public void clickCollect() {
        // Same gate, leading to the collection screen.
        token = (String) SpUtils.get(mActivity, "token", "");
        if (!TextUtils.isEmpty(token)) {
            if (userData != null) {
                startActivity(MyCollectActivity.class);
            } else if (userStatus == -1) {
                toast("您的账户已被关闭或删除！");
            } else {
                toast("未获取到用户数据，不可操作");
            }
        } else {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
            startActivity(intent);
            finish();
        }
        drawerLayout.closeDrawers();
    }

    @OnClick({R.id.main_left_head, R.id.main_left_nick})
    public void clickInfo() {
        // Same gate; nickname and avatar are passed as "nick" and "head" extras so the profile
        // screen can show them.
        token = (String) SpUtils.get(mActivity, "token", "");
        if (!TextUtils.isEmpty(token)) {
            if (userData != null) {
                Intent intent = new Intent(mActivity, MyInfoActivity.class);
                if (userData != null && userData.getUser_arr() != null) {
                    Map<String, String> map = userData.getUser_arr();
                    intent.putExtra("nick", map.get("user_nick_name"));
                    intent.putExtra("head", map.get("user_avatar_format"));
                }
                startActivity(intent);
            } else if (userStatus == -1) {
                toast("您的账户已被关闭或删除！");
            } else {
                toast("未获取到用户数据，不可操作");
            }
        } else {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
            startActivity(intent);
            finish();
        }
        drawerLayout.closeDrawers();

    }

    @OnClick(R.id.main_phone_ll)
    public void clickPhone() {
        // Needs user_arr, not just userData, because the stored mobile number is passed on; the
        // drawer is closed only in the token branch since the other branch finishes the activity.
        token = (String) SpUtils.get(mActivity, "token", "");
        if (!TextUtils.isEmpty(token)) {
            if (userData != null && userData.getUser_arr() != null) {
                Map<String, String> map = userData.getUser_arr();
                Intent intent = new Intent(mActivity, MobileNumberActivity.class);
                intent.putExtra("mobile", map.get("user_mobile"));
                startActivity(intent);
            } else if (userStatus == -1) {
                toast("您的账户已被关闭或删除！");
            } else {
                toast("未获取到用户数据，不可操作");
            }
            drawerLayout.closeDrawers();
        } else {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
            startActivity(intent);
            finish();
        }


    }

    @OnClick(2131231386)
    public void clickLogout() {
        JPushInterface.deleteAlias(getApplicationContext(), 0);
        SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_FIRST);
        SpUtils.remove(mActivity, "token");//清空保存的
        SpUtils.remove(mActivity, "u_mobile");
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
        startActivity(intent);
        finish();
        drawerLayout.closeDrawers();
    }

    @OnClick({R.id.main_cancel_btn, R.id.main_cancel_btn2, R.id.main_cancel_rl})
    public void clickCancelBtn() {
        if (orderList != null && orderList.size() > 0) {
            presenter.showCancelDialog(token, orderList.get(0).get("order_id"));
        } else {
            toast("未获取到订单数据");
        }

    }

    @OnClick(R.id.main_cop_btn)
    public void clickCop() {
        startActivity(CommentActivity.class);
    }

    /**
     * Locks or unlocks tab switching. Child 0 of the TabLayout is its tab strip, and each child of
     * the strip is one tab view. Both fragments also receive the flag through setGetRecoveryList.
     */
    public void setTabClickable(boolean clickable) {
        LinearLayout tabStrip = (LinearLayout) tablayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.setClickable(clickable);
        }
        if (firstFragment != null) {
            firstFragment.setGetRecoveryList(clickable);
        }
        if (secondFragment != null) {
            secondFragment.setGetRecoveryList(clickable);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

    }

    /**
     * Compares longitudes only: with a start at 113.2 and an end at 113.3 the difference 0.1 is
     * positive, so "右边"; equal longitudes give "左边".
     */
    private String directionOf(LatLng chuPoint, LatLng endPoint) {
        String direction = "左边";
        if (endPoint.longitude - chuPoint.longitude > 0) {
            direction = "右边";
        }

        return direction;
    }


    @OnClick(R.id.main_xd_btn)
    public void clickPlace() {
        BDLocation location = currentLocation();
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            if (currentConfigData() != null && !TextUtils.isEmpty(currentConfigData().getOpen_city())) {
                String open_city = currentLocation().getCity();
                // Drops the last character when "市" appears after index 0: "广州市" has it at index
                // 2, so "广州" is checked against the open-city string with contains.
                if (open_city.lastIndexOf("市") > 0) {
                    open_city = open_city.substring(0, open_city.length() - 1);
                }
                if (!currentConfigData().getOpen_city().contains(open_city)) {
                    toast("当前城市未开通无法下单");
                } else {
                    token = (String) SpUtils.get(mActivity, "token", "");
                    if (!TextUtils.isEmpty(token)) {
                        if (userData != null) {
                            Intent intent = new Intent(mActivity, PlaceOrderActivity.class);
                            int currentIndex = viewpager.getCurrentItem();
                            String is_truck = "三轮车";
                            // Page 0 orders a "三轮车"; any other page orders a "货车", the same text
                            // callSuccess compares against order_car_model.
                            if (currentIndex != 0) {
                                is_truck = "货车";
                            }
                            LogUtils.e("tag", is_truck + "----------------------->" + currentIndex);
                            intent.putExtra("is_truck", is_truck);
                            startActivity(intent);
                        } else if (userStatus == -1) {
                            toast("您的账户已被关闭或删除！");
                        } else {
                            toast("未获取到用户数据，不可操作");
                        }
                    } else {
                        AppUtils.showMToast(mActivity, "请先登录");
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
                        startActivity(intent);
                        finish();
                    }
                }
            } else {
                toast("后台未配置开通城市，无法使用");
            }


        } else {
            toast("未获取到当前定位,请检查定位权限是否开启");
            // Restarts the selected page's location client so a later tap can find a city; this
            // call assumes a page exists.
            currentFragment().getmLocClient().start();
        }


    }

    @OnClick(R.id.main_notify_close)
    public void clickNotify() {
        // Hides the push notice at once, before its 50-second timer runs out.
        mainNotifyRl.setVisibility(View.GONE);
    }

    @OnClick(R.id.main_wallet_ll)
    public void clickWallet() {
        // Same gate, leading to the wallet screen.
        token = (String) SpUtils.get(mActivity, "token", "");
        if (!TextUtils.isEmpty(token)) {
            if (userData != null) {
                startActivity(MyWalletActivity.class);
            } else if (userStatus == -1) {
                toast("您的账户已被关闭或删除！");
            } else {
                toast("未获取到用户数据，不可操作");
            }
        } else {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
            startActivity(intent);
            finish();
        }
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.main_share_ll)
    public void clickShare() {
        token = (String) SpUtils.get(mActivity, "token", "");
        if (!TextUtils.isEmpty(token)) {
            if (userData != null) {
                // The share page needs a configured share_url; the token, typeid 2 and a sign are
                // added as query parameters.
                String shareLink = userData.getShare_url();
                if (!TextUtils.isEmpty(shareLink)) {
                    // Input to the sign: a key, the same token and the same typeid, hashed by
                    // EncryptUtils.MD5, so the sign changes with the token.
                    String key = "key=YOUR_SIGN_KEY&token=" + token + "&typeid=2";
                    Intent intent = new Intent(mActivity, AllWebViewActivity.class);
                    intent.putExtra("isHintTitle", true);
                    shareLink = shareLink + "?token=" + token + "&typeid=" + "2" + "&sign=" + EncryptUtils.MD5(key);
                    intent.putExtra("link", shareLink);
                    startActivity(intent);
                    drawerLayout.closeDrawers();
                } else {
                    toast("后台未配置分享页面");
                }
            } else if (userStatus == -1) {
                toast("您的账户已被关闭或删除！");
            } else {
                toast("未获取到用户数据，不可操作");
            }
        } else {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
            startActivity(intent);
            finish();
            drawerLayout.closeDrawers();

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            presenter.getOrderData(token);
        }
    };

    /**
     * Registered in initDataAsync and unregistered in onDestroy, so it only acts while this screen
     * exists.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (KILL_ACTION.equals(action)) {
                boolean error = intent.getBooleanExtra("error", false);
                toast(intent.getStringExtra("msg"));
                // An error only marks the account closed, so later drawer taps show the
                // closed-account toast. Otherwise every activity is killed, the alias dropped,
                // stored credentials removed and login opened.
                if (error) {
                    userStatus = -1;
                } else {
                    activityManager.killAllActivity();
                    LogUtils.e("tag", "关闭所有activity---->");
                    //极光解绑定
                    JPushInterface.deleteAlias(getApplicationContext(), 0);

                    SpUtils.remove(mActivity, "token");//清空保存的
                    SpUtils.remove(mActivity, "u_mobile");
                    Intent i = new Intent(mActivity, LoginActivity.class);
                    i.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
                    startActivity(i);
                    finish();
                }
            } else if (UPDATE_ACTION.equals(action)) {
                // Shows the pushed text and refreshes the order now; focusing the text view lets
                // it take focus, and the banner hides itself after 50 seconds.
                mainNotifyRl.setVisibility(View.VISIBLE);
                presenter.getOrderData(token);
                mainNotifyTv.setText(intent.getStringExtra("msg"));
                mainNotifyTv.requestFocus();
                mainNotifyTv.setFocusable(true);
                mainNotifyRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checks the view field again, because the runnable may run long after the
                        // broadcast arrived.
                        if (mainNotifyRl != null) {
                            mainNotifyRl.setVisibility(View.GONE);
                        }

                    }
                }, 50 * 1000);
            }
        }
    };

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        baseTitleRightTv.setText(R.string.text_hs_price);


        IntentFilter filter = new IntentFilter();
        filter.addAction(KILL_ACTION);
        filter.addAction(UPDATE_ACTION);
        // RECEIVER_NOT_EXPORTED keeps the receiver from getting broadcasts sent by other apps,
        // which matters because KILL_ACTION can log the user out.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // When AppUtils.isOPen reports false, the presenter's dialog asks the user to enable GPS;
        // the result may come back through onActivityResult.
        if (!AppUtils.isOPen(mActivity)) {
            presenter.showOpenGpsDialog(mActivity);
        }
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        tablayout.setClickable(false);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // getCount() - 1 is 1, so both map pages stay alive and both fragment fields and list
        // entries stay filled.
        viewpager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from the adapter, so the texts are set afterwards;
        // the listener reads these exact texts to compute tabIndex, so renaming a tab means
        // changing the listener too.
        tablayout.setupWithViewPager(viewpager);
        tablayout.getTabAt(0).setText("个体回收");
        tablayout.getTabAt(1).setText("企业回收");
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 选中了tab的逻辑
                CharSequence name = tab.getText();
                if ("个体回收".equals(name)) {
                    tabIndex = 0;
                } else {
                    tabIndex = 1;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 未选中tab的逻辑
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 再次选中了tab的操作
            }
        });

        // Tabs start unlocked; callSuccess locks them once an active order exists.
        setTabClickable(true);
    }

    /**
     * 设置极光推送的别名
     *
     * @param alias
     */
    private void setJpushAlias(String alias) {
        // Action 2 with alias mode on sets the alias; the shared JpushManager.sequence is
        // incremented first so this request gets a new sequence number.
        JpushAction mJpushAction = new JpushAction();
        mJpushAction.setAction(2);
        JpushManager.sequence++;
        mJpushAction.setAlias(alias);
        mJpushAction.setAliasAction(true);
        JpushManager.getInstance().handleAction(getApplicationContext(), JpushManager.sequence, mJpushAction);
    }


    /**
     * Two-page adapter that keeps firstFragment, secondFragment and the fragments list in step
     * with the pages the FragmentManager actually shows.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * instantiateItem rebuilds fragments in page order, also for pages the manager restored
         * without calling getItem, so index 0 or 1 matches tabIndex.
         */
        @Override
        public Fragment getItem(int position) {
            // Creating page 0 clears the list before adding, and page 1 is appended, so page order
            // is kept only when page 0 is created first.
            if (position == 0) {
                firstFragment = new VehicleMapFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tab_index", position);
                firstFragment.setArguments(bundle);
                fragments.clear();
                fragments.add(firstFragment);
                return firstFragment;
            } else {
                secondFragment = new VehicleMapFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tab_index", position);
                secondFragment.setArguments(bundle);
                fragments.add(secondFragment);
                return secondFragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The manager may return a restored fragment without calling getItem, so the fields
            // and the list are refreshed from whatever instance it returns.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                firstFragment = (VehicleMapFragment) fragment;
            } else {
                secondFragment = (VehicleMapFragment) fragment;
            }
            // Rebuilt from the two fields each time; until page 1 exists the list holds one entry,
            // and tabIndex 1 would then be out of range.
            fragments.clear();
            if (firstFragment != null) {
                fragments.add(firstFragment);
            }
            if (secondFragment != null) {
                fragments.add(secondFragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two pages: the tricycle page and the truck page.
            return 2;
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        // The stored mobile number doubles as the push alias; without one, push setup is skipped.
        final String alias = (String) SpUtils.get(this, "u_mobile", "");
        // Marks the owner login type as current whenever this screen is created.
        SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_FIRST);
        if (!TextUtils.isEmpty(alias)) {
            JPushInterface.onResume(getApplicationContext());
            LogUtils.e("tag", JPushInterface.isPushStopped(getApplicationContext()) + "----------------物主别名--->" + alias);
            // Sets the push alias 10 seconds after JPush is resumed, giving the push service time
            // to start first.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("tag", JPushInterface.isPushStopped(mActivity) + "--------------22--物主别名--->" + alias);
                    setJpushAlias(alias);
                }
            }, 1000 * 10);


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Matches the registration in initDataAsync.
            unregisterReceiver(receiver);
        }

    }

    /**
     * Time of the last back press that showed the exit hint; 0 until then.
     */
    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Presses less than 2000 ms apart exit: presses at t=0 and t=1500 kill all activities.
            // Without a token the first press always opens IndexActivity, because the time is
            // never recorded in that case.
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {

                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(mActivity, IndexActivity.class);
                    // Opens IndexActivity with fragmentTagId "4" and finishes, instead of showing
                    // the exit hint.
                    intent.putExtra("fragmentTagId", "4");
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                }
            } else {
                myApplication.setMain_index(3);
                activityManager.killAllActivity();
            }
            // Consumes the back key, so the default finish never runs.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Index 1 is set while this screen is in front, and onPause and the exit path set 3.
        myApplication.setMain_index(1);
        token = (String) SpUtils.get(mActivity, "token", "");
        if (!TextUtils.isEmpty(token)) {
            // Starts the refresh chain: user data, then callBack, then the order list, then
            // callSuccess; with no token nothing is fetched.
            presenter.getData(token);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        myApplication.setMain_index(3);
        // Removes any pending refresh so polling does not continue in the background; onResume
        // restarts it through the fetch chain.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The tabs whose text drives tabIndex and whose views setTabClickable locks.
     */
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    /**
     * Its current item, not tabIndex, decides the vehicle type in clickPlace.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Shows order_amount for finished truck orders.
     */
    @BindView(R.id.tv_goods_payment)
    TextView tvGoodsPayment;
    @BindView(R.id.ll_goods_payment)
    LinearLayout llGoodsPayment;
    /**
     * Shows the collector's vehicle type and plate only for accepted truck orders.
     */
    @BindView(R.id.tv_license)
    TextView tv_license;

    @OnClick(R.id.main_integral_ll)
    public void onViewClicked() {
        // Same gate, leading to the integral screen.
        token = (String) SpUtils.get(mActivity, "token", "");
        if (!TextUtils.isEmpty(token)) {
            if (userData != null) {
                startActivity(new Intent(mActivity, IntegralActivity.class));
            } else if (userStatus == -1) {
                toast("您的账户已被关闭或删除！");
            } else {
                toast("未获取到用户数据，不可操作");
            }
        } else {
            AppUtils.showMToast(mActivity, "请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
            startActivity(intent);
            finish();
        }
        drawerLayout.closeDrawers();

    }
}
