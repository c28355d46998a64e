/*
 * Slides the auto-read panel up from below on show and back down on hide, filling in the seconds
 * per page from ReadSettings and the reader's colours first. Both the exit button and show cast
 * the context to BaseReaderActivity, so the view must live in that activity.
 */
package com.dallafen.novelmatthew.view.readermenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaseReaderActivity;
import com.dallafen.novelmatthew.utils.ViewThemeUtils;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;

import java.util.Locale;

/**
 * 自动阅读时点中间弹出的菜单：显示每页秒数，可以退出自动阅读
 */
public class ReaderMenuAutoRead extends FrameLayout {
    private final LinearLayout autoReadLayout;
    private final TextView speedText;

    public ReaderMenuAutoRead(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_auto_read, this, true);
        autoReadLayout = findViewById(R.id.layout_auto_read);
        speedText = findViewById(R.id.textView_auto_read_speed);
        findViewById(R.id.textView_auto_read_exit).setOnClickListener(v -> {
            BaseReaderActivity activity = (BaseReaderActivity) getContext();
            activity.stopAutoRead();
            activity.hideMenuPanel(true);
        });
    }

    public void show() {
        BaseReaderActivity activity = (BaseReaderActivity) getContext();
        // Uses the stored read speed, so 10 gives 每页10秒.
        speedText.setText(String.format(Locale.getDefault(), "每页%d秒", ReadSettings.getInstance(getContext()).getReadSpeed()));
        ViewThemeUtils.applyThemeToView(autoReadLayout, activity.getReaderColorStyle());
        // Starts one measured height below its resting place, so it must have been measured for
        // the slide to travel.
        autoReadLayout.setTranslationY(autoReadLayout.getMeasuredHeight());
        // Clearing the listener matters because ViewPropertyAnimator keeps it across animations;
        // otherwise hide's onEnd would run again when this slide ends.
        autoReadLayout.animate().translationY(0).setListener(null);
    }

    public void hide(Runnable onEnd) {
        autoReadLayout.setTranslationY(0);
        autoReadLayout.animate().translationY(autoReadLayout.getMeasuredHeight()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once the panel is out of view; onEnd must be non-null.
                onEnd.run();
            }
        });
    }
}
