/*
 * A CountDownTimer subclass tied to one guide activity and a tag string. The duration and tick
 * interval go straight to CountDownTimer, and the per-tick and finish callbacks are native. After
 * storing its fields, the constructor runs a state loop that parses and prints a Long and adjusts
 * shared static counters, then returns at state 1746814.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.main;

import a.NativeUtil;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ad.entry.AdConfigKeys;
import com.ad.entry.AdStateHolder;
import com.ad.entry.AdConfigSecondary;
import com.ad.entry.AdConfigReader;
import com.ad.entry.AdCounter;
import com.dallafen.novelmatthew.app.AppConfig;
import com.dallafen.novelmatthew.databinding.GuiderdaoliuActivityBinding;
import com.dallafen.novelmatthew.mvp.model.entity.other.EntityUtils;
import com.dallafen.novelmatthew.mvp.ui.activity.read.ReadActivityUtils;
import com.dallafen.novelmatthew.mvp.ui.fragment.FragmentHelper;

public class CountDownHelper extends CountDownTimer {
    private static final short[] stringData;
    /**
     * Caller-supplied string kept unchanged for the life of the timer.
     */
    public final String tag;
    /**
     * The activity whose screen this timer serves, fixed at construction.
     */
    public final ArtGuiderDaoLiuActivity activity;

    static {
        NativeUtil.classes13Init0(13);
        stringData = new short[]{381, 376, 302, 302};
    }

    /**
     * The super call must come first. The two final fields are assigned before the loop because
     * Java rejects the return inside the loop unless every blank final is already set.
     */
    public CountDownHelper(ArtGuiderDaoLiuActivity activity, long millisInFuture, long countDownInterval, String tag) {
        super(millisInFuture, countDownInterval);
        this.tag = tag;
        this.activity = activity;
        int state = AdConfigKeys.stateFor("\u06e5\u06e6\u06e3");
        Long value = null;
        while (true) {
            String key = "\u06e2\u06e3\u06e0";
            int lhs;
            int rhs;
            switch (state) {
                case 1746814:
                    return;
                case 1749695:
                    System.out.println(value);
                    // Throws ArithmeticException when AdStateHolder.counter is exactly 9525,
                    // because the divisor is then 0.
                    if (AppConfig.offset / (AdStateHolder.counter - 9525) != 0) {
                        AdStateHolder.refresh();
                        state = FragmentHelper.stateFor("\u06e2\u06e3\u06e0");
                        continue;
                    }
                    state = AdConfigSecondary.stateFor("\u06df\u06e3\u06e2");
                    continue;
                case 1749826:
                    lhs = AdConfigSecondary.threshold + AdConfigReader.flag;
                    rhs = 1745269;
                    break;
                case 1750601:
                    if (ReadActivityUtils.level * (EntityUtils.bias * -7900) >= 0) {
                        key = "\u06e8\u06e5\u06e0";
                        state = AdCounter.stateFor(key);
                        continue;
                    }
                    state = AdConfigReader.flag - EntityUtils.bias + 1752287;
                    continue;
                case 1751529:
                    // Long.decode accepts decimal, 0x, # or leading-zero octal forms with an
                    // optional sign, and throws NumberFormatException on anything else.
                    value = Long.decode(AdConfigReader.decodeString("qX7K07UOlTPrnG1M"));
                    state = AdCounter.stateFor(key);
                    continue;
                case 1752674:
                    if (ReadActivityUtils.score() <= 0) {
                        lhs = ReadActivityUtils.level * AdConfigSecondary.threshold;
                        rhs = -1892427;
                        break;
                    }
                    lhs = AdConfigSecondary.threshold + AdConfigReader.flag;
                    rhs = 1745269;
                    break;
                default:
                    continue;
            }
            // Shared exit for both branches of state 1752674 and for state 1749826. For example,
            // threshold + flag equal to 1547 gives 1547 ^ 1745269 = 1746814, the returning state.
            state = lhs ^ rhs;
        }
    }

    public static native GuiderdaoliuActivityBinding _۟ۢۡۢۢ(Object target);

    public static native TextView _ۤۤۦۦ(Object target);

    public static native short[] ۥ۟ۢۧ();

    /**
     * Called when the countdown ends, and on each interval, with the milliseconds left. Both are
     * declared native.
     */
    @Override
    public native void onFinish();

    @Override
    public native void onTick(long millisUntilFinished);
}
