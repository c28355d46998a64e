/*
 * Static helpers for reading aloud with the offline Baidu TTS engine and for page display. One
 * helper checks that five voice data files sit in the TTS cache directory, and another maps a
 * speed-setting index to an engine speed. Text goes through TextProcessor, and any failure becomes
 * an empty string. Typefaces load with a fallback to the default, and one check compares the
 * stored page mode with scroll mode. All members are static, so the class is used without
 * instances.
 */
package com.dallafen.novelmatthew.view.read.page;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.baidu.tts.client.TtsMode;
import com.dallafen.novelmatthew.utils.CacheFileUtils;

import java.io.File;

import converter.TextProcessor;

public abstract class TtsHelper {

    /**
     * The engine mode is fixed to offline, which is why readiness depends only on local data
     * files.
     */
    public final static TtsMode ttsMode = TtsMode.OFFLINE;

    /**
     * Checks that all offline TTS data files are present.
     */
    public static boolean isOfflineResourceReady() {
        String sampleDirPath = CacheFileUtils.getTtsDataDir() + File.separator;
        File FILE_AS = new File(sampleDirPath, "bd_etts_as.dat");
        File FILE_F7 = new File(sampleDirPath, "bd_etts_f7.dat");

        File FILE_M15 = new File(sampleDirPath, "bd_etts_m15.dat");
        File FILE_YYJW = new File(sampleDirPath, "bd_etts_yyjw.dat");
        File FILE_TEXT = new File(sampleDirPath, "bd_etts_text.dat");
        // All five files must exist; if any one is missing, the result is false.
        if (FILE_AS.exists() && FILE_F7.exists() && FILE_M15.exists() && FILE_YYJW.exists() && FILE_TEXT.exists()) {
            return true;
        }
        return false;
    }



    /**
     * Maps a speed setting index to a TTS speed value.
     */
    public static int mapSpeedLevel(int index) {
        // Index 1 and any unknown index fall to the default of 25; for example 0 gives 15 and 3
        // gives 45.
        switch (index) {
            case 0:
                return 15;
            case 2:
                return 35;
            case 3:
                return 45;
            default:
                return 25;
        }
    }

    /**
     * Null or empty input returns "" without calling the converter, and a converter exception is
     * printed and also yields "".
     */
    public static String convertText(String text) {
        if (TextUtils.isEmpty(text)) return "";
        try {
            return TextProcessor.getInstance().convert(text) ;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getTrimmedVersion() {
        String trimmedVersion = convertText("");
        if (!TextUtils.isEmpty(trimmedVersion)) {
            // Keeps the text before the last hyphen, so "x-y-z" becomes "x-y"; text without a
            // hyphen is kept whole.
            int index = trimmedVersion.lastIndexOf("-");
            if (index != -1) {
                trimmedVersion = trimmedVersion.substring(0, index);
            }
        }
        return trimmedVersion;
    }

    /**
     * A null or empty path, a missing file, a file of 10 bytes or less, or a createFromFile
     * exception all return Typeface.DEFAULT.
     */
    public static Typeface loadTypeface(String path) {
        Typeface typeface = Typeface.DEFAULT;
        try {
            if ((path != null) && (path.length() > 0)) {
                File fontFile = new File(path);
                if (fontFile.exists() && (fontFile.length() > 10)) {
                    return Typeface.createFromFile(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeface;
    }

    /**
     * 百度离线语音需要的数据文件都在时才能用它听书
     */
    public static boolean isSupported(Context context) {
        return isOfflineResourceReady();
    }

    public static boolean isNotScrollMode(Context context) {
        // The stored mode index is compared with the SCROLL constant's ordinal, so the index must
        // follow PageMode's declaration order.
        return ReadSettings.getInstance(context).getPageModeIndex() != PageMode.SCROLL.ordinal();
    }


}
