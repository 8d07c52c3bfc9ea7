// Stand-in for yanzhenjie SwipeRecyclerView
// (com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener): told of a tapped menu button.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
