/*
 * Connects the detail screen's title text, image and WebView fields to the views with matching
 * ids, and clears them on unbind. The one-argument constructor searches the window's decor view. A
 * missing view or a view of the wrong type makes the lookup throw.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class ArticleListPicDetailsActivity_ViewBinding implements Unbinder {
    private ArticleListPicDetailsActivity target;

    public ArticleListPicDetailsActivity_ViewBinding(ArticleListPicDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ArticleListPicDetailsActivity_ViewBinding(ArticleListPicDetailsActivity target, View source) {
        this.target = target;

        target.itemListTitle = Utils.findRequiredViewAsType(source, R.id.item_list_title, "field 'itemListTitle'", TextView.class);
        target.itemListImage = Utils.findRequiredViewAsType(source, R.id.item_list_image, "field 'itemListImage'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.item_list_content, "field 'webView'", WebView.class);


    }

    @Override
    public void unbind() {
        ArticleListPicDetailsActivity target = this.target;
        // target is nulled before the fields are cleared, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.itemListTitle = null;
        target.itemListImage = null;
        target.webView = null;
    }
}
