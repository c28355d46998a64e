// Stand-in for the Haorui/Meishu ad SDK (cn.haorui.sdk.core): nothing to initialise; no ad is ever served.
package cn.haorui.sdk.core;

import android.content.Context;

public final class AdSdk {
    private AdSdk() {
    }

    public static void init(Context context, HRConfig config) {
    }
}
