/*
 * Shows the signed-in user's personal page. It lazily inflates the layout, reads the saved session
 * token, and then either sends the user to the login screen or fills the page and asks
 * PersonalPresenter for comment counts, sign-in state and five order-status counts. Presenter
 * results come back through the MyView callbacks, which keep the user map, approval flag and VIP
 * expiry in fields and update labels and badges. onActivityCreated wires the menu rows to
 * activities, web pages, dialogs or the dialer, and many of those handlers read the stored fields.
 * onResumeLazy refreshes user info and the unread chat count whenever a token exists.
 */
package com.lanritec.recycler.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.AllWebViewActivity;
import com.lanritec.recycler.activity.CartActivity;
import com.lanritec.recycler.activity.IntegralActivity;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.activity.MobileNumberActivity;
import com.lanritec.recycler.activity.MyWalletActivity;
import com.lanritec.recycler.activity.StoreDetailsActivity;
import com.lanritec.recycler.activity.view.MyView;
import com.lanritec.recycler.activity.presenter.PersonalPresenter;
import com.lanritec.recycler.activity.owner.AddressListActivity;
import com.lanritec.recycler.activity.owner.ChatActivity;
import com.lanritec.recycler.activity.owner.CommunityManageActivity;
import com.lanritec.recycler.activity.owner.MyCollectActivity;
import com.lanritec.recycler.activity.owner.MyShopOrderActivity;
import com.lanritec.recycler.activity.owner.OrderActivity;
import com.lanritec.recycler.activity.owner.StoreManageActivity;
import com.lanritec.recycler.activity.owner.StoreManageDetailsActivity;
import com.lanritec.recycler.activity.recovery.DepositActivity;
import com.lanritec.recycler.activity.recovery.MyEvaluationActivity;
import com.lanritec.recycler.activity.recovery.MyOrderActivity;
import com.lanritec.recycler.activity.recovery.ReInfoActivity;
import com.lanritec.recycler.activity.recovery.ToVipActivity;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.entitys.MyCollectData;
import com.lanritec.recycler.entitys.MyEvaluationData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.ShopOrderInfoData;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.EncryptUtils;
import com.lanritec.recycler.utils.ImageLoader2;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;

import java.util.List;
import java.util.Map;

/**
 * Fragment that acts as the MyView for a PersonalPresenter. initPresenter builds that presenter
 * with this fragment, so the presenter's results land in the call… methods below. Fields that
 * those callbacks fill in are later read by the click handlers, so the two halves share state only
 * through these fields.
 */
public class MyFragment extends BaseLazyFragment<PersonalPresenter> implements MyView{

