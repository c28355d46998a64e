// Stand-in for the YD SaaS ad mediation SDK (com.yd.saas.base.custom): base of a custom rewarded video adapter.
package com.yd.saas.base.custom.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.yd.saas.base.custom.CustomAdapter;

import java.util.Map;

public abstract class CustomRewardVideoAdapter extends CustomAdapter {
    protected ImpressionEventListener mImpressionEventListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract void show(Activity activity);

    public interface ImpressionEventListener {
        void onRewardedVideoAdPlayStart();

        void onRewardedVideoAdPlayClicked();

        void onRewardedVideoAdPlayEnd();

        void onReward();

        void onRewardedVideoAdClosed();
    }
}
