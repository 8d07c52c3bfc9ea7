/*
 * Connects a CommunityDetailsActivity to its views: the constructor looks up six required views by
 * id into the activity's fields and gives three views debounced click listeners that call the
 * activity's handlers. The three clicked views are kept in fields so that unbind can detach their
 * listeners and drop every reference; unbind may run only once.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;
import com.youth.banner.Banner;

public class CommunityDetailsActivity_ViewBinding implements Unbinder {
  private CommunityDetailsActivity target;

  private View viewTvMainChat;

  private View viewTvMainCall;

  private View viewTvMainNavigation;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public CommunityDetailsActivity_ViewBinding(CommunityDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityDetailsActivity_ViewBinding(final CommunityDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.itemListTitle = Utils.findRequiredViewAsType(source, R.id.item_list_title, "field 'itemListTitle'", TextView.class);
    target.itemListContact = Utils.findRequiredViewAsType(source, R.id.item_list_contact, "field 'itemListContact'", TextView.class);
    target.itemListPhone = Utils.findRequiredViewAsType(source, R.id.item_list_phone, "field 'itemListPhone'", TextView.class);
    target.itemListAddress = Utils.findRequiredViewAsType(source, R.id.item_list_address, "field 'itemListAddress'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.item_list_content, "field 'webView'", WebView.class);
    target.communityBanner = Utils.findRequiredViewAsType(source, R.id.community_banner, "field 'communityBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_main_chat, "method 'clickReChatDh'");
    viewTvMainChat = view;
    // The debouncing listener turns a burst of quick taps into one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReChatDh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_call, "method 'clickReCallDh'");
    viewTvMainCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReCallDh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_navigation, "method 'clickTvMainNavigation'");
    viewTvMainNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvMainNavigation();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityDetailsActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemListTitle = null;
    target.itemListContact = null;
    target.itemListPhone = null;
    target.itemListAddress = null;
    target.webView = null;
    target.communityBanner = null;

    // Removing the listeners stops the views from keeping the anonymous classes, which capture the
    // activity, alive.
    viewTvMainChat.setOnClickListener(null);
    viewTvMainChat = null;
    viewTvMainCall.setOnClickListener(null);
    viewTvMainCall = null;
    viewTvMainNavigation.setOnClickListener(null);
    viewTvMainNavigation = null;
  }
}
