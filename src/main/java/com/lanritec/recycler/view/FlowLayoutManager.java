/*
 * Places adapter items left to right in rows that wrap when the next item would overflow the
 * padded width, and scrolls them vertically as one block. onMeasure does the main work: it
 * recycles the old views, binds and measures every item, keeps each view in viewCache and its
 * unscrolled Rect in rectsByPosition, and derives totalHeight and viewportHeight. onLayoutChildren
 * then only positions those cached views shifted up by scrollOffset, so it relies on onMeasure
 * having run for the current item count. scrollVerticallyBy moves the attached children directly
 * and keeps scrollOffset between 0 and totalHeight minus viewportHeight.
 */
package com.lanritec.recycler.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanritec.recycler.utils.LogUtils;

public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Views bound in onMeasure, keyed by adapter position; every item stays attached, and
     * scrolling recycles none of them.
     */
    private SparseArray<View> viewCache = new SparseArray<>();
    /**
     * Unscrolled bounds per position, already including the left and top padding; onLayoutChildren
     * subtracts scrollOffset from top and bottom.
     */
    private SparseArray<Rect> rectsByPosition = new SparseArray<>();
    private int contentWidth;
    /**
     * Distance from the top padding to the lowest item bottom, padding excluded.
     */
    private int totalHeight;
    private int viewportHeight;
    /**
     * Current distance scrolled from the top, kept between 0 and totalHeight - viewportHeight.
     */
    private int scrollOffset;
    /**
     * When true, scrollVerticallyBy reports the whole dy as consumed even if the content moved
     * less or not at all.
     */
    private boolean consumeAll;

    public FlowLayoutManager(Context context,boolean consumeAll) {
        this.consumeAll = consumeAll;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {

        removeAllViews();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Re-clamps after a new measure pass may have shrunk the content: offset 600 with
        // totalHeight 800 and viewport 400 becomes 400, and Math.max gives 0 when the content is
        // shorter than the viewport.
        scrollOffset = Math.max(0, Math.min(scrollOffset, totalHeight - viewportHeight));
        //摆放子View
        for (int i = 0; i < getItemCount(); i++) {
            View view = viewCache.get(i);
            Rect rect = rectsByPosition.get(i);
            //布局子View
            layoutDecorated(view, rect.left, rect.top - scrollOffset, rect.right, rect.bottom - scrollOffset);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        // Recycles everything from the previous pass so each position is bound and measured again
        // below; viewCache is rebuilt to match.
        removeAndRecycleAllViews(recycler);
        recycler.clear();
        viewCache.clear();
        //记录单子View的宽高
        int itemWidth = 0;
        int itemHeight = 0;
        // Usable row width; rows wrap against this, not against the full width.
        contentWidth = widthSize - getPaddingRight() - getPaddingLeft();
        LogUtils.e("tag","-------------------->"+contentWidth);

        //记录当前放置的x和y
        int offsetX = getPaddingLeft(), offsetY = getPaddingTop();
        //记录遍历过的所有View中底边的最大值
        int maxItemHeight = getPaddingTop();

        for (int i = 0; i < getItemCount(); i++) {
            //取出子View
            View view = recycler.getViewForPosition(i);
            //将View提交给RecyclerView
            addView(view);
            //带着RecyclerView中的padding和子View的margin的尺寸，测量子View
            measureChildWithMargins(view, 0, 0);
            viewCache.put(i, view);

        }
        for (int i = 0; i < getItemCount(); i++) {
            View view = viewCache.get(i);
            //测量后的宽
            itemWidth = getDecoratedMeasuredWidth(view);
            //测量后的高
            itemHeight = getDecoratedMeasuredHeight(view);

            // 宽度超过可用宽度时，减去3像素
            itemWidth = itemWidth > contentWidth ? contentWidth-3 : itemWidth;
            // An item wider than contentWidth was just clamped to contentWidth - 3, so it fits on
            // a fresh row. The row wraps when the item exceeds the space left: with paddingLeft
            // 10, contentWidth 300 and offsetX 250, only 60 px remain, so an 80 px item moves to x
            // = 10 and y = maxItemHeight.
            if (itemWidth > (contentWidth + getPaddingLeft() - offsetX)) {
                //换行
                offsetX = getPaddingLeft();

                offsetY = maxItemHeight;
            }
            Rect rect = new Rect(offsetX, offsetY, offsetX + itemWidth, offsetY + itemHeight);
            rectsByPosition.put(i, rect);
            //叠加摆放的范围
            offsetX += itemWidth;
            // Tracks the lowest bottom so far, so a new row starts below the tallest item of every
            // earlier row.
            maxItemHeight = (offsetY + itemHeight) >= maxItemHeight ? (offsetY + itemHeight) : maxItemHeight;
        }
        totalHeight = maxItemHeight - getPaddingTop();

        int childrenHeight = totalHeight + getPaddingTop() + getPaddingBottom();
        int realHeight = 0;
        int realWidth = 0;
        // EXACTLY ignores the content; AT_MOST caps it, e.g. content of 1200 under a limit of 800
        // measures 800; UNSPECIFIED takes the full content height.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                realHeight = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
                realHeight = childrenHeight > heightSize ? heightSize : childrenHeight;
                break;
            case View.MeasureSpec.UNSPECIFIED:
                realHeight = childrenHeight;
                break;
        }
        realWidth = widthSize;
        // Visible content height that scrolling is clamped against.
        viewportHeight = realHeight - getPaddingTop() - getPaddingBottom();
        //保存测量结果
        setMeasuredDimension(realWidth, realHeight);
    }

    @Override
    public boolean canScrollHorizontally() {
        //返回true表示可以横向滑动
        return true;
    }

    /**
     * 处理横向滑动
     *
     * @param dx       x轴滑动的距离
     * @param recycler 回收池
     * @param state    Recyclerview的测量、布局完成的状态。
     * @return 实际移动的距离
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returns dx without offsetting any child, so horizontal drags are reported as consumed
        // while the layout stays put.
        return dx;
    }

    @Override
    public boolean canScrollVertically() {
        //返回true表示可以纵向滑动
        return true;
    }

    /**
     * 处理纵向滑动
     *
     * @param dy       y轴滑动的距离
     * @param recycler 回收池
     * @param state    Recyclerview的测量、布局完成的状态。
     * @return 实际移动的距离；consumeAll为true时返回dy
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int travel = 0;
        //内容高度超过可见高度时才需要滚动
        if (totalHeight - viewportHeight > 0) {
            // Example: totalHeight 1000, viewport 400, offset 550 and dy 100 give 650, clamped to
            // 600, so travel is 50.
            int newOffset = scrollOffset + dy;
            //如果滑动到最顶部
            if (newOffset < 0) {
                newOffset = 0;
            } else if (newOffset > totalHeight - viewportHeight) {//如果滑动到最底部
                newOffset = totalHeight - viewportHeight;
            }
            travel = newOffset - scrollOffset;
            // Children move opposite to travel, so a positive dy shifts them up.
            offsetChildrenVertical(-travel);
            scrollOffset = newOffset;
        }
        // The same example returns 50, or the full 100 when consumeAll is set.
        return !consumeAll ? travel : dy;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }
}
