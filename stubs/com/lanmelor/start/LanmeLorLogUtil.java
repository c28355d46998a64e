// Stand-in for the LanmeLor ad SDK (com.lanmelor.start): its log switch.
package com.lanmelor.start;

public final class LanmeLorLogUtil {
    private static boolean enableLogcat;

    private LanmeLorLogUtil() {
    }

    public static void setENABLE_LOGCAT(boolean enable) {
        enableLogcat = enable;
    }
}
