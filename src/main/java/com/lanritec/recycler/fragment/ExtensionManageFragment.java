/*
 * Shows a paged list of extension records for the stored account, plus a header form for buying a
 * new extension. StoreExtensionPresenter loads the records and the option grid, and answers
 * through callSuccess and callExtensionListSuccess; type 2 replaces the records and type 3 appends
 * a page. The header view is attached to the records adapter and holds the no-data view, the
 * option grid and the save form. Its id and money text views carry the chosen option from the grid
 * to saveBtn, and a successful submit opens PayActivity with the returned id and that amount.
 */
package com.lanritec.recycler.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.presenter.StoreExtensionPresenter;
import com.lanritec.recycler.activity.recovery.PayActivity;
import com.lanritec.recycler.activity.view.ExtensionView;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExtensionManageFragment extends BaseLazyFragment<StoreExtensionPresenter> implements ExtensionView, OnRefreshLoadMoreListener {

    SmartRefreshLayout refreshLayout;
    RelativeLayout noDataView;
    RecyclerView recordList;

    private RecordAdapter storeAdapter;
    /**
     * Shared by reference with storeAdapter, so callSuccess changes it in place and then notifies
     * the adapter.
     */
    private List<Map<String,String>> records = new ArrayList<>();
    private String token;
    private String rcToken;

    /**
     * Last non-null page reply; onLoadMore reads its current and total page numbers to pick the
     * next page.
     */
    private ResponseBean<List<Map<String,String>>> response;


    // 添加推广
    LinearLayout addInfoLayout;
    TextView addBtn;
    LinearLayout infoContentLayout;
    RecyclerView extensionList;
    TextView cancelBtn;
    TextView saveBtn;
    TextView extensionIdText;
    TextView extensionMoneyText;

    private ExtensionAdapter extensionAdapter;

    /**
     * Option rows for the header grid, shared with extensionAdapter and replaced only by a
     * non-empty extension list.
     */
    private List<Map<String,String>> extensions = new ArrayList<>();

    /**
     * Filled from the header text views on save; extensionIdText, not this field, decides which
     * grid row is highlighted.
     */
    private String selectedId = "";
    private String selectedMoney = "";


    @Override
    public StoreExtensionPresenter initPresenter() {
        return new StoreExtensionPresenter(this);
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_store_manage_extension);
        ConfigData configData = (ConfigData) AppUtils.load(AppUtils.configPath(getContext()));
        token = (String) SpUtils.get(getContext(),"token","");
        // The value just read into token is overwritten here, so token and rcToken both hold the
        // stored rc_token value ("" when unset), and every request in this class sends that value.
        rcToken = token = (String) SpUtils.get(getContext(),"rc_token","");
        initView();
    }

    @Override
    public void callSuccess(ResponseBean<List<Map<String, String>>> response, int type) {
        // Both spinners are stopped first, whatever the reply, so neither stays open.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (response != null) {
            // Only a non-null reply replaces the saved paging state; a null reply keeps the
            // previous page numbers for the next load-more.
            this.response = response;
            if (response.getData() != null && response.getData().size() > 0) {
                // Type 3 is a load-more page and is appended; any other type, such as the type 2
                // refresh, replaces the rows.
                if (type == 3) {
                    records.addAll(response.getData());
                }else{
                    records.clear();
                    records.addAll(response.getData());
                }
                noDataView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                storeAdapter.notifyDataSetChanged();
            }else{
                // An empty appended page only ends paging and keeps the rows already loaded; an
                // empty replace clears them.
                if(type == 3){
                    refreshLayout.setNoMoreData(true);
                }else{
                    records.clear();
                    storeAdapter.notifyDataSetChanged();
                    // The no-data view sits in the records header, so the refresh layout stays
                    // visible to show it.
                    noDataView.setVisibility(View.VISIBLE);
                }
            }
        }else{
            // A null reply is handled the same way as an empty one.
            if (type == 3) {
                refreshLayout.setNoMoreData(true);
            }else{
                records.clear();
                storeAdapter.notifyDataSetChanged();
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        recordList = (RecyclerView) findViewById(R.id.list_ll);

        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recordList.setLayoutManager(new GridLayoutManager(activity, 1));
        storeAdapter = new RecordAdapter(activity, records);
        recordList.setAdapter(storeAdapter);
        // The first page is requested with type 2, the replace mode, so an empty first page
        // shows the no-data view.
        presenter.getDataList(token,"1",2);

        // 推广列表
        presenter.getExtensionList();

        // Must run after storeAdapter is built, because it adds the header to it, and before the
        // listeners below, which use the header views it looks up.
        initHeaderView();

        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Tapping the add row swaps it for the form; cancel swaps them back.
        addInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addInfoLayout.setVisibility(View.GONE);
                infoContentLayout.setVisibility(View.VISIBLE);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addInfoLayout.setVisibility(View.VISIBLE);
                infoContentLayout.setVisibility(View.GONE);
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 支付
                selectedId = extensionIdText.getText().toString().trim();
                selectedMoney = extensionMoneyText.getText().toString().trim();
                presenter.submitData(token,selectedId,selectedMoney);
            }
        });
    }

    private void initHeaderView() {
        // Inflated against recordList's parent only for layout params and not attached;
        // addHeaderView then puts it above the records.
        View headerView = getLayoutInflater().inflate(R.layout.header_store_manage_extension, (ViewGroup) recordList.getParent(), false);
        storeAdapter.addHeaderView(headerView);
        // 组件
        noDataView = headerView.findViewById(R.id.not_data_v);
        addInfoLayout = headerView.findViewById(R.id.add_info);
        addBtn = headerView.findViewById(R.id.add_btn);
        infoContentLayout = headerView.findViewById(R.id.info_content);
        extensionList = headerView.findViewById(R.id.extension_list);
        cancelBtn = headerView.findViewById(R.id.cancel_btn);
        saveBtn = headerView.findViewById(R.id.save_btn);
        extensionIdText = headerView.findViewById(R.id.extension_id_tv);
        extensionMoneyText = headerView.findViewById(R.id.extension_money_tv);
        // Options are laid out two per row.
        extensionList.setLayoutManager(new GridLayoutManager(activity, 2));
        extensionAdapter = new ExtensionAdapter(activity, extensions);
        extensionList.setAdapter(extensionAdapter);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Offline, the spinner is stopped and no request is made.
        if(AppUtils.isConnected(activity)){
            if(response!=null){
                // Requests the page after the last one received: current_page 2 with total_page 5
                // asks for "3" in append mode, while current_page 5 marks no more data instead.
                if (response.getTotal_page() > response.getCurrent_page()){
                    presenter.getDataList(token,
                            String.valueOf((response.getCurrent_page()+1)),3);
                }else{
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            }
            else{
                // No page has been received yet, so page 1 is requested, but in append mode.
                presenter.getDataList(token,"1",3);
            }
        }else{
            this.refreshLayout.finishLoadMore();
        }
    }
    @Override
    public void onRefresh( RefreshLayout refreshLayout) {
        if(AppUtils.isConnected(activity)){
            // Refresh always restarts at page 1 in replace mode.
            presenter.getDataList(token,"1",2);
        }else{
            this.refreshLayout.finishRefresh();
        }
    }

    public class RecordAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

        public RecordAdapter(Context context, List<Map<String, String>> data) {
            super(R.layout.item_store_manage_extension_layout,data);
        }


        @Override
        protected void convert(BaseViewHolder helper, Map<String, String> info) {
            TextView title = helper.getView(R.id.item_list_title);
            TextView remainingTimes = helper.getView(R.id.item_list_remaining_times);
            TextView extensionTime = helper.getView(R.id.item_list_extension_time);
            TextView payStatus = helper.getView(R.id.item_list_pay_status);

            // pay_status "1" shows the paid text in grey, and any other value shows unpaid in red.
            // The key must be present, because equals is called on its value.
            if (info.get("pay_status").equals("1")) {
                payStatus.setText(getString(R.string.text_paid));
                payStatus.setTextColor(getResources().getColor(R.color.cl_666));
            } else {
                payStatus.setText(getString(R.string.text_unpaid));
                payStatus.setTextColor(getResources().getColor(R.color.cl_f00));
            }

            title.setText("- "+info.get("extension_title"));
            remainingTimes.setText(info.get("remaining_times"));
            // extension_time is split on spaces and its first two parts go on two lines, so "A B"
            // shows A above B. A value with no space has no index 1, and that read throws.
            String[] explodeTime = info.get("extension_time").split(" ");

            extensionTime.setText(explodeTime[0]+"\n"+explodeTime[1]);
        }
    }

    @Override
    public void submitSuccess(String id) {
        // The amount is read again from the text view, so it matches the row selected when the
        // callback runs. The id comes from the reply, and joining with "" turns a null id into the
        // text "null".
        selectedMoney = extensionMoneyText.getText().toString().trim();
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("info_id",""+id);
        intent.putExtra("action_name","toExtensionStore");
        intent.putExtra("money",""+selectedMoney);
        startActivity(intent);
    }

    @Override
    public void callExtensionListSuccess(List<Map<String, String>> list) {
        // A null or empty list leaves the previous options in place.
        if(list!=null && list.size()>0){
            this.extensions.clear();
            this.extensions.addAll(list);
            extensionAdapter.notifyDataSetChanged();
        }
    }

    public class ExtensionAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

        public ExtensionAdapter(Context context, List<Map<String, String>> data) {
            super(R.layout.item_store_manage_extension_list_layout,data);
        }


        @Override
        protected void convert(BaseViewHolder helper, Map<String, String> info) {
            TextView extensionName = helper.getView(R.id.extension_name);
            TextView extensionMoney = helper.getView(R.id.extension_money);
            LinearLayout mainLayout = helper.getView(R.id.extension_main_ll);

            extensionName.setText(info.get("extension_name"));
            extensionMoney.setText(info.get("extension_money")+" 元");

            // While no option is chosen, the row at adapter position 0 becomes the default: its id
            // and money go into the header texts and it gets the selected background. Later binds
            // compare each row's id with that text, giving radius_3_1 to the match and radius_4 to
            // the rest.
            if(extensionIdText.getText().equals("")){
                if(helper.getAdapterPosition()==0){
                    extensionIdText.setText(info.get("id"));
                    extensionMoneyText.setText(info.get("extension_money"));
                    mainLayout.setBackgroundResource(R.drawable.radius_3_1);
                }
            }else{
                if(extensionIdText.getText().equals(info.get("id"))){
                    mainLayout.setBackgroundResource(R.drawable.radius_3_1);
                }else{
                    mainLayout.setBackgroundResource(R.drawable.radius_4);
                }
            }

            // A tap writes the row's id and money into the header texts, and notifyDataSetChanged
            // then rebinds every row. The background set here is replaced by the id comparison
            // above, which leaves only the tapped row highlighted.
            helper.setOnClickListener(R.id.extension_main_ll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    extensionIdText.setText(info.get("id"));
                    extensionMoneyText.setText(info.get("extension_money"));
                    mainLayout.setBackgroundResource(R.drawable.radius_2);
                    extensionAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
