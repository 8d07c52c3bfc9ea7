/*
 * Shows the user's favourited collectors in a paged list with pull-to-refresh, load-more and a
 * swipe-to-delete action. All three entry points call presenter.collectionList with a page and a
 * flag (1 for the first load, 2 for refresh, 3 for load-more). Each reply arrives in
 * callCollectionList, which appends rows to the shared list and fills the order count and kg
 * totals. Deleting goes through presenter.showCancelDialog, and callCollectionDel, the delete
 * callback, triggers a full refresh. The adapter wraps the same list object the activity changes,
 * so rows are added or cleared here and then announced with notifyDataSetChanged.
 */
package com.lanritec.recycler.activity.owner;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.CollectionPresenter;
import com.lanritec.recycler.activity.view.CollectionView;
import com.lanritec.recycler.adapter.CollectorAdapter;
import com.lanritec.recycler.entitys.CollectorData;
import com.lanritec.recycler.entitys.MyCollectData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MyCollectActivity extends BaseActivity<CollectionPresenter> implements CollectionView {
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.not_data_v)
    RelativeLayout notDataV;
    @BindView(R.id.mOrder_count_tv)
    TextView mOrderCountTv;
    @BindView(R.id.mOrder_total_tv)
    TextView mOrderTotalTv;

    private CollectorAdapter adapter;
    /**
     * The adapter and both click listeners read this list by position; change its contents but
     * keep the reference, or the adapter stops seeing updates.
     */
    private List<CollectorData> list = new ArrayList<>();
    /**
     * Last non-null page reply, holding current_page and total_page for load-more; it stays null
     * until the first reply arrives.
     */
    private ResponseBean responseBean;

    /**
     * 创建菜单：
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // One delete button is put in the right-side menu of every row, 90 dp wide and as tall
            // as the row.
            SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity)
                    .setBackgroundColor(getResources().getColor(R.color.cl_yellow))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(20)
                    .setWidth(AppUtils.dp2px(90))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        }
    };

    @Override
    public CollectionPresenter initPresenter() {
        return new CollectionPresenter(this);
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, "我的收藏");
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.line_f5f5_h7));
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        adapter = new CollectorAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(mActivity, CollectorDetailActivity.class);
                intent.putExtra("collector_id", list.get(i).getCollector_id());
                startActivity(intent);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request keeps the refreshed page from being appended to old
                // rows; initDate restarts at page 1.
                list.clear();
                adapter.notifyDataSetChanged();
                initDate(2);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pages advance from the last reply. With current_page 2 and total_page 3 the next
                // request is page 3; once current_page reaches total_page, load-more ends with no
                // more data. With no reply yet, page 1 is requested.
                if (responseBean == null) {
                    presenter.collectionList(1, 3);
                } else {
                    if (responseBean.getTotal_page() > responseBean.getCurrent_page()) {
                        presenter.collectionList((responseBean.getCurrent_page() + 1), 3);
                    } else {
                        refreshLayout.setNoMoreData(true);
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
        initDate(1);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_collect);
    }

    @Override
    public void netWorkConnected() {

    }

    /**
     * Resets the inherited page counter to 1 and requests that page with the caller's flag.
     */
    private void initDate(int refreshFlag) {
        page = 1;
        presenter.collectionList(page, refreshFlag);
    }

    /**
     * Item的侧滑菜单点击。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before the dialog opens. The adapter position indexes the same
            // list and yields the collection_id to delete.
            menuBridge.closeMenu();
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            presenter.showCancelDialog(mActivity, list.get(adapterPosition).getCollection_id());
        }
    };

    @Override
    public void callCollectionList(ResponseBean<MyCollectData> responseBean) {
        try {
            // Both spinners are stopped first, so neither keeps running when the reply is null or
            // reading it throws.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if (responseBean != null) {
                this.responseBean = responseBean;
                MyCollectData collectorData = responseBean.getData();
                mOrderCountTv.setText(collectorData.getTotal_order());
                mOrderTotalTv.setText(collectorData.getTotal_kg());
                // An empty or missing comment list leaves the existing rows as they are, so a
                // load-more past the end adds nothing.
                if (collectorData.getComment() != null && collectorData.getComment().size() > 0) {
                    list.addAll(collectorData.getComment());
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even after a caught exception, so the empty-state view follows the list's real
        // size.
        isShowData();
    }

    /**
     * With no rows, the refresh layout itself is hidden and the placeholder shown, so
     * pull-to-refresh cannot be used from the empty state.
     */
    public void isShowData() {
        if (list != null && list.size() > 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            notDataV.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            notDataV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void callCollectionDel(ResponseBean responseBean) {
        // autoRefresh fires the refresh listener, which clears the list and reloads page 1, so the
        // deleted row disappears.
        mRefreshLayout.autoRefresh();
    }
}
