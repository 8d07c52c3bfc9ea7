/*
 * Shows the signed-in user's cart as a paged, pull-to-refresh list where items can be ticked, have
 * their quantity changed, be deleted or be sent to checkout. onCreateActivity reads the stored
 * token and calls initView, which sends the user to login when the token is empty; otherwise it
 * asks the presenter for user info and page 1 of the cart. The presenter answers through
 * callSuccess, callBack and callUpdateCartSuccess. callSuccess merges pages into cartList, which
 * the adapter shares, and keeps the last page numbers in cartResponse for onLoadMore. Each row
 * bind recomputes the selected total, the selected count and the select-all state in allSelected.
 */
package com.lanritec.recycler.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.CartPresenter;
import com.lanritec.recycler.activity.view.CartView2;
import com.lanritec.recycler.activity.owner.CartSubmitActivity;
import com.lanritec.recycler.entitys.CartData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.RoundedCornersTransform;
import com.lanritec.recycler.utils.SpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class CartActivity extends BaseActivity<CartPresenter> implements CartView2, OnRefreshLoadMoreListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.not_data_v)
    RelativeLayout notDataV;
    @BindView(R.id.list_ll)
    RecyclerView ListLl;
    @BindView(R.id.select_all)
    ImageView selectAll;
    @BindView(R.id.cart_total_tv)
    TextView cartTotalTv;
    @BindView(R.id.cart_go_to_settlement_tv)
    TextView cartGoToSettlementTv;
    @BindView(R.id.main_bottom_rl)
    RelativeLayout mainBottomRl;
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.left_ll)
    LinearLayout leftLl;
    /**
     * Token sent with every presenter request; it must be set in onCreateActivity before initView
     * runs, because initView checks it.
     */
    private String userToken;
    private String rcToken;
    /**
     * Backing list handed to CartAdapter, so changes made here appear after notifyDataSetChanged;
     * callSuccess clears it for type 2 and appends to it for type 3.
     */
    private List<CartData> cartList = new ArrayList<>();
    /**
     * Last non-null page response; onLoadMore reads its current and total page to choose the next
     * page to request.
     */
    private ResponseBean<List<CartData>> cartResponse;
    private CartAdapter cartAdapter;
    private DecimalFormat priceFormat;
    /**
     * Kept in step with the select-all icon: convert sets it from the row states and
     * clickSelectAll flips it.
     */
    private boolean allSelected = false;

    /**
     * Binds views, then either redirects to login or sets up the refresh layout, the list and the
     * first load. When userToken is empty it finishes the screen and returns early, so no cart
     * request is made and the adapter is never created.
     */
    public void initView() {
        mRefresh = findViewById(R.id.refresh);
        notDataV = findViewById(R.id.not_data_v);
        ListLl = findViewById(R.id.list_ll);
        selectAll = findViewById(R.id.select_all);
        cartTotalTv = findViewById(R.id.cart_total_tv);
        cartGoToSettlementTv = findViewById(R.id.cart_go_to_settlement_tv);
        mainBottomRl = findViewById(R.id.main_bottom_rl);
        baseTitleTv = findViewById(R.id.base_title_tv);
        leftLl = findViewById(R.id.left_ll);
        baseTitleTv.setText(getString(R.string.text_cart));
        // The "0.00" pattern always prints two decimals, for example 28 becomes "28.00".
        if (priceFormat == null) {
            priceFormat = new DecimalFormat("0.00");
        }

        if (TextUtils.isEmpty(userToken)) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            mActivity.finish();
            return;
        } else {
            // The user info result comes back through callBack.
            presenter.getUserInfo(userToken);
        }
        mRefresh.setEnableOverScrollBounce(false);

        // This footer is what shows during load-more.
        ClassicsFooter classicsFooter = new ClassicsFooter(mActivity);
        mRefresh.setRefreshFooter(classicsFooter);

        mRefresh.setOnRefreshLoadMoreListener(this);

        // A grid with span count 1 lays the rows out as a single column.
        ListLl.setLayoutManager(new GridLayoutManager(mActivity, 1));
        cartAdapter = new CartAdapter(mActivity, cartList);
        ListLl.setAdapter(cartAdapter);
        // Type 2 replaces the list, so an empty first page shows the empty cart.
        presenter.getCartList(userToken, "1", 2);
    }


    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cart);
        // Both stored values default to "". userToken is then replaced by the rc_token value, so
        // requests use that one.
        userToken = (String) SpUtils.get(mActivity, "token", "");
        rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        userToken = rcToken;
        initView();
    }

    @Override
    public CartPresenter initPresenter() {
        return new CartPresenter(this);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(mActivity)) {
            if (cartResponse != null) {
                if (cartResponse.getTotal_page() > cartResponse.getCurrent_page()) {
                    presenter.getCartList(userToken, String.valueOf(cartResponse.getCurrent_page() + 1), 3);
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            } else {
                presenter.getCartList(userToken, "1", 3);
            }
        } else {
            mRefresh.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(mActivity)) {
            presenter.getCartList(userToken, "1", 2);
        } else {
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void callBack(UserInfoData response, int type) {
        JPushInterface.deleteAlias(getApplicationContext(), 0);
        SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_SECOND);
        SpUtils.remove(mActivity, "rc_token");
        SpUtils.remove(mActivity, "c_mobile");

        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
        startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void callSuccess(ResponseBean<List<CartData>> response, int type) {
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (response != null) {
            // Stored before the data check, so the page numbers update even when a page is empty.
            cartResponse = response;
            if (response.getData() != null && response.getData().size() > 0) {
                if (type == 3) {
                    cartList.addAll(response.getData());
                } else {
                    cartList.clear();
                    cartList.addAll(response.getData());
                }
                notDataV.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                mainBottomRl.setVisibility(View.VISIBLE);
                cartAdapter.notifyDataSetChanged();
            } else {
                if (type == 3) {
                    mRefresh.setNoMoreData(true);
                } else {
                    cartList.clear();
                    cartAdapter.notifyDataSetChanged();
                    notDataV.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                    mainBottomRl.setVisibility(View.GONE);
                }
            }
        } else {
            if (type == 3) {
                mRefresh.setNoMoreData(true);
            } else {
                cartList.clear();
                cartAdapter.notifyDataSetChanged();
                notDataV.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
                mainBottomRl.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void callUpdateCartSuccess(String value, int position, int num) {
        cartAdapter.getData().get(position).setGoods_num(Integer.valueOf(value));
        cartAdapter.notifyDataSetChanged();
    }


    /**
     * Row adapter over the shared cartList. Each bind fills one row and also refreshes the bottom
     * bar and the select-all icon.
     */
    public class CartAdapter extends BaseQuickAdapter<CartData, BaseViewHolder> {

        public CartAdapter(Context context, List<CartData> data) {
            super(R.layout.item_cart_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CartData item) {
            TextView title_tv = helper.getView(R.id.item_list_title);

            TextView price_tv = helper.getView(R.id.item_list_price);

            ImageView image_img = helper.getView(R.id.item_list_image);

            TextView item_list_num = helper.getView(R.id.item_list_num);

            ImageView select_cart = helper.getView(R.id.item_list_cart_id);

            if (item.isSelect()){
                helper.setImageResource(R.id.item_list_cart_id,R.mipmap.shopping_cart_select_all);
            }else{
                helper.setImageResource(R.id.item_list_cart_id,R.mipmap.shopping_cart_un_select);
            }

            // Totals are recomputed over every item on each row bind, so the bottom bar stays
            // current after any notifyDataSetChanged. Example: ticked items priced 12.5 with
            // quantity 2 and 3 with quantity 1 give a total of 28.0, shown as "28.00", and a count
            // of 2.
            double total = 0;
            int num = 0;
            int select = 0;
            for (CartData cartData: getData()){
                num++;
                if (cartData.isSelect()){
                    select++;
                    // Price and quantity go through String.valueOf and are then parsed, so both
                    // must print as plain numbers or parsing throws.
                    total += Double.parseDouble(String.valueOf(cartData.getGoods_price())) * Integer.parseInt(String.valueOf(cartData.getGoods_num()));
                }
            }

            // The select-all icon is lit only when every item in the list is ticked.
            if (num == select){
                selectAll.setImageResource(R.mipmap.shopping_cart_select_all);
                allSelected = true;
            }else{
                selectAll.setImageResource(R.mipmap.shopping_cart_un_select);
                allSelected = false;
            }

            cartTotalTv.setText(getString(R.string.text_total_2) + " " + priceFormat.format(total));
            cartGoToSettlementTv.setText(getString(R.string.text_to_settlement_2) + "(" + select + ")");

            // Images load through Glide with a rounded-corners transform whose radius is 8dp
            // converted to pixels.
            RoundedCornersTransform mTransform = new RoundedCornersTransform(
                    mContext, AppUtils.dp2px(8));
            BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
            requestOptions.transform(mTransform);
            mTransform.setExceptCorner(false, false, false, false);

            Glide.with(mContext).load(item.getGoods_img()).apply(requestOptions).into(image_img);
            title_tv.setText(item.getGoods_name());
            item_list_num.setText(String.valueOf(item.getGoods_num()));
            price_tv.setText("¥ " + item.getGoods_price());

            helper.setOnClickListener(R.id.item_list_cart_id, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling one item redraws all rows so the total, the count and the
                    // select-all icon follow.
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                }
            });

            helper.setOnClickListener(R.id.item_list_num_reduce, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the quantity currently shown rather than item.getGoods_num(), so a
                    // second tap before the server answers builds on the already changed text. At
                    // 1 or below it shows a toast and sends nothing, which keeps the minimum at 1.
                    int number = Integer.parseInt(String.valueOf(item_list_num.getText()));
                    if (number <= 1) {
                        AppUtils.showMToast(mContext, mContext.getString(R.string.text_minimum_quantity));
                        return;
                    }
                    number--;
                    // The text changes at once; the stored goods_num changes only in
                    // callUpdateCartSuccess.
                    item_list_num.setText(String.valueOf(number));
                    presenter.updateCart(userToken, String.valueOf(item.getGoods_id())
                            , String.valueOf(number), helper.getAdapterPosition(),item.getPosition());
                }
            });

            helper.setOnClickListener(R.id.item_list_num_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int number = Integer.parseInt(String.valueOf(item_list_num.getText()));
                    // Adding has no upper bound here; each tap sends the new count to the
                    // presenter.
                    number++;
                    item_list_num.setText(String.valueOf(number));
                    presenter.updateCart(userToken, String.valueOf(item.getGoods_id())
                            , String.valueOf(number), helper.getAdapterPosition(),item.getPosition());
                }
            });

        }
    }

    @Override
    public void netWorkConnected() {

    }


    @OnClick(R.id.select_all)
    public void clickSelectAll() {
        if (allSelected){
            allSelected = false;
            selectAll.setImageResource(R.mipmap.shopping_cart_un_select);
            cartAdapter.notifyDataSetChanged();
        }else{
            allSelected = true;
            selectAll.setImageResource(R.mipmap.shopping_cart_select_all);
            cartAdapter.notifyDataSetChanged();
        }

        List<CartData> datas = cartAdapter.getData();
        for (CartData cartData: datas){
            cartData.setSelect(allSelected);
        }
    }

    @OnClick(R.id.cart_go_to_settlement_tv)
    public void clickCartGoToSettlementTv() {
        List<CartData> dataList = cartAdapter.getData();
        StringBuilder cartId = new StringBuilder();
        int selectNumSettle = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelect()) {
                selectNumSettle++;
                cartId.append(dataList.get(i).getId()).append(",");
            }
        }
        if (selectNumSettle == 0) {
            toast(getString(R.string.text_cart_null_goods));
            return;
        }
        String goodsIds = cartId.substring(0, cartId.length() - 1);
        Intent intent = new Intent(mActivity, CartSubmitActivity.class);
        intent.putExtra("cartIdStr",goodsIds);
        startActivity(intent);
    }

    @OnClick(R.id.delete_cart_tv)
    public void clickDeleteCartTv() {
        List<CartData> dataListTemp = cartAdapter.getData();
        StringBuilder cartIdDelete = new StringBuilder();
        int selectNum = 0;
        for (int i = 0; i < dataListTemp.size(); i++) {
            if (dataListTemp.get(i).isSelect()) {
                selectNum++;
                cartIdDelete.append(dataListTemp.get(i).getId()).append(",");
            }
        }
        if (selectNum == 0) {
            toast(getString(R.string.text_cart_null_goods));
            return;
        }
        String cartIdStr = cartIdDelete.substring(0, cartIdDelete.length() - 1);
        // The dialog's bindView sets the message and wires both buttons; both dismiss the dialog,
        // and only confirm calls presenter.deleteCart with the joined ids.
        new BaseDialog(mActivity, R.layout.base_dialog_layout) {
            @Override
            protected void bindView(View view, Dialog dialog) {
                TextView content_tv = view.findViewById(R.id.dialog_content_tv);
                TextView confirm_tv = view.findViewById(R.id.dialog_confirm_tv);
                TextView cancel_tv = view.findViewById(R.id.dialog_cancel_tv);
                content_tv.setText(CartActivity.this.getString(R.string.text_isdelete_cart_goods));
                confirm_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.deleteCart(userToken, cartIdStr);
                        dialog.dismiss();
                    }
                });
                cancel_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        };
    }
}
