/*
 * Callbacks extending BaseView that deliver a paged ResponseBean of CommunityData together with
 * CommunityClassData, plus progress and toast hooks; the page number arrives in the same call as
 * its list.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.CommunityClassData;
import com.lanritec.recycler.entitys.CommunityData;
import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;

public interface CommunityManageView extends BaseView {

    void callSuccess(ResponseBean<List<CommunityData>> data, int page);

    void callClassSuccess(CommunityClassData data);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
