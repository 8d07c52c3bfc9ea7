/*
 * Contract for an evaluation screen that receives MyEvaluationData wrapped in a ResponseBean
 * through successData, plus progress and message callbacks.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.MyEvaluationData;
import com.lanritec.recycler.entitys.ResponseBean;

public interface EvaluationView extends BaseView{
    void successData(ResponseBean<MyEvaluationData> bean);
    void showProgress(int text);
    void hideProgress();
    @Override
    void toast(CharSequence text);
}
