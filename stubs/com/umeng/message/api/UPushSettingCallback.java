// Stand-in for the Umeng push SDK (com.umeng.message.api): result of a push setting change.
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
