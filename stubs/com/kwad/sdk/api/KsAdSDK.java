// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): no SDK is present, so it has no version.
package com.kwad.sdk.api;

public final class KsAdSDK {
    private KsAdSDK() {
    }

    public static String getSDKVersion() {
        return "";
    }
}
