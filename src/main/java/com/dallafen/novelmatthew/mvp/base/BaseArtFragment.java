/*
 * Base fragment that builds its view from createRootView or getLayoutId inside a LoadingStatus
 * wrapper. Once the view is created, it obtains a presenter, runs initViews and initData, and
 * registers with EventBus. Loading is lazy: lazyLoad runs when the view is ready and the fragment
 * is visible, firing onLazyLoad and loadData only the first time and onFragmentVisible every time.
 * It also holds a reusable loading dialog, status-view switching and a process-wide fast-click
 * guard, and onDestroy unregisters and tears down the presenter.
 */
package com.dallafen.novelmatthew.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;
import com.torterix.lib_widget.ui.LoadingStatus;

import app.dialog.ResourceUtils;
import app.util.ModelFactory;
import app.util.StatusBarUtils;

import dialogs.LoadingDialog;

import loading.LoadingViewFactory;

import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;

/**
 * base fragment：布局来自 createRootView 或 getLayoutId；第一次对用户可见时调用 onLazyLoad 和 loadData。
 */
public abstract class BaseArtFragment<P extends IPresenter> extends Fragment implements d_2 {

    /**
     * Static, so one click timestamp is shared by every fragment that calls isFastClick.
     */
    private static long lastClickTime;

    protected View rootView;
    /**
     * context, mContext and hostContext all point at the context from onAttach; presenter and
     * mPresenter hold the same obtained presenter unless a subclass assigns them.
     */
    protected Context context;
    protected Context mContext;
    protected Context hostContext;
    protected P presenter;
    protected P mPresenter;
    protected c imageLoader;
    protected ReadSettings mSettings;
    /**
     * Set at the end of onViewCreated; visibility hints that arrive earlier do not trigger
     * loading.
     */
    private boolean viewReady;
    /**
     * Makes onLazyLoad and loadData run once per fragment instance.
     */
    private boolean loaded;
    private LoadingDialog progressDialog;
    private LoadingStatus.Holder loadingStatus;

    public abstract int getLayoutId();

    @Nullable
    public abstract P obtainPresenter();

    /**
     * 代码创建的根 View，优先于 getLayoutId
     */
    protected ViewGroup createRootView() {
        return null;
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    protected void loadData() {
    }

    protected void onLazyLoad() {
    }

    /**
     * 每次对用户可见时调用
     */
    protected void onFragmentVisible() {
    }

    public void onRefresh() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = mContext = hostContext = context;
        mSettings = ReadSettings.getInstance(context);
        imageLoader = ModelFactory.getInstance(context).imageLoader();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null createRootView wins; otherwise the layout is inflated against container
        // without attaching to it.
        rootView = createRootView();
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        // 页面骨架屏会替换 rootView，外面包一层让它始终在本页之内替换；空布局、加载失败布局也盖在这一层里
        loadingStatus = new LoadingStatus(new LoadingViewFactory()).wrap(rootView).withRetry(() -> {
            // Switches back to the normal content before onRetry starts the new load.
            loadingStatus.showStatus(LoadingStatus.STATUS_LOAD_SUCCESS);
            onRetry();
        });
        // Returns rootView's parent, the wrapper from wrap, so the status views are part of what
        // the fragment hands back.
        return (View) rootView.getParent();
    }

    /**
     * 加载失败后点击重试
     */
    protected void onRetry() {
    }

    @Override
    public void showEmpty() {
        showStatus(4);
    }

    @Override
    public void showLoadFailed() {
        showStatus(3);
    }

    @Override
    public void showLoadSuccess() {
        showStatus(LoadingStatus.STATUS_LOAD_SUCCESS);
    }

    /**
     * Calls made before onCreateView has built the wrapper are ignored.
     */
    private void showStatus(int status) {
        if (loadingStatus != null) {
            loadingStatus.showStatus(status);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A presenter a subclass set beforehand is kept; obtainPresenter may return null.
        if (presenter == null && mPresenter == null) {
            presenter = mPresenter = obtainPresenter();
        }
        initViews(savedInstanceState);
        // Registration comes after initViews and before initData, and onDestroy unregisters.
        EventBus.getDefault().register(this);
        initData(savedInstanceState);
        viewReady = true;
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view is ready, only the hint is recorded; onViewCreated checks it later.
        if (isVisibleToUser && viewReady) {
            lazyLoad();
        }
    }

    /**
     * First visible: onLazyLoad, loadData, then onFragmentVisible; each later visible hint calls
     * only onFragmentVisible.
     */
    private void lazyLoad() {
        if (!loaded) {
            loaded = true;
            onLazyLoad();
            loadData();
        }
        onFragmentVisible();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        hideProgressDialog();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // mPresenter is destroyed separately only when it is a different object, so a single
        // shared presenter gets onDestroy once.
        if (mPresenter != null && mPresenter != presenter) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public Context getHostContext() {
        return context;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
    }

    @Override
    public void showMessage(@NonNull String message) {
        ResourceUtils.showToast(message);
    }

    /**
     * 出错提示，先关掉加载框
     */
    public void showErrorMessage(String message) {
        hideProgressDialog();
        showMessage(message);
    }

    public void showProgressDialog() {
        showLoadingText(null);
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showLoadingText(String text) {
        // No dialog is created or shown when the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            // Built once and reused by later calls; cancelable, so the user can dismiss it.
            progressDialog = new LoadingDialog.Builder(getActivity()).setCancelable(true).build();
        }
        // Null text keeps the current label: showLoadingText("保存中") followed by
        // showProgressDialog() still shows 保存中.
        if (text != null) {
            ((TextView) progressDialog.findViewById(R.id.tv_loading)).setText(text);
        }
        progressDialog.show();
    }

    public void hideLoadingText() {
        hideProgressDialog();
    }

    /**
     * 正在显示加载框时为 true
     */
    public boolean isBusy() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * 顶部栏让出状态栏的高度
     */
    protected void initStatusBar(View bar) {
        if (bar != null) {
            // The top padding is replaced, not added to, with the status bar height, so repeated
            // calls do not stack.
            bar.setPadding(bar.getPaddingLeft(), StatusBarUtils.getStatusBarHeight(context), bar.getPaddingRight(), bar.getPaddingBottom());
        }
    }

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Clicks at 1000 and 1300 ms make the second one return true. The timestamp updates even
        // on a fast click, so taps every 400 ms all report fast.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
