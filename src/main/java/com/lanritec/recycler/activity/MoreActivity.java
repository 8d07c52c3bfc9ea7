/*
 * Shows a menu screen that reads the saved app configuration, fills a set of image slots from its
 * values and wires each menu row to open another screen. All of this work happens in
 * initDataAsync. It loads the config into the shared field, passes the image values to the bound
 * ImageViews through Glide, changes the visibility of two sections, sets the title and then
 * attaches one click listener per row. Most rows start an activity with at most one extra, two
 * rows open a web page whose link comes from the config, and the service row opens the phone
 * dialer with the configured number.
 */
package com.lanritec.recycler.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.BasePresenter;
import com.lanritec.recycler.activity.owner.HSPriceActivity;
import com.lanritec.recycler.activity.owner.PlaceOrderActivity;
import com.lanritec.recycler.activity.recovery.RecoveryMainActivity;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.utils.AppUtils;

public class MoreActivity extends BaseActivity {
    /**
     * Filled in initDataAsync from the stored config. The dial listener reads this field when it
     * is clicked, so it uses the config loaded at setup, not a fresh read.
     */
    protected ConfigData config;

    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;

    @BindView(R.id.appimages1)
    ImageView appImages1;

    @BindView(R.id.appimages2)
    ImageView appImages2;

    @BindView(R.id.appimages3)
    ImageView appImages3;

    @BindView(R.id.appimages4)
    ImageView appImages4;

    @BindView(R.id.appimages5)
    ImageView appImages5;

    @BindView(R.id.appimages6)
    ImageView appImages6;

    @BindView(R.id.appimages7)
    ImageView appImages7;

    @BindView(R.id.appimages8)
    ImageView appImages8;

    @BindView(R.id.appimages9)
    ImageView appImages9;

    @BindView(R.id.appimages10)
    ImageView appImages10;

    @BindView(R.id.appimages11)
    ImageView appImages11;

    @BindView(R.id.appimages12)
    ImageView appImages12;

    @BindView(R.id.appimages13)
    ImageView appImages13;

    @BindView(R.id.appimages15)
    ImageView appImages15;

    @BindView(R.id.appImagesService)
    ImageView mAappImagesService;

    @BindView(R.id.resource_null_1)
    LinearLayout resourceNull1;

    @BindView(R.id.resource_null_2)
    LinearLayout resourceNull2;

    @BindView(R.id.resource_commodity_listing_ll)
    LinearLayout resourceCommodityListingLl;

    @BindView(R.id.resource_community_3_ll)
    LinearLayout resourceCommunity3Ll;

    @BindView(R.id.resource_community_4_ll)
    LinearLayout resourceCommunity4Ll;

    @BindView(R.id.menu_service_ll)
    LinearLayout menuServiceLl;

