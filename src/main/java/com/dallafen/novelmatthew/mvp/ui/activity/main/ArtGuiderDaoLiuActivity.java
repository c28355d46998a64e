/*
 * Shows the guide screen, with almost all real behaviour in native methods: view and data setup,
 * back and key handling, the presenter and teardown. The Java bodies are state loops. Each takes a
 * starting int from a stateFor call on a short key and switches on it. It moves on by recomputing
 * the state from static counters shared with the com.ad.entry and helper classes, and stops only
 * at a case that returns. The static callbacks onListDialogItem and onSkipClick receive the
 * activity explicitly. They forward the event to ReadActivityHelper.onListItemClick and to a
 * native click handler.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.main;

import a.NativeUtil;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ad.entry.AdConfigKeys;
import com.ad.entry.AdStateHolder;
import com.ad.entry.AdConfigSecondary;
import com.ad.entry.AdConfigReader;
import com.ad.entry.AdCounter;
import com.dallafen.novelmatthew.app.AppConfig;
import com.dallafen.novelmatthew.databinding.GuiderdaoliuActivityBinding;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.EntityUtils;
import com.dallafen.novelmatthew.mvp.model.entity.other.OtherEntityCache;
import com.dallafen.novelmatthew.mvp.ui.activity.read.ReadActivityUtils;
import com.dallafen.novelmatthew.mvp.ui.activity.read.ReadActivityHelper;
import com.dallafen.novelmatthew.mvp.ui.activity.read.ReaderStateStore;
import com.dallafen.novelmatthew.mvp.ui.fragment.FragmentHelper;
import com.lanmelor.GuiderPresenter;

import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

/**
 * 引导页，主要逻辑在 native 层实现。
 */
public class ArtGuiderDaoLiuActivity extends BaseTitleBarActivity {
    private static final short[] stringData;
    public GuiderdaoliuActivityBinding binding;
    public String[] imageUrls;
    public boolean paused;
    /**
     * Holds a CountDownTimer. CountDownHelper, which extends CountDownTimer and keeps a reference
     * back to this activity, is a type that can be stored here.
     */
    public CountDownTimer timer;

