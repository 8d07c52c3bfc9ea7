/*
 * Collects a new site's class, name, address, contact, phone and photos, checks them in a fixed
 * order and hands them to the presenter for upload. The class list arrives from the presenter into
 * classList and is shown in a grid inside a dialog. A map picker started with request code 101
 * returns a location, which is accepted only if its city appears in the configured open-city
 * string. Results for request code 100 add photo paths to picPaths, which the photo grid adapter
 * and the save handler share. When the presenter reports success, the form is hidden and a second
 * panel is shown.
 */
package com.lanritec.recycler.activity.recovery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.SitePricePresenter;
import com.lanritec.recycler.activity.view.SiteEntryView;
import com.lanritec.recycler.adapter.SinglePicSelectAdapter;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.SpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SiteEntryActivity extends BaseActivity<SitePricePresenter> implements SiteEntryView {
    /**
     * These form values are read from the bound views again on every save click and passed
     * straight to submitData.
     */
    private String siteName;
    private String tel;
    private String contacts;
    private String remark;
    private String classId;
    private String address;
    /**
     * poiName, city and poiAddress start empty and are overwritten by every code-101 result that
     * carries data, even one that is later rejected.
     */
    private String poiName = "";
    private String city = "";
    private String poiAddress = "";
    /**
     * lat and lon stay null until a map result from an open city is accepted, so an earlier save
     * sends null coordinates.
     */
    private String lat;
    private String lon;
    private String rcToken;

    @BindView(R.id.site_name_tv)
    TextView siteNameTv;
    @BindView(R.id.site_tel_et)
    EditText siteTelsEt;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.site_class_tv)
    TextView siteClassTv;
    @BindView(R.id.site_class_id_tv)
    TextView siteClassIdTv;
    @BindView(R.id.site_rp_address_tv)
    EditText siteRpAddressTv;
    @BindView(R.id.site_rp_address_select_tv)
    TextView siteRpAddressSelectTv;


    /**
     * The list is replaced in place so that ClassAdapter, which was built over this same list,
     * sees the new rows.
     */
    private List<Map<String, String>> classList = new ArrayList<>();
    /**
     * Loaded in onCreateActivity. Its open-city string decides whether a map result is accepted,
     * and a null config rejects every location.
     */
    private ConfigData configData;

    @Override
    public void callSiteClassSuccess(List<Map<String, String>> list) {
        // The rows are replaced only for a non-empty reply, so a null or empty reply keeps the
        // previous rows.
        if (list != null && list.size() > 0) {
            classList.clear();
            classList.addAll(list);
            siteClassAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.site_rp_address_select_tv)
    public void clickSelect() {
        // The picked location comes back in onActivityResult under request code 101.
        startActivityForResult(MapSelectActivity.class, 101);
    }

    @OnClick(R.id.site_class_tv)
    public void clickeSiteClassTv() {
        // Each tap builds a new dialog with a new ClassAdapter over the shared classList and asks
        // the presenter for classes again. The reply fills the list through callSiteClassSuccess.
        new BaseDialog(mActivity, R.layout.base_dialog_select_layout) {
            @Override
            protected void bindView(View convertView, Dialog dialog) {
                RecyclerView dialogContent = convertView.findViewById(R.id.dialog_content_tv);
                dialogContent.setLayoutManager(new GridLayoutManager(mActivity, 2));
                siteClassAdapter = new ClassAdapter(mActivity, classList);
                dialogContent.setAdapter(siteClassAdapter);
                presenter.getSiteClass();
                TextView dialogTitle = (TextView) convertView.findViewById(R.id.dialog_title_tv);
                dialogTitle.setText(getString(R.string.text_site_class));

                siteClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The picked row's rc_name is displayed, and its rc_id is stored in
                        // siteClassIdTv, which the save handler reads as the class id.
                        siteClassTv.setText(classList.get(position).get("rc_name"));
                        siteClassIdTv.setText(classList.get(position).get("rc_id"));
                        dialog.dismiss();
                    }
                });
            }
        };
    }

    /**
     * Photo paths shown by the grid. An empty string marks a slot that is not a photo; the save
     * handler leaves out an empty last entry.
     */
    private ArrayList<String> picPaths = new ArrayList<>();
    private ClassAdapter siteClassAdapter;
    private SinglePicSelectAdapter picAdapter;

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        String siteId = getIntent().getStringExtra("site_id");
        setTitle(this, getString(R.string.text_site_entry));
        // The empty entry is the grid's starting item, so a list of size 1 is what the save check
        // treats as no photo picked.
        picPaths.add("");
        picAdapter = new SinglePicSelectAdapter(mActivity, picPaths);
        siteGridGv.setAdapter(picAdapter);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation stops at the first empty value and shows one toast, in this order:
                // class, name, picked address, address detail, contact, phone, then photos.
                siteName = siteNameTv.getText().toString();
                tel = siteTelsEt.getText().toString().trim();
                contacts = siteContactsEt.getText().toString().trim();
                remark = "";
                classId = siteClassIdTv.getText().toString().trim();
                // The map-picked text and the typed detail are joined with no separator, so "X
                // Road" plus "Room 2" gives "X RoadRoom 2".
                address = siteRpAddressSelectTv.getText().toString().trim() + siteRpAddressTv.getText().toString().trim();

                if (TextUtils.isEmpty(classId)) {
                    toast(getString(R.string.text_site_class));
                } else if (TextUtils.isEmpty(siteName)) {
                    toast(getString(R.string.text_site_name));
                } else if (TextUtils.isEmpty(siteRpAddressSelectTv.getText().toString().trim())) {
                    toast(getString(R.string.text_address_select_2));
                }else if (TextUtils.isEmpty(siteRpAddressTv.getText().toString().trim())) {
                    toast(getString(R.string.text_address_desc_2));
                }else if (TextUtils.isEmpty(contacts)) {
                    toast(getString(R.string.text_address_contact));
                }else if (TextUtils.isEmpty(tel)) {
                    toast(getString(R.string.text_address_tel));
                }else if (picPaths.size() == 1) {
                    toast(getString(R.string.text_upload_1_1_pics) + "--" + picPaths.size());
                } else {
                    File[] filesPath;
                    String[] fileKeys;
                    String imagePaths = "";
                    // When the last entry is the empty slot it is skipped, so the arrays are one
                    // shorter than the list. Otherwise every entry is sent.
                    if (TextUtils.isEmpty(picPaths.get(picPaths.size() - 1))) {
                        filesPath = new File[picPaths.size() - 1];
                        fileKeys = new String[picPaths.size() - 1];
                        for (int i = 0; i < picPaths.size() - 1; i++) {
                            if (picPaths.get(i).indexOf("http") != -1) {
                                imagePaths += picPaths.get(i) + ",";
                                filesPath[i] = new File("");
                                fileKeys[i] = "file" + i;
                            } else {
                                filesPath[i] = new File(picPaths.get(i));
                                fileKeys[i] = "file" + i;
                            }
                        }
                    } else {
                        filesPath = new File[picPaths.size()];
                        fileKeys = new String[picPaths.size()];
                        for (int i = 0; i < picPaths.size(); i++) {
                            if (picPaths.get(i).indexOf("http") != -1) {
                                imagePaths += picPaths.get(i) + ",";
                                filesPath[i] = new File("");
                                fileKeys[i] = "file" + i;
                            } else {
                                filesPath[i] = new File(picPaths.get(i));
                                fileKeys[i] = "file" + i;
                            }
                        }
                    }
                    // lat and lon hold whatever the last accepted map result returned.
                    presenter.submitData(classId,siteName, address, contacts, tel, remark, lat, lon, imagePaths, fileKeys, filesPath);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are dispatched on the request code only. resultCode is not checked, and a null
        // Intent skips both branches.
        switch (requestCode) {
            case 100: { //图片选择
                if (requestCode == 100 && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    // Picked paths are inserted at index 0, ahead of the existing entries, so an
                    // empty last entry stays last.
                    picPaths.addAll(0, result);
                    picAdapter.notifyDataSetChanged();
                }
                break;
            }
            // The fields are stored even if the city check below rejects the location; the
            // coordinates are kept only for an open city. The address text changes only for an
            // open city with a non-empty poiAddress.
            case 101: //地址位置选择
                if (requestCode == 101 && data != null) {
                    poiName = data.getStringExtra("name");
                    city = data.getStringExtra("city");
                    poiAddress = data.getStringExtra("address");
                    String newLon = data.getStringExtra("lon");
                    String newLat = data.getStringExtra("lat");
                    // With no config or an empty open-city string, every location is rejected.
                    if (configData == null || TextUtils.isEmpty(configData.getOpen_city())) {
                        toast("后台未配置开通城市，无法使用");
                    } else {
                        // The last character is dropped whenever 市 occurs after index 0, wherever
                        // it sits, and the match below uses the shortened name.
                        if (city.lastIndexOf("市") > 0) {
                            city = city.substring(0, city.length() - 1);  //去除最后一个字符
                        }
                        // This is a substring test on the whole config string, so a city that
                        // matches part of an entry also passes.
                        if (!configData.getOpen_city().contains(city)) {
                            toast("当前城市未开通无法选择该地址下单");
                        } else {
                            lon = newLon;
                            lat = newLat;
                            if (!TextUtils.isEmpty(poiAddress)) {
                                // The display text is built as: city, only if poiAddress lacks it;
                                // then poiAddress; then poiName, only if poiAddress lacks it. For
                                // example, city "A", poiAddress "B Road" and poiName "Park" give
                                // "AB RoadPark".
                                String fullAddress = "";
                                if (!poiAddress.contains(city)) {
                                    fullAddress += city;
                                }
                                fullAddress += poiAddress;
                                if (!poiAddress.contains(poiName)) {
                                    fullAddress += poiName;
                                }
                                siteRpAddressSelectTv.setText(fullAddress);
                            }
                        }
                    }
                }
                break;
        }

    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_site_entry);
        // The config is read from a local file here, before initDataAsync runs, and is not
        // reloaded anywhere else in this class.
        configData = (ConfigData) AppUtils.load(AppUtils.configPath(this));
        String token = (String) SpUtils.get(this, "token", "");
        rcToken = (String) SpUtils.get(this, "rc_token", "");
    }


    @Override
    public void submitSuccess() {
        // The form panel and save button are hidden, but the field values are left as they are.
        siteMain1.setVisibility(View.GONE);
        saveBtn.setVisibility(View.GONE);
        siteMain2.setVisibility(View.VISIBLE);
    }


    @Override
    public void netWorkConnected() {

    }

    @Override
    public SitePricePresenter initPresenter() {
        return new SitePricePresenter(this);
    }

    /**
     * Shows each class row as "- " followed by its rc_name, over the list it was given.
     */
    public class ClassAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

        public ClassAdapter(Context cxt, List<Map<String, String>> list) {
            super(R.layout.item_base_dialog_select_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, String> item) {
            ((TextView) helper.getView(R.id.dialog_select_title)).setText("- " + item.get("rc_name"));
        }
    }

    @BindView(R.id.site_grid_gv)
    GridView siteGridGv;
    @BindView(R.id.site_contact_et)
    EditText siteContactsEt;
    @BindView(R.id.site_main_1)
    LinearLayout siteMain1;
    @BindView(R.id.site_main_2)
    LinearLayout siteMain2;
}
