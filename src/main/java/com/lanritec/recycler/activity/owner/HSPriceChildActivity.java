/*
 * Lists the prices under one recycling category in a three-column grid, using the rc_id and title
 * extras that HSPriceActivity's item click sets. It reuses the activity_hsprice layout with the
 * tab strip hidden and requests items through RecoveryCollectorPresenter. callSuccess switches
 * between the grid and the empty-state view.
 */
package com.lanritec.recycler.activity.owner;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.RecoveryCollectorPresenter;
import com.lanritec.recycler.activity.view.HSPriceChildView;
import com.lanritec.recycler.adapter.HsPriceAdapter;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HSPriceChildActivity extends BaseActivity<RecoveryCollectorPresenter> implements HSPriceChildView {

    @BindView(R.id.hs_tab_ll)
    LinearLayout hsTabLl;
    @BindView(R.id.shprice_list_rv)
    RecyclerView shpriceListRv;
    private List<Map<String, String>> itemList = new ArrayList<>();
    HsPriceAdapter adapter;
    @BindView(R.id.not_data_v)
    RelativeLayout notDataV;
    private String token;
    private String rcId;
    private String title;

    @Override
    public void callSuccess(List<Map<String, String>> arr) {
        // A non-empty result replaces the list and shows the grid. A null or empty result hides
        // the grid and shows the empty-state view, but the old items stay in itemList.
        if (arr != null && arr.size() > 0) {
            itemList.clear();
            itemList.addAll(arr);
            adapter.notifyDataSetChanged();
            notDataV.setVisibility(View.GONE);
            shpriceListRv.setVisibility(View.VISIBLE);
        } else {
            notDataV.setVisibility(View.VISIBLE);
            shpriceListRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, title);
        // The tab strip belongs to the layout shared with HSPriceActivity and is hidden here.
        hsTabLl.setVisibility(View.GONE);
        shpriceListRv.setLayoutManager(new GridLayoutManager(mActivity, 3));
        adapter = new HsPriceAdapter(mActivity,itemList);
        shpriceListRv.setAdapter(adapter);

        // rcId and title come from the intent in onCreateActivity; a missing extra is passed on as
        // null.
        presenter.getData(token, rcId);
    }


    @Override
    public RecoveryCollectorPresenter initPresenter() {
        return new RecoveryCollectorPresenter(this);
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hsprice);
        token = (String) SpUtils.get(mActivity, "token", "");
        rcId = getIntent().getStringExtra("rc_id");
        title = getIntent().getStringExtra("title");
    }
}
