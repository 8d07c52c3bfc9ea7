/*
 * Collects a member's verification details (name, sex, address, identity-card photos, a personal
 * selfie, and either vehicle or company documents), submits them through
 * CollectorApprovalPresenter, and then opens the payment screen. On creation it reads the stored
 * token and asks the presenter for user info. callUserBack reads user_type, requests the fee
 * options and, for type 2, switches the form to company fields; callSubUserClassBack then stores
 * the label and fee of up to two options. Each image tile sets selectType before pickImage, and
 * onActivityResult uses selectType (plus tabIndex for the shared vehicle photo tile) to decide
 * which path field gets the picked image. clickSubmit validates by userType and tabIndex, builds
 * matching arrays of upload field names and files, and calls submitData, after which callBack
 * passes the chosen option's fee to PayActivity.
 */
package com.lanritec.recycler.activity.recovery;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.IndexActivity;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.activity.MainActivity;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.CollectorApprovalPresenter;
import com.lanritec.recycler.activity.view.UserClassView;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.LogUtils;
import com.lanritec.recycler.utils.SpUtils;
import com.lanritec.recycler.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 会员认证
 */
public class MemberExamineActivity extends BaseActivity<CollectorApprovalPresenter> implements UserClassView, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    @BindView(R.id.member_name_showtv)
    TextView memberNameShowtv;
    @BindView(R.id.member_name_tv)
    TextView memberNameTv;
    @BindView(R.id.memb_exa_sex)
    CheckBox membExaSex;
    @BindView(R.id.memb_exa_sex1)
    CheckBox membExaSex1;
    @BindView(R.id.memb_address_tv)
    TextView membAddressTv;
    @BindView(R.id.memb_sfz_zm)
    ImageView membSfzZm;
    @BindView(R.id.memb_sfz_fm)
    ImageView membSfzFm;
    @BindView(R.id.memb_zpzp)
    ImageView membZpzp;
    @BindView(R.id.memb_zpzp_tv)
    TextView membZpzpTv;
    @BindView(R.id.memb_jsz)
    ImageView membJsz;
    @BindView(R.id.memb_xsz)
    ImageView membXsz;
    @BindView(R.id.memb_slc_iv)
    ImageView membSlcIv;
    @BindView(R.id.memb_slc_tv)
    TextView membSlcTv;
    @BindView(R.id.memb_kc_iv)
    ImageView membKcIv;
    @BindView(R.id.memb_kc_tv)
    TextView membKcTv;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.memb_jszz_ll)
    LinearLayout membJszzLl;
    @BindView(R.id.memb_xsz_ll)
    LinearLayout membXszLl;
    @BindView(R.id.member_car_type)
    EditText memberCarType;//车辆类型
    @BindView(R.id.member_car_type_rl)
    RelativeLayout memberCarTypeRl;
    @BindView(R.id.member_car_number)
    EditText memberCarNumber;//车牌号
    @BindView(R.id.member_car_number_rl)
    RelativeLayout memberCarNumberRl;
    @BindView(R.id.memb_user_text1)
    TextView membUserText1;
    @BindView(R.id.memb_user_text2)
    TextView membUserText2;
    @BindView(R.id.memb_user_pop1)
    CheckBox membUserPop1;//认证方式1
    @BindView(R.id.memb_user_pop2)
    CheckBox membUserPop2;//认证方式2
    @BindView(R.id.memb_business)
    ImageView membBusiness;//营业执照
    @BindView(R.id.more_pic_1)
    LinearLayout morePic1;
    @BindView(R.id.more_pic_2)
    LinearLayout morePic2;
    @BindView(R.id.member_company_name)
    EditText memberCompanyName;//公司名称
    @BindView(R.id.member_company_name_rl)
    RelativeLayout memberCompanyNameRl;
    @BindView(R.id.member_company_no)
    EditText memberCompanyNo;//公司注册号
    @BindView(R.id.member_company_no_rl)
    RelativeLayout memberCompanyNoRl;
    @BindView(R.id.left_ll)
    LinearLayout leftLl;
    @BindView(R.id.sel_car)
    LinearLayout selCar;
    @BindView(R.id.sel_car_bottom)
    LinearLayout selCarBottom;
    @BindView(R.id.memb_selfie)
    ImageView membSelfie;//人脸识别

    //读取相机和内存权限
    private static String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Routes the next picker result to an image slot: 1 ID front, 2 ID back, 3 shared vehicle
     * photo, 4 driving licence, 5 travel licence, 7 business licence, 8 selfie. It must be set
     * before pickImage, because onActivityResult reads it only when the result comes back.
     */
    private int selectType;
    /**
     * Map taken from the user-info response; only its "user_type" entry is read here.
     */
    private Map<String, String> userArr;
    /**
     * Read from the "rc_token" preference in onCreateActivity, defaulting to an empty string; when
     * empty, user info is never requested and userType stays 0.
     */
    private String token;
    private String idCardFrontPath;//身份证 正面
    private String idCardBackPath;//身份证 反面
    private String collectorPhotoPath;//司机人车自拍照
    private String drivingLicensePath;//司机 驾驶证正本
    private String travelLicensePath;//司机 行驶证正本
    private String groupPhotoPath;//货车人车合影

    /**
     * Stays 0 until callUserBack parses it; only the value 2 selects the company form and company
     * validation, and any other value uses the personal/vehicle path.
     */
    private int userType;
    /**
     * Filled from the first entry of the fee list in callSubUserClassBack; it stays null if that
     * list never arrives or is empty.
     */
    private String type1Money;//认证方式1金额
    /**
     * Filled only when the fee list has at least two entries.
     */
    private String type2Money;//认证方式2金额
    /**
     * Starts empty and is replaced by the list parsed from city.json in initDataAsync; it keeps
     * its previous value if reading or parsing throws.
     */
    private ArrayList<Province> provinces = new ArrayList<>();
    /**
     * Chosen at submit time and read later by callBack, so it reflects the option checked when the
     * form was submitted.
     */
    private String money;
    private String userPopType;//认证方式
    /**
     * Read from the boolean "login" intent extra, false when the extra is absent.
     */
    private boolean loginFlag;
    /**
     * The first pickImage call goes through ensureStoragePermission and sets this flag; every
     * later call only checks whether the permissions are currently granted.
     */
    private boolean permissionRequested = false;
    /**
     * Starts at 1 to match the layout set in initDataAsync; it affects only non-company validation
     * and the shared photo tile.
     */
    private int tabIndex = 1;//选择认证方式 1人车自拍，2人车合影
    private String businessLicensePath;//营业执照
    private String companyName;//公司名称
    private String companyNo;//公司注册或营业执照号
    private String selfiePath;//个人自拍

    /**
     * Validates the form with an if/else chain, so only the first missing item is reported as a
     * toast and nothing is sent until every check passes.
     */
    @OnClick(R.id.submit_btn)
    public void clickSubmit() {
        String name = memberNameTv.getText().toString();//姓名
        // If neither sex box is checked, the value falls back to "1".
        boolean exaSex = membExaSex.isChecked();//性别 true 2 女， false 1 男
        String sex = exaSex ? "2" : "1";
        String address = membAddressTv.getText().toString();//常驻地址

        String carType = memberCarType.getText().toString();//车辆类型
        String carNumber = memberCarNumber.getText().toString();//车牌号

        // The value is "2" only when the second option is checked; with neither option checked it
        // is "1".
        userPopType = membUserPop2.isChecked() ? "2" : "1";//认证方式 true 2， false 1
        companyName = memberCompanyName.getText().toString();//公司名称
        companyNo = memberCompanyNo.getText().toString();//公司营业执照号

        // For example, with fees "100" and "200" and the second option checked, money becomes
        // "200", which callBack later forwards to PayActivity.
        money = membUserPop2.isChecked() ? type2Money : type1Money;//金额随着 审核方式走

        // Company users must provide name, both ID sides, selfie, address, company name, company
        // number and business licence, in that order of checking.
        if (userType == 2) {
            if (TextUtils.isEmpty(name)) {
                toast(getString(R.string.text_legal_representative) + getString(R.string.text_name) + getString(R.string.text_cannot_empty));
            } else if (TextUtils.isEmpty(idCardFrontPath)) {
                toast(getString(R.string.text_select_2) + getString(R.string.text_sfz_zm));
            } else if (TextUtils.isEmpty(idCardBackPath)) {
                toast(getString(R.string.text_select_2) + getString(R.string.text_sfz_fm));
            }else if (TextUtils.isEmpty(selfiePath)) {
                toast(getString(R.string.text_select_2) + getString(R.string.text_face));
            }else if (TextUtils.isEmpty(address)) {
                toast(getString(R.string.text_select_2) + getString(R.string.text_czdz));
            } else if (TextUtils.isEmpty(companyName)) {
                toast(getString(R.string.text_company_name) + getString(R.string.text_cannot_empty));
            } else if (TextUtils.isEmpty(companyNo)) {
                toast(getString(R.string.text_company_no) + getString(R.string.text_cannot_empty));
            } else if (TextUtils.isEmpty(businessLicensePath)) {
                toast(getString(R.string.text_select_2) + getString(R.string.text_business_license));
            } else {

                // Files and field names are built index for index, so each file sits at the same
                // position as the name it is uploaded under.
                File[] files = new File[4];
                // Each picked path is passed through AppUtils.showSelectImagesCachePath before
                // being wrapped in a File.
                files[0] = new File(AppUtils.showSelectImagesCachePath(mActivity, idCardFrontPath));//身份证 正面
                files[1] = new File(AppUtils.showSelectImagesCachePath(mActivity, idCardBackPath));//身份证 反面
                files[2] = new File(AppUtils.showSelectImagesCachePath(mActivity, businessLicensePath));//营业执照
                files[3] = new File(AppUtils.showSelectImagesCachePath(mActivity, selfiePath));//个人自拍

                String[] images = new String[]{"collector_id_card_front", "collector_id_card_back", "companyBusiness", "collectorSelfie"};

                // Company submissions send empty strings for the vehicle label, car type and plate
                // number.
                presenter.submitData(token, name, sex, address, "", "", "", userPopType, companyName, companyNo, images, files);
            }
        } else {

            // Personal order of checks: name, then car type and plate in mode 2, then ID front and
            // back, selfie, address, and finally the photos that depend on the mode.
            if (TextUtils.isEmpty(name)) {
                toast(getString(R.string.text_name) + getString(R.string.text_cannot_empty));
            }else if (tabIndex == 2 && TextUtils.isEmpty(carType)) {//tabIndex是选择的认证方式 1人车自拍，2人车合影
                toast(getString(R.string.text_select_2) + getString(R.string.text_car_type));

            } else if (tabIndex == 2 && TextUtils.isEmpty(carNumber)) {
                toast(getString(R.string.text_select_2) + getString(R.string.text_car_brand));

            } else if (TextUtils.isEmpty(idCardFrontPath)) {
                toast(getString(R.string.text_select_2) + getString(R.string.text_sfz_zm));

            } else if (TextUtils.isEmpty(idCardBackPath)) {
                toast(getString(R.string.text_select_2) + getString(R.string.text_sfz_fm));

            } else if (TextUtils.isEmpty(selfiePath)) {
                toast(getString(R.string.text_select_2) + getString(R.string.text_face));
            } else if (TextUtils.isEmpty(address)) {
                toast(getString(R.string.text_select_2) + getString(R.string.text_czdz));

            } else if (tabIndex == 1 && TextUtils.isEmpty(collectorPhotoPath)) {//司机人车自拍照
                toast(getString(R.string.text_select_2) + getString(R.string.text_selfie_of_people_and_vehicles));

            } else if (tabIndex == 2 && TextUtils.isEmpty(groupPhotoPath)) {//司机人车合影
                toast(getString(R.string.text_select_2) + getString(R.string.text_group_photo_of_people_and_vehicles));

            } else if (tabIndex == 2 && TextUtils.isEmpty(drivingLicensePath)) {//司机驾驶证正本

                toast(getString(R.string.text_select_2) + getString(R.string.text_jszz_2));

            } else if (tabIndex == 2 && TextUtils.isEmpty(travelLicensePath)) {//行驶证正本

                toast(getString(R.string.text_select_2) + getString(R.string.text_driving_license));

            } else {
                //需要的file 个数不一样
                if (tabIndex == 1) {//人车自拍
                    // Mode 1 uploads four files: both ID sides, the self-taken vehicle photo and
                    // the selfie.
                    File[] files = new File[4];
                    files[0] = new File(AppUtils.showSelectImagesCachePath(mActivity, idCardFrontPath));//身份证 正面
                    files[1] = new File(AppUtils.showSelectImagesCachePath(mActivity, idCardBackPath));//身份证 反面
                    files[2] = new File(AppUtils.showSelectImagesCachePath(mActivity, collectorPhotoPath));//司机人车自拍
                    files[3] = new File(AppUtils.showSelectImagesCachePath(mActivity, selfiePath));//个人自拍

                    String[] images = new String[]{"collector_id_card_front", "collector_id_card_back", "collector_photo", "collectorSelfie"};

                    // Mode 1 sends a fixed vehicle label with empty car type and plate.
                    presenter.submitData(token, name, sex, address, "三轮车", "", "", userPopType, "", "", images, files);
                } else {

                    // Mode 2 adds the group photo plus both licences, for six files in all.
                    File[] files = new File[6];
                    files[0] = new File(AppUtils.showSelectImagesCachePath(mActivity, idCardFrontPath));//身份证 正面
                    files[1] = new File(AppUtils.showSelectImagesCachePath(mActivity, idCardBackPath));//身份证 反面
                    files[2] = new File(AppUtils.showSelectImagesCachePath(mActivity, groupPhotoPath));//司机人车合影
                    files[3] = new File(AppUtils.showSelectImagesCachePath(mActivity, drivingLicensePath));//司机驾驶证正本
                    files[4] = new File(AppUtils.showSelectImagesCachePath(mActivity, travelLicensePath));//司机行驶证正本
                    files[5] = new File(AppUtils.showSelectImagesCachePath(mActivity, selfiePath));//个人自拍

                    String[] images = new String[7];
                    images[0] = "collector_id_card_front";
                    images[1] = "collector_id_card_back";
                    // In this mode the "collector_photo" field carries the group photo, not
                    // collectorPhotoPath.
                    images[2] = "collector_photo";
                    images[3] = "collector_drive_photo";
                    images[4] = "collector_travel_photo";
                    images[5] = "collectorSelfie";

                    // Mode 2 sends its own fixed vehicle label together with the typed car type
                    // and plate number.
                    presenter.submitData(token, name, sex, address, "货车", carType, carNumber, userPopType, "", "", images, files);
                }
            }
        }
    }

    /**
     * Each tile handler stores its slot code before pickImage so that the asynchronous picker
     * result lands in the right field.
     */
    @OnClick(R.id.memb_jsz)
    public void clickJsz() {
        selectType = 4;
        pickImage();
    }

    @OnClick(R.id.memb_xsz)
    public void clickXsz() {
        selectType = 5;
        pickImage();
    }

    /**
     * Slot 3 is shared by both modes; onActivityResult decides between collectorPhotoPath and
     * groupPhotoPath.
     */
    @OnClick(R.id.memb_zpzp)
    public void clickZPZP() {
        selectType = 3;
        pickImage();
    }

    @OnClick(R.id.memb_selfie)
    public void clickMembSelfie() {//个人自拍
        selectType = 8;
        pickImage();
    }

    @OnClick(R.id.memb_sfz_zm)
    public void clickIDZM() {
        selectType = 1;
        pickImage();
    }

    @OnClick(R.id.memb_sfz_fm)
    public void clickIDFM() {
        selectType = 2;
        pickImage();
    }

    @OnClick(R.id.memb_business)
    public void clickMembBusiness() {//营业执照
        selectType = 7;
        pickImage();
    }

    /**
     * Bound to both the checkbox and its label, and forces the two options to be mutually
     * exclusive, since separate checkboxes do not group themselves.
     */
    @OnClick({R.id.memb_user_pop1, R.id.memb_user_text1})
    public void clickMembUserPop1() {
        membUserPop1.setChecked(true);
        membUserPop2.setChecked(false);
    }

    @OnClick({R.id.memb_user_pop2, R.id.memb_user_text2})
    public void clickMembUserPop2() {
        membUserPop1.setChecked(false);
        membUserPop2.setChecked(true);
    }

    /**
     * Opens an input dialog whose bindView wires the views; typed input is capped by a 5-character
     * length filter.
     */
    @OnClick(R.id.member_name_tv)
    public void clickName() {
        new BaseDialog(mActivity, R.layout.dialog_input_layout) {
            @Override
            protected void bindView(View liew, final Dialog dialog) {

                final EditText dl_input_et = liew.findViewById(R.id.dl_input_et);//输入内容
                dl_input_et.setHint(R.string.text_input_name);

                TextView dl_btn = liew.findViewById(R.id.dl_btn);//确定按钮
                TextView dialog_text = liew.findViewById(R.id.dialog_text);
                dl_input_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

                dialog_text.setText("编辑姓名");
                dl_btn.setText("确定");
                dl_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        String nick_name = dl_input_et.getText().toString().trim();

                        // Text is trimmed first, so whitespace-only input counts as empty and the
                        // dialog stays open with a toast.
                        if (TextUtils.isEmpty(nick_name)) {
                            toast("请输入您的姓名");
                        } else {
                            if (nick_name.length() > 6)
                                toast("您输入的姓名过长");
                            else {
                                // Only valid input closes the dialog and updates memberNameTv,
                                // which clickSubmit reads as the name.
                                dialog.dismiss();
                                memberNameTv.setText(nick_name);
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Together with clickSexNan, keeps exactly one sex box checked once either has been tapped.
     */
    @OnClick(R.id.memb_exa_sex)
    public void clickSexNv() {
        membExaSex.setChecked(true);
        membExaSex1.setChecked(false);
    }

    @OnClick(R.id.memb_exa_sex1)
    public void clickSexNan() {
        membExaSex.setChecked(false);
        membExaSex1.setChecked(true);
    }

    /**
     * Acts only when switching from mode 2: it hides the licence rows and car fields, swaps the
     * icons and colours, and changes the shared tile's label.
     */
    @OnClick(2131231425)
    public void clickTab1() {
        if (tabIndex != 1) {

            tabIndex = 1;

            membZpzpTv.setText("人车自拍照片");
            membJszzLl.setVisibility(View.GONE);
            membXszLl.setVisibility(View.GONE);

            memberCarTypeRl.setVisibility(View.GONE);
            memberCarNumberRl.setVisibility(View.GONE);

            membSlcIv.setImageResource(R.mipmap.ic_slc_sh_2);
            membKcIv.setImageResource(R.mipmap.ic_kc_sh_1);

            membSlcTv.setTextColor(Color.parseColor("#0084FF"));
            membKcTv.setTextColor(Color.parseColor("#C3C3C3"));

            // The shared tile is repainted from the mode-1 path, or cleared when none is set, so
            // the preview matches the field that validation checks.
            if (TextUtils.isEmpty(collectorPhotoPath)) {
                membZpzp.setImageBitmap(null);
            } else {
                AppUtils.showSelectImages(mActivity, collectorPhotoPath, membZpzp);
            }
        }

    }

    /**
     * Acts only when switching from mode 1: it shows the licence rows and car inputs and
     * highlights the second option.
     */
    @OnClick(2131231426)
    public void clickTab2() {

        if (tabIndex != 2) {
            tabIndex = 2;

            membZpzpTv.setText("人车合影");
            membJszzLl.setVisibility(View.VISIBLE);
            membXszLl.setVisibility(View.VISIBLE);

            memberCarTypeRl.setVisibility(View.VISIBLE);
            memberCarNumberRl.setVisibility(View.VISIBLE);

            membSlcIv.setImageResource(R.mipmap.ic_slc_sh_1);
            membKcIv.setImageResource(R.mipmap.ic_kc_sh_2);

            membSlcTv.setTextColor(Color.parseColor("#C3C3C3"));
            membKcTv.setTextColor(Color.parseColor("#5D9400"));

            // Shows the stored group photo, if any, in the shared tile, so switching back and
            // forth keeps each mode's picture.
            if (TextUtils.isEmpty(groupPhotoPath)) {
                membZpzp.setImageBitmap(null);
            } else {
                AppUtils.showSelectImages(mActivity, groupPhotoPath, membZpzp);
            }
        }
    }

    /**
     * Runs after the request made in ensureStoragePermission, and opens the picker directly only
     * when all required permissions are now held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The marker is stored whatever the outcome, so ensureStoragePermission returns true on
        // later checks even after a denial.
        SpUtils.put(mActivity,"REQUEST_STORAGE","yes");
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, requiredPermissions)) {
            pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
            startImagePicker();
        }
    }

    @OnClick(2131231312)
    public void clickLoginBtn() {
        clickUserMenuLogoutLl();
    }

    /**
     * Clears the push alias, marks the next login as the second type, removes the stored token and
     * mobile number, then opens LoginActivity with that type; this activity itself is not
     * finished.
     */
    public void clickUserMenuLogoutLl() {
        JPushInterface.deleteAlias(getApplicationContext(), 0);

        SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_SECOND);
        SpUtils.remove(mActivity, "rc_token");
        SpUtils.remove(mActivity, "c_mobile");

        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);

        startActivity(intent);
    }

    /**
     * Opens a picker over the provinces loaded from city.json with a preset default selection.
     */
    @OnClick(R.id.memb_address_tv)
    public void clickAddress() {
        AddressPicker picker = new AddressPicker(mActivity, provinces);
        picker.setSelectedItem("广东省", "深圳市", "福田区");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {

                // The result is written as "province/city/county" names joined by slashes, and
                // this text is what clickSubmit sends as the address.
                membAddressTv.setText(province.getName() + "/" + city.getName() + "/" + county.getName());
            }
        });
        picker.show();
    }

    /**
     * Handles only request code 100, the code used by startImagePicker; a null intent or an empty
     * "select_result" list leaves every path unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                if (images != null && images.size() > 0) {
                    if (selectType == 1) {//身份证正面

                        // The picker is single-select, so only the first entry is used; it
                        // replaces any earlier path for the same slot.
                        idCardFrontPath = images.get(0);
                        AppUtils.showSelectImages(mActivity, idCardFrontPath, membSfzZm);
                    } else if (selectType == 2) {//身份证反面

                        idCardBackPath = images.get(0);
                        AppUtils.showSelectImages(mActivity, idCardBackPath, membSfzFm);

                    } else if (selectType == 3) {//人车自拍照片

                        // The current tabIndex, not the one at click time, decides which field
                        // receives a slot-3 result.
                        if (tabIndex == 1) {
                            collectorPhotoPath = images.get(0);
                            AppUtils.showSelectImages(mActivity, collectorPhotoPath, membZpzp);
                        } else {
                            groupPhotoPath = images.get(0);
                            AppUtils.showSelectImages(mActivity, groupPhotoPath, membZpzp);
                        }
                    } else if (selectType == 4) {//驾驶证正本

                        drivingLicensePath = images.get(0);
                        AppUtils.showSelectImages(mActivity, drivingLicensePath, membJsz);
                    } else if (selectType == 5) {//行驶证正本

                        travelLicensePath = images.get(0);
                        AppUtils.showSelectImages(mActivity, travelLicensePath, membXsz);
                    } else if (selectType == 7) {//营业执照

                        businessLicensePath = images.get(0);
                        AppUtils.showSelectImages(mActivity, businessLicensePath, membBusiness);
                    } else if (selectType == 8) {//个人自拍

                        selfiePath = images.get(0);
                        AppUtils.showSelectImages(mActivity, selfiePath, membSelfie);
                    }
                }
            }
        }
    }

    /**
     * Registers the kill-broadcast receiver, loads the address data and sets the initial mode-1
     * layout.
     */
    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, getString(R.string.text_member_sh));
        IntentFilter _IntentFilter = new IntentFilter();
        _IntentFilter.addAction(MainActivity.KILL_ACTION);
        // Registered as not exported; the matching unregister is in onDestroy.
        ContextCompat.registerReceiver(this, logoutReceiver, _IntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        try {
            //从assets目录中读取地址数据
            String json = cn.qqtheme.framework.util.ConvertUtils.toString(getAssets().open("city.json"));
            // A TypeToken is needed so Gson can build a List of Province from the generic type.
            provinces = new Gson().fromJson(json, new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This initial state matches tabIndex 1, the self-taken vehicle photo mode.
        membZpzpTv.setText("人车自拍照片");
        membJszzLl.setVisibility(View.GONE);
        memberCarTypeRl.setVisibility(View.GONE);
        memberCarNumberRl.setVisibility(View.GONE);
    }

    @Override
    public CollectorApprovalPresenter initPresenter() {
        return new CollectorApprovalPresenter(this);
    }

    /**
     * Sets the layout, then reads the token and login flag; user info is requested only when a
     * token is stored.
     */
    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_examine);
        token = (String) SpUtils.get(mActivity, "rc_token", "");
        loginFlag = getIntent().getBooleanExtra("login", false);

        if (!TextUtils.isEmpty(token)) {
            presenter.getUserInfo(token);
        }
    }

    @Override
    public void netWorkConnected() {

    }

    /**
     * Integer.parseInt throws if "user_type" is missing or not numeric.
     */
    @Override
    public void callUserBack(UserInfoData userInfoData, int status) {
        if (userInfoData != null && userInfoData.getUser_arr() != null) {
            userArr = userInfoData.getUser_arr();

            userType = Integer.parseInt(userArr.get("user_type"));//得到用户类型
            // The fee options are requested with the raw user_type string.
            presenter.getSubUserClass(userArr.get("user_type"));//得到审核金额
            // Company users get a relabelled name row, no vehicle selector, the second picture
            // group instead of the first, and visible company name and number fields.
            if (userType == 2) {//企业端
                memberNameShowtv.setText(R.string.text_legal_representative);
                selCar.setVisibility(View.GONE);
                selCarBottom.setVisibility(View.GONE);

                morePic1.setVisibility(View.GONE);
                morePic2.setVisibility(View.VISIBLE);

                memberCompanyNameRl.setVisibility(View.VISIBLE);
                memberCompanyNoRl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The first entry fills option 1 and the second fills option 2; extra entries are ignored, and
     * with a single entry option 2 keeps its previous label and fee.
     */
    @Override
    public void callSubUserClassBack(List<Map<String, String>> userClassList) {
        if (userClassList != null && userClassList.size() > 0) {
            membUserText1.setText(userClassList.get(0).get("type_name"));
            type1Money = userClassList.get(0).get("type_money");

            if (userClassList.size() > 1) {
                membUserText2.setText(userClassList.get(1).get("type_name"));
                type2Money = userClassList.get(1).get("type_money");
            }
        }
    }

    //网络请求结束回调
    @Override
    public void callBack() {
        // Opens payment with the fee chosen at submit time and a true "isDeposit" flag.
        Intent intent = new Intent(mActivity, PayActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("action_name", "");
        intent.putExtra("isDeposit", true);
        startActivity(intent);
    }

    /**
     * Goes to IndexActivity and finishes, instead of returning to whatever screen opened this one.
     */
    @Override
    public void back(View view) {
        startActivity(IndexActivity.class);
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Broadcast receiver logout.
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        // The message is always shown; when the "error" extra is true nothing else happens.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (MainActivity.KILL_ACTION.equals(action)) {
                boolean error = intent.getBooleanExtra("error", false);
                String msg = intent.getStringExtra("msg");
                toast(msg);
                if (error)
                    return;
                // Otherwise every activity is closed, push is cleared and stopped, the token and
                // mobile number are removed, and login opens with the first login type.
                activityManager.killAllActivity();
                LogUtils.e("tag", "关闭所有activity---->");
                // 清空推送别名
                JPushInterface.deleteAlias(mActivity, 0);
                // 停掉JPush推送
                JPushInterface.stopPush(mActivity);
                SpUtils.remove(mActivity, "rc_token");
                SpUtils.remove(mActivity, "c_mobile");
                Intent intent1 = new Intent(mActivity, LoginActivity.class);
                intent1.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_FIRST);
                startActivity(intent1);
                finish();
            }
        }
    };

    /**
     * Unregisters the receiver registered in initDataAsync.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    /**
     * The back key follows the same route as back(), going to IndexActivity and consuming the
     * event; other keys go to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                startActivity(IndexActivity.class);
                finish();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * On the first call the flag is set whether or not a request was launched; if a request is
     * pending, onRequestPermissionsResult opens the picker instead.
     */
    private void pickImage() {
        if (!permissionRequested) {
            // Opens the picker at once when no permission request was needed.
            if (ensureStoragePermission()) startImagePicker();
            permissionRequested = true;
        } else {
            // Later calls never ask again; without the permissions they only show a toast.
            if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, requiredPermissions)) {
                startImagePicker();
            } else {
                toast("上传图片需要相机，内存权限。");
            }
        }
    }

    /**
     * Uses request code 100, which onActivityResult expects, and single selection, so one path
     * comes back.
     */
    private void startImagePicker() {
        ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setSingle(true)  //设置是否单选
                .canPreview(true) //是否可以预览图片
                .setCrop(false)  // 是否裁剪
                .start(this, 100); // 打开相册
    }

    /**
     * Returns true when any stored marker exists or the permissions are already held; otherwise it
     * launches a request with code 1 and returns false.
     */
    private boolean ensureStoragePermission() {
        // The empty-string default means no request has been recorded yet.
        String request = (String) SpUtils.get(mActivity, "REQUEST_STORAGE", "");
        if (!(request.equals("")) || pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, requiredPermissions)) {
            return true;
        }

        pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "上传图片需要相机，内存权限。",
                1, requiredPermissions);

        return false;
    }
}
