package com.lanritec.recycler.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanritec.recycler.MyApplication;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.presenter.BasePresenter;
import com.lanritec.recycler.activity.view.BaseView;
import com.lanritec.recycler.utils.AppActivityStack;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Activity基类
 * onCreate runs, in order: {@link #initPresenter()}, {@link #onCreateActivity(Bundle)} (sets the
 * content view), the ButterKnife binding, {@link #initDataSync()}, {@link #initDataAsync()},
 * then {@link #netWorkConnected()} when a network is up. Every activity is kept in
 * AppActivityStack while it lives.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected Activity mActivity;
    protected P presenter;
    protected AppActivityStack activityManager;
    protected MyApplication myApplication;
    /**
     * Page counter for paged lists.
     */
    protected int page = 1;
    private LoadingDialog loadingDialog;

    protected abstract void onCreateActivity(Bundle savedInstanceState);

    public abstract P initPresenter();

    public abstract void netWorkConnected();

    /**
     * 初始化数据, after the presenter exists.
     */
    public void initDataSync() {
    }

    /**
     * 加载数据, after initDataSync; requests usually start here.
     */
    public void initDataAsync() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        myApplication = (MyApplication) getApplication();
        activityManager = AppActivityStack.getInstance();
        activityManager.addActivity(this);
        loadingDialog = new LoadingDialog(this);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.activity = this;
        }
        onCreateActivity(savedInstanceState);
        ButterKnife.bind(this);
        initDataSync();
        initDataAsync();
        if (AppUtils.isConnected(this)) {
            netWorkConnected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityManager.removeActivity(this);
        if (presenter != null) {
            presenter.detach();
        }
    }

    /**
     * Sets the text of the shared title bar, when the page has one.
     */
    public void setTitle(Activity activity, String title) {
        TextView titleTv = activity.findViewById(R.id.base_title_tv);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /**
     * The title bar's back button (android:onClick="back").
     */
    public void back(View view) {
        finish();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Starts cls with the bundle's entries as intent extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    @Override
    public void toast(CharSequence msg) {
        AppUtils.showMToast(this, msg);
    }

    public void makeText(String msg) {
        AppUtils.showMToast(this, msg);
    }

    public void showProgress(int id) {
        if (id == 1) {
            loadingDialog.setDialogContext("正在登录中....");
        } else if (id == 2) {
            loadingDialog.setDialogContext("正在提交....");
        } else {
            loadingDialog.setDialogContext("正在获取....");
        }
    }

    public void hideProgress() {
        loadingDialog.closeDialog();
    }

    /**
     * True, with the field's hint as a prompt, when the field is empty.
     */
    public boolean showHint(TextView textView) {
        if (TextUtils.isEmpty(textView.getText())) {
            CharSequence hint = textView.getHint();
            toast(TextUtils.isEmpty(hint) ? "请完善信息" : hint);
            return true;
        }
        return false;
    }
}
