/*
 * Connects StoreInfoDetailsActivity's view fields and click handlers to views found by id under a
 * root view, and undoes this in unbind. Each lookup throws with the quoted field description if
 * the id is missing or the view has the wrong type. The four buttons get debounced listeners that
 * call the matching activity click method, and they are also kept in fields so unbind can detach
 * those listeners.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;
import com.youth.banner.Banner;

public class StoreInfoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is cleared on unbind, which is how a second unbind is detected.
   */
  private StoreInfoDetailsActivity target;

  private View viewTvMainCall;

  private View viewTvMainChat;

  private View viewTvMainNavigation;

  private View viewTvMainToStore;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set, otherwise the required lookups throw.
   */
  public StoreInfoDetailsActivity_ViewBinding(StoreInfoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreInfoDetailsActivity_ViewBinding(final StoreInfoDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.itemListTitle = Utils.findRequiredViewAsType(source, R.id.item_list_title, "field 'itemListTitle'", TextView.class);
    target.itemListContact = Utils.findRequiredViewAsType(source, R.id.item_list_contact, "field 'itemListContact'", TextView.class);
    target.itemListPhone = Utils.findRequiredViewAsType(source, R.id.item_list_phone, "field 'itemListPhone'", TextView.class);
    target.itemListAddress = Utils.findRequiredViewAsType(source, R.id.item_list_address, "field 'itemListAddress'", TextView.class);
    target.itemInfoNumber = Utils.findRequiredViewAsType(source, R.id.item_info_number, "field 'itemInfoNumber'", LinearLayout.class);
    target.itemListPriceLl = Utils.findRequiredViewAsType(source, R.id.item_list_price_ll, "field 'itemListPriceLl'", LinearLayout.class);
    target.itemListPrice = Utils.findRequiredViewAsType(source, R.id.item_list_price, "field 'itemListPrice'", TextView.class);
    target.itemListPrice2Line = Utils.findRequiredViewAsType(source, R.id.item_list_price2_line, "field 'itemListPrice2Line'", TextView.class);
    target.itemListPrice2 = Utils.findRequiredViewAsType(source, R.id.item_list_price2, "field 'itemListPrice2'", TextView.class);
    target.item_browse_num = Utils.findRequiredViewAsType(source, R.id.item_browse_num, "field 'item_browse_num'", TextView.class);
    target.item_click_num = Utils.findRequiredViewAsType(source, R.id.item_click_num, "field 'item_click_num'", TextView.class);
    target.item_consulting_num = Utils.findRequiredViewAsType(source, R.id.item_consulting_num, "field 'item_consulting_num'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.item_list_content, "field 'webView'", WebView.class);
    target.communityBanner = Utils.findRequiredViewAsType(source, R.id.community_banner, "field 'communityBanner'", Banner.class);
    // The button is found as a plain View and then cast, so the same reference can be saved for
    // unbind and given the listener; the description names both the field and the method so an
    // error points at each.
    view = Utils.findRequiredView(source, R.id.tv_main_call, "field 'tvMainCall' and method 'clickReCallDh'");
    target.tvMainCall = Utils.castView(view, R.id.tv_main_call, "field 'tvMainCall'", TextView.class);
    viewTvMainCall = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not start two calls or activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReCallDh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_chat, "field 'tvMainChat' and method 'clickReChatDh'");
    target.tvMainChat = Utils.castView(view, R.id.tv_main_chat, "field 'tvMainChat'", TextView.class);
    viewTvMainChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReChatDh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_navigation, "field 'tvMainNavigation' and method 'clickTvMainNavigation'");
    target.tvMainNavigation = Utils.castView(view, R.id.tv_main_navigation, "field 'tvMainNavigation'", TextView.class);
    viewTvMainNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvMainNavigation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_to_store, "field 'tvMainToStore' and method 'clickTvMainToStore'");
    target.tvMainToStore = Utils.castView(view, R.id.tv_main_to_store, "field 'tvMainToStore'", TextView.class);
    viewTvMainToStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvMainToStore();
      }
    });
  }

  @Override
  public void unbind() {
    StoreInfoDetailsActivity target = this.target;
    // Clearing target before the nulling below means any later unbind call fails at this check
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding views after they are unbound.
    target.itemListTitle = null;
    target.itemListContact = null;
    target.itemListPhone = null;
    target.itemListAddress = null;
    target.itemInfoNumber = null;
    target.itemListPriceLl = null;
    target.itemListPrice = null;
    target.itemListPrice2Line = null;
    target.itemListPrice2 = null;
    target.item_browse_num = null;
    target.item_click_num = null;
    target.item_consulting_num = null;
    target.webView = null;
    target.communityBanner = null;
    target.tvMainCall = null;
    target.tvMainChat = null;
    target.tvMainNavigation = null;
    target.tvMainToStore = null;

    // Listeners are removed from the saved views so a late click can no longer call into the
    // activity.
    viewTvMainCall.setOnClickListener(null);
    viewTvMainCall = null;
    viewTvMainChat.setOnClickListener(null);
    viewTvMainChat = null;
    viewTvMainNavigation.setOnClickListener(null);
    viewTvMainNavigation = null;
    viewTvMainToStore.setOnClickListener(null);
    viewTvMainToStore = null;
  }
}
