/*
 * Collects a titled feedback or report with pictures and a text body and hands it to
 * FeedbackPresenter for submission. onCreateActivity loads the stored token. initDataAsync reads
 * the target user and feedback type from the intent, switches the labels to report wording for
 * type "1", and wires the save button. Picture paths live in imagePaths, which onActivityResult
 * fills from the picker result and PicSelectAdapter shows. The save handler validates input,
 * splits the paths into uploadable files and remote URLs, and calls submitData; submitSuccess then
 * closes the screen.
 */
package com.lanritec.recycler.activity.owner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.FeedbackPresenter;
import com.lanritec.recycler.activity.view.FeedbackView;
import com.lanritec.recycler.adapter.PicSelectAdapter;
import com.lanritec.recycler.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView {

    @BindView(R.id.feedback_title_tv)
    TextView feedbackTitleTv;
    @BindView(R.id.feedback_content_et)
    EditText feedbackContentEt;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    private String token;
    private String rcToken;
    private String title;
    private String content;
    private String remark;
    private String toUserId;
    private String toUserType;
    /**
     * Value of the "feedback_type" extra; "1" selects report wording, and the value is passed to
     * submitData unchanged.
     */
    private String feedbackType;
    @BindView(R.id.feedback_grid_gv)
    GridView feedbackGridGv;
    /**
     * Selected picture paths, either local file paths or strings containing "http", usually ending
     * with one empty-string entry; the save handler treats that trailing "" as a placeholder and
     * leaves it out of the upload arrays.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private PicSelectAdapter imageAdapter;
    @BindView(R.id.show_title)
    TextView showTitle;
    @BindView(R.id.feedback_title_text)
    TextView feedbackTitleText;
    @BindView(R.id.feedback_img_text)
    TextView feedbackImgText;
    @BindView(R.id.feedback_content_text)
    TextView feedbackContentText;
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        token = (String) SpUtils.get(this, "token", "");
        // The chained assignment leaves both token and rcToken holding the "rc_token" value, so
        // that is the value submitData receives.
        rcToken = token = (String) SpUtils.get(this, "rc_token", "");
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        toUserId = getIntent().getStringExtra("to_user_id");
        toUserType = getIntent().getStringExtra("to_user_type");
        feedbackType = getIntent().getStringExtra("feedback_type");
        if (feedbackType.equals("1")) {
            //举报需要修改部分文案
            baseTitleTv.setText(getString(R.string.text_report));
            showTitle.setText(getString(R.string.text_i_want) + getString(R.string.text_report));
            feedbackTitleTv.setHint(getString(R.string.text_input) + getString(R.string.text_report) + getString(R.string.text_title_text));
            feedbackTitleText.setText(getString(R.string.text_report) + getString(R.string.text_title_text));
            feedbackImgText.setText(getString(R.string.text_report) + getString(R.string.text_pic));
            feedbackContentText.setText(getString(R.string.text_report) + getString(R.string.text_content_text));
            feedbackContentEt.setHint(getString(R.string.text_input) + getString(R.string.text_report) + getString(R.string.text_content_text));
        }
        // Seeds the list with the empty placeholder, so a size of 1 later means no picture has
        // been picked.
        imagePaths.add("");
        imageAdapter = new PicSelectAdapter(mActivity, imagePaths);
        feedbackGridGv.setAdapter(imageAdapter);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // title is checked without trimming, so a title of only spaces passes, while
                // content is trimmed before its empty check.
                title = feedbackTitleTv.getText().toString();
                content = feedbackContentEt.getText().toString().trim();
                remark = "";
                // Checks run in the order title, pictures, content, and only the first failure is
                // shown as a toast; nothing is submitted until all three pass.
                if (TextUtils.isEmpty(title)) {
                    toast(getString(R.string.text_input) + getString(R.string.text_report) + getString(R.string.text_title_text));
                } else if (imagePaths.size() == 1) {
                    toast(getString(R.string.text_select_2) + getString(R.string.text_upload_1_3_pics_2) + getString(R.string.text_report) + getString(R.string.text_pic));
                } else if (TextUtils.isEmpty(content)) {
                    toast(getString(R.string.text_input) + getString(R.string.text_report) + getString(R.string.text_content_text));
                } else {
                    File[] files;
                    String img_ids = "";
                    String[] fileNames;
                    if (TextUtils.isEmpty(imagePaths.get(imagePaths.size() - 1))) {

                        //构造图片数据因为最后一个图片是个空字符串
                        files = new File[imagePaths.size() - 1];
                        fileNames = new String[imagePaths.size() - 1];
                        for (int i = 0; i < imagePaths.size() - 1; i++) {
                            // A path containing "http" anywhere counts as remote: its string is
                            // appended to img_ids, and its slot gets an empty File so that files
                            // and fileNames stay aligned by index.
                            if (imagePaths.get(i).indexOf("http") != -1) {
                                //说明是httpUrl
                                img_ids = img_ids + imagePaths.get(i) + ",";
                                files[i] = new File("");
                                fileNames[i] = "file" + i;
                            } else {
                                files[i] = new File(imagePaths.get(i));
                                fileNames[i] = "file" + i;
                            }
                        }
                    } else {
                        // There is no trailing placeholder here, as happens after a pick of three
                        // replaced the list, so every entry is converted.
                        files = new File[imagePaths.size()];
                        fileNames = new String[imagePaths.size()];
                        for (int i = 0; i < imagePaths.size(); i++) {
                            if (imagePaths.get(i).indexOf("http") != -1) {
                                //说明是httpUrl
                                img_ids = img_ids + imagePaths.get(i) + ",";
                                files[i] = new File("");
                                fileNames[i] = "file" + i;
                            } else {
                                files[i] = new File(imagePaths.get(i));
                                fileNames[i] = "file" + i;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(content)) {
                        // Each \n and each \r is replaced on its own, so a \r\n pair yields four
                        // [br/] markers.
                        content = content.replace("\n", "[br/][br/]");
                        content = content.replace("\r", "[br/][br/]");
                    }
                    presenter.submitData(token, title, content, remark, toUserId, toUserType, feedbackType, img_ids, fileNames, files);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with a result intent is handled; the picked paths come from the
        // "select_result" list extra.
        if (requestCode == 100 && data != null) {
            ArrayList<String> newPaths = data.getStringArrayListExtra("select_result");
            // A pick of three replaces the whole list and drops the "" placeholder; fewer are
            // inserted at the front, keeping earlier picks and the placeholder last. For example,
            // [""] plus two paths becomes [p1, p2, ""].
            if (newPaths.size() == 3) {
                //选了3个的情况下
                imagePaths.clear();
                imagePaths.addAll(newPaths);
                imageAdapter.notifyDataSetChanged();
            } else {
                imagePaths.addAll(0, newPaths);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void submitSuccess() {
        // Closes the screen after the toast once the presenter reports success.
        toast(getString(R.string.text_submit_success));
        finish();
    }

    @Override
    public FeedbackPresenter initPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public void netWorkConnected() {

    }
}
