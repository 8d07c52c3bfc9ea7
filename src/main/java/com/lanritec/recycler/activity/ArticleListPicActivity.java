/*
 * Shows a two-column grid of articles for the type named in the "article_type" extra, with an
 * image carousel as the list header, and opens a detail screen when an item is tapped.
 * initDataAsync builds the views and asks the presenter for page 1 and for the banners. The
 * presenter answers through callSuccess and callBannerSuccess. The articles list is shared with
 * the adapter, so callSuccess edits it in place and then notifies the adapter. Pull to refresh
 * reloads page 1 and replaces the list; load-more asks for the next page and appends it, using the
 * page numbers kept from the last reply.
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
import com.lanritec.recycler.activity.presenter.ArticleListPresenter;
import com.lanritec.recycler.activity.view.HomeListView;
import com.lanritec.recycler.adapter.ArticleListPicAdapter;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.GlideImageLoader;
import com.lanritec.recycler.utils.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleListPicActivity extends BaseActivity<ArticleListPresenter> implements HomeListView, OnRefreshLoadMoreListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.not_data_v)
    RelativeLayout notDataV;
    @BindView(R.id.list_ll)
    RecyclerView ListLl;
    /**
     * These header views are found in addBannerHeader rather than bound by id, so they stay null
     * until that method runs.
     */
    LinearLayout bannerBottom;
    Banner banner;
    private ArticleListPicAdapter adapter;
    /**
     * This is the adapter's backing list: it is only cleared and refilled, never reassigned, so
     * the adapter always sees the current items.
     */
    private List<Map<String, String>> articles = new ArrayList<>();
    /**
     * Holds the last non-null reply for its current and total page numbers, which onLoadMore reads
     * to choose the next page.
     */
    private ResponseBean<List<Map<String, String>>> articleResponse;

    private String token;

    /**
     * 添加头布局
     */
    private void addBannerHeader() {
        // The header is inflated with the RecyclerView's parent for layout params but not attached
        // (false), because the adapter places it above the items.
        View view = getLayoutInflater().inflate(R.layout.head_hsprice_layout, (ViewGroup) ListLl.getParent(), false);
        adapter.addHeaderView(view);
        banner = view.findViewById(R.id.shprice_banner);
        bannerBottom = view.findViewById(R.id.shprice_banner_bottom);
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
        // A null or empty reply leaves the carousel untouched. For example, three banner maps give
        // three URLs, taken from each map's "b_img" value in the same order.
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
        // Both indicators are stopped whatever the flag, so one reply ends either a
        // pull-to-refresh or a load-more.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (null != response) {
            // The reply is stored even when its data is empty, so the next load-more counts from
            // the page this reply reports.
            articleResponse = response;
            if (null != response.getData() && response.getData().size() > 0) {
                if (flag == 3) {
                    articles.addAll(response.getData());
                } else {
                    articles.clear();
                    articles.addAll(response.getData());
                }
                // Any non-empty page, whether appended or replacing, hides the empty-state view
                // and shows the list again.
                notDataV.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                if (flag == 3) {
                    // An empty appended page only marks the footer as having no more data, and the
                    // items already shown stay.
                    mRefresh.setNoMoreData(true);
                } else {
                    articles.clear();
                    adapter.notifyDataSetChanged();
                    notDataV.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                }
            }
        } else {
            // A null reply is handled like an empty one, except that articleResponse keeps its
            // older value.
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
        setContentView(R.layout.activity_article_list_pic);
        // The token is read from shared preferences with an empty default, and is later sent with
        // the banner request.
        token = (String) SpUtils.get(mActivity, "token", "");
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        String articleType = getIntent().getStringExtra("article_type");
        // Types "4" and "5" each get their own title; any other value sets no title here.
        if (articleType.equals("4")) {
            setTitle(ArticleListPicActivity.this, getString(R.string.text_environmental_protection));
        }
        if (articleType.equals("5")) {
            setTitle(ArticleListPicActivity.this, getString(R.string.text_cooperative_enterprise));
        }
        mRefresh.setEnableOverScrollBounce(false);
        mRefresh.setRefreshFooter(new ClassicsFooter(mActivity));
        mRefresh.setOnRefreshLoadMoreListener(this);

        ListLl.setLayoutManager(new GridLayoutManager(mActivity, 2));
        adapter = new ArticleListPicAdapter(mActivity, articles);
        // This must run after the adapter exists and before the banner request, because the header
        // is added to the adapter and the banner view it finds is used by initBanner.
        addBannerHeader();
        ListLl.setAdapter(adapter);
        // The first load asks for page "1" with flag 2, which replaces the list, so an empty
        // reply shows the empty-state view.
        presenter.getArticleList(articleType, "", "", "1", 2);
        presenter.getBanner(token);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ArticleListPicDetailsActivity.class);
                // The tapped item's "article_id" and "article_title" values are passed on under
                // the same keys.
                intent.putExtra("article_id", articles.get(position).get("article_id"));
                intent.putExtra("article_title", articles.get(position).get("article_title"));
                startActivity(intent);
            }
        });
    }

    @Override
    public ArticleListPresenter initPresenter() {
        return new ArticleListPresenter(this);
    }

    @Override
    public void netWorkConnected() {

    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        String articleType = getIntent().getStringExtra("article_type");
        // When offline, the footer is only stopped, so it does not keep spinning.
        if (AppUtils.isConnected(mActivity)) {
            if (null != articleResponse) {
                // For example, with current page 2 of 5, this requests "3" with flag 3 to append
                // it; at page 5 of 5, the footer is marked as having no more data.
                if (articleResponse.getTotal_page() > articleResponse.getCurrent_page()) {
                    presenter.getArticleList(articleType, "", "", String.valueOf(articleResponse.getCurrent_page() + 1), 3);
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            } else {
                // With no reply stored yet, page 1 is requested but still appended, because the
                // flag is 3.
                presenter.getArticleList(articleType, "", "", "1", 3);
            }
        } else {
            mRefresh.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        String articleType = getIntent().getStringExtra("article_type");
        if (AppUtils.isConnected(mActivity)) {
            presenter.getArticleList(articleType, "", "", "1", 2);
        } else {
            // When offline, the refresh header is stopped and the current list is kept.
            mRefresh.finishRefresh();
        }
    }
}
