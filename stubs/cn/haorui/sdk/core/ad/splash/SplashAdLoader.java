// Stand-in for the Haorui/Meishu ad SDK (cn.haorui.sdk.core): a splash loader whose load always answers "no ad".
package cn.haorui.sdk.core.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SplashAdLoader {
    private final SplashAdListener listener;

    public SplashAdLoader(Context context, String posId, SplashAdListener listener, int timeout) {
        this.listener = listener;
    }

    public void loadAdOnly() {
        new Handler(Looper.getMainLooper()).post(listener::onAdError);
    }
}
