/*
 * Lets a store owner edit the store introduction: title, description, contact, phone, address, a
 * store-type checkbox and three image grids for store, background and scene images. onLazyLoad
 * inflates the layout, reads the token from SpUtils and calls initView. initView binds the views,
 * seeds each image list with an empty placeholder, attaches the adapters and asks the presenter
 * for user info, which comes back through callBack to fill the form. Image pickers and the address
 * list report back through onActivityResult. The save button checks the form, splits images into
 * remote URLs and local files, and sends everything to the presenter; a successful save ends in
 * submitSuccess.
 */
package com.lanritec.recycler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.presenter.StoreInfoPresenter3;
import com.lanritec.recycler.activity.view.UserSubmitView;
import com.lanritec.recycler.activity.owner.AddressListActivity;
import com.lanritec.recycler.activity.owner.StoreManageActivity;
import com.lanritec.recycler.adapter.SelectImageAdapter;
import com.lanritec.recycler.entitys.ConfigData;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * description 门店介绍
 **/
public class StoreIntroduceFragment extends BaseLazyFragment<StoreInfoPresenter3> implements UserSubmitView {

    TextView backgroundTv2,imgTv2,sceneTv2,contentEt2, saveBtn;
    EditText contactEt, telEt;
    TextView addressTv,titleTv,titleTv2;
    EditText contentEt;
    GridView backgroundGv,imgGv,sceneGv;
    CheckBox isStoreCb;

    /**
     * Each adapter is built over one of the lists below; this fragment edits those lists in place
     * and then calls notifyDataSetChanged on the matching adapter.
     */
    private SelectImageAdapter backgroundAdapter,imgAdapter,sceneAdapter;
    /**
     * Each list keeps an empty string as its last element, which is the add-image slot, so a list
     * of size 1 holds no real image. The other entries are either http URLs of images already on
     * the server or local picks.
     */
    private ArrayList<String> backgroundPaths = new ArrayList<>();
    private ArrayList<String> imgPaths = new ArrayList<>();
    private ArrayList<String> scenePaths = new ArrayList<>();


    private String contact = "";
    private String tel = "";
    private String address = "";
    private String title="";
    private String introduce="";

    /**
     * storeFlag is "1" when isStoreCb is checked and "0" otherwise; it is recomputed on every
     * save.
     */
    private String imgUrls = "", sceneUrls = "",storeFlag = "0",backgroundUrls = "";
    /**
     * Filled only from the address list result (request code 300).
     */
    private String addressText = "", addressDesc = "", addressContact = "", addressTel = "";
    /**
     * Coordinates are kept as strings. They come either from user info or from the address result,
     * where a missing extra becomes "0.0".
     */
    private String lat = "", lng = "";

    private String userToken;
    private String rcToken;

    private Map<String, String> userArr;           //用户信息数据

