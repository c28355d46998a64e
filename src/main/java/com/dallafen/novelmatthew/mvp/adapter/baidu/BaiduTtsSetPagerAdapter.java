/*
 * Builds the pages of a speech-settings pager. Position 0 lists eight voices and a default-rate
 * button, and any other position shows five timer options. A page is inflated, marked with the
 * current choice from ReadSettings and kept in viewCache. Taps on a check box or its row reach
 * onClick, which uses selectInGroup to leave one box checked per group and then passes the choice
 * to ReadSettings or BaiduPlayerActivity. The box fields and the two root layouts are only filled
 * when their page is built, and listeners are attached only then.
 */
package com.dallafen.novelmatthew.mvp.adapter.baidu;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.torterix.lib_widget.ui.SmoothCheckBox;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaiduPlayerActivity;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;

/**
 * 调出的语音选择 ViewPager 的 Adapter
 */

public class BaiduTtsSetPagerAdapter extends PagerAdapter implements View.OnClickListener {
    //缓存的ViewPager栏目
    private SparseArray viewCache=new SparseArray();
    //栏目标题
    private SparseArray titles;
    /**
     * Receives voice, timer and rate changes. When it is null, pages are still built and marked
     * but get no listeners, and selectVoice, selectTimeOption and the rate button return early.
     */
    private BaiduPlayerActivity player;
    /**
     * Supplies the stored voice name and timer index that mark the initial choice;
     * selectTimeOption writes the timer index back here.
     */
    private ReadSettings settings;

    private SmoothCheckBox qingGanNanBox;
    private SmoothCheckBox wuXianNanBox;
    private SmoothCheckBox ruanMengNiangBox;
    private SmoothCheckBox luoLiMeiBox;
    private SmoothCheckBox qingNianNvBox;
    private SmoothCheckBox zhiXingNvBox;
    private SmoothCheckBox qingNianNanBox;
    private SmoothCheckBox chengShuNanBox;
    private SmoothCheckBox timeBox1;
    private SmoothCheckBox timeBox2;
    private SmoothCheckBox timeBox3;
    private SmoothCheckBox timeBox4;
    private SmoothCheckBox timeBox5;
    /**
     * Parents handed to selectInGroup. voiceRoot is set when page 0 is built and timeRoot when a
     * timer page is built.
     */
    private LinearLayout voiceRoot;
    private LinearLayout timeRoot;

    /**
     * titles decides the page count, and its values are cast to CharSequence in getPageTitle.
     */
    public BaiduTtsSetPagerAdapter(final BaiduPlayerActivity instance, SparseArray titles, ReadSettings settings) {
        this.titles = titles;
        this.player = instance;
        this.settings = settings;
    }

    /**
     * Marks the box in the voice group first, then asks the player to switch to the named voice.
     * onClick only calls this for a box that is not already checked.
     */
    private void selectVoice(final String voice, LinearLayout rootView, SmoothCheckBox checkBox) {
        if (player == null) return;
        selectInGroup(rootView, checkBox);
        player.applyBaiduTtsRead(voice);
    }

    /**
     * The early return on an already checked box skips a repeated save and timer reset when the
     * selected option is tapped again.
     */
    private void selectTimeOption(int time, SmoothCheckBox timeCheckBox) {
        if (player == null) return;
        if (timeCheckBox.isChecked()) return;
        selectInGroup(timeRoot, timeCheckBox);
        settings.setTtsTimeIndex(time);
        player.resetVoiceTime(time);
    }

