/*
 * Shows a panel of five check boxes for choosing a voice time value from 0 to 4. It slides in from
 * the bottom and out again, and stores each choice in the shared ReadSettings before telling the
 * hosting reader activity. refresh re-reads the stored value to mark the matching box and applies
 * the activity's current theme colours. The view's Context must be a BaseReaderActivity, because
 * every activity call casts getContext().
 */
package com.dallafen.novelmatthew.view.readermenu;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torterix.lib_widget.ui.SmoothCheckBox;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaseReaderActivity;
import com.dallafen.novelmatthew.utils.ReadThemeManager;
import com.dallafen.novelmatthew.utils.ViewThemeUtils;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;

public class ReaderMenuVoiceTime extends FrameLayout implements View.OnClickListener {

    private LinearLayout voiceTimeLayout;
    private SmoothCheckBox time1Box;
    private SmoothCheckBox time2Box;
    private SmoothCheckBox time3Box;
    private SmoothCheckBox time4Box;
    private SmoothCheckBox time0Box;

    /**
     * Settings instance fetched once in init. refresh reads the voice time from it and
     * onTimeSelected writes the voice time to it.
     */
    private ReadSettings pageConfig;

    public ReaderMenuVoiceTime(Context context) {
        this(context, null);
    }

    public ReaderMenuVoiceTime(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The box is marked first so the UI updates at once, then the value is saved. Only after that
     * does the activity learn of the change, so it sees the saved value.
     */
    private void onTimeSelected(int time, View target) {
        selectTimeBox((SmoothCheckBox) target);
        pageConfig.setVoiceTime(time);
        resetMenuState();
        if (getActivity() != null) {
            getActivity().resetVoiceTime(time);
        }

    }

    /**
     * Slides the layout down by its own measured height. The runnable runs only from
     * onAnimationEnd, so a cancelled animation never calls it.
     */
    private void animateHide(Runnable runnable) {
        voiceTimeLayout.animate().translationY(voiceTimeLayout.getMeasuredHeight()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runnable.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_voice_time, this, true);
        voiceTimeLayout = (LinearLayout) findViewById(R.id.layout_voiceTime);
        time1Box = (SmoothCheckBox) findViewById(R.id.textView_time1);
        time2Box = (SmoothCheckBox) findViewById(R.id.textView_time2);
        time3Box = (SmoothCheckBox) findViewById(R.id.textView_time3);
        time4Box = (SmoothCheckBox) findViewById(R.id.textView_time4);
        time0Box = (SmoothCheckBox) findViewById(R.id.textView_time0);
        time1Box.setOnClickListener(this);
        time2Box.setOnClickListener(this);
        time3Box.setOnClickListener(this);
        time4Box.setOnClickListener(this);
        time0Box.setOnClickListener(this);
        // Clicks on the area outside the boxes reach this view and close the menu.
        setOnClickListener(v -> onBackgroundClick(v));
        pageConfig = ReadSettings.getInstance(context);
    }

    /**
     * Passes false to hideMenuPanel, unlike the background click of ReaderNewPanel, which passes
     * true.
     */
    private void onBackgroundClick(View view) {
        resetMenuState();
        getActivity().hideMenuPanel(false);
    }

    /**
     * Throws ClassCastException if the view was built with any Context other than a
     * BaseReaderActivity.
     */
    private BaseReaderActivity getActivity() {
        return (BaseReaderActivity) getContext();
    }

    private void resetMenuState() {
        getActivity().setMenuState(3);
    }

    /**
     * 选择适合的时间Box
     */
    private void selectTimeBox(SmoothCheckBox selectBox) {
        // Clears every box and then disables the chosen one. A disabled view delivers no clicks,
        // so tapping the current choice again does nothing.
        time1Box.setEnabled(true);
        time2Box.setEnabled(true);
        time3Box.setEnabled(true);
        time4Box.setEnabled(true);
        time0Box.setEnabled(true);
        time1Box.setChecked(false);
        time2Box.setChecked(false);
        time3Box.setChecked(false);
        time4Box.setChecked(false);
        time0Box.setChecked(false);
        selectBox.setEnabled(false);
        selectBox.setChecked(true);
    }

    public void hide(Runnable r) {
        // Translation is reset to 0 so the slide always starts from the fully shown position, even
        // if a show animation was still running.
        voiceTimeLayout.setTranslationY(0);
        animateHide(r);
    }

    public void refresh() {
        int voiceTime = pageConfig.getVoiceTime();
        // A stored value outside 0–4 matches no case and leaves the boxes as they were.
        switch (voiceTime) {
            case 0:
                selectTimeBox(time0Box);
                break;
            case 1:
                selectTimeBox(time1Box);
                break;
            case 2:
                selectTimeBox(time2Box);
                break;
            case 3:
                selectTimeBox(time3Box);
                break;
            case 4:
                selectTimeBox(time4Box);
                break;
        }

        // Any exception from the theme step is printed and ignored, and the box selection above
        // has already been applied by then.
        try {
            BaseReaderActivity activity = (BaseReaderActivity) getContext();
            ReadThemeManager readerColorStyle = activity.getReaderColorStyle();
            if (readerColorStyle != null) {
                ViewThemeUtils.applyThemeToView(voiceTimeLayout, readerColorStyle);
                time0Box.setmCheckedColor(readerColorStyle.highLightColor);
                time1Box.setmCheckedColor(readerColorStyle.highLightColor);
                time2Box.setmCheckedColor(readerColorStyle.highLightColor);
                time3Box.setmCheckedColor(readerColorStyle.highLightColor);
                time4Box.setmCheckedColor(readerColorStyle.highLightColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        // This depends on a measured height, which ReaderNewPanel.addMenuView supplies by calling
        // measure(0, 0) before show(). If the height is 0, the panel appears without sliding.
        voiceTimeLayout.setTranslationY(voiceTimeLayout.getMeasuredHeight());
        // Clearing the listener stops an earlier hide listener from running its callback when this
        // show animation ends.
        voiceTimeLayout.animate().translationY(0).setListener(null);
        refresh();
    }

    @Override
    public void onClick(View v) {
        // The view id is mapped to a time value: time0 gives 0 and time4 gives 4. These are the
        // same values refresh switches on.
        int i = v.getId();
        if (i == R.id.textView_time0) {
            onTimeSelected(0, v);
        } else if (i == R.id.textView_time1) {
            onTimeSelected(1, v);
        } else if (i == R.id.textView_time2) {
            onTimeSelected(2, v);
        } else if (i == R.id.textView_time3) {
            onTimeSelected(3, v);
        } else if (i == R.id.textView_time4) {
            onTimeSelected(4, v);
        }
    }
}
