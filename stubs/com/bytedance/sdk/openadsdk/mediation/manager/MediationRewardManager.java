// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk.mediation.manager): a rewarded ad's mediation state.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationRewardManager {
    void destroy();
}
