/*
 * Shows a payment screen for a recycling order in one of two modes, picked by the isTruck intent
 * extra: in truck mode the user types an amount and a percentage commission is added, otherwise a
 * fixed commission from the server config is charged. The payment config is requested through
 * PayPresenter in initDataAsync and arrives in successData, which stores it, decides whether
 * points may be used and calls updateMoney. updateMoney fills the deduction and final amount views
 * and runs again when the amount text changes or the points switch is toggled. The pay button
 * reads the final amount back from its text view and hands it, with the other order data, to
 * PayActivity; a matching result closes this screen.
 */
package com.lanritec.recycler.activity.recovery;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.owner.GoodsTypeActivity;
import com.lanritec.recycler.activity.presenter.PayPresenter;
import com.lanritec.recycler.activity.view.OrderPayView;
import com.lanritec.recycler.entitys.PayConfigData;
import com.lanritec.recycler.utils.LogUtils;
import com.lanritec.recycler.utils.SpUtils;

public class OrderPayActivity extends BaseActivity<PayPresenter> implements OrderPayView {
    @BindView(R.id.order_pay_type)
    TextView orderPayType;
    @BindView(R.id.order_pay_type_rl)
    RelativeLayout orderPayTypeRl;
    @BindView(R.id.order_pay_money)
    EditText orderPayMoney;
    @BindView(R.id.dw)
    TextView dw;
    @BindView(R.id.order_pay_money_rl)
    RelativeLayout orderPayMoneyRl;
    @BindView(R.id.order_pay_price)
    TextView orderPayPrice;
    @BindView(R.id.dw2)
    TextView dw2;
    @BindView(R.id.order_pay_price_rl)
    RelativeLayout orderPayPriceRl;
    @BindView(R.id.order_pay_deposit)
    TextView orderPayDeposit;
    @BindView(R.id.dw3)
    TextView dw3;
    @BindView(R.id.order_pay_deposit_rl)
    RelativeLayout orderPayDepositRl;
    @BindView(R.id.jf_tv)
    TextView jfTv;
    @BindView(R.id.order_pay_integral_tv)
    TextView orderPayIntegralTv;
    @BindView(R.id.order_pay_dk_tv)
    TextView orderPayDkTv;
    @BindView(R.id.order_pay_switch)
    ImageView orderPaySwitch;
    @BindView(R.id.order_pay_dk_money_tv)
    TextView orderPayDkMoneyTv;
    @BindView(R.id.yf_tv)
    TextView yfTv;
    @BindView(R.id.order_pay_btn)
    TextView orderPayBtn;
    @BindView(R.id.order_pay_after_money_tv)
    TextView afterMoneyTv;
    @BindView(R.id.order_pay_integral_body)
    RelativeLayout orderPayIntegralBody;
    /**
     * Read once from the intent; selects the percentage-commission branch in updateMoney and
     * decides whether a typed amount is required and forwarded on pay.
     */
    private boolean isTruck;
    private String orderId;
    private String typeId;
    private String typeName;
    private String token;
    /**
     * Starts true, but is forced false outside truck mode and when successData finds too few
     * points; the switch click flips it.
     */
    private boolean isOpen = true;//积分是否抵扣
    /**
     * Stays null until successData runs; while null, updateMoney returns early and the pay button
     * refuses to go on.
     */
    PayConfigData payConfig = null;
    /**
     * Set only in successData; while false, the switch click shows a toast and leaves isOpen
     * unchanged.
     */
    boolean integralEnough;//积分是否足够

