/*
 * Reader menu panel that sets screen brightness, switches between the system brightness and a
 * stored manual level, and toggles eye-protection mode. All three values live in the shared
 * ReadSettings instance. The seek bar, the step buttons and the switch listeners all go through
 * setBrightness or showSystemBrightness, which update the slider, the percent label and the window
 * brightness together. animateIn slides the panel up and calls refresh to resync controls and
 * theme colors; animateOut slides it down and runs a callback at the end. The context is cast to
 * BaseReaderActivity and Activity, so the view must live in such an activity.
 */
package com.dallafen.novelmatthew.view.readermenu;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torterix.lib_widget.ui.ArtSwitchButton;
import com.torterix.lib_widget.ui.SwitchButton;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaseReaderActivity;
import com.dallafen.novelmatthew.utils.ReadThemeManager;
import com.dallafen.novelmatthew.utils.ScreenBrightnessUtils;
import com.dallafen.novelmatthew.utils.ViewThemeUtils;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;

import java.util.Locale;

public class ReaderMenuBrightness extends FrameLayout implements View.OnClickListener {
    /**
     * Shared settings from ReadSettings.getInstance; brightness is read and written here on the
     * slider's 0–100 scale, alongside the system-light and eye-protection flags.
     */
    private ReadSettings readSettings;

    private SeekBar brightnessSeekBar;
    private TextView brightnessPercent;
    private ArtSwitchButton sysLightSwitch;
    private ArtSwitchButton eyeModeSwitch;
    /**
     * Public sliding container, the view that animateIn and animateOut translate.
     */
    public LinearLayout brightnessLayout;


    public ReaderMenuBrightness(Context context) {
        this(context, null);
    }

    public ReaderMenuBrightness(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the layout becomes a child of this FrameLayout and the
        // findViewById calls below work straight away.
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_brightness, this, true);
        readSettings = ReadSettings.getInstance(context);
        brightnessLayout = findViewById(R.id.layout_brightness);
        eyeModeSwitch = findViewById(R.id.switchButton_eyeMode);
        sysLightSwitch = findViewById(R.id.switchButton_sysLight);
        brightnessSeekBar = findViewById(R.id.seekBar_brightness);
        brightnessPercent = findViewById(R.id.textView_brightnessPercent);

        findViewById(R.id.imageView_brightnessDown).setOnClickListener(this);
        findViewById(R.id.imageView_brightnessUp).setOnClickListener(this);
        findViewById(R.id.textView_sysLight).setOnClickListener(this);


