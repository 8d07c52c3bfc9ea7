/*
 * Submits a recharge payment request and hands the server's reply map to a RechargeView. submitPay
 * shows progress, posts token, money, pay_code and a fixed app_typeid through AppUtils.getParams
 * and HttpUtils.postAsyn, and the callback hides progress before reporting the result.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.RechargeView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class RechargePresenter extends BasePresenter<RechargeView> {
    public RechargePresenter(RechargeView rechargeView) {
        attach(rechargeView);
    }


    public void submitPay(String token, String money, String payCode) {
        // The view is used at once, so one must be attached before submitPay is called.
        view.showProgress(2);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("money", money);
        params.put("pay_code", payCode);
        // app_typeid is fixed at "2" for every call; callers cannot change it.
        params.put("app_typeid", "2");
        Map<String, String> map = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/collector/recharge-pay", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
            @Override
            public void onError(Request response, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("提交失败");
            }

            @Override
            public void onResponse(ResponseBean<Map<String, String>> data) {
                if (view == null) return;
                view.hideProgress();
                // Failure toasts the server message, or the fixed text when the response is null;
                // success passes data.getData(), the returned map, to callSuccess without a toast.
                if (data == null || data.getCode().contains("error")) {
                    String msg = "提交失败";
                    if (data != null) {
                        msg = data.getMessage();
                    }
                    view.toast(msg);
                } else {
                    view.callSuccess(data.getData());
                }
            }
        }, map);
    }
}
