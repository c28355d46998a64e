/*
 * Converts brightness levels on a 0–255 scale into window brightness overrides and into an overlay
 * tint colour; the window methods change only the given activity's window, not the system setting.
 */
package com.dallafen.novelmatthew.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public abstract class ScreenBrightnessUtils {
    /**
     * 设置当前的Window亮度
     */
    public static void setWindowBrightness(Activity activity,int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Window brightness is a fraction from 0 to 1, so 255 maps to full brightness and 127 to
        // about 0.5.
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Clamps the input to 10–80, then moves from a faint warm tint to a stronger, darker one: 40
     * gives percent 0.5 and argb(90, 105, 95, 30), while 80 gives argb(180, 10, 10, 0).
     */
    public static int getBrightnessColor(int brightness) {
        if (brightness < 10) {
            brightness = 10;
        } else if (brightness > 80) {
            brightness = 80;
        }
        float percent = (float) brightness / 80;
        return Color.argb((int) (percent * 180),
            (int) (200 - 190 * percent),
            (int) (180 - 170 * percent),
            (int) (60 - 60 * percent));
    }

    public static int getSystemBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception ignored) {
            // 127, about half of 255, is returned when the setting cannot be read.
            return 127;
        }
    }

    /**
     * 设置当前Window亮度，设置成-1，则使用系统的亮度设置
     */
    public static void setWindowBrightnessOrAuto(Activity activity,int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // Values other than -1 that are zero or negative become 1, so the window gets the
            // dimmest nonzero level rather than 0.
            if (brightness <= 0) {
                brightness = 1;
            }
            lp.screenBrightness = brightness / 255f;
        }
        window.setAttributes(lp);
    }

    public static void setBrightnessClamped(Activity activity,int brightness){
        if(brightness < 10){
            brightness = 5;
        }else if(brightness > 100){
            brightness = 100;
        }
        // The upper bound of 100 becomes 100/255, about 0.39 of full window brightness.
        setWindowBrightness(activity,brightness);
    }
}
