/*
 * Bitmap helpers for blurring a cover by scaling it down and back up, loading from a file,
 * downloading synchronously over HTTP, and saving as PNG.
 */
package com.dallafen.novelmatthew.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dallafen.novelmatthew.app.ArtApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class BitmapBlurUtils {

    private BitmapBlurUtils() {
    }

    /**
     * 听书页背景的模糊封面：缩小 radius 倍再放大回原尺寸
     */
    public static Drawable blur(Bitmap bitmap, int radius) {
        // Integer division sets the size, and Math.max keeps at least 1 px; for example, 300×400
        // with radius 8 becomes 37×50 and is then scaled back to 300×400. A radius of 0 throws
        // ArithmeticException.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / radius), Math.max(1, bitmap.getHeight() / radius), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        // Uses the application resources so the drawable gets the display density.
        return new BitmapDrawable(ArtApplication.getAppContext().getResources(), blurred);
    }

    /**
     * @return 文件不存在或无法解码时为 null
     */
    public static Bitmap loadBitmap(String path) {
        // A missing file returns null early; decodeFile also returns null for data it cannot
        // decode.
        if (!new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 同步下载图片，需在子线程调用
     *
     * @return 下载或解码失败时为 null
     */
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // try-with-resources closes the stream before the finally block disconnects. An HTTP
            // error status makes getInputStream throw IOException, which leads to null.
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static void saveBitmap(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        // mkdirs does nothing if the folder already exists, and its result is ignored.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            // PNG is lossless, so the quality value 100 has no effect. Write failures are only
            // printed.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
