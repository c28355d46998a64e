// Stand-in for the GDT/YLH ad SDK (com.qq.e): the size asked for a native express ad.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