    /**
     * Session token passed to every presenter request and to the share link. onLazyLoad sets it,
     * and it is never cleared here, even by logout. An empty value makes initView redirect to
     * login and makes onResumeLazy skip its refresh.
     */
    private String token;
    /**
     * Holds the same value that onLazyLoad assigns to token. Nothing else in this class reads it.
     */
    private String rcToken;
    /**
     * Last user info accepted by callBack. It stays null until a callback arrives with a non-null
     * user map, and hasUserInfo checks it before any handler touches user data.
     */
    private UserInfoData userInfo;
    /**
     * User_arr map from the last accepted callBack. It is read by key, for example "user_pop",
     * "collector_id" and "open_id", and none of those keys is checked for presence before String
     * methods are called on the value.
     */
    private Map<String,String> userArr;
    LinearLayout userMenuCartLl;
    LinearLayout userMenuCart;
    ImageView appImagesServiceIv;
    LinearLayout storeBntLl;
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.user_menu_about_us_ll)
    LinearLayout userMenuAboutUsLl;
    @BindView(R.id.user_menu_address_ll)
    LinearLayout userMenuAddressLl;
    @BindView(R.id.user_menu_address_two_ll)
    LinearLayout userMenuAddressTwoLl;
    @BindView(R.id.user_menu_my_collect_ll)
    LinearLayout userMenuMyCollectLl;
    @BindView(R.id.user_menu_my_collect_number_ll)
    TextView userMenuMyCollectNumberLl;
    @BindView(R.id.user_menu_my_collect_two_ll)
    LinearLayout userMenuMyCollectTwoLl;
    @BindView(R.id.user_menu_my_comm_ll)
    LinearLayout userMenuMyCommLl;
    @BindView(R.id.user_menu_my_comm_number_ll)
    TextView userMenuMyCommNumberLl;
    @BindView(R.id.user_menu_my_comm_two_ll)
    LinearLayout userMenuMyCommTwoLl;
    @BindView(R.id.user_menu_my_deposit_ll)
    LinearLayout userMenuMyDepositLl;
    @BindView(R.id.user_menu_my_points_ll)
    LinearLayout userMenuMyPointsLl;
    @BindView(R.id.user_menu_my_points_two_ll)
    LinearLayout userMenuMyPointsTwoLl;
    @BindView(R.id.user_menu_my_vip_ll)
    LinearLayout userMenuMyVipLl;
    @BindView(R.id.user_menu_my_wallet_number_ll)
    TextView userMenuMyWalletNumberLl;
    @BindView(R.id.user_menu_null_1)
    LinearLayout userMenuNull1;
    @BindView(R.id.user_menu_null_2)
    LinearLayout userMenuNull2;
    @BindView(R.id.user_menu_null_3)
    LinearLayout userMenuNull3;
    @BindView(R.id.user_menu_receiving_order_ll)
    LinearLayout userMenuReceivingOrderLl;
    @BindView(R.id.user_menu_recycle_order_ll)
    LinearLayout userMenuRecycleOrderLl;
    @BindView(R.id.user_menu_store)
    LinearLayout userMenuStore;
    @BindView(R.id.user_menu_user_agrement_ll)
    LinearLayout userMenuUserAgrementLl;
    @BindView(R.id.user_menu_user_agrement_two_ll)
    LinearLayout userMenuUserAgrementTwoLl;
    @BindView(R.id.user_nickname)
    TextView userNickName;
    @BindView(R.id.base_chat_ll)
    LinearLayout baseChatLl;
    @BindView(R.id.base_title_right_tv)
    TextView baseTitleRightTv;
    @BindView(R.id.base_title_right_iv)
    ImageView baseTitleRightIv;
    @BindView(R.id.my_sign_in)
    TextView mySignIn;
    @BindView(R.id.my_integral_one)
    TextView myIntegralOne;
    @BindView(R.id.my_integral_two)
    TextView myIntegralTwo;
    /**
     * Order-button container. initView hides it once a token is present.
     */
    LinearLayout orderBntLl;
    @BindView(R.id.goods_order_list)
    LinearLayout goodsOrderList;
    @BindView(R.id.goods_order_list_1)
    LinearLayout goodsOrderList1;
    @BindView(R.id.goods_order_list_2)
    LinearLayout goodsOrderList2;
    @BindView(R.id.goods_order_list_3)
    LinearLayout goodsOrderList3;
    @BindView(R.id.goods_order_list_4)
    LinearLayout goodsOrderList4;
    @BindView(R.id.goods_order_list_10)
    LinearLayout goodsOrderList10;
    /**
     * The numbered groups 1, 2, 3, 4 and 10 map one-to-one onto the order-status strings sent to
     * getOrderList. For each status there is a container, a count badge, an image and a count
     * label, which callOrderData makes visible and fills.
     */
    @BindView(R.id.goods_order_list_num_1)
    LinearLayout goodsOrderListNum1;
    @BindView(R.id.goods_order_list_num_2)
    LinearLayout goodsOrderListNum2;
    @BindView(R.id.goods_order_list_num_3)
    LinearLayout goodsOrderListNum3;
    @BindView(R.id.goods_order_list_num_4)
    LinearLayout goodsOrderListNum4;
    @BindView(R.id.goods_order_list_num_10)
    LinearLayout goodsOrderListNum10;
    @BindView(R.id.goods_order_list_img_1)
    LinearLayout goodsOrderListImg1;
    @BindView(R.id.goods_order_list_img_2)
    LinearLayout goodsOrderListImg2;
    @BindView(R.id.goods_order_list_img_3)
    LinearLayout goodsOrderListImg3;
    @BindView(R.id.goods_order_list_img_4)
    LinearLayout goodsOrderListImg4;
    @BindView(R.id.goods_order_list_img_10)
    LinearLayout goodsOrderListImg10;
    @BindView(R.id.goods_order_list_num_text_1)
    TextView goodsOrderListNumText1;
    @BindView(R.id.goods_order_list_num_text_2)
    TextView goodsOrderListNumText2;
    @BindView(R.id.goods_order_list_num_text_3)
    TextView goodsOrderListNumText3;
    @BindView(R.id.goods_order_list_num_text_4)
    TextView goodsOrderListNumText4;
    @BindView(R.id.goods_order_list_num_text_10)
    TextView goodsOrderListNumText10;

    /**
     * 标题
     */
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;

    /**
     * Left part of the title bar. initView hides it because this page is a top-level tab.
     */
    @BindView(R.id.left_ll)
    LinearLayout leftLl;

    /**
     * Unread-chat badge label and its container, found in initView. callChatListNumSuccess shows
     * or hides them.
     */
    TextView chatNumTv;
    LinearLayout chatNumLl;

    /**
     * 配置信息
     */
    protected ConfigData configData;
    /**
     * Gate for receiving orders, the deposit page and the VIP page. A value of 1 blocks those taps
     * with a toast, and 0 allows them. callBack sets it from collector_approval_status, and before
     * the first callback it is 0.
     */
    private int approvalStatus = 0;
    private boolean approvalPending = false;
    /**
     * VIP expiry in epoch milliseconds, derived in callBack. Together with user_pop it decides
     * whether the store buttons open their pages or the VIP prompt.
     */
    private long vipEndTime = 0;
    /**
     * Wall-clock time taken in the same callBack as vipEndTime. The store handlers compare against
     * this snapshot, so expiry is judged at the last refresh and not at the moment of the tap.
     */
    private long currentTime = 0;
    /**
     * Status code passed alongside the user info in callBack. It is stored on every call, even
     * when the data is rejected.
     */
    int userStatus;


    /**
     * Returns a fresh fragment with no arguments. The text parameter is not stored anywhere.
     */
    public static Fragment newInstance(String text) {
        MyFragment contentFragment = new MyFragment();
        return contentFragment;
    }

    /**
     * Lazy-load hook. The layout must be set before initView, because initView resolves every view
     * with findViewById against it.
     */
    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my);
        // Reads the token preference, with "" as the default when the key is absent.
        token = (String) SpUtils.get(activity, "token", "");
        // the session token used below is the one stored under "rc_token"
        token = rcToken = (String) SpUtils.get(activity,"rc_token","");
        // Runs after both token assignments, so initView sees the rc_token value when deciding
        // between login and loading data.
        initView();
    }


    /**
     * Called after the account-cancel dialog's delMember request. Any non-null response is treated
     * as success and runs the same logout path as the logout row.
     */
    @Override
    public void calDelMemberSuccess(ResponseBean<Map<String, String>> data) {
        if (data != null) {
            clickUserMenuLogoutLl();
        }
    }

    /**
     * Receives user info for the page. A null payload, or a payload without a user map, logs the
     * user out. Otherwise the method stores the map, derives the approval gate and VIP expiry, and
     * fills the nickname, avatar, points and balance views.
     */
    @Override
    public void callBack(UserInfoData data,int userStatus) {
        // Stored before validation, so it reflects the latest response even when that response
        // leads to logout.
        this.userStatus = userStatus;
        // Both the wrapper and its user map must be present. Because userInfo is only assigned
        // inside this branch, hasUserInfo stays false after a rejected response.
        if (data != null && data.getUser_arr() != null) {
            userInfo = data;
            userArr = data.getUser_arr();
            Map<String, String> collector = data.getUser_arr();
            if (userInfo == null) {
                if (this.userStatus == -1) {
                    toast("您的账户已被关闭或删除！");
                } else {
                    toast("未获取到用户数据，不可操作");
                }
                return;
            }
            // Approval code from the user map. Comparing with a literal first means a missing key,
            // which gives null, falls through to the last branch instead of throwing.
            String audit_state = userArr.get("collector_approval_status");
            // "0" blocks the gated rows.
            if ("0".equals(audit_state)) {
                approvalStatus = 1;
                boolean b = approvalPending;
            } else if ("1".equals(audit_state) || "3".equals(audit_state)) {
                approvalStatus = 1;
                "1".equals(audit_state);
            } else {
                // Any other code, or none, unblocks them. For example, "2" sets 0, and a tap on
                // receiving orders opens MyOrderActivity.
                approvalStatus = 0;
            }
            // The same collector_integral string feeds both points labels. callSignInSuccess later
            // parses the first label as an integer, so it expects a plain numeric string here.
            userNickName.setText(collector.get("collector_name"));
            ImageLoader2.LoadCircular(activity, collector.get("collector_avatar_format"), userAvatar);
            myIntegralOne.setText(collector.get("collector_integral"));
            myIntegralTwo.setText(collector.get("collector_integral"));
            userMenuMyWalletNumberLl.setText(collector.get("collector_balance"));

            // vip_etime is in seconds and is scaled to milliseconds to match
            // System.currentTimeMillis. For example, "1700000000" becomes 1700000000000. A missing
            // or non-numeric value makes Long.parseLong throw NumberFormatException.
            vipEndTime = Long.parseLong(collector.get("vip_etime")) * 1000;
            currentTime = System.currentTimeMillis();
            // A user counts as an active VIP when user_pop is "2" and the expiry is still ahead of
            // currentTime. The same test guards the create-store, manage, release and extension
            // taps. If user_pop is absent, equals is called on null and throws.
            if (collector.get("user_pop").equals("2") && vipEndTime > currentTime) {
                storeBntLl.setVisibility(View.VISIBLE);
            } else {
                storeBntLl.setVisibility(View.VISIBLE);
            }

        } else {
            clickUserMenuLogoutLl();
        }
    }

    /**
     * Updates the unread-chat badge. A null response leaves the badge as it is.
     */
    @Override
    public void callChatListNumSuccess(ResponseBean<Map<String, String>> data) {
        if (data != null) {
            // The inner data map is dereferenced without a check, so a non-null response with null
            // data throws here.
            String num = data.getData().get("chat_num");
            // Only null and "" hide the badge. A value of "0" is non-empty, so the badge is shown
            // with the text 0.
            if (num != null && !num.equals("")) {
                chatNumTv.setText(num);
                chatNumLl.setVisibility(View.VISIBLE);
            } else {
                chatNumLl.setVisibility(View.GONE);
            }
        }
    }

    public void callSuccess(List<Map<String, String>> data) {

    }

    /**
     * Shows the number of entries in the collection response's comment list, or "0" when that list
     * is null. The response and its data are dereferenced without checks.
     */
    @Override
    public void callCollectionList(ResponseBean<MyCollectData> myCollectData) {
        if (myCollectData.getData().getComment() != null) {
            userMenuMyCollectNumberLl.setText("" + myCollectData.getData().getComment().size());
        } else {
            userMenuMyCollectNumberLl.setText("0");
        }
    }

    /**
     * Reports whether today's sign-in already exists. Any non-empty map switches the label to the
     * signed-in text, which also disables the sign-in tap, because that handler only submits while
     * the label reads the sign-in text.
     */
    @Override
    public void callGetSignInSuccess(Map<String, String> data) {
        if (data != null && data.size() > 0) {
            mySignIn.setText(getString(R.string.text_signed_in));
        }
    }

    /**
     * Fills the comment-count label from the size of the evaluation list, with "0" when the list
     * is null. initView requests it once through myCommList.
     */
    @Override
    public void callMyCommList(ResponseBean<MyEvaluationData> myEvaluationData) {
        if (myEvaluationData.getData().getComment() != null) {
            userMenuMyCommNumberLl.setText("" + myEvaluationData.getData().getComment().size());
        } else {
            userMenuMyCommNumberLl.setText("0");
        }
    }

    /**
     * Handles one of the five order-list requests from initView. orderStatus matches the status
     * string sent with the request, and the list size becomes that group's badge.
     */
    @Override
    public void callOrderData(ResponseBean<List<ShopOrderInfoData>> data, String orderStatus) {
        // A missing response or list is ignored, so a badge that is already showing keeps its old
        // count.
        if (data == null || data.getData() == null) {
            return;
        }
        // Count of orders in this status. A count of 0 skips every branch, and nothing here hides
        // a badge.
        Integer count = data.getData().size();
        if (data != null && count > 0) {
            // Status strings select the badge group. For example, "3" with a list of 5 orders
            // shows goodsOrderListImg3 and goodsOrderListNum3 and sets the label to "5". Strings
            // other than 1, 2, 3, 4 or 10 change nothing.
            if (orderStatus.equals("1")) {
                goodsOrderListImg1.setVisibility(View.VISIBLE);
                goodsOrderListNum1.setVisibility(View.VISIBLE);
                goodsOrderListNumText1.setText("" + count);
            }

            if (orderStatus.equals("2")) {
                goodsOrderListImg2.setVisibility(View.VISIBLE);
                goodsOrderListNum2.setVisibility(View.VISIBLE);
                goodsOrderListNumText2.setText("" + count);
            }

            if (orderStatus.equals("3")) {
                goodsOrderListImg3.setVisibility(View.VISIBLE);
                goodsOrderListNum3.setVisibility(View.VISIBLE);
                goodsOrderListNumText3.setText("" + count);
            }

            if (orderStatus.equals("4")) {
                goodsOrderListImg4.setVisibility(View.VISIBLE);
                goodsOrderListNum4.setVisibility(View.VISIBLE);
                goodsOrderListNumText4.setText("" + count);
            }

            if (orderStatus.equals("10")) {
                goodsOrderListImg10.setVisibility(View.VISIBLE);
                goodsOrderListNum10.setVisibility(View.VISIBLE);
                goodsOrderListNumText10.setText("" + count);
            }
        }
    }

    /**
     * Runs after a successful sign-in. It shows a toast, switches the label so later taps do
     * nothing, and adds one point locally instead of re-fetching.
     */
    @Override
    public void callSignInSuccess() {
        toast(getString(R.string.text_signed_in_success));
        mySignIn.setText(getString(R.string.text_signed_in));
        // The first points label must hold an integer. If callBack has set it to "120", both
        // labels become "121". Empty or non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        Integer num = Integer.valueOf(myIntegralOne.getText().toString());
        num++;
        myIntegralOne.setText("" + num);
        myIntegralTwo.setText("" + num);
    }


