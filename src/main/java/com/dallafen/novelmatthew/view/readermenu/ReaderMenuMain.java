/*
 * Reader overlay menu that slides a title bar in from the top and a tool bar in from the bottom,
 * and routes their buttons to the hosting BaseReaderActivity. The view casts its context to that
 * activity everywhere, so it must be inflated inside one. showMenu and hideWithCallback run the
 * slide animations, and refreshMenu re-reads page position, night mode and colour theme from the
 * activity and settings each time the menu appears, the seek bar is released or the mode changes.
 * The night-mode button runs a short arc animation whose running state is shared through the
 * animating flag with refreshMenu and with repeated taps.
 */
package com.dallafen.novelmatthew.view.readermenu;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torterix.lib_widget.ui.HorizontalProgressBarWithNumber;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaseReaderActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.ReaderCatalogActivity;
import display.DensityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.DeviceUtils;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.utils.ReadThemeManager;
import com.dallafen.novelmatthew.utils.ViewThemeUtils;
import com.dallafen.novelmatthew.view.materialshowcaseview.ShowcaseBuilder;
import com.dallafen.novelmatthew.view.materialshowcaseview.ShowcaseConfig;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;
import com.dallafen.novelmatthew.view.read.page.TtsHelper;

import app.dialog.ResourceUtils;

import dialogs.ChoiceDialogBuilder;

import shape.ShowcaseShape;

import eventbus.AppEventBus;

import java.text.DecimalFormat;

/**
 * Each click is dispatched by view id in onClick, and the chapter, brightness, voice, setting,
 * chapter-step and mode buttons all share this single listener.
 */
public class ReaderMenuMain extends RelativeLayout implements View.OnClickListener{

    private final DecimalFormat percentFormat = new DecimalFormat("##0.00%");

    private RelativeLayout modeToggle;
    private SeekBar progressSeekBar;
    private TextView percentText;
    private LinearLayout voiceMenu, settingMenu;
    private ReaderNewTitle readerTitle;
    private LinearLayout toolBar;

    private ImageView nightImage;
    /**
     * Ensures the toggle image is swapped only once per animation, on the first frame past the
     * midpoint; each toggle resets it to false before starting.
     */
    private boolean modeImageChanged = false;

    /**
     * True from the start of a night-mode toggle until its animator ends; it blocks a second
     * toggle and stops refreshMenu from resetting the icon mid-animation.
     */
    private volatile boolean animating = false;

    /**
     * Shared by the previous- and next-chapter buttons, so a tap on either is ignored within 500
     * ms of an accepted tap on the other.
     */
    private long lastClickTime = 0;

    /**
     * Exposes the download row so the activity can show or hide it; getProgressBar likewise
     * exposes the bar inside it for progress updates.
     */
    public LinearLayout getLl_download() {
        return ll_download;
    }

    private HorizontalProgressBarWithNumber pb_download;

    private LinearLayout ll_download;

    public ReaderMenuMain(Context context) {
        this(context, null);
    }

    public ReaderMenuMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Casts without a check, so hosting this view in any other context throws ClassCastException
     * here.
     */
    private BaseReaderActivity getActivity() {
        return (BaseReaderActivity) getContext();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_main, this, true);

        readerTitle = findViewById(R.id.readerTitleView);

        toolBar= findViewById(R.id.layout_toolBar);
        settingMenu = findViewById(R.id.menu_setting);
        voiceMenu = findViewById(R.id.menu_voice);
        pb_download = (HorizontalProgressBarWithNumber) findViewById(R.id.pb_download_pregress);
        ll_download = (LinearLayout) findViewById(R.id.ll_download);

        modeToggle = findViewById(R.id.toggleButton_mode);
        nightImage = findViewById(R.id.image_night);
        percentText = findViewById(R.id.textView_percent);
        progressSeekBar = findViewById(R.id.seekBar_readProgress);

