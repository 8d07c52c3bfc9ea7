/*
 * Shows the signed-in user's shopping cart as a one-column list with pull-to-refresh and paged
 * load-more, and lets the user select items, change quantities, delete selected items or go to
 * checkout with them. The fragment sends requests through its presenter, and the presenter answers
 * through the callback methods: callSuccess fills or extends cartList, and callUpdateCartSuccess
 * writes back a changed quantity. Request type 2 means the first page replaces the list, and type
 * 3 means a further page is appended. lastResponse keeps the paging state that onLoadMore reads.
 * Whenever a row is bound, CartAdapter recomputes the footer total, the selected count and the
 * select-all state from every item.
 */
package com.lanritec.recycler.fragment;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.LoginActivity;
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

public class CartFragment extends BaseLazyFragment<CartPresenter> implements CartView2, OnRefreshLoadMoreListener {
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
    private CartAdapter adapter;
    private List<CartData> cartList = new ArrayList<>();
    private String token, rcToken;
    /**
     * Holds the most recent non-null list response; onLoadMore compares its current and total page
     * numbers to choose the next page, and it is null until the first response arrives.
     */
    private ResponseBean<List<CartData>> lastResponse;
    /**
     * Mirrors whether every item is selected; the select-all click flips it, and each row bind in
     * CartAdapter resets it from the items.
     */
    private boolean allSelected = false;
    private DecimalFormat priceFormat;

