/*
 * Screen where a user places a recycling pickup order. onLazyLoad inflates the layout, and
 * initView looks up the views and redirects to login when no token is stored. Otherwise it asks
 * the presenter for pending orders, goods data and user info, and the answers come back through
 * callOrderSuccess, callSuccess and callBack in no fixed order. Click handlers open pickers with
 * request codes 200, 300 and 400, and onActivityResult writes the picks back into the views and
 * fields. Submit checks those values in a fixed order before sending them with the chosen image
 * files.
 */
package com.lanritec.recycler.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.activity.presenter.OrderPresenter3;
import com.lanritec.recycler.activity.view.PlaceOrderView;
import com.lanritec.recycler.activity.owner.AddressListActivity;
import com.lanritec.recycler.activity.owner.GoodsTypeActivity;
import com.lanritec.recycler.activity.owner.HSPriceActivity;
import com.lanritec.recycler.activity.owner.OrderNowActivity;
import com.lanritec.recycler.adapter.FragmentPicSelectAdapter;
import com.lanritec.recycler.entitys.GoodsTypeData;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.LogUtils;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlaceOrderFragment extends BaseLazyFragment<OrderPresenter3> implements PlaceOrderView {

    @BindView(R.id.base_title_right_tv)
    TextView baseTitleRightTv;

    @BindView(R.id.place_goods_type)
    TextView placeGoodsType;

    @BindView(R.id.place_input_kg)
    EditText placeInputKg;

    @BindView(R.id.place_address_tv)
    TextView placeAddressTv;

    @BindView(R.id.place_address_rl)
    RelativeLayout placeAddressRl;

    @BindView(R.id.place_grid_gv)
    GridView placeGridGv;

    @BindView(R.id.place_sm_input)
    EditText placeSmInput;


    @BindView(R.id.place_submit)
    TextView placeSubmit;

    @BindView(R.id.place_tools_type)
    TextView placeToolsType;

    @BindView(R.id.place_kg_tv)
    TextView placeKgTv;

    @BindView(R.id.main_bottom_order_tv)
    TextView mainBottomOrderTv;


    @BindView(R.id.main_bottom_order_iv)
    ImageView mainBottomOrderIv;

    // 添加页adapter
    private FragmentPicSelectAdapter adapter;
    // 保存选择的图片路径集合
    private ArrayList<String> selectedImages = new ArrayList<String>();
    // 保存用户登陆后的token
    private String token;

    /**
     * Pickup address state, filled either by callSuccess from the server's default address or by
     * the address picker result (request 300), and read at submit.
     */
    private String address, addressDesc;
    private double lng, lat;

    /**
     * Defaults to tricycle until callBack reads user_type. The car model and weight hint follow
     * this value whichever of callBack and callSuccess runs last.
     */
    private String carType="三轮车";
    /**
     * Kept so that callBack can re-apply the car model when the goods data arrived before the user
     * info.
     */
    private GoodsTypeData goodsData;
    LinearLayout leftLayout;
    TextView baseTitleTv;
    /**
     * Holds the user_arr map from the last successful user-info response.
     */
    private Map<String, String> userInfoMap;

    public static Fragment newInstance(String url) {
        return new PlaceOrderFragment();
    }

    @Override
    protected void onLazyLoad(Bundle savedState) {
        setContentView(R.layout.activity_place_order);

        // The token is read here from shared preferences and read again in initView before any
        // request is made.
        token = (String) SpUtils.get(activity, "token", "");

        initView();
    }

    @Override
    public void callBack(UserInfoData userInfoData, int code) {
        // Code 0 with user data sets carType from user_type. Any other code logs the user out: it
        // deletes the push alias, resets loginType, removes the stored token and mobile, opens
        // login and finishes the host activity.
        if (code == 0) {
            if (userInfoData != null && userInfoData.getUser_arr() != null) {
                userInfoMap = userInfoData.getUser_arr();
                String type = userInfoMap.get("user_type");
                // user_type "1" maps to tricycle; every other value maps to the truck type.
                if (type.equals("1")) {
                    carType="三轮车";
                } else {
                    carType="货车";
                }
                // Needed when callSuccess ran first, because its applyCarModel call then used the
                // default carType.
                if (goodsData != null) {
                    applyCarModel(goodsData);
                }
                mainBottomOrderTv.setText(getString(R.string.text_receiving_selling));
            }
        } else {
            //清空token 别名
            JPushInterface.deleteAlias(getApplicationContext(), 0);
            SpUtils.put(activity, "loginType", LoginConstants.LOGIN_TYPE_FIRST);
            //清除登陆token
            SpUtils.remove(activity, "token");
            SpUtils.remove(activity, "u_mobile");

            // Login opens as a first login, the same as when initView finds no token.
            Intent intent = new Intent(activity, LoginActivity.class); //登陆Activity
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void callBackSuccess() {
        Intent intent = new Intent(activity, OrderNowActivity.class);
        intent.putExtra("toHome", "YES");
        startActivity(intent);
    }

    @Override
    public void callOrderSuccess(List<Map<String, String>> list) {
        // A non-empty list of unfinished orders blocks ordering: the user is sent to
        // OrderNowActivity and this screen's activity closes.
        if (list != null && list.size() > 0) {
            toast("您有订单未完成，请先完成后才能下单");
            Intent intent = new Intent(activity, OrderNowActivity.class);
            intent.putExtra("toHome", "YES");
            startActivity(intent);
            getActivity().finish();

        }
    }

    @Override
    public void callSuccess(GoodsTypeData goodsTypeData) {
        if (goodsTypeData != null) {
            goodsData = goodsTypeData;
            // Defaults to the first goods type. The tag holds its rc_id, which submit reads to
            // tell whether a type was chosen.
            if (goodsTypeData.getRc_arr() != null && goodsTypeData.getRc_arr().size() > 0) {
                placeGoodsType.setText(goodsTypeData.getRc_arr().get(0).get("rc_name"));
                placeGoodsType.setTag(goodsTypeData.getRc_arr().get(0).get("rc_id"));
            }
            // The server's address is only adopted when it is non-empty and both coordinates are
            // positive; otherwise any earlier choice stays.
            if (!TextUtils.isEmpty(goodsTypeData.getOrder_address())
                    && goodsTypeData.getOrder_address_lat() > 0 && goodsTypeData.getOrder_address_lng() > 0) {
                address = goodsTypeData.getOrder_address();
                addressDesc = goodsTypeData.getOrder_address_desc();
                lat = goodsTypeData.getOrder_address_lat();
                lng = goodsTypeData.getOrder_address_lng();
                placeAddressTv.setText(address + addressDesc);
            }

            applyCarModel(goodsTypeData);
        }
    }

    /**
     * Model list index 0 is shown for tricycle and index 1 for any other carType. The weight hint
     * follows the matching minimum, 10 kg or 500 kg.
     */
    private void applyCarModel(GoodsTypeData goodsTypeData) {
        //判断是三轮车还是货车并获取单位使用
        if (goodsTypeData.getCar_model_arr() != null && goodsTypeData.getCar_model_arr().size() > 0) {
            if ("三轮车".equals(carType)) {
                placeToolsType.setText(goodsTypeData.getCar_model_arr().get(0));
                placeKgTv.setText("货物重量需10kg起步");
            } else {
                placeToolsType.setText(goodsTypeData.getCar_model_arr().get(1));
                placeKgTv.setText("货物重量需500kg起步");
            }
        }
    }


    public void initView() {

        baseTitleTv = (TextView) findViewById(R.id.base_title_tv);
        leftLayout = (LinearLayout) findViewById(R.id.left_ll);
        baseTitleRightTv = (TextView) findViewById(R.id.base_title_right_tv);
        placeGoodsType = (TextView) findViewById(R.id.place_goods_type);
        placeInputKg = (EditText) findViewById(R.id.place_input_kg);
        placeAddressTv = (TextView) findViewById(R.id.place_address_tv);
        placeAddressRl = (RelativeLayout) findViewById(R.id.place_address_rl);
        placeGridGv = (GridView) findViewById(R.id.place_grid_gv);
        placeSmInput = (EditText) findViewById(R.id.place_sm_input);
        placeSubmit = (TextView) findViewById(R.id.place_submit);
        placeToolsType = (TextView) findViewById(R.id.place_tools_type);
        placeKgTv = (TextView) findViewById(R.id.place_kg_tv);
        mainBottomOrderTv = (TextView) findViewById(R.id.main_bottom_order_tv);
        mainBottomOrderIv = (ImageView) findViewById(R.id.main_bottom_order_iv);

        // Hides the title's left area and marks the bottom order tab as active with the
        // highlighted icon and colour.
        leftLayout.setVisibility(View.GONE);
        baseTitleRightTv.setText(R.string.text_hs_price);
        mainBottomOrderIv.setImageResource(R.mipmap.menu_a_15);
        mainBottomOrderTv.setTextColor(Color.parseColor("#f39801"));

        token = (String) SpUtils.get(activity, "token", "");
        // 获取不到token时跳转登陆
        if (TextUtils.isEmpty(token)) {
            // Without a token no presenter request is made, and the image grid is not set up.
            Intent intent = new Intent(activity, LoginActivity.class); //登陆Activity
            intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
            startActivity(intent);
            getActivity().finish();
            return;
        }

        // These three requests answer asynchronously through callOrderSuccess, callSuccess and
        // callBack.
        presenter.getOrderData(token);
        presenter.getData(token);
        presenter.getUserInfo(token);
        // An empty string is a trailing placeholder slot, so a list of size 1 means no images are
        // chosen yet.
        selectedImages.add("");
        //废品图片
        adapter = new FragmentPicSelectAdapter(getActivity(), PlaceOrderFragment.this, selectedImages);
        placeGridGv.setAdapter(adapter);
    }

    @Override
    public OrderPresenter3 initPresenter() {
        return new OrderPresenter3(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These views are looked up through the host activity. Results come back in
        // onActivityResult: 400 is the car type, 200 the goods type and 300 the address.
        getActivity().findViewById(R.id.place_tools_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GoodsTypeActivity.class);
                // The isCar flag makes the same picker activity return a car type, which comes
                // back with result code 200 under request 400.
                intent.putExtra("isCar", true);
                startActivityForResult(intent, 400);
            }
        });


        getActivity().findViewById(R.id.place_goods_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GoodsTypeActivity.class);
                startActivityForResult(intent, 200);
            }
        });

        baseTitleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, HSPriceActivity.class);
                startActivity(intent);
            }
        });

        getActivity().findViewById(R.id.place_address_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AddressListActivity.class);
                intent.putExtra("order_in", true);
                // The current address detail is passed to the address picker.
                intent.putExtra("addre_decs", addressDesc);
                startActivityForResult(intent, 300);
            }
        });


        //发布预约
        getActivity().findViewById(R.id.place_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the rc_id set by callSuccess or by the goods-type result; the text
                // alone is not checked.
                String ruid = (String) placeGoodsType.getTag();
                String goodsname = placeGoodsType.getText().toString();
                String kg = placeInputKg.getText().toString().trim();
                String sm = placeSmInput.getText().toString().trim();
                String placeTool = placeToolsType.getText().toString().trim();
                // Checks run in order and the first failure shows its toast. Example: weight "300"
                // with the truck type shown fails the 500 kg rule, and weight "5" with tricycle
                // fails the 10 kg rule.
                if (TextUtils.isEmpty(ruid)) {
                    toast("请选择回收种类");
                } else if (TextUtils.isEmpty(kg)) {    // 限制三轮车最低10kg 货车最低500kg
                    toast("请输入目测重量");
                }else if (Long.parseLong(kg) < 10 && placeTool.equals("三轮车")) {
                    toast("重量10kg以上才可以下单");
                }else if (Long.parseLong(kg) < 500 && placeTool.equals("货车")) {
                    toast("企业回收重量500kg以上才可以下单");
                }else if (TextUtils.isEmpty(placeTool)) {
                    toast("请选车型");
                } else if (TextUtils.isEmpty(address)) {
                    toast("请选择地址");
                } // 图片数量规定
                else if (selectedImages.size() == 1) {
                    // Only the placeholder is present, so no image has been chosen.
                    toast("请上传1-3张废品图片");
                } else {
                    File[] fs;
                    String[] name;

                    //添加图片数组
                    if (TextUtils.isEmpty(selectedImages.get(selectedImages.size() - 1))) {
                        // A trailing placeholder is skipped. Example: [a, b, ""] gives two files
                        // named file0 and file1; a full list of three images has no placeholder
                        // and gives three files.
                        fs = new File[selectedImages.size() - 1];
                        name = new String[selectedImages.size() - 1];
                        for (int i = 0; i < selectedImages.size() - 1; i++) {
                            fs[i] = new File(AppUtils.showSelectImagesCachePath(getActivity(), selectedImages.get(i)));
                            name[i] = "file" + i;
                        }
                    } else {
                        fs = new File[selectedImages.size()];
                        name = new String[selectedImages.size()];
                        for (int i = 0; i < selectedImages.size(); i++) {
                            fs[i] = new File(AppUtils.showSelectImagesCachePath(getActivity(), selectedImages.get(i)));
                            name[i] = "file" + i;
                        }
                    }

                    if (!TextUtils.isEmpty(sm)) {
                        sm = sm.replace("\\n","");
                        sm = sm.replace("\\r","");
                    }

                    addressDesc = addressDesc.replace("\\n","");
                    addressDesc = addressDesc.replace("\\r","");


                    //提交订单

                    presenter.submitOrder(token, ruid, goodsname, kg, address, sm, addressDesc, lat, lng, placeTool, name, fs);
                }

            }
        });

    }

    //处理图片、种类、地址、车型的回传
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 returns chosen image paths under select_result. Exactly three paths replace
        // the whole list, dropping the placeholder slot.
        if (requestCode == 100 && data != null) {
            // 选择图片返回的数据
            ArrayList<String> listUrl = data.getStringArrayListExtra("select_result");
            if (listUrl.size() == 3) {
                selectedImages.clear();
                selectedImages.addAll(listUrl);
                adapter.notifyDataSetChanged();
            } else { // 插入到末尾占位项之前
                // Otherwise the new paths go in before the trailing placeholder. Example: [""]
                // plus two picks gives index 0 and the list [a, b, ""].
                int indexBefor = selectedImages.size() - 1;
                if (indexBefor < 0) {
                    indexBefor = 0;
                }
                selectedImages.addAll(indexBefor, listUrl);
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 200 && resultCode == 200){
            LogUtils.e("tag", "------------->"+data);
            if (data != null) {
                // Goods-type result: the name is shown and the rc_id is stored as the tag that
                // submit checks.
                placeGoodsType.setText(data.getStringExtra("rc_name"));
                placeGoodsType.setTag(data.getStringExtra("rc_id"));
            }
        } else if (requestCode == 300 && resultCode == 300) {
            if (data == null) {
                return;
            }

            // The longitude arrives under the key lon. A missing coordinate becomes 0 here,
            // whereas callSuccess requires positive values.
            address = data.getStringExtra("address");
            addressDesc = data.getStringExtra("decs");
            lng = data.getDoubleExtra("lon", 0);
            lat = data.getDoubleExtra("lat", 0);
            placeAddressTv.setText(address + addressDesc);
        } else if (requestCode == 400 && resultCode == 200) {
            // The chosen car type text sets the weight hint directly, bypassing carType and
            // applyCarModel.
            String car = data.getStringExtra("car");
            placeToolsType.setText(car);
            //单位重量使用
            if ("三轮车".equals(car)) {
                placeKgTv.setText("货物重量需10kg起步");
            } else {
                placeKgTv.setText("货物重量需500kg起步");
            }
        }

    }

}
