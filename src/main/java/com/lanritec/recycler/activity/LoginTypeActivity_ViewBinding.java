/*
 * Links LoginTypeActivity's two image ids to clickOwner and clickRecovery through debouncing
 * listeners, looking them up in the given root or in the window's decor view. No fields are set,
 * because the activity has no view fields. unbind detaches both listeners and throws if it is
 * called a second time.
 */
package com.lanritec.recycler.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class LoginTypeActivity_ViewBinding implements Unbinder {
  private LoginTypeActivity target;

  private View viewOwner;
  private View viewRecovery;

  public LoginTypeActivity_ViewBinding(LoginTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginTypeActivity_ViewBinding(final LoginTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the message names the handler method.
    view = Utils.findRequiredView(source, R.id.login_owner_iv, "method 'clickOwner'");
    viewOwner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOwner();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_recovery_iv, "method 'clickRecovery'");
    viewRecovery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRecovery();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners refer to the activity, so removing them lets it be released.
    viewOwner.setOnClickListener(null);
    viewOwner = null;
    viewRecovery.setOnClickListener(null);
    viewRecovery = null;
  }
}