    static {
        // Runs once, when the class is first initialised, and before the short table below is
        // assigned.
        NativeUtil.classes13Init0(5);
        stringData = new short[]{1539, 24776, 19289, 26581, 32063, 22288, 31386, -27433, -30175, -318, -30151, 20547,
                27375, 20250, 32520, -26677, -30155, 25859, 20114, 25118, 30964, -305, 27716, -25659, 25021, 31575,
                19626, 19789, -30383, 19952, 29716, 26592, 25086, 20863, 19573, 27123, 23720, 25330, 23453, -612,
                -30361, 19524, 31830, -27499, -30357, 21614, 31658, 24983, 23941, 22174, 21582, 31172, 19573, 19611,
                22138, 19642, -28007, -25879, 20863, 19573, 25330, 23453, 19952, 29716, 26592, 25086, -625, 32398,
                23930, 23162, 27848, 22202, 22400, -2375, 1789, 3158, 3146, 3143, 3151, 3143, 3197, 3154, 3139, 3158,
                3146, 2910, 2883, 2910, 2886, 2895, 25081, 30209, 1064, 1081, 1081, 940, 926, 921, 957, 922, 926, 913,
                3248, 3296, 3313, 3300, 3320, 3242, 3248, 24739, 26301, 2881, 1983, 1979, 1977, 1966, 1964, 2018, 2021,
                2046, 2019, 2032, 2038, 2036, 1976, 1983, 1979, 21679, 24178, 22091, 29614, 23784, 19218, 26623, 22384,
                24353, 18651, 25654, 21689, -1750, 2301, 2276, 30496, 21016, 25704, 21542, 1578, 1648, 1657, 1656, 1634,
                1590, 1653, 1657, 1658, 1657, 1636, 1579, 1585, 2778, 2761, 2688, 2697, 2696, 2706, 2776, -31427,
                -32086, 28566, 27016, 27268, 21483, 22264, 26906, 22933, 23586, 2870, 2924, 2917, 2916, 2942, 2858,
                2921, 2917, 2918, 2917, 2936, 2871, 2861, 1627, 1608, 1537, 1544, 1545, 1555, 1625, 1627, 1537, 1544,
                1545, 1555, 1607, 1540, 1544, 1547, 1544, 1557, 1626, 1600, 1057, 1074, 1147, 1138, 1139, 1129, 1059,
                24986, 19179, 23844, 18966, 23834, 19168, 19099, 1057, 1147, 1138, 1139, 1129, 1085, 1150, 1138, 1137,
                1138, 1135, 1056, 1082, 749, 766, 695, 702, 703, 677, 751, 753, 26454, 19495, 749, 691, 675, 766, 751,
                20629, 18287, 27522, 23309, -2402, -31619, 22038, 18344, -2424, 2478, 2548, 2557, 2556, 2534, 2482,
                2545, 2557, 2558, 2557, 2528, 2479, 2485, 1010, 993, 936, 929, 928, 954, 1008, 1006, 1010, 940, 956,
                993, 1008, 21041, 17867, 20999, -31213, -3017, 21288, 21124, 1564, 23079, 30548, 1630, 1540, 1549, 1548,
                1558, 1602, 1537, 1549, 1550, 1549, 1552, 1631, 1605, 799, 774, 23103, 19909, 23049, -29155, 772, 791,
                862, 855, 854, 844, 774, 19902, -972, 772, 858, 842, 791, 774, 32707, 32231, 24266, 19714, 19544,
                -32046, 20880, 20799, 24666, 20744, 23103, 30224, 26241, 27504, -972, -29620, 18864, -30522, 23602,
                -28802, 1927, 2009, 1993, 1940, 1925, 1947, 1927, 2013, 2004, 2005, 1999, 1947, 2008, 2004, 2007, 2004,
                1993, 1926, 1948, 1301, 1292, 2767, 2780, 2709, 2716, 2717, 2695, 2765, 2767, 2705, 2689, 2780, 2765,
                24317, -31448, 23446, 17557, 27973, -28026, -25199, -2561, 25290, 27037, 17430, 17656, 23565, 29641,
                24982, -28585, -25862, 26650, 2767, 2705, 2689, 2780, 2765, 2767, 2709, 2716, 2717, 2695, 2771, 2704,
                2716, 2719, 2716, 2689, 2766, 2772, 2976, 3001, 15255, 14599, 2346, 2361, 2416, 2425, 2424, 2402, 2344,
                2346, 2420, 2404, 2361, 2344, 12816, -29501, -26819, 26077, 26907, 31983, -25767, 17804};
    }

