/*
 * Runs after the check-mark delay and passes the tapped row's current adapter position to the
 * listener set on GoodsTypeAdapter, doing nothing when none is set.
 */
package com.lanritec.recycler.adapter;

class DelayedClickRunnable implements Runnable {
     final ItemClickListener itemListener;

    DelayedClickRunnable(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void run() {
        GoodsTypeAdapter.OnItemClickListener clickListener = this.itemListener.adapter.clickListener;
        if (clickListener != null) {
            clickListener.onClickItem(this.itemListener.holder.getAdapterPosition());
        }

    }
}
