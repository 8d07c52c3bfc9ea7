/*
 * Order-placing screen for the recycling owner: the user picks a goods type, enters an estimated
 * weight and a remark, chooses a vehicle and an address, attaches pictures, and submits through an
 * OrderPresenter3. initDataAsync checks the stored token and then requests order data, defaults
 * and user info. The PlaceOrderView callbacks handle the results: an unfinished order redirects to
 * OrderNowActivity, the defaults fill in type, address and vehicle, and a failed user lookup logs
 * out. Picker screens report back through onActivityResult using request codes 100 to 400.
 * imagePaths keeps an empty trailing entry as the "add picture" slot, which clickSubmit leaves out
 * when it builds the upload list.
 */
package com.lanritec.recycler.activity.owner;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.OrderPresenter3;
import com.lanritec.recycler.activity.view.PlaceOrderView;
import com.lanritec.recycler.adapter.PicSelectAdapter;
import com.lanritec.recycler.entitys.GoodsTypeData;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.LogUtils;
import com.lanritec.recycler.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The generic parameter ties this screen to OrderPresenter3, which initPresenter creates.
 */
public class PlaceOrderActivity extends BaseActivity<OrderPresenter3> implements PlaceOrderView {


    /**
     * Shows imagePaths in the grid; onActivityResult must call notifyDataSetChanged after each
     * change to that list.
     */
    private PicSelectAdapter gridAdapter;
    @BindView(R.id.base_title_right_tv)
    TextView baseTitleRightTv;
    @BindView(R.id.main_bottom_order_iv)
    ImageView mainBottomOrderIv;
    @BindView(R.id.main_bottom_order_tv)
    TextView mainBottomOrderTv;
    @BindView(R.id.place_goods_type)
    TextView placeGoodsType;
    @BindView(R.id.place_input_kg)
    EditText placeInputKg;
    @BindView(R.id.place_sm_input)
    EditText placeSmInput;
    @BindView(R.id.place_grid_gv)
    GridView placeGridGv;
    @BindView(R.id.place_tools_type)
    TextView placeToolsType;
    @BindView(R.id.place_address_tv)
    TextView placeAddressTv;
    @BindView(R.id.place_address_rl)
    RelativeLayout placeAddressRl;
    @BindView(R.id.place_submit)
    TextView placeSubmit;
    @BindView(R.id.place_kg_tv)
    TextView placeKgTv;
    /**
     * Starts empty. initDataAsync adds "" as a placeholder slot, so one entry means no picture has
     * been chosen yet.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private String token;
    /**
     * Filled either from the server default in callSuccess or from the address picker result; it
     * stays 0 until one of them supplies a value.
     */
    private double latitude;
    private double longitude;
    private String addressDesc;
    private String address;
    /**
     * From the "is_truck" intent extra. When it is "三轮车", callSuccess picks the first car model
     * and the 10 kg hint; any other value, including null, picks the second model and the 500 kg
     * hint.
     */
    private String truckType;

    @Override
    public void netWorkConnected() {

    }

    /**
     * A found user (t 0) stays. A failed lookup (t -1) deletes the push alias with sequence 0,
     * resets loginType, drops the stored token and mobile, then opens login with LOGIN_TYPE_FIRST
     * and closes this screen.
     */
    @Override
    public void callBack(UserInfoData data, int t) {
        if (t == 0) return;
        JPushInterface.deleteAlias(getApplicationContext(), 0);
        SpUtils.put(mActivity,"loginType",LoginConstants.LOGIN_TYPE_FIRST);
        SpUtils.remove(mActivity,"token");
        SpUtils.remove(mActivity,"u_mobile");
        Intent intent=new Intent(mActivity,LoginActivity.class);
        intent.putExtra(LoginConstants.LOGIN_TYPE_KEY,LoginConstants.LOGIN_TYPE_FIRST);
        startActivity(intent);
        finish();
    }

    @Override
    public void callBackSuccess() {
        // Opens the current-order screen but keeps this screen open, unlike callOrderSuccess.
        startActivity(new Intent(mActivity,OrderNowActivity.class));
    }

    @Override
    public void callOrderSuccess(List<Map<String, String>> lsit) {
        // Any open order, even one, sends the user to OrderNowActivity and closes this form, so a
        // second order cannot be started while one is open.
        if (lsit!=null&&lsit.size()>0){
            toast("您有订单未完成，请先完成后才能下单");
            startActivity(new Intent(mActivity,OrderNowActivity.class));
            finish();
        }
    }

