/*
 * The owner's home screen. It shows two tabs, personal and enterprise recycling, each backed by a
 * VehicleMapFragment map page, and a side drawer of account actions. On resume the stored token is
 * sent to the presenter's getData; callBack keeps the user data and requests order data;
 * callSuccess renders the first order by its status. callSuccess also selects the tab that matches
 * the order's vehicle, locks tab switching while an order is open, and arms refreshHandler to poll
 * again after 30 or 60 seconds. A non-exported broadcast receiver handles forced logout and
 * order-update notices. token, userData, accountState, orderList and tabIndex are the state shared
 * across these paths.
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
import com.lanritec.recycler.activity.presenter.OrderPresenter4;
import com.lanritec.recycler.activity.view.OrderView;
import com.lanritec.recycler.activity.owner.AddressActivity;
import com.lanritec.recycler.activity.owner.CommentActivity;
import com.lanritec.recycler.activity.owner.HSPriceActivity;
import com.lanritec.recycler.activity.owner.MyCollectActivity;
import com.lanritec.recycler.activity.owner.MyInfoActivity;
import com.lanritec.recycler.activity.owner.OrderActivity;
import com.lanritec.recycler.activity.owner.PlaceOrderActivity;
import com.lanritec.recycler.activity.recovery.RecoveryMainActivity;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.fragment.VehicleMapFragment;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.ImageLoader2;
import com.lanritec.recycler.utils.LogUtils;
import com.lanritec.recycler.utils.EncryptUtils;
import com.lanritec.recycler.utils.SpUtils;
import com.lanritec.recycler.utils.SpannableUtils;
import com.lanritec.recycler.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter's OrderView callbacks (callBack, callSuccess, callRecoverySuccess,
 * netWorkConnected). It also registers as a BDLocationListener, but its onReceiveLocation is
 * empty, so location updates are handled inside the map fragments.
 */
public class ShowOrderActivity extends BaseActivity<OrderPresenter4> implements OrderView, BDLocationListener {
	@BindView(R.id.main_title_left)
	LinearLayout mainTitleLeft;
	@BindView(R.id.base_title_tv)
	TextView baseTitleTv;
	@BindView(R.id.base_title_right_tv)
	TextView baseTitleRightTv;
	@BindView(R.id.main_body_rl)
	RelativeLayout mainBodyRl;
	@BindView(R.id.main_place_order_rl)
	RelativeLayout mainPlaceOrderRl;
	@BindView(R.id.main_xd_btn)
	TextView mainXdBtn;
	@BindView(R.id.main_name_tv)
	TextView mainNameTv;
	@BindView(R.id.main_time_tv)
	TextView mainTimeTv;
	@BindView(R.id.main_cancel_btn)
	TextView mainCancelBtn;
	@BindView(R.id.main_cancel_rl)
	LinearLayout mainCancelRl;
	@BindView(R.id.main_name2_tv)
	TextView mainName2Tv;
	@BindView(R.id.main_time2_tv)
	TextView mainTime2Tv;
	@BindView(R.id.main_cancel_btn2)
	TextView mainCancelBtn2;
	@BindView(R.id.main_call_hsy)
	LinearLayout mainCallHsy;
	@BindView(R.id.main_cop_btn)
	TextView mainCopBtn;
	@BindView(R.id.main_complete_rl)
	LinearLayout mainCompleteRl;
	@BindView(R.id.main_hsy_head)
	ImageView mainHsyHead;
	@BindView(R.id.main_hsy_name)
	TextView mainHsyName;
	@BindView(R.id.main_hsy_pf_tv)
	TextView mainHsyPfTv;
	@BindView(R.id.main_hsy_pf)
	LinearLayout mainHsyPf;
	@BindView(R.id.main_hsy_count)
	TextView mainHsyCount;
	@BindView(R.id.main_hsy_id)
	TextView mainHsyId;
	@BindView(R.id.main_hsy_state)
	TextView mainHsyState;
	@BindView(R.id.main_hsy_call)
	LinearLayout mainHsyCall;
	@BindView(R.id.main_hsy_phone)
	TextView mainHsyPhone;
	@BindView(R.id.main_complete_ll)
	LinearLayout mainCompleteLl;
	@BindView(R.id.main_complete_bottom)
	LinearLayout getMainCompleteBottom;
	@BindView(R.id.main_complete_bottom2)
	LinearLayout getMainCompleteBottom2;
	@BindView(R.id.drawer_layout)
	DrawerLayout drawerLayout;
	@BindView(R.id.title_left_head)
	ImageView titleLeftHead;
	@BindView(R.id.title_rl)
	RelativeLayout titleRl;
	@BindView(R.id.main_left_head)
	ImageView mainLeftHead;
	@BindView(R.id.main_left_nick)
	TextView mainLeftNick;
	@BindView(R.id.main_left_ll)
	LinearLayout mainLeftLl;
	@BindView(R.id.main_about_ll)
	LinearLayout mainAboutLl;
	@BindView(R.id.main_collect_ll)
	LinearLayout mainCollectLl;
	@BindView(R.id.main_ckjg_tv)
	TextView mainCkjgTv;
	@BindView(R.id.main_integral_ll)
	LinearLayout mainIntegralLl;
	@BindView(R.id.main_comment_tv)
	TextView mainCommentTv;
	@BindView(R.id.main_notify_rl)
	RelativeLayout mainNotifyRl;
	@BindView(R.id.main_notify_tv)
	TextView mainNotifyTv;
	@BindView(R.id.main_notify_close)
	ImageView mainNotifyClose;
	@BindView(R.id.main_fp_img)
	ImageView mainFpImg;
	@BindView(R.id.main_fp_img2)
	ImageView mainFpImg2;
	@BindView(R.id.main_bottom_ll)
	LinearLayout mainBottomLl;
	@BindView(R.id.main_phone_ll)
	LinearLayout mainPhoneLl;
	@BindView(R.id.main_qh_ll)
	LinearLayout mainQhLl;
	@BindView(R.id.main_addre_ll)
	LinearLayout mainAddreLl;
	@BindView(R.id.main_order_ll)
	LinearLayout mainOrderLl;
	@BindView(R.id.tv_goods_payment)
	TextView tvGoodsPayment;
	@BindView(R.id.tv_license)
	TextView tv_license;
	@BindView(R.id.ll_goods_payment)
	LinearLayout llGoodsPayment;
	@BindView(R.id.tablayout)
	TabLayout tablayout;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	/**
	 * Re-read from SpUtils under "token" in onResume and at the start of most drawer handlers. An
	 * empty value means the user is not logged in, and the back key and the drawer guards branch
	 * on that.
	 */
	private String token;
	/**
	 * Set only by callBack, and only when getUser_arr() is non-null. While it is null, every
	 * guarded drawer action shows a toast instead of opening its screen.
	 */
	private UserInfoData userData;
	/**
	 * Time of the last back press that showed the exit toast. It starts at 0, so the first press
	 * is always more than 2000 ms later.
	 */
	private long lastBackPressTime;
	private OrderPagerAdapter pagerAdapter;
	/**
	 * Written by callBack on every reply and set to -1 by the kill broadcast when its "error"
	 * extra is true. It is read only when userData is null, to choose between the closed-account
	 * toast and the no-data toast.
	 */
	int accountState;//账号状态，-1 表示账号已被关闭或删除
	/**
	 * Holds the last non-empty list passed to callSuccess and is cleared to null when no order
	 * exists. clickCancelBtn takes order_id from its first entry, so cancelling is refused while
	 * this is null.
	 */
	private List<Map<String, String>> orderList;
	/**
	 * Both actions are registered in initDataAsync. The receiver is registered with
	 * RECEIVER_NOT_EXPORTED, so other apps cannot deliver these broadcasts to it.
	 */
	public static String killAction = "com.lanritec.recycler.activity.kill";
	public static String updateAction = "com.lanritec.recycler.activity.update";
	/**
	 * Set by getItem and instantiateItem for tab 0 (personalFragment) and tab 1
	 * (enterpriseFragment). setTabClickable forwards its flag to whichever of the two exists.
	 */
	com.lanritec.recycler.fragment.VehicleMapFragment personalFragment;
	com.lanritec.recycler.fragment.VehicleMapFragment enterpriseFragment;
	/**
	 * The list index is the tab position (0 personal, 1 enterprise). getItem and instantiateItem fill it.
	 */
	private List<com.lanritec.recycler.fragment.VehicleMapFragment> fragments = new ArrayList<>();
	/**
	 * Index into fragments: 0 for the personal tab, 1 for the enterprise tab. It changes only in
	 * the tab listener set up in initDataAsync and starts at 0, matching
	 * viewpager.setCurrentItem(0).
	 */
	private int tabIndex;

