/*
 * Gives a RecyclerView its layout manager, then its adapter, in one call; nothing else is
 * configured.
 */
package com.lanritec.recycler.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 初始化
 */
public class RecyclerUtils {

    public static void init(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
