/*
 * Shows the details of one site: it reads a site id from the launching Intent and a stored token,
 * asks SiteDetailsPresenter for the data, and fills the bound title, address, contact, phone and
 * image views when the presenter calls callSuccess.
 */
package com.lanritec.recycler.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.SiteDetailsPresenter;
import com.lanritec.recycler.activity.view.SiteDetailsView;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SiteDetailsActivity extends BaseActivity<SiteDetailsPresenter> implements SiteDetailsView{

    private List<Map<String,String>>list = new ArrayList();
    @BindView(R.id.item_list_title)
    TextView itemListTitle;
    @BindView(R.id.item_list_address)
    TextView itemListAddress;
    @BindView(R.id.item_list_contact)
    TextView itemListContact;
    @BindView(R.id.item_list_phone)
    TextView itemListPhone;
    @BindView(R.id.item_list_image)
    ImageView itemListImage;
    /**
     * Overwritten by the rp_id extra in initDataAsync, and getStringExtra gives null if the extra
     * is absent.
     */
    private String rpId = "";
    private String token,rcToken;

    @Override
    public void netWorkConnected() {

    }

    @Override
    public SiteDetailsPresenter initPresenter() {
        return new SiteDetailsPresenter(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_site_details);

        token = (String) SpUtils.get(mActivity, "token", "");
        // the request is sent with the rc_token value
        token = rcToken = (String) SpUtils.get(this, "rc_token", "");
    }

    /**
     * Uses the token set in onCreateActivity, so it relies on that method having run first.
     */
    @Override
    public void initDataAsync() {
        super.initDataAsync();
        getIntent().getStringExtra("rp_name");
        rpId = getIntent().getStringExtra("rp_id");
        setTitle(this,"详细内容");
        // Nothing on screen changes here; the views are filled only when callSuccess receives the
        // map.
        presenter.getSiteDetails(token,rpId);
    }



    /**
     * A null map leaves every view unchanged. A missing key hands null to setText, which TextView
     * shows as empty, except on the address line, where string concatenation appends the text
     * "null" after the label.
     */
    @Override
    public void callSuccess(Map<String,String> map) {
        if (map!=null){
            itemListTitle.setText(map.get("rp_name"));//title
            itemListAddress.setText(getString(R.string.text_address) + map.get("rp_address"));//地址
            itemListContact.setText(map.get("full_name"));//联系人
            itemListPhone.setText(map.get("telephone"));//联系方式
            // Glide loads the image source asynchronously and ties the request to mActivity's
            // lifecycle.
            Glide.with(mActivity).load(map.get("rp_img")).into(itemListImage);//站点图片
        }

    }

}
