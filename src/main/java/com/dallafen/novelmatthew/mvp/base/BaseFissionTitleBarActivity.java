/*
 * Base activity that builds its screen either inside a shared title-bar frame or straight from a
 * subclass layout, then sets up image loading, event-bus registration, status-bar styling and
 * analytics around the activity lifecycle. onCreate picks the path: with useTitleBar() it inflates
 * activity_base_fission, fills its fl_content slot through setupContentView and sets the title;
 * otherwise it uses createCustomRootView() or the layout id from initView(). initData runs after
 * the content view is set and after the image loader is fetched. Loading states are shown either
 * through a lazily built status layout bound to flContent or through one reusable loading dialog,
 * which is hidden again on pause.
 */
package com.dallafen.novelmatthew.mvp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torterix.lib_widget.ui.StatusLayoutBuilder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.TimeFormatUtils;
import com.dallafen.novelmatthew.view.otherview.CustomTextView;
import com.dallafen.novelmatthew.view.otherview.SmartLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import app.dialog.ResourceUtils;
import app.util.AutoLayoutInflater;
import log.AppLogger;
import app.util.ModelFactory;
import app.util.StatusBarUtils;

import me.jessyan.art.entity.BaseModel;
import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

import contract.BaseView;

import org.simple.eventbus.EventBus;

import com.dallafen.novelmatthew.utils.CacheStore;
import cache.CacheType;

/**
 * 裂变app的base activity
 */
