/*
 * Defers building a fragment's real content until the user first sees it. onLoadContent either
 * calls onLazyLoad at once (lazy loading off, or already visible) or installs an empty FrameLayout
 * as a placeholder and keeps the saved state. A later setUserVisibleHint(true) runs onLazyLoad,
 * and the setContentView overrides then swap the placeholder's children instead of replacing the
 * content. The loaded and started flags gate the onStartLazy, onStopLazy, onPauseLazy,
 * onResumeLazy and onDestroyLazy hooks, so subclasses only get them once their content exists.
 */
package com.lanritec.recycler.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanritec.recycler.activity.presenter.BasePresenter;
import com.lanritec.recycler.activity.view.BaseView;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.LoadingDialog;

/**
 * 懒加载Fragment基类
 * 所加载代码放置在{@link BaseLazyFragment#onLazyLoad(Bundle)}
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    /**
     * Kept from onLoadContent so that a deferred load started by setUserVisibleHint can still pass
     * the original bundle to onLazyLoad.
     */
    private Bundle savedState;
    /**
     * Placeholder installed while loading is deferred; both setContentView overrides put the real
     * layout inside it once it is attached.
     */
    private FrameLayout contentFrame;
    private LoadingDialog loadingDialog;
    public Activity activity;
    protected P presenter;

    public abstract P initPresenter();

    /**
     * 是否加载过内容
     */
    private boolean loaded = false;
    /**
     * 是否需要懒加载
     */
    private boolean lazyLoad = true;

    /**
     * -1 means setUserVisibleHint has not run yet; otherwise 1 for visible and 0 for hidden, so a
     * hint that arrives before the view exists is not lost.
     */
    private int visibleHint = -1;

    /**
     * Set when onStartLazy last fired and cleared when onStopLazy fired, so onStart and onStop do
     * not repeat a call that setUserVisibleHint already made.
     */
    private boolean started = false;

    /**
     * 懒加载,在第一次显示给用户时加载
     */
    @Override
    @Deprecated
    protected final void onLoadContent(Bundle savedInstanceState) {
        super.onLoadContent(savedInstanceState);
        this.savedState = savedInstanceState;
        Bundle args = getArguments();
        if (args != null) {
            // Arguments can turn lazy loading off under this key; without the key the default true
            // is kept.
            lazyLoad = args.getBoolean("intent_boolean_lazyLoad", lazyLoad);
        }
        loadingDialog = new LoadingDialog(getActivity());
        activity = getActivity();
        presenter = initPresenter();
        // Example: a hidden pager page gets setUserVisibleHint(false) first, so visibleHint is 0
        // and isShow is false even if getUserVisibleHint would report otherwise.
        boolean isShow = visibleHint == -1 ? getUserVisibleHint() : visibleHint == 1;
        if (lazyLoad) {
            if (isShow && !loaded) {
                loaded = true;
                onLazyLoad(savedInstanceState);
            } else {
                // Falls back to an inflater from the application context when the base class has
                // not stored one.
                LayoutInflater inflater = this.inflater;
                if (inflater == null) {
                    inflater = LayoutInflater.from(getApplicationContext());
                }
                contentFrame = new FrameLayout(inflater.getContext());
                View contentView = createContentView(inflater, contentFrame);
                if (contentView != null)
                    contentFrame.addView(contentView);
                contentFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Calls the superclass directly so the frame becomes the content view itself; the
                // override in this class would only swap children.
                super.setContentView(contentFrame);
            }
        } else {
            // With lazy loading off, content loads at once whatever the visibility.
            loaded = true;
            onLazyLoad(savedInstanceState);
        }
    }


    public void hideProgress() {
        if (loadingDialog != null) {
            loadingDialog.closeDialog();
        }
    }

    /**
     * Only changes the message text: 1 selects the logging-in text, 2 the submitting text, and any
     * other id the fetching text.
     */
    public void showProgress(int id) {
        if (loadingDialog != null) {
            if (id == 1) {
                loadingDialog.setDialogContext("正在登录中....");
            } else if (id == 2) {
                loadingDialog.setDialogContext("正在提交....");
            } else {
                loadingDialog.setDialogContext("正在获取....");
            }

        }
    }

    @Override
    public void toast(CharSequence msg) {
        AppUtils.showMToast(activity, msg);
    }


    @Override
    @Deprecated
    public final void onDestroyView() {
        super.onDestroyView();
        // Resetting loaded means a recreated view goes through the lazy path again, and
        // onDestroyLazy only runs for content that was actually loaded.
        if (loaded)
            onDestroyLazy();
        loaded = false;
    }

    @Override
    @Deprecated
    public final void onPause() {
        super.onPause();
        if (loaded)
            onPauseLazy();
    }

    @Override
    @Deprecated
    public final void onResume() {
        super.onResume();
        if (loaded)
            onResumeLazy();
    }

    @Override
    @Deprecated
    public final void onStart() {
        super.onStart();
        // Fires only for a visible, loaded fragment that is not already started, so a page hidden
        // in a pager gets no start call from onStart.
        if (loaded && !started && getUserVisibleHint()) {
            started = true;
            onStartLazy();
        }
    }

    @Override
    @Deprecated
    public final void onStop() {
        super.onStop();
        if (loaded && started && getUserVisibleHint()) {
            started = false;
            onStopLazy();
        }
    }

    /**
     * 懒加载方式创建视图时,实现此方法,来创建需要显示的视图
     *
     * @param inflater  视图构建生成器
     * @param container 视图容器
     * @return 创建的视图
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Replaces the whole content when lazy loading is off or no attached view exists yet.
        // Otherwise the layout is inflated into the attached placeholder frame, which stays in the
        // hierarchy.
        if (!lazyLoad || getContentView() == null || getContentView().getParent() == null)
            super.setContentView(layoutResID);
        else {
            contentFrame.removeAllViews();
            View view = inflater.inflate(layoutResID, contentFrame, false);
            contentFrame.addView(view);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHint = isVisibleToUser ? 1 : 0;
        // First visible hint after the placeholder exists: load, then resume. Then the block below
        // also calls onStartLazy, so in one call the order is onLazyLoad, onResumeLazy,
        // onStartLazy.
        if (isVisibleToUser && !loaded && getContentView() != null) {
            loaded = true;
            onLazyLoad(savedState);
            onResumeLazy();
        }
        // Every later hint change toggles started and calls the start or stop hook, provided
        // content is loaded and a view exists.
        if (loaded && getContentView() != null) {
            if (isVisibleToUser) {
                started = true;
                onStartLazy();
            } else {
                started = false;
                onStopLazy();
            }
        }
    }

    /**
     * 重写此方法,并在此方法中进行视图的创建操作
     *
     * @param savedInstanceState
     */
    protected void onLazyLoad(Bundle savedInstanceState) {

    }

    /**
     * 当Fragment被销毁时的操作写在此方法中
     */
    protected void onDestroyLazy() {
    }

    /**
     * 当Fragment对用户可见时的操作写在此方法中
     */
    protected void onStartLazy() {
    }

    /**
     * 当Fragment对用户不可见时的操作写在此方法中
     */
    protected void onStopLazy() {
    }


    /**
     * 当Fragment暂停时的操作写在此方法中
     */
    protected void onPauseLazy() {
    }

    /**
     * 当Fragment重新显示在用户面前时的操作写在此方法中,如从栈的其他Activity销毁后返回
     */
    protected void onResumeLazy() {
    }

    @Override
    public void setContentView(View view) {
        // Same routing as the layout-id overload, but the given view is added to the frame
        // unchanged.
        if (!lazyLoad || getContentView() == null || getContentView().getParent() == null)
            super.setContentView(view);
        else {
            contentFrame.removeAllViews();
            contentFrame.addView(view);
        }
    }
}
