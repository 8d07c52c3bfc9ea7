/*
 * Binds the views and click handlers of a ToVipActivity layout to the activity's fields and
 * methods, and undoes that in unbind. The constructor looks up each required view by id, stores it
 * in the matching target field and attaches debounced click listeners that call the activity's
 * click methods. Views that carry listeners are also kept in this binding's own fields so that
 * unbind can detach them later. unbind clears the target fields and listeners, and it may be
 * called only once.
 */
package com.lanritec.recycler.activity.recovery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class ToVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ToVipActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener. The activity's own field is
   * cleared separately.
   */
  private View viewToVipBtn;

  private View viewMembUserPop1;

  private View viewMembUserPop2;

  private View viewMembUser1;

  private View viewMembUser2;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * activity window.
   */
  public ToVipActivity_ViewBinding(ToVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToVipActivity_ViewBinding(final ToVipActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing or the view has a different type.
    // The quoted text names the field in that error.
    target.toVipMoneyTv = Utils.findRequiredViewAsType(source, R.id.tovip_money_tv, "field 'toVipMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tovip_btn, "field 'toVipBtn' and method 'clickToVipBtn'");
    target.toVipBtn = Utils.castView(view, R.id.tovip_btn, "field 'toVipBtn'", TextView.class);
    viewToVipBtn = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so clickToVipBtn does not fire twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToVipBtn();
      }
    });
    target.vipIdTv = Utils.findRequiredViewAsType(source, R.id.vip_id_tv, "field 'vipIdTv'", TextView.class);
    target.vipMoneyTv = Utils.findRequiredViewAsType(source, R.id.vip_money_tv, "field 'vipMoneyTv'", TextView.class);
    target.vipClassList = Utils.findRequiredViewAsType(source, R.id.vip_class_list, "field 'vipClassList'", RecyclerView.class);
    target.membUserText1 = Utils.findRequiredViewAsType(source, R.id.memb_user_text1, "field 'membUserText1'", TextView.class);
    target.membUserText2 = Utils.findRequiredViewAsType(source, R.id.memb_user_text2, "field 'membUserText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.memb_user_pop1, "field 'membUserPop1' and method 'clickMembUserPop1'");
    target.membUserPop1 = Utils.castView(view, R.id.memb_user_pop1, "field 'membUserPop1'", CheckBox.class);
    viewMembUserPop1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMembUserPop1();
      }
    });
    view = Utils.findRequiredView(source, R.id.memb_user_pop2, "field 'membUserPop2' and method 'clickMembUserPop2'");
    target.membUserPop2 = Utils.castView(view, R.id.memb_user_pop2, "field 'membUserPop2'", CheckBox.class);
    viewMembUserPop2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMembUserPop2();
      }
    });
    // memb_user1 has no field of its own. It calls the same handler as the memb_user_pop1
    // checkbox, so tapping the row or the box both run clickMembUserPop1.
    view = Utils.findRequiredView(source, R.id.memb_user1, "method 'clickMembUserPop1'");
    viewMembUser1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMembUserPop1();
      }
    });
    view = Utils.findRequiredView(source, R.id.memb_user2, "method 'clickMembUserPop2'");
    viewMembUser2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMembUserPop2();
      }
    });
  }

  @Override
  public void unbind() {
    ToVipActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the guard holds even if a later step fails.
    this.target = null;

    target.toVipMoneyTv = null;
    target.toVipBtn = null;
    target.vipIdTv = null;
    target.vipMoneyTv = null;
    target.vipClassList = null;
    target.membUserText1 = null;
    target.membUserText2 = null;
    target.membUserPop1 = null;
    target.membUserPop2 = null;

    // Listeners are detached so that the anonymous classes, which capture target, stop holding the
    // activity through the views.
    viewToVipBtn.setOnClickListener(null);
    viewToVipBtn = null;
    viewMembUserPop1.setOnClickListener(null);
    viewMembUserPop1 = null;
    viewMembUserPop2.setOnClickListener(null);
    viewMembUserPop2 = null;
    viewMembUser1.setOnClickListener(null);
    viewMembUser1 = null;
    viewMembUser2.setOnClickListener(null);
    viewMembUser2 = null;
  }
}
