// Stand-in for the YD SaaS ad mediation SDK (com.yd.saas.base.custom): base of a custom splash adapter.
package com.yd.saas.base.custom.spread;

import android.app.Activity;
import android.view.ViewGroup;

import com.yd.saas.base.custom.CustomAdapter;

import java.util.Map;

public abstract class CustomSpreadAdapter extends CustomAdapter {
    protected ImpressionListener mImpressionListener;

    public abstract void loadCustomNetworkAd(Activity activity, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract void show(ViewGroup container);

    public interface ImpressionListener {
        void onSplashAdShow();

        void onSplashAdClicked();

        void onSplashAdDismiss();
    }
}
