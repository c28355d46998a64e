/*
 * Static helpers that build Intents for the app's screens and for system settings, and start them
 * from any Context. Each start path adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity. Data travels as extras under fixed string keys such as "book_id", "form", "book",
 * "param_url" and "fission_data". The class is abstract and has only static members, so it is
 * never instantiated.
 */
package com.dallafen.novelmatthew.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.model.entity.config.FissionData;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.horizontal.HorizontalReadActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.vertical.VerticalModelReadActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.user.ArtRegActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.user.LoginActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtWebActivity;
import com.dallafen.novelmatthew.view.read.page.TtsHelper;
import com.dallafen.novelmatthew.webview.gold.PromotionWebViewActivity;

public abstract class ActivityUtils {

    public static void startActivity(Context context, Class<?> cls) {
        // A null bundle means the intent carries no extras.
        startActivity(context, null, cls);
    }

    public static void startActivity(Context context, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Application or service contexts have no task to join, so a new task is required there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * finish 为 true 时打开后关闭当前页面
     */
    public static void startActivity(Activity activity, Class<?> cls, boolean finish) {
        // The new screen is started before the current one finishes.
        startActivity(activity, cls);
        if (finish) {
            activity.finish();
        }
    }

    public static void finishActivity(Activity activity) {
        // Null or already-finishing activities are ignored, so repeated calls are harmless.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void startLogin(Context context) {
        startActivity(context, LoginActivity.class);
    }

    /**
     * 注册与找回密码共用一个页面，由 bundle 中的 "find_pwd" 区分
     */
    public static void startRegisterActivity(Context context, Bundle bundle) {
        // The bundle is passed through unchanged; null gives no extras.
        startActivity(context, bundle, ArtRegActivity.class);
    }

    /**
     * 普通网页（协议、规则、更新日志）
     */
    public static void openWebPage(Context context, String url) {
        Intent intent = new Intent(context, ArtWebActivity.class);
        intent.putExtra("param_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 推广页，同时带上裂变配置
     */
    public static void startWebPage(Context context, String url, FissionData fissionData) {
        Intent intent = new Intent(context, PromotionWebViewActivity.class);
        intent.putExtra(PromotionWebViewActivity.TARGET_URL, url);
        intent.putExtra("fission_data", fissionData);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 书籍详情
     */
    public static void openBook(Context context, int bookId, int form) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        bundle.putInt("form", form);
        // Opens the detail screen with the id and the "form" value as int extras.
        startActivity(context, bundle, ArtBookDetailActivity.class);
    }

    /**
     * 在阅读页打开书，从书上记着的章节读
     */
    public static void openBook(Context context, ArtBook book) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("book", book);
        // The reader is chosen on each call: HorizontalReadActivity when TtsHelper.isNotScrollMode
        // is true, otherwise the vertical reader.
        startActivity(context, bundle, TtsHelper.isNotScrollMode(context) ? HorizontalReadActivity.class : VerticalModelReadActivity.class);
    }

    /**
     * 系统的电池优化设置，允许应用在后台运行
     */
    public static void openKeepAliveSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        // Checking resolveActivity first avoids a failed start on systems without this settings
        // screen; it falls back to this app's details page.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static View inflate(int layoutId, ViewGroup root) {
        // Uses the application context, so the view does not get an activity theme; with a
        // non-null root the view is attached and the root is returned.
        return LayoutInflater.from(ArtApplication.getAppContext()).inflate(layoutId, root);
    }

    public static String describe(Activity activity) {
        // Gives the simple class name plus the hash code in hex, such as "MainActivity@1a2b3c", or
        // "null".
        return activity == null ? "null" : activity.getClass().getSimpleName() + "@" + Integer.toHexString(activity.hashCode());
    }
}
