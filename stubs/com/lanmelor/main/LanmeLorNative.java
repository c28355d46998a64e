// Stand-in for the LanmeLor ad SDK (com.lanmelor.main): the SDK's entry whose init callback LanmeLorInit passes on.
package com.lanmelor.main;

public final class LanmeLorNative {

    private LanmeLorNative() {
    }

    public interface LanmeLorInitCallBack {
    }
}