    /**
     * Walks the tree depth-first. For every SmoothCheckBox found, it enables and unchecks that
     * box, then disables and checks clickBox. Example: three rows each wrapping one box, with
     * clickBox in the second row. The first box clears and the second is checked; the second
     * clears and is checked again; the third clears and the second is checked once more. Only the
     * second ends checked, and being disabled it ignores further taps on the box itself. If the
     * tree holds no SmoothCheckBox, clickBox is left unchanged.
     */
    public static void selectInGroup(ViewGroup viewGroup, SmoothCheckBox clickBox) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                selectInGroup((ViewGroup) view, clickBox);
            } else if (view instanceof SmoothCheckBox) {
                view.setEnabled(true);
                ((SmoothCheckBox) view).setChecked(false);
                clickBox.setEnabled(false);
                clickBox.setChecked(true);
            }
        }
    }

    @Override
    public int getCount() {
        // One page per title entry; getPageTitle looks titles up by position, so keys 0 to count-1
        // are expected.
        return titles.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view;
        //先检查缓存
        if(viewCache.size()>position&&viewCache.get(position)!=null){
            // The size test comes first. With only page 0 cached the size is 1, so position 1
            // skips the lookup and is built below. A cached page is returned without addView
            // because destroyItem never detaches it.
            view=(View)viewCache.get(position);
        }else {
            if (position == 0) {
                // Inflates with the activity when there is one, so the page uses the activity's
                // theme; otherwise it uses the container's context.
                view = View.inflate(player != null ? player : container.getContext(), R.layout.baidu_tts_voicerfragment, null);

                qingGanNanBox = (SmoothCheckBox) view.findViewById(R.id.scb_tts_qinggannan);
                wuXianNanBox = (SmoothCheckBox) view.findViewById(R.id.scb_tts_wuxianan);
                ruanMengNiangBox = (SmoothCheckBox) view.findViewById(R.id.scb_tts_ruanmengniang);
                luoLiMeiBox = (SmoothCheckBox) view.findViewById(R.id.scb_tts_luolimei);
                qingNianNvBox = (SmoothCheckBox) view.findViewById(R.id.scb_tts_qingniannv);
                zhiXingNvBox = (SmoothCheckBox) view.findViewById(R.id.scb_tts_zhixingnv);
                qingNianNanBox = (SmoothCheckBox) view.findViewById(R.id.scb_tts_qingniannan);
                chengShuNanBox = (SmoothCheckBox) view.findViewById(R.id.scb_tts_chengshunan);

                LinearLayout ll_qingGanNanBox = (LinearLayout) view.findViewById(R.id.ll_tts_qinggannan);
                LinearLayout ll_wuXianNanBox = (LinearLayout) view.findViewById(R.id.ll_tts_wuxianan);
                LinearLayout ll_ruanMengNiangBox = (LinearLayout) view.findViewById(R.id.ll_tts_ruanmengniang);
                LinearLayout ll_luoLiMeiBox = (LinearLayout) view.findViewById(R.id.ll_tts_luolimei);
                LinearLayout ll_qingNianNvBox = (LinearLayout) view.findViewById(R.id.ll_tts_qingniannv);
                LinearLayout ll_zhiXingNvBox = (LinearLayout) view.findViewById(R.id.ll_tts_zhixingnv);
                LinearLayout ll_qingNianNanBox = (LinearLayout) view.findViewById(R.id.ll_tts_qingniannan);
                LinearLayout ll_chengShuNanBox = (LinearLayout) view.findViewById(R.id.ll_tts_chengshunan);
                voiceRoot = (LinearLayout) view.findViewById(R.id.ll_baidu_root);

                TextView rate = (TextView) view.findViewById(R.id.tv_default_rate);
                rate.setOnClickListener(this);

                // Maps the stored voice name to 1 through 8; any other name leaves -1.
                String voice = settings.getBaiduVoice();
                int selectIndex = -1;
                switch (voice) {
                    case "tts_qinggannan":
                        selectIndex = 1;
                        break;
                    case "tts_wuxianan":
                        selectIndex = 2;
                        break;
                    case "tts_ruanmengniang":
                        selectIndex = 3;
                        break;
                    case "tts_luolimei":
                        selectIndex = 4;
                        break;
                    case "tts_qingniannv":
                        selectIndex = 5;
                        break;
                    case "tts_zhixingnv":
                        selectIndex = 6;
                        break;
                    case "tts_qingniannan":
                        selectIndex = 7;
                        break;
                    case "tts_chengshunan":
                        selectIndex = 8;
                        break;
                }


                // Index 1 has no case of its own. Both 1 and -1 fall to the default, so the first
                // voice is marked when it is stored or when the name is unrecognized.
                switch (selectIndex) {
                    case 2: {
                        selectInGroup(voiceRoot, wuXianNanBox);
                        break;
                    }
                    case 3: {
                        selectInGroup(voiceRoot, ruanMengNiangBox);
                        break;

                    }
                    case 4: {
                        selectInGroup(voiceRoot, luoLiMeiBox);
                        break;
                    }
                    case 5: {
                        selectInGroup(voiceRoot, qingNianNvBox);
                        break;
                    }
                    case 6: {
                        selectInGroup(voiceRoot, zhiXingNvBox);
                        break;
                    }
                    case 7: {
                        selectInGroup(voiceRoot, qingNianNanBox);
                        break;
                    }
                    case 8: {
                        selectInGroup(voiceRoot, chengShuNanBox);
                        break;
                    }
                    default: {
                        selectInGroup(voiceRoot, qingGanNanBox);
                        break;
                    }

                }
                // Without a player no listeners are attached, so the page only shows the current
                // choice.
                if (player != null) {
                    qingGanNanBox.setOnClickListener(this);
                    wuXianNanBox.setOnClickListener(this);
                    ruanMengNiangBox.setOnClickListener(this);
                    luoLiMeiBox.setOnClickListener(this);
                    qingNianNvBox.setOnClickListener(this);
                    zhiXingNvBox.setOnClickListener(this);
                    qingNianNanBox.setOnClickListener(this);
                    chengShuNanBox.setOnClickListener(this);

                    // Rows share the listener with their boxes, so tapping anywhere on a row
                    // selects that voice.
                    ll_qingGanNanBox.setOnClickListener(this);
                    ll_wuXianNanBox.setOnClickListener(this);
                    ll_ruanMengNiangBox.setOnClickListener(this);
                    ll_luoLiMeiBox.setOnClickListener(this);
                    ll_qingNianNvBox.setOnClickListener(this);
                    ll_zhiXingNvBox.setOnClickListener(this);
                    ll_qingNianNanBox.setOnClickListener(this);
                    ll_chengShuNanBox.setOnClickListener(this);
                }

            } else {
                // Any position other than 0 is built as the timer page.
                view = View.inflate(player != null ? player : container.getContext(), R.layout.ttstime_list_item, null);
                // 初始化时应该填充已经被点击过得值
                int time = settings.getTtsTimeIndex();
                timeBox1 = (SmoothCheckBox) view.findViewById(R.id.smoothcheckbox1);
                timeBox2 = (SmoothCheckBox) view.findViewById(R.id.smoothcheckbox2);
                timeBox3 = (SmoothCheckBox) view.findViewById(R.id.smoothcheckbox3);
                timeBox4 = (SmoothCheckBox) view.findViewById(R.id.smoothcheckbox4);
                timeBox5 = (SmoothCheckBox) view.findViewById(R.id.smoothcheckbox5);

                LinearLayout ll_timeBox1 = (LinearLayout) view.findViewById(R.id.linearlayout1);
                LinearLayout ll_timeBox2 = (LinearLayout) view.findViewById(R.id.linearlayout2);
                LinearLayout ll_timeBox3 = (LinearLayout) view.findViewById(R.id.linearlayout3);
                LinearLayout ll_timeBox4 = (LinearLayout) view.findViewById(R.id.linearlayout4);
                LinearLayout ll_timeBox5 = (LinearLayout) view.findViewById(R.id.linearlayout5);
                timeRoot = (LinearLayout) view.findViewById(R.id.ll_time_root);

                // Stored indices 1 to 4 mark boxes 1 to 4. Any other value, including 0, marks box
                // 5, matching onClick, which saves 0 for box 5.
                switch (time) {
                    case 1:
                        selectInGroup(timeRoot, timeBox1);
                        break;
                    case 2:
                        selectInGroup(timeRoot, timeBox2);
                        break;
                    case 3:
                        selectInGroup(timeRoot, timeBox3);
                        break;
                    case 4:
                        selectInGroup(timeRoot, timeBox4);
                        break;
                    default:
                        selectInGroup(timeRoot, timeBox5);
                        break;
                }

                if (player != null) {
                    timeBox1.setOnClickListener(this);
                    timeBox2.setOnClickListener(this);
                    timeBox3.setOnClickListener(this);
                    timeBox4.setOnClickListener(this);
                    timeBox5.setOnClickListener(this);


                    ll_timeBox1.setOnClickListener(this);
                    ll_timeBox2.setOnClickListener(this);
                    ll_timeBox3.setOnClickListener(this);
                    ll_timeBox4.setOnClickListener(this);
                    ll_timeBox5.setOnClickListener(this);
                }
            }
            view.setFitsSystemWindows(true);
            // Cached before it is attached, so later calls for this position can reuse the page
            // instead of inflating it and re-running the selection.
            viewCache.put(position, view);
            container.addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }
    /**
     * Nothing is removed from the container or viewCache here, so pages the pager releases stay
     * attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public void onClick(View v) {
        // Box ids and row ids lead to the same action. The voice branches check the box first, so
        // tapping the voice already selected does nothing.
        int id = v.getId();
        if (id == R.id.scb_tts_qinggannan || id == R.id.ll_tts_qinggannan) {
            if (!qingGanNanBox.isChecked()) {
                selectVoice("tts_qinggannan", voiceRoot, qingGanNanBox);
            }
        }
        if (id == R.id.scb_tts_wuxianan || id == R.id.ll_tts_wuxianan) {
            if (!wuXianNanBox.isChecked()) {
                selectVoice("tts_wuxianan", voiceRoot, wuXianNanBox);
            }
        }
        if (id == R.id.scb_tts_ruanmengniang || id == R.id.ll_tts_ruanmengniang) {
            if (!ruanMengNiangBox.isChecked()) {
                selectVoice("tts_ruanmengniang", voiceRoot, ruanMengNiangBox);
            }
        }
        if (id == R.id.scb_tts_luolimei || id == R.id.ll_tts_luolimei) {
            if (!luoLiMeiBox.isChecked()) {
                selectVoice("tts_luolimei", voiceRoot, luoLiMeiBox);
            }
        }
        if (id == R.id.scb_tts_qingniannv || id == R.id.ll_tts_qingniannv) {
            if (!qingNianNvBox.isChecked()) {
                selectVoice("tts_qingniannv", voiceRoot, qingNianNvBox);
            }
        }
        if (id == R.id.scb_tts_zhixingnv || id == R.id.ll_tts_zhixingnv) {
            if (!zhiXingNvBox.isChecked()) {
                selectVoice("tts_zhixingnv", voiceRoot, zhiXingNvBox);
            }
        }
        if (id == R.id.scb_tts_qingniannan || id == R.id.ll_tts_qingniannan) {
            if (!qingNianNanBox.isChecked()) {
                selectVoice("tts_qingniannan", voiceRoot, qingNianNanBox);
            }
        }
        if (id == R.id.scb_tts_chengshunan || id == R.id.ll_tts_chengshunan) {
            if (!chengShuNanBox.isChecked()) {
                selectVoice("tts_chengshunan", voiceRoot, chengShuNanBox);
            }
        }
        // The fifth timer box saves index 0, the value instantiateItem maps back to box 5.
        if (id == R.id.smoothcheckbox5 || id == R.id.linearlayout5) {
            selectTimeOption(0, timeBox5);
        }
        if (id == R.id.smoothcheckbox1 || id == R.id.linearlayout1) {
            selectTimeOption(1, timeBox1);
        }
        if (id == R.id.smoothcheckbox2 || id == R.id.linearlayout2) {
            selectTimeOption(2, timeBox2);
        }
        if (id == R.id.smoothcheckbox3 || id == R.id.linearlayout3) {
            selectTimeOption(3, timeBox3);
        }
        if (id == R.id.smoothcheckbox4 || id == R.id.linearlayout4) {
            selectTimeOption(4, timeBox4);
        }
        // The player restores the default rate; no box on the page changes here.
        if (id == R.id.tv_default_rate) {
            if (player == null) return;
            player.setDefaultRate();
        }
    }
}
