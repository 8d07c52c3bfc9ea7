/*
 * Provides the screen for adding or editing a store entry, either a goods listing (type id "1") or
 * an info post (other type ids), chosen by the "type_id" extra, with an empty "id" extra meaning a
 * new entry. initDataAsync sets titles, labels and field visibility, and in edit mode asks the
 * presenter for the saved entry, which comes back through callSuccess and then the class and type
 * detail callbacks. Category and post-type pickers open dialogs whose lists the presenter fills,
 * and each choice is written into hidden id text views that the save handler reads. The image
 * grid, the address picker and the save validation all share the imagePaths list, and
 * submitSuccess decides between payment, the manage list or returning to the caller.
 */
package com.lanritec.recycler.activity.owner;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.StoreInfoPresenter2;
import com.lanritec.recycler.activity.recovery.PayActivity;
import com.lanritec.recycler.activity.view.StoreInfoEditView;
import com.lanritec.recycler.adapter.PicSelectAdapter;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.entitys.StoreInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements StoreInfoEditView, so StoreInfoPresenter2 delivers every network result back through
 * the call*Success and submitSuccess methods below.
 */
public class StoreManageDetailsActivity extends BaseActivity<StoreInfoPresenter2> implements StoreInfoEditView {
    @BindView(R.id.item_manage)
    TextView itemManage;
    @BindView(R.id.store_info_price_2_tv)
    TextView storeInfoPrice2Tv;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.store_info_class_tv2)
    TextView storeInfoClassTv2;
    @BindView(R.id.store_info_title_tv2)
    TextView storeInfoTitleTv2;
    @BindView(R.id.store_info_images_tv2)
    TextView storeInfoImagesTv2;
    @BindView(R.id.store_info_content_et2)
    TextView storeInfoContentEt2;
    @BindView(R.id.store_info_type_tv)
    TextView storeInfoTypeTv;
    @BindView(R.id.store_info_class_tv)
    TextView storeInfoClassTv;
    @BindView(R.id.store_info_price_tv)
    TextView storeInfoPriceTv;
    @BindView(R.id.store_info_contact_et)
    EditText storeInfoContactsEt;
    @BindView(R.id.store_info_tel_et)
    EditText storeInfoTelsEt;
    @BindView(R.id.store_info_address_et)
    TextView storeInfoAddresssEt;
    @BindView(R.id.store_info_title_tv)
    TextView storeInfoTitleTv;
    @BindView(R.id.store_info_content_et)
    EditText storeInfoContentEt;
    @BindView(R.id.store_info_grid_gv)
    GridView storeInfoGridGv;
    /**
     * Holds the selected post-type id as text; the save handler reads it into typeId rather than
     * keeping it in a field.
     */
    @BindView(R.id.store_info_type_id_tv)
    TextView storeInfoTypeIdTv;
    /**
     * Holds the selected category id as text; filled either by the picker dialog or by
     * callClassSuccess when editing.
     */
    @BindView(R.id.store_info_class_id_tv)
    TextView storeInfoClassIdTv;
    @BindView(R.id.store_info_class_vi)
    View storeInfoClassVi;
    @BindView(R.id.store_info_class_ll)
    LinearLayout storeInfoClassLl;
    @BindView(R.id.store_info_type_ll)
    LinearLayout storeInfoTypeLl;
    @BindView(R.id.store_info_price_ll)
    LinearLayout storeInfoPriceLl;
    /**
     * Request token passed to getData and submitData; onCreateActivity sets it to the stored
     * rc_token value.
     */
    private String token;
    private String rcToken;
    private String contact = "";
    private String tel = "";
    private String address = "";
    private String title = "";
    private String price = "";
    private String price2 = "";
    private String content = "";
    /**
     * The save handler resets this to an empty string before submitting, and remarkA and remarkB
     * are never reassigned, so all three are sent as empty strings.
     */
    private String remark = "";
    private String remarkA = "";
    private String classId = "";
    private String typeId = "";
    private String remarkB = "";
    private List<Map<String,String>> classList = new ArrayList<>();
    private List<Map<String,String>> typeList = new ArrayList<>();
    private PicSelectAdapter imageAdapter;
    /**
     * Image sources shown in the grid, either remote URLs or local paths; initDataAsync appends an
     * empty string as the last element, so a size of 1 means no image has been chosen yet.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ClassAdapter classAdapter;
    private InfoTypeAdapter typeAdapter;
    /**
     * These four keep the last values returned by the address picker under request code 300.
     */
    private String selectedAddress = "";
    private String addressDesc = "";
    private String addressContact = "";
    private String addressTel = "";
    private String infoId;
    private String manageType = "";
    /**
     * Equals "YES" when a successful save with no payment step should open StoreManageActivity
     * instead of returning a result; null from the intent is turned into an empty string.
     */
    private String fromPage = "";
    @Override
    public void callInfoTypeSuccess(Map<String, String> data) {
        if (data != null) {
            storeInfoTypeTv.setText(data.get("info_type"));
            storeInfoTypeIdTv.setText(data.get("id") + "");
        }
    }

    @Override
    public void callStoreInfoTypeSuccess(List<Map<String, String>> data) {
        if (data != null && data.size() > 0) {
            typeList.clear();
            typeList.addAll(data);
            typeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void callClassSuccess(Map<String, String> data) {
        if (data != null) {
            storeInfoClassTv.setText(data.get("rc_name"));
            storeInfoClassIdTv.setText(data.get("rc_id") + "");
        }
    }

    @Override
    public void callStoreInfoClassSuccess(List<Map<String, String>> data) {
        // Refills classList in place for the open category dialog; classAdapter is created in that
        // dialog before the request is sent.
        if (data != null && data.size() > 0) {
            classList.clear();
            classList.addAll(data);
            classAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void submitSuccess(String extensionId,String extensionMoney,String infoId) {
        if (!extensionId.equals("")) {
            Intent intent = new Intent(mActivity, PayActivity.class);
            intent.putExtra("info_id",infoId+"");
            intent.putExtra("extension_id",extensionId+"");
            intent.putExtra("money",extensionMoney+"");
            intent.putExtra("action_name","storeInfoExtension");
            startActivity(intent);
        }else{
            if (fromPage.equals("YES")) {
                Intent intent = new Intent(mActivity, StoreManageActivity.class);
                intent.putExtra("item_id", 2);
                startActivity(intent);
            }else{
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @OnClick(R.id.store_info_address_et)
    public void clickStoreInfoAddressEt() {
        Intent intent = new Intent(mActivity,AddressListActivity.class);
        intent.putExtra("order_in", true);
        startActivityForResult(intent,300);
    }

    @OnClick(R.id.store_info_class_tv)
    public void clickStoreInfoClassTv() {
        new BaseDialog(mActivity, R.layout.base_dialog_select_layout) {
            @Override
            protected void bindView(View view, Dialog dialog) {
                RecyclerView rv = view.findViewById(R.id.dialog_content_tv);
                rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                classAdapter = new ClassAdapter(mActivity, classList);
                rv.setAdapter(classAdapter);
                presenter.getStoreInfoClass();
                TextView title = view.findViewById(R.id.dialog_title_tv);
                title.setText(getString(R.string.text_info_class));
                classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes classList directly because the adapter was built on
                        // that same list.
                        storeInfoClassTv.setText(classList.get(position).get("rc_name"));
                        storeInfoClassIdTv.setText(classList.get(position).get("rc_id"));
                        dialog.dismiss();
                    }
                });
            }
        };
    }

    @OnClick(R.id.store_info_type_tv)
    public void clickStoreInfoTypeTv() {
        new BaseDialog(mActivity, R.layout.base_dialog_select_layout) {
            @Override
            protected void bindView(View view, Dialog dialog) {
                RecyclerView rv = view.findViewById(R.id.dialog_content_tv);
                rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                typeAdapter = new InfoTypeAdapter(mActivity, typeList);
                rv.setAdapter(typeAdapter);
                presenter.getInfoType();
                TextView title = view.findViewById(R.id.dialog_title_tv);
                title.setText(getString(R.string.text_post_type));
                typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        storeInfoTypeTv.setText(typeList.get(position).get("info_type"));
                        storeInfoTypeIdTv.setText(typeList.get(position).get("id"));
                        dialog.dismiss();
                    }
                });
            }
        };
    }

    /**
     * Lists categories in the picker dialog, showing each map's "rc_name" prefixed with "- "; the
     * Context argument is not used.
     */
    public class ClassAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

        public ClassAdapter(Context context, List<Map<String, String>> data) {
            super(R.layout.item_base_dialog_select_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, String> item) {
            TextView dialog_select_title = helper.getView(R.id.dialog_select_title);
            dialog_select_title.setText("- " + item.get("rc_name"));
        }

    }

    /**
     * Same row layout as ClassAdapter, but shows each map's "info_type" value.
     */
    public class InfoTypeAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

        public InfoTypeAdapter(Context context, List<Map<String, String>> data) {
            super(R.layout.item_base_dialog_select_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, String> item) {
            TextView dialog_select_title = helper.getView(R.id.dialog_select_title);
            dialog_select_title.setText("- " + item.get("info_type"));
        }

    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        infoId = getIntent().getStringExtra("id");
        manageType = getIntent().getStringExtra("type_id");
        fromPage = getIntent().getStringExtra("from_page");
        if (fromPage == null){
            fromPage = "";
        }
        if (TextUtils.isEmpty(infoId)) {
            if (manageType.equals("1")) {
                this.setTitle(this, getString(R.string.text_add_store_goods_two));
            }else{
                this.setTitle(this, getString(R.string.text_add_store_info_two));
            }
            storeInfoContactsEt.setText("");
            storeInfoTelsEt.setText("");
            storeInfoAddresssEt.setText("");
        } else {
            presenter.getData(token, infoId);
            if (manageType.equals("1")) {
                this.setTitle(this, getString(R.string.text_update_store_goods_two));
            }else{
                this.setTitle(this, getString(R.string.text_update_store_info_two));
            }
        }
        // Goods mode shows the price and category rows, hides the post-type row and swaps every
        // label and hint to its goods wording; other modes keep the layout defaults.
        if (manageType.equals("1")){
            storeInfoPriceLl.setVisibility(View.VISIBLE);
            storeInfoTypeLl.setVisibility(View.GONE);
            storeInfoClassLl.setVisibility(View.VISIBLE);
            storeInfoClassVi.setVisibility(View.VISIBLE);

            itemManage.setText(getString(R.string.text_goods_manage));
            storeInfoClassTv2.setText(getString(R.string.text_goods_class_2));
            storeInfoClassTv.setHint(getString(R.string.text_goods_class));
            storeInfoTitleTv2.setText(getString(R.string.text_goods_name_2));
            storeInfoTitleTv.setHint(getString(R.string.text_goods_name));
            storeInfoImagesTv2.setText(getString(R.string.text_goods_images_2));
            storeInfoContentEt2.setText(getString(R.string.text_goods_content_2));
            storeInfoContentEt.setHint(getString(R.string.text_goods_content));
        }
        // The empty trailing entry is the slot the image grid keeps at the end; selection results
        // are inserted in front of it.
        imagePaths.add("");
        imageAdapter = new PicSelectAdapter(mActivity, imagePaths);
        storeInfoGridGv.setAdapter(imageAdapter);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title and prices are read untrimmed, while content, contact, phone, address and
                // the ids are trimmed.
                title = storeInfoTitleTv.getText().toString();
                price = storeInfoPriceTv.getText().toString();
                price2 = storeInfoPrice2Tv.getText().toString();
                content = storeInfoContentEt.getText().toString().trim();
                contact = storeInfoContactsEt.getText().toString().trim();
                tel = storeInfoTelsEt.getText().toString().trim();
                address = storeInfoAddresssEt.getText().toString().trim();
                remark = "";
                classId = storeInfoClassIdTv.getText().toString().trim();
                typeId = storeInfoTypeIdTv.getText().toString().trim();

                // A category is required only for goods; for other types a missing id is sent as
                // "0".
                if (TextUtils.isEmpty(classId)) {
                    if (manageType.equals("1")) {
                        toast(getString(R.string.text_goods_class));
                        return;
                    }else{
                        classId = "0";
                    }
                }

                // Only type "2" requires a post type; other non-goods type ids skip this check.
                if (manageType.equals("2")) {
                    if (TextUtils.isEmpty(typeId)) {
                        toast(getString(R.string.text_post_type));
                        return;
                    }
                }
                
                if (TextUtils.isEmpty(title)) {
                    if (manageType.equals("1")) {
                        toast(getString(R.string.text_goods_name));
                    }else{
                        toast(getString(R.string.text_info_title));
                    }
                    return;
                }

                // Both prices are required for goods and must parse as floats, and the first may
                // not exceed the second; for example "10" and "8" fail with the compare message,
                // while "abc" fails with the price message.
                if (manageType.equals("1")){
                    if (TextUtils.isEmpty(price)) {
                        toast(getString(R.string.text_goods_price));
                        return;
                    }

                    if (TextUtils.isEmpty(price2)) {
                        toast(getString(R.string.text_goods_price));
                        return;
                    }

                    try {
                        if (Float.valueOf(price) > Float.valueOf(price2)){
                            toast(getString(R.string.text_goods_price_compare));
                            return;
                        }
                    } catch (NumberFormatException e) {
                        toast(getString(R.string.text_goods_price));
                        return;
                    }
                }

                // A size of 1 is only the empty trailing slot, so at least one real image is
                // required.
                if (imagePaths.size() == 1) {
                    toast(getString(R.string.text_upload_1_3_pics));
                    return;
                }

                if (TextUtils.isEmpty(content)) {
                    if (manageType.equals("1")) {
                        toast(getString(R.string.text_goods_content));
                    }else{
                        toast(getString(R.string.text_content));
                    }
                    return;
                }

                //上传图片
                File[] files = null;
                String[] paths = null;
                String pathAll = "";
                // If the last entry is the empty slot it is left out, so the arrays match the real
                // images; for example ["http…/a.jpg", "/local/b.jpg", ""] gives arrays of length
                // 2.
                if (TextUtils.isEmpty(imagePaths.get(imagePaths.size() - 1))) {
                    files = new File[imagePaths.size() - 1];
                    paths = new String[imagePaths.size() - 1];
                } else {
                    files = new File[imagePaths.size()];
                    paths = new String[imagePaths.size()];
                }
                if (TextUtils.isEmpty(imagePaths.get(imagePaths.size() - 1))) {
                    for (int i = 0; i < imagePaths.size() - 1; i++) {
                        // Remote images are already uploaded, so their URLs are joined into
                        // pathAll, each followed by a comma, and they get an empty File at their
                        // index; local images are mapped to their cached file. Every index still
                        // gets the part name "file" plus its index, so positions stay aligned.
                        if (imagePaths.get(i).indexOf("http") != -1) {
                            pathAll = pathAll + imagePaths.get(i) + ",";
                            files[i] = new File("");
                            paths[i] = "file" + i;
                        } else {
                            files[i] = new File(AppUtils.showSelectImagesCachePath(mActivity, imagePaths.get(i)));
                            paths[i] = "file" + i;
                        }
                    }
                } else {
                    // Same mapping as above, used when the list has no empty trailing slot, such
                    // as after exactly three images were selected.
                    for (int i = 0; i < imagePaths.size(); i++) {
                        if (imagePaths.get(i).indexOf("http") != -1) {
                            pathAll = pathAll + imagePaths.get(i) + ",";
                            files[i] = new File("");
                            paths[i] = "file" + i;
                        } else {
                            files[i] = new File(AppUtils.showSelectImagesCachePath(mActivity, imagePaths.get(i)));
                            paths[i] = "file" + i;
                        }

                    }
                }

                //处理发布内容
                if (!TextUtils.isEmpty(content)) {
                    // Each line break is stored as "[br/][br/]", the marker that callSuccess turns
                    // back into "\n" when an entry is loaded.
                    content = content.replace("\n","[br/][br/]");
                    content = content.replace("\r","[br/][br/]");
                }

                presenter.submitData(token, title, price, price2, typeId, content, contact, tel, address, remark, classId, manageType, remarkA, remarkB, infoId, pathAll, paths, files);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            ArrayList<String> tmpImagePaths = data.getStringArrayListExtra("select_result");
            if (tmpImagePaths.size() == 3) {
                imagePaths.clear();
                imagePaths.addAll(tmpImagePaths);
                imageAdapter.notifyDataSetChanged();
            } else {
                int curSize = imagePaths.size() - 1;
                if (curSize < 0) {
                    curSize = 0;
                }
                imagePaths.addAll(curSize, tmpImagePaths);
                imageAdapter.notifyDataSetChanged();
            }
        }

        // The shown address joins the picked address and its description with no separator, and
        // the picker's contact and phone overwrite the typed ones.
        if (requestCode == 300 && data != null) {
            selectedAddress = data.getStringExtra("address");
            addressDesc = data.getStringExtra("decs");
            addressContact = data.getStringExtra("address_contact");
            addressTel = data.getStringExtra("address_tel");
            storeInfoAddresssEt.setText(selectedAddress + addressDesc);
            storeInfoContactsEt.setText(addressContact);
            storeInfoTelsEt.setText(addressTel);
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_store_manage_details);
        // This loaded config is not read again in the shown code.
        ConfigData appConfig = (ConfigData) AppUtils.load(AppUtils.configPath(this));
        token = (String) SpUtils.get(this, "token", "");
        // the request token is replaced by the stored rc_token
        token = rcToken = (String) SpUtils.get(this, "rc_token", "");
    }

    @Override
    public void callSuccess(StoreInfoData data) {
        if (data != null) {
            storeInfoTitleTv.setText(data.getInfo_title());
            storeInfoPriceTv.setText(data.getInfo_price());
            storeInfoPrice2Tv.setText(data.getInfo_price2());
            storeInfoContentEt.setText(data.getInfo_content().replace("[br/][br/]","\n"));
            storeInfoContactsEt.setText(data.getInfo_contact());
            storeInfoTelsEt.setText(data.getInfo_tel());
            storeInfoAddresssEt.setText(data.getInfo_address());
            String[] imgs = data.getInfo_img_all().split(",");
            ArrayList<String> tmpImagePaths = new ArrayList<String>();
            for (int i = 0; i < imgs.length; i++) {
                tmpImagePaths.add(imgs[i]);
            }
            if (tmpImagePaths.size() == 3) {
                imagePaths.clear();
                imagePaths.addAll(tmpImagePaths);
                imageAdapter.notifyDataSetChanged();
            } else {
                imagePaths.addAll(0, tmpImagePaths);
                imageAdapter.notifyDataSetChanged();
            }

            //选择分类
            presenter.getStoreInfoClassDetails(String.valueOf(data.getClass_id()));
            //文章类型
            presenter.getStoreInfoTypeDetails(String.valueOf(data.getInfo_type()));
        }
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public StoreInfoPresenter2 initPresenter() {
        return new StoreInfoPresenter2(this);
    }

}