    /**
     * Only reads the intent extras and the saved token; view setup and the config request are in
     * initDataAsync.
     */
    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_pay);
        isTruck = getIntent().getBooleanExtra("isTruck", false);
        orderId = getIntent().getStringExtra("order_id");
        typeId = getIntent().getStringExtra("type_id");
        typeName = getIntent().getStringExtra("type_name");
        // Read from shared preferences with an empty-string default and passed to the config
        // request.
        token = (String) SpUtils.get(mActivity, "rc_token", "");
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, "支付台");
        // Truck mode shows the amount, price and points rows; the other mode hides the points row
        // and turns deduction off.
        if (isTruck) {
            orderPayMoneyRl.setVisibility(View.VISIBLE);
            orderPayPriceRl.setVisibility(View.VISIBLE);
            orderPayIntegralBody.setVisibility(View.VISIBLE);
        } else {
            orderPayIntegralBody.setVisibility(View.GONE);
            isOpen = false;
        }
        orderPayType.setText(typeName);
        orderPayType.setTag(typeId);

        // Tag 1 means the points switch is on and 2 means off; the click handler and successData
        // both rely on these two values.
        orderPaySwitch.setTag(1);

        // The answer comes back through successData, so the totals stay blank until then.
        presenter.getPayConfig(token);

        orderPaySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!integralEnough) {
                    toast("可用积分小于最低抵扣积分");
                    return;
                }
                // The tag holds an Integer, so the cast unboxes it; every toggle then recalculates
                // the totals.
                if ((int) orderPaySwitch.getTag() == 1) {
                    isOpen = false;
                    orderPaySwitch.setTag(2);
                    orderPaySwitch.setImageResource(R.mipmap.ic_close_w);
                } else {
                    isOpen = true;
                    orderPaySwitch.setTag(1);
                    orderPaySwitch.setImageResource(R.mipmap.ic_open);
                }
                updateMoney();
            }
        });
        orderPayMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Keeps at most two decimals: for "12.345" the dot is at index 2 and 6 - 1 - 2
                    // = 3 digits follow, so the text is cut to "12.34" with the cursor at the end;
                    // setText fires this watcher again with the shorter text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        orderPayMoney.setText(s);
                        orderPayMoney.setSelection(s.length());
                    }
                }
                //如果"."在起始位置，前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    // A lone "." becomes "0.", and the cursor is placed at index 2, after the dot.
                    s = "0" + s;
                    orderPayMoney.setText(s);
                    orderPayMoney.setSelection(2);
                }

                //以0开头且后面不是"."时，只保留0
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // Only a second character other than a dot triggers this, so "05" is cut to
                    // "0" while "0.5" is kept.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        orderPayMoney.setText(s.subSequence(0, 1));
                        orderPayMoney.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field resets the price, commission and deduction views directly instead
                // of calling updateMoney; afterMoneyTv keeps its last text.
                if (s.length() > 0) {
                    updateMoney();
                } else {
                    orderPayPrice.setText("0");
                    orderPayDeposit.setText("0");
                    orderPayDkMoneyTv.setText("-0元");
                }
            }
        });
    }

    @OnClick(R.id.order_pay_type)
    public void clickGoodsType() {
        Intent intent = new Intent(mActivity, GoodsTypeActivity.class);
        intent.putExtra("isRecovery", true);
        // Request code 200 is matched in onActivityResult, where the picked name and id replace
        // the shown type.
        startActivityForResult(intent, 200);
    }

    @OnClick(R.id.order_pay_btn)
    public void clickPayBtn() {
        if (payConfig == null) {
            toast("未获取到支付配置，请稍后...");
            return;
        }
        String earnMoney = orderPayMoney.getText().toString();
        if (isTruck) {
            // Only truck mode needs a typed amount; in the other mode the amount is blanked before
            // it is sent.
            if (TextUtils.isEmpty(earnMoney)) {
                toast("请输入总金额");
                return;
            }
        }
        String money = afterMoneyTv.getText().toString();
        // The type id comes from the view tag, so a type picked in GoodsTypeActivity replaces the
        // one from the intent.
        String typeId = orderPayType.getTag() + "";
        String typeName = orderPayType.getText().toString();
        // Drops the last character, the 元 suffix that updateMoney appends, so "205.00元" becomes
        // "205.00".
        money = money.substring(0, money.length() - 1);
        if (!isTruck) {
            earnMoney = "";
        }

        Intent intent = new Intent(mActivity, PayActivity.class);
        intent.putExtra("isTruck", isTruck);
        intent.putExtra("isOpen", isOpen);
        intent.putExtra("money", money);
        intent.putExtra("inputMoney", earnMoney);
        intent.putExtra("rc_id", typeId);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_rc_name", typeName);
        intent.putExtra("collector_balance", payConfig.getCollector_balance());
        intent.putExtra("action_name", "");
        // Request code 555 together with result code 555 closes this screen in onActivityResult.
        startActivityForResult(intent, 555);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match; any other result is ignored.
        if (requestCode == 200 && resultCode == 200) {
            if (data != null) {
                orderPayType.setText(data.getStringExtra("rc_name"));
                orderPayType.setTag(data.getStringExtra("rc_id"));
            }
        } else if (requestCode == 555 && resultCode == 555) {
            finish();
        }
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public PayPresenter initPresenter() {
        return new PayPresenter(this);
    }

    /**
     * Recomputes the commission, the points deduction and the final amount from payConfig and the
     * current input. Points apply only when isOpen is set and the user's points reach
     * integral_sum; integral_deduction is the number of points worth one yuan.
     */
    private void updateMoney() {
        if (payConfig == null) {
            return;
        }

        LogUtils.e("tag", isOpen + "-------------fff--->" + isTruck);

        if (isTruck) {
            String sMoney = orderPayMoney.getText().toString();
            if (TextUtils.isEmpty(sMoney)) {
                orderPayDkMoneyTv.setText("0元");
                afterMoneyTv.setText("0元");
                return;
            }
            orderPayPrice.setText(sMoney);
            double money = Double.parseDouble(sMoney);
            // Truck commission is a percentage of the input: with 200 entered and a commission of
            // 5, pt is 10.00 and hj, the total before points, is 210.00.
            double pt = payConfig.getTruck_commission() / 100.0 * money;
            double hj = money + pt;
            orderPayDeposit.setText(String.format("%.2f", pt));
            if (isOpen) {
                long jf = payConfig.getCollector_integral();//用户总积分

                // Below the minimum points no deduction is made and the full total is payable.
                if (payConfig.getIntegral_sum() > jf) {
                    orderPayDkMoneyTv.setText("0元");
                    afterMoneyTv.setText(String.format("%.2f元", hj));
                    return;
                }

                int dkJe = payConfig.getIntegral_deduction();
                // Points cover the whole commission when they exceed its cost in points: at 100
                // points per yuan, 10.00 costs 1000 points, so 1500 points clear it and 200.00 is
                // left to pay.
                if (jf > (int) (dkJe * pt)) {//积分足够
                    orderPayDkMoneyTv.setText("-" + String.format("%.2f元", pt));
                    afterMoneyTv.setText(String.format("%.2f元", money));
                } else {
                    // Otherwise only whole yuan are deducted, by integer division: 500 points at
                    // 100 per yuan gives 5, so 10.00 - 5 + 200 leaves 205.00.
                    long jfInt = jf / dkJe;
                    orderPayDkMoneyTv.setText("-" + jfInt + "元");
                    afterMoneyTv.setText(String.format("%.2f元", pt - jfInt + money));
                }
            } else {
                orderPayDkMoneyTv.setText("0元");
                afterMoneyTv.setText(String.format("%.2f元", hj));
            }
        } else {
            // Outside truck mode the fixed commission is the whole charge, so a full deduction
            // leaves 0.00 and a partial one leaves the commission minus the whole yuan covered by
            // points.
            orderPayDeposit.setText("" + payConfig.getCommission());
            if (isOpen) {
                long jf = payConfig.getCollector_integral();//用户总积分

                if (payConfig.getIntegral_sum() > jf) {
                    orderPayDkMoneyTv.setText("0元");
                    afterMoneyTv.setText(String.format("%.2f元", payConfig.getCommission()));
                    return;
                }

                int dkJe = payConfig.getIntegral_deduction();//多少积分抵扣1元
                if (jf > (int) (dkJe * payConfig.getCommission())) {//积分足够
                    orderPayDkMoneyTv.setText("-" + String.format("%.2f元", payConfig.getCommission()));
                    afterMoneyTv.setText(String.format("%.2f元", 0.0));
                } else {//积分不足时
                    long jfInt = jf / dkJe;
                    orderPayDkMoneyTv.setText("-" + jfInt + "元");
                    afterMoneyTv.setText(String.format("%.2f元", payConfig.getCommission() - jfInt));
                }

            } else {
                orderPayDkMoneyTv.setText("0元");
                afterMoneyTv.setText(payConfig.getCommission() + "元");
            }
        }
    }

    @Override
    public void successData(PayConfigData data) {
        // A null response is ignored, which leaves payConfig null and the pay button blocked.
        if (data != null) {
            payConfig = data;
            // Too few points turns the switch off and locks it through integralEnough; enough
            // points leave the switch as it was.
            if (data.getCollector_integral() < data.getIntegral_sum()) {
                isOpen = false;
                orderPaySwitch.setTag(2);
                orderPaySwitch.setImageResource(R.mipmap.ic_close_w);
                integralEnough = false;
            } else {
                integralEnough = true;
            }
            String haveJf = data.getCollector_integral() + "";
            String maxJf = data.getIntegral_sum() + "";
            String str = "共" + haveJf + "积分，满" + maxJf + "可用";
            SpannableString span = new SpannableString(str);
            // With 1500 points and a minimum of 1000 the text is 共1500积分，满1000可用; the first span
            // covers indices 1 to 4, the digits of haveJf, and the second runs from just after 满
            // to before the last two characters, the digits of maxJf.
            int index = str.indexOf("满") + 1;
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_yellow)), 1, haveJf.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_yellow)), index, str.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderPayIntegralTv.setText(span);
            orderPayDkTv.setText(data.getIntegral_deduction() + "积分抵扣1元");
            // Called last, so the totals use the new config and the switch state set above.
            updateMoney();
        }
    }
}
