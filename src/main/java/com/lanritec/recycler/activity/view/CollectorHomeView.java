/*
 * Callbacks extending BaseView that deliver one ResponseBean of CollectorDetailData, plus
 * showProgress taking an int, hideProgress and toast.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.CollectorDetailData;
import com.lanritec.recycler.entitys.ResponseBean;

public interface CollectorHomeView extends BaseView {
    void callGetDate(ResponseBean<CollectorDetailData> data);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
