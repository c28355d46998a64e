// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk.mediation.manager): a full-screen ad's mediation state.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationFullScreenManager {
    boolean isReady();

    void destroy();
}
