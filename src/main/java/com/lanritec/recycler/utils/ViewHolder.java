/*
 * Caches child-view lookups on a row view. The view's tag holds a SparseArray from id to child, so
 * findViewById runs once per id for each view.
 */
package com.lanritec.recycler.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * ViewHolder工具类
 */
public class ViewHolder{
    // 提供一个静态方法，用于返回一个ViewHolder对象
    public static <T extends View> T get(View view, int viewId) {
        // The tag must be empty or a SparseArray; any other tag object throws ClassCastException
        // here.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();// 我们将SparseArray作为ViewHolder
        if(viewHolder == null) {// 如果该convertView没有tag
            viewHolder = new SparseArray<View>();// 通过初始化SparseArray作为该convertView的tag
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(viewId);
        if(childView == null) {// 如果map中没有关于该view的信息
            // An id that is not found yields null, which is stored and searched for again on the
            // next call. The result is cast unchecked to T.
            childView = view.findViewById(viewId);
            viewHolder.put(viewId, childView);// 通过findViewById得到它，并放入到map中
        }
        return (T) childView;
    }
}