    /**
     * Sets no instance fields. The loop only parses and prints a long and reads or updates shared
     * static counters, and it ends when the state reaches 1752582.
     */
    public ArtGuiderDaoLiuActivity() {
        int state = FragmentHelper.stateFor("\u06e8\u06e3\u06e1");
        long value = 0L;
        while (true) {
            int lhs;
            int rhs;
            String key;
            int sumLeft;
            int sumRight;
            switch (state) {
                case 1749610:
                    // Long.parseLong throws NumberFormatException if the decoded text is not a
                    // plain decimal long. The parsed value is used only by the print in state
                    // 1751528.
                    value = Long.parseLong(AdStateHolder.decodeString("62fsOkrh1"));
                    if (FragmentHelper.check() <= 0) {
                        state = AdConfigKeys.stateFor("\u06e8\u06e3\u06e1");
                        continue;
                    }
                    // The % throws ArithmeticException when AdConfigSecondary.threshold is 0.
                    // Otherwise the remainder is added to 1751718 at the shared exit, so a
                    // remainder of 864 leads straight to the returning state 1752582.
                    sumLeft = ReaderStateStore.base % AdConfigSecondary.threshold;
                    sumRight = 1751718;
                    break;
                case 1751528:
                    System.out.println(value);
                    // Joins the shared exit as (stateMask ^ flag) + 1751730. For example, an XOR
                    // of 852 gives 1752582 and ends the constructor.
                    sumLeft = MainActivityState.stateMask ^ AdConfigKeys.flag;
                    sumRight = 1751730;
                    break;
                case 1752582:
                    return;
                case 1753575:
                    // A non-positive score hands the choice to EntityUtils.stateFor. Otherwise the
                    // next state is the XOR of (level | counter) with -1755469; for example, level
                    // | counter equal to -11 yields 1755462.
                    if (ReadActivityUtils.score() <= 0) {
                        key = "\u06e4\u06e6";
                        state = EntityUtils.stateFor(key);
                        continue;
                    }
                    lhs = ReadActivityUtils.level | AdCounter.counter;
                    rhs = -1755469;
                    state = lhs ^ rhs;
                    continue;
                case 1755462:
                    // When check() is negative there is no break, so control falls into the next
                    // case and the state is recomputed from its fixed key.
                    if (OtherEntityCache.check() >= 0) {
                        if (FragmentHelper.limit <= 0) {
                            AdConfigSecondary.poll();
                            state = ReaderStateStore.stateFor("\u06e7\u06e3\u06e5");
                            continue;
                        }
                        lhs = FragmentHelper.limit + EntityUtils.bias;
                        rhs = 1749306;
                        state = lhs ^ rhs;
                        continue;
                    }
                case 1754505:
                    key = "\u06e5\u06e3\u06e4";
                    state = EntityUtils.stateFor(key);
                    continue;
                default:
                    continue;
            }
            // Reached only by cases that break out of the switch. The returning case and every
            // continue bypass this sum.
            state = sumLeft + sumRight;
        }
    }

    // 列表对话框的条目点击回调
    public static void onListDialogItem(ArtGuiderDaoLiuActivity activity, ListView listView, DialogInterface dialog, int which) {
        // Only three state values do anything: 1747781 forwards the click, 1752517 tests
        // MainActivityState.tick(), and 1752644 returns. Any other value re-enters the loop
        // unchanged.
        int state = AppConfig.stateFor("\u06e0\u06e3\u06e8");
        while (true) {
            String key;
            if (state != 1747781) {
                if (state != 1752517) {
                    if (state != 1752644) {
                        continue;
                    }
                    return;
                }
                if (MainActivityState.tick() > 0) {
                    // A positive tick skips the key lookup and computes the next state directly,
                    // as (flag ^ base) + 1747836.
                    state = (AdConfigReader.flag ^ ReaderStateStore.base) + 1747836;
                    continue;
                }
                AdConfigSecondary.poll();
                key = "\u06e1\u06e3\u06e0";
            } else {
                // Forwards the click with the original arguments. This is the only place in the
                // method that acts on the dialog selection.
                ReadActivityHelper.onListItemClick(activity, listView, dialog, which);
                key = "\u06e5\u06e5\u06e4";
            }
            state = AdConfigSecondary.stateFor(key);
        }
    }

