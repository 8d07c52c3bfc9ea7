/*
 * Drives the collector's order screen. It posts form requests to the recycling API, turns each
 * reply into calls on RecoveryView, and builds the order, refusal, deposit, location and
 * nearby-site dialogs. Each request builds a parameter map, runs it through AppUtils.getParams and
 * posts it with HttpUtils.postAsyn; a reply succeeds when its code does not contain "error".
 * submitReceipt chains into getData and submitReason into getReceipt. waitDialog and
 * receiptShowing carry state between the dialogs and these methods.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.JpushReceiver.MyReceiver;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.view.RecoveryView;
import com.lanritec.recycler.adapter.GoodsTypeAdapter;
import com.lanritec.recycler.decoration.DividerFactory;
import com.lanritec.recycler.entitys.OrderInfoData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.fragment.RecoveryMainFragment;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * view is the inherited field that every callback reports to. Each callback returns early when
 * view is null, which drops the reply, hideProgress included.
 */
public class RecoveryOrderPresenter extends BasePresenter<RecoveryView> {

    public RecoveryOrderPresenter(RecoveryView view) {
        attach(view);
    }

    //获取个人信息
    public void getData(String token){
        // Loads the user's profile for the token. Success calls callBack(data, 0). Code
        // "login_error" calls callBack(null, -1). Any other error code, such as "param_error", or
        // a null reply only hides the progress.
        Map<String ,String> map = new HashMap<>();
        map.put("token",token);
        Map<String , String>  params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycling.example/api/web/index.php/public/get-user-info", new HttpUtils.HttpCallback<ResponseBean<UserInfoData>>(){
            @Override
            public void onError(Request request, Exception e) {
                if (view == null)return;
                view.hideProgress();
            }

            @Override
            public void onResponse(ResponseBean<UserInfoData> response) {
                if (view == null)return;
                view.hideProgress();
                // This uses contains, not equals, so any code with "error" in it, like
                // "login_error", fails here and falls to the next branch.
                if (response != null && !response.getCode().contains("error")){
                    view.callBack(response.getData(),0);
                }else if (response != null && response.getCode().equals("login_error")){
                    view.callBack(null,-1);
                }
            }
        },params);
    }

    //获取待接订单
    public void getReceipt(String token,String orderId){
        // Fetches one pending order by id and hands it to callOrderInfo. submitReason calls this
        // with an empty order id after a successful refusal.
        Map<String ,String> map = new HashMap<>();
        map.put("token",token);
        map.put("order_id",orderId);
        Map<String , String>  params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycling.example/api/web/index.php/collector/get-un-receipt-order", new HttpUtils.HttpCallback<ResponseBean<OrderInfoData>>(){
            @Override
            public void onError(Request request, Exception e) {
                if (view == null)return;
                view.hideProgress();
                view.toast("获取失败");
            }

            @Override
            public void onResponse(ResponseBean<OrderInfoData> response) {
                if (view == null)return;
                view.hideProgress();
                if (response != null && !response.getCode().contains("error")){
                    view.callOrderInfo(response.getData());
                }else {
                    // A failed code shows the server's message, and a null reply falls back to
                    // "获取失败" (fetch failed). The other requests below follow the same pattern.
                    String message = response == null ? "获取失败" : response.getMessage();
                    view.toast(message);
                }
            }
        },params);
    }

    public void submitConfirmOrder(Activity activity,String token, String orderId, String orderCarModel, String rcId, String rcName) {
        // Accepts an order for the token's collector. Progress style 2 stays up until one of the
        // callbacks hides it.
        view.showProgress(2);
        Map<String ,String> map = new HashMap<>();
        map.put("token",token);
        map.put("order_id",orderId);
        Map<String , String>  params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycling.example/api/web/index.php/collector/confirm-receipt-order", new HttpUtils.HttpCallback<ResponseBean>(){
            @Override
            public void onError(Request request, Exception e) {
                if (view == null)return;
                view.hideProgress();
                view.toast("提交失败");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (view == null)return;
                view.hideProgress();
                if (response != null && !response.getCode().contains("error")){
                    // On success, MyReceiver.stopPlay is called, and the order id plus the current
                    // time is stored under "order_id". For example, order 1024 is saved as "1024,"
                    // followed by System.currentTimeMillis(). Only then is the view told.
                    MyReceiver.stopPlay();
                    SpUtils.put(activity,"order_id",orderId + "," + System.currentTimeMillis());
                    "货车".equals(orderCarModel);
                    view.callsubmitConfirmOrderSuccess();

                }else {
                    String message = response == null ? "提交失败" : response.getMessage();
                    view.toast(message);
                }
            }
        },params);
    }

    public void submitReceipt(String token, String value) {
        // Sends the caller's value as receipt_status. On success it reloads the profile through
        // getData, whose callback hides the progress shown here and delivers fresh data through
        // callBack; on failure the progress is hidden in this callback.
        view.showProgress(2);
        Map<String ,String> map = new HashMap<>();
        map.put("token",token);
        map.put("receipt_status",value);
        Map<String , String>  params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycling.example/api/web/index.php/collector/do-receipt-order", new HttpUtils.HttpCallback<ResponseBean>(){
            @Override
            public void onError(Request request, Exception e) {
                if (view == null)return;
                view.hideProgress();
                view.toast("提交失败");
            }

            @Override
            public void onResponse(ResponseBean response) {
                // There is no view check before getData because getData's own callbacks make that
                // check.
                if (response != null && !response.getCode().contains("error")){
                    getData(token);
                }else {
                    if (view == null)return;
                    view.hideProgress();
                    String message = response == null ? "提交失败" : response.getMessage();
                    view.toast(message);
                }
            }
        },params);
    }

    public void getNearbySiteList(Activity activity, String token, String collectorType, String lng, String lat,String rpid,int siteType,String siteName) {
        // Fetches sites near lng/lat for the collector type. rp_id is sent only when rpid is
        // non-empty, and siteType decides below what happens with the rows.
        Map<String ,String> map = new HashMap<>();
        map.put("token",token);
        map.put("collector_type",collectorType);
        map.put("lng",lng);
        map.put("lat",lat);
        if (!TextUtils.isEmpty(rpid)){
            map.put("rp_id",rpid);
        }
        Map<String , String>  params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycling.example/api/web/index.php/collector/my-sell", new HttpUtils.HttpCallback<ResponseBean<List<Map<String,String>>>>(){
            @Override
            public void onError(Request request, Exception e) {
                if (view == null)return;
                view.hideProgress();
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String ,String>>> response) {
                if (view == null)return;
                view.hideProgress();
                if (response != null && !response.getCode().contains("error")){
                    if (response.getData() != null && response.getData().size() > 0){
                        // When rows come back, types 1 and 3 go to callSiteList and also open the
                        // nearby-site dialog titled with siteName. Any other type, for example 2,
                        // gets the rows as a type list through callSiteTypeList.
                        if (siteType != 1 && siteType != 3){
                            view.callSiteTypeList(response.getData());
                        }else {
                            view.callSiteList(response.getData(),siteType);
                            showNearbySite(activity,response.getData(),siteName,collectorType);
                        }
                    }else {
                        // When data is null or empty, type 1 toasts that no scrap station is
                        // nearby, and type 2 toasts that no packing-site category is set up. Any
                        // other type toasts that no packing station is nearby and clears the list
                        // with callSiteList(null, siteType).
                        if (siteType == 1){
                            view.toast("附近没有废品站");
                        }else if (siteType == 2){
                            view.toast("后台未设置打包站分类");
                        }else {
                            view.toast("附近没有打包站");
                            view.callSiteList(null,siteType);
                        }
                    }
                }else {
                    String message = response == null ? "获取失败" : response.getMessage();
                    view.toast(message);
                }
            }
        },params);
    }

    /**
     * 展示附近废品站列表
     */
    public void showNearbySite(Activity activity, List<Map<String, String>> data,String siteName,String type) {
        // The dialog is built and bound in its constructor, so no reference is kept. The activity
        // serves as both context and owner, cancelable is true, and siteName becomes the title
        // suffix.
        new NearbySiteDialog(this,activity,R.layout.dialog_nearby_site,true,type,siteName,activity,data);
    }

    /**
     * 选择打包站分类下拉列表
     */
    public void showSiteTypeDialog(Activity activity, List<Map<String ,String>> datas, View view, int siteIndex) {
        // Opens a full-screen drop-down anchored to the given view that lists site types from
        // datas, with siteIndex passed to the adapter. Tapping an item closes the popup and
        // reports that row and its position to selectSiteType. Tapping the root layout elsewhere
        // only closes it.
        final View popView = LayoutInflater.from(activity).inflate(R.layout.pop_site_type_layout,null,false);
        LinearLayout rootLL = popView.findViewById(R.id.pop_root);
        RecyclerView mRecyclerView = popView.findViewById(R.id.list_rv);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(DividerFactory.newShapeDivider()
                .setStartSkipCount(0)
                .setEndSkipCount(0));
        GoodsTypeAdapter popAdapter = new GoodsTypeAdapter(datas);
        popAdapter.setSiteIndex(siteIndex);
        mRecyclerView.setAdapter(popAdapter);
        //获取popView的高度
        popView.measure(0,0);
        int popviewHeight = popView.getMeasuredHeight();
        //创建PopuWindow对象
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //设置popView的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点击外部关闭popView
        popupWindow.setOutsideTouchable(true);
        //设置可触摸
        popupWindow.setTouchable(true);

        //开始显示popupWindow
        AppUtils.showAsDropDown(popupWindow, view, 0, 0);

        //设置点击事件
        popAdapter.setClickItem(new GoodsTypeAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(int position) {
                popupWindow.dismiss();
                Map<String,String> site = datas.get(position);
                // The parameter named view shadows the presenter's view field, which is why the
                // field is reached as RecoveryOrderPresenter.this.view.
                RecoveryOrderPresenter.this.view.selectSiteType(site,position);
            }
        });

        // Because the popup is MATCH_PARENT in both directions it covers the screen, and this root
        // listener lets a tap outside the list close it.
        rootLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void getAllOrder(String token, String orderId, String lng, String lat) {
        // Loads all orders in progress near lng/lat as OrderInfoData for callAllOrderSuccess, with
        // progress style 3. getReMainOrder posts the same endpoint and parameters but parses the
        // rows as maps and shows no progress.
        view.showProgress(3);
        Map<String ,String> map = new HashMap<>();
        map.put("token",token);
        map.put("order_id",orderId);
        map.put("lng",lng);
        map.put("lat",lat);
        Map<String , String>  params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycling.example/api/web/index.php/collector/get-having-order-all", new HttpUtils.HttpCallback<ResponseBean<List<OrderInfoData>>>(){
            @Override
            public void onError(Request request, Exception e) {
                if (view == null)return;
                view.hideProgress();
                // The toast appends the exception object itself, so its toString text is what the
                // user sees.
                view.toast("数据获取失败" + e);
            }

            @Override
            public void onResponse(ResponseBean<List<OrderInfoData>> response) {
                if (view == null)return;
                view.hideProgress();
                if (response != null && !response.getCode().contains("error")){
                    view.callAllOrderSuccess(response.getData());
                }else {
                    String message = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(message);
                }
            }
        },params);
    }

    public void getReMainOrder(String token, String orderId, String lng, String lat) {
        Map<String ,String> map = new HashMap<>();
        map.put("token",token);
        map.put("order_id",orderId);
        map.put("lng",lng);
        map.put("lat",lat);
        Map<String , String>  params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycling.example/api/web/index.php/collector/get-having-order-all", new HttpUtils.HttpCallback<ResponseBean<List<Map<String,Object>>>>(){
            @Override
            public void onError(Request request, Exception e) {
                if (view == null)return;
                view.hideProgress();
                view.toast("数据获取失败");
            }

            @Override
            public void onResponse(ResponseBean<List<Map<String,Object>>> response) {
                if (view == null)return;
                view.hideProgress();
                if (response != null && !response.getCode().contains("error")){
                    // The rows carry order_imgs as a list, so they are parsed as objects; the
                    // screen reads only their text fields.
                    view.callReMainOrderSuccess((List) response.getData());
                }else {
                    String message = response == null ? "数据获取失败" : response.getMessage();
                    view.toast(message);
                }
            }
        },params);
    }

    public void getReceiptNew(String token, String isRefresh,String lng,String lat) {
        // Loads new pending orders near lng/lat. isRefresh is not sent to the server; it is passed
        // back unchanged to callNewOrderInfo together with the list.
        Map<String ,String> map = new HashMap<>();
        map.put("token",token);
        map.put("lng",lng);
        map.put("lat",lat);
        Map<String , String>  params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycling.example/api/web/index.php/collector/get-un-new-receipt-order",
                new HttpUtils.HttpCallback<ResponseBean<List<OrderInfoData>>>(){
            @Override
            public void onError(Request request, Exception e) {
                if (view == null)return;
                view.hideProgress();
                view.toast("获取失败" + e.getMessage());
            }

            @Override
            public void onResponse(ResponseBean<List<OrderInfoData>> response) {
                if (view == null)return;
                view.hideProgress();
                if (response != null && !response.getCode().contains("error")){
                    view.callNewOrderInfo(response.getData(),isRefresh);
                }else {
                    String message = response == null ? "获取失败" : response.getMessage();
                    view.toast(message);
                }
            }
        },params);
    }


    /**
     * Holds the wait dialog while it is on screen. It is set in bindView and reset to null by the
     * dismiss listener, and clickWaitDialog and showReceiptDialog dismiss the dialog through this
     * field.
     */
    Dialog waitDialog;
    public void showWaitDialog(Activity activity) {
        // This anonymous BaseDialog starts the rotating animation on the loading image in bindView
        // and registers the dismiss listener that clears waitDialog.
        new BaseDialog(activity,R.layout.dialog_waite_layout) {
            @Override
            protected void bindView(View view, Dialog dialog) {
                waitDialog = dialog;
                ImageView imageView = view.findViewById(R.id.dl_waite_loading);
                Animation anim = AnimationUtils.loadAnimation(activity,R.anim.rotating);
                imageView.startAnimation(anim);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        waitDialog = null;
                    }
                });
            }
        };
    }

    public void clickWaitDialog(){
        // waitDialog is null when no wait dialog is showing, so a call at that time does nothing.
        if (waitDialog!=null)
            waitDialog.dismiss();
    }

    //接单弹窗是否正在显示
    boolean receiptShowing = false;
    /**
     * The wait dialog is closed first, and then at most one order dialog is shown. receiptShowing
     * is set when ReceiptDialog binds its order and cleared on dismiss, so an order arriving while
     * one is on screen is dropped.
     */
    public void showReceiptDialog(Activity activity, OrderInfoData order) {
        if (waitDialog!=null)
            waitDialog.dismiss();
        if (receiptShowing)return;
        new ReceiptDialog(this,activity,R.layout.dialog_receipt_laout,order,activity);
    }

    public void showRefuseDialog(Activity activity,String orderId){
        new RefuseDialog(this,activity,R.layout.dialog_refuse_layout,activity,orderId);
    }

    public void showDepositDialog(Activity activity,String collectorType){
        new DepositDialog(this,activity,R.layout.dialog_deposit_layout,activity,collectorType);
    }

    public void showOpenGpsDialog(Activity activity){
        new LocationDialog(this,activity,R.layout.base_dialog_layout,activity);
    }

    public void submitReason(String token, String orderId, String reasonName, String input) {
        // Submits a refusal with the chosen reason name and free-text remark. On success the
        // server's message is toasted and getReceipt reloads with an empty order id. On failure
        // the message is toasted, or "提交失败" (submit failed) when there is no reply.
        view.showProgress(2);
        Map<String ,String> map = new HashMap<>();
        map.put("token",token);
        map.put("order_id",orderId);
        map.put("reason_name",reasonName);
        map.put("reason_remark",input);
        Map<String , String>  params = AppUtils.getParams(map);
        HttpUtils.postAsyn("https://m.recycling.example/api/web/index.php/collector/submit-rejection-order", new HttpUtils.HttpCallback<ResponseBean>(){
            @Override
            public void onError(Request request, Exception e) {
                if (view == null)return;
                view.hideProgress();
                view.toast("提交失败");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (view == null)return;
                view.hideProgress();
                if (response != null && !response.getCode().contains("error")){
                    view.toast(response.getMessage());
                    getReceipt(token,"");
                }else {
                    String message = response == null ? "提交失败" : response.getMessage();
                    view.toast(message);
                }
            }
        },params);
    }
}
