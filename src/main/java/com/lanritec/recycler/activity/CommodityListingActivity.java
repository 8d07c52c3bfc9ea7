/*
 * Opens the commodity listing layout and sets its title once data initialisation runs; it creates
 * no presenter.
 */
package com.lanritec.recycler.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.BasePresenter;

public class CommodityListingActivity extends BaseActivity {
    TextView titleTv;


    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_commodity_listing);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @Override
    public void initDataAsync() {
        super.initDataAsync();
        titleTv = findViewById(R.id.base_title_tv);
        titleTv.setText(getString(R.string.text_commodity_listing));
    }

    @Override
    public void netWorkConnected() {

    }
}
