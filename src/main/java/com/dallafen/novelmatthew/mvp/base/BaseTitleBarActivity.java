/*
 * Base for pages. onCreate builds the content either inside activity_base, binding its toolbar
 * views and putting the page layout into fl_content, or as the bare page layout. It then obtains
 * the presenter and registers with EventBus, and only after that calls initData, so subclasses can
 * look up views there. The same content target later receives the empty and failed overlays, which
 * are built on first use, while setEyeMode adds or removes a night overlay on the decor view.
 * onDestroy unregisters from EventBus, closes the loading dialog and destroys the presenter.
 */
package com.dallafen.novelmatthew.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.CommentReprotType;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.utils.TimeFormatUtils;
import com.torterix.lib_widget.ui.LoadingStatus;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.dialog.ResourceUtils;
import app.util.ModelFactory;
import app.util.NetworkUtils;

import dialogs.LoadingDialog;

import loading.LoadingViewFactory;

import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;

/**
 * 带标题栏的 base activity：内容放在 activity_base 的 fl_content 中，或直接作为页面内容。
 */
public abstract class BaseTitleBarActivity<P extends IPresenter> extends RxAppCompatActivity implements d_2 {

    public static final int WRITE_REQUEST_CODE = 1113;
    /**
     * Static, so it is shared by every activity: a tap in one page followed quickly by a tap in
     * another also counts as fast.
     */
    private static long lastClickTime;

    protected final String logTag = getClass().getSimpleName();
    /**
     * presenter and mPresenter are set to the same object in onCreate; onDestroy destroys it once
     * and clears both.
     */
    protected P presenter;
    protected P mPresenter;
    /**
     * All three point to this activity from the start of onCreate and are null before it.
     */
    protected Context context;
    protected Context mContext;
    protected Context hostContext;
    protected c imageLoader;
    protected c mArtImageLoader;
    /**
     * The toolbar views are bound only when useBaseLayout is true; otherwise they stay null.
     */
    protected TextView toolbarTitle;
    protected TextView toolbarRightView;
    protected View toolbarBackLayout;
    /**
     * 为 false 的页面不加夜间遮罩
     */
    public boolean isNeedNightModel = true;
    public boolean SET_TRANSPARENT_FOR_WINDOWNOT_FULLSCREEN = true;
    /**
     * Built on the first showLoadingWithMessage call and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Non-null exactly while the night overlay is attached to the decor view.
     */
    private View eyeView;
    protected boolean isEyeMode;
    /**
     * The view the status overlays wrap: fl_content under activity_base, the bare content
     * otherwise, and null when neither exists.
     */
    private View statusTarget;
    /**
     * Built on the first showEmpty or showLoadFailed call; before that, showLoadSuccess does
     * nothing.
     */
    private LoadingStatus.Holder loadingStatus;

    protected abstract BaseTitleBarActivity getCurrentActivity();

    protected abstract String getTitleText();

    protected abstract boolean isTabMode();

    /**
     * true：内容放进带标题栏的 activity_base
     */
    protected abstract boolean useBaseLayout();

    /**
     * 代码创建的内容 View，优先于 initView 返回的布局
     */
    protected ViewGroup getCustomContentView() {
        return null;
    }

    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Nullable
    public abstract P obtainPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = mContext = hostContext = this;
        // A code-built view wins. initView is consulted only when it is null, and a layout id of 0
        // means no content.
        View content = getCustomContentView();
        if (content == null) {
            int layoutId = initView(savedInstanceState);
            if (layoutId != 0) {
                // Inflated with no parent, so the root's layout params are dropped; the
                // match-parent params below replace them inside fl_content.
                content = getLayoutInflater().inflate(layoutId, null);
            }
        }
        if (useBaseLayout()) {
            View root = getLayoutInflater().inflate(R.layout.activity_base, null);
            toolbarTitle = root.findViewById(R.id.toolbar_title);
            toolbarRightView = root.findViewById(R.id.toolbar_right);
            toolbarBackLayout = root.findViewById(R.id.toolbar_back);
            String title = getTitleText();
            toolbarTitle.setText(title == null ? getString(R.string.app_name) : title);
            if (content != null) {
                ((FrameLayout) root.findViewById(R.id.fl_content)).addView(content,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            setContentView(root);
            statusTarget = root.findViewById(R.id.fl_content);
        } else if (content != null) {
            setContentView(content);
            statusTarget = content;
        }
        imageLoader = mArtImageLoader = ModelFactory.getInstance(this).imageLoader();
        // A subclass may assign a presenter earlier, for example in a field initializer. Only when
        // both fields are null is obtainPresenter asked, and a null result is allowed.
        if (presenter == null && mPresenter == null) {
            presenter = mPresenter = obtainPresenter();
        }
        // Registration comes before initData so subscriber methods are live while initData runs;
        // it is undone first in onDestroy.
        EventBus.getDefault().register(this);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Closing the dialog here keeps it from outliving the activity's window.
        dismissMessageDialog();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Skipped when both fields hold the same presenter, so it is destroyed only once.
        if (mPresenter != null && mPresenter != presenter) {
            mPresenter.onDestroy();
        }
        presenter = null;
        mPresenter = null;
        super.onDestroy();
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Posted to the UI thread so presenters can call it from background threads.
        runOnUiThread(() -> ResourceUtils.showToast(message));
    }

    /**
     * 确定打开登录页，取消只关闭对话框
     */
    @Override
    public void showLoginDialog(@NonNull String message) {
        ResourceUtils.showConfirmDialog(this, "提示", message, v -> ActivityUtils.startLogin(this), null);
    }

    public void showToast(String message) {
        showMessage(message);
    }

    public void showCenterToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showErrorMsgGravityBottom(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }

    @Override
    public void showLoading() {
        showLoadingWithMessage(null);
    }

    /**
     * 显示加载框，可以按返回键取消
     */
    public void showLoadingCancel() {
        // Behaves the same as showLoading, because the dialog is always built cancelable.
        showLoading();
    }

    public void showLoadingWithMessage(String message) {
        // A finishing activity can no longer show a dialog, so the call is dropped.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this).setCancelable(true).build();
        }
        // A null message leaves the earlier text: showLoadingWithMessage("Saving") followed by
        // showLoading() shows "Saving" again.
        if (message != null) {
            TextView text = loadingDialog.findViewById(R.id.tv_loading);
            text.setText(message);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        dismissMessageDialog();
    }

    public void dismissMessageDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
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
        if (loadingStatus != null) {
            loadingStatus.showStatus(LoadingStatus.STATUS_LOAD_SUCCESS);
        }
    }

