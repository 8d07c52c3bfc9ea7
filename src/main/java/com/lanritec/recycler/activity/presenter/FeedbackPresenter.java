/*
 * Submits a feedback form with attached files and tells a FeedbackView how it went. submitData
 * shows progress, collects the eight text fields into params, derives the sent map with
 * AppUtils.getParams, and posts it with the files through the file-taking variant of
 * HttpUtils.postAsyn. The callback hides progress first, then either toasts a failure or calls
 * submitSuccess.
 */
package com.lanritec.recycler.activity.presenter;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.activity.view.FeedbackView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    public FeedbackPresenter(FeedbackView feedbackView) {
        attach(feedbackView);
    }

    public void submitData(
            String token,
            String feedback_title,
            String feedback_content,
            String feedback_img,
            String to_user_id,
            String to_user_type,
            String feedback_type,
            String data_file,
            final String[] keys,
            File[] values) {
        // The view is used at once, so one must be attached before submitData is called.
        view.showProgress(2);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("feedback_title", feedback_title);
        params.put("feedback_content", feedback_content);
        params.put("feedback_img", feedback_img);
        params.put("data_file", data_file);
        params.put("to_user_id", to_user_id);
        params.put("to_user_type", to_user_type);
        params.put("feedback_type", feedback_type);
        // Every field is set before this call; a field added to params afterwards would not reach
        // the request.
        Map<String, String> map = AppUtils.getParams(params);
        try {
            // values and keys go to postAsyn as two separate arrays after the callback; an
            // IOException from this overload is only printed, leaving no toast.
            HttpUtils.postAsyn("https://m.app.example/api/web/index.php/user/submit-feedback", new HttpUtils.HttpCallback<ResponseBean<Map<String, String>>>() {
                @Override
                public void onError(Request response, Exception e) {
                    if (view == null) return;
                    view.hideProgress();
                    // This failure toast appends the exception's string form, so its text varies
                    // with the error.
                    view.toast("提交失败" + e);
                }

                @Override
                public void onResponse(ResponseBean<Map<String, String>> data) {
                    if (view == null) return;
                    view.hideProgress();
                    if (data == null || data.getCode().contains("error")) {
                        String msg = "提交失败";
                        if (data != null) {
                            msg = data.getMessage();
                        }
                        view.toast(msg);
                    } else {
                        // Success gives no toast, only submitSuccess, so what the user sees is
                        // left to the view.
                        view.submitSuccess();
                    }
                }
            }, values, keys, map);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
