/*
 * Shows one product: initDataAsync reads goods_id from the launching intent and asks the presenter
 * for details, and callSuccess fills the title, price and image and loads a description page into
 * a WebView, then sizes the WebView to its content. The add-to-cart button opens login when no
 * token is stored, otherwise it asks the presenter to add the item, and addToCartSuccess shows a
 * toast and opens the cart.
 */
package com.lanritec.recycler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.GoodsDetailsPresenter;
import com.lanritec.recycler.activity.view.GoodsDetailsView;
import com.lanritec.recycler.entitys.GoodsData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;

public class GoodsDetailsActivity extends BaseActivity<GoodsDetailsPresenter> implements GoodsDetailsView {
  private String token;
  private String rcToken;
  private ArrayList<String> imgUrlList=new ArrayList<>();
  @BindView(R.id.item_list_title)
  TextView itemListTitle;
  @BindView(R.id.item_list_price)
  TextView itemListPrice;
  @BindView(R.id.item_list_image)
  ImageView itemListImage;
  @BindView(R.id.item_list_content)
  WebView webView;
  private String goodsId="";
  @Override
  public void initDataAsync() {
    super.initDataAsync();
    setTitle(this, "商品详情");
    String goodsName = getIntent().getStringExtra("goods_name");
    // Set by GoodsActivity's item click; null if the intent has no such extra.
    goodsId = getIntent().getStringExtra("goods_id");
    presenter.getGoodsDetails(goodsId);
  }

  @Override
  protected void onCreateActivity(Bundle savedInstanceState) {
    setContentView(R.layout.activity_goods_details);
    token = (String) SpUtils.get(mActivity, "token", "");
    token = rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
  }

  @Override
  public void netWorkConnected() {

  }

  @OnClick(R.id.btn_add_cart)
  public void clickAddToCartTv() {
    // An empty token sends the user to login with the first-login type instead of calling the cart
    // request.
    if (TextUtils.isEmpty(token)) {
      Intent intent = new Intent(mActivity, LoginActivity.class);
      intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
      startActivity(intent);
    } else {
      // Reads the id from the intent again rather than using the field.
      String goodsId = getIntent().getStringExtra("goods_id");
      presenter.addToCart(token, goodsId);
    }
  }
  @Override
  public void addToCartSuccess() {
    AppUtils.showMToast(mActivity, "成功加入购物车");
    Intent cartIntent = new Intent(mActivity, CartActivity.class);
    startActivity(cartIntent);
  }
  @Override
  public void callSuccess(GoodsData dataBean) {
    if (dataBean != null) {
      itemListTitle.setText(dataBean.getGoods_name());
      itemListPrice.setText("¥ " + dataBean.getGoods_price());
      Glide.with(mActivity).load(dataBean.getGoods_img()).into(itemListImage);

      // Turns on JavaScript and DOM storage for the page; the wide viewport and overview mode fit
      // the page to the view's width, and a text zoom of 100 keeps the system font scale from
      // enlarging the text.
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setDomStorageEnabled(true);
      webView.getSettings().setUseWideViewPort(true);
      webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
      webView.getSettings().setLoadWithOverviewMode(true);
      webView.getSettings().setTextZoom(100);
      webView.setWebChromeClient(new WebChromeClient());
      webView.loadUrl("https://shop.example/api/web/index.php/pay/get-goods-detail-return?goods_id=" +  dataBean.getGoods_id());
      // Set after loadUrl; the page-finished callback starts the resize.
      webView.setWebViewClient(new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
          super.onPageFinished(view, url);
          // Waits 1000 ms after loading finishes before measuring the content height.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              onGetWebContentHeight();
            }
          }, 1000);
        }

        public void onGetWebContentHeight() {
          // Posting puts the measuring on the view's UI queue, after layout work already queued.
          webView.post(new Runnable() {
            @Override
            public void run() {
              int measuredHeight = 0;
              // Zero specs mean UNSPECIFIED, so the WebView reports its full content height, which
              // then becomes its fixed layout height.
              webView.measure(0, 0);
              measuredHeight = webView.getMeasuredHeight();
              ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
              layoutParams.height = measuredHeight;
              webView.setLayoutParams(layoutParams);
            }
          });
        }
      });
    }
  }
  @Override
  public GoodsDetailsPresenter initPresenter() {
    return new GoodsDetailsPresenter(this);
  }
}
