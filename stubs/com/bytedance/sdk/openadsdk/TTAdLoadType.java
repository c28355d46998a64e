// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): how an ad request is marked.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
