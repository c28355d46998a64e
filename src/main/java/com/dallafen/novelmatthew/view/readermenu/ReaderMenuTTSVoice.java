/*
 * Shows the listening panel with a speed seek bar, five play-time options, a stop button and a
 * shortcut to the system speech settings. showPanel slides voiceLayout up from below and calls
 * refreshStyle, which reads the saved speed and time index from ReadSettings, marks one time
 * option and applies the reader theme. User choices are saved to ReadSettings first and then
 * passed to the host activity. hideWithAnimation slides the panel down and runs the caller's
 * action when the slide ends. The host context must be a BaseReaderActivity, because every
 * activity call goes through a cast of getContext().
 */
package com.dallafen.novelmatthew.view.readermenu;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaseReaderActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.DrawableFactory;
import com.dallafen.novelmatthew.utils.ReadThemeManager;
import com.dallafen.novelmatthew.utils.ViewThemeUtils;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;

//听书设置
public class ReaderMenuTTSVoice extends FrameLayout implements View.OnClickListener {

    //语音布局
    private LinearLayout voiceLayout;
    //语速
    private SeekBar speedSeekBar;

    //播放时间设置按钮
    private TextView voiceTime30;
    private TextView voiceTime60;
    private TextView voiceTime15;
    private TextView voiceTime90;
    private TextView voiceTime0;
    /**
     * Shared settings store, fetched at the end of initViews; it holds the speed and the selected
     * time index.
     */
    private ReadSettings readerSettings;

    public ReaderMenuTTSVoice(Context context) {
        this(context, null);
    }
    public ReaderMenuTTSVoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Runs only when the user lets go of the seek bar, so dragging does not resend the speed on
     * every step. The raw progress (0 to 100, the max set in refreshStyle) is saved and then
     * forwarded to the activity.
     */
    private void applySpeed(int progress) {
        if (getActivity() == null) return;
        //设置百度语音合成语速
        readerSettings.setVoiceSpeed(progress);
        getActivity().applyBaiduSpeed(progress);

    }

    /**
     * The option is highlighted before the null check, so the UI shows the choice even when the
     * activity call is skipped. Index values: 0 to 4, as assigned in onClick.
     */
    private void selectVoiceTime(int time, View view) {
        highlightTimeOptionFive(view);
        readerSettings.setVoiceTime(time);
        if (getActivity()!= null)
            getActivity().resetVoiceTime(time);
    }

    private void finishVoice() {
        if (getActivity() == null) return;
        getActivity().finishBaiduTtsSpeech();
    }


