/*
 * Shows a paged, single-column ranking list of users under a banner header, and lets the signed-in
 * user toggle a like and a flower on each row. initDataAsync builds the adapter, adds the header
 * that holds the banner, then asks the presenter for page 1 and for the banner images; the
 * presenter answers through callSuccess and callBannerSuccess. Pull-to-refresh fetches page 1 in
 * mode 2, which replaces the rows, while load-more fetches the next page in mode 3, which appends
 * them. Like and flower taps go to the presenter, whose callbacks patch the tapped row in place.
 */
package com.lanritec.recycler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.TopPresenter;
import com.lanritec.recycler.activity.view.TopView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.TopUserData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.GlideImageLoader;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.RoundedCornersTransform;
import com.lanritec.recycler.utils.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopActivity extends BaseActivity<TopPresenter> implements TopView, OnRefreshLoadMoreListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.not_data_v)
    RelativeLayout notDataV;
    @BindView(R.id.list_ll)
    RecyclerView ListLl;
    /**
     * Last page response, kept so onLoadMore can compare its current and total page numbers; null
     * until the first non-null result arrives.
     */
    private ResponseBean<List<TopUserData>> response;
    private TopAdapter adapter;

    Banner banner;
    LinearLayout bannerBottom;
    private String rcToken;

    /**
     * Backing list handed to the adapter in initDataAsync, so callSuccess edits it in place
     * instead of assigning a new list, and follows each edit with a notify call.
     */
    private List<TopUserData> dataList = new ArrayList<>();
    private String token;

    @Override
    public void callFabulousRefreshSuccess(int isFabulous, int fabulousNum,int adapterPosition,int position) {
        // The adapter counts the header view from initHeaderView as position 0, so the data index
        // is the adapter position minus one; a tap on the third row arrives as 3 and patches item
        // 2.
        TopUserData data = adapter.getData().get(adapterPosition - 1);
        data.setIs_fabulous(isFabulous);
        data.setFabulous_num(fabulousNum);
        adapter.notifyDataSetChanged();
    }

    /**
     * 鲜花接口响应数据
     */
    @Override
    public void callFlowerRefreshSuccess(int isFlower, int flowerNum,int adapterPosition,int position) {
        // Flower counterpart of the like callback, with the same minus-one offset for the header
        // row.
        TopUserData data = adapter.getData().get(adapterPosition - 1);
        data.setIs_flower(isFlower);
        data.setFlower_num(flowerNum);
        adapter.notifyDataSetChanged();
    }



    @Override
    public void callBannerSuccess(List<Map<String, String>> response) {
        // A null or empty banner list leaves the banner untouched.
        if (response != null && response.size()>0) {
            List<String> pic = new ArrayList<>();

            // Only the b_img value of each map is used, in list order; a map without that key adds
            // null to the image list.
            for(int i = 0;i<response.size();i++){
                pic.add(response.get(i).get("b_img"));
            }
            initBanner(response,pic);
        }
    }


    /**
     * Configures the header banner to cycle through pic with Glide, autoplaying with 5000 ms
     * between pages.
     */
    private void initBanner(List<Map<String, String>> list,List<String> pic) {
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(pic);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void callSuccess(ResponseBean<List<TopUserData>> response, int load_more) {
        // Both indicators are stopped first so the spinner ends whether the result is a page, an
        // empty page or a null response.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (response != null) {
            this.response = response;
            if (response.getData()!=null && response.getData().size()>0){

                // Mode 3 (load-more and the first load) appends the page; any other mode, such as
                // 2 from onRefresh, replaces the rows. Example: with 10 rows shown, mode 3 with 10
                // more gives 20, while mode 2 with 10 leaves just those 10.
                if(load_more == 3){
                    dataList.addAll(response.getData());
                }else{
                    dataList.clear();
                    dataList.addAll(response.getData());
                }
                notDataV.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }else{
                // An empty page while appending only marks the end. An empty first load also
                // arrives with 3, so with no rows yet it shows the empty-state view.
                if(load_more == 3 && !dataList.isEmpty()){
                    mRefresh.setNoMoreData(true);
                }else{
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    notDataV.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                }
            }
        } else {
            // A null response during load-more only stops further paging and keeps the rows; in
            // any other mode it clears the list and shows the empty view.
            if(load_more == 3){
                mRefresh.setNoMoreData(true);
            }else{
                dataList.clear();
                adapter.notifyDataSetChanged();
                notDataV.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
            }
        }
    }




    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {


        setContentView(R.layout.activity_top);
        // The stored login token is read once here; when it is empty the row buttons open the
        // login screen instead of calling the presenter.
        token = (String) SpUtils.get(mActivity,"token","");
        token = rcToken = (String) SpUtils.get(mActivity,"rc_token","");

    }


    @Override
    public void netWorkConnected() {

    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this,getString(R.string.text_environmental_protection));
        mRefresh.setEnableOverScrollBounce(false);
        mRefresh.setRefreshFooter(new ClassicsFooter(mActivity));
        mRefresh.setOnRefreshLoadMoreListener(this);
        // A grid with one span lays the rows out as a single column.
        ListLl.setLayoutManager(new GridLayoutManager(mActivity, 1));
        // The adapter has to exist before initHeaderView, which adds the header to it and assigns
        // banner; callBannerSuccess later relies on banner being set.
        adapter = new TopAdapter(mActivity,dataList);
        initHeaderView();
        ListLl.setAdapter(adapter);

        // The first page is requested in append mode 3, so callSuccess relies on its empty-list
        // check to show the empty view.
        presenter.getTopUserList(token, "1", "1", 3);
        presenter.getBanner(token);
    }


    private void initHeaderView() {
        // Inflating against the list's parent with attach false gives the header layout params
        // without adding it there; the adapter then places it above the rows.
        View headerView = getLayoutInflater().inflate(R.layout.head_hsprice_layout, (ViewGroup) ListLl.getParent(), false);
        adapter.addHeaderView(headerView);
        banner = (Banner) headerView.findViewById(R.id.shprice_banner);
        bannerBottom = (LinearLayout) headerView.findViewById(R.id.shprice_banner_bottom);
        bannerBottom.setVisibility(View.GONE);

    }

    @Override
    public TopPresenter initPresenter() {
        return new TopPresenter(this);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(mActivity)) {
            if (response != null) {
                // Requests current_page + 1 while pages remain; e.g. on page 2 of 5 it asks for
                // page 3. Once the current page reaches the total, paging is marked finished.
                if (response.getTotal_page() > response.getCurrent_page()) {
                    presenter.getTopUserList(token, "1", String.valueOf(response.getCurrent_page() + 1), 3);
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            } else {
                // With no page loaded yet, load-more starts again from page 1 in append mode.
                presenter.getTopUserList(token, "1", "1", 3);
            }
        } else {
            // Offline, the footer is only stopped, leaving paging enabled for a later try.
            mRefresh.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(mActivity)) {
            // Mode 2 makes callSuccess replace the rows instead of appending.
            presenter.getTopUserList(token, "1", "1", 2);
        } else {
            mRefresh.finishRefresh();
        }
    }

    /**
     * Binds TopUserData rows to item_top_layout; as an inner class it reads token, presenter and
     * mActivity from the Activity.
     */
    public class TopAdapter extends BaseQuickAdapter<TopUserData, BaseViewHolder> {
        public TopAdapter(Context context, List<TopUserData> dataList) {
            super(R.layout.item_top_layout, dataList);
        }

        @Override
        protected void convert(BaseViewHolder holder, TopUserData item) {
            TextView titleTv = holder.getView(R.id.environmental_protection_list_title);
            TextView describeTv = holder.getView(R.id.environmental_protection_list_describe);
            ImageView fabulousIv = holder.getView(R.id.environmental_protection_list_fabulous);
            TextView fabulousNumTv = holder.getView(R.id.environmental_protection_list_fabulous_num);
            ImageView flowerIv = holder.getView(R.id.environmental_protection_list_flower);
            TextView flowerNumTv = holder.getView(R.id.environmental_protection_list_flower_num);
            ImageView imageV = holder.getView(R.id.environmental_protection_list_image);
            // Each bind builds a fresh 8dp corner transform and loads the avatar through Glide
            // into the recycled ImageView.
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
            RequestOptions myOptions = new RequestOptions();
            myOptions.transform(roundedCornersTransform);
            roundedCornersTransform.setExceptCorner(false, false, false, false);
            Glide.with(mContext).load(item.getUser_avatar()).apply(myOptions).into(imageV);
            titleTv.setText(item.getUser_name());
            describeTv.setText(item.getTopCount()+" 单");
            fabulousNumTv.setText("(" + item.getFabulous_num() + ")");
            flowerNumTv.setText("(" + item.getFlower_num() + ")");
            // Only a flag of exactly 1 shows the on icon; 0 or any other value shows the off icon.
            if (item.getIs_fabulous() == 1) {
                fabulousIv.setImageResource(R.mipmap.fabulous_on);
            } else {
                fabulousIv.setImageResource(R.mipmap.fabulous_off);
            }

            if (item.getIs_flower() == 1) {
                flowerIv.setImageResource(R.mipmap.flower_on);
            } else {
                flowerIv.setImageResource(R.mipmap.flower_off);
            }

            holder.setOnClickListener(R.id.environmental_protection_list_fabulous_ll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a token the tap opens the login screen and nothing is sent.
                    if (TextUtils.isEmpty(token)) {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
                        startActivity(intent);
                        return;
                    }
                    // The request carries the toggled state and the resulting count; e.g. liked
                    // with 5 sends 0 and 4, not liked with 5 sends 1 and 6. The row only changes
                    // when callFabulousRefreshSuccess answers.
                    int now_value = item.getFabulous_num();
                    int isFabulous;
                    if (item.getIs_fabulous() == 1) {
                        isFabulous = 0;
                        now_value = now_value - 1;
                    } else {
                        isFabulous = 1;
                        now_value = now_value + 1;
                    }
                    // getAdapterPosition is read at tap time, so it matches the row's current
                    // place, header included.
                    presenter.toFabulous(token, isFabulous, now_value, String.valueOf(item.getUser_id()),"1",holder.getAdapterPosition(),item.getPosition());
                }
            });

            holder.setOnClickListener(R.id.environmental_protection_list_flower_ll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(token)) {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
                        startActivity(intent);
                        return;
                    }
                    // Same toggle as likes: flowered with 3 sends 0 and 2, otherwise 1 and 4.
                    int now_value = item.getFlower_num();
                    int isFlower;
                    if (item.getIs_flower() == 1) {
                        isFlower = 0;
                        now_value = now_value - 1;
                    } else {
                        isFlower = 1;
                        now_value = now_value + 1;
                    }

                    presenter.toFlower(token, isFlower, now_value, String.valueOf(item.getUser_id()),"1",holder.getAdapterPosition(),item.getPosition());

                }
            });
        }
    }


}
