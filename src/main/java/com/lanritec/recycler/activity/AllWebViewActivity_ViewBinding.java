/*
 * Binds the activity's header text, progress bar, WebView and header container from a root view,
 * and unbind clears them again. The one-argument constructor uses the window's decor view as that
 * root. A missing view id makes construction fail, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class AllWebViewActivity_ViewBinding implements Unbinder {
  private AllWebViewActivity target;

  public AllWebViewActivity_ViewBinding(AllWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllWebViewActivity_ViewBinding(AllWebViewActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'titleTv'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.all_webview_vb, "field 'webView'", WebView.class);
    target.webTitle = Utils.findRequiredView(source, R.id.web_title, "field 'webTitle'");
  }

  @Override
  public void unbind() {
    AllWebViewActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.progressBar1 = null;
    target.webView = null;
    target.webTitle = null;
  }
}
