/*
 * Loads paged wallet records and opens the withdrawal dialog. getData posts the token, distinguish
 * value and page. It then hands the reply, or null on failure, to successData along with the
 * caller's loadType, so the view knows which kind of load finished.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.view.WalletView2;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.WalletData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class WalletPresenter2 extends BasePresenter<WalletView2>{
    public WalletPresenter2(WalletView2 view) {
        attach(view);
    }

    public void getData(String token, String distinguish, final int page, final int loadType){
        // The progress marker shows only for loadType 1, the same as in the collector home
        // presenter.
        if (loadType==1) view.showProgress(3);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("distinguish", distinguish);
        map.put("page", page+"");
        map = AppUtils.getParams(map);

        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/collector/my-wallet", new HttpUtils.HttpCallback<ResponseBean<WalletData>>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                if (view==null) return;
                view.hideProgress();
                view.toast("获取失败");
                // loadType is final so both callbacks can pass it back unchanged.
                view.successData(null, loadType);
            }

            @Override
            public void onResponse(ResponseBean<WalletData> response) {
                if (view==null) return;
                view.hideProgress();
                if (response==null||response.getCode().contains("error")){
                    String msg=response==null? "获取失败":response.getMessage();
                    view.toast(msg);
                    view.successData(null, loadType);
                }else {
                    view.successData(response, loadType);
                }
            }
        }, map);

    }

    /**
     * The arguments are mapped by position: start becomes the dialog's money, and the isBank int
     * becomes its startPrice. The activity is passed twice, once as the dialog's context and once
     * as the activity that launches WithdrawalActivity.
     */
    public void showWithdrawalDialog(Activity activity, String start, int isBank, String open_id, String alipay_open_id) {
        new WithdrawalDialog(this, activity, R.layout.dialog_withdrawal_layout, true,
                activity, start, open_id, isBank, alipay_open_id);
    }
}
