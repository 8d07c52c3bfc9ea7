/*
 * Deletes and lists the user's collection entries through asynchronous form posts, with a
 * confirmation dialog in front of the delete, all reporting to a CollectionView. showCancelDialog
 * builds a CollectionCancelDialog. Its confirm button dismisses the dialog and calls collectionDel
 * with the id captured when the dialog was made, while cancel only dismisses. Each request passes
 * its map through AppUtils.getParamsToken. Each callback ignores the reply once the view field is
 * null, treats a null reply or a code containing "error" as failure, and toasts the server message
 * or a fixed one.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.view.CollectionView;
import com.lanritec.recycler.entitys.CollectorData;
import com.lanritec.recycler.entitys.MyCollectData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionPresenter extends BasePresenter<CollectionView> {

    public CollectionPresenter(CollectionView view) {
        attach(view);
    }

    //    删除收藏列表
    public void collectionDel(String collection_id) {
        // A delete always shows progress with 3, whatever the caller.
        view.showProgress(3);
        Map<String, String> params = new HashMap<>();
        params.put("collection_id", collection_id);
        Map<String, String> money = AppUtils.getParamsToken(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/user/collection-del", new HttpUtils.HttpCallback<ResponseBean<List<CollectorData>>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("删除失败");
            }

            @Override
            public void onResponse(ResponseBean<List<CollectorData>> mapResponseBean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (mapResponseBean == null || mapResponseBean.getCode().contains("error")) {
                    String msg;
                    if (mapResponseBean == null) {
                        msg = "删除失败";
                    } else {
                        msg = mapResponseBean.getMessage();
                    }
                    view.toast(msg);
                    return;
                }

                // Only the view is told of a successful delete; the list is not reloaded here.
                view.callCollectionDel(mapResponseBean);

            }
        }, money);
    }
    //    弹窗确定删除收藏
    public void showCancelDialog(Activity mActivity, String collection_id) {
        // The new dialog is not stored. The presenter passes itself so that the confirm handler
        // can reach collectionDel.
        new CollectionCancelDialog(this, mActivity, R.layout.base_dialog_layout, collection_id);
    }

    /**
     * The field named dialog holds the presenter, not a Dialog, and collection_id fixes which
     * entry a confirm will delete.
     */
    class CollectionCancelDialog extends BaseDialog {
        final CollectionPresenter dialog;
        final String collection_id;

        CollectionCancelDialog(CollectionPresenter dialog, Activity mActivity, int base_dialog_layout, String collection_id) {
            super(mActivity, base_dialog_layout);
            this.dialog = dialog;
            this.collection_id = collection_id;
        }


        @Override
        protected void bindView(View v, Dialog dialog) {
            // Inside this method the parameter named dialog hides the field of the same name, so
            // dialog below means the Android Dialog passed in.
            TextView tvContent = v.findViewById(R.id.dialog_content_tv);
            TextView tvCancel = v.findViewById(R.id.dialog_cancel_tv);
            TextView tvConfirm = v.findViewById(R.id.dialog_confirm_tv);
            tvContent.setText("是否删除该收藏？");
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the Android Dialog without sending any request.
                    dialog.dismiss();
                }
            });
            // this is the CollectionCancelDialog, which gives the listener a path back to the
            // presenter through its dialog field.
            tvConfirm.setOnClickListener(new ConfirmClickListener(this, dialog));
        }

        class ConfirmClickListener implements View.OnClickListener {
            final CollectionCancelDialog dialog;
            final Dialog vDialog;

            ConfirmClickListener(CollectionCancelDialog dialog, Dialog vDialog) {
                this.dialog = dialog;
                this.vDialog = vDialog;
            }

            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the delete is sent through the presenter
                // held in dialog.dialog.
                vDialog.dismiss();
                // collection_id is read from the enclosing CollectionCancelDialog instance.
                dialog.dialog.collectionDel(collection_id);
            }
        }
    }

    /**
     * 获取我的收藏列表
     *
     * @param page
     * @param isRefresh
     */
    public void collectionList(int page, int isRefresh) {
        // Progress is shown only when isRefresh is 1, and any other value loads without it.
        // hideProgress is still called on every callback path past the view check.
        if (isRefresh == 1) {
            view.showProgress(3);
        }

        Map<String, String> params = new HashMap<>();
        // The page number is sent as text, so page 2 becomes "2".
        params.put("page", page + "");
        Map<String, String> money = AppUtils.getParamsToken(params);
        HttpUtils.postAsyn("https://m.app.example/api/web/index.php/user/collection-list", new HttpUtils.HttpCallback<ResponseBean<MyCollectData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.toast("获取失败");
                // A null result tells the view that the load failed, after the toast. A failed
                // server reply below does the same.
                view.callCollectionList(null);
            }

            @Override
            public void onResponse(ResponseBean<MyCollectData> mapResponseBean) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                if (mapResponseBean == null || mapResponseBean.getCode().contains("error")) {
                    String msg;
                    if (mapResponseBean == null) {
                        msg = "获取失败";
                    } else {
                        msg = mapResponseBean.getMessage();
                    }
                    view.toast(msg);
                    view.callCollectionList(null);
                    return;
                }

                view.callCollectionList(mapResponseBean);

            }
        }, money);
    }
}
