/*
 * Shows the user's membership state and lets them choose a membership type and a VIP tier before
 * opening payment. On start, a missing token sends the user to login and finishes; otherwise the
 * presenter loads user info, then the types for the user's type, and separately the tier list. Two
 * checkboxes choose between the normal and upgrade types, and expiredFlag, set from the expiry
 * time, limits that choice. The pay button builds vipId and money from these fields and passes
 * them to PayActivity.
 */
package com.lanritec.recycler.activity.recovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.UserPresenter2;
import com.lanritec.recycler.activity.view.ToVipView;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToVipActivity extends BaseActivity<UserPresenter2> implements ToVipView {
    private String token;
    private String rcToken;
    /**
     * userType and userPop come from the user_arr map in callBack and stay null until that reply
     * arrives.
     */
    private String userType;
    private String userPop;
    /**
     * Prices from the first and second type rows. They stay null until callSubUserClassBack fills
     * them, and the pay button treats null as no selection.
     */
    private String normalMoney;
    private String upgradeMoney;
    private Map<String, String> userInfo;
    private String payType;
    private String vipId;
    private String money;
    /**
     * Starts as YES and becomes NO only when callBack finds an expiry time in the future.
     */
    private String expiredFlag = "YES";

    @BindView(R.id.memb_user_pop1)
    CheckBox membUserPop1;
    @BindView(R.id.memb_user_pop2)
    CheckBox membUserPop2;
    @BindView(R.id.memb_user_text1)
    TextView membUserText1;
    @BindView(R.id.memb_user_text2)
    TextView membUserText2;
    @BindView(R.id.tovip_btn)
    TextView toVipBtn;
    @BindView(R.id.tovip_money_tv)
    TextView toVipMoneyTv;
    @BindView(R.id.vip_class_list)
    RecyclerView vipClassList;
    @BindView(R.id.vip_id_tv)
    TextView vipIdTv;
    @BindView(R.id.vip_money_tv)
    TextView vipMoneyTv;

    @OnClick({R.id.memb_user_pop1, R.id.memb_user_text1})
    public void clickMembUserPop1() {
        // While unexpired, a user whose userPop is "2" cannot switch to the first type: both boxes
        // are reset and the method returns early.
        if (expiredFlag.equals("NO")) {  //当前未到期
            if (userPop.equals("2")) {

                toast(getString(R.string.text_unexpired));
                membUserPop1.setChecked(false);
                membUserPop2.setChecked(true);
                return;
            } else {
                toVipBtn.setText(getString(R.string.text_renew));
            }
        }
        membUserPop1.setChecked(true);
        membUserPop2.setChecked(false);
    }

    @OnClick({R.id.memb_user_pop2, R.id.memb_user_text2})
    public void clickMembUserPop2() {
        // The second type is always selected; only the button label depends on expiry and userPop.
        membUserPop1.setChecked(false);
        membUserPop2.setChecked(true);
        if (expiredFlag.equals("NO")) {  //当前未到期
            if (userPop.equals("2")) {
                toVipBtn.setText(getString(R.string.text_renew));
            } else {
                toVipBtn.setText(getString(R.string.text_upgrade));
            }
        }
    }


    @Override
    public void callBack(UserInfoData userinfo, int a) {
        if (userinfo != null) {
            if (userinfo.getUser_arr() != null) {
                userInfo = userinfo.getUser_arr();
                userType = userInfo.get("user_type");
                userPop = userInfo.get("user_pop");
                // The type request uses the user's own type, and its reply arrives in
                // callSubUserClassBack.
                presenter.getSubUserClass(userType);
                long nowTimes = System.currentTimeMillis();
                if (userInfo.get("vip_etime") != null) {
                    // vip_etime is in seconds and is converted to milliseconds, so 100 becomes
                    // 100000. A non-numeric value throws NumberFormatException here.
                    long vipTimes = Long.parseLong(userInfo.get("vip_etime")) * 1000;
                    SimpleDateFormat simpleTime = new SimpleDateFormat("yyyy-MM-dd");
                    // A zero or negative time leaves the label and expiredFlag unchanged.
                    if (vipTimes > 0) {
                        toVipBtn.setText(getString(R.string.text_renew));
                        // A future expiry marks the membership unexpired and shows its date. A
                        // userPop of "2" also preselects the second type.
                        if (vipTimes > nowTimes) {
                            expiredFlag = "NO";
                            toVipMoneyTv.setText(getString(R.string.text_user_etime2) + " " + simpleTime.format(vipTimes));
                            if (userPop.equals("2")) {
                                membUserPop1.setChecked(false);
                                membUserPop2.setChecked(true);
                            }
                        } else {
                            toVipMoneyTv.setText(getString(R.string.text_user_etime) + " " + simpleTime.format(vipTimes) + " " + getString(R.string.text_vip_etime_1));
                        }
                    }
                }

            }
        }
    }

    @Override
    public void callSubUserClassBack(List<Map<String, String>> list) {
        // Index 0 supplies the normal type and index 1, when present, the upgrade type.
        if (list != null && list.size() > 0) {
            membUserText1.setText(list.get(0).get("type_name"));
            normalMoney = list.get(0).get("type_money");
            if (list.size() > 1) {
                membUserText2.setText(list.get(1).get("type_name"));
                upgradeMoney = list.get(1).get("type_money");
            }
        }
    }

    /**
     * Backing list for VipAdapter, refilled in place by callToVipClassSuccess.
     */
    private List<Map<String, String>> vipList = new ArrayList<>();

    @Override
    public void callToVipClassSuccess(List<Map<String, String>> list) {
        if (list != null && list.size() > 0) {
            vipList.clear();
            vipList.addAll(list);
            vipAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tovip_btn)
    public void clickToVipBtn() {
        Intent it = new Intent(mActivity, PayActivity.class);
        // The second checkbox decides both the pay type and the price. vipId joins userPop and
        // payType, so userPop "1" with the second box gives "1-2".
        payType = membUserPop2.isChecked() ? "2" : "1";
        money = membUserPop2.isChecked() ? upgradeMoney : normalMoney;
        vipId = userPop + "-" + payType;
        // Nothing is sent while userPop or the chosen price has not arrived.
        if (TextUtils.isEmpty(userPop) || money == null) {
            toast(getString(R.string.text_select_user_type));
        } else {
            it.putExtra("info_id", "0");
            it.putExtra("vip_id", vipId);
            it.putExtra("money", money);
            it.putExtra("action_name", "toVip");
            startActivity(it);
        }
    }

    private VipAdapter vipAdapter;

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, getString(R.string.text_user_type));
        // An empty token opens login and finishes this screen, so none of the requests below are
        // made.
        if (TextUtils.isEmpty(token)) {
            Intent it = new Intent(mActivity, LoginActivity.class);
            it.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(it);
            mActivity.finish();
        } else {
            presenter.getUserInfo(token);
            vipClassList.setLayoutManager(new GridLayoutManager(mActivity, 3));
            vipAdapter = new VipAdapter(mActivity, vipList);
            vipClassList.setAdapter(vipAdapter);
            presenter.getToVipClass();
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tovip);
        money = getIntent().getStringExtra("vip_money");
        token = (String) SpUtils.get(mActivity, "token", "");
        // token and rcToken both end up holding the stored rc_token preference, and the login
        // check in initDataAsync tests that value.
        token = rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
    }


    @Override
    public void netWorkConnected() {

    }

    @Override
    public UserPresenter2 initPresenter() {
        return new UserPresenter2(this);
    }


    /**
     * The selection lives in vipIdTv, not in the adapter. While vipIdTv is empty, binding the row
     * at position 0 selects it; after that, the row with the matching id gets radius_3 and every
     * other row gets radius_10.
     */
    public class VipAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

        public VipAdapter(Context cxt, List<Map<String, String>> list) {
            super(R.layout.item_tovip_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, final Map<String, String> item) {
            TextView vipName = holder.getView(R.id.vip_name);
            TextView vipMoney = holder.getView(R.id.vip_money);
            LinearLayout vipLayout = holder.getView(R.id.vip_main_ll);
            vipName.setText(item.get("vip_name"));
            vipMoney.setText(item.get("vip_money") + " 元");
            if (vipIdTv.getText().equals("")) {
                if (holder.getAdapterPosition() == 0) {
                    vipIdTv.setText(item.get("id"));
                    vipMoneyTv.setText(item.get("vip_money"));
                    vipLayout.setBackgroundResource(R.drawable.radius_3);
                }
            } else {
                if (vipIdTv.getText().equals(item.get("id"))) {
                    vipLayout.setBackgroundResource(R.drawable.radius_3);
                } else {
                    vipLayout.setBackgroundResource(R.drawable.radius_10);
                }

            }

            holder.setOnClickListener(R.id.vip_main_ll, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap stores the row's id and price, then rebinds every row so the
                    // matching-id rule restyles them. This rebind replaces the radius_2 set here
                    // with radius_3.
                    vipIdTv.setText(item.get("id"));
                    vipMoneyTv.setText(item.get("vip_money"));
                    vipLayout.setBackgroundResource(R.drawable.radius_2);
                    vipAdapter.notifyDataSetChanged();
                }
            });
        }
    }

}
