/*
 * Binds the activity's annotated view fields and click handlers by finding each required view by
 * id in a source view, and undoes this in unbind. The two-argument constructor does the work: it
 * assigns each field, and for the type text and the pay button it also keeps the view and attaches
 * a debouncing listener that calls clickGoodsType or clickPayBtn. unbind nulls every bound field
 * and detaches both listeners, and may be called only once.
 */
package com.lanritec.recycler.activity.recovery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private OrderPayActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewOrderPayType;

  /**
   * Kept for the same reason as viewOrderPayType, for the pay button.
   */
  private View viewOrderPayBtn;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the decor view as the source, so the lookup searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, if the id is missing from the
    // layout; castView does the same if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.order_pay_type, "field 'orderPayType' and method 'clickGoodsType'");
    target.orderPayType = Utils.castView(view, R.id.order_pay_type, "field 'orderPayType'", TextView.class);
    viewOrderPayType = view;
    // DebouncingOnClickListener ignores a click that quickly follows another, so a fast double tap
    // opens the type picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGoodsType();
      }
    });
    target.orderPayTypeRl = Utils.findRequiredViewAsType(source, R.id.order_pay_type_rl, "field 'orderPayTypeRl'", RelativeLayout.class);
    target.orderPayMoney = Utils.findRequiredViewAsType(source, R.id.order_pay_money, "field 'orderPayMoney'", EditText.class);
    target.dw = Utils.findRequiredViewAsType(source, R.id.dw, "field 'dw'", TextView.class);
    target.orderPayMoneyRl = Utils.findRequiredViewAsType(source, R.id.order_pay_money_rl, "field 'orderPayMoneyRl'", RelativeLayout.class);
    target.orderPayPrice = Utils.findRequiredViewAsType(source, R.id.order_pay_price, "field 'orderPayPrice'", TextView.class);
    target.dw2 = Utils.findRequiredViewAsType(source, R.id.dw2, "field 'dw2'", TextView.class);
    target.orderPayPriceRl = Utils.findRequiredViewAsType(source, R.id.order_pay_price_rl, "field 'orderPayPriceRl'", RelativeLayout.class);
    target.orderPayDeposit = Utils.findRequiredViewAsType(source, R.id.order_pay_deposit, "field 'orderPayDeposit'", TextView.class);
    target.dw3 = Utils.findRequiredViewAsType(source, R.id.dw3, "field 'dw3'", TextView.class);
    target.orderPayDepositRl = Utils.findRequiredViewAsType(source, R.id.order_pay_deposit_rl, "field 'orderPayDepositRl'", RelativeLayout.class);
    target.jfTv = Utils.findRequiredViewAsType(source, R.id.jf_tv, "field 'jfTv'", TextView.class);
    target.orderPayIntegralTv = Utils.findRequiredViewAsType(source, R.id.order_pay_integral_tv, "field 'orderPayIntegralTv'", TextView.class);
    target.orderPayDkTv = Utils.findRequiredViewAsType(source, R.id.order_pay_dk_tv, "field 'orderPayDkTv'", TextView.class);
    target.orderPaySwitch = Utils.findRequiredViewAsType(source, R.id.order_pay_switch, "field 'orderPaySwitch'", ImageView.class);
    target.orderPayDkMoneyTv = Utils.findRequiredViewAsType(source, R.id.order_pay_dk_money_tv, "field 'orderPayDkMoneyTv'", TextView.class);
    target.yfTv = Utils.findRequiredViewAsType(source, R.id.yf_tv, "field 'yfTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_pay_btn, "field 'orderPayBtn' and method 'clickPayBtn'");
    target.orderPayBtn = Utils.castView(view, R.id.order_pay_btn, "field 'orderPayBtn'", TextView.class);
    viewOrderPayBtn = view;
    // Same debouncing as the type view, so a quick double tap calls clickPayBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPayBtn();
      }
    });
    target.afterMoneyTv = Utils.findRequiredViewAsType(source, R.id.order_pay_after_money_tv, "field 'afterMoneyTv'", TextView.class);
    target.orderPayIntegralBody = Utils.findRequiredViewAsType(source, R.id.order_pay_integral_body, "field 'orderPayIntegralBody'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding stops referring to the activity.
    this.target = null;

    target.orderPayType = null;
    target.orderPayTypeRl = null;
    target.orderPayMoney = null;
    target.dw = null;
    target.orderPayMoneyRl = null;
    target.orderPayPrice = null;
    target.dw2 = null;
    target.orderPayPriceRl = null;
    target.orderPayDeposit = null;
    target.dw3 = null;
    target.orderPayDepositRl = null;
    target.jfTv = null;
    target.orderPayIntegralTv = null;
    target.orderPayDkTv = null;
    target.orderPaySwitch = null;
    target.orderPayDkMoneyTv = null;
    target.yfTv = null;
    target.orderPayBtn = null;
    target.afterMoneyTv = null;
    target.orderPayIntegralBody = null;

    // Removing the listeners releases the anonymous classes that capture target.
    viewOrderPayType.setOnClickListener(null);
    viewOrderPayType = null;
    viewOrderPayBtn.setOnClickListener(null);
    viewOrderPayBtn = null;
  }
}
