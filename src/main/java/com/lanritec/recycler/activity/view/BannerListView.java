/*
 * Contract for a list screen with a banner: list results arrive wrapped in a ResponseBean with an
 * action code, while banner items arrive as a bare list of string maps.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.ResponseBean;

import java.util.List;
import java.util.Map;

public interface BannerListView extends BaseView {
  void callSuccess(ResponseBean<List<Map<String, String>>> maps, int action);
  void callBannerSuccess(List<Map<String, String>> maps);
  void showProgress(int text);
  void hideProgress();
  @Override
  void toast(CharSequence text);
}
