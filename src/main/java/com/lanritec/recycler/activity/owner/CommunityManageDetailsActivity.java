/*
 * Screen for creating or editing a community listing. With no or an empty community_id extra it
 * starts blank; otherwise it asks the presenter for the record and fills the form in callSuccess.
 * Class and extension choices come from two dialogs whose adapters sit over classList and
 * extensionList, which the presenter callbacks refill, and the chosen ids land in separate
 * TextViews that the save button reads back. Images live in imagePaths, where a trailing empty
 * string marks room for more; at save time they are split into kept remote entries and local
 * files. Address picks return through onActivityResult, and submitSuccess either opens payment for
 * a chosen extension or finishes with RESULT_OK.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.CommunityEditPresenter;
import com.lanritec.recycler.activity.recovery.PayActivity;
import com.lanritec.recycler.activity.view.CommunityEditView;
import com.lanritec.recycler.adapter.PicSelectAdapter;
import com.lanritec.recycler.entitys.CommunityClassData;
import com.lanritec.recycler.entitys.CommunityData;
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

/**
 * 编辑小区
 */
public class CommunityManageDetailsActivity extends BaseActivity<CommunityEditPresenter> implements CommunityEditView {

    @BindView(R.id.community_address_et)
    TextView communityAddresssEt;
    @BindView(R.id.community_tel_et)
    EditText communityTelsEt;
    @BindView(R.id.community_contact_et)
    EditText communityContactsEt;
    @BindView(R.id.community_title_tv)
    TextView communityTitleTv;
    @BindView(R.id.community_content_et)
    EditText communityContentEt;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.community_class_tv)
    TextView communityClassTv;
    @BindView(R.id.community_class_id_tv)
    TextView communityClassIdTv;
    @BindView(R.id.community_extension_tv)
    TextView communityExtensionTv;
    @BindView(R.id.community_extension_id_tv)
    TextView communityExtensionIdTv;
    @BindView(R.id.community_extension_money_tv)
    TextView communityExtensionMoneyTv;
    @BindView(R.id.community_grid_gv)
    GridView communityGridGv;

    /**
     * Backing lists for the class and extension dialogs. Each dialog adapter is built over the
     * same list object, so the callbacks refresh it in place with clear and addAll rather than
     * replacing the reference.
     */
    private List<Map<String, String>> classList = new ArrayList<>();
    private List<Map<String, String>> extensionList = new ArrayList<>();

    /**
     * Selected image sources, either local paths or remote entries containing http. While an
     * empty-string placeholder sits at the end it counts in size, so a size of 1 then means no
     * image has been chosen yet.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private String token;
    private String rcToken;
    private String title;
    private String content;
    private String contact;
    private String tel;
    private String addressText;

    /**
     * Parts of the last address picked in AddressListActivity; the shown address text joins the
     * first two.
     */
    private String selectAddressText = "";
    private String selectAddressText2 = "";
    private String selectAddressContacts = "";
    private String selectAddressTels = "";

    /**
     * Coordinates are kept as strings for submitData and stay empty until an address is picked or
     * an existing record is loaded.
     */
    private String myLatitude = "";
    private String myLongitude = "";
    /**
     * Null or empty means a new community; otherwise it is the id of the record being edited and
     * is also passed to submitData.
     */
    private String communityId;

    private CommunityExtensionAdapter extensionAdapter;
    private CommunityClassAdapter classAdapter;
    private String classId;
    private String extensionId;
    private String extensionMoney;
    private String extraText;
    private PicSelectAdapter imageAdapter;

    @Override
    public void initDataAsync() {
        super.initDataAsync();

        communityId = getIntent().getStringExtra("community_id");

        // An absent or empty community_id selects add mode with blank contact fields; otherwise
        // the record is requested and its fields are filled in later by callSuccess.
        if (TextUtils.isEmpty(communityId)) {

            setTitle(this, getString(R.string.text_add_community_two));

            /**
             * 绑定数据
            */
            communityContactsEt.setText("");
            communityTelsEt.setText("");
            communityAddresssEt.setText("");

        } else {
            /**
             * 查询详情
            */
            presenter.getData(token, communityId);

            setTitle(this, getString(R.string.text_update_community_two));

        }

        // Seeds the placeholder entry before the adapter is attached, so the grid starts with one
        // empty slot and the submit code can detect the slot by checking the last entry.
        imagePaths.add("");
        imageAdapter = new PicSelectAdapter(mActivity, imagePaths);
        communityGridGv.setAdapter(imageAdapter);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every form value is read at click time, not when the fields change; only the
                // title is read without trimming.
                title = communityTitleTv.getText().toString();
                content = communityContentEt.getText().toString().trim();
                contact = communityContactsEt.getText().toString().trim();
                tel = communityTelsEt.getText().toString().trim();
                addressText = communityAddresssEt.getText().toString().trim();

                // The extension is optional: its id and money are taken as shown, possibly empty,
                // and are not validated below. extraText is always sent as an empty string.
                extensionId = communityExtensionIdTv.getText().toString().trim();
                extensionMoney = communityExtensionMoneyTv.getText().toString().trim();
                extraText = "";
                /**
                 * 必填项验证
                */
                classId = communityClassIdTv.getText().toString().trim();

                // Checks run in a fixed order and only the first failure is toasted: class, title,
                // at least one image, contact, phone, address, content.
                if (TextUtils.isEmpty(classId)) {
                    toast(getString(R.string.text_info_class));
                } else if (TextUtils.isEmpty(title)) {
                    toast(getString(R.string.text_info_title));
                }else if (imagePaths.size() == 1) {
                    toast(getString(R.string.text_upload_1_3_pics));
                } else if (TextUtils.isEmpty(contact)) {
                    toast(getString(R.string.text_address_contact));
                } else if (TextUtils.isEmpty(tel)) {
                    toast(getString(R.string.text_address_tel));
                } else if (TextUtils.isEmpty(addressText)) {
                    toast(getString(R.string.text_address_select_2));
                } else if (TextUtils.isEmpty(content)) {
                    toast(getString(R.string.text_content));
                } else {

                    /**
                     * 获取上传的图片路径
                    */
                    File[] imageFiles;
                    String[] name;
                    String remainImages = "";

                    // When the last entry is the empty placeholder it is left out of the arrays.
                    // Each kept entry k gets the name "file" + k; entries containing http are
                    // appended to remainImages with a trailing comma and get an empty File in
                    // their slot, while the others are resolved through
                    // AppUtils.showSelectImagesCachePath. Example: [remote R, local L, ""] gives
                    // arrays of length 2, remainImages "R," and names file0 and file1.
                    if (TextUtils.isEmpty(imagePaths.get(imagePaths.size() - 1))) {
                        imageFiles = new File[imagePaths.size() - 1];
                        name = new String[imagePaths.size() - 1];
                        for (int k = 0; k < imagePaths.size() - 1; k++) {
                            if (imagePaths.get(k).indexOf("http") != -1) {
                                remainImages += (imagePaths.get(k) + ",");
                                imageFiles[k] = new File("");
                                name[k] = "file" + k;
                            } else {
                                imageFiles[k] = new File(AppUtils.showSelectImagesCachePath(mActivity, imagePaths.get(k)));
                                name[k] = "file" + k;
                            }

                        }
                    } else {
                        // Without a trailing placeholder every entry is included, using the same
                        // per-entry rules.
                        imageFiles = new File[imagePaths.size()];
                        name = new String[imagePaths.size()];
                        for (int k = 0; k < imagePaths.size(); k++) {
                            if (imagePaths.get(k).indexOf("http") != -1) {
                                remainImages += (imagePaths.get(k) + ",");
                                imageFiles[k] = new File("");
                                name[k] = "file" + k;
                            } else {
                                imageFiles[k] = new File(AppUtils.showSelectImagesCachePath(mActivity, imagePaths.get(k)));
                                name[k] = "file" + k;
                            }

                        }
                    }


                    /**
                     * 更换内容中的换行
                    */
                    if (!TextUtils.isEmpty(content)) {
                        // Line breaks are stored as [br/][br/] markers, and callSuccess turns each
                        // marker pair back into \n. A \r\n pair becomes two marker pairs, because
                        // both characters are replaced.
                        content = content.replace("\n", "[br/][br/]");
                        content = content.replace("\r", "[br/][br/]");
                    }

                    presenter.submitData(token, title, content, contact, tel, addressText, myLatitude, myLongitude, extraText, classId, extensionId, extensionMoney, communityId, remainImages, name, imageFiles);
                }

            }
        });
    }

    /**
     * Renders each class map in the dialog grid as a dash followed by its class_name value.
     */
    public class CommunityClassAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

        public CommunityClassAdapter(Context context, List<Map<String, String>> data) {
            super(R.layout.item_base_dialog_select_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder mHolder, Map<String, String> mData) {
            TextView tv_title = mHolder.getView(R.id.dialog_select_title);
            tv_title.setText("- " + mData.get("class_name"));
        }
    }

    /**
     * Renders each extension as a dash, then extension_name and extension_money joined directly,
     * then 元. For example, name "Top" with money "10" shows "- Top10元".
     */
    public class CommunityExtensionAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

        public CommunityExtensionAdapter(Context context, List<Map<String, String>> data) {
            super(R.layout.item_base_dialog_select_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder mHolder, Map<String, String> mData) {
            TextView tv_title = mHolder.getView(R.id.dialog_select_title);
            tv_title.setText("- " + mData.get("extension_name") + mData.get("extension_money") + "元");
        }
    }

    @Override
    public void netWorkConnected() {

    }


    @Override
    public void callClassSuccess(CommunityClassData data) {
        // Shows the class name and stores its numeric id as text in communityClassIdTv, where the
        // save button reads classId. The empty-string prefix turns the number into a String for
        // setText.
        if (data != null) {
            communityClassTv.setText(data.getClass_name());
            communityClassIdTv.setText("" + data.getId());
        }
    }

    @Override
    public void callCommunityClassSuccess(List<Map<String, String>> list) {
        // Null or empty results are ignored, leaving any earlier items in place. Otherwise the
        // shared list is refilled and the adapter created by the class dialog is told to redraw.
        if (list != null && list.size() > 0) {

            classList.clear();
            classList.addAll(list);

            classAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void callCommunityExtensionSuccess(List<Map<String, String>> list) {
        // Works like the class callback, but for the list behind the extension dialog's adapter.
        if (list != null && list.size() > 0) {

            extensionList.clear();
            extensionList.addAll(list);

            extensionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 赋值页面
     */
    @Override
    public void callSuccess(CommunityData mData) {
        // Fills the form from a loaded record, turning the content's marker pairs back into
        // newlines.
        if (mData != null) {
            communityTitleTv.setText(mData.getCommunity_title());
            communityContentEt.setText(mData.getCommunity_content().replace("[br/][br/]", "\n"));
            communityContactsEt.setText(mData.getCommunity_contact());
            communityTelsEt.setText(mData.getCommunity_tel());
            communityAddresssEt.setText(mData.getCommunity_address());

            // The stored coordinates are kept, so saving without picking a new address sends the
            // same location.
            myLatitude = mData.getCommunity_address_lat();
            myLongitude = mData.getCommunity_address_lng();

            // The comma-separated image list is split into entries. Exactly three entries replace
            // imagePaths outright, dropping the placeholder; otherwise they are inserted ahead of
            // the existing entries, so "a,b" over [""] gives [a, b, ""].
            String[] addressArr = mData.getCommunity_img_all().split(",");
            ArrayList<String> addressList = new ArrayList<>();
            for (int m = 0; m < addressArr.length; m++) {
                addressList.add(addressArr[m]);
            }

            if (addressList.size() == 3) {
                imagePaths.clear();
                imagePaths.addAll(addressList);
                imageAdapter.notifyDataSetChanged();
            } else {
                imagePaths.addAll(0,addressList);
                imageAdapter.notifyDataSetChanged();
            }

            // Finally asks the presenter for details of the record's class_id.
            presenter.getCommunityClassDetails(String.valueOf(mData.getClass_id()));
        }
    }

    @OnClick(R.id.community_address_et)
    public void clickCommunityAddressEt() {
        // Opens the address list with order_in set. Request code 300 is matched in
        // onActivityResult to fill the address, contact and phone fields.
        Intent intent = new Intent(mActivity, AddressListActivity.class);
        intent.putExtra("order_in", true);
        startActivityForResult(intent, 300);
    }

    @OnClick(R.id.community_class_tv)
    public void clickCommunityClassTv() {
        // Each tap builds a new dialog with a two-column grid and a new adapter over classList,
        // then requests the classes. The adapter is assigned before the request so that
        // callCommunityClassSuccess has an adapter to notify.
        new BaseDialog(mActivity, R.layout.base_dialog_select_layout) {
            @Override
            protected void bindView(View view, final Dialog dialog) {

                RecyclerView dialog_content_tv = view.findViewById(R.id.dialog_content_tv);

                dialog_content_tv.setLayoutManager(new GridLayoutManager(CommunityManageDetailsActivity.this.mActivity, 2));

                classAdapter = new CommunityClassAdapter(CommunityManageDetailsActivity.this.mActivity, classList);
                dialog_content_tv.setAdapter(classAdapter);

                CommunityManageDetailsActivity.this.presenter.getCommunityClass();

                TextView dialog_title_tv = view.findViewById(R.id.dialog_title_tv);
                dialog_title_tv.setText(CommunityManageDetailsActivity.this.getString(R.string.text_info_class));

                // A pick copies the name into communityClassTv and the id into communityClassIdTv,
                // which the save button reads, then closes the dialog.
                classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        communityClassTv.setText(classList.get(position).get("class_name"));
                        communityClassIdTv.setText(classList.get(position).get("id"));
                        dialog.dismiss();
                    }
                });
            }
        };
    }

    @OnClick(R.id.community_extension_tv)
    public void clickCommunityExtensionTv() {
        // Follows the same pattern as the class dialog, using extensionList and
        // getCommunityExtension.
        new BaseDialog(mActivity, R.layout.base_dialog_select_layout) {
            @Override
            protected void bindView(View view, final Dialog dialog) {

                RecyclerView dialog_content_tv = view.findViewById(R.id.dialog_content_tv);

                dialog_content_tv.setLayoutManager(new GridLayoutManager(CommunityManageDetailsActivity.this.mActivity, 2));

                extensionAdapter = new CommunityExtensionAdapter(CommunityManageDetailsActivity.this.mActivity, extensionList);
                dialog_content_tv.setAdapter(extensionAdapter);

                CommunityManageDetailsActivity.this.presenter.getCommunityExtension();

                TextView dialog_title_tv = view.findViewById(R.id.dialog_title_tv);
                dialog_title_tv.setText(CommunityManageDetailsActivity.this.getString(R.string.text_info_extension));

                // A pick fills the name, id and money views. The save button sends the id and
                // money, and submitSuccess uses the id to decide on payment.
                extensionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        communityExtensionTv.setText(extensionList.get(position).get("extension_name"));
                        communityExtensionIdTv.setText(extensionList.get(position).get("id"));
                        communityExtensionMoneyTv.setText(extensionList.get(position).get("extension_money"));
                        dialog.dismiss();
                    }
                });
            }
        };
    }

    @Override
    public CommunityEditPresenter initPresenter() {
        return new CommunityEditPresenter(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {

        // Sets the layout that this screen's bound views come from.
        setContentView(R.layout.activity_community_manage_details);

        ConfigData mydata = (ConfigData) AppUtils.load(AppUtils.configPath(CommunityManageDetailsActivity.this));
        token = (String) SpUtils.get(this, "token", "");
        token = rcToken = (String) SpUtils.get(this, "rc_token", "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 brings picked image paths under select_result. Three paths replace the list
        // and drop the placeholder; fewer are inserted before the last entry, so the placeholder
        // stays at the end. Example: [a, ""] plus [b] inserts at index 1, giving [a, b, ""].
        if (requestCode == 100 && data != null) {
            ArrayList<String> selectPaths = data.getStringArrayListExtra("select_result");

            if (selectPaths.size() == 3) {
                imagePaths.clear();
                imagePaths.addAll(selectPaths);
                imageAdapter.notifyDataSetChanged();
            } else {
                // Clamped to 0 so that an empty imagePaths still accepts the insert.
                int picNum = imagePaths.size() - 1;
                if (picNum < 0) {
                    picNum = 0;
                }
                imagePaths.addAll(picNum, selectPaths);
                imageAdapter.notifyDataSetChanged();
            }
        }

        if (requestCode == 300 && data != null) {
            /**
             * 获得地址列表的地址
             */
            selectAddressText = data.getStringExtra("address");
            // The decs extra is appended directly after the address in the shown address text.
            selectAddressText2 = data.getStringExtra("decs");
            selectAddressContacts = data.getStringExtra("address_contact");
            selectAddressTels = data.getStringExtra("address_tel");

            // Missing lat or lon extras default to 0 and become the string "0.0".
            myLatitude = "" + data.getDoubleExtra("lat", 0);
            myLongitude = "" + data.getDoubleExtra("lon", 0);

            /**
             * 绑定数据
             */
            communityAddresssEt.setText(selectAddressText + selectAddressText2);
            communityContactsEt.setText(selectAddressContacts);
            communityTelsEt.setText(selectAddressTels);
        }
    }

    @Override
    public void submitSuccess(String extensionId, String extensionMoney, String returnId) {
        // A non-empty extension id opens PayActivity with the returned record id, the extension
        // id, the money and the action name communityExtension, and this screen stays open.
        // Otherwise the screen returns RESULT_OK and closes.
        if (!extensionId.equals("")) {
            Intent intent = new Intent(mActivity, PayActivity.class);

            intent.putExtra("info_id", returnId + "");
            intent.putExtra("extension_id", extensionId + "");
            intent.putExtra("money", extensionMoney + "");
            intent.putExtra("action_name", "communityExtension");
            startActivity(intent);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }
}
