/*
 * Fetches one community's details for the details screen. It posts the token and community id,
 * shows a progress indicator while the request runs, and then either hands the parsed data to the
 * view or shows a toast on failure.
 */
package com.lanritec.recycler.activity.presenter;

import com.lanritec.recycler.activity.CommunityDetailsActivity;
import com.lanritec.recycler.activity.view.CommunityDetailsView;
import com.lanritec.recycler.entitys.CommunityData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class CommunityPresenter extends BasePresenter<CommunityDetailsView> {

    public CommunityPresenter(CommunityDetailsActivity activity) {
        attach(activity);
    }

    public void getCommunityDetails(String token, String id){
        view.showProgress(3);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("community_id", id);
        Map<String, String> params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.app-server.example/api/web/index.php/user/get-community-detail", new HttpUtils.HttpCallback<ResponseBean<CommunityData>>() {
            @Override
            public void onError(com.squareup.okhttp.Request call, Exception e) {
                // The view can be gone by the time the asynchronous reply arrives, so each
                // callback stops early when it is null.
                if(view == null)return;
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<CommunityData> response) {
                if(view == null)return;
                view.hideProgress();
                // Any code that contains "error" counts as failure, not only an exact match; a
                // null response shows the fixed 数据获取失败 text because there is no server message to
                // show.
                if (response == null || response.getCode().contains("error")) {
                    String msg = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(msg);
                } else {
                    view.callSuccess(response.getData());
                }
            }
        },params);
    }

}
