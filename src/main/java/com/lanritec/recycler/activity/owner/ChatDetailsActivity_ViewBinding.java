/*
 * Connects ChatDetailsActivity's fields to views in its layout and routes clicks to its handler
 * methods. The constructor looks up each required view by id and casts it to its field's type. For
 * the seven clickable ids, it wraps the handler in a DebouncingOnClickListener and keeps the view
 * in a field. unbind uses those stored views to detach the listeners, nulls the target's view
 * fields, and may be called only once.
 */
package com.lanritec.recycler.activity.owner;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanritec.recycler.R;

public class ChatDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what makes a second unbind throw.
     */
    private ChatDetailsActivity target;

    /**
     * Each of these holds a view with a click listener, so unbind can remove that listener later.
     */
    private View viewChatContent;
    private View viewChatIcoLocation;
    private View viewChatIcoMore;
    private View viewChatIcoExpression;
    private View viewBaseTitleRightTv;
    private View viewLeftLl;
    private View viewChatIcoPic;

    /**
     * Searches from the window's decor view, so any id in the activity's window is found.
     */
    public ChatDetailsActivity_ViewBinding(ChatDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatDetailsActivity_ViewBinding(final ChatDetailsActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the quoted text names the field
        // in that error.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.notDataV = Utils.findRequiredViewAsType(source, R.id.not_data_v, "field 'notDataV'", RelativeLayout.class);
        target.ListLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'ListLl'", RecyclerView.class);
        // chat_content is both a bound field and a click target, so it is found once, cast, stored
        // and given a listener.
        View view = Utils.findRequiredView(source, R.id.chat_content, "field 'chatContent' and method 'clickchatContent'");
        target.chatContent = Utils.castView(view, R.id.chat_content, "field 'chatContent'", EditText.class);
        viewChatContent = view;
        // The debouncing listener lets rapid repeated taps reach the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickchatContent();
            }
        });
        target.chatSecondUserid = Utils.findRequiredViewAsType(source, R.id.chat_second_userid, "field 'chatSecondUserid'", TextView.class);
        target.chatSend = Utils.findRequiredViewAsType(source, R.id.chat_send, "field 'chatSend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.chat_ico_expression, "field 'mChatIcoExpression' and method 'clickchatIcoExpression'");
        target.mChatIcoExpression = Utils.castView(view, R.id.chat_ico_expression, "field 'mChatIcoExpression'", ImageView.class);
        viewChatIcoExpression = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickchatIcoExpression();
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_ico_more, "field 'mChatIcoMore' and method 'clickchatIcoMore'");
        target.mChatIcoMore = Utils.castView(view, R.id.chat_ico_more, "field 'mChatIcoMore'", ImageView.class);
        viewChatIcoMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickchatIcoMore();
            }
        });
        target.mRlChatMomentsBottomList = Utils.findRequiredViewAsType(source, R.id.rl_chat_moments_bottom_list, "field 'mRlChatMomentsBottomList'", RelativeLayout.class);
        target.mRlChatMomentsBottomExpression = Utils.findRequiredViewAsType(source, R.id.rl_chat_moments_bottom_expression, "field 'mRlChatMomentsBottomExpression'", LinearLayout.class);
        target.mRlChatMomentsBottomMore = Utils.findRequiredViewAsType(source, R.id.rl_chat_moments_bottom_more, "field 'mRlChatMomentsBottomMore'", LinearLayout.class);
        target.mRvChatExpressionList = Utils.findRequiredViewAsType(source, R.id.rv_chat_expression_list, "field 'mRvChatExpressionList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.base_title_right_tv, "field 'mBaseTitleRightTv' and method 'clickBaseTitleRightTv'");
        target.mBaseTitleRightTv = Utils.castView(view, R.id.base_title_right_tv, "field 'mBaseTitleRightTv'", TextView.class);
        viewBaseTitleRightTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBaseTitleRightTv();
            }
        });
        // left_ll, ll_chat_ico_pic and ll_chat_ico_location have handlers but no fields, so only
        // the view is stored for listener removal.
        view = Utils.findRequiredView(source, R.id.left_ll, "method 'clickleftLl'");
        viewLeftLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickleftLl();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chat_ico_pic, "method 'clickLlChatIcoPic'");
        viewChatIcoPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLlChatIcoPic();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chat_ico_location, "method 'clickLlChatIcoLocation'");
        viewChatIcoLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLlChatIcoLocation();
            }
        });
    }

    @Override
    public void unbind() {
        ChatDetailsActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field on the activity so it no longer references the layout's views.
        target.mRefresh = null;
        target.notDataV = null;
        target.ListLl = null;
        target.chatContent = null;
        target.chatSecondUserid = null;
        target.chatSend = null;
        target.mChatIcoExpression = null;
        target.mChatIcoMore = null;
        target.mRlChatMomentsBottomList = null;
        target.mRlChatMomentsBottomExpression = null;
        target.mRlChatMomentsBottomMore = null;
        target.mRvChatExpressionList = null;
        target.mBaseTitleRightTv = null;

        // Removing each stored listener drops its reference back to the target activity.
        viewChatContent.setOnClickListener(null);
        viewChatContent = null;
        viewChatIcoExpression.setOnClickListener(null);
        viewChatIcoExpression = null;
        viewChatIcoMore.setOnClickListener(null);
        viewChatIcoMore = null;
        viewBaseTitleRightTv.setOnClickListener(null);
        viewBaseTitleRightTv = null;
        viewLeftLl.setOnClickListener(null);
        viewLeftLl = null;
        viewChatIcoPic.setOnClickListener(null);
        viewChatIcoPic = null;
        viewChatIcoLocation.setOnClickListener(null);
        viewChatIcoLocation = null;
    }
}
