package com.lanritec.recycler.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row click contract of BaseRecyclerAdapter.
 */
public class RecyclerClickHelper {

    public interface ItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        /**
         * @return true when the long click was consumed
         */
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
