/*
 * Connects ArticleListTextDetailsActivity's title TextView and WebView fields to views looked up
 * by id in a source view, which is the window's decor view by default. Each lookup fails if the
 * view is missing or has another type. unbind clears both fields and the stored target.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class ArticleListTextDetailsActivity_ViewBinding implements Unbinder {
    private ArticleListTextDetailsActivity target;

    public ArticleListTextDetailsActivity_ViewBinding(ArticleListTextDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ArticleListTextDetailsActivity_ViewBinding(ArticleListTextDetailsActivity target, View source) {
        this.target = target;

        target.itemListTitle = Utils.findRequiredViewAsType(source, R.id.item_list_title, "field 'itemListTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.item_list_content, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        ArticleListTextDetailsActivity target = this.target;
        // Clearing target first makes any second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemListTitle = null;
        target.webView = null;
    }
}