    /**
     * The action runs only from onAnimationEnd, so callers get control back after the panel has
     * fully slid out by its measured height.
     */
    private void slideOut(final Runnable action) {
        voiceLayout.animate().translationY(voiceLayout.getMeasuredHeight()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                action.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * A plain cast: it throws ClassCastException if the view is hosted by any other context type.
     */
    private BaseReaderActivity getActivity() {

        return (BaseReaderActivity) getContext();
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_tts_voice, this, true);

        voiceLayout = (LinearLayout) findViewById(R.id.layout_voice);
        speedSeekBar = (SeekBar) findViewById(R.id.seekBar_voiceSpeed);
        LinearLayout finishVoice = (LinearLayout) findViewById(R.id.layout_finishVoice);
        voiceTime15 = (TextView) findViewById(R.id.reader_voice_time_15);
        voiceTime30 = (TextView) findViewById(R.id.reader_voice_time_30);
        voiceTime60 = (TextView) findViewById(R.id.reader_voice_time_60);
        voiceTime90 = (TextView) findViewById(R.id.reader_voice_time_90);
        voiceTime0 = (TextView) findViewById(R.id.reader_voice_time_0);
        TextView stopVoice = (TextView) findViewById(R.id.exit_read_voice);
        TextView readVoiceSet = (TextView) findViewById(R.id.read_voice_set);


        //OnClickListener
        voiceTime15.setOnClickListener(this);
        voiceTime30.setOnClickListener(this);
        voiceTime60.setOnClickListener(this);
        voiceTime90.setOnClickListener(this);
        voiceTime0.setOnClickListener(this);
        stopVoice.setOnClickListener(this);
        readVoiceSet.setOnClickListener(this);
        finishVoice.setOnClickListener(this);

        //滑动SeekBar的监听
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                applySpeed(seekBar.getProgress());
            }
        });

        // Clicks on the frame itself, outside the clickable children, close the menu. Child views
        // with their own listeners take their own clicks.
        setOnClickListener(this::hideMenu);


        // Assigned last, which works because it is only read from listeners and from refreshStyle,
        // all after construction.
        readerSettings = ReadSettings.getInstance(context);

    }

    private void hideMenu(View view) {
        getActivity().hideMenuPanel(false);
    }

    //只允许选中一个按钮
    private void highlightTimeOptionFive(View enableTimeSelect) {
        voiceTime15.setEnabled(true);
        voiceTime30.setEnabled(true);
        voiceTime60.setEnabled(true);
        voiceTime90.setEnabled(true);
        voiceTime0.setEnabled(true);
        enableTimeSelect.setEnabled(false);
    }

    /**
     * The translation is reset to 0 first, so the slide always starts from the fully shown
     * position.
     */
    public void hideWithAnimation(Runnable action) {
        voiceLayout.setTranslationY(0);
        slideOut(action);
    }

    public void refreshStyle() {
        // Any exception, such as a failed cast, is printed and swallowed. Steps after the failing
        // one are then skipped, but the panel stays on screen.
        try {
            BaseReaderActivity activity = (BaseReaderActivity) getContext();
            ReadThemeManager colorStyle = activity.getReaderColorStyle();

            int speed = readerSettings.getVoiceSpeed();
            // The max is set before the progress so a stored value up to 100 is not clamped by an
            // older max.
            speedSeekBar.setMax(100);
            speedSeekBar.setProgress(speed);
            // Stored index 0 to 4, as written by selectVoiceTime. Any other value matches no case
            // and leaves the enabled states as they were.
            int timeOptionIndex = readerSettings.getVoiceTime();
            switch (timeOptionIndex){
                case 1:
                    highlightTimeOptionFive(voiceTime15);
                    break;
                case 2:
                    highlightTimeOptionFive(voiceTime30);
                    break;
                case 3:
                    highlightTimeOptionFive(voiceTime60);
                    break;
                case 4:
                    highlightTimeOptionFive(voiceTime90);
                    break;
                case 0:
                    highlightTimeOptionFive(voiceTime0);
                    break;
            }

            // Without a theme, the option backgrounds keep whatever they had before.
            if (colorStyle != null) {
                ViewThemeUtils.applyThemeToView(this.voiceLayout,colorStyle);
                voiceTime15.setBackground(DrawableFactory.getInstance().
                        createDefaultSelectorDrawable(getActivity(), colorStyle.tintColor));
                voiceTime30.setBackground(DrawableFactory.getInstance().
                        createDefaultSelectorDrawable(getActivity(), colorStyle.tintColor));
                voiceTime60.setBackground(DrawableFactory.getInstance().
                        createDefaultSelectorDrawable(getActivity(), colorStyle.tintColor));
                voiceTime90.setBackground(DrawableFactory.getInstance().
                        createDefaultSelectorDrawable(getActivity(), colorStyle.tintColor));
                voiceTime0.setBackground(DrawableFactory.getInstance().
                        createDefaultSelectorDrawable(getActivity(), colorStyle.tintColor));
            }

        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The layout starts one measured height below its resting place and animates back to 0.
     * setListener(null) clears the hide listener left by slideOut; without it, the end of this
     * slide-in would run the old hide action again.
     */
    public void showPanel() {
        voiceLayout.setTranslationY(voiceLayout.getMeasuredHeight());
        voiceLayout.animate().translationY(0).setListener(null);
        refreshStyle();
    }

    /**
     * The ids map to the same indices that refreshStyle switches on: 15 maps to 1, 30 to 2, 60 to
     * 3, 90 to 4 and 0 to 0. Both places must change together.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reader_voice_time_15) {
            selectVoiceTime(1, v);
        } else if (v.getId() == R.id.reader_voice_time_30) {
            selectVoiceTime(2, v);
        } else if (v.getId() == R.id.reader_voice_time_60) {
            selectVoiceTime(3, v);
        } else if (v.getId() == R.id.reader_voice_time_90) {
            selectVoiceTime(4, v);
        } else if (v.getId() == R.id.exit_read_voice) {
            finishVoice();
        } else if (v.getId() == R.id.read_voice_set) {
            // Hands off to AppUtils with the host activity; this panel keeps no state for it.
            AppUtils.openTtsSettings(getActivity());
        } else if (v.getId() == R.id.reader_voice_time_0) {
            selectVoiceTime(0, v);
        }
    }
}
