/*
 * Serves a site entry screen: it loads the site class list and submits a new site's details
 * together with attached files. Both methods pass their parameter map through AppUtils.getParams
 * and post with HttpUtils.postAsyn. Each callback hides progress, then either calls the matching
 * SiteEntryView success method or toasts the server message, falling back to local text when the
 * reply is null. If the view field is null when a reply arrives, the callback returns without
 * touching the UI.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.SiteEntryView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SitePricePresenter extends BasePresenter<SiteEntryView> {
    public SitePricePresenter(SiteEntryView view) {
        // This must happen before submitData, which calls view.showProgress synchronously.
        attach(view);

    }
    /**
     * Asks for up to 1000 rows so the whole class list arrives in one reply, which is passed to
     * callSiteClassSuccess.
     */
    public void getSiteClass(){
        Map<String, String> params = new HashMap<>();
        params.put("rows","1000");
        Map<String, String> data = AppUtils.getParams(params);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/get-site-class",
                new HttpUtils.HttpCallback<ResponseBean<List<Map<String, String>>>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        view.toast("数据获取失败");
                    }

                    @Override
                    public void onResponse(ResponseBean<List<Map<String, String>>> response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        // A reply is a success only when it is non-null and its code does not
                        // contain "error"; otherwise its message is toasted.
                        if (response != null && !response.getCode().contains("error")) {
                            view.callSiteClassSuccess(response.getData());
                        } else {
                            String msg = response == null ? "数据获取失败" : response.getMessage();
                            view.toast(msg);
                        }
                    }
                }, data);
    }
    /**
     * 提交资料
     */
    public void submitData(String rp_rc_id, String name, String address, String un_name, String phone,
                           String img, String lat, String lng,String desc,String[] keys, File[] files){
        view.showProgress(2);
        Map<String, String> params = new HashMap<>();
        params.put("rp_name", name);//站点名称
        params.put("rp_address", address);//站点地址
        params.put("full_name", un_name);//回收人名称
        params.put("telephone", phone);//电话号码
        params.put("rp_img", img);//站点图片
        params.put("lat", lat + "");//纬度
        params.put("lng", lng + "");//经度
        // The free-text description is sent under the data_file key.
        params.put("data_file", desc);
        params.put("rp_rc_id", rp_rc_id);//类型id
        Map<String, String> data = AppUtils.getParams(params);
        // This postAsyn overload takes the file array and key array along with the form map. It
        // declares IOException, which is caught and printed here.
        try {
            HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/add-site-price",
                    new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (view == null) {
                                return;
                            }
                            view.hideProgress();
                            view.toast("提交失败");
                        }

                        @Override
                        public void onResponse(ResponseBean<Map<String, String>> response) {
                            if (view == null) {
                                return;
                            }
                            view.hideProgress();
                            if (response != null && !response.getCode().contains("error")) {
                                // A successful submit passes no reply data to the view; only
                                // submitSuccess is called.
                                view.submitSuccess();
                            } else {
                                String msg = response == null ? "提交失败" : response.getMessage();
                                view.toast(msg);
                            }
                        }
                    }, files,keys, data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
