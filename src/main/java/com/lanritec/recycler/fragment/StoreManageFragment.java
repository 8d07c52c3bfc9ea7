/*
 * Lists the account's store info entries of one type, set by the type_id argument, with
 * pull-to-refresh, paging, per-row and select-all checkboxes, and a delete bar.
 * StoreManagePresenter loads pages and answers through callSuccess, where type 2 replaces the list
 * and type 3 appends a page. Selection is kept in each StoreInfoData's select flag, and every row
 * bind recomputes the select-all icon and allSelected from those flags. Delete joins the selected
 * ids for a confirmation dialog that calls deleteStoreInfo. Adding or opening an entry goes
 * through StoreManageDetailsActivity, and any RESULT_OK reply reloads page 1.
 */
package com.lanritec.recycler.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.owner.StoreManageDetailsActivity;
import com.lanritec.recycler.activity.presenter.StoreManagePresenter;
import com.lanritec.recycler.activity.view.StoreWalletView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.StoreInfoData;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.entitys.WalletData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.RoundedCornersTransform;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StoreManageFragment extends BaseLazyFragment<StoreManagePresenter> implements StoreWalletView, OnRefreshLoadMoreListener {

    SmartRefreshLayout refreshLayout;
    RelativeLayout noDataView;
    RecyclerView storeList;
    RelativeLayout bottomOperationLayout;
    ImageView selectAllIcon;
    TextView addStoreText;
    TextView deleteStoreText;


    StoreAdapter storeAdapter;
    String token;
    private String rcToken;
    String name = "",page = "",typeId = "";
    /**
     * Last non-null page reply; onLoadMore takes the next page number from it.
     */
    private ResponseBean<List<StoreInfoData>> response;

    private List<StoreInfoData> stores = new ArrayList<>();
    /**
     * True when every row is selected; written both by the select-all click and by each row bind.
     */
    private boolean allSelected = false;

    @Override
    public StoreManagePresenter initPresenter() {
        return new StoreManagePresenter(this);
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_store_manage);
        token = (String) SpUtils.get(activity,"token","");
        // token first gets the stored "token" value, but this line overwrites it. token and
        // rcToken both end up with the rc_token value ("" when unset), and every request and
        // delete sends that value.
        token = rcToken = (String) SpUtils.get(activity,"rc_token","");
        initView();
    }

    public void callStoreDetailsSuccess(Map<String, String> dataInfo) {

    }

    @Override
    public void callClassSuccess(Map<String, String> data) {

    }

    @Override
    public void callSuccess(ResponseBean<List<StoreInfoData>> response, int type) {
        // Both spinners are stopped before the reply is examined, whatever it holds.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (response != null) {
            this.response = response;
            if (response.getData() != null && response.getData().size() > 0) {
                // Type 3 appends a load-more page; any other type replaces the list.
                if (type == 3) {
                    stores.addAll(response.getData());
                }else{
                    stores.clear();
                    stores.addAll(response.getData());
                }
                noDataView.setVisibility(View.GONE);
                // Making the refresh layout visible undoes the GONE set by an earlier empty
                // replace.
                refreshLayout.setVisibility(View.VISIBLE);
                // The bottom bar with select-all, add and delete stays visible in every outcome,
                // so adding is still possible from the empty state.
                bottomOperationLayout.setVisibility(View.VISIBLE);
                storeAdapter.notifyDataSetChanged();
            }else{
                // An empty load-more page only ends paging and keeps the loaded rows.
                if(type == 3){
                    refreshLayout.setNoMoreData(true);
                }else{
                    stores.clear();
                    storeAdapter.notifyDataSetChanged();
                    noDataView.setVisibility(View.VISIBLE);
                    bottomOperationLayout.setVisibility(View.VISIBLE);
                    // An empty replace hides the whole list area and shows the separate no-data
                    // view.
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        }else{
            // A null reply is treated like an empty one.
            if (type == 3) {
                refreshLayout.setNoMoreData(true);
            }else{
                stores.clear();
                storeAdapter.notifyDataSetChanged();
                noDataView.setVisibility(View.VISIBLE);
                bottomOperationLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    public void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        noDataView = (RelativeLayout) findViewById(R.id.not_data_v);
        storeList = (RecyclerView) findViewById(R.id.list_ll);
        bottomOperationLayout = (RelativeLayout) findViewById(R.id.main_bottom_operation_rl);
        selectAllIcon = (ImageView) findViewById(R.id.select_all);
        addStoreText = (TextView) findViewById(R.id.add_store_info_tv);
        deleteStoreText = (TextView) findViewById(R.id.delete_store_info_tv);

        // type_id must be in the arguments, because both getArguments() and the value are used
        // without a check. The same value goes to every request, to the detail screen and to the
        // price-row check in StoreAdapter.
        typeId = getArguments().getString("type_id");

        if(typeId.equals("2")){
            addStoreText.setText(getString(R.string.text_add_store_post));
        }

        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        storeList.setLayoutManager(new GridLayoutManager(activity, 1));
        storeAdapter = new StoreAdapter(activity, stores);
        storeList.setAdapter(storeAdapter);
        // The initial load uses replace mode (type 2), so an empty list shows the no-data view.
        // page and name stay "" throughout, so every request sends empty strings for them.
        presenter.getStoreManageList(token, String.valueOf(page),name,typeId,"1",2);


        // Positions map straight to stores because this adapter has no header. Request code 312
        // opens an existing entry, and 311 below opens a blank one.
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转到详情页
                Intent intent = new Intent(activity, StoreManageDetailsActivity.class);
                intent.putExtra("id",String.valueOf(stores.get(position).getId()));
                intent.putExtra("type_id",typeId);
                startActivityForResult(intent,312);
            }
        });

        // Flips allSelected and the icon, then copies the flag onto every item.
        // notifyDataSetChanged only schedules a rebind, so the rows are rebound after this loop
        // has set their flags.
        selectAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(allSelected){
                    allSelected = false;
                    selectAllIcon.setImageResource(R.mipmap.shopping_cart_un_select);
                    storeAdapter.notifyDataSetChanged();
                }else{
                    allSelected = true;
                    selectAllIcon.setImageResource(R.mipmap.shopping_cart_select_all);
                    storeAdapter.notifyDataSetChanged();
                }

                for(StoreInfoData data : storeAdapter.getData()){
                    data.setSelect(allSelected);
                }
            }
        });

        addStoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开详情页发布新信息
                Intent intent = new Intent(activity, StoreManageDetailsActivity.class);
                intent.putExtra("type_id",typeId);
                startActivityForResult(intent,311);
            }
        });
        // Deletion goes through DeleteClickListener and its confirmation dialog.
        deleteStoreText.setOnClickListener(new DeleteClickListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so RESULT_OK from either the add (311) or the open
        // (312) screen reloads page 1 in replace mode.
        if(resultCode == Activity.RESULT_OK){
            presenter.getStoreManageList(token,String.valueOf(page),name,typeId,"1",2);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Offline, the load-more spinner is just stopped.
        if(AppUtils.isConnected(activity)){
            if(response!=null){
                // current_page 1 with total_page 3 asks for "2" in append mode; once current_page
                // reaches total_page, no more data is marked.
                if (response.getTotal_page() > response.getCurrent_page()){
                    presenter.getStoreManageList(token,String.valueOf(page),name,typeId,
                            String.valueOf(response.getCurrent_page()+1),3);
                }else{
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            }
            else{
                // No page has been received yet, so page 1 is fetched in append mode.
                presenter.getStoreManageList(token,String.valueOf(page),name,typeId,"1",3);
            }
        }else{
            this.refreshLayout.finishLoadMore();
        }
    }
    @Override
    public void onRefresh( RefreshLayout refreshLayout) {
        if(AppUtils.isConnected(activity)){
            // Refresh always restarts at page 1 in replace mode.
            presenter.getStoreManageList(token,String.valueOf(page),name,typeId,"1",2);
        }else{
            this.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void successData(ResponseBean<WalletData> data, int type) {

    }

    @Override
    public void callBack(UserInfoData userInfoData, int type) {

    }


    public class StoreAdapter extends BaseQuickAdapter<StoreInfoData, BaseViewHolder> {
        public StoreAdapter(Context context, List<StoreInfoData> data) {
            super(R.layout.item_store_manage_layout,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreInfoData info) {
            TextView itemTitle = helper.getView(R.id.item_list_title);
            TextView itemDescribe = helper.getView(R.id.item_list_describe);
            LinearLayout itemPrice = helper.getView(R.id.item_list_price_ll);
            TextView price = helper.getView(R.id.item_list_price);
            TextView priceLine = helper.getView(R.id.item_list_price2_line);
            TextView price2 = helper.getView(R.id.item_list_price2);
            ImageView itemImage = helper.getView(R.id.item_list_image);
            LinearLayout itemMainLayout = helper.getView(R.id.item_list_ll);
            ImageView itemSelect = helper.getView(R.id.item_list_store_info_id);
            // A new transform and a new options object are built on every bind, with a radius of
            // 8dp converted to pixels. setExceptCorner is called on the same instance after it has
            // been added to the options.
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            options.transform(roundedCornersTransform);
            roundedCornersTransform.setExceptCorner(false,false,false,false);
            Glide.with(mContext).load(info.getInfo_img()).apply(options).into(itemImage);

            // Entries with info_status 0 get a red HTML prefix. Html.fromHtml renders the font
            // tag, so the title text itself is parsed as HTML too.
            String _status = "";
            if(info.getInfo_status()==0){
                _status = "<font color='red'>[停用]</font> ";
            }
            itemTitle.setText(Html.fromHtml(_status+info.getInfo_title()));
            itemDescribe.setText(info.getInfo_content());

            price.setText("¥ "+info.getInfo_price());

            // A null info_price2 counts as empty. Empty hides the second price and its line, and
            // any other value is shown with the ¥ prefix.
            String _price2 = info.getInfo_price2();
            if(_price2 == null){
                _price2 = "";
            }
            if(_price2.equals("")){
                priceLine.setVisibility(View.GONE);
                price2.setVisibility(View.GONE);
            }else{
                priceLine.setVisibility(View.VISIBLE);
                price2.setVisibility(View.VISIBLE);
                price2.setText("¥ "+_price2);
            }

            // The price row is only made visible for type "1"; for other types it keeps the
            // visibility from its layout.
            if(typeId.equals("1")){
                itemPrice.setVisibility(View.VISIBLE);
            }

            // 判断当前是否所有的都被选取，如果都选取，则总选项设置选中状态
            int allCount = 0;
            // Every bind counts all items and their flags, a full pass over the list. With 3 items
            // and 2 selected the counts are 3 and 2, so select-all shows unselected and
            // allSelected becomes false. With 3 of 3 selected both switch to selected.
            int checkCount = 0;
            for(StoreInfoData data : getData()){
                allCount ++;
                if(data.isSelect()){
                    checkCount ++;
                }
            }
            // The row icon follows only this item's flag.
            if(info.isSelect()){
                helper.setImageResource(R.id.item_list_store_info_id,R.mipmap.shopping_cart_select_all);
            }else{
                helper.setImageResource(R.id.item_list_store_info_id,R.mipmap.shopping_cart_un_select);
            }
            if(allCount == checkCount){
                selectAllIcon.setImageResource(R.mipmap.shopping_cart_select_all);
                allSelected = true;
            }else{
                selectAllIcon.setImageResource(R.mipmap.shopping_cart_un_select);
                allSelected = false;
            }

            // Tapping a row's checkbox flips only that item's flag and rebinds all rows. The count
            // above then updates the select-all icon and allSelected.
            helper.setOnClickListener(R.id.item_list_store_info_id, new View.OnClickListener() {
                @Override
                public void onClick(View id) {
                    info.setSelect(!info.isSelect());
                    notifyDataSetChanged();
                }
            });

        }
    }


    private class DeleteClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view)
        {
            List list = storeAdapter.getData();
            StringBuilder builder = new StringBuilder();
            int selectedCount = 0;
            // Collects the ids of selected items in list order, each followed by a comma: ids 4
            // and 9 give "4,9,".
            for(int j = 0; j < list.size(); j++)
                if(((StoreInfoData)list.get(j)).isSelect())
                {
                    selectedCount++;
                    builder.append(((StoreInfoData)list.get(j)).getId());
                    builder.append(",");
                }

            // With nothing selected, a toast is shown and no dialog is created.
            if(selectedCount == 0)
            {
                toast(getString(R.string.text_cart_null_goods));
            } else
            {
                // Drops the trailing comma, so "4,9," becomes "4,9". selectedCount above zero
                // guarantees there is a character to remove.
                String s = builder.substring(0, builder.length() - 1);
                // The dialog gets the base dialog layout and the joined ids; no reference to it is
                // kept here.
                new DeleteConfirmDialog(activity, R.layout.base_dialog_layout, s);
            }
        }

        private class DeleteConfirmDialog extends BaseDialog
        {
            /**
             * Comma-joined ids, read by DeleteConfirmListener only when confirm is tapped.
             */
            String selectedIds;

            @Override
            protected void bindView(View view, Dialog dialog)
            {
                // Fills the view passed in by BaseDialog: the content asks to confirm the delete,
                // confirm goes to DeleteConfirmListener, and cancel only dismisses.
                TextView contentText = view.findViewById(R.id.dialog_content_tv);
                TextView confirmText = view.findViewById(R.id.dialog_confirm_tv);
                TextView cancelText = view.findViewById(R.id.dialog_cancel_tv);
                contentText.setText(getString(R.string.text_isdelete_info));
                confirmText.setOnClickListener(new DeleteConfirmListener(dialog));
                cancelText.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }


                });
            }
            private class DeleteConfirmListener implements View.OnClickListener
            {

                final Dialog dialog;

                @Override
                public void onClick(View view)
                {
                    // Sends the joined ids to the presenter with the current page, name and
                    // typeId, then closes the dialog; nothing here reloads the list.
                    presenter.deleteStoreInfo(token,selectedIds,page,name,typeId);
                    dialog.dismiss();
                }
                DeleteConfirmListener( Dialog dialog)
                {
                    this.dialog = dialog;
                }
            }
            DeleteConfirmDialog(Activity activity, int i, String ids){
                // super runs before selectedIds is assigned, so anything BaseDialog calls from its
                // constructor sees selectedIds still null. The confirm listener reads it later, on
                // click.
                super(activity, i);
                selectedIds = ids;
            }


        }

    }

}