    /**
     * Runs when the fragment first loads: it inflates the layout before initView so that the
     * findViewById calls there can find their views.
     */
    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_store_manage_introduce);

        ConfigData configData = (ConfigData) AppUtils.load(AppUtils.configPath(getContext()));
        userToken = (String) SpUtils.get(getContext(), "token", "");
        rcToken = userToken = (String) SpUtils.get(getContext(), "rc_token", "");

        initView();
    }


    //用户信息回调
    @Override
    public void callBack(UserInfoData userInfoData, int index) {
        //用户信息
        if (userInfoData != null) {
            // Without user_arr nothing is filled, and the form keeps its current contents.
            if (userInfoData.getUser_arr() != null) {
                //用户信息数据
                userArr = userInfoData.getUser_arr();
                titleTv.setText(userArr.get("store_title"));
                if (userArr.get("store_content") != null) {

                    // Stored descriptions encode each line break as "[br/][br/]". This turns them
                    // back into newlines, the reverse of the encoding done on save.
                    contentEt.setText(userArr.get("store_content").replace("[br/][br/]", "\n"));
                }

                contactEt.setText(userArr.get("store_contact"));
                telEt.setText(userArr.get("store_tel"));
                addressTv.setText(userArr.get("store_address"));
                lat = userArr.get("store_address_lat");
                lng = userArr.get("store_address_lng");

                if (userArr.get("is_store").equals("1")) {
                    isStoreCb.setChecked(true);
                }
                imgUrls = userArr.get("store_img");
                if (imgUrls == null) {
                    imgUrls = "";
                }
                // Splits the comma list into one entry per URL. Java's split drops trailing empty
                // strings, so "a,b," gives [a, b].
                String imarray[] = imgUrls.split(",");
                ArrayList imgList = new ArrayList<String>();
                for (int i = 0; i < imarray.length; i++) {
                    imgList.add(imarray[i]);
                }

                backgroundUrls = userArr.get("store_background");
                if (backgroundUrls == null) {
                    backgroundUrls = "";
                }
                String imarray2[] = backgroundUrls.split(",");
                ArrayList imgList2 = new ArrayList<String>();
                for (int i = 0; i < imarray2.length; i++) {
                    imgList2.add(imarray2[i]);
                }

                sceneUrls = userArr.get("store_scene");
                if (sceneUrls == null) {
                    sceneUrls = "";
                }
                String imarray3[] = sceneUrls.split(",");
                ArrayList imgList3 = new ArrayList<String>();
                for (int i = 0; i < imarray3.length; i++) {
                    imgList3.add(imarray3[i]);
                }


                // A list is rebuilt only when the server sent URLs. Clearing it, adding the
                // placeholder and then inserting the URLs at index 0 keeps the placeholder last;
                // "a,b" gives [a, b, ""]. An empty string leaves the list as it was.
                if (!backgroundUrls.equals("")) {

                    backgroundPaths.clear();
                    backgroundPaths.add("");
                    backgroundPaths.addAll(0, imgList2);
                    backgroundAdapter.notifyDataSetChanged();
                }

                if (!imgUrls.equals("")) {
                    imgPaths.clear();
                    imgPaths.add("");
                    imgPaths.addAll(0, imgList);
                    imgAdapter.notifyDataSetChanged();
                }

                if (!sceneUrls.equals("")) {
                    scenePaths.clear();
                    scenePaths.add("");
                    scenePaths.addAll(0, imgList3);
                    sceneAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Binds the views, prepares the three image grids, loads user info and wires the save and
     * address click handlers.
     */
    public void initView(){
        backgroundGv = findViewById(R.id.store_background_grid_gv);
        imgGv = findViewById(R.id.store_img_grid_gv);
        sceneGv = findViewById(R.id.store_scene_grid_gv);
        titleTv = (TextView) findViewById(R.id.store_title_tv);
        titleTv2 = (TextView) findViewById(R.id.store_title_tv2);
        backgroundTv2=findViewById(R.id.store_background_tv2);
        imgTv2=findViewById(R.id.store_img_tv2);
        sceneTv2=findViewById(R.id.store_scene_tv2);
        contentEt = (EditText) findViewById(R.id.store_content_et);
        contentEt2=findViewById(R.id.store_content_et2);
        contactEt = findViewById(R.id.store_contact_et);
        telEt = findViewById(R.id.store_tel_et);
        addressTv = findViewById(R.id.store_address_et);
        isStoreCb = findViewById(R.id.is_store);
        saveBtn = findViewById(R.id.save_btn);

        // Each list starts with only the placeholder. The adapters get 101, 100 and 102, the same
        // request codes that onActivityResult checks for picked images.
        imgPaths.add("");
        imgAdapter = new SelectImageAdapter(activity, this, imgPaths, 101, 1);
        imgGv.setAdapter(imgAdapter);

        backgroundPaths.add("");
        backgroundAdapter = new SelectImageAdapter(activity, this, backgroundPaths, 100, 1);
        backgroundGv.setAdapter(backgroundAdapter);

        scenePaths.add("");
        sceneAdapter = new SelectImageAdapter(activity, this, scenePaths, 102, 3);
        sceneGv.setAdapter(sceneAdapter);

        // callBack uses the adapters and views set above, so this request must stay after them.
        presenter.getUserInfo(userToken);

        //点击保存
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                title = titleTv.getText().toString();
                introduce = contentEt.getText().toString().trim();
                contact = contactEt.getText().toString().trim();
                tel = telEt.getText().toString().trim();
                address = addressTv.getText().toString().trim();

                // The URL fields are cleared on each save; the remote URLs actually sent are
                // rebuilt below into the submit_*_img strings.
                imgUrls = "";
                sceneUrls = "";
                backgroundUrls="";
                storeFlag = isStoreCb.isChecked() ? "1" : "0";
                // Checks run in this order, and the first failure shows its toast and stops the
                // save.
                if (TextUtils.isEmpty(title)) {
                    toast(getString(R.string.text_store_title));
                    return;
                }

                // A size of 1 means only the placeholder is left, so no image of this kind has
                // been chosen.
                if (imgPaths.size() == 1) {
                    toast(getString(R.string.text_upload_store_img));
                    return;
                }

                if (backgroundPaths.size() == 1) {
                    toast(getString(R.string.text_upload_store_background));
                    return;
                }

                if (scenePaths.size() == 1) {
                    toast(getString(R.string.text_upload_store_scene));
                    return;
                }

                if (TextUtils.isEmpty(contact)) {
                    toast(getString(R.string.text_address_contact));
                    return;
                }

                if (TextUtils.isEmpty(tel)) {
                    toast(getString(R.string.text_address_tel));
                    return;
                }

                if (TextUtils.isEmpty(address)) {
                    toast(getString(R.string.text_address_select_2));
                    return;
                }

                if (TextUtils.isEmpty(introduce)) {
                    toast(getString(R.string.text_store_introduce));
                    return;
                }


                Integer paths_scene = 0;

                // The last element shows whether the placeholder is present, which decides whether
                // that element counts as an image.
                String text_img_submit_key = imgPaths.get(imgPaths.size() - 1);
                String text_background_submit_key = backgroundPaths.get(backgroundPaths.size() - 1);
                String text_scene_submit_key = scenePaths.get(scenePaths.size() - 1);
                //门店图片
                if (TextUtils.isEmpty(text_img_submit_key)) {
                    paths_scene += imgPaths.size() - 1;
                } else {
                    paths_scene += imgPaths.size();
                }

                //门店背景图片
                if (TextUtils.isEmpty(text_background_submit_key)) {
                    paths_scene += backgroundPaths.size() - 1;
                } else {
                    paths_scene += backgroundPaths.size();
                }
                //门店场景图片
                if (TextUtils.isEmpty(text_scene_submit_key)) {
                    paths_scene += scenePaths.size() - 1;
                } else {
                    paths_scene += scenePaths.size();
                }
                // files and keys have one slot per real image across the three lists, and they are
                // filled in the same index order.
                File files[] = new File[paths_scene];
                String keys[] = new String[paths_scene];

                // count_pat marks the end of the slots filled so far, so each later list starts
                // where the previous one stopped.
                Integer count_pat = 0;
                String submit_s_img = "";
                String submit_b_img= "";
                String submit_ss_img = "";

                //门店图片
                if (TextUtils.isEmpty(text_img_submit_key)) {
                    count_pat += imgPaths.size() - 1;
                    for (int i = 0; i < imgPaths.size() - 1; i++) {

                        // An entry containing "http" is already on the server. Its URL is added to
                        // a comma list with a trailing comma, and its slot gets an empty File so
                        // that keys and files stay aligned. Any other entry is turned into a file
                        // through AppUtils.showSelectImagesCachePath.
                        if (imgPaths.get(i).indexOf("http") != -1) {
                            submit_s_img += imgPaths.get(i) + ",";
                            files[i] = new File("");
                            keys[i] = "storeImg" + i;
                        } else {
                            File file2 = new File(AppUtils.showSelectImagesCachePath(getActivity(), imgPaths.get(i)));
                            files[i] = file2;
                            keys[i] = "storeImg" + i;
                        }
                    }
                } else {
                    count_pat += imgPaths.size();
                    for (int i = 0; i < imgPaths.size(); i++) {
                        if (imgPaths.get(i).indexOf("http") != -1) {
                            submit_s_img += imgPaths.get(i) + ",";
                            files[i] = new File("");
                            keys[i] = "storeImg" + i;
                        } else {
                            File file2 = new File(AppUtils.showSelectImagesCachePath(getActivity(), imgPaths.get(i)));
                            files[i] = file2;
                            keys[i] = "storeImg" + i;
                        }
                    }
                }

                //门店背景
                int backgroundStart = count_pat;
                // backgroundStart is the first slot for background images, so background entry j
                // goes to slot backgroundStart + j. Its key uses that overall slot number, for
                // example storeBackground1 when one store image came first.
                if (TextUtils.isEmpty(text_background_submit_key)) {
                    count_pat += backgroundPaths.size() - 1;
                    for (int i = backgroundStart; i < count_pat; i++) {

                        if (backgroundPaths.get(i - backgroundStart).indexOf("http") != -1) {
                            submit_b_img += backgroundPaths.get(i - backgroundStart) + ",";
                            files[i] = new File("");
                            keys[i] = "storeBackground" + i;
                        } else {
                            File file2 = new File(AppUtils.showSelectImagesCachePath(getActivity(), backgroundPaths.get(i - backgroundStart)));
                            files[i] = file2;
                            keys[i] = "storeBackground" + i;
                        }

                    }
                } else {
                    count_pat += backgroundPaths.size();
                    for (int i = backgroundStart; i < count_pat; i++) {
                        if (backgroundPaths.get(i - backgroundStart).indexOf("http") != -1) {
                            submit_b_img += backgroundPaths.get(i - backgroundStart) + ",";
                            files[i] = new File("");
                            keys[i] = "storeBackground" + i;
                        } else {
                            File file2 = new File(AppUtils.showSelectImagesCachePath(getActivity(), backgroundPaths.get(i - backgroundStart)));
                            files[i] = file2;
                            keys[i] = "storeBackground" + i;
                        }
                    }
                }

                //门店场景
                int sceneStart = count_pat;
                if (TextUtils.isEmpty(text_background_submit_key)) {
                    count_pat += scenePaths.size() - 1;
                    // Scene entry j is read at i - sceneStart and goes to slot sceneStart + j. In
                    // the example above, p1 and p2 fill slots 2 and 3 with keys storeScene2 and
                    // storeScene3.
                    for (int i = sceneStart; i < count_pat; i++) {

                        if (scenePaths.get(i - sceneStart).indexOf("http") != -1) {
                            submit_ss_img += scenePaths.get(i - sceneStart) + ",";
                            files[i] = new File("");
                            keys[i] = "storeScene" + i;
                        } else {
                            File file2 = new File(AppUtils.showSelectImagesCachePath(getActivity(), scenePaths.get(i - sceneStart)));
                            files[i] = file2;
                            keys[i] = "storeScene" + i;
                        }
                    }
                } else {
                    count_pat += scenePaths.size();
                    for (int i = sceneStart; i < count_pat; i++) {
                        if (scenePaths.get(i - sceneStart).indexOf("http") != -1) {
                            submit_ss_img += scenePaths.get(i - sceneStart) + ",";
                            files[i] = new File("");
                            keys[i] = "storeScene" + i;
                        } else {
                            File file2 = new File(AppUtils.showSelectImagesCachePath(getActivity(), scenePaths.get(i - sceneStart)));
                            files[i] = file2;
                            keys[i] = "storeScene" + i;
                        }
                    }
                }

                // Encodes line breaks for the server as "[br/][br/]". A "\r\n" pair becomes two
                // markers, so "a\r\nb" turns into "a[br/][br/][br/][br/]b".
                if (!TextUtils.isEmpty(introduce)) {
                    introduce = introduce.replace("\n", "[br/][br/]");
                    introduce = introduce.replace("\r", "[br/][br/]");
                }


                // Remote images go as the submit_b_img, submit_s_img and submit_ss_img comma
                // lists, and local images go as the parallel keys and files arrays.
                presenter.submitData(userToken, title, introduce, contact, tel, address, lat, lng, backgroundUrls,imgUrls, sceneUrls, storeFlag,submit_b_img,submit_s_img,submit_ss_img,keys, files);
            }
        });

        //我的门店地址
        addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address list with order_in set; its answer comes back under request
                // code 300.
                Intent intent = new Intent(activity, AddressListActivity.class);
                intent.putExtra("order_in", true);
                startActivityForResult(intent, 300);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // New background and store image picks are inserted at the front, so they appear before
        // the existing entries and the placeholder stays last.
        if (requestCode == 100&&data!=null) {
            ArrayList<String> backgroundSubmits = data.getStringArrayListExtra("select_result");
            backgroundPaths.addAll(0, backgroundSubmits);
            backgroundAdapter.notifyDataSetChanged();
        }
        if (requestCode == 101 && data != null) {
            ArrayList<String> imgSubmits = data.getStringArrayListExtra("select_result");
            imgPaths.addAll(0, imgSubmits);
            imgAdapter.notifyDataSetChanged();
        }

        if (requestCode == 102 && data != null) {
            ArrayList<String> sceneSubmits = data.getStringArrayListExtra("select_result");
            // Scene picks go just before the last element, after the existing scenes. The guard
            // keeps the index at 0 for an empty list, because addAll at -1 would throw.
            int length = scenePaths.size() - 1;
            if (length < 0)
                length = 0;
            scenePaths.addAll(length, sceneSubmits);
            sceneAdapter.notifyDataSetChanged();
        }

        //我的门店地址
        if (requestCode == 300 && data != null) {
            addressText = data.getStringExtra("address");
            addressDesc = data.getStringExtra("decs");
            addressContact = data.getStringExtra("address_contact");
            // getDoubleExtra falls back to 0 when the extra is missing, and string concatenation
            // gives "0.0", for example.
            lat = data.getDoubleExtra("lat", 0) + "";
            lng = data.getDoubleExtra("lon", 0) + "";
            addressTel = data.getStringExtra("address_tel");

            // The address line shown is the address followed directly by its description, with no
            // separator; this text is what save later reads back as address.
            addressTv.setText(addressText + addressDesc);
            contactEt.setText(addressContact);
            telEt.setText(addressTel);
        }

    }

    @Override
    public void submitSuccess() {
        toast(getString(R.string.text_update_success));
        // The data is reloaded through StoreManageActivity's static presenter rather than this
        // fragment's own one.
        StoreManageActivity.presenter.getUserInfo(userToken);

    }

    @Override
    public StoreInfoPresenter3 initPresenter() {
        // The presenter gets this fragment as its UserSubmitView, through which callBack and
        // submitSuccess are reached.
        return new StoreInfoPresenter3(this);
    }
}
