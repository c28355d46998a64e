// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the ad manager TTAdSdk hands out.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    String getSDKVersion();
}
