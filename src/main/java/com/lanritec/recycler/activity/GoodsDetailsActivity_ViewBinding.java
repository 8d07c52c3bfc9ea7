/*
 * Binds GoodsDetailsActivity's title, price, image and web view fields to views found by id under
 * a root view. It also sends debounced clicks on the add-to-cart row to clickAddToCartTv. Every
 * lookup is required, so the views must already exist, and unbind reverses all of this once.
 */
package com.lanritec.recycler.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  private View addToCartView;

  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.itemListTitle = Utils.findRequiredViewAsType(source, R.id.item_list_title, "field 'itemListTitle'", TextView.class);
    target.itemListPrice = Utils.findRequiredViewAsType(source, R.id.item_list_price, "field 'itemListPrice'", TextView.class);
    target.itemListImage = Utils.findRequiredViewAsType(source, R.id.item_list_image, "field 'itemListImage'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.item_list_content, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.add_to_cart_ll, "method 'clickAddToCartTv'");
    // Kept only so unbind can detach the listener, since the row has no field on the activity.
    addToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddToCartTv();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemListTitle = null;
    target.itemListPrice = null;
    target.itemListImage = null;
    target.webView = null;

    addToCartView.setOnClickListener(null);
    addToCartView = null;
  }
}