    // 视图点击回调，实际处理交给 native 方法
    public static void onSkipClick(ArtGuiderDaoLiuActivity activity, View view) {
        // The click is handled by the native call in state 1748770. The other states test and
        // adjust shared static counters and choose the next state. The loop ends at 1746688.
        int state = MainActivityState.stateFor("\u06e1\u06e4\u06e5");
        String text = null;
        while (true) {
            // Reset at the top of every pass, so a key chosen in one pass never leaks into the
            // next unless a case sets it again.
            String key = "\u06e6\u06df";
            resetState: {
                lookupKey: {
                    int lhs;
                    int rhs;
                    switch (state) {
                        case 56505:
                            System.out.println(text);
                            // Addition binds tighter than |, so this tests counter | (index +
                            // 6406), not (counter | index) + 6406.
                            if ((AdCounter.counter | ReadActivityHelper.index + 6406) <= 0) {
                                AdStateHolder.counter = 25;
                                state = ReaderStateStore.stateFor("\u06e6\u06df");
                                continue;
                            }
                            break resetState;
                        case 1746688:
                            return;
                        case 1747843:
                            // The arithmetic is int and wraps on overflow, so a large positive
                            // flag can make flag * 8646 negative and take this branch.
                            if (AdConfigReader.flag + AdConfigReader.flag * 8646 <= 0) {
                                EntityUtils.bias = 45;
                                key = "\u06e1\u06e5\u06e8";
                                break lookupKey;
                            }
                            lhs = MainActivityState.stateMask | ReadActivityUtils.level;
                            rhs = 1748845;
                            // For example, stateMask | level equal to 46 gives 1748891, the case
                            // that checks ReadActivityUtils.score().
                            state = lhs + rhs;
                            continue;
                        case 1748616:
                            break;
                        case 1748770:
                            // Hands the activity and the clicked view to the native handler before
                            // any counter is touched.
                            ۦۣۤۥ(activity, view);
                            // 0xfffffb9c has its sign bit set, so counter | 0xfffffb9c always lies
                            // between -1124 and -1. Barring overflow, the product is non-negative
                            // only when threshold is 0 or less; a threshold of 8 gives a negative
                            // product and takes the computed path.
                            if (AdConfigSecondary.threshold * (AdStateHolder.counter | 0xfffffb9c) >= 0) {
                                AdConfigSecondary.threshold = 8;
                                break resetState;
                            }
                            // The % throws ArithmeticException if AdCounter.counter is 0. A
                            // remainder of -10 leads to state 1748891.
                            lhs = ReadActivityUtils.level % AdCounter.counter;
                            rhs = 1748901;
                            state = lhs + rhs;
                            continue;
                        case 1748891:
                            if (ReadActivityUtils.score() <= 0) {
                                if ((AdCounter.counter ^ (AdConfigSecondary.threshold | 0x107a)) <= 0) {
                                    AdConfigKeys.flag = 14;
                                    state = ReadActivityUtils.stateFor("\u06e0\u06e5\u06e8");
                                    continue;
                                }
                                state = ReadActivityHelper.stateFor("\u06e4\u06e4\u06e6");
                                continue;
                            }
                            break;
                        case 1751654:
                            text = AdConfigSecondary.decodeString("dCl2gEQH");
                            // Throws ArithmeticException when AdConfigReader.flag is 0 or a
                            // multiple of 8578, because the divisor flag % -8578 is then 0. The
                            // decoded text is kept for the print in state 56505.
                            if (AdStateHolder.counter / (AdConfigReader.flag % -8578) != 0) {
                                AdStateHolder.counter = 40;
                                state = ReadActivityHelper.stateFor("\u06e4\u06e4\u06e6");
                                continue;
                            }
                            break lookupKey;
                        default:
                            continue;
                    }
                    // Cases that leave the switch with a plain break arrive here. A non-negative
                    // index sets the flag and takes its state from AppConfig; otherwise the state
                    // is looked up through ReadActivityUtils with a fixed key.
                    if (ReadActivityHelper.index >= 0) {
                        AdConfigKeys.flag = 97;
                        state = AppConfig.stateFor("\u06e3\u06e4\u06e8");
                        continue;
                    }
                    key = "\u06df\u06df\u06e0";
                }
                // Exit of the lookupKey block: whichever key was chosen is resolved through
                // ReadActivityUtils.stateFor.
                state = ReadActivityUtils.stateFor(key);
                continue;
            }
            // Exit of the resetState block: always resolves the same fixed key through
            // EntityUtils.
            state = EntityUtils.stateFor("\u06df\u06df\u06e0");
        }
    }

    /**
     * Fetches the binding through FragmentHelper.bindingOf for the given activity rather than
     * reading its binding field.
     */
    public static GuiderdaoliuActivityBinding accessBinding(ArtGuiderDaoLiuActivity activity) {
        return FragmentHelper.bindingOf(activity);
    }