        // The flag is persisted first; turning it on shows and applies the system level, turning
        // it off restores the stored manual level without saving it again.
        sysLightSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean checked) {
                readSettings.setSysLightEnabled(checked);
                if (checked) {
                    showSystemBrightness();
                } else {
                    int brightness = readSettings.getBrightness();
                    setBrightness(brightness);
                }
            }
        });

        eyeModeSwitch.setOnCheckedChangeListener((switchButton, checked) -> setEyeProtection(switchButton, checked));

        // onProgressChanged acts only on user drags, so the setProgress call inside setBrightness
        // does not loop back here. The level is persisted only when the touch ends, so values
        // passed during a drag change the window but not the settings.
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    setBrightness(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the slider means a manual level, so system light is switched off first.
                sysLightSwitch.setChecked(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                readSettings.setBrightness(progress);
            }
        });
    }

    private BaseReaderActivity getActivity() {
        return ((BaseReaderActivity) getContext());
    }


    /**
     * Saves the flag and passes it on to the activity to update its eye-protection view state.
     */
    private void setEyeProtection(SwitchButton switchButton, boolean checked) {
        readSettings.setEyeProtectionEnabled(checked);
        getActivity().setEye_protection_viewStatus(checked);
    }




    private void showSystemBrightness() {
        // The system value is scaled as if out of 255 and truncated, e.g. 128 * 100 / 255 = 50.19,
        // giving 50, then clamped to 0–100 so the slider never gets an out-of-range value.
        int progress = (int) (ScreenBrightnessUtils.getSystemBrightness(ArtApplication.getAppContext()) * 100.0f / 255);
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        brightnessSeekBar.setProgress(progress);
        brightnessPercent.setText(String.format(Locale.getDefault(), "%d%%", progress));
        // -1 matches Android's window-brightness value for no override, so the window follows the
        // system level instead of a fixed value.
        ScreenBrightnessUtils.setWindowBrightnessOrAuto(((Activity) getContext()), -1);
    }


    /**
     * Applies a level to the slider, the window and the label, but does not persist it; callers
     * that need it saved call readSettings.setBrightness themselves.
     */
    private void setBrightness(int progress) {
        brightnessSeekBar.setProgress(progress);
        ScreenBrightnessUtils.setBrightnessClamped(((Activity) getContext()), progress);
        brightnessPercent.setText(String.format(Locale.getDefault(), "%d%%", progress));
    }


    /**
     * Resetting the translation to 0 first makes the slide always start from the fully shown
     * position. onEnd runs only when the animation ends, not when it is cancelled.
     */
    public void animateOut(Runnable onEnd) {
        brightnessLayout.setTranslationY(0);
        brightnessLayout.animate()
                .translationY(brightnessLayout.getMeasuredHeight())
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

    public void refresh() {
        // The max is set before any progress is applied, so levels up to 100 are not clipped by a
        // different max from the layout.
        brightnessSeekBar.setMax(100);

        boolean sysLight = readSettings.isSysLightEnabled();
        sysLightSwitch.setChecked(sysLight);

        boolean eyeProtection = readSettings.isEyeProtectionEnabled();
        eyeModeSwitch.setChecked(eyeProtection);

        // The same branch as the system-light switch listener, so the display matches the restored
        // switch state.
        if (sysLight) {
            showSystemBrightness();
        } else {
            int brightness = readSettings.getBrightness();
            setBrightness(brightness);
        }


        // A failed cast or theming error is printed and ignored, leaving the brightness state
        // already applied; a null style skips theming.
        try {
            ReadThemeManager colorStyle = ((BaseReaderActivity) getContext()).getReaderColorStyle();
            if (colorStyle != null) {
                sysLightSwitch.setCheckedColor(colorStyle.tintColor);
                eyeModeSwitch.setCheckedColor(colorStyle.tintColor);
                ViewThemeUtils.applyThemeToView(brightnessLayout, colorStyle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void animateIn() {
        // Starts one full height below and slides to 0. setListener(null) clears the listener left
        // by animateOut, so its onEnd callback does not fire when this animation ends.
        brightnessLayout.setTranslationY(brightnessLayout.getMeasuredHeight());
        brightnessLayout.animate()
                .translationY(0)
                .setListener(null);
        // Controls are resynced from settings while the panel slides in.
        refresh();
    }

    @Override
    public void onClick(View v) {
        // Each step button works from the stored level, not the slider, moving it by 5 and
        // clamping: stored 3 minus 5 gives -2, clamped to 0; stored 98 plus 5 gives 103, clamped
        // to 100. The result is then applied and persisted.
        int id = v.getId();
        if (id == R.id.imageView_brightnessDown) {
            ReadSettings readSettings = ReadSettings.getInstance(getContext());
            int brightness = readSettings.getBrightness();
            sysLightSwitch.setChecked(false);
            brightness -= 5;
            if (brightness < 0) {
                brightness = 0;
            }
            setBrightness(brightness);
            ReadSettings.getInstance(getContext()).setBrightness(brightness);
        } else if (id == R.id.imageView_brightnessUp) {
            ReadSettings readSettings = ReadSettings.getInstance(getContext());
            int brightness = readSettings.getBrightness();
            sysLightSwitch.setChecked(false);
            brightness += 5;
            if (brightness > 100) {
                brightness = 100;
            }
            setBrightness(brightness);
            ReadSettings.getInstance(getContext()).setBrightness(brightness);
        } else if (id == R.id.textView_sysLight) {
            // The label next to the switch is a second tap target that flips it.
            sysLightSwitch.toggle();
        }
    }
}
