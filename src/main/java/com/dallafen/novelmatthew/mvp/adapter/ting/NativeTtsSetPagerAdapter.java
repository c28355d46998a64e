/*
 * Supplies the pages of the TTS settings pager in XunfeiPlayerActivity: position 0 holds the
 * voicer and default-rate actions, and any other position holds a list of timer choices. Pages are
 * inflated once, cached by position and never removed. The adapter is the click listener for all
 * of them, forwarding choices to the player and storing the timer index in ReadSettings. Inflating
 * the timer page sets timeBoxes and timeRoot, which onClick relies on.
 */
package com.dallafen.novelmatthew.mvp.adapter.ting;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.torterix.lib_widget.ui.SmoothCheckBox;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.adapter.baidu.BaiduTtsSetPagerAdapter;
import com.dallafen.novelmatthew.mvp.ui.activity.read.XunfeiPlayerActivity;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;

/**
 * 系统 TTS 听书页的发音人与定时设置 ViewPager 的 Adapter
 */
public class NativeTtsSetPagerAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Maps a position to its page view; a cached page is returned as it is, since destroyItem
     * leaves pages in the container.
     */
    private SparseArray viewCache = new SparseArray();
    private SparseArray titles;
    private XunfeiPlayerActivity player;
    private ReadSettings settings;
    private SmoothCheckBox[] timeBoxes;
    private LinearLayout timeRoot;

    public NativeTtsSetPagerAdapter(final XunfeiPlayerActivity instance, SparseArray titles, ReadSettings settings) {
        this.titles = titles;
        this.player = instance;
        this.settings = settings;
    }

    /**
     * The page count and the titles come from the titles SparseArray, looked up with the position
     * as key.
     */
    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = (View) viewCache.get(position);
        if (view != null) {
            return view;
        }
        if (position == 0) {
            view = View.inflate(player, R.layout.native_tts_voicerfragment, null);
            view.findViewById(R.id.tv_tts_voicer).setOnClickListener(this);
            view.findViewById(R.id.tv_default_rate).setOnClickListener(this);
        } else {
            view = View.inflate(player, R.layout.ttstime_list_item, null);
            timeRoot = view.findViewById(R.id.ll_time_root);
            // 下标即定时档位：0 为“不开启”，1 到 4 为 15、30、60、90 分钟
            int[] boxIds = {R.id.smoothcheckbox5, R.id.smoothcheckbox1, R.id.smoothcheckbox2, R.id.smoothcheckbox3, R.id.smoothcheckbox4};
            int[] rowIds = {R.id.linearlayout5, R.id.linearlayout1, R.id.linearlayout2, R.id.linearlayout3, R.id.linearlayout4};
            timeBoxes = new SmoothCheckBox[boxIds.length];
            for (int i = 0; i < boxIds.length; i++) {
                timeBoxes[i] = view.findViewById(boxIds[i]);
                // The index is stored as a tag on both the box and its row, so a tap on either
                // reaches the same branch of onClick.
                timeBoxes[i].setTag(i);
                timeBoxes[i].setOnClickListener(this);
                View row = view.findViewById(rowIds[i]);
                row.setTag(i);
                row.setOnClickListener(this);
            }
            int time = settings.getTtsTimeIndex();
            // The stored index is used only if it is 1 to 4; 0, negative or too-large values such
            // as 7 fall back to box 0.
            BaiduTtsSetPagerAdapter.selectInGroup(timeRoot, timeBoxes[time > 0 && time < timeBoxes.length ? time : 0]);
        }
        viewCache.put(position, view);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Left empty so pages stay attached and the cached views stay valid for the next
     * instantiateItem.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_tts_voicer) {
            player.openTTSVoicer();
        } else if (id == R.id.tv_default_rate) {
            player.setDefaultRate();
        } else if (v.getTag() instanceof Integer) {
            int time = (Integer) v.getTag();
            // Tapping the choice that is already selected does nothing, so the saved index and the
            // player are left alone.
            if (timeBoxes[time].isChecked()) return;
            // The UI is updated first, then the index is saved to settings and passed to
            // player.resetVoiceTime.
            BaiduTtsSetPagerAdapter.selectInGroup(timeRoot, timeBoxes[time]);
            settings.setTtsTimeIndex(time);
            player.resetVoiceTime(time);
        }
    }
}
