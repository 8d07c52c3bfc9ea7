/*
 * Binds MyInfoActivity's avatar image and nickname text and routes their clicks to clickHead and
 * clickNick. Lookups start at the decor view when only the activity is given, and fail with the
 * quoted description if a view is missing or of another type. Clicks go through ButterKnife's
 * debouncing listener, which ignores taps repeated in quick succession. Both clickable views are
 * kept in fields so unbind can remove their listeners.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  private View infoHeadIvView;

  private View infoNickTvView;

  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.info_head_iv, "field 'infoHeadIv' and method 'clickHead'");
    target.infoHeadIv = Utils.castView(view, R.id.info_head_iv, "field 'infoHeadIv'", ImageView.class);
    infoHeadIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_nick_tv, "field 'infoNickTv' and method 'clickNick'");
    target.infoNickTv = Utils.castView(view, R.id.info_nick_tv, "field 'infoNickTv'", TextView.class);
    infoNickTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNick();
      }
    });
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoHeadIv = null;
    target.infoNickTv = null;

    // Removing the listeners drops their hold on the activity after its fields have been nulled.
    infoHeadIvView.setOnClickListener(null);
    infoHeadIvView = null;
    infoNickTvView.setOnClickListener(null);
    infoNickTvView = null;
  }
}
