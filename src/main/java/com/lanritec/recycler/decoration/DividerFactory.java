/*
 * Builds ShapeDivider, a RecyclerView decoration that reserves height pixels below each eligible
 * row in getItemOffsets and paints that gap in onDraw. Both methods use hasDivider, so the
 * reserved space and the painted line match. Skip counts are set through the chained setters after
 * newShapeDivider.
 */
package com.lanritec.recycler.decoration;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List dividers: a 1dp light-grey line under each row, except the first startSkipCount rows
 * (e.g. headers) and the last endSkipCount rows.
 */
public class DividerFactory {

    public static ShapeDivider newShapeDivider() {
        return new ShapeDivider();
    }

    public static class ShapeDivider extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        /**
         * The height is the screen density truncated to whole pixels, with a minimum of 1. Density
         * 2.75 gives 2 px, and 0.75 gives 0, which is raised to 1 px.
         */
        private final int height = Math.max(1, (int) Resources.getSystem().getDisplayMetrics().density);
        private int startSkipCount;
        private int endSkipCount;

        ShapeDivider() {
            paint.setColor(0xFFEEEEEE);
        }

        public ShapeDivider setStartSkipCount(int startSkipCount) {
            this.startSkipCount = startSkipCount;
            return this;
        }

        public ShapeDivider setEndSkipCount(int endSkipCount) {
            this.endSkipCount = endSkipCount;
            return this;
        }

        private boolean hasDivider(View child, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(child);
            // Example: with 10 items, startSkipCount 1 and endSkipCount 1, rows 1 to 8 get a
            // divider. A child with no adapter position yet gets none.
            return position != RecyclerView.NO_POSITION && position >= startSkipCount
                    && position < state.getItemCount() - endSkipCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, hasDivider(view, parent, state) ? height : 0);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (hasDivider(child, parent, state)) {
                    // The line is drawn from the child's bottom into the offset space reserved
                    // below it and spans the child's width.
                    int top = child.getBottom();
                    canvas.drawRect(child.getLeft(), top, child.getRight(), top + height, paint);
                }
            }
        }
    }
}
