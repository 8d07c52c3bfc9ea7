/*
 * Payment screen that reads the amount and payment context from the launching intent and lets the
 * user pay by WeChat, Alipay or account balance. onCreateActivity reads the extras and asks the
 * presenter for user info, and callBack stores the balance that clickAccount checks against
 * payAmount. Each click handler sends one of three presenter requests: deposit, action-based or
 * order payment. The presenter answers through callSuccess with the parameters for the chosen SDK.
 * WeChat results return by broadcast to payResultReceiver, which initDataAsync registers and
 * onDestroy unregisters, and Alipay results return through payHandler.
 */
package com.lanritec.recycler.activity.recovery;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.UserPayPresenter;
import com.lanritec.recycler.activity.view.PayView;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;
import com.lanritec.recycler.wxapi.WXPayEntryActivity;

import java.util.Map;

/**
 * 支付台
 */
public class PayActivity extends BaseActivity<UserPayPresenter> implements PayView {


    /**
     * These view fields are filled by PayActivity_ViewBinding and set back to null by its unbind,
     * so they are only usable between those two points.
     */
    @BindView(R.id.pay_iv)
    ImageView payIv;
    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;
    @BindView(R.id.pay_wx_rl)
    RelativeLayout payWxRl;
    @BindView(R.id.pay_alipay_rl)
    RelativeLayout payAlipayRl;
    @BindView(R.id.pay_account_rl)
    RelativeLayout payAccountRl;
    @BindView(R.id.pay_balance_tv)
    TextView payBalanceTv;
    @BindView(R.id.login_btn)
    TextView loginBtn;


    /**
     * Session token sent with every presenter call; onCreateActivity ends up setting it to the
     * stored rc_token value.
     */
    private String token;
    private String rcToken;
    private String money;
    private IWXAPI wxApi;
    private String orderId;
    /**
     * True for a membership-fee payment. It takes precedence over actionName in every click
     * handler, and after a WeChat or Alipay success it opens MemberExamine2Activity instead of
     * finishing.
     */
    private boolean isDeposit;
    /**
     * Balance from callBack. It stays 0.0 until the user-info response arrives, so before then
     * clickAccount refuses any positive amount.
     */
    private double collectorBalance;
    /**
     * "1" or "0" from isOpen, set only for truck or plain order payments and passed to submitPay;
     * in other cases it stays null.
     */
    private String openState;
    private double payAmount;
    private String orderRcName;
    private String inputMoney;
    /**
     * "YES" shows loginBtn; an absent extra is turned into an empty string so the check in
     * initDataAsync works.
     */
    private String isNotPass;
    boolean isTruck;
    boolean isOpen;
    String rcId;
    private String actionName;
    private String extensionId;
    private String vipId;
    private String infoId;

    /**
     * 监听支付成功失败通知广播
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WXPayEntryActivity.PAY_RESULT_ACTION.equals(action)) {
                // err_code defaults to -1 when missing, so a broadcast without it is reported as a
                // failure.
                int errorCode = intent.getIntExtra("err_code", -1);
                String message = "";
                if (errorCode == -1) {
                    message = "支付失败,错误码是" + errorCode;

                } else if (errorCode == -2) {
                    message = "取消支付";

                } else if (errorCode == 0) {
                    // Success returns early so the shared toast below is skipped. The one-second
                    // delay lets the success toast show before leaving the screen.
                    PayActivity.this.setResult(555);
                    toast("支付成功");
                    payTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isDeposit) {
                                Intent intent = new Intent(mActivity, MemberExamine2Activity.class);
                                startActivity(intent);
                            } else {
                                finish();
                            }
                        }
                    }, 1000);
                    return;
                } else {
                    message = "支付失败,错误码是" + errorCode;
                }
                toast(message);
            }
        }
    };


    /**
     * Dispatch order is deposit, then a non-empty action_name, then order payment. "toVip" sends
     * vipId, "communityExtension" and "storeInfoExtension" send extensionId, and the other three
     * actions send "0". An action name not listed here sends no request. The Alipay and balance
     * handlers repeat this table, so any change must be made in all three.
     */
    @OnClick(R.id.pay_wx_rl)
    public void clickWxPay() {
        if (isDeposit) { //选择会员收费微信支付
            presenter.submitDepositPay(token, "wxpay");

        }else if (!actionName.equals("")){
            if (actionName.equals("toVip")){
                presenter.submitOtherPay(token,vipId,infoId,money,"wxpay",actionName);
            }
            if (actionName.equals("communityExtension") || actionName.equals("storeInfoExtension")){
                presenter.submitOtherPay(token,extensionId,infoId,money,"wxpay",actionName);

            }
            if (actionName.equals("goodsOrder")){
                presenter.submitOtherPay(token,"0",infoId,money,"wxpay",actionName);

            }
            if (actionName.equals("toExtensionStore")){
                presenter.submitOtherPay(token,"0",infoId,money,"wxpay",actionName);
            }
            if (actionName.equals("toMemberExamine")){
                presenter.submitOtherPay(token,"0",infoId,money,"wxpay",actionName);
            }
        } else { //选择订单支付
            presenter.submitPay(token, orderId, "wxpay", openState, orderRcName, rcId, inputMoney);
        }
    }

