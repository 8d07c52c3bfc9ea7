/*
 * Handles a tap on a GoodsTypeAdapter row. It shows the row's check mark right away and, after 200
 * ms, runs a DelayedClickRunnable that reads the adapter's listener and the holder's position at
 * that time.
 */
package com.lanritec.recycler.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

class ItemClickListener implements View.OnClickListener {
     final GoodsTypeAdapter adapter;
     final ImageView imageView;
     final BaseViewHolder holder;

    ItemClickListener(GoodsTypeAdapter adapter, ImageView imageView, BaseViewHolder holder) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        imageView.setVisibility(View.VISIBLE);
        imageView.postDelayed(new DelayedClickRunnable(this), 200L);
    }
}