public abstract class BaseFissionTitleBarActivity<P extends b_2>
        extends AppCompatActivity
        implements BaseView<P>, d_2 {

    protected final String className = getClass().getSimpleName();
    /**
     * Static, so it is shared by every instance of every subclass: isFastDoubleClick compares
     * against the last click recorded in any of these activities.
     */
    private static long lastClickTime;
    protected P presenter;
    protected StatusLayoutBuilder.StatusLayout statusLayout;
    protected CustomTextView toolbarRight;
    protected TextView toolbarTitle;
    protected final int maskColor = 0x99000000;
    protected View rootView;
    protected c imageLoader;
    protected Context context;
    protected boolean nightMode = false;
    private CacheStore cache;
    protected SmartLoadingDialog smartLoadingDialog;
    protected LinearLayout rootLayout;
    protected RelativeLayout toolbarBack;
    public boolean SET_TRANSPARENT_FOR_WINDOWNOT_FULLSCREEN = true;
    /**
     * The slot inside the title-bar layout that receives the subclass content; it stays null when
     * useTitleBar() is false, and ensureStatusLayout binds to it.
     */
    FrameLayout flContent;

    /**
     * 获取标题栏的文字
     *
     * @return
     */
    protected abstract String getTitleText();

    /**
     * 是否使用标题栏
     */
    protected abstract boolean useTitleBar();

    /**
     * 获取acitivyt
     */
    protected abstract BaseFissionTitleBarActivity getHostActivity();

    /**
     * Hook run when the user cancels the dialog from showLoginDialog; it does nothing by default.
     */
    protected void onLoginDismissed() {

    }

    /**
     * Must run after rootView is inflated, because it looks up fl_content there.
     * createCustomRootView() wins, and initView is called and its id inflated only when that
     * returns null. The result is added filling the frame in both directions.
     */
    private void setupContentView(Bundle savedInstanceState) {
        flContent = (FrameLayout) rootView.findViewById(R.id.fl_content);
        View customRootView = createCustomRootView();
        if (customRootView == null) {
            int layoutID = initView(savedInstanceState);
            customRootView = View.inflate(this, layoutID, null);
        }
        if (customRootView != null) {
            FrameLayout.LayoutParams lvBackLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flContent.addView(customRootView, lvBackLayoutParams);
        }
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 创建自定义的View，如果不需要自定义创建的话这里返回null就行了
     */
    protected ViewGroup createCustomRootView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            // When killFlag is -1 no UI is built: the main activity is started, this one finishes,
            // and context, imageLoader and initData are all skipped.
            if (ArtApplication.killFlag == -1) {
                startMainActivity();
                return;
            }
            nightMode = TimeFormatUtils.isNightTime();
            try {
                context = this;
                // The title views are looked up before setupContentView so that the slot and
                // toolbar exist, and the whole frame becomes the content view only after the
                // subclass content is in it.
                if (useTitleBar()) {
                    rootView = View.inflate(this, R.layout.activity_base_fission, null);
                    rootLayout = rootView.findViewById(R.id.ll_root);
                    toolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
                    toolbarRight = (CustomTextView) rootView.findViewById(R.id.toolbar_right);
                    toolbarBack = (RelativeLayout) rootView.findViewById(R.id.toolbar_back);
                    setupContentView(savedInstanceState);
                    setContentView(rootView);
                } else {
                    ViewGroup createCustomRootView = createCustomRootView();
                    if (createCustomRootView != null) {
                        setContentView(createCustomRootView);
                    } else {
                        int layoutResID = initView(savedInstanceState);
                        // A layout id of 0 means the subclass sets no content view here.
                        if (layoutResID != 0) {
                            setContentView(layoutResID);
                        }
                    }
                }

                //将生成的imageLoader注入到全局变量中
                imageLoader = ModelFactory.getInstance(context).imageLoader();
                if (useTitleBar() && toolbarTitle != null) {
                    // Falls back to the app_name string when getTitleText() returns null.
                    // getTitleText() is called twice, so it should return the same value each
                    // time.
                    toolbarTitle.setText((getTitleText() == null) ? getResources().getString(R.string.app_name) : getTitleText());
                }

                // Registration happens before initData, so a subclass is already registered while
                // it initialises.
                if (useEventBus()) {
                    EventBus.getDefault().register(this);
                }
                initData(savedInstanceState);
                // The status bar is made transparent first and then given the FFEFFCE8 colour
                // resource, so the colour call is the one that decides the final look.
                StatusBarUtils.setTransparent(this);
                StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.FFEFFCE8));
            } catch (Exception e) {
                // Inflation errors are rethrown so that a broken layout still crashes. Any other
                // exception is only printed, which leaves later steps such as initData or
                // status-bar styling undone.
                if (e instanceof InflateException) throw e;
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull String name, @NonNull android.content.Context context, @NonNull AttributeSet attrs) {
        // AutoLayoutInflater gets the first chance to create each inflated view, and the default
        // creation runs only when it returns null.
        View view = AutoLayoutInflater.createView(name, context, attrs);
        return (view != null) ? view : super.onCreateView(name, context, attrs);
    }

    protected void startMainActivity() {
        Intent intent = new Intent(this, ArtMainActivity.class);
        // CLEAR_TOP reuses an existing main activity and removes the activities above it, and
        // finish() also drops this one from the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 初始化ActivityView
     */
    public abstract int initView(@Nullable Bundle savedInstanceState);

    /**
     * 初始化ActivityData
     */
    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        // The dialog is dismissed on pause so it does not stay attached while the activity is not
        // in front.
        hideSmartLoadingDialog();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The presenter is rebuilt only when it is null after the state restore, so an existing
        // one is kept.
        if (presenter == null) {//栈内存重启时重新绑定view
            presenter = obtainPresenter();
        }
    }

    //如果没有特殊需求,此方法可直接返回null
    @Override
    @Nullable
    public abstract P obtainPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        presenter = null;

        // The first child of android.R.id.content is the view passed to setContentView: either the
        // title-bar frame or the subclass layout.
        ResourceUtils.unbindViews((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    public void onErrorCode(BaseModel baseModle) {
    }

    public void netWorkConnect(boolean isConnect) {

    }


    @Override
    public Context getHostContext() {
        return context;
    }

    @NonNull
    @Override
    public synchronized CacheStore provideCache() {
        if (cache == null) {
            cache =
                    ModelFactory.getInstance(this).getCacheManager().getCache(CacheType.DEFAULT);
        }
        return cache;
    }

    /**
     * 是否快速点击
     */
    protected static boolean isFastDoubleClick() {
        // Example: clicks at 1000 ms and 1400 ms give 400 < 500, so the second is fast. Every call
        // updates lastClickTime, so a third click at 1800 ms is also fast even though it comes 800
        // ms after the first.
        long curtime = System.currentTimeMillis();
        boolean result = curtime - lastClickTime < 500;
        //设置一下最新的点击事件
        lastClickTime = curtime;
        return result;
    }

    @Override
    public void setPresenter(@Nullable P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void hideLoading() {
        hideSmartLoadingDialog();
    }

    protected void hideSmartLoadingDialog() {
        try {
            // The dialog is reset and dismissed only while showing. Exceptions are printed, so
            // onPause and hideLoading never throw from here.
            if (smartLoadingDialog != null && smartLoadingDialog.isShowing()) {
                smartLoadingDialog.resetState();
                smartLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以下用于处理页面加载状态
     */
    @Override
    public void showEmpty() {
        ensureStatusLayout();
        statusLayout.showEmpty();
    }

    /**
     * Errors become a logged toast rather than a status-layout change; showLoadFailed is the call
     * that switches the layout to its error view.
     */
    @Override
    public void showError(String message) {
        AppLogger.log(message);
        ResourceUtils.showToast(message);
    }

    @Override
    public void showLoadFailed() {
        ensureStatusLayout();
        statusLayout.showError();
    }

    @Override
    public void showLoadSuccess() {
        ensureStatusLayout();
        // A success also closes the loading dialog that showLoading opened, then reveals the
        // content.
        hideLoading();
        statusLayout.showContent();
    }

    @Override
    public void showLoading() {
        showSmartLoadingDialog();
    }

    /**
     * Built once and bound to flContent, which is only set in title-bar mode. The retry action in
     * the layout is routed to onRetry.
     */
    protected void ensureStatusLayout() {
        if (statusLayout == null) {
            statusLayout = StatusLayoutBuilder.newBuilder()
                    .bindTo(flContent)
                    .setOnRetry(new Runnable() {
                        @Override
                        public void run() {
                            onRetry();
                        }
                    });
        }
    }

    @Override
    public void showLoginDialog(@NonNull String message) {
        // Confirming opens the login screen, and cancelling calls onLoginDismissed.
        ResourceUtils.showConfirmDialog(getHostActivity(), "提示", message, this::onLoginConfirmed, this::onLoginCancelled);
    }

    private void onLoginConfirmed(View v) {
        ActivityUtils.startLogin(BaseFissionTitleBarActivity.this);
    }

    private void onLoginCancelled(View v) {
        onLoginDismissed();
    }

    @Override
    public void showMessage(@NonNull String message) {
        AppLogger.log(message);
        // When the app is in the foreground the toast is shown on the calling thread; otherwise it
        // is posted to the UI thread.
        if (ModelFactory.isAppOnForeground()) {
            ResourceUtils.showToast(message);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ResourceUtils.showToast(message);
                }
            });
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
    }

    public void finishActivity() {
    }

    protected void onRetry() {

    }

    /**
     * The dialog is created and configured once. Each call reattaches it to this activity and
     * resets its state before showing, so repeated calls reuse one instance.
     */
    protected void showSmartLoadingDialog() {
        if (smartLoadingDialog == null) {
            smartLoadingDialog = new SmartLoadingDialog()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .setShowShadow(false)
                    .setMessage("正在加载...");
        }
        smartLoadingDialog.attach(this);
        smartLoadingDialog.resetState();
        smartLoadingDialog.show();
    }

}
