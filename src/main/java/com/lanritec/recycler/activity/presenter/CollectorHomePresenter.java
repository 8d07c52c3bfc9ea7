/*
 * Loads one page of a collector's home data. The page number is sent as a string with the
 * collector id. The reply, or null on any failure, goes to callGetDate, so the view always gets a
 * callback and can stop its loading state.
 */
package com.lanritec.recycler.activity.presenter;

import com.lanritec.recycler.activity.view.CollectorHomeView;
import com.lanritec.recycler.entitys.CollectorDetailData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class CollectorHomePresenter extends BasePresenter<CollectorHomeView>{
    public CollectorHomePresenter(CollectorHomeView view) {
        attach(view);
    }

    public void collectionHome(String collector_id, final int page, final int loadType){
        // Only loadType 1 shows the progress marker. Other load types, such as paging, run without
        // it, though hideProgress is still called when they finish.
        if (loadType==1) view.showProgress(3);

        Map<String, String> map = new HashMap<>();
        map.put("collector_id", collector_id);
        map.put("page", page + "");
        map = AppUtils.getParamsToken(map);

        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/user/collector-home", new HttpUtils.HttpCallback<ResponseBean<CollectorDetailData>>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("获取失败");
                // Null here and on an error reply lets the view tell a failed load apart from a
                // loaded page.
                view.callGetDate(null);
            }

            @Override
            public void onResponse(ResponseBean<CollectorDetailData> response) {
                if (view == null) return;
                view.hideProgress();
                if (response == null || response.getCode().contains("error")) {
                    String msg = response == null ? "获取失败" : response.getMessage();
                    view.toast(msg);
                    view.callGetDate(null);
                } else {
                    view.callGetDate(response);
                }
            }
        }, map);
    }


}
