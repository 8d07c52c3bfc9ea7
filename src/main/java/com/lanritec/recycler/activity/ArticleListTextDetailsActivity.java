/*
 * Shows one article's detail screen. initDataAsync reads the "article_id" intent extra, sets the
 * screen title and asks the presenter for the article. The presenter answers through callSuccess,
 * which fills the title TextView and loads a remote page for that id into the WebView. Once the
 * page reports it has finished, a delayed step measures the page content and resizes the WebView
 * to that height.
 */
package com.lanritec.recycler.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.ArticleDetailsPresenter2;
import com.lanritec.recycler.activity.view.ArticleView;
import com.lanritec.recycler.entitys.ArticleData;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;

/**
 * The title and WebView fields are filled by the matching ViewBinding class. They must not be used
 * before binding has run.
 */
public class ArticleListTextDetailsActivity extends BaseActivity<ArticleDetailsPresenter2> implements ArticleView {
    @BindView(R.id.item_list_title)
    TextView itemListTitle;
    @BindView(R.id.item_list_content)
    WebView webView;

    public ArticleListTextDetailsActivity() {
        new ArrayList<>();
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_article_list_text_details);
        String ms = (String) SpUtils.get(mActivity,"token","");

    }

    @Override
    public ArticleDetailsPresenter2 initPresenter() {
        return new ArticleDetailsPresenter2(this);
    }

    @Override
    public void netWorkConnected() {

    }
    /**
     * A null result leaves both views untouched. Each non-null call reapplies the same WebView
     * settings and starts a new page load.
     */
    @Override
    public void callSuccess(ArticleData list) {
        if (list!=null){
            itemListTitle.setText(list.getArticle_title());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setUseWideViewPort(true);

            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            webView.getSettings()
                    .setLoadWithOverviewMode(true);
            webView.getSettings().setTextZoom(100);
            webView.setWebChromeClient(new WebChromeClient());
            // The article id is appended as-is to the query string. A null id therefore becomes
            // the text "null" in the request.
            webView.loadUrl("https://m.app-host.example/api/web/index.php/pay/get-article-detail-return?article_id=" + list.getArticle_id());

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // 页面加载完成后再调
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onGetWebContentHeight();
                        }
                    }, 1000);

                }

                public void onGetWebContentHeight() {
                    // Posting to the WebView runs the resize on its UI thread message queue, after
                    // any pending layout work.
                    webView.post(new Runnable() {

                        @Override
                        public void run() {
                            // 测量内容高度并设为 WebView 的高度
                            webView.measure(0, 0);
                            int height = webView.getMeasuredHeight();
                            android.view.ViewGroup.LayoutParams params = webView
                                    .getLayoutParams();
                            params.height = height;
                            webView.setLayoutParams(params);
                        }
                    });
                }
            });
        }
    }
    /**
     * If the intent has no "article_id" extra, null is passed on to the presenter.
     */
    @Override
    public void initDataAsync() {
        super.initDataAsync();
        String articleTitle = getIntent().getStringExtra("article_title");
        String article_id = getIntent().getStringExtra("article_id");
        setTitle(ArticleListTextDetailsActivity.this,"详细内容");
        presenter.getArticleDetails(article_id);
    }

}