    public static native String getSimpleSqlId2(String key, int id);

    /**
     * Records this activity in OtherEntityCache in state 1752706 and parses and prints a float in
     * states 1747710 and 1749758. It ends at state 1749762.
     */
    private void handleClick(View view) {
        int state = AdCounter.stateFor("\u06e5\u06e7\u06e4");
        float value = 0.0F;
        while (true) {
            int lhs;
            int rhs;
            String key;
            switch (state) {
                case 1747684:
                    if (OtherEntityCache.check() >= 0) {
                        if (EntityUtils.check() <= 0) {
                            AdConfigSecondary.poll();
                        }
                        state = AppConfig.stateFor("\u06e0\u06e1\u06df");
                        continue;
                    }
                    break;
                case 1747710:
                    // Float.parseFloat throws NumberFormatException on text that is not a float
                    // literal, and NullPointerException on null.
                    value = Float.parseFloat(EntityUtils.decodeString("h45jOwOmN"));
                    if (ReaderStateStore.perform() <= 0) {
                        key = "\u06e5\u06e7\u06e4";
                        state = EntityUtils.stateFor(key);
                        continue;
                    }
                    lhs = AdStateHolder.counter - AdConfigKeys.flag;
                    rhs = 1749192;
                    // For example, counter - flag equal to 566 gives 1749758, the state that
                    // prints the parsed value.
                    state = lhs + rhs;
                    continue;
                case 1749758:
                    System.out.println(value);
                    if (AdConfigSecondary.poll() >= 0) {
                        MainActivityState.tick();
                        state = ReaderStateStore.stateFor("\u06e7\u06e0\u06e1");
                        continue;
                    }
                    lhs = ReadActivityUtils.level - MainActivityState.stateMask;
                    rhs = 1749925;
                    state = lhs + rhs;
                    continue;
                case 1749762:
                    return;
                case 1750751:
                    break;
                case 1752706:
                    // Passes this activity to the cache before perform() decides which key is
                    // resolved next.
                    OtherEntityCache.record(this);
                    if (ReaderStateStore.perform() <= 0) {
                        ReadActivityHelper.index = 65;
                        state = AdStateHolder.stateFor("\u06e3\u06e6\u06e2");
                        continue;
                    }
                    key = "\u06e0\u06e0\u06e4";
                    state = EntityUtils.stateFor(key);
                    continue;
                case 1754408:
                    lhs = OtherEntityCache.phase ^ AdConfigSecondary.threshold;
                    rhs = 1752096;
                    // For example, phase ^ threshold equal to 610 gives 1752706, the recording
                    // state.
                    state = lhs + rhs;
                    continue;
                default:
                    continue;
            }
            // stateMask % 9253 has the sign of stateMask, so the OR is non-negative exactly when
            // stateMask is non-negative.
            if ((MainActivityState.stateMask | MainActivityState.stateMask % 9253) >= 0) {
                MainActivityState.tick();
                state = MainActivityState.stateFor("\u06e3\u06e5\u06df");
                continue;
            }
            // + binds tighter than ^, so this is (flag + offset) ^ 0xffe54c49.
            state = AdConfigKeys.flag + AppConfig.offset ^ 0xffe54c49;
        }
    }

    /**
     * Static native helpers that take the activity as an untyped target. Their return types are
     * config builders from the Glide image loader, views of the guide layout, the binding, a short
     * table and plain ints. The short-table getter supplies the table that onListItemSelected
     * passes to AdConfigKeys.lookupString.
     */
    public static native ImageConfigImpl.Builder _۟۠۠ۢۡ(Object target, int value);

    public static native short[] _۟ۡ۠ۧ();

    public static native int _۟ۢۢ۠۟();

    public static native ImageConfigImpl _۟ۢۧۡۤ(Object target);

    public static native TextView _۟ۥ۠ۥ۟(Object target);

    public static native void _۟ۥۦۢ(Object target, Object first, Object second);

    public static native int _۟ۦۡۤ۠();

