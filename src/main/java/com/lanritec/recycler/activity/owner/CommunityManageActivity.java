/*
 * Shows the communities of one community class as a paged, pull-to-refresh list whose rows can be
 * ticked for bulk deletion or opened for editing. Loading goes through the presenter, which
 * answers in callSuccess with a request type: type 2 replaces the list with page 1, and type 3
 * appends the next page using the page counters kept in pageResponse. The communities list is the
 * adapter's data, so each change is made to it in place and followed by a notify. Selection is
 * stored on each CommunityData, and every row bind recomputes the select-all icon and the
 * allSelected flag. Returning with RESULT_OK from the add or detail screen reloads page 1.
 */
package com.lanritec.recycler.activity.owner;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.CommunityManagePresenter;
import com.lanritec.recycler.activity.view.CommunityManageView;
import com.lanritec.recycler.entitys.CommunityClassData;
import com.lanritec.recycler.entitys.CommunityData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.RoundedCornersTransform;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区管理
 */

public class CommunityManageActivity extends BaseActivity<CommunityManagePresenter> implements CommunityManageView, OnRefreshLoadMoreListener {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.not_data_v)
    RelativeLayout notDataV;
    @BindView(R.id.list_ll)
    RecyclerView ListLl;
    @BindView(R.id.main_bottom_operation_rl)
    RelativeLayout mainBottomOperationRl;
    @BindView(R.id.select_all)
    ImageView selectAll;
    /**
     * After onCreateActivity this holds the stored "rc_token" value, not the "token" value. Every
     * presenter call and every detail screen receives it.
     */
    private String token;
    private CommunityAdapter communityAdapter;
    /**
     * Passed to the adapter as its data. callSuccess clears or extends it in place and then
     * notifies, and the item click indexes it by adapter position.
     */
    private List<CommunityData> communities = new ArrayList<>();
    private String rcToken;
    /**
     * Last non-null list response. onLoadMore reads its current_page and total_page to choose the
     * next page, and stays null until the first response arrives.
     */
    private ResponseBean<List<CommunityData>> pageResponse;
    /**
     * Mirrors the select-all icon. It is rewritten on each row bind and flipped by clickSelectAll.
     */
    private boolean allSelected = false;

    @Override
    public CommunityManagePresenter initPresenter() {
        return new CommunityManagePresenter(this);
    }

    @OnClick(R.id.add_community_tv)
    public void clickAddCommunityTv() {
        // Opens the detail screen with only the token, so it starts with no community. Its result
        // reaches onActivityResult, which does not check the request code.
        Intent intent = new Intent(mActivity, CommunityManageDetailsActivity.class);
        intent.putExtra("token", token);
        startActivityForResult(intent, 311);
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_community_manage);
        token = (String) SpUtils.get(mActivity, "token", "");
        // The chained assignment overwrites the "token" read above, so token and rcToken both end
        // up holding the stored "rc_token" string, or "" if it is absent.
        token = rcToken = (String) SpUtils.get(mActivity, "rc_token", "");

    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        String communityClassId = getIntent().getStringExtra("id");
        mRefresh.setEnableOverScrollBounce(false);
        mRefresh.setRefreshFooter(new ClassicsFooter(mActivity));
        mRefresh.setOnRefreshLoadMoreListener(this);
        // A grid with one span lays rows out as a single column.
        ListLl.setLayoutManager(new GridLayoutManager(mActivity, 1));
        communityAdapter = new CommunityAdapter(mActivity, communities);
        ListLl.setAdapter(communityAdapter);
        // When the "id" extra is absent, String.valueOf turns the null into the text "null", which
        // is sent as the class id. Type 2 replaces the list with page 1, so an empty first page
        // shows the empty view.
        presenter.getCommunityManageList(token, String.valueOf(communityClassId), "", "1", 2);


        // With no class id, the title comes from a fixed string resource. Otherwise the presenter
        // fetches the class and callClassSuccess sets the title to its name.
        if (communityClassId == null || communityClassId.isEmpty()) {
            setTitle(this, getString(R.string.text_resource_community));
        } else {
            presenter.getCommunityClassDetails(String.valueOf(communityClassId));
        }

        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(mActivity, CommunityManageDetailsActivity.class);
                // The id is sent as text. "is_manage" = "YES" marks the detail screen as editing
                // an existing community rather than adding one.
                intent.putExtra("community_id", String.valueOf(communities.get(position).getCommunity_id()));
                intent.putExtra("is_manage", "YES");
                intent.putExtra("token", token);
                startActivityForResult(intent, 312);
            }
        });

    }

    @Override
    public void callClassSuccess(CommunityClassData data) {
        if (data != null) {
            setTitle(this, data.getClass_name());
        }
    }

    @Override
    public void callSuccess(ResponseBean<List<CommunityData>> bean, int requestType) {
        // Both indicators are stopped whatever the request type, so a reply to either gesture ends
        // its spinner.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (bean != null) {
            // Stored even when the page is empty, so onLoadMore then pages from these counters.
            pageResponse = bean;
            if (bean.getData() != null && bean.getData().size() > 0) {
                // Type 3 (load more) appends the page. Any other type replaces the whole list.
                if (requestType == 3) {
                    communities.addAll(bean.getData());
                } else {
                    communities.clear();
                    communities.addAll(bean.getData());
                }
                notDataV.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                mainBottomOperationRl.setVisibility(View.VISIBLE);

                communityAdapter.notifyDataSetChanged();
            } else {
                // An empty load-more page only stops further paging. The first load uses type 2,
                // so an empty first page shows the empty view.
                if (requestType == 3) {
                    mRefresh.setNoMoreData(true);
                } else {
                    communities.clear();
                    communityAdapter.notifyDataSetChanged();
                    notDataV.setVisibility(View.VISIBLE);
                    mainBottomOperationRl.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                }

            }
        } else {
            // A null response is handled like an empty page: load more stops paging, and a reload
            // empties the list and shows the empty view.
            if (requestType == 3) {
                mRefresh.setNoMoreData(true);
            } else {
                communities.clear();
                communityAdapter.notifyDataSetChanged();
                notDataV.setVisibility(View.VISIBLE);
                mainBottomOperationRl.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        String communityClassId = getIntent().getStringExtra("id");
        // Offline, nothing is requested and the spinner is closed at once, leaving the list
        // unchanged.
        if (AppUtils.isConnected(mActivity)) {
            presenter.getCommunityManageList(token, String.valueOf(communityClassId), "", "1", 2);
        } else {
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        String communityClassId = getIntent().getStringExtra("id");
        if (AppUtils.isConnected(mActivity)) {
            if (pageResponse != null) {
                // Example: on page 2 of 5 this requests page "3" with type 3, so the rows are
                // appended. On page 5 of 5, paging is marked finished instead.
                if (pageResponse.getTotal_page() > pageResponse.getCurrent_page()) {
                    presenter.getCommunityManageList(token, String.valueOf(communityClassId), "",
                            String.valueOf(pageResponse.getCurrent_page() + 1), 3);
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            } else {
                // With no response yet, page 1 is fetched as type 3, so it is appended to whatever
                // the list holds.
                presenter.getCommunityManageList(token, String.valueOf(communityClassId), "", "1", 3);
            }
        } else {
            mRefresh.finishLoadMore();
        }
    }

    /**
     * Binds each CommunityData to a row, including its selection tick. Every bind also refreshes
     * the activity's select-all icon and flag.
     */
    public class CommunityAdapter extends BaseQuickAdapter<CommunityData, BaseViewHolder> {
        public CommunityAdapter(Context context, List<CommunityData> data) {
            super(R.layout.item_community_manage_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommunityData item) {
            TextView itemTitleTv = helper.getView(R.id.item_list_title);
            TextView itemDescribeTv = helper.getView(R.id.item_list_describe);
            ImageView itemIv = helper.getView(R.id.item_list_image);
            LinearLayout itemLinearLayout = helper.getView(R.id.item_list_ll);
            ImageView selectIv = helper.getView(R.id.item_list_community_id);
            // Images are drawn with 8dp rounded corners. A new transform and options object is
            // built on every bind.
            RoundedCornersTransform transform = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
            RequestOptions options = new RequestOptions();
            options.transform(transform);
            transform.setExceptCorner(false, false, false, false);
            Glide.with(mContext).load(item.getCommunity_img()).apply(options).into(itemIv);
            itemTitleTv.setText(item.getCommunity_title());
            // Each "[br/][br/]" pair in the content becomes one line break. A null content would
            // throw here.
            itemDescribeTv.setText(item.getCommunity_content().replace("[br/][br/]", "\n"));
            int selectCount = 0;
            int allCount = 0;


            // Counts every item on every row bind, so the select-all state follows the full data
            // list rather than only the visible rows. With an empty list no row is bound, and the
            // icon keeps its last state.
            for (CommunityData communityData : getData()) {
                allCount++;
                if (communityData.isSelect()) {
                    selectCount++;
                }
            }
            if (item.isSelect()) {
                helper.setImageResource(R.id.item_list_community_id, R.mipmap.shopping_cart_select_all);
            } else {
                helper.setImageResource(R.id.item_list_community_id, R.mipmap.shopping_cart_un_select);
            }

            // Example: with 3 items and 3 ticked, select-all shows ticked and allSelected becomes
            // true. Unticking one makes the next bind set it back to false.
            if (allCount == selectCount) {
                selectAll.setImageResource(R.mipmap.shopping_cart_select_all);
                allSelected = true;
            } else {
                selectAll.setImageResource(R.mipmap.shopping_cart_un_select);
                allSelected = false;
            }

            helper.setOnClickListener(R.id.item_list_community_id, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling the tick rebinds every row, so the select-all icon is recounted at
                    // once.
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                }
            });

        }
    }

    @OnClick(R.id.delete_community_tv)
    public void clickDeleteCartTv() {
        // Reads the adapter's data, which is the same communities list.
        List<CommunityData> communityDataList = communityAdapter.getData();
        //需要删除的社区id
        StringBuilder selectGoodsId = new StringBuilder();
        //大于0的时候开始拥有
        int presenterId = 0;
        for (int i = 0; i < communityDataList.size(); i++) {
            if (communityDataList.get(i).isSelect()) {
                presenterId++;
                selectGoodsId.append(communityDataList.get(i).getCommunity_id()).append(",");
            }
        }
        if (presenterId == 0) {
            toast(getString(R.string.text_cart_null_goods));
        } else {
            //去掉最后一个逗号
            String getSelectGoodsId = selectGoodsId.substring(0, selectGoodsId.length() - 1);
            // The anonymous subclass wires the confirm and cancel buttons in bindView. The id
            // string and the class id are captured for the confirm action.
            new BaseDialog(mActivity, R.layout.base_dialog_layout) {

                @Override
                protected void bindView(View dialogView, Dialog dialog) {
                    TextView dialogContentTv = dialogView.findViewById(R.id.dialog_content_tv);
                    TextView dialogConfirmTv = dialogView.findViewById(R.id.dialog_confirm_tv);
                    TextView dialogCancelTv = dialogView.findViewById(R.id.dialog_cancel_tv);
                    String communityClassId = getIntent().getStringExtra("id");
                    dialogContentTv.setText(getString(R.string.text_isdelete_info));
                    // Confirm sends the joined ids and the raw "id" extra (possibly null) to the
                    // presenter and closes the dialog.
                    dialogConfirmTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //调取删除接口
                            presenter.deleteCommunity(token, getSelectGoodsId, communityClassId, "");
                            dialog.dismiss();
                        }
                    });
                    dialogCancelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                }
            };
        }
    }

    @OnClick(R.id.select_all)
    public void clickSelectAll() {
        // Flips the flag and icon, then asks for a rebind. The rebind runs on a later layout pass,
        // so it sees the flags that the loop below sets on every item.
        if (allSelected) {
            allSelected = false;
            selectAll.setImageResource(R.mipmap.shopping_cart_un_select);
            communityAdapter.notifyDataSetChanged();
        } else {
            allSelected = true;
            selectAll.setImageResource(R.mipmap.shopping_cart_select_all);
            communityAdapter.notifyDataSetChanged();
        }
        for (CommunityData data : communityAdapter.getData()) {
            data.setSelect(allSelected);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Any screen returning it, add or edit, triggers a reload of
        // page 1 as type 2.
        if (resultCode == -1) {
            String communityClassId = getIntent().getStringExtra("id");
            presenter.getCommunityManageList(token, String.valueOf(communityClassId), "", "1", 2);
        }
    }
}