    @OnClick(R.id.pay_alipay_rl)
    public void clickAliPay() {
        if (isDeposit) { //选择会员收费支付宝支付
            presenter.submitDepositPay(token, "alipay");
        }else if (!actionName.equals("")){
            if (actionName.equals("toVip")){
                presenter.submitOtherPay(token,vipId,infoId,money,"alipay",actionName);
            }
            if (actionName.equals("communityExtension") || actionName.equals("storeInfoExtension")){
                presenter.submitOtherPay(token,extensionId,infoId,money,"alipay",actionName);

            }
            if (actionName.equals("goodsOrder")){
                presenter.submitOtherPay(token,"0",infoId,money,"alipay",actionName);

            }
            if (actionName.equals("toExtensionStore")){
                presenter.submitOtherPay(token,"0",infoId,money,"alipay",actionName);
            }
            if (actionName.equals("toMemberExamine")){
                presenter.submitOtherPay(token,"0",infoId,money,"alipay",actionName);
            }
        } else { //选择订单支付
            presenter.submitPay(token, orderId, "alipay", openState, orderRcName, rcId, inputMoney);
        }
    }

    @OnClick(R.id.pay_account_rl)
    public void clickAccount() {
        // Checked locally before any request. Example: with payAmount 20.0 and collectorBalance
        // 15.0 only the toast appears, and nothing is sent.
        if (payAmount > collectorBalance) { //余额不足
            toast("您的余额不足以支付本次订单");
        } else {
            //余额支付
            if (isDeposit) {//选择会员收费余额支付
                // Same dispatch order and action table as clickWxPay, with "balance" as the
                // payment type.
                presenter.submitDepositPay(token, "balance");
            }else if (!actionName.equals("")){
                if (actionName.equals("toVip")){
                    presenter.submitOtherPay(token,vipId,infoId,money,"balance",actionName);
                }
                if (actionName.equals("communityExtension") || actionName.equals("storeInfoExtension")){
                    presenter.submitOtherPay(token,extensionId,infoId,money,"balance",actionName);
                }
                if (actionName.equals("goodsOrder")){
                    presenter.submitOtherPay(token,"0",infoId,money,"balance",actionName);
                }
                if (actionName.equals("toExtensionStore")){
                    presenter.submitOtherPay(token,"0",infoId,money,"balance",actionName);
                }
                if (actionName.equals("toMemberExamine")){
                    presenter.submitOtherPay(token,"0",infoId,money,"balance",actionName);
                }
            } else { //选择订单支付
                presenter.submitPay(token, orderId, "balance", openState, orderRcName, rcId, inputMoney);
            }

        }
    }

    @OnClick(R.id.login_btn)
    public void clickLoginBtn() {
        clickUserMenuLogoutLl();
    }

