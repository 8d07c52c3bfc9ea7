/*
 * Shows two image buttons for choosing a role: the owner one opens IndexActivity with
 * fragmentTagId "4", and the recovery one opens RecoveryMainActivity. Both finish this screen. The
 * activity has no presenter, since initPresenter returns null.
 */
package com.lanritec.recycler.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.BasePresenter;
import com.lanritec.recycler.activity.recovery.RecoveryMainActivity;

public class LoginTypeActivity extends BaseActivity{

    @Override
    protected void onCreateActivity(Bundle paramBundle) {
        setContentView(R.layout.activity_login_type);
        setTitle(this,"");
    }


    @OnClick(R.id.login_owner_iv)
    public void clickOwner(){
        Intent intent = new Intent(mActivity, IndexActivity.class);
        // "4" is the same value as LoginActivity's default homeTabId.
        intent.putExtra("fragmentTagId", "4");
        startActivity(intent);
        finish();    }

    @OnClick(R.id.login_recovery_iv)
    public void clickRecovery(){
        Intent intent = new Intent(this, RecoveryMainActivity.class);
        startActivity(intent);
        finish();
    }



    @Override
    public void netWorkConnected() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


}
