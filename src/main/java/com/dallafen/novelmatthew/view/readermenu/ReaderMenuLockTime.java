/*
 * Reader menu panel with five screen-lock-time options. Clicking an option maps it to index 0–4,
 * marks it as selected by disabling it, saves the index to ReadSettings and asks the hosting
 * BaseReaderActivity to apply it. show slides the panel in and calls updateTheme, which recolors
 * the options from the activity's color style and marks the saved option again. hide slides the
 * panel out and runs a callback at the end.
 */
package com.dallafen.novelmatthew.view.readermenu;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaseReaderActivity;
import com.dallafen.novelmatthew.utils.DrawableFactory;
import com.dallafen.novelmatthew.utils.ReadThemeManager;
import com.dallafen.novelmatthew.utils.ViewThemeUtils;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;

public class ReaderMenuLockTime extends FrameLayout implements View.OnClickListener {
    private ReadSettings readSettings;
    private LinearLayout lockTimeLayout;
    /**
     * The five options in display order; their position is the stored lock-time index 0 to 4 in
     * both onClick and updateTheme.
     */
    private TextView option1, option2, option3, option4, option5;

    public ReaderMenuLockTime(Context context) {
        this(context, null);
    }

    public ReaderMenuLockTime(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_locktime, this, true);
        lockTimeLayout = findViewById(R.id.layout_locktime);
        option1 = findViewById(R.id.textView_locktime1);
        option2 = findViewById(R.id.textView_locktime2);
        option3 = findViewById(R.id.textView_locktime3);
        option4 = findViewById(R.id.textView_locktime4);
        option5 = findViewById(R.id.textView_locktime5);
        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);
        option4.setOnClickListener(this);
        option5.setOnClickListener(this);
        readSettings = ReadSettings.getInstance(context);
    }

    /**
     * Selection is shown by disabling the chosen option and enabling the rest, so one option is
     * disabled and the selected one no longer takes clicks.
     */
    private void highlightSelected(View selected) {
        option1.setEnabled(true);
        option2.setEnabled(true);
        option3.setEnabled(true);
        option4.setEnabled(true);
        option5.setEnabled(true);
        selected.setEnabled(false);
    }

    private void onLockTimeSelected(int time, View option) {
        // 保存锁屏时间
        highlightSelected(option);
        // The index is saved before the range check, so the settings keep the raw value. Only the
        // value passed to the activity is forced into 0–5, with anything outside becoming 0, e.g.
        // -1 is saved as -1 but applied as 0. onClick only ever passes 0–4.
        readSettings.setLockTime(time);

        // 设置锁屏时间
        if (time < 0 || time > 5) {
            time = 0;
        }
        getActivity().applyLockTime(time);
    }

    /**
     * Slides down by the measured height and runs onEnd only when the animation ends, not when it
     * is cancelled; hide resets the translation before calling this.
     */
    private void animateOut(Runnable onEnd) {
        lockTimeLayout.animate()
                .translationY(lockTimeLayout.getMeasuredHeight())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onEnd.run();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    private BaseReaderActivity getActivity() {
        return ((BaseReaderActivity) getContext());
    }

    public void hide(Runnable onEnd) {
        // Starting from 0 makes the slide begin fully shown, even if a show animation was still
        // running.
        lockTimeLayout.setTranslationY(0);
        animateOut(onEnd);
    }

    public void updateTheme() {
        // Theming errors are printed and ignored. A null style returns from the whole method, so
        // the saved option is not marked in that case.
        try {
            ReadThemeManager themeManager = ((BaseReaderActivity) getContext()).getReaderColorStyle();
            if (themeManager == null) {
                return;
            }
            ViewThemeUtils.applyThemeToView(lockTimeLayout, themeManager);
            // Each option gets a selector background built from the style's tint color.
            option1.setBackground(DrawableFactory.getInstance().createDefaultSelectorDrawable(getActivity(), themeManager.tintColor));
            option2.setBackground(DrawableFactory.getInstance().createDefaultSelectorDrawable(getActivity(), themeManager.tintColor));
            option3.setBackground(DrawableFactory.getInstance().createDefaultSelectorDrawable(getActivity(), themeManager.tintColor));
            option4.setBackground(DrawableFactory.getInstance().createDefaultSelectorDrawable(getActivity(), themeManager.tintColor));
            option5.setBackground(DrawableFactory.getInstance().createDefaultSelectorDrawable(getActivity(), themeManager.tintColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 根据不同状态做显示
        int locktime = readSettings.getLockTime();
        // The saved index picks the option to mark; any value outside 0–4 falls to the default
        // branch and marks the first option.
        switch (locktime) {
            case 0:
            default:
                highlightSelected(option1);
                break;
            case 1:
                highlightSelected(option2);
                break;
            case 2:
                highlightSelected(option3);
                break;
            case 3:
                highlightSelected(option4);
                break;
            case 4:
                highlightSelected(option5);
                break;
        }
    }

    public void show() {
        // Starts one full height below and slides to 0; clearing the listener stops a callback
        // left by hide from firing when this animation ends.
        lockTimeLayout.setTranslationY(lockTimeLayout.getMeasuredHeight());
        lockTimeLayout.animate()
                .translationY(0)
                .setListener(null);
        updateTheme();
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked option's id to its lock-time index.
        int i = v.getId();
        if (i == R.id.textView_locktime1) {
            onLockTimeSelected(0, v);

        } else if (i == R.id.textView_locktime2) {
            onLockTimeSelected(1, v);

        } else if (i == R.id.textView_locktime3) {
            onLockTimeSelected(2, v);

        } else if (i == R.id.textView_locktime4) {
            onLockTimeSelected(3, v);

        } else if (i == R.id.textView_locktime5) {
            onLockTimeSelected(4, v);
        }
    }
}
