/*
 * Runs a one-to-one chat screen. It loads the conversation history and the expression list through
 * ChatDetailsPresenter and shows messages in a reversed list whose position 0 sits at the bottom.
 * Text, picked images and picked map locations are sent back through the same presenter. Presenter
 * callbacks fill the message list, reload it after a send, set the title and build the expression
 * grid. Closing the keyboard and panels is coordinated through bottomPanelState: touches, scrolls
 * and message taps close them only while it is empty, and a 500 ms delayed task empties it again
 * after a panel or the keyboard opens. A Baidu LocationClient keeps the latest fix in a static
 * field, so the static toNav can start navigation to a shared location.
 */
package com.lanritec.recycler.activity.owner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.ChatDetailsPresenter;
import com.lanritec.recycler.activity.view.BaseView;
import com.lanritec.recycler.activity.view.ChatDetailsView;
import com.lanritec.recycler.adapter.ChatDetailsAdapter;
import com.lanritec.recycler.adapter.ExpressionAdapter;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.RecyclerUtils;
import com.lanritec.recycler.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for ChatDetailsPresenter, as the refresh listener that pages older messages,
 * and as the receiver of location fixes.
 */
public class ChatDetailsActivity extends BaseActivity<ChatDetailsPresenter> implements ChatDetailsView, OnRefreshListener, BDLocationListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.not_data_v)
    RelativeLayout notDataV;
    @BindView(R.id.list_ll)
    RecyclerView ListLl;
    @BindView(R.id.chat_content)
    EditText chatContent;
    @BindView(R.id.chat_second_userid)
    TextView chatSecondUserid;
    @BindView(R.id.chat_send)
    TextView chatSend;
    @BindView(R.id.chat_ico_expression)
    ImageView mChatIcoExpression;
    @BindView(R.id.chat_ico_more)
    ImageView mChatIcoMore;
    @BindView(R.id.rl_chat_moments_bottom_list)
    RelativeLayout mRlChatMomentsBottomList;
    @BindView(R.id.rl_chat_moments_bottom_expression)
    LinearLayout mRlChatMomentsBottomExpression;
    @BindView(R.id.rl_chat_moments_bottom_more)
    LinearLayout mRlChatMomentsBottomMore;
    @BindView(R.id.rv_chat_expression_list)
    RecyclerView mRvChatExpressionList;
    @BindView(R.id.base_title_right_tv)
    TextView mBaseTitleRightTv;
    //定位相关声明
    private LocationClient locationClient;
    //声明LocationClient类实例并配置定位参数
    private LocationClientOption locationOption;
    private ExpressionAdapter expressionAdapter;
    /**
     * Latest list response; onRefresh reads its current and total page to choose the next page,
     * and it stays null until the first non-null callSuccess.
     */
    private ResponseBean<List<Map<String, String>>> response;
    private ChatDetailsAdapter adapter;
    private List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * lastSentText holds the text or location string of the latest outgoing message; toUserId is
     * read back from the title view after secondUserId has been written into it.
     */
    private String rcToken, lastSentText = "", toUserId = "";
    /**
     * Static so the static loadNewMsg can reach it; it is reassigned on every initDataAsync, so
     * the most recently initialised instance's presenter is the one used.
     */
    protected static ChatDetailsPresenter presenter;
    private static String userToken;
    private static String secondUserId = "";
    private String[] splitIds;
    /**
     * Replaced by the image list of each successful response; being public and static, it is
     * shared by every instance.
     */
    public static List<String> imageList = new ArrayList<>();
    /**
     * Most recent non-null fix from onReceiveLocation; it stays null until the first fix arrives,
     * and toNav refuses to navigate while it is null.
     */
    private static BDLocation currentLocation;
    /**
     * An empty string lets a touch, scroll or message tap close the keyboard and panels; "YES",
     * set by resetInputState, blocks that until resetGuardDelayed clears it 500 ms later, so a
     * panel opened by a tap is not closed again by the events that follow it.
     */
    private String bottomPanelState = "";
    private BaseView baseView = this;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_details);
        userToken = (String) SpUtils.get(mActivity, "token", "");
        rcToken = (String) SpUtils.get(mActivity, "rc_token", "");
        // userToken is overwritten with the rc_token value, so that value is what every presenter
        // call in this class sends.
        userToken = rcToken;
    }


    @Override
    public void initDataAsync() {
        super.initDataAsync();
        // The presenter must exist before the user-info, history and expression requests further
        // down.
        presenter = initPresenter();
        mBaseTitleRightTv.setText(R.string.text_report);
        // secondUserId comes from the "second_userid" extra; it is shown in chatSecondUserid, read
        // back as toUserId, and split on "_" when a report is opened.
        secondUserId = getIntent().getStringExtra("second_userid");
        chatSecondUserid.setText(secondUserId);
        notDataV.setVisibility(View.GONE);
        ListLl.setVisibility(View.VISIBLE);
        mRefresh.setEnableOverScrollBounce(false);
        mRefresh.setRefreshFooter(new ClassicsFooter(mActivity));
        //设置监听
        mRefresh.setOnRefreshListener(this);
        // Pull-to-refresh and load-more gestures both start disabled.
        mRefresh.setEnableRefresh(false);
        mRefresh.setEnableLoadMore(false);
        //设置布局管理器
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, 1, GridLayoutManager.VERTICAL, true);

        // The one-column grid is reversed (last argument true), so adapter position 0 is drawn at
        // the bottom; setScrollToPosition later swaps in a reversed LinearLayoutManager with the
        // same ordering.
        ListLl.setLayoutManager(linearLayoutManager);
        //设置Adapter
        adapter = new ChatDetailsAdapter(mActivity, dataList, baseView);
        // The footer is added before setAdapter; because the layout is reversed, this last item
        // appears at the top of the list.
        addFooter();
        ListLl.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Closes the keyboard and panels only while the guard is open.
                if(bottomPanelState.equals("")){
                    resetInputState();
                }

            }
        });
        presenter.getToUserInfo(secondUserId);

        // The page is "1" and getType 3 makes callSuccess append to dataList rather than replace
        // it.
        presenter.getChatDetailsList(userToken, secondUserId, "1", 3);

        chatContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the send button and hides the more icon, and empty text
                // does the reverse, so exactly one of the two is visible.
                if (!TextUtils.isEmpty(s.toString())) {
                    chatSend.setVisibility(View.VISIBLE);
                    mChatIcoMore.setVisibility(View.GONE);
                    chatSend.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.contact_send_chat));
                    chatSend.setTextColor(Color.WHITE);
                    chatSend.setClickable(true);
                } else {
                    chatSend.setVisibility(View.GONE);
                    mChatIcoMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //点击输入框
        chatContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus closes both panels before raising the keyboard; showKeyboard also
                // schedules the guard to reopen.
                if (hasFocus) {
                    hideBottomPanels();
                    showKeyboard(chatContent);
                    setScrollToPosition();
                }
            }
        });

        // A View keeps a single click listener, so this one and the listener bound to
        // clickchatContent replace each other, and only the one set later runs.
        chatContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBottomPanels();
                chatContent.requestFocus();
                showKeyboard(chatContent);
                setScrollToPosition();
            }
        });

        // Returning false leaves the touch unconsumed, so the list still scrolls.
        mRefresh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(bottomPanelState.equals("")){
                    resetInputState();
                }
                return false;
            }
        });

        RecyclerView.OnScrollListener mOnscrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll state change, including the end of a scroll, closes input while the
                // guard is open.
                if(bottomPanelState.equals("")){
                    resetInputState();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };

        ListLl.addOnScrollListener(mOnscrollListener);
        // The result arrives in chatExpressionSuccess, which builds the expression grid.
        presenter.chatExpressionList(userToken);

        // This equals secondUserId trimmed, since that value was written into this view earlier in
        // this method.
        toUserId = chatSecondUserid.getText().toString().trim();
        // Location is started last; if the client cannot be created, currentLocation simply stays
        // null.
        initLocation();

    }

    /**
     * 加入footer
     */
    private void addFooter() {
        View footer = getLayoutInflater().inflate(R.layout.contacts_item_top_10, (ViewGroup) ListLl.getParent(), false);
        adapter.addFooterView(footer);
    }

    //滑动到最后一个item
    public void setScrollToPosition() {
        // Each call installs a new reversed LinearLayoutManager with stackFromEnd and scrolls to
        // position 0, the bottom; it runs after every load, send and input focus.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        ListLl.setLayoutManager(layoutManager);
        ListLl.scrollToPosition(0);

    }

    @OnClick(R.id.left_ll)
    public void clickleftLl() {
        hideKeyboard();
        finish();
    }

    @OnClick(R.id.chat_content)
    public void clickchatContent() {
        setScrollToPosition();
    }

    @OnClick(R.id.chat_ico_expression)
    public void clickchatIcoExpression() {
        // The expression panel toggles. If hidden, it closes the keyboard and the other panel,
        // shows this panel and switches the icon to the text icon. If visible, it returns to the
        // keyboard (focusInput closes both panels) and restores the icon.
        if (mRlChatMomentsBottomExpression.getVisibility() == View.GONE) {
            resetInputState();
            mRlChatMomentsBottomExpression.setVisibility(View.VISIBLE);
            mChatIcoExpression.setImageResource(R.mipmap.chat_ico_text);
            // resetInputState has just set the guard to "YES", so it is reopened after 500 ms.
            resetGuardDelayed();
        } else {
            focusInput();
            mChatIcoExpression.setImageResource(R.mipmap.chat_ico_expression);
        }
        scrollToLatest();
    }

    @OnClick(R.id.chat_ico_more)
    public void clickchatIcoMore() {
        // Same toggle as the expression panel, without an icon swap.
        if (mRlChatMomentsBottomMore.getVisibility() == View.GONE) {
            resetInputState();
            mRlChatMomentsBottomMore.setVisibility(View.VISIBLE);
            resetGuardDelayed();
        } else {
            focusInput();
        }
        scrollToLatest();
    }

    /**
     * Closes the keyboard, drops focus, hides both panels and closes the guard; callers that then
     * open something reopen it through resetGuardDelayed, either directly or via showKeyboard.
     */
    private void resetInputState() {
        hideKeyboard();
        chatContent.clearFocus();
        hideBottomPanels();
        bottomPanelState = "YES";
    }

    private void hideBottomPanels() {
        mRlChatMomentsBottomMore.setVisibility(View.GONE);
        mRlChatMomentsBottomExpression.setVisibility(View.GONE);
    }

    /**
     * Uses a Handler on the calling thread's looper, the main thread here; each call posts its own
     * task, and each task empties the state when it runs.
     */
    private void resetGuardDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomPanelState = "";
            }
        }, 500);
    }

    /**
     * resetInputState runs first so both panels close; showKeyboard then schedules the guard to
     * reopen.
     */
    private void focusInput() {
        resetInputState();
        chatContent.requestFocus();
        showKeyboard(chatContent);
    }

    private void scrollToLatest() {
        setScrollToPosition();
    }


    //选择图片
    @OnClick(R.id.ll_chat_ico_pic)
    public void clickLlChatIcoPic() {
        // Request code 101 routes the result to the image branch of onActivityResult; multiple
        // selection and the camera are allowed, and cropping is off.
        ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setSingle(false)  //设置是否单选
                .canPreview(true) //是否可以预览图片
                .setCrop(false)
                .start(this, 101); // 打开相册
    }

    @OnClick(R.id.base_title_right_tv)
    public void clickBaseTitleRightTv() {
        // secondUserId must have the form "<id>_<type>": "42_1" gives to_user_id "42" and
        // to_user_type "1", while a value without "_" makes splitIds[1] throw; feedback_type is
        // always "1".
        splitIds = secondUserId.split("_");
        Intent intent = new Intent(this, FeedbackActivity.class);
        intent.putExtra("to_user_id", splitIds[0]);
        intent.putExtra("to_user_type", splitIds[1]);
        intent.putExtra("feedback_type", "1");
        startActivity(intent);
    }

    //选择位置
    @OnClick(R.id.ll_chat_ico_location)
    public void clickLlChatIcoLocation() {
        // Request code 100 routes the picked place to the location branch of onActivityResult.
        Intent intent = new Intent(this, MapSelectActivity.class);
        startActivityForResult(intent, 100);
    }

    protected void showKeyboard(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is forced open for et by both showSoftInput and toggleSoftInput.
            imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);//显示输入框
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        // The guard is reopened because callers such as focusInput have just closed it.
        resetGuardDelayed();
    }

    //隐藏输入键盘
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the window token of the content root, so the keyboard is hidden whichever view
            // holds focus.
            View focusedView = findViewById(android.R.id.content);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent sends nothing.
        if (data == null) {
            return;
        }
        if (requestCode == 100) {
            // Example: lat "31.2", lon "121.5", name "Park", city "X", address "Y" gives
            // "31.2,121.5,Park,XY", with city and address joined with no comma; it is sent as
            // message type "3".
            lastSentText = data.getStringExtra("lat") + "," + data.getStringExtra("lon") + "," +
                    data.getStringExtra("name") + "," + data.getStringExtra("city") + data.getStringExtra("address");
            presenter.sendChat(userToken, lastSentText, toUserId, "3");
        }

        if (requestCode == 101) {
            ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
            if (resultList != null && resultList.size() > 0) {
                // Each selected image is sent as its own type "2" file message, using the path
                // returned by AppUtils.showSelectImagesCachePath; lastSentText is emptied because
                // these messages carry no text.
                for (int i = 0; i < resultList.size(); i++) {
                    lastSentText = "";
                    presenter.sendChatFile(userToken, "", toUserId, "2",
                            new File(AppUtils.showSelectImagesCachePath(this, resultList.get(i))));
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("SHIXIN", "onDestroy : 销毁地图");
        // The location listener is unregistered and the client stopped only if initLocation
        // created it.
        adapter.onDestroy();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard and finishes the activity, and the event is still passed on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Offline, only the load-more indicator is stopped. Online with current page 2 of 5, page
        // "3" is requested and appended; at page 5 of 5 it marks no more data; with no response
        // yet, it requests page 1.
        if (AppUtils.isConnected(mActivity)) {
            if (null != response) {
                if (response.getTotal_page() > response.getCurrent_page()) {
                    presenter.getChatDetailsList(userToken, secondUserId, String.valueOf(response.getCurrent_page() + 1), 3);
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            } else {
                presenter.getChatDetailsList(userToken, secondUserId, "1", 3);
            }
        } else {
            mRefresh.finishLoadMore();
        }
    }

    @Override
    public void callSuccess(final ResponseBean<List<Map<String, String>>> response, int getType) {
        // Both indicators are stopped before branching, whatever the outcome.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (null != response) {
            this.response = response;
            imageList = response.getImage_list();
            if (null != response.getData() && response.getData().size() > 0) {
                // Type 3 (paging) appends the page; any other type, such as 2 from loadNewMsg,
                // replaces the whole list.
                if (getType == 3) {
                    dataList.addAll(response.getData());
                } else {
                    dataList.clear();
                    dataList.addAll(response.getData());
                }
                notDataV.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                setScrollToPosition();
            } else {
                // With no data, a paging request only marks no more data and keeps the list; any
                // other type clears the list and shows the empty view.
                if (getType == 3) {
                    mRefresh.setNoMoreData(true);
                } else {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    notDataV.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                }
            }
        } else {
            // A null response is handled the same way as an empty one.
            if (getType == 3) {
                mRefresh.setNoMoreData(true);
            } else {
                dataList.clear();
                adapter.notifyDataSetChanged();
                notDataV.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void netWorkConnected() {

    }

    @Override
    public void callToUserInfoSuccess(Map<String, String> map) {
        // The title is set from "user_name" only when the map is non-empty.
        if (null != map && map.size() > 0) {
            setTitle(this, map.get("user_name"));
        }

    }

    @Override
    public void callChatSuccess(Map<String, String> map) {
        // Reloads page 1 with type 2, so the list is replaced; clearing the input then makes the
        // watcher hide the send button.
        ChatDetailsActivity.loadNewMsg();
        setScrollToPosition();
        chatContent.setText("");
    }

    /**
     * Static, so it relies on the static presenter, userToken and secondUserId of the latest
     * initialised instance; presenter must already be set.
     */
    public static void loadNewMsg() {
        presenter.getChatDetailsList(userToken, secondUserId, "1", 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The send listener is attached again on every resume.
        chatSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastSentText = chatContent.getText().toString().trim();
                if (!TextUtils.isEmpty(lastSentText)) {
                    // Trim has already removed outer line breaks. For "a\r\nb", replacing "\n"
                    // gives "a\r[br/][br/]b", and replacing "\r" then gives
                    // "a[br/][br/][br/][br/]b".
                    lastSentText = lastSentText.replace("\n", "[br/][br/]");
                    lastSentText = lastSentText.replace("\r", "[br/][br/]");
                    // Type "1" marks a text message; empty input sends nothing.
                    presenter.sendChat(userToken, lastSentText, toUserId, "1");
                }
            }
        });

    }

    @Override
    public ChatDetailsPresenter initPresenter() {
        return new ChatDetailsPresenter(this);
    }


    @Override
    public void chatExpressionSuccess(ResponseBean<List<Map<String, String>>> result) {
        if (null != result && null != result.getData() && result.getData().size() > 0) {
            showExpressions(result.getData());
        }
    }

    private void showExpressions(List<Map<String, String>> list) {
        // The first non-empty result builds an 8-column grid with a header view and a click
        // listener; later results are only appended.
        if (null == expressionAdapter) {
            expressionAdapter = new ExpressionAdapter(this, list);
            GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 8, GridLayoutManager.VERTICAL, false);
            RecyclerUtils.init(mRvChatExpressionList, expressionAdapter, linearLayoutManager);
            View footer = getLayoutInflater().inflate(R.layout.contacts_item_top_10, (ViewGroup) mRvChatExpressionList.getParent(), false);
            expressionAdapter.addHeaderView(footer);
            expressionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Appends the item's "expression_character" value at the end of the input,
                    // which also makes the watcher show the send button.
                    chatContent.append(list.get(position).get("expression_character"));
                }
            });
        } else {
            expressionAdapter.addData(list);
        }
    }


    private void initLocation() {
        Log.e("tag", "----55555555555------------------------->");
        // If the client constructor throws, no listener is registered and currentLocation stays
        // null.
        try {
            locationClient = new LocationClient(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //声明定位回调监听器
        locationClient.registerLocationListener(this);
        locationOption = new LocationClientOption();//构造LocationClientOption类必须要用到的mLocationOption
        locationOption.setOpenGps(true);//打开gps
        // Coordinates are requested in bd09ll; 40000 ms repeats the request every 40 s, and "all"
        // asks for address details with each fix.
        locationOption.setCoorType("bd09ll");//设置坐标类型
        locationOption.setScanSpan(40000);//设置发起定位请求的间隔
        locationOption.setAddrType("all");
        locationClient.setLocOption(locationOption);
        locationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Null fixes are ignored, so the previous fix is kept.
        if (bdLocation != null) {
            currentLocation = bdLocation;
            Log.e("tag", "-------yyyy---1--->" + bdLocation.getCity());
        }
    }

    public static void toNav(Activity activity, String latStr, String lonStr, BaseView view) {
        // Navigation needs both coordinate strings to be non-empty and a stored fix; otherwise a
        // toast explains which check failed.
        if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lonStr)) {
            if (null != currentLocation) {
                AppUtils.showMapNavi(activity, latStr, lonStr, currentLocation, activity, view);
            } else {
                AppUtils.showMToast(activity, "未定位到自身地址，不能发起导航");
            }
        } else {
            AppUtils.showMToast(activity, "经纬度有误，不能发起导航");
        }
    }

}
