/*
 * Shows the shop-management screen: a title, a wallet balance, shop statistics, and a tab pager
 * whose labels depend on whether the user has a shop. onCreateActivity sets the layout and reads
 * the stored token. initDataAsync then creates the presenter and, if the token is non-empty, calls
 * getUserInfo. Its result comes back through callBack, which fills storeInfoMap and builds the
 * pager. Each onResume asks the presenter for wallet data, which arrives in successData and sets
 * the balance text. The presenter and the user map sit in static fields, and onDestroy detaches
 * the presenter this instance created.
 */
package com.lanritec.recycler.activity.owner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.MyWalletActivity;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.StoreManagePresenter;
import com.lanritec.recycler.activity.recovery.RechargeActivity;
import com.lanritec.recycler.activity.view.StoreWalletView;
import com.lanritec.recycler.adapter.StoreManagePagerAdapter;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.StoreInfoData;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.entitys.WalletData;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 店铺管理
 */
public class StoreManageActivity extends BaseActivity<StoreManagePresenter> implements StoreWalletView{
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.store_details_tablayout)
    TabLayout storeDetailsTablayout;
    @BindView(R.id.store_details_viewpager)
    ViewPager storeDetailsViewpager;
    @BindView(R.id.store_title)
    TextView storeTitle;
    @BindView(R.id.item_browse_num)
    TextView itemBrowseNum;
    @BindView(R.id.item_click_num)
    TextView itemClickNum;
    @BindView(R.id.item_consulting_num)
    TextView itemConsultingNum;
    @BindView(R.id.records_consumption_ll)
    LinearLayout recordsConsumptionLl;
    @BindView(R.id.recharge_ll)
    LinearLayout rechargeLl;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.balance_ll)
    LinearLayout balanceLl;
    /**
     * 0店铺信息 ，1商品信息，2帖子管理，3店铺推广
     */
    private Integer selectedTab;
    /**
     * Static, so the last loaded user map outlives this activity and can be reached from any
     * class; clickrecordsLl returns early while it is still null.
     */
    public static Map<String, String> storeInfoMap;
    /**
     * Static presenter, reassigned by every instance's initDataAsync and used by onResume to
     * request wallet data.
     */
    public static StoreManagePresenter presenter;
    /**
     * This instance's own presenter, so onDestroy detaches the one it created even if another
     * instance has since replaced the static field.
     */
    private StoreManagePresenter ownPresenter;
    private StoreManagePagerAdapter pagerAdapter;
    private List<String> titles = new ArrayList<>();
    private String token;
    private String rcToken;

    /**
     * Passed to getData in onResume; onCreateActivity leaves it at "1".
     */
    private String dataType;
    /**
     * The last wallet received in successData; null until the first response that carries data.
     */
    private WalletData wallet;

    @Override
    public void callSuccess(ResponseBean<List<StoreInfoData>> data, int reqType) {

    }

    public void callStoreDetailsSuccess(Map<String, String> data) {

    }

    @Override
    public void callClassSuccess(Map<String, String> data) {

    }

    @Override
    public void callBack(UserInfoData dataBean, int i) {
        // Nothing here runs, pager setup included, until a response with a user map arrives, so if
        // the request fails the ViewPager never gets an adapter.
        if (dataBean != null && dataBean.getUser_arr() != null) {
            storeInfoMap = dataBean.getUser_arr();
            String is_store = storeInfoMap.get("is_store");
            // Non-store users always start on tab 0, whatever item_id was. For example, item_id 3
            // with is_store "0" opens tab 0, while a store user keeps the requested tab.
            if (!is_store.equals("1")) {
                selectedTab = 0;
            }
            pagerAdapter = new StoreManagePagerAdapter(getSupportFragmentManager());
            storeDetailsTablayout.setTabMode(TabLayout.MODE_FIXED);
            storeDetailsViewpager.setAdapter(pagerAdapter);
            // Keeps every page except the visible one alive off-screen. For example, four pages
            // give a limit of 3, so no page is torn down when switching tabs.
            storeDetailsViewpager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
            //指定初始化显示的位置，也可以不用设置
            storeDetailsViewpager.setCurrentItem(selectedTab);
            //用ViewPager做为参数给TabLayout添加了一个ViewPagerOnTabSelectedListener监听Tab的事件
            storeDetailsTablayout.setupWithViewPager(storeDetailsViewpager);
            //设置PageAdapter里的数据更新
            pagerAdapter.notifyDataSetChanged();

            // Labels are set after setupWithViewPager, which creates one tab per adapter page. The
            // store branch therefore needs at least four pages, or getTabAt returns null, while
            // the other branch relabels only the first tab.
            if (storeInfoMap.get("is_store").equals("1")) {
                storeTitle.setText(storeInfoMap.get("store_title"));
                itemBrowseNum.setText(storeInfoMap.get("browse_num"));
                itemClickNum.setText(storeInfoMap.get("click_num"));
                itemConsultingNum.setText(storeInfoMap.get("consulting_num"));
                storeDetailsTablayout.getTabAt(0).setText(R.string.text_store_setting);
                storeDetailsTablayout.getTabAt(1).setText(R.string.text_goods_information);
                storeDetailsTablayout.getTabAt(2).setText(R.string.text_post_manage);
                storeDetailsTablayout.getTabAt(3).setText(R.string.text_store_extension_recharge);
                // These listeners have empty bodies; page switching comes from the listener that
                // setupWithViewPager installed.
                storeDetailsTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            } else {
                storeTitle.setText(getString(R.string.text_not_open_store));
                storeDetailsTablayout.getTabAt(0).setText(R.string.text_detail);
                storeDetailsTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }

        }
    }

    @OnClick(R.id.recharge_ll)
    public void clickRechargeLl() {
        // Opens the recharge screen with no extras, so it works before user info has loaded.
        startActivity(new Intent(mActivity, RechargeActivity.class));
    }

    @OnClick({R.id.records_consumption_ll, R.id.balance_ll})
    public void clickrecordsLl() {
        // Clicks on both the records row and the balance row land here, and they are ignored until
        // callBack has stored a user map.
        if (storeInfoMap == null) {
            return;
        }
        // The local holds the map's open_id value, which is forwarded to MyWalletActivity along
        // with isRecovery set to true.
        String is_recharge = storeInfoMap.get("open_id");
        Intent intent = new Intent(mActivity, MyWalletActivity.class);
        intent.putExtra("isRecovery", true);
        intent.putExtra("open_id", is_recharge);
        startActivity(intent);
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        // Must run before onResume, which calls getData on this field.
        presenter = initPresenter();
        ownPresenter = presenter;
        // The requested tab index, defaulting to 0; callBack may override it for non-store users.
        selectedTab = getIntent().getIntExtra("item_id", 0);
        baseTitleTv.setText(getString(R.string.text_store_manage));
        // With an empty token no request is made, so callBack never runs and the pager stays
        // without an adapter.
        if (!TextUtils.isEmpty(token)) {
            presenter.getUserInfo(token);
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_store_manage);
        dataType = "2";
        token = (String) SpUtils.get(mActivity, "token", "");
        // Both token and rcToken end up holding the stored rc_token value (an empty string if
        // there is none), and that is the token getUserInfo and getData receive.
        token = rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        dataType = "1";
    }

    @Override
    public StoreManagePresenter initPresenter() {
        return new StoreManagePresenter(this);
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public void successData(ResponseBean<WalletData> data, int flag) {
        if (data != null && data.getData() != null) {
            wallet = data.getData();
            // Only a response that carries data updates the balance; otherwise the previous text
            // stays.
            balanceTv.setText(wallet.getBalance());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, so the balance is requested
        // again after returning from the recharge or wallet screen.
        presenter.getData(token, dataType, 1, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses ownPresenter rather than the static field, so each instance releases the presenter
        // it created.
        ownPresenter.detach();
    }
}