        findViewById(R.id.menu_chapter).setOnClickListener(this);
        findViewById(R.id.menu_brightness).setOnClickListener(this);
        findViewById(R.id.menu_voice).setOnClickListener(this);
        findViewById(R.id.menu_setting).setOnClickListener(this);

        findViewById(R.id.textView_preChapter).setOnClickListener(this);
        findViewById(R.id.textView_nextChapter).setOnClickListener(this);

        modeToggle.setOnClickListener(this);

        // Only onStopTrackingTouch acts, so dragging moves the thumb freely and the page jump
        // happens once, on release.
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar's range equals the activity's page count (set in refreshMenu), so
                // the progress value is passed on directly as a page number.
                int progress = seekBar.getProgress() ;
                ((BaseReaderActivity)getContext()).applyProgress(progress);
                // Re-reads the page the activity actually landed on, so the thumb and the page
                // label match it rather than the raw drag position.
                refreshMenu();
            }
        });
    }

    public HorizontalProgressBarWithNumber getProgressBar() {
        return pb_download;
    }


    /**
     * Slides the title up and the tool bar down by their measured heights; callback runs only
     * after the tool bar animation finishes, followed by a refresh of the activity's top and
     * bottom tips.
     */
    public void hideWithCallback(final Runnable callback) {
        readerTitle.setTranslationY(0);
        // Clears the listener that showMenu left on this view's animator, since that listener
        // stays attached and would otherwise launch a showcase again when the hide finishes.
        readerTitle.animate().translationY(-readerTitle.getMeasuredHeight()).setListener(null);

        toolBar.setTranslationY(0);
        toolBar.animate().translationY(toolBar.getMeasuredHeight()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.run();
                BaseReaderActivity readerActivity = ((BaseReaderActivity) getContext());
                if (readerActivity == null) {
                    return;
                }
                readerActivity.refreshTopBottomTipStatus();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Scale is reset to 1 before shrinking to 0, so the button collapses cleanly even if a
        // show animation was still growing it.
        modeToggle.setScaleX(1);
        modeToggle.setScaleY(1);
        modeToggle.animate().scaleX(0).scaleY(0);

    }

    /**
     * Syncs the seek bar range and position with the activity's current and total pages, then
     * reapplies the colour theme to the title, tool bar and mode button.
     */
    public void refreshMenu() {
        BaseReaderActivity activity = (BaseReaderActivity) getContext();
        int curPage = activity.curPage;
        int totalPage = activity.totalPage;
        progressSeekBar.setMax(totalPage);
        progressSeekBar.setProgress(curPage);
        // The page label is hidden when either value is zero; for example curPage 3 and totalPage
        // 120 show page 3 of 120, while totalPage 0 hides the label.
        if (curPage == 0 || totalPage == 0) {
            percentText.setVisibility(GONE);
        } else {
            percentText.setVisibility(VISIBLE);
            String s = "第" +  curPage + "/" + totalPage + "页";
            percentText.setText(s);
        }

        // While a toggle animation runs the icon is left alone, because animateToggleIcon swaps it
        // at the midpoint and an earlier swap would show the new icon too soon.
        if (!animating) {
            setReaderModeChecked(ReadSettings.getInstance(getContext()).isNightMode());
        }

        ReadThemeManager readerColorStyle = activity.getReaderColorStyle();
        readerTitle.updateView(activity.isNetBook, readerColorStyle);

        int c = readerColorStyle.backgroundColor;
        readerTitle.setBackgroundColor(c);
        ViewThemeUtils.applyThemeToView(toolBar, readerColorStyle);

        // The tinted drawable replaces the background only when tinting returned one; otherwise
        // the existing background is kept.
        Drawable difpicture_m = ViewThemeUtils.tintDrawable(modeToggle.getBackground(), readerColorStyle.backgroundColor);
        if (difpicture_m !=null){
            modeToggle.setBackground(difpicture_m);
        }

        nightImage.setColorFilter(readerColorStyle.fontColor);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.menu_chapter) {
            openCatalog();
        } else if (id == R.id.menu_voice) {
            onVoiceMenuClick();
        } else if (id == R.id.menu_brightness) {
            openBrightnessMenu();
        } else if (id == R.id.menu_setting) {
            openSettingMenu();
        } else if (id == R.id.textView_preChapter) {
            // Debounce: with an accepted tap at 1000 ms, a tap at 1300 ms gives 300 < 500 and is
            // dropped, while one at 1600 ms is accepted and becomes the new reference time.
            long clickTime = System.currentTimeMillis() ;
            long TActive = clickTime -lastClickTime ;
            if (TActive < 500){
                return;
            }
            lastClickTime = clickTime ;
            goPreChapter();
        } else if (id == R.id.textView_nextChapter) {
            long clickTime = System.currentTimeMillis() ;
            long TActive = clickTime -lastClickTime ;
            if (TActive < 500){
                return;
            }
            lastClickTime = clickTime ;
            goNextChapter();
        } else if (id == R.id.toggleButton_mode) {
            toggleNightMode();
        }
    }

    /**
     * Switches between night mode and the saved colour style, persists the choice, broadcasts the
     * new theme on the "colorStyle" event, and starts the icon animation; calls arriving while
     * animating is true return immediately.
     */
    private synchronized void toggleNightMode() {
        if (animating) {
            return;
        }
        animating = true;
        BaseReaderActivity readerActivity = (BaseReaderActivity) getContext();
        boolean curIsNightMode = ReadSettings.getInstance(getContext()).isNightMode();
        // The arc radius is 44 dp converted to pixels, for example 132 px at density 3; the arc
        // starts and ends at the button's current position.
        int fab_size = DensityUtils.dpToPx(getContext(), 44);
        final float radius = fab_size;
        float target_x = (int) modeToggle.getX();
        float target_y = (int) modeToggle.getY();
        final float left_x = target_x;
        final float left_y = target_y;
        final float right_y = left_y + fab_size;

        if (!curIsNightMode) {
            ReadSettings.getInstance(getContext()).setNightMode(true);
            AppUtils.setNightMode(true);
            // Entering night mode always applies the fixed night style, and the button then
            // animates to the light icon so the next tap offers the day mode.
            readerActivity.applyColorStyle("art_night");
            AppEventBus.getDefault().post(ReadThemeManager.getInstance("art_night"), "colorStyle");
            modeImageChanged = false;


            animateToggleIcon(radius, left_x, left_y, right_y, R.drawable.arts_reader_menu_light1);
        } else {
            ReadSettings.getInstance(getContext()).setNightMode(false);
            // Leaving night mode restores the colour style saved in settings rather than a fixed
            // one.
            String style = ReadSettings.getInstance(getContext()).getColorStyle();
            AppUtils.setNightMode(false);

            readerActivity.applyColorStyle(style);
            readerActivity.removeViewImmediate();
            AppEventBus.getDefault().post(ReadThemeManager.getInstance(style), "colorStyle");
            modeImageChanged = false;

            animateToggleIcon(radius, left_x, left_y, right_y, R.drawable.arts_reader_menu_night1);
        }
        // Runs while animating is already true, so it updates colours and pages but leaves the
        // icon swap to the animation.
        refreshMenu();
    }

    private void goNextChapter() {
        final BaseReaderActivity activity = (BaseReaderActivity) getContext();
        if (activity == null) {
            return;
        }
        activity.applyNextChapterClick();
    }

    private void goPreChapter(){
        final BaseReaderActivity activity = (BaseReaderActivity) getContext();
        if (activity == null) {
            return;
        }
        activity.applyPreChapterClick();
    }

    /**
     * Ignores a cleared selection (which is -1) or an empty label; otherwise it opens the engine
     * choice dialog and stores the chosen index under key.
     */
    private static void applyTtsModel(BaseReaderActivity context, String key, int which, String label) {
        if (which == -1 || TextUtils.isEmpty(label)) {
            return;
        }
        context.showTtsEngineChoiceDialog();
        SpHelper.getInstance().putInt(key, which);
    }

    /**
     * Moves the button along two quarter arcs over 300 ms and swaps its image to i at the
     * midpoint; animating is cleared only when the animator ends.
     */
    private void animateToggleIcon(final float radius, final float left_x, final float left_y, final float right_y, final int i) {
        ValueAnimator va;
        va = ValueAnimator.ofFloat(0, 1);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // First half: the angle runs from 360 to 270 degrees, so at fraction 0 the offsets
                // are (0, -radius) plus radius, giving the start point, and at 0.5 the button
                // reaches (left_x - radius, left_y + radius) while alpha falls from 1 to 0.
                if (fraction < 0.5f) {
                    float t = (360 - 90 * fraction * 2);
                    float dx = (float) (radius * Math.sin(Math.toRadians(t)));
                    float dy = (float) (radius * -Math.cos(Math.toRadians(t)));
                    modeToggle.setX(left_x + dx);
                    modeToggle.setY(left_y + dy + radius);
                    modeToggle.setAlpha(1 - fraction * 2);
                } else {
                    // The image is swapped while alpha is near zero, so the change is not visible.
                    if (!modeImageChanged) {
                        modeImageChanged = true;
                        nightImage.setImageResource(i);
                    }
                    // Second half: the shifted fraction runs 0 to 0.5, the angle 90 to 0 degrees;
                    // at the start the button is at (left_x + radius, right_y), fully transparent,
                    // and at the end it is back at (left_x, right_y - radius), which equals
                    // left_y, with alpha 1.
                    fraction = fraction - 0.5f;
                    float t = (90 - 90 * fraction * 2);
                    float dx = (float) (radius * Math.sin(Math.toRadians(t)));
                    float dy = (float) (radius * Math.cos(Math.toRadians(t)));
                    modeToggle.setX(left_x + dx);
                    modeToggle.setY(right_y - dy);

                    modeToggle.setAlpha(fraction * 2);
                }
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.setDuration(300);
        va.start();
    }

    /**
     * The menu state is set before showMenuPanel, so the panel opens in that state.
     */
    private void openBrightnessMenu() {
        BaseReaderActivity activity = (BaseReaderActivity) getContext();
        activity.setMenuState(2);
        activity.showMenuPanel();
    }

    private void setReaderModeChecked(boolean isNightMode) {
        if (isNightMode) {
            nightImage.setImageResource(R.drawable.arts_reader_menu_light1);
        } else {
            nightImage.setImageResource(R.drawable.arts_reader_menu_night1);
        }
    }

    private void openSettingMenu() {
        BaseReaderActivity activity = (BaseReaderActivity) getContext();
        activity.setMenuState(4);
        activity.showMenuPanel();
    }

    /**
     * Opens the catalog only when a book is loaded, hiding the menu panel first.
     */
    private void openCatalog() {
        BaseReaderActivity activity = (BaseReaderActivity) getContext();
        if (activity != null && activity.getBook() != null) {
            activity.hideMenuPanel(true);
            ReaderCatalogActivity.launch(activity, activity.getBook(), true);
        }
    }

    /**
     * Sets the stored new-version tip flag, then shows the TTS mode dialog only if the app already
     * ignores battery optimisations; otherwise it requests that exemption and shows nothing.
     */
    private void startVoiceMenu(BaseReaderActivity activity) {
        SpHelper.getInstance().putBoolean("new_version_tips_count", true);
        boolean batteryOk = DeviceUtils.isIgnoringBatteryOptimizations();
        if (batteryOk) {
            showTtsModelDialog(activity);
        } else {
            activity.requestIgnoreBatteryOptimizations();
        }
    }

    private void onVoiceMenuClick() {
        BaseReaderActivity activity = (BaseReaderActivity) getContext();

        // If the access check fails the voice menu does not open.
        boolean status = ResourceUtils.checkAccess(activity, 2, 1);
        if (!status) {

            return;
        }

        startVoiceMenu(activity);
    }

    /**
     * Starts the title one height above and the tool bar one height below their final spots and
     * animates both to zero; refreshMenu runs immediately, not after the animations.
     */
    public void showMenu() {
        readerTitle.setTranslationY(-readerTitle.getMeasuredHeight());
        readerTitle.animate().translationY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // Picks at most one title showcase, checked in this order: task source type,
                    // task cache type, then the stored guide preference.
                    if (23 == getActivity().getTaskSourceType()) {
                        readerTitle.showSourceShowcase();
                    } else if (24 == getActivity().getTaskCacheType()) {
                        readerTitle.showCacheShowcase();
                    } else if (SpHelper.getInstance().getBoolean("sp.is.open.guider.art", false)) {
                        readerTitle.showTopShowcase();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        toolBar.setTranslationY(toolBar.getMeasuredHeight());
        toolBar.animate().translationY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The bottom guide follows only once the top showcase flag has been stored as
                // true.
                if (SpHelper.getInstance().getBoolean("tip_read_top_showcase", false)) {
                    showGuide();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        modeToggle.setScaleX(0);
        modeToggle.setScaleY(0);
        modeToggle.animate().scaleX(1).scaleY(1);

        refreshMenu();
    }

    /**
     * Runs a two-step highlight sequence over the voice button and then the setting button,
     * registered under the "tip_read_bottom_showcase" key.
     */
    public void showGuide() {

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(300L);


        ShowcaseBuilder showcaseBuilder = new ShowcaseBuilder(
                getActivity(), "tip_read_bottom_showcase");

        showcaseBuilder.addSequenceItem(ResourceUtils.buildShowcase(getActivity(), voiceMenu, "这里是听书功能~", new ShowcaseShape(), 30, 1, 30, null));

        showcaseBuilder.addSequenceItem(ResourceUtils.buildShowcase(getActivity(), settingMenu, "字体大小，阅读背景，字体，\n翻页模式全部在这里哦~", new ShowcaseShape(), 30, 1, 30, null));

        showcaseBuilder.start();
    }

    /**
     * Without TTS support the mode is forced to 1 and the engine dialog opens directly; with
     * support, the mode choice dialog appears unless its do-not-ask value is non-zero.
     */
    public void showTtsModelDialog(final BaseReaderActivity activity) {
        if (TtsHelper.isSupported(activity) == false) {
            SpHelper.getInstance().putInt("tts_model_key", 1);
            activity.showTtsEngineChoiceDialog();
            return;
        }

        int dotAsk = SpHelper.getInstance().getInt("tts_model_dot_ask_key", 0);
        int sp = SpHelper.getInstance().getInt("tts_model_key", 0);
        if (dotAsk == 0) {

            String[] ttsModel = new String[2];
            ttsModel[0] = activity.getResources().getString(R.string.model_ydq);
            ttsModel[1] = activity.getResources().getString(R.string.model_lrc);

            // Preselects the stored mode: a stored 0 checks the first item and a stored 1 the
            // second; any other value checks neither.
            boolean[] initChecked = {sp == 0,
                    sp == 1};

            ((ChoiceDialogBuilder) ((ChoiceDialogBuilder) ((ChoiceDialogBuilder) ((ChoiceDialogBuilder) new ChoiceDialogBuilder(activity, R.style.CheckBoxTintTheme).setAccentColor(R.color.colorPrimary))
                    .setBackground(getResources().getDrawable(com.torterix.lib_widget.R.drawable.dialog_bg_round_top)))
                    .setTitle(R.string.tts_model_title)).setIcon(R.drawable.ic_tts_model))
                    .setMultiChoiceItems("tts_model_dot_ask_key", ResourceUtils.getString(R.string.tts_model), ttsModel, initChecked, (which, item) -> applyTtsModel(activity, "tts_model_key", which, (String) item)).setPositiveButton(com.open.hule.library.R.string.down_ok).show();
        } else {
            // With the do-not-ask value set, the stored mode is kept and the engine choice dialog
            // opens directly.
            activity.showTtsEngineChoiceDialog();
        }
    }
}
