/*
 * Collects a withdrawal amount and submits it either to a bank card or, in non-bank mode, to a
 * WeChat or Alipay account that is authorized first. onCreateActivity reads the mode, balance,
 * minimum and any known account ids from the Intent, and initDataSync picks the submit button's
 * label. That label then steers onViewClicked: an authorize label starts the WeChat or Alipay
 * flow, any other label validates the amount and calls cashWithdrawal. The authorization callbacks
 * store the returned id and switch the label to confirm, so the next tap submits. A withdrawal
 * response returns result code 555 to the caller and closes.
 */
package com.lanritec.recycler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.OpenAuthTask;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.CashPresenter;
import com.lanritec.recycler.activity.view.CashView;
import com.lanritec.recycler.entitys.BankCardData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.LogUtils;
import com.lanritec.recycler.utils.SpUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WithdrawalActivity extends BaseActivity<CashPresenter> implements CashView {


    @BindView(R.id.with_money_tv)
    TextView withMoneyTv;


    @BindView(R.id.with_decs)
    TextView withDecs;

    @BindView(R.id.with_bank_rl)
    RelativeLayout withBankRl;

    @BindView(R.id.with_input_et)
    EditText withInputEt;
    @BindView(R.id.with_bank_tv)
    TextView withBankTv;

    @BindView(R.id.submit_btn)
    TextView submitBtn;
    /**
     * True for the bank-card path; read from the isBank extra, false when absent.
     */
    boolean isBank;
    private String money;
    /**
     * WeChat open id and Alipay id; onCreateActivity turns missing extras into empty strings so
     * the later equals checks start from non-null values.
     */
    private String openId;
    private String alipayOpenId;
    /**
     * Compared with "2" and "3" in initDataSync to pick the WeChat or Alipay authorization label,
     * the same codes onViewClicked sends with each account.
     */
    private String cashType;
    private String alipayAppId;
    @Override
    public void callcashWithdrawal(ResponseBean responseBean) {
        // Result code 555 tells the caller a withdrawal response arrived before this screen
        // closes.
        if (presenter != null) {
            setResult(555);
            finish();
        }
    }

    @OnClick(R.id.with_bank_rl)
    public void clickBank() {
        // Request code 101 is matched in onActivityResult to take the chosen card.
        startActivityForResult(BankCardActivity.class, 101);
    }


    @Override
    public void netWorkConnected() {

    }

    @Override
    public void initDataSync() {
        super.initDataSync();
        setTitle(this, "提现");

        // Non-bank mode hides the card row; the button gets an authorize label only when the
        // matching id is empty, otherwise its label stays and a tap goes to validation.
        if (!isBank) {
            if (cashType.equals("2")) {
                if (TextUtils.isEmpty(openId)) {
                    submitBtn.setText("微信授权");
                }
            }
            if (cashType.equals("3")) {
                if (TextUtils.isEmpty(alipayOpenId)) {
                    submitBtn.setText("支付宝授权");
                }
            }

            withBankRl.setVisibility(View.GONE);
            View WeChat_money = findViewById(R.id.WeChat_money);
            WeChat_money.setVisibility(View.GONE);

            WeChat_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareApi = UMShareAPI.get(mActivity);
                    shareApi.doOauthVerify(mActivity, SHARE_MEDIA.WEIXIN, wechatAuthListener);
                }
            });

        }
        withMoneyTv.setText(money);
        // The card list is fetched in both modes; callGetBankList preselects its first card.
        presenter.getBankList();

    }

    UMShareAPI shareApi;
    /**
     * First step of WeChat authorization: on success it requests the platform info, from which
     * platformInfoListener reads the open id.
     */
    UMAuthListener wechatAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            toast("正在调起授权....");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            LogUtils.e("Tag", "----------dddd------->" + (map == null ? "null" : map.keySet()));
            if (map != null) {
                shareApi.getPlatformInfo(mActivity, share_media, platformInfoListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            toast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            toast("已取消授权");
        }
    };

    /**
     * Stores the returned openid; only a non-empty one switches the button to the confirm label,
     * so a failed lookup leaves the authorize label in place.
     */
    private UMAuthListener platformInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                openId = data.get("openid");
                if(!TextUtils.isEmpty(openId)){
                    submitBtn.setText("确 认");
                    toast("授权成功");
                }

                LogUtils.e("tag", data.keySet() + "-------->" + data.get("openid"));
            }
        }

        /**
         * @param platform
         * 平台名称
         * @param action
         * 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "操作失败1", Toast.LENGTH_SHORT).show();
        }

        /**
         * @param platform
         * 平台名称
         * @param action
         * 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "操作取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void callGetBankList(ResponseBean<List<BankCardData>> response) {
        if (response != null) {
            List<BankCardData> dataList = response.getData();
            // A null or empty list leaves bankCard and the account text unchanged.
            if (dataList != null && dataList.size() > 0) {
                bankCard = dataList.get(0);
                withBankTv.setText(bankCard.getBank_numberText());
            }
        }
    }

    BankCardData bankCard;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In non-bank mode each result is passed on to the share API so a pending WeChat
        // authorization can complete.
        if (isBank == false) {
            shareApi.onActivityResult(requestCode, resultCode, data);
        }
        // A card picked in BankCardActivity (request 101) replaces the preselected one.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                bankCard = (BankCardData) data.getSerializableExtra("data");
                withBankTv.setText(bankCard.getBank_numberText());
            }
        }
    }

    private int startPrice;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdrawal);
        isBank = getIntent().getBooleanExtra("isBank", false);
        money = getIntent().getStringExtra("money");
        // Minimum withdrawal amount, 0 when the extra is absent.
        startPrice = getIntent().getIntExtra("start_price", 0);
        openId = getIntent().getStringExtra("open_id");
        alipayOpenId = getIntent().getStringExtra("alipay_open_id");
        cashType = getIntent().getStringExtra("cash_type");
        if (openId == null) {
            openId = "";
        }
        if (alipayOpenId == null) {
            alipayOpenId = "";
        }

    }

    @Override
    public CashPresenter initPresenter() {

        return new CashPresenter(this);
    }


    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        // The visible label is the state switch: the two authorize labels start a flow and return,
        // any other label goes on to submit.
        String text = submitBtn.getText().toString();


        if (text.equals("微信授权")) {
            if (AppUtils.isInstallWx(mActivity)) {
                shareApi = UMShareAPI.get(mActivity);
                shareApi.doOauthVerify(mActivity, SHARE_MEDIA.WEIXIN, wechatAuthListener);
                return;
            } else {
                toast("未安装微信，请先安装");
                return;
            }
        }

        if (text.equals("支付宝授权")) {

            if (AppUtils.isInstallAlipay(mActivity)) {
                openAuthScheme();
                return;
            } else {
                toast("未安装支付宝，请先安装");
                return;
            }
        }

        if(isBank){
            if (TextUtils.isEmpty(withBankTv.getText().toString())){
                makeText("请选择提现帐号");
                return;
            }
        }

        // Integer.valueOf accepts whole amounts only, so input like 12.5 throws and reaches the
        // catch below with the invalid-amount message.
        String inputMoney = withInputEt.getText().toString();
        if (TextUtils.isEmpty(inputMoney)) {
            makeText("请输入提现金额");
            return;
        }
        try {
            int inputInt = Integer.valueOf(inputMoney);
            if (isBank) {
                if (inputInt <= 0) {
                    makeText("输入金额异常");
                    return;
                }
                // If the balance string does not parse, moneyFloat stays 0 and any positive amount
                // is rejected as above the balance.
                float moneyFloat = 0.0F;
                try {
                    moneyFloat = Float.valueOf(money);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Example with balance 100.5 and minimum 10: 50 passes, 101 exceeds the balance, 5
                // is under the minimum.
                if (inputInt > moneyFloat) {
                    makeText("提现金额大于总金额");
                    return;
                }
                if (inputInt < startPrice) {
                    toast("提现金额不能小于" + startPrice);
                    return;
                }
                presenter.cashWithdrawal(inputMoney, "1", bankCard.getBank_id(), "");
            } else {
                // Wallet withdrawals must lie between startPrice and 5000 inclusive and not exceed
                // the balance; e.g. with minimum 10 and balance 30, 20 passes and 40 fails the
                // balance check.
                if (inputInt < startPrice || inputInt > 5000) {
                    makeText("提现金额不能小于" + startPrice + "并且不能大于5000");
                    return;
                }
                if (inputInt > Double.parseDouble(money)) {
                    makeText("提现金额大于总金额");
                    return;
                }

                // Each non-empty id sends a request with its own type code, 2 for WeChat and 3 for
                // Alipay.
                if (!openId.equals("")) {
                    presenter.cashWithdrawal(inputMoney, "2", "", openId);
                }
                if (!alipayOpenId.equals("")) {
                    presenter.cashWithdrawal(inputMoney, "3", "", alipayOpenId);
                }

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            makeText("输入金额异常");
        }

    }


    //点击调用的方法
    public void openAuthScheme() {
        // Builds the account-auth URL from the stored Alipay app id and runs OpenAuthTask; the
        // callback stores the returned auth_code for the next submit.
        Map<String, String> bizParams = new HashMap<String, String>();
        alipayAppId = (String) SpUtils.get(this, "alipay_appid_certificate", "");
        String url = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id="
                + alipayAppId + "&scope=auth_user&state=init";
        bizParams.put("url", url);

        // The callback holds the Activity only weakly, so a pending authorization does not keep a
        // closed screen alive.
        final WeakReference<WithdrawalActivity> activityRef = new WeakReference<>(this);
        OpenAuthTask.Callback callback = new OpenAuthTask.Callback() {
            @Override
            public void onResult(int resultCode, String resultMsg, Bundle bundle) {
                WithdrawalActivity activity = activityRef.get();
                if (activity == null) {
                    // Activity 已经被回收，无需再处理UI了
                    return;
                }
                // 解析 bundle 中的字段
                String authcode = (String) bundle.get("auth_code");
                // The auth code becomes alipayOpenId, which the next submit sends as the account
                // with type 3.
                alipayOpenId = authcode;
                submitBtn.setText("确 认");
                toast("授权成功");

                System.out.println(String.format("结果码: %s\n" +
                                "结果信息: %s\n" +
                                "结果数据: %s",
                        resultCode, resultMsg, bundleToString(bundle)));
            }
        };
        new OpenAuthTask(this).execute(
                "__alipaysdk__", OpenAuthTask.BizType.AccountAuth,
                bizParams, callback, true);
    }

    /**
     * Lists only the bundle's keys, one per line, for the log output; values are left out.
     */
    private static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            sb.append(key).append("\n");
        }
        return sb.toString();
    }
}
