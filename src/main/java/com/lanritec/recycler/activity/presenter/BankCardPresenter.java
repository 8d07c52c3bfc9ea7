/*
 * Deletes a bank card and loads the user's bank card list through two asynchronous form posts,
 * reporting to a BankCardView. Both build a parameter map, pass it through AppUtils.getParamsToken
 * and post the result. The callbacks hide progress and toast a message when the reply is null or
 * its code contains "error". A successful delete does not update the view itself. It calls
 * getBankList instead, so the view learns of the change only through the refreshed list in
 * callGetDate.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.BankCardView;
import com.lanritec.recycler.entitys.BankCardData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardPresenter extends BasePresenter<BankCardView> {

    public BankCardPresenter(BankCardView view) {
        attach(view);
    }

    /**
     * @param bank_id 银行卡id
     */
    public void delBank(String bank_id) {
        // Progress is shown here with 2, and the list refresh that follows a successful delete
        // shows it again with 3.
        view.showProgress(2);
        Map<String, String> params = new HashMap<>();
        params.put("bank_id", bank_id);
        Map<String, String> money = AppUtils.getParamsToken(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/bank-del", new HttpUtils.HttpCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("删除失败");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg;
                    if (response == null) {
                        msg = "删除失败";
                    } else {
                        msg = response.getMessage();
                    }
                    view.toast(msg);
                    return;
                }
                // view was checked non-null just above, so getBankList starts with the view still
                // attached.
                getBankList();
            }
        }, money);
    }
//    获取资料

    public void getBankList() {
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        // The map holds no fields of its own; only what AppUtils.getParamsToken returns for it is
        // posted.
        Map<String, String> money = AppUtils.getParamsToken(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/public/get-bank-list", new HttpUtils.HttpCallback<ResponseBean<List<BankCardData>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<BankCardData>> mapResponseBean) {
                if (view == null) {
                    return;
                }

                view.hideProgress();
                if (mapResponseBean == null || mapResponseBean.getCode().contains("error")) {
                    String msg;
                    if (mapResponseBean == null) {
                        msg = "获取失败";
                    } else {
                        msg = mapResponseBean.getMessage();
                    }
                    view.toast(msg);
                    return;
                }
                // The whole response is handed over, not only its list.
                view.callGetDate(mapResponseBean);
            }
        }, money);
    }
}