    /**
     * 空布局、加载失败布局盖在页面内容（标题栏之下）上，第一次需要时创建
     */
    private void showStatus(int status) {
        // Needs statusTarget; for a page with no content view, both showEmpty and showLoadFailed
        // do nothing.
        if (loadingStatus == null && statusTarget != null) {
            // Retry first shows the content again and then calls onRetry, so a reload starts from
            // the content state.
            loadingStatus = new LoadingStatus(new LoadingViewFactory()).wrap(statusTarget).withRetry(() -> {
                loadingStatus.showStatus(LoadingStatus.STATUS_LOAD_SUCCESS);
                onRetry();
            });
        }
        if (loadingStatus != null) {
            loadingStatus.showStatus(status);
        }
    }

    /**
     * 加载失败后点击重试
     */
    protected void onRetry() {
    }

    public void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public boolean networkisAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    /**
     * 夜间模式（设置中的自动夜间，且在夜间时段）时给页面加一层半透明遮罩，否则去掉。
     */
    public void setEyeMode() {
        // Both the stored setting and the current time must say night; if either is false, the
        // overlay is removed.
        boolean night = SpHelper.getInstance().getBoolean("is_auto_night_model", false) && TimeFormatUtils.isNightTime();
        isEyeMode = night && isNeedNightModel;
        if (!night || !isNeedNightModel) {
            removeViewImmediate();
            return;
        }
        // Added only once, so repeated calls at night do not stack overlays. On the decor view it
        // also covers the title bar, and since it is not clickable, touches reach the views below.
        if (eyeView == null) {
            eyeView = new View(this);
            eyeView.setBackgroundColor(0x99000000);
            eyeView.setClickable(false);
            ((ViewGroup) getWindow().getDecorView()).addView(eyeView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 去掉夜间遮罩
     */
    public void removeViewImmediate() {
        if (eyeView != null) {
            ((ViewGroup) getWindow().getDecorView()).removeView(eyeView);
            eyeView = null;
        }
    }

    public void showSmartLoadingDialog() {
        showLoading();
    }

    public void hideSmartLoadingDialog() {
        hideLoading();
    }

    /**
     * 检查更新：当前版本在渠道的版本列表中时提示 latestMessage，否则提示去官网下载新版本
     */
    public void checkUpdateVersion(String latestMessage) {
        // A new ConfigPresenter is made for each call. A null version falls to the else branch and
        // shows latestMessage, and doFinally hides the loading dialog on success or failure.
        new com.dallafen.novelmatthew.mvp.presenter.ConfigPresenter(ModelFactory.obtain(this)).loadAppVersion(appVersion -> {
            if (appVersion != null && !com.dallafen.novelmatthew.utils.AppUtils.matchesVersion(appVersion.getVersion_data())) {
                showMessage("发现新版本，请前往官网下载");
                web.view.BrowserUtils.startActivity(this, com.dallafen.novelmatthew.utils.ConfigUtils2.getOfficialSiteUrl());
            } else {
                showMessage(latestMessage);
            }
        }, upstream -> upstream.doFinally(this::hideLoading));
    }

    /**
     * 举报评论或回复：CommentMoreView 选好举报类型后提交
     */
    public void submitCommentReprot(CommentReprotType reprotType) {
        // A new UserPresenter is made for each call; the report type travels as the single element
        // of the message's object array.
        new UserPresenter(ModelFactory.obtain(this)).submitCommentReport(Message.obtain(this, new Object[]{reprotType}));
    }

    /**
     * 是否快速点击（500 毫秒内的第二次点击）
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // Example: calls at 1000 ms and 1400 ms make the second one true, while 1400 ms then 2000
        // ms gives false. The time is stored on every call, fast or not.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
