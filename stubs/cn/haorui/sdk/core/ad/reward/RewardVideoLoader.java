// Stand-in for the Haorui/Meishu ad SDK (cn.haorui.sdk.core): a rewarded video loader whose load always answers "no ad".
package cn.haorui.sdk.core.ad.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoLoader {
    private final RewardVideoAdListener listener;

    public RewardVideoLoader(Context context, String posId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(listener::onAdError);
    }
}
