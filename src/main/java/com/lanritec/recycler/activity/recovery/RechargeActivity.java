/*
 * Lets a recycling merchant top up an account by WeChat Pay or Alipay. While the amount is typed
 * it is kept to at most two decimals. A click on either payment row sends the token, the amount
 * and the pay type to RechargePresenter. callSuccess then takes the reply map and starts the
 * matching payment. WeChat results arrive as a broadcast to payResultReceiver, which initDataSync
 * registers and onDestroy unregisters; Alipay runs on a worker thread and reports through
 * payHandler. Either success sets result code 555 and closes the screen.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.RechargePresenter;
import com.lanritec.recycler.activity.view.RechargeView;
import com.lanritec.recycler.utils.SpUtils;
import com.lanritec.recycler.wxapi.WXPayEntryActivity;

import java.util.Map;

/**
 * 回收商户充值界面
 */
public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeView{
    /**
     * Read once in onCreateActivity from SpUtils key "rc_token", defaulting to an empty string,
     * and passed unchanged with every submitPay call.
     */
    private String token;
    @BindView(R.id.base_title_right_iv)
    ImageView baseTitleRightIv;
    @BindView(R.id.recharge_input_et)
    EditText rechargeInputEt;
    @BindView(R.id.pay_wx_rl)
    RelativeLayout payWxRl;
    @BindView(R.id.pay_alipay_rl)
    RelativeLayout payAlipayRl;
    @BindView(R.id.submit_btn)
    TextView submitBtn;

    /**
     * Built anew in callSuccess for each WeChat order, using the appid from the server reply.
     */
    private IWXAPI wxApi;

    @Override
    public RechargePresenter initPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);
        token = (String) SpUtils.get(mActivity,"rc_token","");
    }

    @Override
    public void initDataSync() {
        super.initDataSync();
        setTitle(this, "充值");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WXPayEntryActivity.PAY_RESULT_ACTION);
        // From Android 13 (TIRAMISU) a receiver must be registered with an export flag;
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out. Older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(payResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(payResultReceiver, intentFilter);
        }
        addAmountWatcher();
    }
    /**
     * 对EditText做监听
     */
    private void addAmountWatcher() {
        rechargeInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the fraction at two digits by cutting after the dot plus two characters.
                // For "1.234", indexOf(".") is 1 and 5 - 1 - 1 = 3 digits follow, so it becomes
                // subSequence(0, 4) = "1.23" with the cursor at the end. setText calls this
                // watcher again, but the shortened text passes every check, so it does not loop.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        rechargeInputEt.setText(s);
                        rechargeInputEt.setSelection(s.length());
                    }
                }
                // Works on the possibly shortened s from above. A lone "." becomes "0.", with the
                // cursor placed after the dot at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    rechargeInputEt.setText(s);
                    rechargeInputEt.setSelection(2);
                }

                // Stops a zero from leading an integer digit: in "05" the character at index 1 is
                // "5", so the field is reset to "0". "0.5" is left alone because its second
                // character is the dot.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        rechargeInputEt.setText(s.subSequence(0, 1));
                        rechargeInputEt.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.pay_wx_rl)
    public void clickWxPay(){
        // Only empty input is rejected. Zero passes because the check is money < 0, and the
        // trimmed text, not the parsed double, is what gets sent.
        String account = rechargeInputEt.getText().toString().trim();
        if (TextUtils.isEmpty(account)){
            toast("请输入要充值的金额");
            return;
        }

        double money = Double.parseDouble(account);

        if (money < 0) {
            toast("重置金额不能小于0");
            return;
        }

        // "wxpay" is the same string that callSuccess checks for its WeChat branch.
        presenter.submitPay(token,account,"wxpay");
    }

    @OnClick(R.id.pay_alipay_rl)
    public void clickAliPay(){
        // Same checks as clickWxPay; only the pay type "alipay" differs.
        String account = rechargeInputEt.getText().toString().trim();
        if (TextUtils.isEmpty(account)){
            toast("请输入要充值的金额");
            return;
        }

        double money = Double.parseDouble(account);

        if (money < 0) {
            toast("重置金额不能小于0");
            return;
        }

        presenter.submitPay(token,account,"alipay");
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initDataSync.
        unregisterReceiver(payResultReceiver);
    }

    /**
     * 接收支付结果
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver (){
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing err_code defaults to -1 and so shows the same failure message as an
            // explicit -1.
            String action = intent.getAction();
            if (WXPayEntryActivity.PAY_RESULT_ACTION.equals(action)) {
                int errorCode = intent.getIntExtra("err_code", -1);
                String msg = "";
                if (errorCode == -1) {
                    msg = "支付失败,错误码是" + errorCode;
                } else if (errorCode == -2) {
                    msg = "取消支付";
                } else if (errorCode == 0) {
                    // Success sets result 555 for the caller, shows its own toast and finishes.
                    // The early return skips the shared toast at the end, so the message appears
                    // only once.
                    RechargeActivity.this.setResult(555);
                    msg = "支付成功";
                    toast(msg);
                    finish();
                    return;
                } else {
                    msg = "支付失败,错误码是" + errorCode;
                }
                toast(msg);
            }
        }
    };

    @Override
    public void callSuccess(Map<String, String> map) {
        // A null map is ignored. A missing or empty paytype shows a server error and starts no
        // payment.
        if (map != null) {
            String payType = map.get("paytype");

            if (TextUtils.isEmpty(payType)) {
                toast("服务器异常");
                return;
            }

            if ("wxpay".equals(payType)) {
                // The SDK client is created and registered with the reply's appid before any
                // request is sent. Every PayReq field is copied from the map except packageValue,
                // which is fixed to "Sign=WXPay".
                wxApi = WXAPIFactory.createWXAPI(mActivity, map.get("appid"));
                wxApi.registerApp(map.get("appid"));
                try {
                    PayReq request = new PayReq();
                    request.appId = map.get("appid");
                    request.partnerId = map.get("partnerid");
                    request.prepayId = map.get("prepayid");
                    request.nonceStr = map.get("noncestr");
                    request.timeStamp = map.get("timestamp");
                    request.packageValue = "Sign=WXPay";
                    request.sign = map.get("sign");
                    toast("正在调起微信支付，请稍后...");
                    // sendReq only hands the order to WeChat. This screen reacts to the outcome
                    // solely through payResultReceiver.
                    wxApi.sendReq(request);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("alipay".equals(payType)) {

                // The order string from the reply is passed to payV2 untouched.
                final String orderInfo = map.get("orderInfo");
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the Alipay flow ends, which is why this runs on its
                        // own thread rather than the UI thread.
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> result = alipay.payV2(orderInfo, true);

                        // The result map is wrapped in a Message tagged SDK_PAY_FLAG so that
                        // payHandler can pick it out and handle it on its own thread.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                };
                // 启动线程
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                toast("暂时只支持微信支付宝支付");
            }
        }
    }

    /**
     * 支付宝支付回调
     */

    private static final int SDK_PAY_FLAG = 10000;

    /**
     * Created without a Looper argument, so it uses the Looper of the thread that constructs the
     * activity, the main thread. That lets handleMessage show toasts and call finish.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.e("tag", "----支付回调=>"+msg.obj);
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    // Only "9000" counts as success: it sets result 555, shows a toast and
                    // finishes. Every other status only shows a toast and leaves the screen open.
                    String resultStatus = map.get("resultStatus");
                    //以下返回时根据返回状态码resultStatus自定义处理返回结果
                    if (TextUtils.isEmpty(resultStatus)) {//当返回状态为空时
                        Toast.makeText(mActivity, "未知错误", Toast.LENGTH_SHORT).show();
                    } else if (resultStatus.equals("9000")) {//支付成功
                        setResult(555);
                        Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (resultStatus.equals("4000")) {//支付失败
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                    } else if (resultStatus.equals("6001")) {//取消支付
                        Toast.makeText(mActivity, "取消支付", Toast.LENGTH_SHORT).show();
                    } else if (resultStatus.equals("8000")) {//支付结果确认中
                        Toast.makeText(mActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mActivity, "支付错误", Toast.LENGTH_SHORT).show();
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };
}
