/*
 * Sends cash-withdrawal requests and fetches the bank card list for a CashView. Each method shows
 * progress, builds a data map, passes it through AppUtils.getParamsToken and posts it with
 * HttpUtils.postAsyn. The callback hides progress, then either hands the ResponseBean to the view
 * or toasts a message. A response counts as a success only when it is non-null and its code does
 * not contain "error".
 */
package com.lanritec.recycler.activity.presenter;

import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.CashView;
import com.lanritec.recycler.entitys.BankCardData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashPresenter extends BasePresenter<CashView> {
    public CashPresenter(CashView view) {
        attach(view);
    }

    /**
     * coin is sent as cash_money. cash_type decides both the endpoint and which id is sent, and it
     * must be non-null because it is compared with equals. A non-empty bank_id takes priority: it
     * is sent and openid is ignored.
     */
    public void cashWithdrawal(String coin, String cash_type, String bank_id, String openid){
        view.showProgress(2);
        Map<String,String> dataMap=new HashMap<>();
        dataMap.put("cash_money",coin);
        dataMap.put("cash_type",cash_type);
        dataMap.put("app_typeid","2");

        if (!TextUtils.isEmpty(bank_id)){
            dataMap.put("bank_id", bank_id);
        } else {
            // Without a bank id, type "2" sends openid as open_id and type "3" sends it as
            // alipay_open_id, both with type APP. Any other type adds no id at all.
            if (cash_type.equals("2")) {
                dataMap.put("open_id", openid);
                dataMap.put("type", "APP");
            }

            if (cash_type.equals("3")) {
                dataMap.put("alipay_open_id", openid);
                dataMap.put("type", "APP");
            }
        }

        Map<String,String> params= AppUtils.getParamsToken(dataMap);

        // Type "1" posts to cash-withdrawal and every other type posts to send-money. For example,
        // cash_type "3" with an empty bank_id goes to send-money carrying alipay_open_id.
        HttpUtils.postAsyn(cash_type.equals("1")?"https://app.example/api/web/index.php/public/cash-withdrawal":"https://app.example/api/web/index.php/public/send-money", new HttpUtils.HttpCallback<ResponseBean>() {

            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("提现失败");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (view == null) return;
                view.hideProgress();
                // On success the server's message is toasted before the whole response is passed
                // to callcashWithdrawal.
                if (response!=null && !response.getCode().contains("error")){
                    view.toast(response.getMessage());
                    view.callcashWithdrawal(response);
                } else {
                    // A null response falls back to the fixed failure text; otherwise the server's
                    // own message is shown.
                    String msg=response==null?"提现失败":response.getMessage();
                    view.toast(msg);
                }
            }
        },params);
    }

    /**
     * Posts an empty data map, so only what getParamsToken adds is sent. The card list reaches the
     * view only through callGetBankList.
     */
    public void getBankList(){
        view.showProgress(3);
        Map<String,String> dataMap=new HashMap<>();
        Map<String,String> params=AppUtils.getParamsToken(dataMap);

        HttpUtils.postAsyn("https://app.example/api/web/index.php/public/get-bank-list", new HttpUtils.HttpCallback<ResponseBean<List<BankCardData>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<BankCardData>> response) {
                if (view == null) return;
                view.hideProgress();
                if (response!=null && !response.getCode().contains("error")){
                    view.callGetBankList(response);
                } else {
                    String msg=response==null?"获取失败":response.getMessage();
                    view.toast(msg);
                }
            }
        },params);
    }

}
