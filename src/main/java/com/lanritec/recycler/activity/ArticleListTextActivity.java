/*
 * Shows a single-column list of articles for the "article_type" extra under a fixed title, with a
 * carousel header whose bottom strip is hidden. Tapping an item opens the text detail screen.
 * initDataAsync sets up the views and requests page 1 and the banners; replies come back through
 * callSuccess and callBannerSuccess. The adapter reads the shared articles list, which callSuccess
 * refills in place before notifying it. Refresh replaces the list with page 1, and load-more
 * appends the next page based on the last stored reply.
 */
package com.lanritec.recycler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.ArticleListPresenter2;
import com.lanritec.recycler.activity.view.BannerListView;
import com.lanritec.recycler.adapter.ArticleTextAdapter;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.GlideImageLoader;
import com.lanritec.recycler.utils.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleListTextActivity extends BaseActivity<ArticleListPresenter2> implements BannerListView, OnRefreshLoadMoreListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.not_data_v)
    RelativeLayout notDataV;
    @BindView(R.id.list_ll)
    RecyclerView ListLl;
    /**
     * These views come from the inflated header in addBannerHeader, not from binding, so they are
     * null until it runs.
     */
    LinearLayout bannerBottom;
    Banner banner;
    private ArticleTextAdapter adapter;
    /**
     * The adapter holds this same list instance; it is cleared and refilled rather than
     * reassigned.
     */
    private List<Map<String, String>> articles = new ArrayList<>();
    /**
     * The last non-null reply, kept so onLoadMore can compare its current page with its total
     * pages.
     */
    private ResponseBean<List<Map<String, String>>> articleResponse;

    private String token;

    /**
     * 添加头布局
     */
    private void addBannerHeader() {
        // The header is inflated against the list's parent for layout params but left unattached,
        // since the adapter adds it.
        View view = getLayoutInflater().inflate(R.layout.head_hsprice_layout, (ViewGroup) ListLl.getParent(), false);
        adapter.addHeaderView(view);
        banner = view.findViewById(R.id.shprice_banner);
        bannerBottom = view.findViewById(R.id.shprice_banner_bottom);
        // The carousel's bottom strip is hidden on this screen.
        bannerBottom.setVisibility(View.GONE);
    }


    private void initBanner(final List<Map<String, String>> banners, List<String> urls) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        banner.setImages(urls);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        banner.setOnBannerClickListener(new com.youth.banner.listener.OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        banner.start();
    }

    @Override
    public void callBannerSuccess(List<Map<String, String>> banners) {
        // Nothing happens for a null or empty list. Otherwise each map's "b_img" value becomes one
        // URL, so two banners give two URLs.
        if (null != banners && banners.size() > 0) {
            List<String> temp = new ArrayList<String>();
            for (int i = 0; i < banners.size(); i++) {
                temp.add(banners.get(i).get("b_img"));
            }
            initBanner(banners, temp);
        }
    }

    /**
     * @param response 文章列表
     * @param flag     3：追加到列表   其他：替换列表
     */
    @Override
    public void callSuccess(ResponseBean<List<Map<String, String>>> response, int flag) {
        // Both the refresh header and the load-more footer are stopped on every reply.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (null != response) {
            // The reply is kept even when empty, so paging follows the most recent reply.
            articleResponse = response;
            if (null != response.getData() && response.getData().size() > 0) {
                // Flag 3 appends the page; any other flag replaces the list with it.
                if (flag == 3) {
                    articles.addAll(response.getData());
                } else {
                    articles.clear();
                    articles.addAll(response.getData());
                }
                notDataV.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                if (flag == 3) {
                    // An empty appended page keeps the shown items and marks the footer as having
                    // no more data.
                    mRefresh.setNoMoreData(true);
                } else {
                    // An empty replacing page clears the list and shows the empty-state view in
                    // place of the list.
                    articles.clear();
                    adapter.notifyDataSetChanged();
                    notDataV.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                }
            }
        } else {
            // A null reply takes the same paths as an empty one but leaves articleResponse
            // unchanged.
            if (flag == 3) {
                mRefresh.setNoMoreData(true);
            } else {
                articles.clear();
                adapter.notifyDataSetChanged();
                notDataV.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_article_list_text);
        // The token, defaulting to an empty string, is used for the banner request.
        token = (String) SpUtils.get(mActivity, "token", "");
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        String articleType = getIntent().getStringExtra("article_type");
        setTitle(ArticleListTextActivity.this, getString(R.string.text_industry_information));
        mRefresh.setEnableOverScrollBounce(false);
        mRefresh.setRefreshFooter(new ClassicsFooter(mActivity));
        mRefresh.setOnRefreshLoadMoreListener(this);

        // A span count of 1 gives one item per row.
        ListLl.setLayoutManager(new GridLayoutManager(mActivity, 1));
        adapter = new ArticleTextAdapter(mActivity, articles);
        // The adapter must exist first, and the banner view must be found before getBanner's reply
        // reaches initBanner.
        addBannerHeader();
        ListLl.setAdapter(adapter);
        // The first load uses page "1" with flag 2, so an empty reply shows the empty-state
        // view.
        presenter.getArticleList(articleType, "", "", "1", 2);
        presenter.getBanner(token);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ArticleListTextDetailsActivity.class);
                // The detail screen receives the tapped item's id and title under the same keys.
                intent.putExtra("article_id", articles.get(position).get("article_id"));
                intent.putExtra("article_title", articles.get(position).get("article_title"));
                startActivity(intent);
            }
        });
    }

    @Override
    public ArticleListPresenter2 initPresenter() {
        return new ArticleListPresenter2(this);
    }

    @Override
    public void netWorkConnected() {

    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        String articleType = getIntent().getStringExtra("article_type");
        if (AppUtils.isConnected(mActivity)) {
            if (null != articleResponse) {
                // For example, with page 1 of 3, this asks for "2" and appends it; with page 3 of
                // 3, the footer shows no more data.
                if (articleResponse.getTotal_page() > articleResponse.getCurrent_page()) {
                    presenter.getArticleList(articleType, "", "", String.valueOf(articleResponse.getCurrent_page() + 1), 3);
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            } else {
                // With no reply stored yet, page 1 is fetched with flag 3, so it is appended.
                presenter.getArticleList(articleType, "", "", "1", 3);
            }
        } else {
            // When offline, only the footer is stopped.
            mRefresh.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        String articleType = getIntent().getStringExtra("article_type");
        if (AppUtils.isConnected(mActivity)) {
            presenter.getArticleList(articleType, "", "", "1", 2);
        } else {
            // When offline, the refresh header is stopped and the list stays as it is.
            mRefresh.finishRefresh();
        }
    }
}