	//定时刷新订单数据
	@SuppressLint("HandlerLeak")
	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			presenter.getOrderData(token);
		}
	};

	/**
	 * Returns the location held by the fragment of the selected tab, or null before that slot is
	 * filled. clickPlace and the no-order branch of callSuccess use it to check the city and to
	 * place the user's marker.
	 */
	private BDLocation currentLocation() {
		if (fragments.get(tabIndex) != null)
			return fragments.get(tabIndex).getBdLocation();
		return null;
	}

	/**
	 * Returns the ConfigData of the selected tab's fragment, or null if that slot is still empty.
	 * clickPlace reads its open_city list.
	 */
	private ConfigData currentConfigData() {
		if (fragments.get(tabIndex) != null)
			return fragments.get(tabIndex).getConfigData();
		return null;
	}

	/**
	 * Every map call in callSuccess and clickPlace goes through this helper, so those calls always
	 * reach the page of the currently selected tab.
	 */
	private VehicleMapFragment currentFragment() {
		if (fragments != null && fragments.get(tabIndex) != null) {
			return fragments.get(tabIndex);
		}
		return null;
	}

	@Override
	public void netWorkConnected() {
	}

	/**
	 * state is stored even when no user data came back. Only a reply that carries user_arr updates
	 * the drawer name and the two avatars and starts the order fetch that ends in callSuccess.
	 */
	@Override
	public void callBack(UserInfoData userInfoData, int state) {
		accountState = state;
		if (userInfoData != null && userInfoData.getUser_arr() != null) {
			userData = userInfoData;
			Map<String, String> map = userInfoData.getUser_arr();
			mainLeftNick.setText(map.get("user_nick_name"));
			ImageLoader2.LoadCircular(mActivity, map.get("user_avatar_format"), titleLeftHead);
			ImageLoader2.LoadCircular(mActivity, map.get("user_avatar_format"), mainLeftHead);
			presenter.getOrderData(token);
		}
	}

	/**
	 * Resets the current map, picks the first order and sets panel visibility, map markers and the
	 * next refresh from order_status. Status 0 or 1 means waiting for a collector; 2 means
	 * accepted; 3 means completed. A null or empty list resets the screen for a new order.
	 */
	@Override
	public void callSuccess(List<Map<String, String>> orderList) {
		//订单不存在，则放开切换
		if (orderList == null) {
			// Only a null list unlocks the tabs here. An empty list is unlocked later, in the
			// final else branch.
			setTabClickable(true);
		}
		// Clears the previous tab's overlays and stops its location client before any tab switch,
		// so markers from the old state do not remain.
		if (currentFragment() != null) {
			currentFragment().getBaiduMap().clear();
			currentFragment().onBaiduResume();
			currentFragment().getmLocClient().stop();
		}
		if (orderList != null && orderList.size() > 0) {
			setTabClickable(false);
			// select() below fires onTabSelected, which moves tabIndex, so the order list and the
			// map calls after the switch reach the newly selected tab's fragment.
			llGoodsPayment.setVisibility(View.GONE);
			this.orderList = orderList;
			// Only the first entry drives the panels. The whole list is still handed to the
			// fragment below.
			Map<String, String> map = orderList.get(0);
			final String orderState = map.get("order_status");
			final String orderPayState = map.get("order_pay_status");
			String orderCarModel = map.get("order_car_model");
			LogUtils.i("订单状态" + orderState);
			// The car model decides both the tab (truck goes to tab 1, tricycle to tab 0) and
			// which layout the accepted state uses.
			final boolean isTruck = "货车".equals(orderCarModel);//false:三轮车，true:货车
			// Status -1 keeps the tabs free. None of the status branches below match -1, so only
			// the shared steps above and the setOrderList call run.
			if ("-1".equals(orderState)) {
				setTabClickable(true);
			} else {
				if (isTruck) {
					tablayout.getTabAt(1).select();
				} else {
					tablayout.getTabAt(0).select();
				}
				setTabClickable(false);
			}
			// Goes to the fragment of the tab just selected, because the select call has already
			// moved tabIndex.
			currentFragment().setOrderList(orderList);
			//未接单
			if ("0".equals(orderState) || "1".equals(orderState)) {
				// Polling stops while the order waits for a collector. A new fetch comes only from
				// onResume or an updateAction broadcast.
				ImageLoader2.LoadCircular(mActivity, map.get("scrap_img"), mainFpImg);
				refreshHandler.removeCallbacksAndMessages(null);
				currentFragment().getBaiduMap().clear();
				currentFragment().getmLocClient().stop();
				//添加定位
				if (userData != null) {
					// Double.parseDouble throws NullPointerException for a missing coordinate and
					// NumberFormatException for text that is not a number. The order therefore
					// needs both address fields here, and in status 2 it also needs the collector
					// position.
					double orderLat = Double.parseDouble(map.get("order_address_lat"));
					double orderLng = Double.parseDouble(map.get("order_address_lng"));
					LatLng orderLatLng = new LatLng(orderLat, orderLng);
					currentFragment().getBaiduMap().clear();
					currentFragment().addMeMarker(orderLatLng, userData.getUser_arr().get("user_avatar_format"), true);
				}
				mainPlaceOrderRl.setVisibility(View.GONE);
				mainCancelRl.setVisibility(View.VISIBLE);
				mainCompleteRl.setVisibility(View.GONE);
				mainNameTv.setText(map.get("order_rc_name"));
				mainTimeTv.setText("下单时间：" + map.get("order_add_time"));
			} else if ("2".equals(orderState)) {           //已接单
				ImageLoader2.LoadCircular(mActivity, map.get("scrap_img"), mainFpImg2);
				// The truck layout always shows the full accepted panel with the call button and
				// the plate text, and polls every 30 s. It does not look at the payment status.
				if (isTruck) {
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
					String collector_vehicle_type = map.get("collector_vehicle_type") ;//车型
					String collector_license_plate =map.get("collector_license_plate");//车牌
					// A missing vehicle type or plate becomes "" so the label never reads "null".
					// With both missing the label is a single space.
					if(TextUtils.isEmpty(collector_vehicle_type)){
						collector_vehicle_type = "";
					}
					if(TextUtils.isEmpty(collector_license_plate)){
						collector_license_plate = "";
					}
					tv_license.setText(collector_vehicle_type + " " + collector_license_plate);
					// ACTION_DIAL opens the dialer with the number filled in and does not place
					// the call. The listener is replaced on every refresh, so it always dials the
					// current order's collector.
					mainCallHsy.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Intent.ACTION_DIAL,
									Uri.parse("tel:" + map.get("order_collector_mobile")));
							startActivity(intent);
						}
					});
					mainName2Tv.setText(map.get("order_rc_name"));
					String time = "下单时间：" + map.get("order_add_time");
					mainTime2Tv.setText(time);
					ImageLoader2.LoadCircular(mActivity, map.get("order_collector_avatar"), mainHsyHead);
					mainHsyName.setText(map.get("order_collector_name"));
					// The colour range runs from index 0 to length - 1, so the last character
					// stays uncoloured. For the default "0分" only "0" is coloured.
					String scores = map.get("order_collector_level");
					if (TextUtils.isEmpty(scores)) {
						scores = "0分";
					}
					SpannableString colorFont = SpannableUtils.setColorFont(scores,
							Color.parseColor("#E35926"), 0, scores.length() - 1);
					mainHsyPfTv.setText(colorFont);
					String orderCount = map.get("order_collector_complete_num");
					// For a count of 12 the text is "完成12单". Index 2 to length - 1 covers just
					// "12", between the "完成" prefix and the "单" suffix.
					orderCount = "完成" + (TextUtils.isEmpty(orderCount) ? "0" : orderCount) + "单";
					SpannableString colorFont2 = SpannableUtils.setColorFont(orderCount,
							Color.parseColor("#E35926"), 2, orderCount.length() - 1);
					mainHsyCount.setText(colorFont2);
					mainHsyId.setText("ID " + map.get("order_collector_id"));
					mainHsyPhone.setText(map.get("order_collector_mobile"));
					mainHsyState.setText("已接单");
					mainHsyState.setVisibility(View.VISIBLE);
					refreshHandler.removeCallbacksAndMessages(null);
					// A 30 s poll keeps the collector's marker and the distance in the title up to
					// date while the collector travels.
					refreshHandler.sendEmptyMessageDelayed(1, 30 * 1000);

					//回收员定位位置
					currentFragment().stopLocation();
					currentFragment().getBaiduMap().clear();
					double recycler_lat = Double.parseDouble(map.get("order_address_lat"));
					double recycler_lng = Double.parseDouble(map.get("order_address_lng"));
					//回收员位置
					double collector_lat = Double.parseDouble(map.get("collector_position_lat"));
					double collector_lng = Double.parseDouble(map.get("collector_position_lng"));
					LatLng recyclerLatLng = new LatLng(recycler_lat, recycler_lng);
					LatLng collectorLatLng = new LatLng(collector_lat, collector_lng);
					// The title combines the collector's name, a fixed phrase and the distance
					// computed by AppUtils.myDistanceUtil between the pickup address and the
					// collector's position.
					String title = map.get("order_collector_name") + "正在赶来，距您" + AppUtils.myDistanceUtil(recyclerLatLng, collectorLatLng);
					if (userData != null) {
						currentFragment().addMeMarker(recyclerLatLng, userData.getUser_arr().get("user_avatar_format"), false);
					}
					// The marker label side comes from getDirection, called with the collector's
					// position first and the pickup address second.
					currentFragment().addMarker(collectorLatLng, title, getDirection(collectorLatLng, recyclerLatLng), isTruck);
				} else {
					//取消定位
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
					String scores = map.get("order_collector_level");
					if (TextUtils.isEmpty(scores)) {
						scores = "0分";
					}
					SpannableString colorFont = SpannableUtils.setColorFont(scores,
							Color.parseColor("#E35926"), 0, scores.length() - 1);
					mainHsyPfTv.setText(colorFont);
					String orderCount = map.get("order_collector_complete_num");
					orderCount = "完成" + (TextUtils.isEmpty(orderCount) ? "0" : orderCount) + "单";
					SpannableString colorFont2 = SpannableUtils.setColorFont(orderCount,
							Color.parseColor("#E35926"), 2, orderCount.length() - 1);
					mainHsyCount.setText(colorFont2);
					mainHsyId.setText("ID " + map.get("order_collector_id"));
					// Any pay status other than "0" and "2" counts as accepted. The panel gets the
					// complete-order button wired to presenter.showConfirmOrder, and polling runs
					// every 30 s.
					if (!orderPayState.equals("0") && !orderPayState.equals("2")) {
						mainHsyState.setText("已接单");
						getMainCompleteBottom2.setVisibility(View.GONE);
						getMainCompleteBottom.setVisibility(View.VISIBLE);
						mainCallHsy.setVisibility(View.VISIBLE);
						mainCopBtn.setText("完成订单");
						mainHsyPhone.setText(map.get("order_collector_mobile"));
						mainCallHsy.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(Intent.ACTION_DIAL,
										Uri.parse("tel:" + map.get("order_collector_mobile")));
								startActivity(intent);
							}
						});
						// This setOnClickListener replaces the one bound by @OnClick on clickCop.
						// From this point a tap confirms the order instead of opening
						// CommentActivity.
						mainCopBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								presenter.showConfirmOrder(mActivity, token, map.get("order_id"));
							}
						});
						refreshHandler.removeCallbacksAndMessages(null);
						refreshHandler.sendEmptyMessageDelayed(1, 30 * 1000);
						//回收员定位位置

						currentFragment().getmLocClient().stop();
						currentFragment().getBaiduMap().clear();
						double recycler_lat = Double.parseDouble(map.get("order_address_lat"));
						double recycler_lng = Double.parseDouble(map.get("order_address_lng"));
						//回收员位置
						double collector_lat = Double.parseDouble(map.get("collector_position_lat"));
						double collector_lng = Double.parseDouble(map.get("collector_position_lng"));
						LatLng recyclerLatLng = new LatLng(recycler_lat, recycler_lng);
						LatLng collectorLatLng = new LatLng(collector_lat, collector_lng);
						String title = map.get("order_collector_name") + "正在赶来，距您" + AppUtils.myDistanceUtil(recyclerLatLng, collectorLatLng);
						currentFragment().addMarker(collectorLatLng, title, getDirection(collectorLatLng, recyclerLatLng), isTruck);
						if (userData != null) {
							currentFragment().addMeMarker(recyclerLatLng, userData.getUser_arr().get("user_avatar_format"), false);
						}
					} else {
						// Pay status "0" or "2" shows "dispatched, awaiting confirmation" in the
						// second bottom bar. No poll is scheduled here, and the only marker is the
						// user's pickup address.
						mainHsyState.setText("已派单待确认");
						refreshHandler.removeCallbacksAndMessages(null);
						getMainCompleteBottom.setVisibility(View.GONE);
						getMainCompleteBottom2.setVisibility(View.VISIBLE);
						mainHsyPhone.setText(map.get("order_collector_mobile"));
						currentFragment().getmLocClient().stop();
						currentFragment().getBaiduMap().clear();
						if (userData != null) {
							double orderLat = Double.parseDouble(map.get("order_address_lat"));
							double orderLng = Double.parseDouble(map.get("order_address_lng"));
							LatLng orderLatLng = new LatLng(orderLat, orderLng);
							currentFragment().addMeMarker(orderLatLng, userData.getUser_arr().get("user_avatar_format"), false);
						}
					}
				}
			} else if ("3".equals(orderState)) {           //已完成
				// Completed orders hide the plate text. Truck orders also show order_amount in the
				// payment row, with a missing amount shown as empty.
				ImageLoader2.LoadCircular(mActivity, map.get("scrap_img"), mainFpImg2);
				tv_license.setVisibility(View.GONE);
				if (isTruck){
					llGoodsPayment.setVisibility(View.VISIBLE);

					String amount = map.get("order_amount");//收益
					if (TextUtils.isEmpty(amount)) {
						amount = "";
					}
					tvGoodsPayment.setText(amount);
				}
				final String evaluationStatus = map.get("order_evaluation_status");//是否评价，0：未评价
				getMainCompleteBottom2.setVisibility(View.GONE);
				getMainCompleteBottom.setVisibility(View.VISIBLE);
				mainPlaceOrderRl.setVisibility(View.GONE);
				mainCancelRl.setVisibility(View.GONE);
				mainCompleteRl.setVisibility(View.VISIBLE);
				// Restarts location on the current map through stopLocation followed by mLocation.
				if (currentFragment() != null) {
					currentFragment().getBaiduMap().clear();
					currentFragment().stopLocation();
					currentFragment().mLocation();
				}
				LogUtils.e("hjr", "------------------------b--b-------------" + currentLocation());
				// An unrated order shows the rate button, which opens CommentActivity with the
				// order_id, and polls every 60 s until the rating is recorded.
				if ("0".equals(evaluationStatus)) {//未评价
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
					// The prefix "完成用时：" is 5 characters long, so colouring from index 5 to the
					// full length covers only the completion time value.
					SpannableString color = SpannableUtils.setColorFont(time,
							getResources().getColor(R.color.cl_title_iv), 5, time.length());
					mainTime2Tv.setText(color);
					ImageLoader2.LoadCircular(mActivity, map.get("order_collector_avatar"), mainHsyHead);
					mainHsyName.setText(map.get("order_collector_name"));
					String scores = map.get("order_collector_level");
					if (TextUtils.isEmpty(scores)) {
						scores = "0分";
					}
					SpannableString colorFont = SpannableUtils.setColorFont(scores,
							Color.parseColor("#E35926"), 0, scores.length() - 1);
					mainHsyPfTv.setText(colorFont);
					String orderCount = map.get("order_collector_complete_num");
					orderCount = "完成" + (TextUtils.isEmpty(orderCount) ? "0" : orderCount) + "单";
					SpannableString colorFont2 = SpannableUtils.setColorFont(orderCount,
							Color.parseColor("#E35926"), 2, orderCount.length() - 1);
					mainHsyCount.setText(colorFont2);
					mainHsyId.setText("ID " + map.get("order_collector_id"));
					mainCopBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mActivity, CommentActivity.class);
							intent.putExtra("order_id", map.get("order_id"));
							startActivity(intent);
						}
					});

					refreshHandler.removeCallbacksAndMessages(null);
					refreshHandler.sendEmptyMessageDelayed(1, 60 * 1000);
				} else {//已评价
					// Once rated, the screen returns to the place-order panel and polling stops.
					refreshHandler.removeCallbacksAndMessages(null);
					mainPlaceOrderRl.setVisibility(View.VISIBLE);
					mainCompleteRl.setVisibility(View.GONE);
					mainCancelRl.setVisibility(View.GONE);
				}
			}

		} else {
			// Runs for a null or empty list: the fragment's orders are cleared, tabs unlock,
			// polling stops and the order panels are reset. currentFragment() is dereferenced here
			// without a null check, unlike the check just below.
			currentFragment().setOrderList(null);
			setTabClickable(true);
			refreshHandler.removeCallbacksAndMessages(null);
			this.orderList = null;
			mainPlaceOrderRl.setVisibility(View.VISIBLE);
			mainCompleteRl.setVisibility(View.GONE);
			mainCancelRl.setVisibility(View.GONE);

			// Shows the three controls again, because the completed and rated states hide them and
			// this panel would otherwise come back without them.
			mainCancelBtn2.setVisibility(View.VISIBLE);
			mainCallHsy.setVisibility(View.VISIBLE);
			mainCopBtn.setVisibility(View.VISIBLE);
			if (currentFragment() != null) {
				currentFragment().getBaiduMap().clear();
				// Restarts the location client for a new order. The user's marker is drawn only if
				// a location is already known and user data has loaded.
				currentFragment().getmLocClient().start();
				if (currentLocation() != null && userData != null) {
					LatLng latLng = new LatLng(currentLocation().getLatitude(), currentLocation().getLongitude());
					currentFragment().addMeMarker(latLng, userData.getUser_arr().get("user_avatar_format"), false);
				}
			}
		}
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
	}

	/**
	 * Compares longitudes only. If the pickup address lies east of the collector the result is
	 * "右边", otherwise "左边", including when they are equal. For example 116.40 - 116.38 = 0.02 > 0
	 * gives "右边".
	 */
	private String getDirection(LatLng collectorLatLng, LatLng noticeLatLng) {
		double distance = noticeLatLng.longitude - collectorLatLng.longitude;
		if (distance > 0) {
			return "右边";
		} else {
			return "左边";
		}
	}

	/**
	 * Guard pattern that the drawer handlers below repeat. The token is re-read first. An empty
	 * token shows a toast, opens LoginActivity with LOGIN_TYPE_FIRST and finishes this screen. A
	 * missing userData shows a toast chosen by accountState. Otherwise the target screen opens.
	 * The drawer closes in every case.
	 */
	@OnClick(R.id.main_integral_ll)
	public void onViewClicked() {
		token = (String) SpUtils.get(mActivity, "token", "");
		if (!TextUtils.isEmpty(token)) {
			if (userData == null) {
				if (accountState == -1) {
					toast("您的账户已被关闭或删除！");
				} else {
					toast("未获取到用户数据，不可操作");
				}
			} else {
				startActivity(new Intent(mActivity, IntegralActivity.class));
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

	public UserInfoData getUserData() {
		return userData;
	}

	/**
	 * Registers the order receiver, offers to enable GPS when it is off, and builds the two-page
	 * pager and its tabs. The tab listener is attached only after setupWithViewPager has created
	 * the tabs.
	 */
	@Override
	public void initDataAsync() {
		super.initDataAsync();
		baseTitleRightTv.setText(R.string.text_hs_price);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(killAction);
		intentFilter.addAction(updateAction);
		ContextCompat.registerReceiver(this, orderReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		if (!AppUtils.isOPen(mActivity)) {
			presenter.showOpenGpsDialog(mActivity);
		}

		pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
		tablayout.setClickable(false);
		//设置tablayout的模式为固定
		tablayout.setTabMode(1);
		// getCount() - 1 = 1 keeps both map pages alive, so both fragments stay attached and both
		// slots of fragments stay filled.
		viewpager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
		viewpager.setAdapter(pagerAdapter);
		viewpager.setCurrentItem(0);
		tablayout.setupWithViewPager(viewpager);
		// Labels are set here because the adapter gives no page titles. The tab listener below
		// matches the text "个体回收" exactly, so the labels and the listener must change together.
		tablayout.getTabAt(0).setText("个体回收");
		tablayout.getTabAt(1).setText("企业回收");
		tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				CharSequence text = tab.getText();
				// Any tab whose text is not "个体回收" maps to index 1.
				tabIndex = "个体回收".equals(text) ? 0 : 1;
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
		setTabClickable(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 10000, the selected map's location client restarts only if location
		// services are now on.
		if (requestCode == 10000) {
			if (AppUtils.isOPen(mActivity) && currentFragment() != null) {
				currentFragment().getmLocClient().start();
			}
		}
	}

	/**
	 * Marks the login type as FIRST. When a stored mobile number exists, it resumes JPush and
	 * binds that number as the push alias after a 10 s delay.
	 */
	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_show_order);
		final String uMobile = (String) SpUtils.get(this, "u_mobile", "");
		SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_FIRST);
		if (!TextUtils.isEmpty(uMobile)) {
			JPushInterface.onResume(getApplicationContext());
			LogUtils.e("tag", JPushInterface.isPushStopped(getApplicationContext()) + "----------------物主别名--->" + uMobile);
			//延迟设置极光推送别名
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					LogUtils.e("tag", JPushInterface.isPushStopped(mActivity) + "--------------22--物主别名--->" + uMobile);
					bindAlias(uMobile);
				}
			}, 10000);
		}
	}

	/**
	 * 设置jpush别名
	 */
	private void bindAlias(String mobile) {
		// JpushManager.sequence is incremented before the call, so each alias request goes out
		// with a new sequence number. The alias is the mobile number passed in.
		JpushAction jpushAction = new JpushAction();
		jpushAction.setAction(2);
		JpushManager.sequence++;
		jpushAction.setAlias(mobile);
		jpushAction.setAliasAction(true);
		JpushManager.getInstance().handleAction(getApplicationContext(), JpushManager.sequence, jpushAction);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (orderReceiver != null) {
			// Unregisters the receiver registered in initDataAsync.
			unregisterReceiver(orderReceiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back within 2000 ms of the exit toast sets main index 3 and kills every activity. An
		// earlier press, when not logged in, opens IndexActivity with fragmentTagId "4" and
		// finishes; when logged in, it shows the toast and records the time. Example: presses at 0
		// ms and 1500 ms exit the app, presses at 0 ms and 2500 ms show the toast twice.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTimeMillis = System.currentTimeMillis();
			if ((currentTimeMillis - lastBackPressTime) > 2000) {
				if (TextUtils.isEmpty(token)) {
					Intent intent = new Intent(mActivity, IndexActivity.class);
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
			// The back key is always consumed, so the default finish never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		myApplication.setMain_index(3);
		// Cancels any pending poll so no order refresh fires while the screen is hidden. onResume
		// starts the chain again.
		refreshHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		myApplication.setMain_index(1);
		// Each resume re-reads the token and, if it is present, restarts getData, then callBack,
		// then getOrderData, which redraws the current order.
		token = (String) SpUtils.get(mActivity, "token", "");
		if (!TextUtils.isEmpty(token)) {
			presenter.getData(token);
		}
	}

	@OnClick(R.id.main_about_ll)
	public void clickAbout() {
		// Reads the cached ConfigData file rather than the fragment's copy, and needs no login.
		ConfigData configData = (ConfigData) AppUtils.load(AppUtils.configPath(mActivity));
		if (configData == null || TextUtils.isEmpty(configData.getAbout_link())) {
			toast("后台未配置连接");
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("title", "关于我们");
			bundle.putString("link", configData.getAbout_link());
			startActivity(AllWebViewActivity.class, bundle);
		}
		drawerLayout.closeDrawers();
	}

	/**
	 * The drawer price entry and the title's right text both open the price list, with no login
	 * check.
	 */
	@OnClick({R.id.main_ckjg_tv, R.id.base_title_right_tv})
	public void cliCKJG() {
		startActivity(HSPriceActivity.class);
	}

	@OnClick(R.id.main_addre_ll)
	public void clickAddress() {
		token = (String) SpUtils.get(mActivity, "token", "");
		if (!TextUtils.isEmpty(token)) {
			if (userData != null) {
				startActivity(AddressActivity.class);
			} else {
				if (accountState == -1) {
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
			finish();
		}
		drawerLayout.closeDrawers();
	}

	/**
	 * Runs only until callSuccess installs its own listener on the same view, because a View keeps
	 * a single OnClickListener.
	 */
	@OnClick(R.id.main_cop_btn)
	public void clickCop() {
		startActivity(CommentActivity.class);
	}

	@OnClick(R.id.main_notify_close)
	public void clickNotify() {
		mainNotifyRl.setVisibility(View.GONE);
	}

	/**
	 * Kill action: the "msg" extra is always toasted. When "error" is false the session is torn
	 * down (all activities, the push alias, the token and u_mobile) and the login screen opens.
	 * When it is true, only accountState is set to -1. Update action: shows the banner, refetches
	 * the order and hides the banner after 50 s.
	 */
	private BroadcastReceiver orderReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			boolean isDelete = false;
			if (killAction.equals(action)) {
				isDelete = intent.getBooleanExtra("error", false);
				toast(intent.getStringExtra("msg"));
				if (!isDelete) {
					activityManager.killAllActivity();
					LogUtils.e("tag", "关闭所有activity---->");
					JPushInterface.deleteAlias(getApplicationContext(), 0);
					SpUtils.remove(mActivity, "token");
					SpUtils.remove(mActivity, "u_mobile");
					Intent intent1 = new Intent(mActivity, LoginActivity.class);
					intent1.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
					startActivity(intent1);
					finish();
				} else {
					accountState = -1;
				}

			} else if (updateAction.equals(action)) {
				mainNotifyRl.setVisibility(View.VISIBLE);
				presenter.getOrderData(token);
				mainNotifyTv.setText(intent.getStringExtra("msg"));
				mainNotifyTv.requestFocus();
				mainNotifyTv.setFocusable(true);
				mainNotifyRl.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Checks the bound view for null in case the reference has been cleared
						// before the 50 s delay ends.
						if (mainNotifyRl != null) {
							mainNotifyRl.setVisibility(View.GONE);
						}
					}
				}, 50000);
			}
		}
	};

	/**
	 * One handler shared by the three cancel views. It cancels using the order_id from the first
	 * entry of the cached orderList.
	 */
	@OnClick({2131231357, 2131231358, 2131231359})
	public void clickCancelBtn() {
		if (orderList != null && orderList.size() > 0) {
			presenter.showCancelDialog(token, orderList.get(0).get("order_id"));
		} else {
			toast("未获取到订单数据");
		}
	}


	/**
	 * Same guard as onViewClicked.
	 */
	@OnClick(R.id.main_collect_ll)
	public void clickCollect() {
		token = (String) SpUtils.get(mActivity, "token", "");
		if (!TextUtils.isEmpty(token)) {
			if (userData == null) {
				if (accountState == -1) {
					toast("您的账户已被关闭或删除！");
				} else {
					toast("未获取到用户数据，不可操作");
				}
			} else {
				startActivity(MyCollectActivity.class);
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

	/**
	 * Same guard, but it also needs user_arr so the mobile number can be passed on. The drawer
	 * closes only on the logged-in path.
	 */
	@OnClick(R.id.main_phone_ll)
	public void clickPhone() {
		token = (String) SpUtils.get(mActivity, "token", "");
		if (!TextUtils.isEmpty(token)) {
			if (userData != null && userData.getUser_arr() != null) {
				Map<String, String> map = userData.getUser_arr();
				Intent intent = new Intent(mActivity, MobileNumberActivity.class);
				intent.putExtra("mobile", map.get("user_mobile"));
				startActivity(intent);
			} else {
				if (accountState == -1) {
					toast("您的账户已被关闭或删除！");
				} else {
					toast("未获取到用户数据，不可操作");
				}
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

	/**
	 * Checks run in this order: known location with a city, configured open cities, the city is in
	 * that list, login, then user data. With no location it also restarts the location client.
	 */
	@OnClick(R.id.main_xd_btn)
	public void clickPlace() {
		if (currentLocation() != null && !TextUtils.isEmpty(currentLocation().getCity())) {
			if (currentConfigData() != null && !TextUtils.isEmpty(currentConfigData().getOpen_city())) {
				String city = currentLocation().getCity();
				// Drops the last character when "市" appears after index 0, so "杭州市" becomes "杭州".
				// The open-city test is a substring match on the configured string.
				if (city.lastIndexOf("市") > 0) {
					city = city.substring(0, city.length() - 1);
				}
				//是否是已经开启的城市
				if (currentConfigData().getOpen_city().contains(city)) {
					token = (String) SpUtils.get(mActivity, "token", "");
					if (!TextUtils.isEmpty(token)) {
						if (userData == null) {
							if (accountState == -1) {
								toast("您的账户已被关闭或删除！");
							} else {
								toast("未获取到用户数据，不可操作");
							}
						} else {
							Intent intent = new Intent(mActivity, PlaceOrderActivity.class);
							int item = viewpager.getCurrentItem();
							// The vehicle sent to PlaceOrderActivity comes from the pager
							// position: page 0 sends "三轮车", any other page sends "货车".
							String mTruck = item == 0 ? "三轮车" : "货车";
							LogUtils.e("tag", mTruck + "----------------------->" + item);
							intent.putExtra("is_truck", mTruck);
							startActivity(intent);
						}
					} else {
						AppUtils.showMToast(mActivity, "请先登录");
						Intent intent = new Intent(mActivity, LoginActivity.class);
						intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
						startActivity(intent);
						finish();
					}
				} else {
					toast("当前城市未开通无法下单");
				}
			} else {
				toast("后台未配置开通城市，无法使用");
			}
		} else {
			toast("未获取到当前定位,请检查定位权限是否开启");
			currentFragment().getmLocClient().start();
		}
	}

	@OnClick(R.id.main_qh_ll)
	public void clickQh() {
		// Switches the stored login type to SECOND and opens the recovery home screen in place of
		// this one.
		SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_SECOND);
		drawerLayout.closeDrawers();
		startActivity(RecoveryMainActivity.class);
		finish();
		drawerLayout.closeDrawers();
	}

	/**
	 * Same guard as onViewClicked.
	 */
	@OnClick(R.id.main_order_ll)
	public void clickOrder() {
		token = (String) SpUtils.get(mActivity, "token", "");
		if (!TextUtils.isEmpty(token)) {
			if (userData == null) {
				if (accountState == -1) {
					toast("您的账户已被关闭或删除！");
				} else {
					toast("未获取到用户数据，不可操作");
				}
			} else {
				startActivity(OrderActivity.class);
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

	/**
	 * Same guard. It passes the nickname and avatar from user_arr when present.
	 */
	@OnClick({R.id.main_left_head, R.id.main_left_nick})
	public void clickInfo() {
		token = (String) SpUtils.get(mActivity, "token", "");
		if (!TextUtils.isEmpty(token)) {
			if (userData == null) {
				if (accountState == -1) {
					toast("您的账户已被关闭或删除！");
				} else {
					toast("未获取到用户数据，不可操作");
				}
			} else {
				Intent intent = new Intent(mActivity, MyInfoActivity.class);
				if (userData != null && userData.getUser_arr() != null) {
					Map<String, String> map = userData.getUser_arr();
					intent.putExtra("nick", map.get("user_nick_name"));
					intent.putExtra("head", map.get("user_avatar_format"));
				}
				startActivity(intent);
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

	/**
	 * Same guard as onViewClicked.
	 */
	@OnClick(R.id.main_wallet_ll)
	public void clickWallet() {
		token = (String) SpUtils.get(mActivity, "token", "");
		if (!TextUtils.isEmpty(token)) {
			if (userData == null) {
				if (accountState == -1) {
					toast("您的账户已被关闭或删除！");
				} else {
					toast("未获取到用户数据，不可操作");
				}
			} else {
				startActivity(MyWalletActivity.class);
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

	/**
	 * Same guard, plus a check that a share URL is configured. The drawer closes only on the paths
	 * that open a screen.
	 */
	@OnClick(R.id.main_share_ll)
	public void clickShare() {
		token = (String) SpUtils.get(mActivity, "token", "");
		if (!TextUtils.isEmpty(token)) {
			if (userData == null) {
				if (accountState == -1) {
					toast("您的账户已被关闭或删除！");
				} else {
					toast("未获取到用户数据，不可操作");
				}
			} else {
				String shareUrl = userData.getShare_url();
				if (TextUtils.isEmpty(shareUrl)) {
					toast("后台未配置分享页面");
				} else {
					// The sign is the MD5 of a string made of a fixed key followed by the same
					// token and typeid=2 values. The link carries the token, typeid=2 and that
					// digest.
					String sign = "key=YOUR_SIGN_KEY&token=" + token + "&typeid=2";
					String encryptSign = EncryptUtils.MD5(sign);
					Intent intent = new Intent(mActivity, AllWebViewActivity.class);
					intent.putExtra("isHintTitle", true);
					intent.putExtra("link", shareUrl + "?token=" + token + "&typeid=2&sign=" + encryptSign);
					startActivity(intent);
					drawerLayout.closeDrawers();
				}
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

	@OnClick(R.id.main_title_left)
	public void clickTitleLeft() {
		drawerLayout.openDrawer(Gravity.START);
	}

	/**
	 * Clears the push alias, resets the login type to FIRST, removes the token and u_mobile, then
	 * returns to login. This is the same cleanup the kill broadcast does, plus the login-type
	 * reset.
	 */
	@OnClick(R.id.main_logout_ll)
	public void clickLogout() {
		/*
		 * 退出登陆，将别名清除
		 * */
		JPushInterface.deleteAlias(getApplicationContext(), 0);
		SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_FIRST);
		SpUtils.remove(mActivity, "token");
		SpUtils.remove(mActivity, "u_mobile");
		Intent intent = new Intent(mActivity, LoginActivity.class);
		intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
		startActivity(intent);
		finish();
		drawerLayout.closeDrawers();
	}

	/**
	 * Casts TabLayout's first child to the strip that holds the tab views and sets each tab's
	 * clickability. This is separate from tablayout.setClickable(false) in initDataAsync, which
	 * affects only the container. The same flag is forwarded to both map fragments through
	 * setGetRecoveryList.
	 */
	public void setTabClickable(boolean clickable) {
		//找到Tablayout中线性布局组
		LinearLayout tabStrip = (LinearLayout) tablayout.getChildAt(0);
		//找到Tablayout中tab布局
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			View tabView = tabStrip.getChildAt(i);
			tabView.setClickable(clickable);
		}
		if (personalFragment != null) {
			personalFragment.setGetRecoveryList(clickable);
		}
		if (enterpriseFragment != null) {
			enterpriseFragment.setGetRecoveryList(clickable);
		}
	}

	@Override
	public void callRecoverySuccess(List<Map<String, String>> maps) {

	}

	/**
	 * instantiateItem puts each page at its tab position in fragments, also for pages the
	 * manager restored without calling getItem.
	 */
	class OrderPagerAdapter extends FragmentPagerAdapter {
		public OrderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Position 0 clears fragments before adding, and position 1 appends, so the list stays in
		 * tab order only when page 0 is created before page 1.
		 */
		@Override
		public Fragment getItem(int position) {
			if (position == 0) {
				personalFragment = new com.lanritec.recycler.fragment.VehicleMapFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("tab_index", position);
				personalFragment.setArguments(bundle);
				fragments.clear();
				fragments.add(personalFragment);
				return personalFragment;
			} else {
				enterpriseFragment = new com.lanritec.recycler.fragment.VehicleMapFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("tab_index", position);
				enterpriseFragment.setArguments(bundle);
				fragments.add(enterpriseFragment);
				return enterpriseFragment;
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// super.instantiateItem returns a fragment the manager already holds, or calls getItem
			// to make one. The tab fields are updated in both cases.
			VehicleMapFragment fragment = (VehicleMapFragment) super.instantiateItem(container, position);
			if (position == 0) {
				personalFragment = fragment;
			} else {
				enterpriseFragment = fragment;
			}
			// Pads with nulls so set does not throw when position 1 arrives first. Starting from
			// an empty list, position 1 gives [null, fragment].
			while (fragments.size() <= position) {
				fragments.add(null);
			}
			fragments.set(position, fragment);
			return fragment;
		}

		@Override
		public int getCount() {
			// Two pages. The offscreen limit in initDataAsync is derived from this count.
			return 2;
		}
	}

	/**
	 * Builds the presenter with this activity as its OrderView, so the presenter's replies arrive
	 * in callBack and callSuccess.
	 */
	@Override
	public OrderPresenter4 initPresenter() {
		return new OrderPresenter4(this);
	}
}
