/*
 * Inflates one layoutId row per list item and hands each bound row, with its item and position, to
 * the subclass's convert. A listener set before binding receives row clicks and long clicks.
 */
package com.lanritec.recycler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list of T, one layoutId row per item; subclasses bind rows in
 * {@link #convert(ViewHolder, Object, int)}. The context and the list are visible to subclasses
 * under both names used in the code: mContext / context and data / dataList.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected Context context;
    /**
     * Holds the same list reference as dataList. Reassigning one field does not change the other,
     * and only this one is counted and bound.
     */
    protected List<T> data;
    protected List<T> dataList;
    protected int layoutId;
    private RecyclerClickHelper.ItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.mContext = context;
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
        this.dataList = data;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Listeners are attached at bind time, so a listener set after rows are bound reaches
        // those rows only when they are bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays right after inserts or
                    // removals. It can be NO_POSITION (-1) while the row is being removed.
                    itemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return itemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
                }
            });
        }
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(RecyclerClickHelper.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Sets text, showing "" for null.
     */
    protected void setText(TextView textView, String text) {
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
    }
}
