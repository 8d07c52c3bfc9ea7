/*
 * Shows a collector's profile and lets the user change each item in it. onCreateActivity reads the
 * saved token. initDataAsync then asks the presenter for the profile and loads a province list
 * from an asset. callBack, the ReInfoView method, stores the result in userInfo and fills the
 * views. Each click handler gathers a new value through a dialog, picker or image selector and
 * sends it with a string code to presenter.submitData; updateSuccess then asks for the whole
 * profile again.
 */
package com.lanritec.recycler.activity.recovery;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import cn.qqtheme.framework.util.ConvertUtils;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.MyPreviewActivity;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.CollectorInfoPresenter;
import com.lanritec.recycler.activity.view.ReInfoView;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.ImageLoader2;
import com.lanritec.recycler.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 回收信息 详细
 */
public class ReInfoActivity extends BaseActivity<CollectorInfoPresenter> implements ReInfoView {

    @BindView(R.id.info_head_iv)
    ImageView infoHeadIv;
    @BindView(R.id.info_nick_tv)
    TextView infoNickTv;
    @BindView(R.id.info_sex_tv)
    TextView infoSexTv;
    @BindView(R.id.info_id_tv)
    TextView infoIdTv;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.info_address_tv)
    TextView infoAddressTv;
    @BindView(R.id.info_zp_tv)
    TextView infoZpTv;
    @BindView(R.id.reinfo_zpzp)
    TextView reinfoZpzp;

    /**
     * Province tree for the address picker. If reading or parsing city.json throws, the catch in
     * initDataAsync leaves this initial empty list in place.
     */
    private ArrayList<Province> provinces = new ArrayList<>();
    //性别选项
    private String[] sexOptions = new String[]{"男", "女"};
    /**
     * Last profile passed to callBack, null until then. Every click handler except the comments
     * link checks it before doing anything.
     */
    UserInfoData userInfo;
    /**
     * Read once in onCreateActivity from the SpUtils key "rc_token", with "" as the default, and
     * passed to every presenter call.
     */
    private String token;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reinfo);
        token = (String) SpUtils.get(this, "rc_token", "");
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, getString(R.string.text_myinfo));
        presenter.getData(token);
        //获取城市json
        try {
            // Reads the whole asset into a string and deserializes it as a list of Province. The
            // anonymous TypeToken subclass keeps the generic element type that Gson needs at
            // runtime.
            String json = ConvertUtils.toString(getAssets().open("city.json"));
            provinces = new Gson().fromJson(json, new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception e) {
            // An I/O or parse error only prints a stack trace, so the address picker may open with
            // no provinces.
            e.printStackTrace();
        }
    }

    @Override
    public CollectorInfoPresenter initPresenter() {
        return new CollectorInfoPresenter(this);
    }

    @Override
    public void callBack(UserInfoData userInfo) {
        this.userInfo = userInfo;
        // userInfo is stored even when it has no user_arr, so the click handlers stop blocking.
        // Only clickZp checks the map again.
        if (userInfo != null && userInfo.getUser_arr() != null) {
            Map<String, String> map = userInfo.getUser_arr();
            infoNickTv.setText(map.get("collector_name"));
            ImageLoader2.LoadCircular(mActivity, map.get("collector_avatar_format"), infoHeadIv);
            infoSexTv.setText(map.get("collector_sex_format"));
            infoIdTv.setText(map.get("collector_id_card_no"));
            infoAddressTv.setText(map.get("collector_address"));
            String collector_photo_format = map.get("collector_photo_format");
            String zpTv;
            // The photo row shows "已上传" only when a photo URL is present, and the URL itself goes
            // into the view's tag. clickZp reads both to choose between preview and upload.
            if (TextUtils.isEmpty(collector_photo_format)) {
                zpTv = "";
            } else {
                zpTv = "已上传";
            }
            infoZpTv.setText(zpTv);
            infoZpTv.setTag(collector_photo_format);
        }
    }

    //修改头像
    @OnClick(R.id.info_head_iv)
    public void clickHead() {
        // Request code 100 routes the single cropped image to the avatar branch of
        // onActivityResult.
        if (userInfo == null) toast("未获取到数据");
        else ImageSelector.builder()
                .useCamera(true)
                .setSingle(true)
                .canPreview(true)
                .setCrop(true)
                .start(this, 100);
    }

    // 修改昵称
    @OnClick(R.id.info_nick_tv)
    public void clickNick() {
        if (userInfo == null) toast("未获取到数据");
        else new BaseDialog(mActivity, R.layout.dialog_input_layout) {
            @Override
            protected void bindView(View view, Dialog dialog) {
                EditText input = view.findViewById(R.id.dl_input_et);
                TextView title = view.findViewById(R.id.dialog_text);
                title.setText("设置姓名");
                input.setHint("真实姓名（最多五个字符）");
                // The LengthFilter stops typing after five characters, matching the limit stated
                // in the hint.
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                TextView button = view.findViewById(R.id.dl_btn);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String nickName = input.getText().toString().trim();
                        if (TextUtils.isEmpty(nickName)) {
                            ReInfoActivity.this.toast("请输入真实姓名");
                        } else if (nickName.length() > 5) {
                            ReInfoActivity.this.toast("输入的姓名过长");
                        } else {
                            dialog.dismiss();
                            // The name is sent with code "2" and no file. Unlike clickSex, this
                            // handler does not change the name view.
                            presenter.submitData(token, "2", nickName, null);
                        }
                    }
                });
            }
        };
    }

    // 修改性别
    @OnClick(R.id.info_sex_tv)
    public void clickSex() {
        if (userInfo == null) toast("未获取到数据");
        else {
            OptionPicker picker = new OptionPicker(mActivity, sexOptions);
            picker.setOffset(3);
            // Index 1 preselects the second option, "女", regardless of the stored value.
            picker.setSelectedIndex(1);
            picker.setTextSize(14);
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    // The label changes at once, before any server answer. The value sent is "1"
                    // for "男" and "2" for "女".
                    infoSexTv.setText(item);
                    String sex="1";
                    if ("女".equals(item)){
                        sex = "2";
                    }
                    presenter.submitData(token, "3", sex, null);
                }
            });
            picker.show();
        }
    }

    //设置身份证
    @OnClick(R.id.info_id_tv)
    public void clickID() {
        if (userInfo == null) toast("未获取到数据");
        else {
            new BaseDialog(mActivity, R.layout.dialog_input_layout) {
                @Override
                protected void bindView(View view, Dialog dialog) {
                    EditText input = view.findViewById(R.id.dl_input_et);
                    TextView title = view.findViewById(R.id.dialog_text);
                    title.setText("设置身份证");
                    input.setHint("请输入身份证号码");
                    // Plain text input rather than a number pad, so non-digit characters can be
                    // typed. The filter caps the input at 18 characters.
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                    input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                    TextView button = view.findViewById(R.id.dl_btn);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String IdCard = input.getText().toString().trim();
                            if (TextUtils.isEmpty(IdCard)) {
                                ReInfoActivity.this.toast("请输入身份证号码");
                            } else if (!AppUtils.isIDCar(IdCard)) {
                                ReInfoActivity.this.toast("请输入正确身份证号码");
                            } else {
                                dialog.dismiss();
                                presenter.submitData(token, "4", IdCard, null);
                            }
                        }
                    });
                }
            };
        }
    }

    //修改地址
    @OnClick(R.id.info_address_tv)
    public void clickAddress() {
        if (userInfo == null) toast("未获取到数据");
        else {
            AddressPicker picker = new AddressPicker(mActivity, provinces);
            // The picker always opens on this fixed preselection, not on the stored address.
            picker.setSelectedItem("广东省", "深圳市", "福田区");
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // The address is built as names joined by "/", for example "广东省/深圳市/福田区". That
                    // same text is read back from the view and submitted with code "5".
                    infoAddressTv.setText(province.getName() + "/" + city.getName() + "/" + county.getName());
                    presenter.submitData(token, "5", infoAddressTv.getText().toString(), null);
                }
            });
            picker.show();
        }
    }

    //修改照片
    @OnClick(R.id.info_zp_tv)
    public void clickZp() {
        if (userInfo == null) toast("未获取到数据");
        else {

            String text = infoZpTv.getText().toString();
            Map<String, String> map = userInfo.getUser_arr();
            // Collectors of type "货车" go to SelfieActivity with four photo URLs as extras instead
            // of the single-photo flow. A null map falls through to the else branch.
            if(map != null && "货车".equals(map.get("collector_type"))){
                Intent intent = new Intent(mActivity,SelfieActivity.class);
                intent.putExtra("collector_vehicle_photo",map.get("collector_vehicle_photo_format"));
                intent.putExtra("collector_drive_photo",map.get("collector_drive_photo_format"));
                intent.putExtra("collector_travel_photo",map.get("collector_travel_photo_format"));
                intent.putExtra("collector_photo",map.get("collector_photo_format"));
                startActivity(intent);
            }else {
                // When a photo exists, a one-item preview of the URL kept in the tag opens at
                // index 0. Otherwise the selector starts with request code 101 for an upload.
                if ("已上传".equals(text)) {
                    String tag = (String) infoZpTv.getTag();
                    ArrayList<String> list = new ArrayList<>();
                    list.add(tag);
                    Log.e("tag", "---------fff--------->" + tag);
                    MyPreviewActivity.openActivity(mActivity, list, 0);
                } else {
                    ImageSelector.builder()
                            .useCamera(true)
                            .setSingle(true)
                            .canPreview(true)
                            .setCrop(true)
                            .start(this, 101);
                }
            }
        }
    }

    //我的评论
    @OnClick(R.id.re_info_my_comm)
    public void clickInfoMyComm() {
        startActivity(MyEvaluationActivity.class);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any returned intent with a non-empty "select_result" list
        // counts as a pick, and only its first path is used.
        if (requestCode == 100 && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList != null && pathList.size() > 0) {
                // The avatar is uploaded with code "1" and an empty value. The local file is shown
                // at once rather than after the reload.
                presenter.submitData(token, "1", "", new File(pathList.get(0)));
                ImageLoader2.LoadCircular(mActivity, pathList.get(0), infoHeadIv);
            }
        } else if (requestCode == 101 && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList != null && pathList.size() > 0) {
                // Photo uploads use code "6". The photo row is not changed here; only callBack
                // sets it.
                presenter.submitData(token, "6", "", new File(pathList.get(0)));
            }
        }
    }

    @Override
    public void updateSuccess() {
        // Each call re-requests the whole profile with the same token, whichever item was
        // submitted.
        presenter.getData(token);
    }

    @Override
    public void netWorkConnected() {

    }
}
