/*
 * Edits one saved pickup address, or creates a new one, and hands the saved result back to the
 * screen that opened it. onCreateActivity loads the open-city config, the token and the order_in
 * flag. When an address_id extra is given, initDataAsync asks AddressPresenter2 for the stored
 * record, and callSuccess copies it into the form. Tapping the address field opens
 * MapSelectActivity, and onActivityResult turns the picked place into display text and
 * coordinates. Save sends the form to the presenter, and its submitSuccess callback closes the
 * screen with a result whose shape depends on order_in.
 */
package com.lanritec.recycler.activity.owner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.AddressPresenter2;
import com.lanritec.recycler.activity.view.AddressEditView;
import com.lanritec.recycler.entitys.AddressData;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.SpUtils;

public class AddressActivity extends BaseActivity<AddressPresenter2> implements AddressEditView {


    @BindView(R.id.address_select_tv)
    TextView addressSelectTv;
    @BindView(R.id.address_details_et)
    EditText addressDetailsEt;
    @BindView(R.id.address_contact_et)
    EditText addressContactsEt;
    @BindView(R.id.address_tel_et)
    EditText addressTelsEt;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.is_default_ch)
    CheckBox isDefaultCh;
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    /**
     * Session token sent with every load and save; onCreateActivity falls back to rcToken when it
     * is empty.
     */
    private String token;
    private String rcToken;
    private String contact;
    private String tel;
    /**
     * Loaded config whose open-city text decides which picked places are accepted; when it is
     * null, every pick ends in a toast.
     */
    private ConfigData config ;
    /**
     * True when the screen is opened from the order flow; it changes the save label, the details
     * prefill and the result returned.
     */
    boolean orderIn ;
    /**
     * Coordinates sent on save as text; they come from the loaded record or from a pick in an open
     * city.
     */
    private String lat;
    private String lng;

    @Override
    public void callSuccess(AddressData content) {
        // A null record leaves the form blank, as it is for a new address.
        if (content!=null){
            addressSelectTv.setText(content.getAddress_address());
            addressDetailsEt.setText(content.getAddress_desc());
            addressContactsEt.setText(content.getAddress_contact());
            addressTelsEt.setText(content.getAddress_tel());
            // String.valueOf lets the flag match "1" whether the field is a number or text; any
            // other value leaves the box unchanged.
            if (String.valueOf(content.getIs_default()).equals("1")){
                isDefaultCh.setChecked(true);
            }
            if (orderIn) {
                // In the order flow, a non-empty addre_decs extra from the caller replaces the
                // stored details text set just above.
                String addre_decs = getIntent().getStringExtra("addre_decs");
                if (TextUtils.isEmpty(addre_decs))
                    addressDetailsEt.setText(content.getAddress_desc());
                else
                    addressDetailsEt.setText(addre_decs);
            }
            // Keeping the stored coordinates lets a save without a new map pick still send them.
            lat = content.getAddress_lat();
            lng = content.getAddress_lng();
        }
    }



    @OnClick(R.id.address_select_tv)
    public void clickSelect() {
        // onActivityResult only acts on request code 100, and it also needs result code 100.
        this.startActivityForResult(MapSelectActivity.class,100);
    }

    private String pickedName = "";// 存储选择的热点名
    private String pickedProvince = "";// 存储选择的省
    private String city = "";// 存储选择的城市
    private String pickedAddress = "";// 存储选择的详细地址

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        String addressId = getIntent().getStringExtra("address_id");
        // A present address_id means edit mode, so the record is fetched and both titles read as
        // update; otherwise they read as add.
        if (addressId != "" && addressId != null){
            presenter.getData(token,addressId);
            setTitle(AddressActivity.this,getString(R.string.text_update_address_two));
            pageTitle.setText(getString(R.string.text_update_address_two));
        } else {
            setTitle(AddressActivity.this,getString(R.string.text_add_address_two));
            pageTitle.setText(getString(R.string.text_add_address_two));
        }
        if (orderIn) {
            saveBtn.setText(getString(R.string.text_save_and_use));
        }
        // Validation stops at the first empty field and shows one toast. The form is submitted
        // only when all four fields are filled. lat and lng stay null until a record is loaded or
        // a point in an open city is picked; in that case they are sent as the text "null".
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address text is not trimmed, unlike the other three fields.
                String address = addressSelectTv.getText().toString();
                String addressDetail = addressDetailsEt.getText().toString().trim();
                contact = addressContactsEt.getText().toString().trim();
                tel = addressTelsEt.getText().toString().trim();
                String isDefault = isDefaultCh.isChecked() ? "1" : "0";
                if (TextUtils.isEmpty(address)){
                    toast("请选择地址");
                }else if (TextUtils.isEmpty(addressDetail)){
                    toast("请输入详细地址");
                }else if (TextUtils.isEmpty(contact)){
                    toast(getString(R.string.text_address_contact));
                }else if (TextUtils.isEmpty(tel)){
                    toast(getString(R.string.text_address_tel));
                }else presenter.submitData(token, "4", address, addressDetail, lat + "", lng + "",contact, tel,isDefault,addressId,orderIn);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);
        // Both codes must be 100, so any other return, such as a cancelled pick, leaves the form
        // unchanged.
        if (requestCode == 100 && resultCode == 100){
            if (intentData != null){
                pickedName = intentData.getStringExtra("name");
                pickedProvince = intentData.getStringExtra("province");
                city = intentData.getStringExtra("city");
                pickedAddress = intentData.getStringExtra("address");
                String newLng = intentData.getStringExtra("lon");
                String newLat = intentData.getStringExtra("lat");
                // With no loaded config, or an empty open-city text, no pick is accepted and the
                // else branch shows a toast.
                if (config!=null&&!TextUtils.isEmpty(config.getOpen_city())){
                    // When 市 appears after the first character, the last character is dropped, so
                    // 杭州市 becomes 杭州 before it is matched against the open-city text.
                    if (city.lastIndexOf("市")>0){
                        city = city.substring(0,city.length()-1);
                    }
                    // contains is a plain substring test, so the trimmed city passes if it appears
                    // anywhere in the open-city text.
                    if (!config.getOpen_city().contains(city)){
                        toast("当前城市未开通无法选择该地址下单");
                    }else {
                        // The coordinates are kept only for an open city.
                        lng = newLng;
                        lat = newLat;
                        // An empty picked address leaves the old text in place, even though lat
                        // and lng already hold the new point.
                        if (!TextUtils.isEmpty(pickedAddress)){
                            String address = "";
                            // The untrimmed city extra is added only when the address lacks the
                            // trimmed city, and the place name only when the address lacks it. For
                            // example, province P, city "X市", address "Y road" and name N give P +
                            // "X市Y roadN".
                            if (!pickedAddress.contains(city)){
                                address = intentData.getStringExtra("city");
                            }
                            address+=pickedAddress;
                            if (!pickedAddress.contains(pickedName)){
                                address+=pickedName;
                            }
                            addressSelectTv.setText(pickedProvince+address);
                        }
                    }
                }else{

                    toast("后台未配置开通城市，无法使用");
                }
            }


        }
    }



    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address);
        // May load as null, in which case every map pick is refused in onActivityResult.
        config = (ConfigData) AppUtils.load(AppUtils.configPath(this));
        token = (String) SpUtils.get(this, "token", "");
        rcToken = (String) SpUtils.get(this, "rc_token", "");
        // A collector (no resident token stored) sends the stored rc_token instead.
        if (TextUtils.isEmpty(token)) token = rcToken;
        orderIn = getIntent().getBooleanExtra("order_in",false);
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public void submitSuccess(String address_address, String address_desc, String address_lat, String address_lng, String address_contact, String address_tel) {
        // In the order flow, the saved fields go back under result code 300, which
        // AddressListActivity forwards to its own caller; lat and lon are still strings here.
        if (orderIn) {
            Intent one = new Intent();
            one.putExtra("address", address_address);
            one.putExtra("decs", address_desc);
            one.putExtra("lat", address_lat);
            one.putExtra("lon", address_lng);
            one.putExtra("address_contact", address_contact);
            one.putExtra("address_tel", address_tel);
            this.setResult(300, one);
            this.finish();
        } else {
            // RESULT_OK makes AddressListActivity, outside the order flow, reload its first page.
            this.setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public AddressPresenter2 initPresenter() {
        return new AddressPresenter2(this);
    }
}
