/*
 * Connects MyShopOrderActivity to its layout. Each bound field is looked up by id under a root
 * view and cast to its declared type. Five clickable views get debounced listeners that call
 * clickRight, clickType, clickTime or clickMoney, and these views are kept so unbind can detach
 * them. Construction must come after the content view is set, because a required lookup throws
 * when the id is absent. unbind reverses everything once and throws on a second call.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.R;

public class MyShopOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private MyShopOrderActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View titleRightIvClick;
  private View titleRightTvClick;
  private View typeClick;
  private View timeClick;
  private View moneyClick;

  public MyShopOrderActivity_ViewBinding(MyShopOrderActivity target) {
    // Binds against the window's decor view, so every id in the activity's content layout is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  public MyShopOrderActivity_ViewBinding(final MyShopOrderActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    // The right title icon and the right title text both call clickRight, so either one opens the
    // filter dialog.
    view = Utils.findRequiredView(source, R.id.base_title_right_iv, "field 'baseTitleRightIv' and method 'clickRight'");
    target.baseTitleRightIv = Utils.castView(view, R.id.base_title_right_iv, "field 'baseTitleRightIv'", ImageView.class);
    titleRightIvClick = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_title_right_tv, "field 'baseTitleRightTv' and method 'clickRight'");
    target.baseTitleRightTv = Utils.castView(view, R.id.base_title_right_tv, "field 'baseTitleRightTv'", TextView.class);
    titleRightTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight();
      }
    });
    target.mOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.mOrder_type_tv, "field 'mOrderTypeTv'", TextView.class);
    target.mOrderType1 = Utils.findRequiredViewAsType(source, R.id.mOrder_type_1, "field 'mOrderType1'", ImageView.class);
    target.mOrderType2 = Utils.findRequiredViewAsType(source, R.id.mOrder_type_2, "field 'mOrderType2'", ImageView.class);
    // The whole header row is the click target, not only its text or arrow images.
    view = Utils.findRequiredView(source, R.id.mOrder_type_ll, "field 'mOrderTypeLl' and method 'clickType'");
    target.mOrderTypeLl = Utils.castView(view, R.id.mOrder_type_ll, "field 'mOrderTypeLl'", LinearLayout.class);
    typeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickType();
      }
    });
    target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.mOrder_time_tv, "field 'mOrderTimeTv'", TextView.class);
    target.mOrderTime1 = Utils.findRequiredViewAsType(source, R.id.mOrder_time_1, "field 'mOrderTime1'", ImageView.class);
    target.mOrderTime2 = Utils.findRequiredViewAsType(source, R.id.mOrder_time_2, "field 'mOrderTime2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mOrder_time_ll, "field 'mOrderTimeLl' and method 'clickTime'");
    target.mOrderTimeLl = Utils.castView(view, R.id.mOrder_time_ll, "field 'mOrderTimeLl'", LinearLayout.class);
    timeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTime();
      }
    });
    target.mOrderMoneyTv = Utils.findRequiredViewAsType(source, R.id.mOrder_money_tv, "field 'mOrderMoneyTv'", TextView.class);
    target.mOrderMoney1 = Utils.findRequiredViewAsType(source, R.id.mOrder_money_1, "field 'mOrderMoney1'", ImageView.class);
    target.mOrderMoney2 = Utils.findRequiredViewAsType(source, R.id.mOrder_money_2, "field 'mOrderMoney2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mOrder_money_ll, "field 'mOrderMoneyLl' and method 'clickMoney'");
    target.mOrderMoneyLl = Utils.castView(view, R.id.mOrder_money_ll, "field 'mOrderMoneyLl'", LinearLayout.class);
    moneyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoney();
      }
    });
    target.mOrderListRv = Utils.findRequiredViewAsType(source, R.id.mOrder_list_rv, "field 'mOrderListRv'", RecyclerView.class);
    // titleRoot is bound as a plain View because it is only passed on to showScreeDialog.
    target.titleRoot = Utils.findRequiredView(source, R.id.title_root, "field 'titleRoot'");
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.notDataLayout = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataLayout'", RelativeLayout.class);
  }

  /**
   * Clears every bound field and detaches every listener so the activity's views are no longer
   * referenced from here. target is nulled before anything else, which makes a repeated call
   * throw.
   */
  @Override
  public void unbind() {
    MyShopOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.baseTitleRightIv = null;
    target.baseTitleRightTv = null;
    target.mOrderTypeTv = null;
    target.mOrderType1 = null;
    target.mOrderType2 = null;
    target.mOrderTypeLl = null;
    target.mOrderTimeTv = null;
    target.mOrderTime1 = null;
    target.mOrderTime2 = null;
    target.mOrderTimeLl = null;
    target.mOrderMoneyTv = null;
    target.mOrderMoney1 = null;
    target.mOrderMoney2 = null;
    target.mOrderMoneyLl = null;
    target.mOrderListRv = null;
    target.titleRoot = null;
    target.mRefresh = null;
    target.notDataLayout = null;

    // Each anonymous listener holds the activity, so removing it drops that reference along with
    // the view's.
    titleRightIvClick.setOnClickListener(null);
    titleRightIvClick = null;
    titleRightTvClick.setOnClickListener(null);
    titleRightTvClick = null;
    typeClick.setOnClickListener(null);
    typeClick = null;
    timeClick.setOnClickListener(null);
    timeClick = null;
    moneyClick.setOnClickListener(null);
    moneyClick = null;
  }
}
