/*
 * Lets the user rate an order's collector by choosing one or more tags, a star score of 1 to 5 and
 * optional text, and also lets the user add the collector to favourites. onCreateActivity reads
 * the order id from the intent and the token from SpUtils. initDataAsync then requests the
 * collector's name, avatar and tags, builds the tag and star lists, and asks whether the collector
 * is already collected. Replies come back through callScore, callIsCollection and callCollection,
 * and clickSubmit checks the choices before passing them to presenter.submitData.
 */
package com.lanritec.recycler.activity.owner;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.CollectionPresenter2;
import com.lanritec.recycler.activity.view.CollectionView2;
import com.lanritec.recycler.adapter.BaseRecyclerAdapter;
import com.lanritec.recycler.adapter.ViewHolder;
import com.lanritec.recycler.entitys.CommentScoreData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.ImageLoader2;
import com.lanritec.recycler.utils.LogUtils;
import com.lanritec.recycler.utils.SpUtils;
import com.lanritec.recycler.view.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentActivity extends BaseActivity<CollectionPresenter2> implements CollectionView2 {
    @BindView(R.id.comm_head)
    ImageView commHead;
    @BindView(R.id.comm_name)
    TextView commName;
    @BindView(R.id.comm_label_rv)
    RecyclerView commLabelRv;
    @BindView(R.id.comm_star_rv)
    RecyclerView commStarRv;
    @BindView(R.id.comm_edit)
    EditText commEdit;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.collect_driver_btn)
    TextView collectDriverBtn;
    /**
     * Tag texts shown by labelAdapter; callScore replaces them in place.
     */
    private List<String> labels = new ArrayList<>();
    /**
     * Selected tag texts, matched by value, so two equal tags are selected and deselected
     * together.
     */
    private List<String> selectedLabels = new ArrayList<>();
    // 选中星级的下标，从0开始，-1表示未选
    private int score = -1;
    /**
     * Five empty strings that only give the star grid five cells; their values are never shown.
     */
    private List<String> stars = new ArrayList<>();
    private BaseRecyclerAdapter<String> labelAdapter, starAdapter;
    private String orderId;
    private String token;
    /**
     * True once the collector is known to be collected; it decides whether collectDriverBtn is
     * shown.
     */
    private boolean collected;

    @Override
    public void netWorkConnected() {
    }

    @Override
    public void callCollection(List<Map<String, String>> date) {
        LogUtils.i("收藏成功");
        // A successful collect hides the button so it cannot be pressed again.
        collected = true;
        collectDriverBtn.setVisibility(View.GONE);
    }

    @Override
    public void callIsCollection(ResponseBean bean) {
        // Any message other than the exact text compared here counts as collected and hides the
        // button.
        collected = !"未收藏".equals(bean.getMessage());
        collectDriverBtn.setVisibility(collected ? View.GONE : View.VISIBLE);
    }

    @Override
    public void callScore(CommentScoreData data) {
        if (data != null) {
            commName.setText(data.getCollector_name());
            ImageLoader2.LoadCircular(mActivity, data.getCollector_avatar(), commHead);
            // A null or empty tag list leaves the current labels as they are.
            if (data.getScore_tag() != null && data.getScore_tag().size() > 0) {
                labels.clear();
                labels.addAll(data.getScore_tag());
                labelAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.submit_btn)
    public void clickSubmit() {
        String content = commEdit.getText().toString();
        // Tags are checked before the star score, so only the first missing choice is reported.
        if (selectedLabels.size() == 0) {
            toast("请选择评分标签");
            return;
        }
        if (score == -1) {
            toast("请选择评分星级");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        // Joins the tags with "|" and then drops the trailing separator. selectedLabels is
        // non-empty here, so s has at least one character. Example: [A, B] gives "A|B|", then
        // "A|B".
        String s = "";
        for (int i = 0; i < selectedLabels.size(); i++) {
            s += selectedLabels.get(i) + "|";
        }
        s = s.substring(0, s.length() - 1);
        // score is a 0-based index, so 1 to 5 is sent; the third star (index 2) is sent as "3".
        presenter.submitData(token, orderId, score + 1 + "", content, s);

    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, getString(R.string.text_pf));

        // Requests the collector's name, avatar and tags; the reply arrives in callScore.
        presenter.getSore(token, orderId);

        commLabelRv.setLayoutManager(new FlowLayoutManager(this, false));

        labelAdapter = new BaseRecyclerAdapter<String>(mActivity, R.layout.item_comm_label, labels) {
            @Override
            protected void convert(ViewHolder holder, final String label, int position) {
                TextView labelTv = (TextView) holder.getView(R.id.item_label);
                ImageView checkIv = (ImageView) holder.getView(R.id.item_check_iv);
                RelativeLayout labelRl = (RelativeLayout) holder.getView(R.id.item_label_rl);
                labelTv.setText(label);
                labelRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the tag, then rebinds every row so each checked state is redrawn
                        // from selectedLabels.
                        if (selectedLabels.contains(label)) {
                            selectedLabels.remove(label);
                        } else {
                            selectedLabels.add(label);
                        }
                        notifyDataSetChanged();
                    }
                });
                // The selected state and check icon are set from selectedLabels on every bind,
                // since holders are reused.
                if (selectedLabels.contains(label)) {
                    labelRl.setSelected(true);
                    checkIv.setVisibility(View.VISIBLE);
                } else {
                    labelRl.setSelected(false);
                    checkIv.setVisibility(View.INVISIBLE);
                }
            }
        };
        commLabelRv.setAdapter(labelAdapter);


        stars.add("");
        stars.add("");
        stars.add("");
        stars.add("");
        stars.add("");

        // Five columns put all five stars on one row.
        commStarRv.setLayoutManager(new GridLayoutManager(this, 5));
        starAdapter = new BaseRecyclerAdapter<String>(mActivity, R.layout.item_comm_star, stars) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.item_star_iv);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap sets score to the star's index; tapping the same star again keeps
                        // it, so the score can be changed but not cleared.
                        score = position;
                        notifyDataSetChanged();
                    }
                });
                // Stars up to and including score are filled: score 2 fills positions 0, 1 and 2,
                // and score -1 fills none.
                if (position <= score) {
                    imageView.setImageResource(R.mipmap.ic_xx_ye);
                } else {
                    imageView.setImageResource(R.mipmap.ic_xx_hs);
                }
            }
        };
        commStarRv.setAdapter(starAdapter);
        // Asks whether the collector is collected; the reply arrives in callIsCollection.
        presenter.isCollection(orderId);
    }


    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment);
        orderId = getIntent().getStringExtra("order_id");
        // Token from shared preferences, with an empty string as the default.
        token = (String) SpUtils.get(this, "token", "");

    }

    @OnClick(R.id.collect_driver_btn)
    public void onViewClicked() {
        // The reply arrives in callCollection, which hides this button.
        presenter.collection(orderId);
    }

    @Override
    public CollectionPresenter2 initPresenter() {
        return new CollectionPresenter2(this);
    }

}
