// Stand-in for yanzhenjie SwipeRecyclerView
// (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView), whose served jar is built on the old
// support library. Instead of sliding out, each row's right-side menu is always shown: its buttons
// are drawn in room kept to the right of the row, and a tap on one reaches the
// SwipeMenuItemClickListener with the row's adapter position and the button's index. Left menus
// are not shown.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {

    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener itemClickListener;
    private final SparseArray<SwipeMenu> rightMenus = new SparseArray<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addItemDecoration(new MenuDecoration());
        addOnItemTouchListener(new MenuTouchListener(ViewConfiguration.get(context).getScaledTouchSlop()));
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        rightMenus.clear();
        invalidateItemDecorations();
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private SwipeMenu rightMenu(View child) {
        int viewType = getChildViewHolder(child).getItemViewType();
        SwipeMenu menu = rightMenus.get(viewType);
        if (menu == null) {
            menu = new SwipeMenu();
            if (menuCreator != null) {
                // Each view type's menus are built once and cached, whereas the library calls the
                // creator again for every row holder it makes.
                menuCreator.onCreateMenu(new SwipeMenu(), menu, viewType);
            }
            rightMenus.put(viewType, menu);
        }
        return menu;
    }

    /** The button's bounds, for a button starting at left beside the given row. */
    private static Rect itemBounds(View child, SwipeMenuItem item, int left) {
        int rowHeight = child.getHeight();
        int height = item.height > 0 && item.height < rowHeight ? item.height : rowHeight;
        int top = child.getTop() + (rowHeight - height) / 2;
        return new Rect(left, top, left + item.width, top + height);
    }

    private class MenuDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int width = 0;
            for (SwipeMenuItem item : rightMenu(view).items) {
                width += item.width;
            }
            outRect.set(0, 0, width, 0);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int left = child.getRight();
                for (SwipeMenuItem item : rightMenu(child).items) {
                    Rect bounds = itemBounds(child, item, left);
                    paint.setColor(item.backgroundColor);
                    c.drawRect(bounds, paint);
                    // Buttons get only a background and text; the library's menu buttons can also
                    // show an icon.
                    if (item.text != null) {
                        paint.setColor(item.textColor);
                        paint.setTextSize(item.textSizePx());
                        paint.setTextAlign(Paint.Align.CENTER);
                        float baseline = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
                        c.drawText(item.text, bounds.exactCenterX(), baseline, paint);
                    }
                    left += item.width;
                }
            }
        }
    }

    private class MenuTouchListener extends SimpleOnItemTouchListener {

        private final int touchSlop;
        private float downX;
        private float downY;

        MenuTouchListener(int touchSlop) {
            this.touchSlop = touchSlop;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP
                    && Math.abs(e.getX() - downX) < touchSlop && Math.abs(e.getY() - downY) < touchSlop) {
                return tap((int) e.getX(), (int) e.getY());
            }
            return false;
        }

        private boolean tap(int x, int y) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int left = child.getRight();
                List<SwipeMenuItem> items = rightMenu(child).items;
                for (int position = 0; position < items.size(); position++) {
                    SwipeMenuItem item = items.get(position);
                    if (itemBounds(child, item, left).contains(x, y)) {
                        int adapterPosition = getChildAdapterPosition(child);
                        if (itemClickListener != null && adapterPosition != NO_POSITION) {
                            itemClickListener.onItemClick(new SwipeMenuBridge(adapterPosition, position));
                        }
                        return true;
                    }
                    left += item.width;
                }
            }
            return false;
        }
    }
}
