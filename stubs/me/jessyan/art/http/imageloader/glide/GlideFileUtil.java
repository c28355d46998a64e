// Stand-in for the MVPArt framework (me.jessyan.art): byte helpers of its Glide module.
package me.jessyan.art.http.imageloader.glide;

import java.util.Arrays;

public final class GlideFileUtil {
    private GlideFileUtil() {
    }

    public static byte[] subBytes(byte[] src, int begin, int count) {
        return Arrays.copyOfRange(src, begin, begin + count);
    }
}
