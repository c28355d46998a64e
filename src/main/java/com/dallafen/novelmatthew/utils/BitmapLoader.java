/*
 * Decodes a bitmap from an asset file.
 */
package com.dallafen.novelmatthew.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader {

    private BitmapLoader() {
    }

    /**
     * 从 assets 读取图片
     */
    public static Bitmap loadBitmap(Context context, String assetName) throws IOException {
        // The stream is closed after decoding. A missing asset throws IOException to the caller,
        // and undecodable data returns null.
        try (InputStream in = context.getAssets().open(assetName)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
