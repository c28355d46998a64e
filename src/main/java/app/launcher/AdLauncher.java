/*
 * Opens an ad's download URL through BrowserUtils, and does nothing when the context or the ad is
 * null or the URL is empty.
 */
package app.launcher;

import android.content.Context;
import android.text.TextUtils;

import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd;

import web.view.BrowserUtils;

/**
 * 打开自有广告的下载地址
 */
public final class AdLauncher {
    private AdLauncher() {
    }

    public static void launch(Context context, NewApiAd ad) {
        if (context == null || ad == null || TextUtils.isEmpty(ad.getDown_url())) {
            return;
        }
        BrowserUtils.startActivity(context, ad.getDown_url());
    }
}