    @Override
    public void callSuccess(GoodsTypeData t) {
        // Fills only the defaults the response actually carries; missing parts leave the current
        // field values untouched.
        if (t!=null){
            if (t.getRc_arr() != null && t.getRc_arr().size()>0){
                // The first entry of rc_arr becomes the default goods type, with its id stored in
                // the view tag that clickSubmit later reads.
                Map<String, String> stringStringMap = t.getRc_arr().get(0);
                String result = stringStringMap.get("rc_name");
                placeGoodsType.setText(result);
                placeGoodsType.setTag(stringStringMap.get("rc_id"));
            }
            // A saved address is used only if its text is non-empty and both coordinates are
            // positive; for example, lat 0 or a negative lng leaves the address unset.
            if (!TextUtils.isEmpty(t.getOrder_address())&&t.getOrder_address_lat()>0&&t.getOrder_address_lng()>0){
                address = t.getOrder_address();
                addressDesc = t.getOrder_address_desc();
                latitude = t.getOrder_address_lat();
                longitude = t.getOrder_address_lng();
                placeAddressTv.setText(address + addressDesc);
            }
            if (t.getCar_model_arr()!=null&&t.getCar_model_arr().size()>0){
                // "三轮车".equals is null-safe, so a missing is_truck extra falls through to the else
                // branch.
                if ("三轮车".equals(truckType)) {
                    placeToolsType.setText(t.getCar_model_arr().get(0));
                    placeKgTv.setText("货物重量需10kg起步");

                }else {
                    placeToolsType.setText(t.getCar_model_arr().get(1));
                    placeKgTv.setText("货物重量需500kg起步");

                }
            }
        }
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        //对界面View的初始化
        mainBottomOrderTv.setText(getString(R.string.text_receiving_selling));
        baseTitleRightTv.setText(R.string.text_hs_price);
        mainBottomOrderIv.setImageResource(R.mipmap.menu_a_15);
        mainBottomOrderTv.setTextColor(Color.parseColor("#f39801"));
        // Read again here even though onCreateActivity already set it; an empty value sends the
        // user to login and closes this screen.
        token = (String) SpUtils.get(mActivity,"token", "");
        if (TextUtils.isEmpty(token)){
            Intent intent=new Intent(mActivity,LoginActivity.class);
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY,LoginConstants.LOGIN_TYPE_FIRST);
            startActivity(intent);
            finish();
        }else {
            // Three independent requests are fired in this order; each result arrives through its
            // own PlaceOrderView callback.
            presenter.getOrderData(token);
            presenter.getData(token);
            presenter.getUserInfo(token);
            // The placeholder entry is added before the adapter is built so the grid shows the add
            // slot from the start.
            imagePaths.add("");
            gridAdapter=new PicSelectAdapter(mActivity,imagePaths);
            placeGridGv.setAdapter(gridAdapter);
        }
    }

    @OnClick(R.id.place_goods_type)
    public void clickGoodsType() {
        // Request code 200 must match the goods-type branch in onActivityResult.
        startActivityForResult(GoodsTypeActivity.class, 200);
    }

    @OnClick(R.id.place_submit)
    public void clickSubmit() {
        // The tag holds the goods id set by callSuccess or the picker; it is null until one of
        // them has run.
        String goodsId = (String) placeGoodsType.getTag();//物品类型ID
        String goodsType = placeGoodsType.getText().toString();//物品类型名称
        String goodsKg = placeInputKg.getText().toString().trim();//物品重量
        String remark = placeSmInput.getText().toString().trim();//备注
        String tools = placeToolsType.getText().toString().trim();
        // Checks run in order and only the first failure is shown, so the user fixes one field at
        // a time.
        if (TextUtils.isEmpty(goodsId)){
            toast("请选择回收种类");
        }else if (TextUtils.isEmpty(goodsKg)){
            toast("请输入目测重量");
        }else if (Long.parseLong(goodsKg)<10&&tools.equals("三轮车")){
            toast("重量10kg以上才可以下单");
        }else if(Long.parseLong(goodsKg)<500&&tools.equals("货车")){
            toast("企业回收重量500kg以上才可以下单");
        }else if (TextUtils.isEmpty(tools)){
            toast("请选车型");
        }else if (TextUtils.isEmpty(address)){
            toast("请选择地址");
        } else if (imagePaths.size()==1){
            toast("请上传1-3张废品图片");
           }else {
            File [] files;
            String [] fileNames;
            // If the last entry is the empty add slot, it is left out of the upload. For example,
            // ["a","b",""] gives two files named file0 and file1.
            if (TextUtils.isEmpty(imagePaths.get(imagePaths.size()-1))){
                files=new File[imagePaths.size()-1];
                fileNames=new String[imagePaths.size()-1];
                for (int i=0;i<imagePaths.size()-1;i++){
                    files[i]=new File(imagePaths.get(i));
                    fileNames[i]="file"+i;
                }
            }else {
                // No placeholder means the list is full of real paths, for example three picks
                // that replaced the list, so every entry is uploaded.
                files=new File[imagePaths.size()];
                fileNames=new String[imagePaths.size()];
                for (int i=0;i<imagePaths.size();i++){
                    files[i]=new File(imagePaths.get(i));
                    fileNames[i]="file"+i;
                }
            }
            if (!TextUtils.isEmpty(remark)){
                remark = remark.replace("\\n", "");
                remark = remark.replace("\\r", "");
            }
            addressDesc = addressDesc.replace("\\n", "");
            addressDesc = addressDesc.replace("\\r", "");

            // Sends all fields together with the parallel files and fileNames arrays; entry i of
            // fileNames is the form name for files[i].
            presenter.submitOrder(token,goodsId,goodsType,goodsKg,address,remark,addressDesc,latitude,longitude,tools,fileNames,files);
        }
    }

    @OnClick(R.id.base_title_right_tv)
    public void clickTitleRight(){
        startActivity(HSPriceActivity.class);

    }

    @OnClick(R.id.place_tools_type)
    public void clickToolsType() {
        Intent intent = new Intent(mActivity, GoodsTypeActivity.class);
        // The same picker screen is reused for vehicles; the isCar flag and request code 400
        // select the vehicle branch in onActivityResult.
        intent.putExtra("isCar", true);
        startActivityForResult(intent, 400);
    }

    @OnClick(R.id.place_address_rl)
    public void clickAddress() {
        Intent intent = new Intent(mActivity, AddressListActivity.class);
        // Passes the current address description so the address screen can show it; the answer
        // comes back under request code 300.
        intent.putExtra("order_in", true);
        intent.putExtra("addre_decs",addressDesc);
        startActivityForResult(intent, 300);
    }
    @Override
    public OrderPresenter3 initPresenter() {
        return new OrderPresenter3(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image results are checked only by request code and a non-null intent; resultCode is not
        // tested here.
        if (requestCode==100&&data!=null){
            ArrayList<String>  stringArrayListExtra = data.getStringArrayListExtra("select_result");
            // Exactly three returned paths replace the whole list, which removes the add slot. Any
            // other count is inserted in front of the existing entries, keeping the trailing
            // placeholder last.
            if (stringArrayListExtra.size()==3){
                imagePaths.clear();
                imagePaths.addAll(stringArrayListExtra);
                gridAdapter.notifyDataSetChanged();
            }else {
                // Inserting at index 0 keeps "" at the end, which is where clickSubmit looks for
                // it.
                imagePaths.addAll(0,stringArrayListExtra);
                gridAdapter.notifyDataSetChanged();
            }

        }else if (requestCode==200&&resultCode==200){
            LogUtils.e("tag", "------------->" + data);
            if (data != null) {
                placeGoodsType.setText(data.getStringExtra("rc_name"));
                placeGoodsType.setTag(data.getStringExtra("rc_id"));
            }
        }else if (requestCode==300&&resultCode==300){
            // A cancelled or empty result keeps the address chosen earlier.
            if (data == null) {
                return;
            }
            address = data.getStringExtra("address");
            addressDesc = data.getStringExtra("decs");
            // Defaults of 0 apply if the picker omits coordinates; these values are sent with the
            // order in clickSubmit.
            longitude = data.getDoubleExtra("lon", 0);
            latitude = data.getDoubleExtra("lat", 0);
            placeAddressTv.setText(address + addressDesc);
        }else if (requestCode==400&&resultCode==200){
            // The vehicle name is shown as is, and the weight hint switches between the 10 kg and
            // 500 kg text to match the limits checked in clickSubmit.
            String car = data.getStringExtra("car");
            placeToolsType.setText(car);
            if ("三轮车".equals(car)){
                placeKgTv.setText("货物重量需10kg起步");
            }else {
                placeKgTv.setText("货物重量需500kg起步");
            }
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_place_order);
        // token and truckType are captured here, at creation, from storage and from the launching
        // intent.
        token=(String)SpUtils.get(mActivity,"token","");
        truckType=getIntent().getStringExtra("is_truck");
    }




}
