/*
 * Shows the collector deposit screen in one of two states. onCreateActivity reads the payment
 * state, the refund review state and the collector type from the launching intent, and loads saved
 * ConfigData. initDataAsync and clickDepositBtn both read those fields, so they rely on
 * onCreateActivity having run first. When unpaid, the screen shows a highlighted amount and the
 * button opens PayActivity. When paid, it shows the amount and either reports a pending refund
 * review or asks the presenter for the withdraw dialog.
 */
package com.lanritec.recycler.activity.recovery;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.DepositPresenter;
import com.lanritec.recycler.activity.view.DepositView;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.utils.AppUtils;

public class DepositActivity extends BaseActivity<DepositPresenter> implements DepositView {
    @BindView(R.id.deposit_money_tv)
    TextView depositMoneyTv;
    @BindView(R.id.deposit_yjn_ll)
    LinearLayout depositYjnLl;
    @BindView(R.id.deposit_btn)
    TextView depositBtn;
    @BindView(R.id.pay_yj_rl)
    LinearLayout payYjRl;
    @BindView(R.id.deposit_yj_money_tv)
    TextView depositJYMoneyTv;
    @BindView(R.id.deposit_yj_money_title)
    TextView depositYjMoneyTitle;
    /**
     * The code only compares this to "0", the unpaid case. Any other value, null included, takes
     * the paid branch.
     */
    private String depositPayStatus;
    /**
     * The code only checks this for "1", the pending review case. Any other value, null included,
     * lets the button open the withdraw dialog.
     */
    private String depositStatus;
    ConfigData config;
    /**
     * This is compared to one literal to choose the truck deposit. Any other value, null included,
     * uses the tricycle deposit.
     */
    private String collectorType;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_deposit);
        depositPayStatus = getIntent().getStringExtra("deposit_pay_status");
        depositStatus = getIntent().getStringExtra("deposit_status");
        // The loaded object is cast directly, so the saved file must hold a ConfigData.
        config = (ConfigData) AppUtils.load(AppUtils.configPath(this));
        collectorType = getIntent().getStringExtra("collector_type");
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, getString(R.string.text_become_member));
        // Calling equals on the literal keeps a missing extra (null) from throwing.
        if ("0".equals(depositPayStatus)) {
            depositMoneyTv.setVisibility(View.VISIBLE);
            depositYjnLl.setVisibility(View.GONE);
            depositBtn.setVisibility(View.VISIBLE);
            depositBtn.setText("缴纳支付");
            depositYjMoneyTitle.setVisibility(View.GONE);
            SpannableString spannableString;
            if ("货车".equals(collectorType)) {
                spannableString = new SpannableString("缴纳支付 " + config.getCollector_deposit() + " 元成为合作者");
            } else {
                spannableString = new SpannableString("缴纳支付 " + config.getCollector_deposit_tricycle() + " 元成为合作者");
            }
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.cl_yellow));
            // Start index 5 skips the four-character prefix and its space, and end index length
            // minus 6 leaves off the last six characters. For example, with an amount of 300 the
            // string has 15 characters, and the span covers indexes 5 to 9, which is "300" plus
            // the following space. The value 26 is in dip because the second argument is true.
            spannableString.setSpan(new AbsoluteSizeSpan(26, true), 5, spannableString.length() - 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(foregroundColorSpan, 5, spannableString.length() - 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            depositMoneyTv.setText(spannableString);
        } else {
            if ("货车".equals(collectorType)) {
                depositJYMoneyTv.setText(config.getCollector_deposit());
            } else {
                depositJYMoneyTv.setText(config.getCollector_deposit_tricycle());
            }
            // Only the pending review case changes the button text. Otherwise the layout's own
            // text stays.
            if ("1".equals(depositStatus)) {
                depositBtn.setText("押金退款正在审核中");
            }
        }
    }

    @OnClick(R.id.deposit_btn)
    public void clickDepositBtn() {
        if ("0".equals(depositPayStatus)) {
            // Only the amount is passed through the extras, and the isDeposit flag marks this
            // payment as a deposit.
            Intent intent = new Intent(mActivity, PayActivity.class);
            if ("货车".equals(collectorType)) {
                // Appending "" makes the extra a String whatever type the config getter returns.
                intent.putExtra("money", config.getCollector_deposit() + "");
            } else {
                intent.putExtra("money", config.getCollector_deposit_tricycle() + "");
            }
            intent.putExtra("action_name", "");
            intent.putExtra("isDeposit", true);
            startActivity(intent);
            // This screen is finished, so backing out of payment does not return to it.
            this.finish();
        } else if ("1".equals(depositStatus)) {
            // While a refund is under review, a tap only changes the label and starts nothing.
            depositBtn.setText("退押金审核中,不可操作");
        } else {
            // The deposit is paid and no refund review is pending, so withdrawal is handed to the
            // presenter.
            presenter.showExitDepositDialog(mActivity);
        }
    }

    @Override
    public DepositPresenter initPresenter() {
        return new DepositPresenter(this);
    }

    @Override
    public void netWorkConnected() {

    }
}