    public static native TextView _۠ۢۤۨ(Object target);

    public static native int _۠ۦۦ۟();

    public static native ImageConfigImpl.Builder _ۡۤۢ(Object target, Object value);

    public static native GuiderdaoliuActivityBinding _ۣۡۤۤ(Object target);

    public static native int _ۢۡۨ();

    public static native ImageConfigImpl.Builder _ۢۦۣ۠();

    public static native ImageView _ۣۡۦ۟(Object target);

    public static native int _ۣۣۥۡ();

    public static native int _ۣۦ۠۟();

    public static native int _ۣۨۨ();

    public static native int ۥۥۧۡ();

    public static native ImageConfigImpl.Builder ۥۥۨۨ(Object target, int value);

    public static native void ۦۣۤۥ(Object target, Object value);

    public static native RelativeLayout ۦۤۨۨ(Object target);

    public static native int ۦۣۨۦ();

    @Override
    public native String B();

    @Override
    public native boolean a0();

    @Override
    public native boolean b0();

    public final native void g0();

    public final native void h0();

    public final native void i0();

    /**
     * initData, initView, onBackPressed, onKeyDown, onDestroy and obtainPresenter are declared
     * native, so this Java class supplies only their signatures.
     */
    @Override
    public native void initData(Bundle savedInstanceState);

    @Override
    public native int initView(Bundle savedInstanceState);

    public final native void j0();

    public final native String k0(String type, String period, String timeType, String rankId);

