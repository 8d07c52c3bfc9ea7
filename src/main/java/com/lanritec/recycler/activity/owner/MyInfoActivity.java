/*
 * Shows the user's nickname and circular avatar and lets the user change either one. Values passed
 * in the intent are shown directly. When no nickname was passed, presenter.getData fetches the
 * profile and callBack fills the views. Picking an image or confirming a new nickname calls
 * presenter.submitData with the stored token, and updateSuccess fetches the profile again so the
 * screen matches what the server returns.
 */
package com.lanritec.recycler.activity.owner;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.UserInfoPresenter2;
import com.lanritec.recycler.activity.view.UserInfoEditView;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.ImageLoader2;
import com.lanritec.recycler.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class MyInfoActivity extends BaseActivity<UserInfoPresenter2> implements UserInfoEditView {
    @BindView(R.id.info_head_iv)
    ImageView infoHeadIv;
    @BindView(R.id.info_nick_tv)
    TextView infoNickTv;

    private String nick, headUrl;
    private String rcToken, token;


    @Override
    public UserInfoPresenter2 initPresenter() {
        return new UserInfoPresenter2(this);
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, getString(R.string.text_myinfo));
        // An empty nick extra counts as nothing passed, so the head URL is ignored too and both
        // values come from the server.
        if (TextUtils.isEmpty(nick)) {
            presenter.getData(token);
        } else {
            infoNickTv.setText(nick);
            ImageLoader2.LoadCircular(mActivity, headUrl, infoHeadIv);
        }
    }

    @OnClick(R.id.info_head_iv)
    public void clickHead() {
        // Request code 100 must match the check in onActivityResult. Single selection means the
        // result holds at most one path.
        ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setSingle(true)  //设置是否单选
                .canPreview(true) //是否可以预览图片
                .setCrop(true)   //是否裁剪图片
                .start(MyInfoActivity.this, 100); // 打开相册
    }

    @OnClick(R.id.info_nick_tv)
    public void clickNick() {
        new BaseDialog(mActivity, R.layout.dialog_input_layout) {
            @Override
            protected void bindView(View v, final Dialog dialog) {
                final EditText input = v.findViewById(R.id.dl_input_et);
                TextView confirmBtn = v.findViewById(R.id.dl_btn);
                input.setHint("昵称（最多五个字符）");
                // LengthFilter caps the text at five characters while typing. A blank entry keeps
                // the dialog open and shows a prompt.
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String txt = input.getText().toString().trim();
                        if (TextUtils.isEmpty(txt)) {
                            toast("请输入您要修改的昵称");
                        } else {
                            dialog.dismiss();
                            // Type 2 sends text with no file; the avatar upload below uses type 1
                            // with empty text and a file.
                            presenter.submitData(token, "2", txt, null);
                        }
                    }
                });
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns null data and is ignored.
        if (requestCode == 100 && data != null) {
            //图片选择结果回调
            ArrayList<String> selectList = data.getStringArrayListExtra("select_result");
            if (selectList != null && selectList.size() > 0) {
                // The picked image is shown at once from its local path, before the server
                // replies; updateSuccess later reloads the server's copy.
                presenter.submitData(token, "1", "", new File(selectList.get(0)));
                ImageLoader2.LoadCircular(mActivity, selectList.get(0), infoHeadIv);
            }
        }

    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myinfo);
        // Missing keys fall back to empty strings.
        token = (String) SpUtils.get(mActivity, "token", "");
        rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        nick = getIntent().getStringExtra("nick");
        headUrl = getIntent().getStringExtra("head");
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public void callBack(UserInfoData data) {
        // Reads the nickname and avatar from the user_nick_name and user_avatar_format keys. A
        // null reply or map leaves the views as they were.
        if (data != null && data.getUser_arr() != null) {
            Map<String, String> map = data.getUser_arr();
            infoNickTv.setText(map.get("user_nick_name"));
            ImageLoader2.LoadCircular(mActivity, map.get("user_avatar_format"), infoHeadIv);
        }
    }

    @Override
    public void updateSuccess() {
        presenter.getData(token);
    }
}
