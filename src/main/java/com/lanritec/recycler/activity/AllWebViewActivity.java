/*
 * Hosts a web screen that takes a link, an optional title and a header-hiding flag from the
 * launching Intent, reads them in onCreateActivity, then configures and loads the WebView in
 * initDataSync. Page script reaches the activity through JsBridge, registered as "app", to close
 * the screen, save an image, or share an image or a link. Image work downloads with Glide on a
 * worker thread, because the blocking get() must stay off the main thread. The bitmap is then
 * either written as a JPEG to public Pictures or handed to a share panel. The back key goes
 * through goBack, which walks the WebView history instead of closing the activity at once.
 */
package com.lanritec.recycler.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.BasePresenter;
import com.lanritec.recycler.utils.LogUtils;
import com.lanritec.recycler.utils.SpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AllWebViewActivity extends BaseActivity {


    @BindView(R.id.base_title_tv)
    TextView titleTv;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.all_webview_vb)
    WebView webView;
    @BindView(R.id.web_title)
    View webTitle;

    /**
     * url and title come from the "link" and "title" Intent extras. A non-empty title also stops
     * page titles from replacing the header text.
     */
    private String url, title;
    private boolean isHintTitle;

    /**
     * Created only when a non-empty app id is stored under "weixin_appid"; otherwise it stays
     * null.
     */
    private IWXAPI wxApi;
    /**
     * Holds the last bitmap fetched by downloadImage and is written from that method's worker
     * thread.
     */
    private Bitmap bitmap;
    /**
     * Has second precision, so two saves within the same second produce the same file name.
     */
    private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Set by saveImageToGallery and read afterwards by its media-scan broadcast and its success
     * toast.
     */
    private File imageFile;
    ShareAction shareAction;
    /**
     * Callback for the QQ share started from mShareDialog; only error and cancel give the user
     * feedback.
     */
    private UMShareListener shareListener =new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {


            //分享开始的回调
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            toast("分享出错");
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {

            toast("取消分享");
        }
    };

    /**
     * Fetches the image at full size on a new thread, because get() blocks until the load ends;
     * Integer.MIN_VALUE is Glide's original-size marker. It then saves the image from that same
     * thread, and any failure is reported by a toast posted to the UI thread.
     */
    private void downloadImage(final String img) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bitmap = Glide.with(mActivity)
                            .asBitmap().load(img).into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

                    saveImageToGallery(mActivity, bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast("图片下载失败");
                        }
                    });
                }

            }
        }).start();
    }
    /**
     * Loads the bitmap on a worker thread and passes it to the Handler in a message with what=1;
     * handleMessage then opens the share panel. A failed load sends no message and only shows a
     * toast.
     */
    private void shareImage(final String url) {
        toast("正在下载...");
        Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case -1:

                        break;
                    case 1:
                        if(msg.obj!=null){
                            Bitmap bitmap= (Bitmap) msg.obj;
                            shareDialog(bitmap);

                        }
                        break;
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Glide.with(mActivity)
                            .asBitmap().load(url).into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    Message  m = handler.obtainMessage();
                    m.obj=bitmap;
                    m.what=1;
                    handler.sendMessage(m);
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast("分享图片错误");
                        }
                    });

                }

            }
        }).start();
    }


    /**
     * Exposes these methods to page script under the name "app", so a page can call, for example,
     * app.saveImg(url). The WebView calls them on its own background thread, not on the UI thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void clickBack(){

            LogUtils.e("tag","-------------------关闭网页------------>");
            finish();
        }
        @JavascriptInterface
        public void saveImg(String img){
            LogUtils.e("tag","img="+img);
            // An empty or null path is rejected with a toast, and nothing is downloaded.
            if(TextUtils.isEmpty(img)){
                toast("图片路径为空");
            }else{
                downloadImage(img);
            }

        }
        @JavascriptInterface
        public void share(String img){
            LogUtils.e("tag","img="+img);
            if(TextUtils.isEmpty(img)){
                toast("图片路径为空");
            }else{
                shareImage(img);
            }
        }
        @JavascriptInterface
        public void shareLink(final String title,final String url,final String content,final String img_url){
            LogUtils.e("tag","-title->"+title+"--url->"+url+"--content->"+content+"---img_url->"+img_url);
            // Opening the share panel creates views, so the call is moved from the bridge thread
            // onto the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareLink2(title,url,img_url,content);
                }
            });
        }
    }
    private void goBack() {

        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();

        int currentIndex = mWebBackForwardList.getCurrentIndex();// 当前的WebView的index;
        // 第一页时直接关闭
        if (currentIndex > 0) {
            WebHistoryItem mHistoryItem = mWebBackForwardList.getCurrentItem();
            String currUrl = mHistoryItem.getUrl();
            // 当前地址为file开头时,以前一页为当前页
            if (currUrl.contains("file:///")) {
                mHistoryItem = mWebBackForwardList.getItemAtIndex(currentIndex - 1);
                currUrl = mHistoryItem.getUrl();
                currentIndex--;// index自减1
            }

            // Starts at 1 normally, or at 2 when a local current page was skipped.
            int num = mWebBackForwardList.getCurrentIndex() - currentIndex + 1;
            for (int i = currentIndex - 1; i >= 0; i--) {
                mHistoryItem = mWebBackForwardList.getItemAtIndex(i);

                String hisUrl = mHistoryItem.getUrl();
                // 跳过file开头的地址和与当前相同的地址
                if (hisUrl.contains("file:///") || hisUrl.equals(currUrl)) {
                    num++;
                    continue;

                } else {
                    if (webView.canGoBackOrForward(-num)) {

                        webView.goBackOrForward(-num);
                        break;

                    } else {
                        finish();
                        break;
                    }
                }
            }
            // The copied list keeps the original index, so num exceeds it only when the loop
            // skipped every earlier entry. For example, [A, A] at index 1 ends with num 2 > 1, and
            // the activity closes.
            if (num > mWebBackForwardList.getCurrentIndex()) {
                finish();
            }
        } else {
            // At the first page there is nothing to go back to.
            finish();
        }

    }
    /**
     * 分享自定义链接
     * Web
     * @param title 标题
     * @param url   链接
     * @param img_url   图片链接
     * @param content 分享内容
     */
    private void shareLink2(String title,String url,String img_url,String content) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(this, img_url));//缩略图
        web.setDescription(content);

        // Opens the share panel limited to four platforms; a successful share gives no feedback.
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {


                        //分享开始的回调
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {

                        toast("分享出错");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                        toast("取消分享");
                    }
                }).open();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the first ACTION_DOWN of a back press is handled, so holding the key does not run
        // goBack repeatedly. Returning true keeps the default back handling from closing the
        // activity.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getRepeatCount() == 0)) {
            goBack();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }

    }
    @Override
    public void initDataSync() {
        super.initDataSync();
        // Relies on url set in onCreateActivity; an empty link closes the activity before any
        // WebView setup.
        if(TextUtils.isEmpty(url)){
            toast("连接错误");
            finish();
            return;
        }

        setTitle(this,title);
        if (isHintTitle) {
            //隐藏头部
            webTitle.setVisibility(View.GONE);
        }
        // 让WebView能够执行javascript
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);

        // A wide viewport with overview mode lets pages that declare a width scale to fit the
        // screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 设置默认的字体大小
        webView.getSettings().setTextZoom(100);

        // This client is replaced by the one set further down, which also tracks progress and
        // titles.
        webView.setWebChromeClient(new WebChromeClient());

        // Registered before loadUrl so the first loaded page can already find "app" from its
        // script.
        webView.addJavascriptInterface(new JsBridge(),"app");   // HTML调用Java
        String userAgent = webView.getSettings().getUserAgentString();

        // Appends a marker to the default user agent so served pages can tell they are running
        // inside the app.
        webView.getSettings().setUserAgentString(userAgent+" qwhs-app");

        // Only links starting with "http" are loaded. Any other link shows a toast and finishes
        // the activity, although the client setup below still runs.
        if(url.startsWith("http")||url.startsWith("https")){
            webView.loadUrl(url);
        }else{
            toast("这是一个错误的连接");
            finish();
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

        });
        // 跳转到浏览器下载
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String mimetype, long contentLength) {
                // Downloads are handed to whatever app handles the URL, typically a browser,
                // instead of being fetched inside the WebView.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar stays visible and shows the current percentage until loading reaches
                // 100, then it is hidden.
                if (progress == 100) {
                    progressBar1.setVisibility(View.GONE);
                } else {
                    progressBar1.setVisibility(View.VISIBLE);
                    progressBar1.setProgress(progress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is used only when no title extra was supplied.
                if(TextUtils.isEmpty(AllWebViewActivity.this.title)){
                    titleTv.setText(title);
                }

            }
        });




    }

    @Override
    public void netWorkConnected() {

    }


    /**
     * Shows a full-width dialog anchored to the bottom of the screen with two targets for the
     * bitmap. One sends an image message through wxApi to a chat session; the other shares the
     * image to QQ through ShareAction with shareListener. Each click dismisses the dialog.
     */
    public void mShareDialog(Bitmap bitmap) {
        final Dialog dialog=new Dialog(mActivity, R.style.dialog);
        View main= LayoutInflater.from(mActivity).inflate(R.layout.dialog_share_layout,null);
        dialog.setContentView(main);
        Window window=dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//设置dialog显示在底部
        WindowManager.LayoutParams params=window.getAttributes();
        params.width= WindowManager.LayoutParams.MATCH_PARENT;//设置dialog宽占屏幕宽度
        params.height= WindowManager.LayoutParams.WRAP_CONTENT;//设置dialog的高度根据布局自动适配
        window.setAttributes(params);//设置生效
        dialog.show();
        LinearLayout dialog_wx=main.findViewById(R.id.dialog_wx_share_ll);
        LinearLayout dialog_qq=main.findViewById(R.id.dialog_qq_share_ll);


        UMImage image = new UMImage(mActivity, bitmap);

        dialog_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bitmap wrapped in image is converted to bytes for the image message payload.
                WXImageObject imageObject=new WXImageObject(image.toByte());
                WXMediaMessage msg=new WXMediaMessage();
                msg.mediaObject=imageObject;
                SendMessageToWX.Req req=new SendMessageToWX.Req();
                req.message=msg;
                req.scene= SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(req);

                dialog.dismiss();
            }
        });

        dialog_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAction=new ShareAction(mActivity);
                shareAction.setPlatform(SHARE_MEDIA.QQ).withMedia(image)
                        .setCallback(shareListener).share();
                dialog.dismiss();
            }
        });



    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {

        setContentView(R.layout.activity_all_webview);

        url = getIntent().getStringExtra("link");
        title = getIntent().getStringExtra("title");
        // Defaults to false, so the header shows unless the caller asks to hide it.
        isHintTitle = getIntent().getBooleanExtra("isHintTitle", false);

        LogUtils.e("tag", "--------link->" + url);


        // Missing ids come back as "", which the check below treats the same as null.
        String app_id = (String) SpUtils.get(this,"weixin_appid","");

        if(app_id!=null&&!app_id.equals("")){
            wxApi = WXAPIFactory.createWXAPI(this, app_id,true);
            wxApi.registerApp(app_id);

        }


    }

    @Override
    public BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }


    /**
     * Writes the bitmap as a quality-100 JPEG named qwhs_ plus a yyyyMMddHHmmss stamp, in a
     * qwhs_file folder under the public Pictures directory. It then broadcasts a media scan so
     * gallery apps list the file. It is called from downloadImage's worker thread, which is why
     * its toasts go through runOnUiThread.
     */
    public void saveImageToGallery(Context context, Bitmap bitmap) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(),"qwhs_file");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = "qwhs_" +dateFormat.format(new Date()) + ".jpg";
        imageFile = new File(appDir, fileName);
        FileOutputStream fos = null;
        boolean saved = false;

        try {
            fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // saved is set only after compress and flush complete without an exception, so any
            // write failure leads to the early return below.
            saved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (!saved) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast("图片保存失败");
                }
            });
            return;
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(new File(imageFile.getPath()))));
        // Reached only after a successful write; the toast shows the full stored path.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast("保存成功,存储路径:"+imageFile.getPath());
            }
        });

    }


    /**
     * Opens the share panel for the bitmap with four platforms and closes the ShareAction on
     * result, error or cancel.
     */
    public void shareDialog(Bitmap bitmap) {
        UMImage image=new UMImage(mActivity,bitmap);
        final ShareAction shareAction=new ShareAction(mActivity);
        shareAction.withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                        shareAction.close();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        shareAction.close();
                        toast("分享出错");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        shareAction.close();
                        toast("取消分享");

                    }
                }).open();
    }
}
