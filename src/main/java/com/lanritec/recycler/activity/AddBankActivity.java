/*
 * Collects a card holder name, card number, bank name and city, then passes all four as text to
 * the presenter to add a bank card. The bank name comes from SelectBankActivity, started with
 * request code 101 and read back from the "date" extra. The city comes from an address picker fed
 * with provinces parsed from the city.json asset in initDataSync. Submit runs showHint on the four
 * fields in order and stops at the first one for which it returns true. A non-null response from
 * the presenter sets RESULT_OK and closes the screen.
 */
package com.lanritec.recycler.activity;

import android.content.Intent;
import android.os.Bundle;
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

import lib.common.io.util.StreamUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.AddBankPresenter;
import com.lanritec.recycler.activity.view.AddBankView;
import com.lanritec.recycler.entitys.BankData;
import com.lanritec.recycler.entitys.ResponseBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddBankActivity extends BaseActivity<AddBankPresenter> implements AddBankView {


    @BindView(R.id.add_name_et)
    EditText addNameEt;
    @BindView(R.id.add_number_et)
    EditText addNumberEt;
    @BindView(R.id.info_arrow4)
    ImageView infoArrow4;
    @BindView(R.id.add_bank_name)
    TextView addBankName;
    @BindView(R.id.info_arrow5)
    ImageView infoArrow5;
    @BindView(R.id.add_city)
    TextView addCity;
    @BindView(R.id.submit_btn)
    TextView submitBtn;


    /**
     * Starts as an empty list, so the picker still gets a list if reading or parsing city.json
     * throws.
     */
    private ArrayList<Province> provinces = new ArrayList<>();//省
    /**
     * Holds the last picked province so the picker can preselect it on reopening; null until the
     * first pick.
     */
    private String provinceName;
    private String cityName;


    /**
     * Set from the selection screen's result; only its text is shown and submitted.
     */
    BankData bankData;

    @Override
    public void netWorkConnected() {

    }

    @Override
    public void addBank(ResponseBean data) {
        // A null response leaves the screen open so the user can submit again.
        if (data != null) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public AddBankPresenter initPresenter() {
        return new AddBankPresenter(this);
    }

    @Override
    public void initDataSync() {
        super.initDataSync();
        setTitle(this,"添加银行卡");
        try {
            // Any exception is printed and swallowed, so provinces keeps its previous value.
            String json = StreamUtils.toString(getAssets().open("city.json"));
            Gson gson = new Gson();
            Type type = new TypeToken<List<Province>>() {
            }.getType();
            provinces = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 must match the request code used when the bank name is tapped.
        if (resultCode == RESULT_OK && requestCode == 101) {
            if (data == null) return;
            // The key "date" must match the extra name the selection screen puts its result under.
            bankData = (BankData) data.getSerializableExtra("date");
            addBankName.setText(bankData.getText());
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_bank);
    }


    @OnClick({R.id.add_bank_name, R.id.add_city, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_bank_name:
                //选择银行名称
                startActivityForResult(SelectBankActivity.class, 101);
                break;
            case R.id.add_city:
                final AddressPicker picker = new AddressPicker(mActivity, provinces);
                // With the county column hidden, a pick yields only a province and a city, so the
                // county preselection below is an empty string.
                picker.setHideCounty(true);
                String pName = this.provinceName;
                // Before the first pick both names are null, so empty strings are passed to
                // setSelectedItem instead.
                if (pName == null) {
                    pName = "";
                }
                String cName = this.cityName;
                if (cName == null) {
                    cName = "";
                }
                picker.setSelectedItem(pName, cName, "");
                picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // Only the city name is displayed and submitted; the province name is kept
                        // just to preselect it next time.
                        provinceName = province.getName();
                        cityName = city.getName();
                        addCity.setText(cityName);
                    }
                });
                picker.show();
                break;
            case R.id.submit_btn:
                // The checks run in screen order, so the first field that fails is the one
                // flagged.
                if (showHint(addNameEt)) return;
                if (showHint(addNumberEt)) return;
                if (showHint(addBankName)) return;
                if (showHint(addCity)) return;

                // The bank name sent is the label's displayed text, not a field of bankData.
                presenter.addBank(
                        addNameEt.getText().toString(),
                        addNumberEt.getText().toString(),
                        addBankName.getText().toString(),
                        addCity.getText().toString()
                );
                break;
        }
    }

}