    /**
     * Reads the list position in state 1749795 and then branches on it. Position 0 is tested in
     * 1750688 and position 1 in 1747809. The other states call prepare, attach, applyText or
     * isReady on this activity, or adjust shared counters. Four labelled blocks give separate
     * exits that resolve nextKey or retryKey through different stateFor helpers. The loop ends at
     * state 1749760.
     */
    public final void onListItemSelected(ListView listView, DialogInterface dialog, int which) {
        int state = AdCounter.stateFor("\u06e2\u06e6\u06e7");
        int position = 0;
        while (true) {
            // Both keys return to their defaults on each pass. Only the pass that changes one of
            // them affects the lookup at the block exits.
            String retryKey = "\u06e6\u06e0\u06df";
            String nextKey = "\u06e2\u06e5\u06e3";
            byReader: {
                byMain: {
                    checkStateMask: {
                        byEntity: {
                            int lhs;
                            int rhs;
                            int xorLhs;
                            int xorRhs;
                            String key;
                            String jumpKey;
                            switch (state) {
                                case 56354:
                                    // The text comes from AdConfigKeys.lookupString. It uses the
                                    // short table from the native getter, two fixed ints and phase
                                    // ^ 0xfd, so the text applied depends on the current phase.
                                    AdConfigSecondary.applyText(this,
                                            AdConfigKeys.lookupString(_۟ۡ۠ۧ(), 435,
                                            OtherEntityCache.phase ^ 0xfd, 1844));
                                    if (AdConfigSecondary.threshold <= 0) {
                                        ReadActivityUtils.level = 42;
                                        jumpKey = "\u06e0\u06e2\u06df";
                                        state = FragmentHelper.stateFor(jumpKey);
                                        continue;
                                    }
                                    break byReader;
                                case 56444:
                                    AdConfigSecondary.prepare(this);
                                    if (AppConfig.offset <= 0) {
                                        FragmentHelper.limit = 86;
                                        state = AdCounter.stateFor("\u06e6\u06e2\u06e4");
                                        continue;
                                    }
                                    xorLhs = OtherEntityCache.phase ^ AdCounter.counter;
                                    xorRhs = 1753336;
                                    state = xorLhs ^ xorRhs;
                                    continue;
                                case 1746819:
                                    if (MainActivityState.tick() <= 0) {
                                        MainActivityState.tick();
                                    } else {
                                        nextKey = "\u06e2\u06df\u06e4";
                                    }
                                    state = ReaderStateStore.stateFor(nextKey);
                                    continue;
                                case 1746906:
                                    break checkStateMask;
                                case 1747741:
                                    break;
                                case 1747809:
                                    // Only position 1 leads on to the isReady and attach states.
                                    // Any other position leaves through the checkStateMask exit.
                                    if (position == 1) {
                                        if (EntityUtils.check() <= 0) {
                                            AdConfigSecondary.threshold = 60;
                                            state = OtherEntityCache.stateFor("\u06e8\u06e4\u06e8");
                                            continue;
                                        }
                                        lhs = AdCounter.counter ^ ReadActivityHelper.index;
                                        rhs = 1754392;
                                        state = lhs + rhs;
                                        continue;
                                    }
                                    break checkStateMask;
                                case 1749575:
                                case 1753445:
                                case 1753636:
                                case 1754657:
                                case 1755466:
                                    // Five state values share this test. % binds tighter than ^,
                                    // and Java's remainder keeps the sign of level, so the test is
                                    // index ^ (level % -1033).
                                    if ((ReadActivityHelper.index ^ ReadActivityUtils.level % -1033) <= 0) {
                                        AdConfigReader.reinit();
                                        nextKey = "\u06e4\u06e0\u06e0";
                                        break byReader;
                                    }
                                    break byEntity;
                                case 1749760:
                                    return;
                                case 1749795:
                                    // The position is stored once here and read later by the
                                    // position checks in states 1750688 and 1747809.
                                    position = MainActivityState.indexOf(listView);
                                    state = AdStateHolder.stateFor("\u06e3\u06e4\u06e1");
                                    continue;
                                case 1750655:
                                    break byMain;
                                case 1750686:
                                    EntityUtils.attach(this);
                                    state = AppConfig.stateFor("\u06df\u06e3\u06e7");
                                    continue;
                                case 1750688:
                                    if (position == 0) {
                                        // index / -5116 is 0 whenever index lies between -5115 and
                                        // 5115. So for such an index the product is 0 and the
                                        // computed base - limit + 1752027 path is taken.
                                        if (AdConfigKeys.flag * (ReadActivityHelper.index / -5116)
                                                != 0) {
                                            jumpKey = "\u06e3\u06e3\u06df";
                                            state = FragmentHelper.stateFor(jumpKey);
                                            continue;
                                        }
                                        lhs = ReaderStateStore.base - FragmentHelper.limit;
                                        rhs = 1752027;
                                        state = lhs + rhs;
                                        continue;
                                    }
                                    // For example, phase + index equal to -13 gives 1747809, the
                                    // case that tests for position 1.
                                    lhs = OtherEntityCache.phase + ReadActivityHelper.index;
                                    rhs = 1747822;
                                    state = lhs + rhs;
                                    continue;
                                case 1750813:
                                    if (AdCounter.isReady(this)) {
                                        if (AdConfigKeys.flag * (EntityUtils.bias | 0x3b) >= 0) {
                                            state = AdConfigKeys.stateFor("\u06e7\u06e8\u06e2");
                                            continue;
                                        }
                                        lhs = ReadActivityHelper.index % ReaderStateStore.base;
                                        rhs = 1750953;
                                        state = lhs + rhs;
                                        continue;
                                    }
                                    break;
                                case 1753512:
                                    // When isReady is false there is no break, so control falls
                                    // into the threshold and bias test of the next case.
                                    if (AdCounter.isReady(this)) {
                                        state = OtherEntityCache.stateFor("\u06e8\u06e4\u06e8");
                                        continue;
                                    }
                                case 1751554:
                                    if (AdConfigSecondary.threshold
                                            + (EntityUtils.bias ^ 0xfffffd0f) >= 0) {
                                        state = ReadActivityUtils.stateFor("\u06e1\u06e2\u06e6");
                                        continue;
                                    }
                                    key = "\u06e8\u06df\u06e0";
                                    state = EntityUtils.stateFor(key);
                                    continue;
                                case 1752520:
                                    // Throws ArithmeticException when OtherEntityCache.phase is 0,
                                    // because the divisor phase * -7749 is then 0.
                                    key = MainActivityState.stateMask / (OtherEntityCache.phase * -7749) != 0
                                            ? "\u06e0\u06df\u06e1" : "\u06e2\u06e6\u06e7";
                                    state = EntityUtils.stateFor(key);
                                    continue;
                                case 1753574:
                                    if (EntityUtils.bias - AdStateHolder.counter % -6998 <= 0) {
                                        OtherEntityCache.phase = 61;
                                        state = ReadActivityUtils.stateFor("\u06e6\u06e0\u06df");
                                        continue;
                                    }
                                    xorLhs = ReaderStateStore.base / AdConfigKeys.flag;
                                    xorRhs = 1753637;
                                    state = xorLhs ^ xorRhs;
                                    continue;
                                case 1753699:
                                    lhs = EntityUtils.bias - ReadActivityHelper.index;
                                    rhs = 1753898;
                                    state = lhs + rhs;
                                    continue;
                                case 1755337:
                                    EntityUtils.attach(this);
                                    if (ReadActivityUtils.level % (AdConfigReader.flag | 0x21c) >= 0) {
                                        AdConfigSecondary.poll();
                                        state = AdStateHolder.stateFor("\u06e3\u06e4\u06e1");
                                        continue;
                                    }
                                    lhs = OtherEntityCache.phase | AdConfigReader.flag;
                                    rhs = 1752551;
                                    state = lhs + rhs;
                                    continue;
                                case 1755370:
                                    lhs = OtherEntityCache.phase + ReadActivityHelper.index;
                                    rhs = 1747822;
                                    state = lhs + rhs;
                                    continue;
                                case 1755500:
                                    AdConfigSecondary.prepare(this);
                                    // Throws ArithmeticException if FragmentHelper.limit is 0. A
                                    // quotient of 1 gives 1750655, which jumps straight to the
                                    // byMain exit.
                                    lhs = AppConfig.offset / FragmentHelper.limit;
                                    rhs = 1750654;
                                    state = lhs + rhs;
                                    continue;
                                default:
                                    continue;
                            }
                            // Reached by a plain break out of the switch. A positive test
                            // recomputes the state from a division, and otherwise nextKey is
                            // replaced before the byEntity exit.
                            if ((AppConfig.offset ^ (AdConfigReader.flag | 0x23c9)) > 0) {
                                // Throws when stateMask is 0. When phase is smaller in magnitude
                                // than stateMask the quotient is 0, so the next state is 56444,
                                // the prepare step.
                                lhs = OtherEntityCache.phase / MainActivityState.stateMask;
                                rhs = 56444;
                                state = lhs + rhs;
                                continue;
                            }
                            nextKey = "\u06e3\u06e6";
                        }
                        // Exit of the byEntity block: nextKey, either its default or the key set
                        // just above, is resolved through EntityUtils.
                        state = EntityUtils.stateFor(nextKey);
                        continue;
                    }
                    // Exit of the checkStateMask block: a negative stateMask computes the next
                    // state as level * index - 109987. Otherwise score() is called and retryKey is
                    // replaced.
                    if (MainActivityState.stateMask < 0) {
                        state = ReadActivityUtils.level * ReadActivityHelper.index - 109987;
                        continue;
                    }
                    ReadActivityUtils.score();
                    retryKey = "\u06e6\u06df\u06e3";
                }
                // Exit of the byMain block: retryKey is resolved through MainActivityState.
                state = MainActivityState.stateFor(retryKey);
                continue;
            }
            // Exit of the byReader block: nextKey, which may have been set in state 1755466 or its
            // siblings, is resolved through AdConfigReader.
            state = AdConfigReader.stateFor(nextKey);
        }
    }

    public final native void n0();

    @Override
    public native GuiderPresenter obtainPresenter();

    @Override
    public native void onBackPressed();

    @Override
    public native void onDestroy();

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public native BaseTitleBarActivity s();

    @Override
    public native ViewGroup z();
}