    /**
     * Removes the push alias, sets the login type to second, and clears the stored rc_token and
     * c_mobile before opening LoginActivity. This activity is not finished here.
     */
    public void clickUserMenuLogoutLl() {
        JPushInterface.deleteAlias(getApplicationContext(), 0);
        SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_SECOND);
        SpUtils.remove(mActivity, "rc_token");
        SpUtils.remove(mActivity, "c_mobile");
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
        startActivity(intent);

    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                Log.e("tag","----支付回调=>"+msg.obj);
                @SuppressWarnings("unchecked")
                Map<String, String> map = (Map<String, String>) msg.obj;
                String resultStatus = map.get("resultStatus");
                if (TextUtils.isEmpty(resultStatus)) {
                    Toast.makeText(mActivity,"未知错误",Toast.LENGTH_SHORT).show();
                } else {
                    // 9000 takes the same success path as the WeChat receiver. 4000, 6001 and 8000
                    // map to failure, cancel and pending toasts, and any other value gives a
                    // generic error.
                    if (resultStatus.equals("9000")) {
                        setResult(555);
                        Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                        payTv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isDeposit) {
                                    Intent intent = new Intent(mActivity, MemberExamine2Activity.class);
                                    startActivity(intent);
                                } else {
                                    finish();
                                }
                            }
                        }, 1000);
                    }else if (resultStatus.equals("4000")) {
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();

                    }else if (resultStatus.equals("6001")) {
                        Toast.makeText(mActivity, "取消支付", Toast.LENGTH_SHORT).show();

                    }else if (resultStatus.equals("8000")) {
                        Toast.makeText(mActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    }else {
                        Toast.makeText(mActivity, "支付错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    @Override
    public void callBack(UserInfoData msg, int type) {
        // Missing user data is treated as an invalid session and logs the user out. The type
        // argument is not used.
        if (msg == null || msg.getUser_arr() == null) {
            clickUserMenuLogoutLl();
            return;
        }
        Map<?, ?> user_arr = msg.getUser_arr();
        // collector_balance must be a numeric string, because parseDouble throws on null or
        // malformed text. Example: payAmount 50.0 and "30.5" show the insufficient-balance label.
        collectorBalance = Double.parseDouble((String) user_arr.get("collector_balance"));
        if (payAmount > collectorBalance) {
            payBalanceTv.setText("您的余额不足");
        } else {
            payBalanceTv.setText("可用余额支付");
        }

    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        //注册微信支付回调
        IntentFilter filter = new IntentFilter();
        filter.addAction(WXPayEntryActivity.PAY_RESULT_ACTION);
        // On API 33 and later the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, filter);
        }

        // isTruck overrides the deposit and action branches for labels. openState is computed only
        // in the truck branch and the plain order branch.
        if (isTruck) {
            setTitle(this, "支付台");
            payIv.setImageResource(R.mipmap.ic_yajin_03);
            payTv.setText("费用");
            openState = isOpen ? "1" : "0";
        } else {
            if (isDeposit) {
                setTitle(this, "支付台");
                payIv.setImageResource(R.mipmap.ic_yajin_03);
                payTv.setText("会员费");
            }else if (!actionName.equals("")){
                setTitle(this, "支付台");
                payIv.setImageResource(R.mipmap.ic_yajin_03);
                payTv.setText("支付台");
            } else {
                setTitle(this, "支付台");
                payIv.setImageResource(R.mipmap.ic_yajin_03);
                payTv.setText("费用");
                openState = isOpen ? "1" : "0";
            }
        }

        // The raw money extra is shown unformatted.
        payMoneyTv.setText(money);

        if (isNotPass.equals("YES")){
            loginBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);
        token = (String) SpUtils.get(mActivity, "token", "");
        // The token read on the previous line is overwritten here, so token and rcToken both hold
        // rc_token, or an empty string when it is not stored.
        token = rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        money = getIntent().getStringExtra("money");
        isNotPass= getIntent().getStringExtra("is_not_pass");
        if (isNotPass==null){
            isNotPass="";
        }
        inputMoney = getIntent().getStringExtra("inputMoney");
        orderId = getIntent().getStringExtra("order_id");
        rcId = getIntent().getStringExtra("rc_id");
        isDeposit = getIntent().getBooleanExtra("isDeposit", false);
        isTruck = getIntent().getBooleanExtra("isTruck", false);
        isOpen = getIntent().getBooleanExtra("isOpen", false);
        orderRcName = getIntent().getStringExtra("order_rc_name");
        // money must be present and numeric. parseDouble throws on null or malformed text before
        // any request is made.
        payAmount = Double.parseDouble(money);

        // actionName is dereferenced directly in the click handlers and initDataAsync, so the
        // intent must carry action_name, as an empty string when no action applies.
        actionName=getIntent().getStringExtra("action_name");
        extensionId=getIntent().getStringExtra("extension_id");
        vipId=getIntent().getStringExtra("vip_id");
        infoId=getIntent().getStringExtra("info_id");


        // Fetches the balance asynchronously; it is applied in callBack.
        presenter.getUserInfo(token);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initDataAsync; the field is assigned at construction.
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
    }

    /**
     * 支付回调
     *
     * @param params 支付参数
     */
    @Override
    public void callSuccess(Map<String, String> params) {
        // paytype from the server response selects the SDK. A null map is ignored, and an empty
        // paytype is reported as a server error.
        if (params == null) return;
        String payType = params.get("paytype");
        if (TextUtils.isEmpty(payType)) {
            toast("服务器异常");
            return;
        }
        if ("wxpay".equals(payType)) {
            //微信支付
            wxApi = WXAPIFactory.createWXAPI(mActivity, params.get("appid"));
            wxApi.registerApp(params.get("appid"));
            try {
                PayReq req = new PayReq();
                req.appId = params.get("appid");
                req.partnerId = params.get("partnerid");
                req.prepayId = params.get("prepayid");
                req.nonceStr = params.get("noncestr");
                req.timeStamp = params.get("timestamp");
                // Fixed package value that WeChat app payments require alongside the server
                // signature.
                req.packageValue = "Sign=WXPay";
                req.sign = params.get("sign");
                toast("正在调起微信支付，请稍后...");
                wxApi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("alipay".equals(payType)) {
            //支付宝支付
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    // payV2 blocks until the Alipay flow ends, which is why it runs on a new
                    // thread. The true argument asks the SDK to show its loading indicator.
                    Map<String, String> result = alipay.payV2(params.get("orderInfo"), true);
                    Message msg = new Message();
                    msg.what = 10000;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } else if ("balance".equals(payType)) {
            //余额支付
            setResult(555);
            toast("支付成功");
            payTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        } else {
           toast("暂时只支持微信支付宝支付");
        }
    }

    @Override
    public void netWorkConnected() {

    }


    @Override
    public UserPayPresenter initPresenter() {
        return new UserPayPresenter(this);
    }
}
