/*
 * Sends a new bank account (holder name, account number, bank name and city) to the add-bank
 * endpoint and reports the outcome to an AddBankView. The progress indicator raised before the
 * request is hidden in both the error and the response callback. Each callback returns early when
 * the inherited view field is null, so a late result touches nothing.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.AddBankView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.utils.HttpUtils.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class AddBankPresenter extends BasePresenter<AddBankView> {

    public AddBankPresenter(AddBankView view) {
        attach(view);
    }


    /**
     * 添加银行账号
     */
    public void addBank(String bank_user_name, String bank_number, String bank_name, String bank_city) {
        view.showProgress(2);
        Map<String, String> params = new HashMap<>();
        params.put("bank_name", bank_name);
        params.put("bank_number", bank_number);
        params.put("bank_city", bank_city);
        params.put("bank_user_name", bank_user_name);
        // params is reassigned to the map that AppUtils.getParamsToken returns, and that returned
        // map is what postAsyn sends.
        params = AppUtils.getParamsToken(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/add-bank", new HttpCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("添加失败");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // Success needs a non-null response whose code does not contain "error". A code
                // such as "login_error" therefore takes the else branch and shows the server's
                // message.
                if (response != null && !response.getCode().contains("error")) {
                    view.addBank(response);
                } else {
                    // A null response has no message of its own, so a fixed failure text is shown
                    // instead.
                    String msg = response == null ? "添加失败" : response.getMessage();
                    view.toast(msg);
                }
            }
        }, params);
    }
}
