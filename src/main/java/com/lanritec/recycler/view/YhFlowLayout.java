/*
 * Arranges visible child views in wrapped rows with fixed horizontal and vertical gaps. onMeasure
 * rebuilds the rows from scratch: each child is measured and appended to the current FlowRow if
 * its width plus spacing still fits, otherwise a new FlowRow starts, and the total height is the
 * sum of row heights, gaps and padding. onLayout walks the same rows top to bottom, and each
 * FlowRow places its own children left to right, centred vertically in the row. Because onLayout
 * reads rows, it depends on the onMeasure before it.
 */
package com.lanritec.recycler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanritec.recycler.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class YhFlowLayout extends ViewGroup {

    private List<FlowRow> rows = new ArrayList<FlowRow>();
    private FlowRow currentRow;
    /**
     * Defaults are converted from dp; setSpace stores its arguments as given.
     */
    private int horizontalSpacing = AppUtils.dp2px(10);
    private int verticalSpacing = AppUtils.dp2px(5);
    private boolean stretchChildren = false;


    public YhFlowLayout(Context context) {
        super(context);
    }

    public YhFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < rows.size(); i++) {
            FlowRow row = rows.get(i);
            row.layout(x, y);
            // Only rows with children exist, and each is followed by one vertical gap.
            y += row.rowHeight + verticalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        rows.clear();
        currentRow = null;

        int widthUsed = MeasureSpec.getSize(widthMeasureSpec);
        // Row width is the spec size minus padding and one extra dp of slack.
        int lineWidthUsed = widthUsed - getPaddingLeft()-getPaddingRight()-AppUtils.dp2px(1);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // GONE children join no row, so onLayout never positions them.
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // Measured against the parent's own specs, so the child's width is limited by the
            // padded parent width.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (currentRow == null) {
                currentRow = new FlowRow(lineWidthUsed, horizontalSpacing);
                rows.add(currentRow);
                currentRow.addView(child);
            } else {
                if (currentRow.canAdd(child)) {
                    currentRow.addView(child);
                } else {
                    currentRow = new FlowRow(lineWidthUsed, horizontalSpacing);
                    rows.add(currentRow);
                    currentRow.addView(child);
                }
            }
        }

        float heightUsed = 0;
        for (int i = 0; i < rows.size(); i++) {
            FlowRow row = rows.get(i);
            heightUsed += row.rowHeight;
            // Gaps go only between rows, not above the first or below the last.
            if (i != 0) {
                heightUsed += verticalSpacing;
            }
        }

        heightUsed += getPaddingTop() + getPaddingBottom() + 0.5F;

        // Width is the spec size in every mode; only the height follows the content.
        setMeasuredDimension(widthUsed, (int) heightUsed);
    }

    /**
     * Only stores the values; they apply the next time onMeasure and onLayout run.
     */
    public void setSpace(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * One line of children, tracking the width used so far and the height of its tallest child.
     */
    class FlowRow {
        private float maxWidth;
        private float itemSpacing;

        private float usedWidth;
        private float rowHeight;
        private List<View> children = new ArrayList<View>();

        public FlowRow(int width, int horizontalSpacing) {
            maxWidth = width;
            itemSpacing = horizontalSpacing;
        }

        public void addView(View child) {
            int childCount = children.size();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            if (childCount == 0) {
                // A first child wider than the row counts as maxWidth, so a row never starts
                // over-full.
                if (childWidth > maxWidth){
                    usedWidth = maxWidth;
                }else
                {
                    usedWidth = childWidth;;
                }
                rowHeight = childHeight;
            } else {
                // Each later child adds its width plus one gap, matching the test in canAdd.
                usedWidth += childWidth + itemSpacing;
                rowHeight = rowHeight < childHeight ? childHeight : rowHeight;
            }
            children.add(child);
        }

        /**
         * An empty row accepts anything. Example: maxWidth 300, usedWidth 200, spacing 20 and a 90
         * px child give 310, so the child starts a new row.
         */
        public boolean canAdd(View child) {
            if (children.size() == 0){
                return true;
            }
            int childWidth = child.getMeasuredWidth();
            float newWidth = usedWidth + itemSpacing + childWidth;

            if (newWidth > maxWidth) {
                return false;
            } else {
                return true;
            }
        }

        public void layout(int l, int t) {
            int x = l;
            int count = children.size();
            float extraWidth = 0;
            if (maxWidth > usedWidth) {
                // Leftover width split evenly across the row; count is never zero because a row is
                // created together with its first child.
                extraWidth = (maxWidth - usedWidth) / count;
            }
            for (int i = 0; i < count; i++) {
                View child = children.get(i);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // Only with stretchChildren set, each child is re-measured exactly at its width
                // plus its share of the leftover, rounded by the + 0.5F.
                if (extraWidth != 0 && stretchChildren == true) {
                    child.measure(MeasureSpec.makeMeasureSpec((int) (childWidth + extraWidth + 0.5F), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                    childWidth = child.getMeasuredWidth();
                    childHeight = child.getMeasuredHeight();
                }
                // Centres the child in the row: rowHeight 41 and childHeight 30 give t + 5.5 +
                // 0.5, truncated to t + 6.
                int y = (int) (t + (rowHeight - childHeight) / 2.0F + 0.5F);
                child.layout(x, y, x + childWidth, y + childHeight);
                // itemSpacing is a float, so the compound assignment truncates the sum back to
                // int.
                x += childWidth + itemSpacing;
            }
        }
    }
}
