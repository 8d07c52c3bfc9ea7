/*
 * Launch screen that gates the first start behind a privacy consent dialog and then fetches remote
 * settings before moving on. While the ISNEW flag is empty, showPrivacyDialog blocks; agreeing
 * stores the flag, initialises the map and location SDKs and runs the same two requests that later
 * starts run directly. loadThirdConfig copies third-party keys into preferences and has no effect
 * on navigation. requestUpdateConfig compares the server version code with the installed one and
 * either shows the update dialog or calls goToNextPage. goToNextPage chooses the next screen and
 * finishes this one.
 */
package com.lanritec.recycler.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.squareup.okhttp.Request;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.BasePresenter;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.entitys.ConfigUpdate;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.utils.LogUtils;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;
import com.lanritec.recycler.utils.UpdateDialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity {


    /**
     * Filled only when the third-party config response succeeds.
     */
    private String[] thirdConfigKeys;
    private Map<String, String> thirdConfig;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // Fullscreen plus stable layout flags draw the splash behind the status bar; on API 21 and
        // up that bar is also made transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 更改状态栏底色透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_start);
        // An empty ISNEW means consent was never given, because the flag is written only by the
        // agree button.
        if (((String) SpUtils.get(mActivity, "ISNEW", "")).equals("")) {
            showPrivacyDialog();
        } else {
            loadThirdConfig();
            requestUpdateConfig();
        }
    }

    /**
     * Every outcome except showing the update dialog calls goToNextPage, including network errors,
     * so a failed request still leaves the splash screen.
     */
    private void requestUpdateConfig() {
        Map<String, String> params = new HashMap<>();
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.site.example/api/web/index.php/public/get-config", new HttpUtils.HttpCallback<ResponseBean<ConfigData>>() {
            @Override
            public void onError(Request request, Exception e) {
                goToNextPage();
            }

            @Override
            public void onResponse(ResponseBean<ConfigData> response) {
                if (response != null && response.getCode().contains("success")) {
                    if (response.getData() != null) {
                        final ConfigData get = response.getData();
                        long updateTime = 0l;
                        boolean isForceUpdate = false;
                        // The whole config is saved to the file at AppUtils.configPath before the
                        // version check, whatever the outcome.
                        AppUtils.save(get, AppUtils.configPath(mActivity));

                        int version = get.getVersion_code();
                        LogUtils.e("tag", "----------version------->" + version);
                        // 判断是否需要版本更新
                        if (version > getVersion()) {
                            updateTime = (long) SpUtils.get(mActivity, "update_time", 0l);
                            isForceUpdate = get.getIsforce().equals("1");
                            // 非强制更新24小时内只提醒一次
                            if ((updateTime != 0l && !isForceUpdate && System.currentTimeMillis() - updateTime < 24 * 60 * 60 * 1000)) {
                                goToNextPage();
                            } else {
                                // The timestamp is saved before the dialog is shown, so the
                                // 24-hour window starts at this prompt.
                                SpUtils.put(mActivity, "update_time", System.currentTimeMillis());
                                ConfigUpdate configUpdate = new ConfigUpdate();
                                configUpdate.setVersion_down_url(get.getVersion_down_url());
                                configUpdate.setVersion_code(get.getVersion_code());
                                configUpdate.setVersion_name(get.getVersion_name());
                                configUpdate.setVersion_remark(get.getVersion_remark());
                                configUpdate.setIsforce(isForceUpdate);
                                UpdateDialogUtils.showUpdateDialog(mActivity, "版本更新", get.getVersion_remark(), "更新", isForceUpdate, configUpdate);
                                // Cancelling the update dialog continues to the next screen
                                // through this callback.
                                new UpdateDialogUtils().setClickBtn(new UpdateDialogUtils.UpdateCancelCallback() {
                                    @Override
                                    public void callCancel() {
                                        goToNextPage();
                                    }
                                });
                            }
                        } else {//不需要升级

                            goToNextPage();

                        }
                    } else {
                        goToNextPage();
                    }

                } else {
                    goToNextPage();
                }
            }
        }, params);
    }

    /**
     * Fire-and-forget request; errors are ignored. Each server value is read under the key plus
     * "_recycler" and stored under the bare key, so "qq_appid_recycler" is saved as "qq_appid".
     * Keys missing from the response leave any earlier stored value in place.
     */
    private void loadThirdConfig() {
        Map<String, String> params = new HashMap<>();
        params = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.site.example/api/web/index.php/public/get-third-config", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> response) {
                if (response != null && response.getCode().contains("success") && response.getData() != null) {
                    thirdConfig = response.getData();
                    thirdConfigKeys = new String[]{
                            "umeng_appkey", "weixin_appid", "alipay_appid_certificate", "weixin_appsecret",
                            "qq_appid", "qq_appsecret", "bugly_appid", "bugly_appsecret", "alipay_appid"
                    };
                    for (int i = 0; i < thirdConfigKeys.length; i++) {
                        if (thirdConfig.get(thirdConfigKeys[i] + "_recycler") != null)
                            SpUtils.put(mActivity, thirdConfigKeys[i], thirdConfig.get(thirdConfigKeys[i] + "_recycler"));
                    }
                }
            }
        }, params);
    }

    /**
     * The guide is shown while isShowGuide is true, its default when unset. Otherwise each
     * login-type branch shown starts IndexActivity, whatever the stored token.
     */
    private void goToNextPage() {
        boolean isShowGuide = (boolean) SpUtils.get(mActivity, "isShowGuide", true);
        if (isShowGuide) {
            startActivity(GuideActivity.class);
        } else {
            int loginType = (int) SpUtils.get(mActivity, "loginType", 0);
            if (loginType == 0) {
                startActivity(IndexActivity.class);
            } else if (loginType == LoginConstants.LOGIN_TYPE_FIRST) {
                String token = (String) SpUtils.get(mActivity, "token", "");
                if (TextUtils.isEmpty(token)) {
                    startActivity(IndexActivity.class);
                } else {
                    startActivity(IndexActivity.class);
                }

            } else {
                String rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
                if (TextUtils.isEmpty(rcToken)) {
                    startActivity(IndexActivity.class);
                } else {
                    startActivity(IndexActivity.class);
                }
            }


        }
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }

    private void showPrivacyDialog() {

        // Cancel on touch and back are both disabled, so only the two buttons can close the
        // dialog.
        Dialog dialog = new Dialog(this, R.style.Teldialog);
        //填充对话框的布局
        dialog.setContentView(R.layout.dialog_show);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        TextView tv = dialog.findViewById(R.id.tv_content);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("请您务必审慎阅读、充分理解“隐私政策”各条款，包括但不限于：为了向您提供相关基本功能，我们会使用必要的信息，您可阅读《用户协议与隐私政策》了解详细信息。如您同意，请点击“同意”接受我们的服务。");

        // Both clickable spans use fixed character offsets into the text above, so any edit to
        // that text needs these ranges moved to match.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent mIntent = new Intent(mActivity, AllWebViewActivity.class);
                mIntent.putExtra("title", getString(R.string.text_user_agrement));
                mIntent.putExtra("link", "https://m.site.example/api/web/index.php/pay/about-us?article_id=3");
                startActivity(mIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.shop_list_top_tab_text_color));  // 设置文本颜色
                // 去掉下划线
                ds.setUnderlineText(false);

            }
        }, 59, 63, 0);
        ssb.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Intent mIntent = new Intent(mActivity, AllWebViewActivity.class);
                mIntent.putExtra("title", getString(R.string.text_privacy_policy));
                mIntent.putExtra("link", "https://m.site.example/api/web/index.php/pay/setting?name=privacy_agreement");
                startActivity(mIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.shop_list_top_tab_text_color));  // 设置文本颜色
                // 去掉下划线
                ds.setUnderlineText(false);

            }
        }, 64, 68, 0);

        //在TexteView中设置点击事件的时候必须在后面加上这句代码
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(ssb, TextView.BufferType.SPANNABLE);
        //设置点击时的高亮颜色
        tv.setHighlightColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));


        //不同意则退出应用
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> System.exit(0));
        //同意隐私政策
        dialog.findViewById(R.id.tv_sure).setOnClickListener(view -> {
            dialog.dismiss();

            // The flag is written only on agreement; refusing exits the app without it, so the
            // dialog appears again on the next start.
            SpUtils.put(mActivity, "ISNEW", "not");
            loadThirdConfig();

            // Consent is passed to the SDK before initialize, the order the map SDK expects; the
            // location client gets its consent flag as well.
            SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
            SDKInitializer.initialize(getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
            LocationClient.setAgreePrivacy(true);// 设置隐私合规接口
            requestUpdateConfig();

        });
    }

    /**
     * Reads the installed versionCode and returns 0 if the package lookup throws.
     */
    public int getVersion() {
        int versionCode = 0;
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; this screen calls HttpUtils directly.
        return null;
    }

    @Override
    public void netWorkConnected() {

    }


}
