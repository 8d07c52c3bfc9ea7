/*
 * Shows the user's saved addresses in a paged, pull-to-refresh list and opens AddressActivity to
 * add or edit them. Requests go through AddressPresenter.getAddressList with a type: 2 replaces
 * the list from page 1, and 3 appends the next page. callSuccess applies each result to
 * addressList and to the empty view, and lastResponse keeps the paging state that onLoadMore
 * reads. With order_in, tapping a row, or saving in AddressActivity, returns that address to the
 * caller under result code 300; otherwise a long press offers deletion and a successful edit
 * reloads the list.
 */
package com.lanritec.recycler.activity.owner;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.AddressPresenter;
import com.lanritec.recycler.activity.view.ResponseListView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.SpUtils;
import com.lanritec.recycler.utils.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressListActivity extends BaseActivity<AddressPresenter> implements ResponseListView, OnRefreshLoadMoreListener {


    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.not_data_v)
    RelativeLayout notDataV;
    @BindView(R.id.list_ll)
    RecyclerView ListLl;
    private AddressAdapter adapter;
    /**
     * The adapter is built on this list, so it is changed in place with clear and addAll and never
     * reassigned.
     */
    private List<Map<String, String>> addressList = new ArrayList<>();
    private String token;
    private String rcToken;
    /**
     * Last non-null response; its current and total page numbers drive onLoadMore.
     */
    private ResponseBean<List<Map<String, String>>> lastResponse;
    boolean orderIn;

    @Override
    public void callSuccess(ResponseBean<List<Map<String, String>>> content, int type) {
        // Both spinners are stopped because this one callback ends both refresh and load-more
        // requests.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (content != null) {
            lastResponse = content;
            if (content.getData() != null && content.getData().size() > 0) {
                // Type 3 is load-more and appends; any other type replaces the rows.
                if (type == 3) {
                    addressList.addAll(content.getData());
                } else {
                    addressList.clear();
                    addressList.addAll(content.getData());
                }
                notDataV.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                // An empty next page only marks the end, and the rows already shown stay.
                if (type == 3) {
                    mRefresh.setNoMoreData(true);
                } else {
                    addressList.clear();
                    adapter.notifyDataSetChanged();
                    notDataV.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                }
            }
        } else {
            // A null response is handled the same way as an empty one.
            if (type == 3) {
                mRefresh.setNoMoreData(true);
            } else {
                addressList.clear();
                adapter.notifyDataSetChanged();
                notDataV.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
            }
        }
    }


    @OnClick(R.id.add_address_tv)
    public void clickAddAddressTv() {
        // AddressActivity reads its own token from storage, so this extra is passed on but not
        // read there.
        Intent intent = new Intent(mActivity, AddressActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("order_in", orderIn);
        // onActivityResult branches on the result code only, so request codes 301 and 302 are
        // handled the same way.
        startActivityForResult(intent, 301);
    }


    @Override
    public void initDataAsync() {
        super.initDataAsync();

        setTitle(this,getString(R.string.text_address_manage));

        mRefresh.setEnableOverScrollBounce(false);
        ClassicsFooter footer = new ClassicsFooter(mActivity);
        mRefresh.setRefreshFooter(footer);
        mRefresh.setOnRefreshLoadMoreListener(this);
        // A span count of one makes the grid a single column.
        ListLl.setLayoutManager(new GridLayoutManager(mActivity, 1));
        adapter = new AddressAdapter(mActivity, addressList);
        ListLl.setAdapter(adapter);
        // The first page is requested with type 2, so an empty first page shows the empty view.
        presenter.getAddressList(token, "1", 2);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapte, View view, int position) {
                Intent intent = new Intent(mActivity, AddressActivity.class);
                // position indexes addressList directly, because that is the list the adapter
                // shows.
                String address_id = addressList.get(position).get("address_id");
                intent.putExtra("address_id", address_id);
                intent.putExtra("token", token);
                intent.putExtra("order_in", orderIn);
                startActivityForResult(intent, 302);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // In the order flow, only result 300 is acted on; any other result, including RESULT_OK,
        // is ignored.
        if (orderIn) {
            if (resultCode == 300) {
                String address = data.getStringExtra("address");
                String addre_decs = data.getStringExtra("decs");
                String lat = data.getStringExtra("lat");
                String lon = data.getStringExtra("lon");
                String address_contact = data.getStringExtra("address_contact");
                String address_tel = data.getStringExtra("address_tel");
                Intent one = new Intent();
                one.putExtra("address", address);
                one.putExtra("decs", addre_decs);
                // The coordinate strings from AddressActivity become Double extras here, matching
                // what a row tap sends, so the caller gets the same types either way.
                one.putExtra("lat", Double.valueOf(lat));
                one.putExtra("lon", Double.valueOf(lon));
                one.putExtra("address_contact", address_contact);
                one.putExtra("address_tel", address_tel);
                this.setResult(300, one);
                finish();

            }
        } else {

            if (resultCode == RESULT_OK) {
                // A successful add or edit reloads page 1 with type 2, which replaces the list.
                presenter.getAddressList(token, "1", 2);
            }
        }

    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_list);
        token = (String) SpUtils.get(mActivity, "token", "");
        rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        // A collector (no resident token stored) sends rc_token to requests and child screens.
        if (TextUtils.isEmpty(token)) token = rcToken;
        // Fixed for the life of the screen; it is forwarded to AddressActivity and decides each
        // row's listener.
        orderIn = getIntent().getBooleanExtra("order_in", false);
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When offline, only the footer spinner is stopped and no page is requested.
        if (AppUtils.isConnected(mActivity)) {
            if (null != lastResponse) {
                // For example, with total 3 and current 1, page "2" is requested; once current
                // reaches total, the footer shows no more data.
                if (lastResponse.getTotal_page() > lastResponse.getCurrent_page()) {
                    presenter.getAddressList(token, String.valueOf(lastResponse.getCurrent_page() + 1), 3);
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            } else {
                // With no response yet, page 1 is fetched with the append type.
                presenter.getAddressList(token, "1", 3);
            }
        } else {
            mRefresh.finishLoadMore();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When offline, the header spinner is stopped and the current rows stay.
        if (AppUtils.isConnected(mActivity)) {
            presenter.getAddressList(token, "1", 2);
        } else {
            mRefresh.finishRefresh();
        }
    }

    @Override
    public AddressPresenter initPresenter() {
        return new AddressPresenter(this);
    }


    /**
     * Declared as an inner class so that its row listeners can use orderIn, token and presenter
     * and can finish this activity.
     */
    public class AddressAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

        public AddressAdapter(Context context, List<Map<String, String>> data) {
            super(R.layout.item_address_list_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, String> item) {
            TextView title = helper.getView(R.id.item_list_title);
            TextView describe = helper.getView(R.id.item_list_describe);
            TextView address_contact = helper.getView(R.id.item_list_address_contact);
            TextView address_tel = helper.getView(R.id.item_list_address_tel);
            LinearLayout leftLayout = helper.getView(R.id.item_list_left_layout_ll);
            title.setText(item.get("address_address"));
            describe.setText(item.get("address_desc"));
            address_contact.setText(item.get("address_contact"));
            address_tel.setText(item.get("address_tel"));


            // Each bind sets one of two listeners: in the order flow a tap chooses the row,
            // otherwise a long press asks before deleting it.
            if (orderIn) {
                leftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent one = new Intent();
                        one.putExtra("address", item.get("address_address"));
                        one.putExtra("decs", item.get("address_desc"));
                        // address_lat and address_lng are text in the row map and are parsed to
                        // Double for the caller.
                        one.putExtra("lat", Double.valueOf(item.get("address_lat")));
                        one.putExtra("lon", Double.valueOf(item.get("address_lng")));
                        one.putExtra("address_contact", item.get("address_contact"));
                        one.putExtra("address_tel", item.get("address_tel"));
                        AddressListActivity.this.setResult(300, one);
                        AddressListActivity.this.finish();
                    }
                });
            } else {
                leftLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The BaseDialog subclass sets the prompt and wires the buttons in
                        // bindView; confirm sends this row's address_id to presenter.delData and
                        // dismisses the dialog.
                        new BaseDialog(mActivity, R.layout.base_dialog_layout) {
                            @Override
                            protected void bindView(View view, Dialog dialog) {
                                TextView content_tv = view.findViewById(R.id.dialog_content_tv);
                                TextView confirm_tv = view.findViewById(R.id.dialog_confirm_tv);
                                TextView cancel_tv = view.findViewById(R.id.dialog_cancel_tv);
                                content_tv.setText(getString(R.string.text_is_delete_address));
                                confirm_tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        presenter.delData(token, item.get("address_id"));
                                        dialog.dismiss();
                                    }
                                });
                                cancel_tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                });
            }

        }
    }

}