    public static Fragment newInstance(String param1) {
        CartFragment fragment = new CartFragment();
        return fragment;
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cart);
        token = (String) SpUtils.get(activity, "token", "");
        // After this chained assignment, both fields hold the stored rc_token value, so that is
        // the value the empty check in initView and every presenter call use.
        token = rcToken = (String) SpUtils.get(activity, "rc_token", "");
        initView();
    }

    @Override
    public void callBack(UserInfoData data, int type) {
        JPushInterface.deleteAlias(getApplicationContext(), 0);
        SpUtils.put(activity, "loginType", LoginConstants.LOGIN_TYPE_SECOND);
        SpUtils.remove(activity, "rc_token");
        SpUtils.remove(activity, "c_mobile");
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void callSuccess(ResponseBean<List<CartData>> response, int type) {
        // Both spinners are stopped first, so a refresh or load-more ends whatever the response
        // holds.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (response != null) {
            // Saved only for non-null responses, so a failed call leaves the previous paging state
            // in place for onLoadMore.
            lastResponse = response;
            if (response.getData() != null && response.getData().size() > 0) {
                // Type 3 appends a page and any other type, such as the first load's 2, replaces
                // the list.
                if (type == 3) {
                    cartList.addAll(response.getData());
                } else {
                    cartList.clear();
                    cartList.addAll(response.getData());
                }
                notDataV.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                mainBottomRl.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                // An empty page while appending only means the end was reached, so the items
                // already shown are kept.
                if (type == 3) {
                    mRefresh.setNoMoreData(true);
                } else {
                    // An empty refresh or first load clears the list and swaps the list and bottom
                    // bar for the no-data view.
                    cartList.clear();
                    adapter.notifyDataSetChanged();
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
                adapter.notifyDataSetChanged();
                notDataV.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
                mainBottomRl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void callUpdateCartSuccess(String goodsNum, int goodsPosition, int position) {
        // goodsPosition is the adapter position passed to updateCart, so this writes the
        // server-confirmed count into the row that was tapped; a goodsNum that is not an integer
        // makes Integer.valueOf throw NumberFormatException.
        adapter.getData().get(goodsPosition).setGoods_num(Integer.valueOf(goodsNum));
        adapter.notifyDataSetChanged();
    }

    public void initView() {
        // Looks each view up again after setContentView, so these fields point into the layout set
        // in onLazyLoad.
        mRefresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        notDataV = (RelativeLayout) findViewById(R.id.not_data_v);
        ListLl = (RecyclerView) findViewById(R.id.list_ll);
        selectAll = (ImageView) findViewById(R.id.select_all);
        cartTotalTv = (TextView) findViewById(R.id.cart_total_tv);
        cartGoToSettlementTv = (TextView) findViewById(R.id.cart_go_to_settlement_tv);
        mainBottomRl = (RelativeLayout) findViewById(R.id.main_bottom_rl);
        baseTitleTv = (TextView) findViewById(R.id.base_title_tv);
        leftLl = (LinearLayout) findViewById(R.id.left_ll);
        baseTitleTv.setText(getString(R.string.text_cart));
        leftLl.setVisibility(View.GONE);
        if (priceFormat == null) {
            priceFormat = new DecimalFormat("0.00");
        }
        // With no token, the user is sent to login and the method returns before the adapter
        // exists, so nothing later in this fragment may assume the adapter is set in that case.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(intent);
            activity.finish();
            return;
        }
        presenter.getUserInfo(token);
        mRefresh.setEnableOverScrollBounce(false);//关闭越界回弹
        mRefresh.setRefreshFooter(new ClassicsFooter(activity));
        //监听刷新和加载
        mRefresh.setOnRefreshLoadMoreListener(this);
        // A grid with a span count of 1 lays the rows out like a vertical list.
        ListLl.setLayoutManager(new GridLayoutManager(activity, 1));
        adapter = new CartAdapter(activity, cartList);
        ListLl.setAdapter(adapter);
        // Loads page 1 as type 2, so callSuccess replaces the list, and the result shows the
        // no-data view when the cart is empty.
        presenter.getCartList(token, "1", 2);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //全选/取消全选点击
        getActivity().findViewById(R.id.select_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (allSelected) {
                    allSelected = false;
                    selectAll.setImageResource(R.mipmap.shopping_cart_un_select);
                    // notifyDataSetChanged only asks for a rebind, so the loop below updates every
                    // item's flag before convert runs and recomputes the totals.
                    adapter.notifyDataSetChanged();
                } else {
                    allSelected = true;
                    selectAll.setImageResource(R.mipmap.shopping_cart_select_all);
                    adapter.notifyDataSetChanged();
                }
                //设置数据
                for (CartData data : adapter.getData()) {
                    data.setSelect(allSelected);
                }
            }
        });
        //删除购物车点击
        getActivity().findViewById(R.id.delete_cart_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<CartData> list = adapter.getData();
                int num = 0;
                StringBuilder idStrBuild = new StringBuilder();
                // Collects the ids of selected items, each followed by a comma; for example,
                // selected ids 5 and 9 give "5,9,".
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        num++;
                        idStrBuild.append(list.get(i).getId()).append(",");
                    }
                }
                // Returning when nothing is selected also makes sure the builder holds at least
                // one trailing comma for the substring below to drop.
                if (num == 0) {
                    toast(getString(R.string.text_cart_null_goods));
                    return;
                }
                // Drops the final comma, so "5,9," becomes "5,9".
                final String ids = idStrBuild.substring(0, idStrBuild.length() - 1);
                //是否删除某条数据
                new BaseDialog(activity, R.layout.base_dialog_layout) {
                    @Override
                    protected void bindView(View v, Dialog dialog) {
                        TextView dialogContentTv = v.findViewById(R.id.dialog_content_tv);
                        TextView dialogConfirmTv = v.findViewById(R.id.dialog_confirm_tv);
                        TextView dialogCancel = v.findViewById(R.id.dialog_cancel_tv);
                        dialogContentTv.setText(getString(R.string.text_isdelete_cart_goods));
                        dialogConfirmTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The delete request gets the same comma-separated ids, and the
                                // dialog closes without waiting for the result.
                                presenter.deleteCart(token, ids);
                                dialog.dismiss();
                            }
                        });

                        dialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                };
            }
        });
        //去结算点击
        getActivity().findViewById(R.id.cart_go_to_settlement_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<CartData> list = adapter.getData();
                int num = 0;
                StringBuilder idStrBuild = new StringBuilder();
                // Builds the id list the same way as delete: selected ids 5 and 9 give "5,9,",
                // trimmed to "5,9".
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        num++;
                        idStrBuild.append(list.get(i).getId()).append(",");
                    }
                }
                if (num == 0) {
                    toast(getString(R.string.text_cart_null_goods));
                    return;
                }
                String ids = idStrBuild.substring(0, idStrBuild.length() - 1);
                Intent intent = new Intent(activity, CartSubmitActivity.class);
                // The checkout screen receives only the joined cart ids under the "cartIdStr" key,
                // not the item data.
                intent.putExtra("cartIdStr", ids);
                startActivity(intent);
            }
        });
    }

    /**
     * 加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When offline, only the footer spinner is stopped and no request is made.
        if (AppUtils.isConnected(activity)) {
            if (lastResponse != null) {
                // Asks for the next page while pages remain; with current page 2 of 5 it requests
                // "3" as type 3, so callSuccess appends the rows.
                if (lastResponse.getTotal_page() > lastResponse.getCurrent_page()) {
                    presenter.getCartList(token, String.valueOf((lastResponse.getCurrent_page() + 1)), 3);
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            } else {
                // With no earlier response, page 1 is fetched as type 3, so its rows are appended
                // to whatever the list holds.
                presenter.getCartList(token, "1", 3);
            }
        } else {
            mRefresh.finishLoadMore();
        }
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(activity)) {
            // Refresh always reloads page 1 as type 2, which replaces the list; callSuccess then
            // stores a new lastResponse, so the paging for load-more starts again.
            presenter.getCartList(token, "1", 2);
        } else {
            mRefresh.finishRefresh();
        }
    }

    /**
     * Binds each cart row and, on every bind, also updates the fragment's footer views and
     * select-all state, so any change to an item is followed by notifyDataSetChanged to keep the
     * totals current.
     */
    public class CartAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CartData, com.chad.library.adapter.base.BaseViewHolder> {

        public CartAdapter(Context context, List<CartData> data) {
            super(R.layout.item_cart_layout, data);
        }


        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, CartData cartData) {
            TextView title = (TextView) holder.getView(R.id.item_list_title);
            TextView priceTv = (TextView) holder.getView(R.id.item_list_price);
            ImageView image = (ImageView) holder.getView(R.id.item_list_image);
            TextView numTv = (TextView) holder.getView(R.id.item_list_num);
            ImageView cartId = (ImageView) holder.getView(R.id.item_list_cart_id);
            if (cartData.isSelect()) {
                holder.setImageResource(R.id.item_list_cart_id, R.mipmap.shopping_cart_select_all);
            } else {
                holder.setImageResource(R.id.item_list_cart_id, R.mipmap.shopping_cart_un_select);
            }
            int num = 0;
            int gnum = 0;
            double price = 0;
            // Scans every item, not just this row: it counts all items, counts the selected ones
            // and sums price times quantity for those. Two selected items at 12.5 × 2 and 3 × 1
            // give 28.0, shown as "28.00" with a settlement count of "(2)".
            for (CartData data : getData()) {
                num++;
                if (data.isSelect()) {
                    gnum++;
                    price += Double.parseDouble(String.valueOf(data.getGoods_price())) * Integer.parseInt(String.valueOf(data.getGoods_num()));
                }
            }
            // Select-all shows as on only when every item is selected; with one of three items
            // unselected, num is 3 and gnum is 2, so it turns off.
            if (num == gnum) {
                selectAll.setImageResource(R.mipmap.shopping_cart_select_all);
                allSelected = true;
            } else {
                selectAll.setImageResource(R.mipmap.shopping_cart_un_select);
                allSelected = false;
            }
            cartTotalTv.setText(getString(R.string.text_total_2) + " " + priceFormat.format(price));
            cartGoToSettlementTv.setText(getString(R.string.text_to_settlement_2) + "(" + gnum + ")");
            RoundedCornersTransform transform = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            options.transform(transform);
            transform.setExceptCorner(false, false, false, false);
            Glide.with(mContext).load(cartData.getGoods_img()).apply(options).into(image);
            title.setText(cartData.getGoods_name());
            numTv.setText(String.valueOf(cartData.getGoods_num()));
            priceTv.setText("¥ " + cartData.getGoods_price());

            holder.setOnClickListener(R.id.item_list_cart_id, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling one item redraws every row, so the footer total, the count and the
                    // select-all icon follow at once.
                    cartData.setSelect(!cartData.isSelect());
                    notifyDataSetChanged();
                }
            });
            //商品数量减
            holder.setOnClickListener(R.id.item_list_num_reduce, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the current count from the row's text rather than from the item, so
                    // several quick taps each build on the count just shown.
                    int num = Integer.parseInt(String.valueOf(numTv.getText()));
                    // The count may not go below 1; a tap at 1 shows a toast and sends no request.
                    if (num <= 1) {
                        AppUtils.showMToast(mContext, mContext.getString(R.string.text_minimum_quantity));
                        return;
                    }
                    // The text is updated before the server answers; callUpdateCartSuccess later
                    // stores the confirmed count in the item at the same adapter position.
                    numTv.setText(String.valueOf((num - 1)));
                    presenter.updateCart(token, String.valueOf(cartData.getGoods_id()), String.valueOf((num - 1)), holder.getAdapterPosition(), cartData.getPosition());
                }
            });
            //商品数量加
            holder.setOnClickListener(R.id.item_list_num_add, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No upper limit is checked here; each tap sends the shown count plus one.
                    int num = Integer.parseInt(String.valueOf(numTv.getText()));
                    numTv.setText(String.valueOf((num + 1)));
                    presenter.updateCart(token, String.valueOf(cartData.getGoods_id()), String.valueOf((num + 1)), holder.getAdapterPosition(), cartData.getPosition());
                }
            });
        }
    }

    @Override
    public CartPresenter initPresenter() {
        return new CartPresenter(this);
    }


}