    /**
     * Nothing is reloaded when the network comes back.
     */
    @Override
    public void netWorkConnected() {
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // Every @BindView id above belongs to this layout, so it must be set before the views are
        // bound or looked up with findViewById.
        setContentView(R.layout.activity_more);
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter; all its logic runs directly in the activity.
        return null;
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        // The cast assumes the stored object is a ConfigData, and every line below dereferences
        // it, so a null load result makes the first getter call throw.
        config = (ConfigData) AppUtils.load(AppUtils.configPath(mActivity));
        Glide.with(mActivity).load(config.getAppImages1()).into(appImages1);
        Glide.with(mActivity).load(config.getAppImages2()).into(this.appImages2);
        Glide.with(mActivity).load(config.getAppImages3()).into(this.appImages3);
        Glide.with(mActivity).load(config.getAppImages4()).into(this.appImages4);
        Glide.with(mActivity).load(config.getAppImages5()).into(this.appImages5);
        // Slots and getters are not paired by number everywhere: appImages6 shows getAppImages12
        // and appImages15 shows getAppImages6. appImages12 receives no image in this method.
        Glide.with(mActivity).load(config.getAppImages12()).into(this.appImages6);
        Glide.with(mActivity).load(config.getAppImages7()).into(this.appImages7);
        Glide.with(mActivity).load(config.getAppImages8()).into(this.appImages8);
        Glide.with(mActivity).load(config.getAppImages9()).into(this.appImages9);
        Glide.with(mActivity).load(config.getAppImages10()).into(this.appImages10);
        Glide.with(mActivity).load(config.getAppImages11()).into(this.appImages11);
        Glide.with(mActivity).load(config.getAppImages13()).into(this.appImages13);
        Glide.with(mActivity).load(config.getAppImages6()).into(this.appImages15);
        Glide.with(mActivity).load(config.getAppImagesService()).into(this.mAappImagesService);
        // Hides the second placeholder section and shows the first community entry. resourceNull1
        // and resourceCommunity4Ll keep whatever visibility the layout gives them.
        resourceNull2.setVisibility(View.GONE);
        resourceCommunity3Ll.setVisibility(View.VISIBLE);
        baseTitleTv.setText(getString(R.string.text_more_home));

        //废品价格
        mActivity.findViewById(R.id.recycling_price_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, HSPriceActivity.class);
                startActivity(intent);
            }
        });
        //操作指南
        mActivity.findViewById(R.id.operation_guide_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AllWebViewActivity.class);
                // Reloads the config on every click instead of using the field, so the link
                // matches the stored config at click time. This local shadows the field of the
                // same name.
                ConfigData config = (ConfigData) AppUtils.load(AppUtils.configPath(mActivity));
                intent.putExtra("title", getString(R.string.text_operation_guide));
                intent.putExtra("link", config.getOperation_guide());
                startActivity(intent);
            }
        });

        //回收范围
        mActivity.findViewById(R.id.recycling_range_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AllWebViewActivity.class);
                ConfigData config = (ConfigData) AppUtils.load(AppUtils.configPath(mActivity));
                intent.putExtra("title", getString(R.string.text_recycling_range));
                // Same pattern as the guide row, but the link comes from the recovery-range value.
                intent.putExtra("link", config.getRecovery_range());
                startActivity(intent);
            }
        });
        //个人回收
        mActivity.findViewById(R.id.individual_recycling_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, PlaceOrderActivity.class);
                // The individual and enterprise rows both open PlaceOrderActivity and differ only
                // in the is_truck string passed here.
                intent.putExtra("is_truck", "三轮车");
                startActivity(intent);
            }
        });
        //网点入驻
        mActivity.findViewById(R.id.site_entry_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SiteEntryListActivity.class);
                startActivity(intent);
            }
        });
        //收售
        mActivity.findViewById(R.id.receiving_selling_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, RecoveryMainActivity.class);
                startActivity(intent);
            }
        });
        //邮寄
        mActivity.findViewById(R.id.mail_index_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, GoodsActivity.class);
                startActivity(intent);
            }
        });
        //文章
        mActivity.findViewById(R.id.industry_information_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ArticleListTextActivity.class);
                // The article type is passed as the string "3", not as an int.
                intent.putExtra("article_type", "3");
                startActivity(intent);
            }
        });
        //榜单
        mActivity.findViewById(R.id.top_list_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, TopActivity.class);
                startActivity(intent);
            }
        });
        // Both community rows open CommunityActivity and differ only in the string id passed: "61"
        // here and "62" below.
        mActivity.findViewById(R.id.resource_community_3_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CommunityActivity.class);
                intent.putExtra("id", "61");
                startActivity(intent);
            }
        });
        mActivity.findViewById(R.id.resource_community_4_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CommunityActivity.class);
                intent.putExtra("id", "62");
                startActivity(intent);
            }
        });
        //企业回收
        mActivity.findViewById(R.id.enterprise_recycling_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, PlaceOrderActivity.class);
                intent.putExtra("is_truck", "货车");
                startActivity(intent);
            }
        });
        //商品信息
        mActivity.findViewById(R.id.resource_commodity_listing_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CommodityListingActivity.class);
                startActivity(intent);
            }
        });
        //门店查询
        mActivity.findViewById(R.id.resource_store_list_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, StoreActivity.class);
                startActivity(intent);
            }
        });
        //电话
        mActivity.findViewById(R.id.menu_service_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and the user still
                // places the call, so no call permission is needed. For example, a configured
                // number 12345 becomes the URI tel:12345.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + config.getTel_num()));
                startActivity(intent);
            }
        });
    }
}
