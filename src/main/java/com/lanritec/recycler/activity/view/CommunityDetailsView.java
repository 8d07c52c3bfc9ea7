/*
 * Callbacks extending BaseView delivering one CommunityData object, with showProgress,
 * hideProgress and toast for loading state and messages.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.CommunityData;

public interface CommunityDetailsView extends BaseView {

    void callSuccess(CommunityData data);

    void showProgress(int what);

    void hideProgress();

    public void toast(CharSequence title);
}
