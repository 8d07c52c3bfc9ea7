/*
 * Shows the outcome of a member review and offers the next steps. onCreateActivity reads the
 * stored config and the intent extras status, approval_reason and login. initDataAsync then fills
 * the page: status "1" shows the contact email and a service phone that opens the dialer, while
 * any other status shows the rejection icon and reason, a coloured call line and a button back to
 * MemberExamineActivity. The title back action and the back key both go to IndexActivity and
 * finish, and the login button clears the push alias and stored credentials before opening
 * LoginActivity.
 */
package com.lanritec.recycler.activity.recovery;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.BasePresenter;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;
import com.lanritec.recycler.utils.SpannableUtils;

/**
 * desc: 会员-审核结果
 */

public class MemberExamine2Activity extends BaseActivity {

    @BindView(R.id.exam_sh_state)
    TextView examShState;
    @BindView(R.id.exam_case_tv)
    TextView examCaseTv;
    @BindView(R.id.exam_sh_iv)
    ImageView examShIv;
    @BindView(R.id.exam_fw_dh_tv)
    TextView examFwDhTv;
    @BindView(R.id.member_email_tv)
    TextView memberEmailTv;

    /**
     * Back does not return to the previous screen; it opens IndexActivity and closes this page,
     * the same as the back key in onKeyUp.
     */
    @Override
    public void back(View view) {
        startActivity(IndexActivity.class);
        finish();
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, getString(R.string.text_member_sh));

        // Only the exact string "1" counts as approved; a missing status extra (null) or any other
        // value takes the rejection branch.
        if ("1".equals(status)) {
            memberEmailTv.setText("邮箱：" + config.getEmail());
            examFwDhTv.setText("服务电话：" + config.getService_phone());
            examFwDhTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + config.getService_phone()));
                    startActivity(intent);
                }
            });
        } else {
            examShState.setText("合作者审核不通过");
            examShIv.setImageResource(R.mipmap.ic_shenhebtg_03);
            examCaseTv.setText(approvalReason);
            // The reason can be long, so the text view scrolls it in place.
            examCaseTv.setMovementMethod(ScrollingMovementMethod.getInstance());

            examKfdhTv.setVisibility(View.VISIBLE);
            String text = "如有疑问请致电我们服务电话：" + config.getService_phone();

            // The colour is applied from index 9 to the end, which in the fixed prefix is where
            // the service-phone label starts, so the label and the number are highlighted.
            SpannableString spannableString = SpannableUtils.setColorFont(text, Color.parseColor("#F05618"), 9, text.length());
            examKfdhTv.setText(spannableString);

            submitData.setVisibility(View.VISIBLE);

            // The bottom layout is hidden only in this branch; the approved branch leaves it as
            // the layout sets it.
            examBottomLl.setVisibility(View.GONE);

            examKfdhTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + config.getService_phone()));
                    startActivity(intent);
                }
            });

            submitData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resubmitting opens the review form again and closes this result page.
                    startActivity(MemberExamineActivity.class);
                    finish();
                }
            });
        }

    }

    @BindView(R.id.exam_kfdh_tv)
    TextView examKfdhTv;
    @BindView(R.id.submit_data)
    TextView submitData;
    @BindView(R.id.left_ll)
    LinearLayout leftLl;
    @BindView(R.id.exam_bottom_ll)
    LinearLayout examBottomLl;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_examine2);

        config = (ConfigData) AppUtils.load(AppUtils.configPath(mActivity));
        status = getIntent().getStringExtra("status");
        approvalReason = getIntent().getStringExtra("approval_reason");
        // loginFlag is false when the extra is absent.
        loginFlag = getIntent().getBooleanExtra("login", false);
    }

    private String status;
    private String approvalReason;
    private boolean loginFlag;
    ConfigData config;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handled on key up and consumed by returning true, so the default back handling in
        // super.onKeyUp does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(IndexActivity.class);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @OnClick(R.id.tz_login_btn)
    public void clickLoginBtn() {
        clickUserMenuLogoutLl();
    }

    public void clickUserMenuLogoutLl() {
        // The push alias is removed with sequence 0, the login type is switched to the second
        // type, and the stored token and mobile are deleted. The login screen then opens with that
        // same type, and this activity is not finished here.
        JPushInterface.deleteAlias(getApplicationContext(), 0);
        SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_SECOND);
        SpUtils.remove(mActivity, "rc_token");
        SpUtils.remove(mActivity, "c_mobile");
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra(LoginConstants.LOGIN_TYPE_KEY,LoginConstants.LOGIN_TYPE_SECOND);
        startActivity(intent);
    }
}
