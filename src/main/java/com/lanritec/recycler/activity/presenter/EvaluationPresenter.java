/*
 * Requests one page of the collector's comments in the background and reports the result to the
 * attached EvaluationView, either the response or null.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.EvaluationView;
import com.lanritec.recycler.entitys.MyEvaluationData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class EvaluationPresenter extends BasePresenter<EvaluationView>{

    public EvaluationPresenter(EvaluationView view) {
        attach(view);
    }

    /**
     * mode only decides whether progress is shown, and page is sent as its decimal text, e.g. 2
     * becomes "2".
     */
    public void getData(int page, final int mode) {
        // 仅在模式1时显示进度
        if (mode==1){
            view.showProgress(3);
        }
        Map<String,String> map = new HashMap<>();
        map.put("page",page+"");
        // No token is put in the map here; the parameters come from AppUtils.getParamsToken rather
        // than getParams.
        Map<String,String> params = AppUtils.getParamsToken(map);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/collector/collector-get-comment", new HttpUtils.HttpCallback<ResponseBean<MyEvaluationData>>(){
            @Override
            public void onError(Request request, Exception e) {
                // A detach during the request leaves view null, so the result is dropped.
                if(view==null){
                    return;
                }
                view.hideProgress();
                view.toast("获取失败");
                view.successData(null);
            }

            @Override
            public void onResponse(ResponseBean<MyEvaluationData> response) {
                if(view==null){
                    return;
                }
                view.hideProgress();
                // Any code containing "error" counts as failure, and each failure path still calls
                // successData, with null.
                if(response==null||response.getCode().contains("error")){
                    String msg = response == null ? "获取失败" : response.getMessage();
                    view.toast(msg);
                    view.successData(null);
                }else{
                    view.successData(response);
                }
            }
        },params);
    }
}
