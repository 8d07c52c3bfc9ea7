/*
 * Lists the user's chat conversations in a paged, pull-to-refresh list and opens a conversation
 * when a row is tapped. Requests go through ChatPresenter, and results come back through the
 * ChatView callbacks, where callSuccess fills chatList for ChatListAdapter. The presenter and the
 * token are also held statically, so loadNewMsg can trigger a page-1 reload from outside while an
 * instance is alive. With no stored token the screen redirects to login, and the callBack answer
 * clears the stored login and also redirects to login.
 */
package com.lanritec.recycler.activity.owner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.ChatPresenter;
import com.lanritec.recycler.activity.view.ChatView;
import com.lanritec.recycler.adapter.ChatListAdapter;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.UserInfoData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 聊天列表页面
 */
public class ChatActivity extends BaseActivity<ChatPresenter> implements ChatView, OnRefreshLoadMoreListener {


    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.not_data_v)
    RelativeLayout notDataV;

    @BindView(R.id.list_ll)
    RecyclerView ListLl;

    private ChatListAdapter adapter;
    /**
     * Last non-null reply; its page counters drive onLoadMore.
     */
    private ResponseBean<List<Map<String, String>>> response;
    private List<Map<String, String>> chatList = new ArrayList<>();
    private String rcToken;
    /**
     * Static so that loadNewMsg can reach it; each onCreateActivity overwrites it for every
     * instance.
     */
    private static String token;

    /**
     * Set in initDataAsync and cleared when that activity is destroyed; loadNewMsg does nothing while it is unset.
     */
    protected static ChatPresenter chatPresenter;

    /**
     * Reloads page 1 on the replace path (type 2) with the last stored token.
     */
    public static void loadNewMsg() {
        if (chatPresenter != null) {
            chatPresenter.getChatList(token, "1", 2);
        }
    }
    @Override
    public ChatPresenter initPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        // the stored rc_token takes the place of the plain token
        token = (String) SpUtils.get(mActivity, "token", "");
        token = rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        setTitle(this, getString(R.string.text_chat));
        // The base-class presenter, also kept statically for loadNewMsg.
        chatPresenter = presenter;
        // With no token, opens login as the second login type and finishes before the list is set
        // up, so none of the setup below runs.
        if (TextUtils.isEmpty(token))
        {
            Intent mainIntent = new Intent(mActivity, LoginActivity.class);
            mainIntent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
            startActivity(mainIntent);
            finish();
            return;
        }else {
            chatPresenter.getUserInfo(token);
        }

        mRefresh.setEnableOverScrollBounce(false);
        mRefresh.setRefreshFooter(new ClassicsFooter(mActivity));
        mRefresh.setOnRefreshLoadMoreListener(this);
        ListLl.setLayoutManager(new GridLayoutManager(mActivity, 1));
        adapter = new ChatListAdapter(mActivity, chatList);
        ListLl.setAdapter(adapter);

        chatPresenter.getChatList(token, "1", 2);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No header is added here, so position indexes chatList directly; the row's
                // second_userid value is passed to the detail screen.
                Intent intent = new Intent(mActivity, ChatDetailsActivity.class);
                intent.putExtra("second_userid", chatList.get(position).get("second_userid"));
                startActivity(intent);
            }
        });


    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public void callSuccess(ResponseBean<List<Map<String, String>>> response, int type) {
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (response == null)
        {
            if (type == 3)
            {
                mRefresh.setNoMoreData(true);
            }
            else
            {
                chatList.clear();
                adapter.notifyDataSetChanged();
                notDataV.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
            }

        }
        else
        {
            this.response = response;
            if (response.getData() == null || response.getData().size() <= 0)
            {
                if (type == 3)
                {
                    mRefresh.setNoMoreData(true);
                }
                else
                {
                    chatList.clear();
                    adapter.notifyDataSetChanged();
                    notDataV.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                }
            }
            else
            {
                if (type == 3)
                {
                    chatList.addAll(response.getData());
                }
                else
                {
                    chatList.clear();
                    chatList.addAll(response.getData());
                }
                notDataV.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void callBack(UserInfoData userInfoData, int type) {
        //解除绑定别名
        JPushInterface.deleteAlias(getApplicationContext(), 0);

        SpUtils.put(mActivity, "loginType", LoginConstants.LOGIN_TYPE_SECOND);
        SpUtils.remove(mActivity, "rc_token");
        SpUtils.remove(mActivity, "c_mobile");

        Intent mainIntent = new Intent(mActivity, LoginActivity.class);
        mainIntent.putExtra(LoginConstants.LOGIN_TYPE_KEY, LoginConstants.LOGIN_TYPE_SECOND);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(mActivity))
        {
            presenter.getChatList(token, "1", 2);//这里是刷新，页码从1开始
        }
        else
        {
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (AppUtils.isConnected(mActivity))
        {
            if (response != null)
            {
                if (response.getTotal_page() > response.getCurrent_page())
                {
                    presenter.getChatList(token, String.valueOf((response.getCurrent_page() + 1)), 3);
                }
                else
                {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }

            }
            else
            {
                presenter.getChatList(token, "1", 3);
            }

        }
        else
        {
            mRefresh.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this instance's presenter, so a
        // newer instance that replaced it keeps serving loadNewMsg.
        if (chatPresenter == presenter) {
            chatPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppUtils.isConnected(mActivity))
        {
            presenter.getChatList(token, "1", 2);//这里是刷新，页码从1开始
        }
        else
        {
            mRefresh.finishRefresh();
        }
    }
}
