// Stand-in for the TopOn ad SDK (com.anythink): a native placement that never has an ad.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdStatusInfo;

public class ATNative {
    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, null);
    }

    public NativeAd getNativeAd(String placementId) {
        return null;
    }
}
