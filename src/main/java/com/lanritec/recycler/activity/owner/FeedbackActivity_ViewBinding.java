/*
 * Connects FeedbackActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor looks up views under the window's decor view; the
 * two-argument one accepts any root view. unbind nulls every field that was set and may run only
 * once per binder.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. It fails
    // with an exception naming the field if the id is absent or the type differs, and the
    // description text is used only in that error.
    target.feedbackTitleTv = Utils.findRequiredViewAsType(source, R.id.feedback_title_tv, "field 'feedbackTitleTv'", TextView.class);
    target.feedbackContentEt = Utils.findRequiredViewAsType(source, R.id.feedback_content_et, "field 'feedbackContentEt'", EditText.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", TextView.class);
    target.feedbackGridGv = Utils.findRequiredViewAsType(source, R.id.feedback_grid_gv, "field 'feedbackGridGv'", GridView.class);
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.show_title, "field 'showTitle'", TextView.class);
    target.feedbackTitleText = Utils.findRequiredViewAsType(source, R.id.feedback_title_text, "field 'feedbackTitleText'", TextView.class);
    target.feedbackImgText = Utils.findRequiredViewAsType(source, R.id.feedback_img_text, "field 'feedbackImgText'", TextView.class);
    target.feedbackContentText = Utils.findRequiredViewAsType(source, R.id.feedback_content_text, "field 'feedbackContentText'", TextView.class);
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackTitleTv = null;
    target.feedbackContentEt = null;
    target.saveBtn = null;
    target.feedbackGridGv = null;
    target.showTitle = null;
    target.feedbackTitleText = null;
    target.feedbackImgText = null;
    target.feedbackContentText = null;
    target.baseTitleTv = null;
  }
}
