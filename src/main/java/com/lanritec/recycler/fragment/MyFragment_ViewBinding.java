/*
 * Binds the views of a fragment's layout to fields of a MyFragment instance and later clears them.
 * The constructor takes the fragment and its root view, looks up each id under that root and
 * stores the typed result directly into the fragment's fields. unbind then nulls the same fields
 * and the stored target. The constructor must run after the layout is inflated, and unbind may run
 * only once per binding.
 */
package com.lanritec.recycler.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanritec.recycler.R;

/**
 * Implements the library's Unbinder contract, so the caller keeps one handle and releases every
 * view reference through a single unbind call.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays non-null from construction until unbind, and
   * null afterwards marks the binding as spent.
   */
  private MyFragment target;

  /**
   * Assigns the fields in source order, one lookup per id. If a lookup fails partway, the fields
   * already assigned keep their views and the rest stay as they were.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the match to the given class. A missing id
    // or a view of another type throws IllegalStateException, and its message includes the quoted
    // field description.
    target.userNickName = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickName'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    // Fields are written directly rather than through setters, so each one must be non-private in
    // MyFragment, which sits in the same package.
    target.baseChatLl = Utils.findRequiredViewAsType(source, R.id.base_chat_ll, "field 'baseChatLl'", LinearLayout.class);
    target.baseTitleRightTv = Utils.findRequiredViewAsType(source, R.id.base_title_right_tv, "field 'baseTitleRightTv'", TextView.class);
    target.baseTitleRightIv = Utils.findRequiredViewAsType(source, R.id.base_title_right_iv, "field 'baseTitleRightIv'", ImageView.class);
    target.mySignIn = Utils.findRequiredViewAsType(source, R.id.my_sign_in, "field 'mySignIn'", TextView.class);
    target.myIntegralOne = Utils.findRequiredViewAsType(source, R.id.my_integral_one, "field 'myIntegralOne'", TextView.class);
    target.myIntegralTwo = Utils.findRequiredViewAsType(source, R.id.my_integral_two, "field 'myIntegralTwo'", TextView.class);
    target.userMenuMyDepositLl = Utils.findRequiredViewAsType(source, R.id.user_menu_my_deposit_ll, "field 'userMenuMyDepositLl'", LinearLayout.class);
    target.userMenuRecycleOrderLl = Utils.findRequiredViewAsType(source, R.id.user_menu_recycle_order_ll, "field 'userMenuRecycleOrderLl'", LinearLayout.class);
    target.userMenuReceivingOrderLl = Utils.findRequiredViewAsType(source, R.id.user_menu_receiving_order_ll, "field 'userMenuReceivingOrderLl'", LinearLayout.class);
    target.userMenuAddressLl = Utils.findRequiredViewAsType(source, R.id.user_menu_address_ll, "field 'userMenuAddressLl'", LinearLayout.class);
    target.userMenuAddressTwoLl = Utils.findRequiredViewAsType(source, R.id.user_menu_address_two_ll, "field 'userMenuAddressTwoLl'", LinearLayout.class);
    target.userMenuStore = Utils.findRequiredViewAsType(source, R.id.user_menu_store, "field 'userMenuStore'", LinearLayout.class);
    target.userMenuMyCommLl = Utils.findRequiredViewAsType(source, R.id.user_menu_my_comm_ll, "field 'userMenuMyCommLl'", LinearLayout.class);
    target.userMenuNull1 = Utils.findRequiredViewAsType(source, R.id.user_menu_null_1, "field 'userMenuNull1'", LinearLayout.class);
    target.userMenuNull2 = Utils.findRequiredViewAsType(source, R.id.user_menu_null_2, "field 'userMenuNull2'", LinearLayout.class);
    target.userMenuNull3 = Utils.findRequiredViewAsType(source, R.id.user_menu_null_3, "field 'userMenuNull3'", LinearLayout.class);
    // This id and the other "Number" ids are cast to TextView despite the "Ll" suffix, so the
    // layout element behind each must be a TextView or a subclass of it.
    target.userMenuMyWalletNumberLl = Utils.findRequiredViewAsType(source, R.id.user_menu_my_wallet_number_ll, "field 'userMenuMyWalletNumberLl'", TextView.class);
    target.userMenuMyCollectNumberLl = Utils.findRequiredViewAsType(source, R.id.user_menu_my_collect_number_ll, "field 'userMenuMyCollectNumberLl'", TextView.class);
    target.userMenuMyCollectLl = Utils.findRequiredViewAsType(source, R.id.user_menu_my_collect_ll, "field 'userMenuMyCollectLl'", LinearLayout.class);
    target.userMenuMyCollectTwoLl = Utils.findRequiredViewAsType(source, R.id.user_menu_my_collect_two_ll, "field 'userMenuMyCollectTwoLl'", LinearLayout.class);
    target.userMenuAboutUsLl = Utils.findRequiredViewAsType(source, R.id.user_menu_about_us_ll, "field 'userMenuAboutUsLl'", LinearLayout.class);
    target.userMenuMyCommTwoLl = Utils.findRequiredViewAsType(source, R.id.user_menu_my_comm_two_ll, "field 'userMenuMyCommTwoLl'", LinearLayout.class);
    target.userMenuMyCommNumberLl = Utils.findRequiredViewAsType(source, R.id.user_menu_my_comm_number_ll, "field 'userMenuMyCommNumberLl'", TextView.class);
    target.userMenuMyVipLl = Utils.findRequiredViewAsType(source, R.id.user_menu_my_vip_ll, "field 'userMenuMyVipLl'", LinearLayout.class);
    target.userMenuMyPointsLl = Utils.findRequiredViewAsType(source, R.id.user_menu_my_points_ll, "field 'userMenuMyPointsLl'", LinearLayout.class);
    target.userMenuMyPointsTwoLl = Utils.findRequiredViewAsType(source, R.id.user_menu_my_points_two_ll, "field 'userMenuMyPointsTwoLl'", LinearLayout.class);
    target.userMenuUserAgrementLl = Utils.findRequiredViewAsType(source, R.id.user_menu_user_agrement_ll, "field 'userMenuUserAgrementLl'", LinearLayout.class);
    target.userMenuUserAgrementTwoLl = Utils.findRequiredViewAsType(source, R.id.user_menu_user_agrement_two_ll, "field 'userMenuUserAgrementTwoLl'", LinearLayout.class);
    // The goodsOrderList block binds one plain container. For each of the suffixes 1, 2, 3, 4 and
    // 10 it also binds a container, a "Num" container, an "Img" container and a "NumText"
    // TextView, so all five suffixes must exist in every one of these groups in the layout.
    target.goodsOrderList = Utils.findRequiredViewAsType(source, R.id.goods_order_list, "field 'goodsOrderList'", LinearLayout.class);
    target.goodsOrderList1 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_1, "field 'goodsOrderList1'", LinearLayout.class);
    target.goodsOrderList2 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_2, "field 'goodsOrderList2'", LinearLayout.class);
    target.goodsOrderList3 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_3, "field 'goodsOrderList3'", LinearLayout.class);
    target.goodsOrderList4 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_4, "field 'goodsOrderList4'", LinearLayout.class);
    target.goodsOrderList10 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_10, "field 'goodsOrderList10'", LinearLayout.class);
    target.goodsOrderListNum1 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_num_1, "field 'goodsOrderListNum1'", LinearLayout.class);
    target.goodsOrderListNum2 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_num_2, "field 'goodsOrderListNum2'", LinearLayout.class);
    target.goodsOrderListNum3 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_num_3, "field 'goodsOrderListNum3'", LinearLayout.class);
    target.goodsOrderListNum4 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_num_4, "field 'goodsOrderListNum4'", LinearLayout.class);
    target.goodsOrderListNum10 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_num_10, "field 'goodsOrderListNum10'", LinearLayout.class);
    target.goodsOrderListImg1 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_img_1, "field 'goodsOrderListImg1'", LinearLayout.class);
    target.goodsOrderListImg2 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_img_2, "field 'goodsOrderListImg2'", LinearLayout.class);
    target.goodsOrderListImg3 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_img_3, "field 'goodsOrderListImg3'", LinearLayout.class);
    target.goodsOrderListImg4 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_img_4, "field 'goodsOrderListImg4'", LinearLayout.class);
    target.goodsOrderListImg10 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_img_10, "field 'goodsOrderListImg10'", LinearLayout.class);
    target.goodsOrderListNumText1 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_num_text_1, "field 'goodsOrderListNumText1'", TextView.class);
    target.goodsOrderListNumText2 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_num_text_2, "field 'goodsOrderListNumText2'", TextView.class);
    target.goodsOrderListNumText3 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_num_text_3, "field 'goodsOrderListNumText3'", TextView.class);
    target.goodsOrderListNumText4 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_num_text_4, "field 'goodsOrderListNumText4'", TextView.class);
    target.goodsOrderListNumText10 = Utils.findRequiredViewAsType(source, R.id.goods_order_list_num_text_10, "field 'goodsOrderListNumText10'", TextView.class);
    // The title and left-side views are bound last, so a missing id here surfaces only after every
    // menu and order view above was found.
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.leftLl = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below still reaches the
    // fragment after this.target is gone.
    MyFragment target = this.target;
    // A null target means unbind already ran, and throwing here makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that from here on a repeat call hits the check above.
    this.target = null;

    // Every field the constructor assigned is nulled in the same order, so the fragment holds no
    // view from the old hierarchy. A field added to the constructor needs a matching line here.
    target.userNickName = null;
    target.userAvatar = null;
    target.baseChatLl = null;
    target.baseTitleRightTv = null;
    target.baseTitleRightIv = null;
    target.mySignIn = null;
    target.myIntegralOne = null;
    target.myIntegralTwo = null;
    target.userMenuMyDepositLl = null;
    target.userMenuRecycleOrderLl = null;
    target.userMenuReceivingOrderLl = null;
    target.userMenuAddressLl = null;
    target.userMenuAddressTwoLl = null;
    target.userMenuStore = null;
    target.userMenuMyCommLl = null;
    target.userMenuNull1 = null;
    target.userMenuNull2 = null;
    target.userMenuNull3 = null;
    target.userMenuMyWalletNumberLl = null;
    target.userMenuMyCollectNumberLl = null;
    target.userMenuMyCollectLl = null;
    target.userMenuMyCollectTwoLl = null;
    target.userMenuAboutUsLl = null;
    target.userMenuMyCommTwoLl = null;
    target.userMenuMyCommNumberLl = null;
    target.userMenuMyVipLl = null;
    target.userMenuMyPointsLl = null;
    target.userMenuMyPointsTwoLl = null;
    target.userMenuUserAgrementLl = null;
    target.userMenuUserAgrementTwoLl = null;
    // The order-list views follow the same order as their lookups, with one null for each of the
    // 26 goodsOrderList fields.
    target.goodsOrderList = null;
    target.goodsOrderList1 = null;
    target.goodsOrderList2 = null;
    target.goodsOrderList3 = null;
    target.goodsOrderList4 = null;
    target.goodsOrderList10 = null;
    target.goodsOrderListNum1 = null;
    target.goodsOrderListNum2 = null;
    target.goodsOrderListNum3 = null;
    target.goodsOrderListNum4 = null;
    target.goodsOrderListNum10 = null;
    target.goodsOrderListImg1 = null;
    target.goodsOrderListImg2 = null;
    target.goodsOrderListImg3 = null;
    target.goodsOrderListImg4 = null;
    target.goodsOrderListImg10 = null;
    target.goodsOrderListNumText1 = null;
    target.goodsOrderListNumText2 = null;
    target.goodsOrderListNumText3 = null;
    target.goodsOrderListNumText4 = null;
    target.goodsOrderListNumText10 = null;
    target.baseTitleTv = null;
    // After the last field, the fragment's view fields read null until a new binding is
    // constructed against a fresh root view.
    target.leftLl = null;
  }
}
