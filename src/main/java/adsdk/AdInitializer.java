package adsdk;

import android.content.Context;

import com.anythink.core.api.ATSDK;

/**
 * Starts the TopOn SDK with the app id and key of the ad config.
 */
public final class AdInitializer {
    private AdInitializer() {
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.init(context, appId, appKey);
    }
}
