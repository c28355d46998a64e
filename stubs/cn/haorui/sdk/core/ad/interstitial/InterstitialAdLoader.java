// Stand-in for the Haorui/Meishu ad SDK (cn.haorui.sdk.core): an interstitial loader whose load always answers "no ad".
package cn.haorui.sdk.core.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAdLoader {
    private final InterstitialAdListener listener;

    public InterstitialAdLoader(Activity activity, String posId, InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(listener::onAdError);
    }
}
