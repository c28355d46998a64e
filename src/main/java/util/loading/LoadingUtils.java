/*
 * Static helpers that show or hide the loading indicator only when the context is a
 * BaseTitleBarActivity. They also check network availability and tell the user with a toast when
 * the network is down.
 */
package util.loading;

import android.content.Context;

import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.dialog.ResourceUtils;

import app.util.NetworkUtils;
public abstract class LoadingUtils {

    /**
     * 停止加载
     */
    public static void hideLoading2(Context context) {
        if (context instanceof BaseTitleBarActivity)
            ((BaseTitleBarActivity) context).hideLoading();
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable() {
        // B means "network unavailable"; the method returns its negation, so true means the
        // network is usable.
        boolean B = false;
        if (!NetworkUtils.isNetworkAvailable()) {
            ResourceUtils.showToast("网络不可用或网络中断，请重试！");
            B = true;
        }
        return !B;
    }

    /**
     * 开启加载
     */
    public static void showLoading(Context context) {
        if (context instanceof BaseTitleBarActivity)
            ((BaseTitleBarActivity) context).showLoadingCancel();
    }
}
