/*
 * Shows the cart items chosen for an order, lets the user pick a delivery address, submits the
 * order and then opens payment. initDataAsync builds the list with an address header and asks
 * CartPresenter2 for page 1. The presenter answers through the CartView callbacks: callSuccess
 * fills the shared cartList that the adapter draws, and each row bind totals that list into the
 * bottom bar. The address header opens the address picker, and onActivityResult stores the picked
 * address. Only a non-empty address lets the submit click reach presenter.submitCart, whose
 * success opens PayActivity.
 */
package com.lanritec.recycler.activity.owner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.lanritec.recycler.activity.presenter.CartPresenter2;
import com.lanritec.recycler.activity.view.CartView;
import com.lanritec.recycler.activity.recovery.PayActivity;
import com.lanritec.recycler.entitys.CartData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.RoundedCornersTransform;
import com.lanritec.recycler.utils.SpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商城 提交订单页面
 */
public class CartSubmitActivity extends BaseActivity<CartPresenter2> implements CartView, OnRefreshLoadMoreListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.not_data_v)
    RelativeLayout notDataV;
    @BindView(R.id.list_ll)
    RecyclerView ListLl;
    /**
     * Backing list shared with the adapter, so callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    private List<CartData> cartList = new ArrayList<>();
    private CartItemAdapter adapter;
    /**
     * Last non-null list reply, kept even when its data is empty; onLoadMore reads its page
     * counters, and it stays null until the first reply arrives.
     */
    private ResponseBean<List<CartData>> response;
    private String token, rcToken;
    @BindView(R.id.main_bottom_rl)
    RelativeLayout mainBottomRl;
    @BindView(R.id.cart_total_tv)
    TextView cartTotalTv;

    /**
     * Views inside the address header, found in addAddressHeader because the header is inflated
     * apart from the activity layout.
     */
    TextView addressTv;
    RelativeLayout addressLayout;

    //设置decimal输出格式
    private DecimalFormat priceFormat;

    @Override
    public CartPresenter2 initPresenter() {
        return new CartPresenter2(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cart_submit);
        // the stored rc_token takes the place of the plain token
        token = (String) SpUtils.get(mActivity, "token", "");
        token = rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, getString(R.string.text_submit_order));

        // The chosen cart ids come from the starting intent and are passed unchanged to every cart
        // request and to submit.
        String cartIdStr = getIntent().getStringExtra("cartIdStr");
        if (priceFormat == null)
        {
            // Must exist before any row is bound, since every bind formats the total with it;
            // "0.00" always prints two decimals, e.g. 28 becomes "28.00".
            priceFormat = new DecimalFormat("0.00");
        }
        mRefresh.setEnableOverScrollBounce(false);
        mRefresh.setRefreshFooter(new ClassicsFooter(mActivity));
        mRefresh.setOnRefreshLoadMoreListener(this);
        ListLl.setLayoutManager(new GridLayoutManager(mActivity, 1));
        adapter = new CartItemAdapter(mActivity, cartList);
        //地址
        addAddressHeader();

        ListLl.setAdapter(adapter);

        // The first load uses type 3, the append path in callSuccess; cartList is empty here, so
        // appending fills it, and an empty first reply only marks no more data instead of showing
        // the empty view.
        presenter.getCartList(token, "1", cartIdStr, 3);


    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public void callSuccess(ResponseBean<List<CartData>> response, int type) {
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (response == null)
        {
            if (type == 3)
            {
                mRefresh.setNoMoreData(true);
            }
            else
            {
                cartList.clear();
                adapter.notifyDataSetChanged();
                notDataV.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
                mainBottomRl.setVisibility(View.GONE);
            }

        }
        else
        {
            this.response = response;
            if (response.getData() == null || response.getData().size() <= 0)
            {
                if (type == 3)
                {
                    mRefresh.setNoMoreData(true);
                }
                else
                {
                    cartList.clear();
                    adapter.notifyDataSetChanged();
                    notDataV.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                    mainBottomRl.setVisibility(View.GONE);
                }
            }
            else
            {
                if (type == 3)
                {
                    cartList.addAll(response.getData());
                }
                else
                {
                    cartList.clear();
                    cartList.addAll(response.getData());
                }
                notDataV.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                mainBottomRl.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void callUpdateCartSuccess(String num, int cartIndex, int value) {
        adapter.getData().get(cartIndex).setGoods_num(Integer.valueOf(num));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void callSubmitCartSuccess(String total_price, String info_id) {
        Intent intent = new Intent(mActivity, PayActivity.class);
        intent.putExtra("info_id", "" + info_id);
        intent.putExtra("money", "" + total_price);
        intent.putExtra("action_name", "goodsOrder");
        startActivity(intent);
    }
    /**
     * Filled only by a successful address pick; while address is empty, clickCartSubmitTv refuses
     * to submit.
     */
    private String address = "";
    private String addressContact = "";
    private String addressTel = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 is the request code used in addAddressHeader, and the picker must also return result
        // code 300; any other result leaves the stored address unchanged.
        if (requestCode == 300 && resultCode == 300)
        {
            if (data == null)
            {
                return;
            }
            String city = data.getStringExtra("address");
            String info = data.getStringExtra("decs");
            // The city text and the detail text are joined with no separator, e.g. "A" and "B"
            // give "AB".
            address = city + info;
            addressContact = data.getStringExtra("address_contact");
            addressTel = data.getStringExtra("address_tel");
            addressTv.setText(address);

        }
    }

    //提交订单
    @OnClick(R.id.cart_submit_tv)
    public void clickCartSubmitTv() {
        String cartIdStr = getIntent().getStringExtra("cartIdStr");
        // Only the address is checked; the contact and phone are sent as the picker returned them.
        if (address.equals(""))
        {
            toast(getString(R.string.text_address_select_2));
            return;
        }
        presenter.submitCart(token, cartIdStr, address, addressContact, addressTel);
    }

    /*购物车recyclerview 适配器*/
    public class CartItemAdapter extends BaseQuickAdapter<CartData, BaseViewHolder> {

        public CartItemAdapter(Context context, List<CartData> mDatas) {
            super(R.layout.item_cart_submit_layout, mDatas);
        }

        @Override
        protected void convert(BaseViewHolder helper, CartData item) {
            double totalPrice = 0.0d;
            TextView titleTv = helper.getView(R.id.item_list_title);
            TextView priceTv = helper.getView(R.id.item_list_price);
            ImageView picImg = helper.getView(R.id.item_list_image);
            TextView numTv = helper.getView(R.id.item_list_num);
            ImageView itemCartCheck = helper.getView(R.id.item_list_cart_id);
            //左边
            TextView leftTv = helper.getView(R.id.item_list_num_reduce);
            //右边
            TextView rightTv = helper.getView(R.id.item_list_num_add);

            leftTv.setVisibility(View.GONE);
            rightTv.setVisibility(View.GONE);
            List<CartData> datas = getData();
            for (CartData data1 : datas)
            {
                // Both values pass through String.valueOf before parsing, so the price text must
                // parse as a decimal and the count as a whole number. For example, items at 12.5 x
                // 2 and 3 x 1 sum to 28.0, which is shown as 28.00.
                double price = Double.parseDouble(String.valueOf(data1.getGoods_price()));
                double count = Integer.parseInt(String.valueOf(data1.getGoods_num()));
                double totalMoney = (price * count);
                totalPrice += totalMoney;
            }
            cartTotalTv.setText(getString(R.string.text_total_2) + " " + priceFormat.format(totalPrice));
            RoundedCornersTransform transform = new RoundedCornersTransform(mContext, AppUtils.dp2px(8));
            BaseRequestOptions<RequestOptions> myOptions = new RequestOptions();
            myOptions.transform(transform);

            transform.setExceptCorner(false, false, false, false);


            Glide.with(mContext).load(item.getGoods_img())
                    .apply(myOptions)
                    .into(picImg);
            titleTv.setText(item.getGoods_name());
            numTv.setText(item.getGoods_num() + "");
            priceTv.setText("¥ " + item.getGoods_price());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        String cartIdStr = getIntent().getStringExtra("cartIdStr");
        if (AppUtils.isConnected(mActivity))
        {
            presenter.getCartList(token, "1", cartIdStr, 2);//这里是刷新，页码从1开始
        }
        else
        {
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        String cartIdStr = getIntent().getStringExtra("cartIdStr");
        if (AppUtils.isConnected(mActivity))
        {
            if (response != null)
            {
                if (response.getTotal_page() > response.getCurrent_page())
                {
                    presenter.getCartList(token, String.valueOf((response.getCurrent_page() + 1)), cartIdStr, 3);
                }
                else
                {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }

            }
            else
            {
                presenter.getCartList(token, "1", cartIdStr, 3);
            }

        }
        else
        {
            mRefresh.finishLoadMore();
        }
    }

    private void addAddressHeader() {
        // Inflated against the list's parent to get layout parameters but not attached, because
        // the adapter places the header as its first row.
        View supportView = getLayoutInflater().inflate(R.layout.cart_address_layout, (ViewGroup) ListLl.getParent(), false);
        adapter.addHeaderView(supportView);
        addressTv = supportView.findViewById(R.id.place_address_tv);
        addressLayout = supportView.findViewById(R.id.place_address_rl);
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AddressListActivity.class);
                intent.putExtra("order_in", true);
                startActivityForResult(intent, 300);
            }
        });


    }
}