//==================================================点击事件==============================================
    /***
     * 我的评价
     */
    public void clickCommll() {
        // Opens the comment list. Both comment rows route here.
        Intent intent = new Intent(activity, MyEvaluationActivity.class);
        startActivity(intent);
    }
    /**
     * 退出登录
     */
    public void clickUserMenuLogoutLl() {
        // Deletes the JPush alias for this device, using 0 as the request sequence number.
        JPushInterface.deleteAlias(getApplicationContext(), 0);
        // Records the second login type before the saved session is removed, so the login screen
        // can read it along with the intent extra.
        SpUtils.put(activity, "loginType", LoginConstants.LOGIN_TYPE_SECOND);
        // Removing rc_token means the next onLazyLoad reads "" and initView redirects to login.
        // The token field in this instance keeps its value until then.
        SpUtils.remove(activity, "rc_token");
        SpUtils.remove(activity, "c_mobile");
        // Starts LoginActivity with the same login-type flag that initView uses for its
        // empty-token redirect. The host activity is not finished here.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
        startActivity(intent);
    }
    public void clickUserMenuMyCollectLl() {
        // Opens the collection list. Both collection rows call this method.
        Intent intent = new Intent(activity, MyCollectActivity.class);
        startActivity(intent);
    }

    /**
     * 我的积分
     */
    public void clickUserMenuMyPointsLl() {
        // Opens the points page. The isRecovery flag is always true from this page, and four rows
        // route here, including both points-total rows.
        Intent intent = new Intent(activity, IntegralActivity.class);
        intent.putExtra("isRecovery", true);
        startActivity(intent);
    }

    /**
     * 我的钱包
     */
    public void clickUserMenuMyWalletLl() {
        // The wallet needs the open_id and alipay_open_id entries from the user map, so it waits
        // until callBack has stored the map.
        if (!hasUserInfo()) {
            return;
        }
        // Either ID may be null if the key is missing. The values are passed on as they are.
        String openId = userArr.get("open_id");
        String alipayOpenId = userArr.get("alipay_open_id");
        Intent intent = new Intent(activity, MyWalletActivity.class);
        intent.putExtra("isRecovery", true);
        intent.putExtra("open_id", openId);
        intent.putExtra("alipay_open_id", alipayOpenId);
        startActivity(intent);
    }

    /**
     * 用户协议
     */
    public void clickUserMenuUserAgrementLl() {
        // Opens the user agreement in the shared web view. The config is reloaded from
        // AppUtils.configPath on each tap, and its link is read without a null check.
        Intent intent = new Intent(activity, AllWebViewActivity.class);
        ConfigData app = (ConfigData) AppUtils.load(AppUtils.configPath(activity));
        intent.putExtra("title",getString(R.string.text_user_agrement));
        intent.putExtra("link",app.getRecovery_agreement());
        startActivity(intent);
    }

    public void initView () {

        // Loads the stored app config once. It is later used for the service image and the service
        // phone number, and both read it without a null check.
        configData = (ConfigData) AppUtils.load(AppUtils.configPath(activity));
        userNickName = (TextView) findViewById(R.id.user_nickname);
        userAvatar = (ImageView) findViewById(R.id.user_avatar);
        baseChatLl = (LinearLayout) findViewById(R.id.base_chat_ll);
        baseTitleRightTv = (TextView) findViewById(R.id.base_title_right_tv);
        baseTitleRightIv = (ImageView) findViewById(R.id.base_title_right_iv);
        mySignIn = (TextView) findViewById(R.id.my_sign_in);
        myIntegralOne = (TextView) findViewById(R.id.my_integral_one);
        myIntegralTwo = (TextView) findViewById(R.id.my_integral_two);
        userMenuMyDepositLl = (LinearLayout) findViewById(R.id.user_menu_my_deposit_ll);
        userMenuRecycleOrderLl = (LinearLayout) findViewById(R.id.user_menu_recycle_order_ll);
        userMenuReceivingOrderLl = (LinearLayout) findViewById(R.id.user_menu_receiving_order_ll);
        userMenuAddressLl = (LinearLayout) findViewById(R.id.user_menu_address_ll);
        userMenuAddressTwoLl = (LinearLayout) findViewById(R.id.user_menu_address_two_ll);
        userMenuStore = (LinearLayout) findViewById(R.id.user_menu_store);
        userMenuCart = (LinearLayout) findViewById(R.id.user_menu_cart);
        userMenuMyCommLl = (LinearLayout) findViewById(R.id.user_menu_my_comm_ll);
        userMenuNull1 = (LinearLayout) findViewById(R.id.user_menu_null_1);
        userMenuNull2 = (LinearLayout) findViewById(R.id.user_menu_null_2);
        userMenuNull3 = (LinearLayout) findViewById(R.id.user_menu_null_3);
        userMenuMyWalletNumberLl = (TextView) findViewById(R.id.user_menu_my_wallet_number_ll);
        userMenuMyCollectNumberLl = (TextView) findViewById(R.id.user_menu_my_collect_number_ll);
        userMenuMyCollectLl = (LinearLayout) findViewById(R.id.user_menu_my_collect_ll);
        userMenuMyCollectTwoLl = (LinearLayout) findViewById(R.id.user_menu_my_collect_two_ll);
        userMenuAboutUsLl = (LinearLayout) findViewById(R.id.user_menu_about_us_ll);
        userMenuMyCommTwoLl = (LinearLayout) findViewById(R.id.user_menu_my_comm_two_ll);
        userMenuMyCommNumberLl = (TextView) findViewById(R.id.user_menu_my_comm_number_ll);
        userMenuMyVipLl = (LinearLayout) findViewById(R.id.user_menu_my_vip_ll);
        userMenuMyPointsLl = (LinearLayout) findViewById(R.id.user_menu_my_points_ll);
        userMenuMyPointsTwoLl = (LinearLayout) findViewById(R.id.user_menu_my_points_two_ll);
        userMenuUserAgrementLl = (LinearLayout) findViewById(R.id.user_menu_user_agrement_ll);
        userMenuUserAgrementTwoLl = (LinearLayout) findViewById(R.id.user_menu_user_agrement_two_ll);
        goodsOrderList = (LinearLayout) findViewById(R.id.goods_order_list);
        goodsOrderList1 = (LinearLayout) findViewById(R.id.goods_order_list_1);
        goodsOrderList2 = (LinearLayout) findViewById(R.id.goods_order_list_2);
        goodsOrderList3 = (LinearLayout) findViewById(R.id.goods_order_list_3);
        goodsOrderList4 = (LinearLayout) findViewById(R.id.goods_order_list_4);
        goodsOrderList10 = (LinearLayout) findViewById(R.id.goods_order_list_10);
        goodsOrderListNum1 = (LinearLayout) findViewById(R.id.goods_order_list_num_1);
        goodsOrderListNum2 = (LinearLayout) findViewById(R.id.goods_order_list_num_2);
        goodsOrderListNum3 = (LinearLayout) findViewById(R.id.goods_order_list_num_3);
        goodsOrderListNum4 = (LinearLayout) findViewById(R.id.goods_order_list_num_4);
        goodsOrderListNum10 = (LinearLayout) findViewById(R.id.goods_order_list_num_10);
        goodsOrderListImg1 = (LinearLayout) findViewById(R.id.goods_order_list_img_1);
        goodsOrderListImg2 = (LinearLayout) findViewById(R.id.goods_order_list_img_2);
        goodsOrderListImg3 = (LinearLayout) findViewById(R.id.goods_order_list_img_3);
        goodsOrderListImg4 = (LinearLayout) findViewById(R.id.goods_order_list_img_4);
        goodsOrderListImg10 = (LinearLayout) findViewById(R.id.goods_order_list_img_10);
        goodsOrderListNumText1 = (TextView) findViewById(R.id.goods_order_list_num_text_1);
        goodsOrderListNumText2 = (TextView) findViewById(R.id.goods_order_list_num_text_2);
        goodsOrderListNumText3 = (TextView) findViewById(R.id.goods_order_list_num_text_3);
        goodsOrderListNumText4 = (TextView) findViewById(R.id.goods_order_list_num_text_4);
        goodsOrderListNumText10 = (TextView) findViewById(R.id.goods_order_list_num_text_10);
        appImagesServiceIv = (ImageView) findViewById(R.id.appImagesService);
        // Glide loads the configured service image URL into its ImageView.
        Glide.with(activity).load(configData.getAppImagesService()).into(appImagesServiceIv);
        orderBntLl = (LinearLayout) findViewById(R.id.order_bnt);
        storeBntLl = (LinearLayout) findViewById(R.id.store_bnt);
        userMenuCartLl = (LinearLayout) findViewById(R.id.user_menu_cart_ll);
        //标题
        baseTitleTv = (TextView) findViewById(R.id.base_title_tv);
        leftLl = (LinearLayout) findViewById(R.id.left_ll);
        chatNumTv = (TextView) findViewById(R.id.chat_num);
        chatNumLl = (LinearLayout) findViewById(R.id.chat_num_ll);

        // Title and back-area setup runs whether or not a token exists.
        baseTitleTv.setText(getString(R.string.text_my));
        leftLl.setVisibility(View.GONE);
        // With no saved token, the page hands over to login and finishes the host activity, so
        // none of the presenter requests below are sent.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            activity.finish();
        } else {
            // Logged-in layout. It shows the cart, comment, second points and second agreement
            // rows and the VIP row, and it hides the first-variant collect, points and agreement
            // rows and the placeholder rows.
            userMenuCart.setVisibility(View.VISIBLE);
            userMenuMyCommLl.setVisibility(View.VISIBLE);
            userMenuMyCollectLl.setVisibility(View.GONE);
            userMenuMyCollectTwoLl.setVisibility(View.GONE);
            userMenuMyCommTwoLl.setVisibility(View.VISIBLE);
            userMenuMyPointsLl.setVisibility(View.GONE);
            userMenuMyPointsTwoLl.setVisibility(View.VISIBLE);
            userMenuUserAgrementLl.setVisibility(View.GONE);
            userMenuUserAgrementTwoLl.setVisibility(View.VISIBLE);
            userMenuMyVipLl.setVisibility(View.VISIBLE);
            userMenuNull1.setVisibility(View.GONE);
            userMenuNull2.setVisibility(View.GONE);
            orderBntLl.setVisibility(View.GONE);
            // Requests the comment list, whose size callMyCommList shows.
            presenter.myCommList(1,3);
            baseChatLl.setVisibility(View.VISIBLE);
            baseTitleRightTv.setVisibility(View.GONE);
            baseTitleRightIv.setVisibility(View.GONE);
            // Asks whether the user has already signed in today, which callGetSignInSuccess
            // reflects on the label.
            presenter.getSignIn(token);
            // One request per order status, 1, 2, 3, 4 and 10, each answered through callOrderData
            // with the same status string. The four empty arguments are sent as blank filters.
            presenter.getOrderList(token, "1","","","","");
            presenter.getOrderList(token, "2","","","","");
            presenter.getOrderList(token, "3","","","","");
            presenter.getOrderList(token, "4","","","","");
            presenter.getOrderList(token, "10","","","","");


        }
    }

    /**
     * Attaches click handlers by looking up ids in the host activity's view tree. Every id must
     * resolve at this point, otherwise the chained setOnClickListener throws NullPointerException.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Submits a sign-in only while the label still shows the sign-in text. Once a callback
        // switches it to the signed-in text, taps are ignored.
        getActivity().findViewById(R.id.my_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mySignIn.getText().equals(getString(R.string.text_sign_in))) {
                    presenter.submitSignIn(token);
                }
            }
        });
        // Opens profile editing with the current nickname and avatar. It needs user info first.
        getActivity().findViewById(R.id.user_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasUserInfo()) {
                    return;
                }
                Intent intent = new Intent(activity, ReInfoActivity.class);
                Map<String, String> collector = userInfo.getUser_arr();
                intent.putExtra("nick", collector.get("collector_name"));
                intent.putExtra("head", collector.get("collector_avatar_format"));
                startActivity(intent);
            }
        });
        // The order-list header and the cart-menu row both open the shop orders with an empty
        // order_status, which shows all statuses.
        getActivity().findViewById(R.id.goods_order_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MyShopOrderActivity.class);
                intent.putExtra("order_status","");
                startActivity(intent);
            }
        });
        getActivity().findViewById(R.id.user_menu_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MyShopOrderActivity.class);
                intent.putExtra("order_status","");
                startActivity(intent);
            }
        });
        // Each numbered order group opens the shop orders filtered to its own status string,
        // matching the status its badge counts.
        getActivity().findViewById(R.id.goods_order_list_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MyShopOrderActivity.class);
                intent.putExtra("order_status","1");
                startActivity(intent);
            }
        });
        getActivity().findViewById(R.id.goods_order_list_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MyShopOrderActivity.class);
                intent.putExtra("order_status","2");
                startActivity(intent);
            }
        });
        getActivity().findViewById(R.id.goods_order_list_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MyShopOrderActivity.class);
                intent.putExtra("order_status","3");
                startActivity(intent);
            }
        });
        getActivity().findViewById(R.id.goods_order_list_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MyShopOrderActivity.class);
                intent.putExtra("order_status","4");
                startActivity(intent);
            }
        });
        // Create store, like manage, release and extension, is allowed only for an active VIP.
        // Other users get the VIP prompt from toVip.
        getActivity().findViewById(R.id.create_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasUserInfo()) {
                    return;
                }
                // Uses the vipEndTime and currentTime snapshot from the last callBack. For
                // example, with user_pop "2" and an expiry one hour after that snapshot,
                // StoreManageActivity opens even if the expiry has since passed.
                if (userArr.get("user_pop").equals("2") && vipEndTime > currentTime) {
                    Intent intent = new Intent(activity, StoreManageActivity.class);
                    intent.putExtra("item_id",0);
                    startActivity(intent);
                } else {
                    toVip();
                }

            }
        });
        // Same VIP gate and destination as create store, and it also uses item_id 0.
        getActivity().findViewById(R.id.store_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasUserInfo()) {
                    return;
                }
                if (userArr.get("user_pop").equals("2") && vipEndTime > currentTime) {
                    Intent intent = new Intent(activity, StoreManageActivity.class);
                    intent.putExtra("item_id",0);
                    startActivity(intent);
                } else {
                    toVip();
                }
            }
        });
        // Opens the public store page for the user's own collector_id. No VIP check applies here.
        getActivity().findViewById(R.id.goto_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasUserInfo()) {
                    return;
                }
                Intent intent = new Intent(activity, StoreDetailsActivity.class);
                intent.putExtra("collector_id",userArr.get("collector_id"));
                startActivity(intent);
            }
        });
        // Goods release opens the store detail editor with type_id "1". Post release, below, uses
        // "2", and both pass from_page "YES".
        getActivity().findViewById(R.id.goods_release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasUserInfo()) {
                    return;
                }
                if (userArr.get("user_pop").equals("2") && vipEndTime > currentTime) {
                    Intent intent = new Intent(activity, StoreManageDetailsActivity.class);
                    intent.putExtra("type_id","1");
                    intent.putExtra("from_page","YES");
                    startActivity(intent);
                } else {
                    toVip();
                }
            }
        });
        getActivity().findViewById(R.id.post_release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasUserInfo()) {
                    return;
                }
                if (userArr.get("user_pop").equals("2") && vipEndTime > currentTime) {
                    Intent intent = new Intent(activity, StoreManageDetailsActivity.class);
                    intent.putExtra("type_id","2");
                    intent.putExtra("from_page","YES");
                    startActivity(intent);
                } else {
                    toVip();
                }
            }
        });
        // Store extension opens StoreManageActivity at item_id 3 instead of 0.
        getActivity().findViewById(R.id.store_extension).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasUserInfo()) {
                    return;
                }
                if (userArr.get("user_pop").equals("2") && vipEndTime > currentTime) {
                    Intent intent = new Intent(activity, StoreManageActivity.class);
                    intent.putExtra("item_id",3);
                    startActivity(intent);
                } else {
                    toVip();
                }
            }
        });
        // Opens the shop orders filtered to status "10".
        getActivity().findViewById(R.id.goods_order_list_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MyShopOrderActivity.class);
                intent.putExtra("order_status","10");
                startActivity(intent);
            }
        });
        // Opens the mobile-number page with the stored collector_mobile, which may be null if the
        // key is absent.
        getActivity().findViewById(R.id.user_menu_mobile_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasUserInfo()) {
                    return;
                }
                userInfo.getUser_arr();
                Intent intent = new Intent(activity, MobileNumberActivity.class);
                intent.putExtra("mobile", userArr.get("collector_mobile"));
                intent.putExtra("isRecovery",true);
                startActivity(intent);
            }
        });
        // Both address rows open the same address list.
        getActivity().findViewById(R.id.user_menu_address_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AddressListActivity.class);
                startActivity(intent);
            }
        });
        getActivity().findViewById(R.id.user_menu_address_two_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AddressListActivity.class);
                startActivity(intent);
            }
        });
        // Opens the recycling order list with no filter.
        getActivity().findViewById(R.id.user_menu_recycle_order_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, OrderActivity.class);
                startActivity(intent);
            }
        });
        // Both wallet rows go through clickUserMenuMyWalletLl, which checks user info first.
        getActivity().findViewById(R.id.user_menu_my_wallet_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickUserMenuMyWalletLl();
            }
        });
        getActivity().findViewById(R.id.user_menu_my_wallet_two_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickUserMenuMyWalletLl();
            }
        });
        getActivity().findViewById(R.id.user_menu_my_community_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CommunityManageActivity.class);
                startActivity(intent);
            }
        });
        // Both points rows and both points-total rows open the same points page.
        getActivity().findViewById(R.id.user_menu_my_points_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickUserMenuMyPointsLl();
            }
        });
        getActivity().findViewById(R.id.user_menu_my_points_two_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickUserMenuMyPointsLl();
            }
        });
        getActivity().findViewById(R.id.my_integral_one_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickUserMenuMyPointsLl();
            }
        });
        getActivity().findViewById(R.id.my_integral_two_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickUserMenuMyPointsLl();
            }
        });
        getActivity().findViewById(R.id.user_menu_my_comm_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCommll();
            }
        });
        getActivity().findViewById(R.id.user_menu_my_comm_two_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCommll();
            }
        });
        // Receiving orders is blocked while approvalStatus is 1. Before any callBack the field is
        // 0, so the page opens.
        getActivity().findViewById(R.id.user_menu_receiving_order_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (approvalStatus == 1) {
                    toast("资料未审核通过，不可操作");
                } else {
                    Intent intent = new Intent(activity, MyOrderActivity.class);
                    startActivity(intent);
                }

            }
        });
        // The deposit page needs both approval and user info. Its extras come straight from the
        // user map: pay status, refund status, and collector type.
        getActivity().findViewById(R.id.user_menu_my_deposit_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (approvalStatus == 1) {
                    toast("资料未审核通过，不可操作");
                } else {
                    if (!hasUserInfo()) {
                        return;
                    }
                    Intent intent = new Intent(activity, DepositActivity.class);
                    intent.putExtra("deposit_pay_status",userArr.get("collector_deposit_pay_status"));
                    intent.putExtra("deposit_status",userArr.get("deposit_refund_status"));
                    intent.putExtra("collector_type",userArr.get("collector_type"));
                    intent.putExtra("isRecovery",true);
                    startActivity(intent);
                }
            }
        });
        // The VIP upgrade page is gated only by approval, not by user info.
        getActivity().findViewById(R.id.user_menu_my_vip_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (approvalStatus == 1) {
                    toast("资料未审核通过，不可操作");
                } else {
                    Intent intent = new Intent(activity, ToVipActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Opens the help page only when a config exists and its help link is non-empty. Otherwise
        // a toast says the link is not configured.
        getActivity().findViewById(R.id.user_menu_help_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfigData app = (ConfigData) AppUtils.load(AppUtils.configPath(activity));
                // TextUtils.isEmpty treats null and "" alike, so both lead to the toast.
                if (app != null && !TextUtils.isEmpty(app.getHelp_link())) {
                    Intent intent = new Intent(activity, AllWebViewActivity.class);
                    intent.putExtra("title",getString(R.string.text_help));
                    intent.putExtra("link",app.getHelp_link());
                    startActivity(intent);
                } else {
                    toast("后台未配置连接");
                }
            }
        });
        // Both collection rows route to the same handler.
        getActivity().findViewById(R.id.user_menu_my_collect_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickUserMenuMyCollectLl();
            }
        });
        getActivity().findViewById(R.id.user_menu_my_collect_two_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickUserMenuMyCollectLl();
            }
        });
        // Opens the privacy policy link from a freshly loaded config, like the agreement and
        // about-us rows.
        getActivity().findViewById(R.id.user_menu_privacy_policy_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AllWebViewActivity.class);
                ConfigData app = (ConfigData) AppUtils.load(AppUtils.configPath(activity));
                intent.putExtra("title",getString(R.string.text_privacy_policy));
                intent.putExtra("link",app.getPrivacy_agreement());
                startActivity(intent);
            }
        });
        // Opens store management directly, with no VIP check and no item_id extra.
        getActivity().findViewById(R.id.user_menu_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, StoreManageActivity.class);
                startActivity(intent);
            }
        });
        // Both agreement rows route to clickUserMenuUserAgrementLl.
        getActivity().findViewById(R.id.user_menu_user_agrement_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickUserMenuUserAgrementLl();
            }
        });
        getActivity().findViewById(R.id.user_menu_user_agrement_two_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickUserMenuUserAgrementLl();
            }
        });
        // Account cancellation asks for confirmation in a BaseDialog. Only the confirm button
        // sends the request, and a non-null reply to it arrives in calDelMemberSuccess, which logs
        // out.
        getActivity().findViewById(R.id.user_menu_account_cancel_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new BaseDialog(activity,R.layout.base_dialog_layout) {

                    @Override
                    protected void bindView(View view, Dialog dialog) {
                        TextView content = view.findViewById(R.id.dialog_content_tv);
                        TextView confirm = view.findViewById(R.id.dialog_confirm_tv);
                        TextView cancel = view.findViewById(R.id.dialog_cancel_tv);
                        content.setText(getString(R.string.text_account_cancel_content));
                        // Left-aligns the long cancellation notice.
                        content.setGravity(Gravity.LEFT);
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Sends the deletion request with the current token and type "2",
                                // then closes the dialog without waiting for the reply.
                                presenter.delMember(token,"2");
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                };
            }
        });
        // ACTION_DIAL only fills the dialer with the number and does not place the call. The
        // number comes from the config loaded in initView.
        getActivity().findViewById(R.id.user_menu_service_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The tel: URI is built from the configured number. For example, "4001234567"
                // becomes "tel:4001234567".
                Uri data = Uri.parse("tel:" + configData.getTel_num());
                intent.setData(data);
                startActivity(intent);
            }
        });
        // Opens the about-us link from a freshly loaded config.
        getActivity().findViewById(R.id.user_menu_about_us_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AllWebViewActivity.class);
                ConfigData app = (ConfigData) AppUtils.load(AppUtils.configPath(activity));
                intent.putExtra("title",getString(R.string.text_about_us));
                intent.putExtra("link",app.getAbout_link());
                startActivity(intent);
            }
        });
        getActivity().findViewById(R.id.user_menu_logout_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickUserMenuLogoutLl();
            }
        });
        // Builds a signed share link for the web view. It needs user info, because the share URL
        // comes from the user info object and not from the map.
        getActivity().findViewById(R.id.user_menu_share_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasUserInfo()) {
                    return;
                }
                String shareLink = userInfo.getShare_url();
                // A null or empty share URL shows a toast instead of opening the page.
                if (TextUtils.isEmpty(shareLink)) {
                    toast("后台未配置分享页面");
                } else {
                    // The signature input joins the key, token and typeid parameters in this exact
                    // order. Reordering it changes the digest.
                    String mSign = "key=YOUR_SIGN_KEY&token="+token+"&typeid=2";
                    Intent intent = new Intent(activity, AllWebViewActivity.class);
                    intent.putExtra("isHintTitle", true);
                    // The final link appends the token, typeid 2 and the digest. For share URL S,
                    // token T and digest D, it is S?token=T&typeid=2&sign=D. The page title is
                    // hidden through isHintTitle.
                    intent.putExtra("link",shareLink+"?token="+token+"&typeid=2&sign="+EncryptUtils.MD5(mSign));
                    startActivity(intent);
                }
            }
        });
        // The chat entry uses the field found in initView rather than an activity lookup, so
        // initView must have run before this line.
        baseChatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ChatActivity.class);
                startActivity(intent);
            }
        });
        // Opens the cart page.
        getActivity().findViewById(R.id.user_menu_cart_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CartActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Refreshes user info and the unread chat count on every lazy resume. This is how balance,
     * points, approval and VIP state stay current after returning from other pages. Nothing is
     * sent without a token.
     */
    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        if (!TextUtils.isEmpty(token)) {
            // The user-info reply feeds callBack, which also decides whether to log out when the
            // user data is missing.
            presenter.getUserInfo(token);
            presenter.getChatListNum(token,"0");
        }
    }

    /**
     * Guard for any handler that reads userInfo or userArr. It returns false and shows a toast
     * until callBack has accepted user data, which means before the first successful refresh.
     */
    private boolean hasUserInfo() {
        if (userInfo == null || userArr == null) {
            toast("未获取到用户数据，不可操作");
            return false;
        }
        return true;
    }

    /**
     * Prompts a non-VIP user to upgrade. Constructing the BaseDialog subclass is the only step,
     * and its bindView wires the two buttons.
     */
    public void toVip() {
        new BaseDialog(activity, R.layout.base_dialog_is_vip_my_layout) {
            @Override
            protected void bindView(View view, Dialog dialog) {
                // Cancel only closes the dialog.
                view.findViewById(R.id.tv_main_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Opens the VIP upgrade page, then closes the dialog.
                view.findViewById(R.id.tv_main_to_vip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, ToVipActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
            }
        };
    }

    /**
     * Supplies this fragment's presenter, built with this fragment as its MyView, so its responses
     * come back to the call… methods above.
     */
    @Override
    public PersonalPresenter initPresenter() {
        return new PersonalPresenter(this);
    }

}
