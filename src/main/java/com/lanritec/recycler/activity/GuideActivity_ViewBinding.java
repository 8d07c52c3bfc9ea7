/*
 * Binds GuideActivity's pager, start button and dot container to views found by id, and sends
 * debounced start-button clicks to clickStart. unbind clears these fields and the listener, and a
 * second unbind throws.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View guideBtnView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    // guide_btn is both a field and a click target, so it is looked up once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.guide_btn, "field 'startBtn' and method 'clickStart'");
    target.startBtn = Utils.castView(view, R.id.guide_btn, "field 'startBtn'", TextView.class);
    // Held here so unbind can still remove the click listener after the activity's fields are
    // nulled.
    guideBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStart();
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.startBtn = null;
    target.llContainer = null;

    guideBtnView.setOnClickListener(null);
    guideBtnView = null;
  }
}
