/*
 * Assigns SelfieActivity's three ImageView fields from its layout and sets them back to null on
 * unbind. No listeners are attached here, since SelfieActivity sets its own click handlers.
 */
package com.lanritec.recycler.activity.recovery;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class SelfieActivity_ViewBinding implements Unbinder {
  private SelfieActivity target;

  public SelfieActivity_ViewBinding(SelfieActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelfieActivity_ViewBinding(SelfieActivity target, View source) {
    this.target = target;

    target.selfieImg2 = Utils.findRequiredViewAsType(source, R.id.selfie_img_2, "field 'selfieImg2'", ImageView.class);
    target.selfieImg3 = Utils.findRequiredViewAsType(source, R.id.selfie_img_3, "field 'selfieImg3'", ImageView.class);
    target.selfieImg4 = Utils.findRequiredViewAsType(source, R.id.selfie_img_4, "field 'selfieImg4'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelfieActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selfieImg2 = null;
    target.selfieImg3 = null;
    target.selfieImg4 = null;
  }
}
