/*
 * Requests the collector payment configuration for the pay screen and passes it to the view on
 * success. It shows a toast on network failure or when the server code contains "error".
 */
package com.lanritec.recycler.activity.presenter;

import com.lanritec.recycler.activity.view.OrderPayView;
import com.lanritec.recycler.entitys.PayConfigData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class PayPresenter extends BasePresenter<OrderPayView> {

    public PayPresenter(OrderPayView view) {
        attach(view);
    }

    /**
     * No progress is shown here, yet both callbacks hide it, so showing the indicator is left to
     * the caller before this request starts.
     */
    public void getPayConfig(String token){
        String access_url = "https://m.app-server.example/api/web/index.php/collector/get-pay-conf";
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn(access_url, new HttpUtils.HttpCallback<ResponseBean<PayConfigData>>() {
            @Override
            public void onError(com.squareup.okhttp.Request call, Exception e) {
                if(view == null) return;
                view.hideProgress();
                view.toast("获取失败");
            }

            @Override
            public void onResponse(ResponseBean<PayConfigData> response) {
                if(view == null) return;
                view.hideProgress();
                // A null response uses the fixed 获取失败 text, since there is no server message to
                // show; any other code containing "error" shows the server's own message.
                if(response == null ||  response.getCode().contains("error")){
                    String msg = response == null ? "获取失败" : response.getMessage();
                    view.toast(msg);
                }else{
                    view.successData(response.getData());
                }
            }
        }, params);
    }
}
