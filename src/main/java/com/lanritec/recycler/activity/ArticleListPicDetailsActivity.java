/*
 * Shows one article: its title and image come from the presenter's ArticleData reply, and its body
 * comes from a web page. initDataAsync asks the presenter for details using the "article_id"
 * extra. callSuccess then fills the views and loads the page into a WebView. When the page
 * finishes, the WebView is measured after a delay and its height is set to fit the whole content.
 */
package com.lanritec.recycler.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.ArticleDetailsPresenter;
import com.lanritec.recycler.activity.view.ArticleDetailView;
import com.lanritec.recycler.entitys.ArticleData;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;

public class ArticleListPicDetailsActivity extends BaseActivity<ArticleDetailsPresenter> implements ArticleDetailView {


    @BindView(R.id.item_list_title)
    TextView itemListTitle;
    @BindView(R.id.item_list_image)
    ImageView itemListImage;
    @BindView(R.id.item_list_content)
    WebView webView;

    public ArticleListPicDetailsActivity() {
        new ArrayList<>();
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_article_list_pic_details);
        String token = (String) SpUtils.get(mActivity, "token", "");
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        String title = getIntent().getStringExtra("article_title");
        String id = getIntent().getStringExtra("article_id");
        setTitle(ArticleListPicDetailsActivity.this, "详细内容");
        // The reply arrives in callSuccess, and only a non-null reply changes the screen.
        presenter.getArticleDetails(id);
    }

    @Override
    public ArticleDetailsPresenter initPresenter() {
        return new ArticleDetailsPresenter(this);
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public void callSuccess(ArticleData response) {
        if (null != response) {
            itemListTitle.setText(response.getArticle_title());
            // Glide loads the image asynchronously into the ImageView.
            Glide.with(mActivity)
                    .load(response.getArticle_img()).into(itemListImage);

            // JavaScript and DOM storage are turned on. A wide viewport with overview mode and a
            // single-column layout fit the page to the screen width, and text zoom is fixed at 100
            // percent.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setTextZoom(100);
            webView.setWebChromeClient(new WebChromeClient());
            // The body is loaded from the server page for this article's id, not from fields of
            // the ArticleData object.
            webView.loadUrl("https://m.app-server.example/api/web/index.php/pay/get-article-detail-return?article_id=" + response.getArticle_id());
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // 页面加载完成后延迟测量内容高度
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onGetWebContentHeight();
                        }
                    }, 1000L);
                }

                public void onGetWebContentHeight() {
                    // post queues the measurement on the view's UI thread.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // An unspecified spec lets the WebView report its full content height.
                            // That height then becomes its fixed layout height, so the view grows
                            // to show the whole page.
                            webView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                            int height = webView.getMeasuredHeight();
                            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                            layoutParams.height = height;
                            webView.setLayoutParams(layoutParams);
                        }
                    });
                }
            });
        }
    }
}
