/*
 * Shows the listening panel in one of two modes, chosen by the activity's getVoiceType(). Type 0
 * shows eight named voice options and a speed range of 0 to 15, both stored in ReadSettings. Type
 * 1 shows a different voice row and a speed range of 0 to 100, read from AppUtils. showPanel
 * slides the panel in and calls refreshVoiceOptions, which rebuilds this state, marks the selected
 * voice by disabling it, applies the theme and plays the entrance animation. For the first few
 * showings that animation slides the voice list in from the left, keeping a count in SpHelper, and
 * then scrolls to the selected voice. Clicks save choices and forward them to the host
 * BaseReaderActivity, or open other screens and a dialog.
 */
package com.dallafen.novelmatthew.view.readermenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtTtsHightLightColorActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.ArtBgmSeetingActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaseReaderActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.horizontal.HorizontalReadActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.DisplayUtils;
import com.dallafen.novelmatthew.utils.DrawableFactory;
import com.dallafen.novelmatthew.utils.ReadThemeManager;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.utils.ViewThemeUtils;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;

import dialogs.TtsVoiceTipDialog;

import java.util.Locale;

//听书设置
public class ReaderMenuVoice extends FrameLayout implements View.OnClickListener {

    //语音布局
    private LinearLayout voiceLayout;
    //语速
    private SeekBar speedSeekBar;

    //发音人选择按钮
    private TextView voiceQingganNan;
    private TextView voiceWuxiaNan;
    private TextView voiceRuanmengNiang;
    private TextView voiceLuoliMei;
    private TextView voiceQingnianNv;
    private TextView voiceZhixingNv;
    private TextView voiceQingnianNan;
    private TextView voiceChengshuNan;
    private ReadSettings readerSettings;

    private TextView speedText;//显示当前的发音速度

    /**
     * Horizontal scroller around voiceTypeLayout; scrollToSelectedVoice moves it to the selected
     * voice.
     */
    HorizontalScrollView voiceScrollView;
    private LinearLayout voiceTypeLayout;//语音列表布局
    private LinearLayout baiduVoiceLayout;
    private LinearLayout ttsVoiceLayout;
    /**
     * Kept between calls: if no child is disabled, the previous index (initially 0) is used for
     * the scroll.
     */
    private int selectedIndex = 0;//选中的下标
    private ObjectAnimator translateAnimator, alphaAnimator;//属性动画
    private AnimatorSet animatorSet1;//属性动画
    private int localIndex;//入场动画已播放的次数

    public ReaderMenuVoice(Context context) {
        this(context, null);
    }

    public ReaderMenuVoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * The voice key is saved and highlighted only when an activity is present. Only a
     * HorizontalReadActivity is told to switch voice at once; other activity types just get the
     * saved setting.
     */
    private void selectVoice(String serialNumber, View view) {

        if (getActivity() == null) {
            return;
        }
        //设置百度语音合成发音模型
        readerSettings.setBaiduVoice(serialNumber);
        highlightVoiceOption(view);
        if (getActivity() instanceof HorizontalReadActivity) {
            HorizontalReadActivity readActivity = (HorizontalReadActivity) getActivity();
            readActivity.changeBaiduVoicer();
        }
    }

    /**
     * Type 0 saves the progress to ReadSettings and shows it as an integer. Type 1 does not touch
     * ReadSettings and shows progress divided by 10, for example 35 shown as 3.5. Both forward the
     * raw progress to the activity. Any other type does nothing.
     */
    private void applySpeed(int progress) {
        if (getActivity() == null) return;

        if (getActivity().getVoiceType() == 0) {
            //设置百度语音合成语速
            readerSettings.setVoiceSpeed(progress);
            speedText.setText(String.format(Locale.getDefault(), "当前语速:%d", progress));
            getActivity().applyBaiduSpeed(progress);
        } else if (getActivity().getVoiceType() == 1) {
            speedText.setText(String.format(Locale.getDefault(), "当前语速:%s", (float) (progress / 10.0)));
            getActivity().applyBaiduSpeed(progress);

        }
    }

    private void finishVoice() {
        if (getActivity() == null) return;
        getActivity().finishBaiduTtsSpeech();
    }


    /**
     * The action runs only once the slide down by the measured height has ended.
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
     * A plain cast: it throws ClassCastException if the host context is not a BaseReaderActivity.
     */
    private BaseReaderActivity getActivity() {

        return (BaseReaderActivity) getContext();
    }

    private void initViews(Context context) {
        // Attached to this FrameLayout, so the lookups below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_voice, this, true);

        voiceLayout = (LinearLayout) findViewById(R.id.layout_voice);
        speedSeekBar = (SeekBar) findViewById(R.id.seekBar_voiceSpeed);
        LinearLayout finishVoice = (LinearLayout) findViewById(R.id.layout_finishVoice);
        voiceScrollView = (HorizontalScrollView) findViewById(R.id.huadong);
        voiceTypeLayout = (LinearLayout) findViewById(R.id.ll_type);


        LinearLayout ll_default_speed = (LinearLayout) findViewById(R.id.layout_default_speed);
        // The view with id layout_bgm is stored under this local name. In onClick that id opens
        // the background sound screen.
        LinearLayout layout_voiceTime = (LinearLayout) findViewById(R.id.layout_bgm);
        baiduVoiceLayout = (LinearLayout) findViewById(R.id.ll_baidu_fyr);
        ttsVoiceLayout = (LinearLayout) findViewById(R.id.ll_tts_fyr);
        // The whole row is clickable; in onClick it opens the voice dialog used in type 1 mode.
        ttsVoiceLayout.setOnClickListener(this);
        findViewById(R.id.layout_high_light).setOnClickListener(this);
        ll_default_speed.setOnClickListener(this);
        layout_voiceTime.setOnClickListener(this);
        voiceQingganNan = (TextView) findViewById(R.id.tts_qinggannan);
        voiceWuxiaNan = (TextView) findViewById(R.id.tts_wuxianan);
        voiceRuanmengNiang = (TextView) findViewById(R.id.tts_ruanmengniang);
        voiceLuoliMei = (TextView) findViewById(R.id.tts_luolimei);
        voiceQingnianNv = (TextView) findViewById(R.id.tts_qingniannv);
        voiceZhixingNv = (TextView) findViewById(R.id.tts_zhixingnv);
        voiceQingnianNan = (TextView) findViewById(R.id.tts_qingniannan);
        voiceChengshuNan = (TextView) findViewById(R.id.tts_chengshunan);


        //OnClickListener
        voiceQingnianNv.setOnClickListener(this);
        voiceZhixingNv.setOnClickListener(this);
        voiceQingnianNan.setOnClickListener(this);
        voiceChengshuNan.setOnClickListener(this);
        voiceQingganNan.setOnClickListener(this);
        voiceWuxiaNan.setOnClickListener(this);
        voiceRuanmengNiang.setOnClickListener(this);
        voiceLuoliMei.setOnClickListener(this);
        finishVoice.setOnClickListener(this);
        // This id goes to openVoiceSettings, which changes the activity's menu state.
        findViewById(R.id.layout_voiceTime).setOnClickListener(this);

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

        // Clicks on the frame outside the clickable children close the menu.
        setOnClickListener(this::hideMenu);


        readerSettings = ReadSettings.getInstance(context);
        // Looked up last; it is only used from listeners and refresh calls that run after
        // construction.
        speedText = (TextView) findViewById(R.id.tv_speed);

    }

    private void hideMenu(View view) {
        getActivity().hideMenuPanel(false);
    }

    //只允许选中一个按钮
    private void highlightVoiceOption(View enableTimeSelect) {
        voiceQingganNan.setEnabled(true);
        voiceWuxiaNan.setEnabled(true);
        voiceRuanmengNiang.setEnabled(true);
        voiceLuoliMei.setEnabled(true);
        voiceQingnianNv.setEnabled(true);
        voiceZhixingNv.setEnabled(true);
        voiceQingnianNan.setEnabled(true);
        voiceChengshuNan.setEnabled(true);
        enableTimeSelect.setEnabled(false);
    }


    /**
     * The search only finds the selection if the voice options are direct children of
     * voiceTypeLayout. The scroll waits for the next global layout because child left positions
     * are not valid before layout. The listener removes itself after one run. The item is placed
     * 100 pixels from the left edge: a child at left 640 scrolls to 540, and a negative target is
     * clamped by smoothScrollTo to 0.
     */
    private void scrollToSelectedVoice() {
        for (int i = 0; i < voiceTypeLayout.getChildCount(); i++) {
            if (!voiceTypeLayout.getChildAt(i).isEnabled()) {
                selectedIndex = i;
                break;
            }
        }
        ViewTreeObserver viewTreeObserver = voiceScrollView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int f = voiceTypeLayout.getChildAt(selectedIndex).getLeft() - 100;
                voiceScrollView.smoothScrollTo(f, 0);
                voiceScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    //前几次显示时让发音人列表从左侧滑入，之后直接滚动到选中的发音人
    private void playEntranceAnimation() {
        // Counts 0 to 3 play the slide-in, and each run adds one when its first phase ends. From
        // the fifth showing (count 4) on, the panel only scrolls.
        localIndex = SpHelper.getInstance().getInt("tts_voicer_position", 0);
        if (localIndex > 3) {
            scrollToSelectedVoice();
        } else {
            // The first phase has zero duration: it moves the list one screen width to the right
            // and makes it fully transparent, hiding it before the slide. Its end listener starts
            // the second phase.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet1 = new AnimatorSet();
            //初始化动画需要的属性
            translateAnimator = ObjectAnimator.ofFloat(voiceTypeLayout, "translationX", 0, DisplayUtils.getScreenWidth(getActivity()));
            alphaAnimator = ObjectAnimator.ofFloat(voiceTypeLayout, "alpha", 0f, 0f);
            animatorSet.setDuration(0);
            animatorSet.play(translateAnimator).with(alphaAnimator);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    //初始化动画需要的属性
                    translateAnimator = ObjectAnimator.ofFloat(voiceTypeLayout, "translationX", -DisplayUtils.getScreenWidth(getActivity()), 0);
                    alphaAnimator = ObjectAnimator.ofFloat(voiceTypeLayout, "alpha", 1f, 1f);

                    animatorSet1.setStartDelay(200);
                    animatorSet1.setDuration(1000);
                    animatorSet1.play(translateAnimator).with(alphaAnimator);
                    animatorSet1.start();
                    scrollToSelectedVoice();
                    SpHelper.getInstance().putInt("tts_voicer_position", localIndex + 1);
                }
            });
        }
    }

    /**
     * Sets menu state 7 before showing, so the activity shows whichever panel it maps to that
     * state.
     */
    private void openVoiceSettings() {
        BaseReaderActivity activity = getActivity();
        activity.setMenuState(7);
        activity.showMenuPanel();
    }

    public void hideWithAnimation(Runnable action) {
        // The translation is reset to 0 so the slide always starts from the fully shown position.
        voiceLayout.setTranslationY(0);
        slideOut(action);
    }

    public void refreshVoiceOptions() {
        // Any exception is printed and swallowed, and the steps after it are skipped. For example,
        // if getBaiduVoice returns null, the string switch throws NullPointerException, so no
        // voice is highlighted and the theme and animation are skipped.
        try {
            BaseReaderActivity activity = (BaseReaderActivity) getContext();
            ReadThemeManager colorStyle = activity.getReaderColorStyle();
            if (activity.getVoiceType() == 0) {
                baiduVoiceLayout.setVisibility(View.VISIBLE);
                ttsVoiceLayout.setVisibility(View.GONE);
                int speed = readerSettings.getVoiceSpeed();
                speedText.setText(String.format(Locale.getDefault(), "当前语速:%d", speed));
                // The max is set before the progress so a stored speed up to 15 is not clamped by
                // the type 1 max of 100.
                speedSeekBar.setMax(15);
                speedSeekBar.setProgress(speed);
                // A local variable, separate from the localIndex field used by the entrance
                // animation. It stays -1 for an unknown key, and then no option is highlighted.
                int localIndex = -1;
                String s = readerSettings.getBaiduVoice();
                switch (s) {
                    case "tts_qinggannan":
                        localIndex = 0;
                        break;
                    case "tts_wuxianan":
                        localIndex = 1;
                        break;
                    case "tts_ruanmengniang":
                        localIndex = 2;
                        break;
                    case "tts_luolimei":
                        localIndex = 3;
                        break;
                    case "tts_qingniannv":
                        localIndex = 4;
                        break;
                    case "tts_zhixingnv":
                        localIndex = 5;
                        break;
                    case "tts_qingniannan":
                        localIndex = 6;
                        break;
                    case "tts_chengshunan":
                        localIndex = 7;
                        break;
                    default:
                        break;
                }

                //选中当前发音人
                switch (localIndex) {
                    case 0:
                        highlightVoiceOption(voiceQingganNan);
                        break;
                    case 1:
                        highlightVoiceOption(voiceWuxiaNan);
                        break;
                    case 2:
                        highlightVoiceOption(voiceRuanmengNiang);
                        break;
                    case 3:
                        highlightVoiceOption(voiceLuoliMei);
                        break;
                    case 4:
                        highlightVoiceOption(voiceQingnianNv);
                        break;
                    case 5:
                        highlightVoiceOption(voiceZhixingNv);
                        break;
                    case 6:
                        highlightVoiceOption(voiceQingnianNan);
                        break;
                    case 7:
                        highlightVoiceOption(voiceChengshuNan);
                        break;
                }
            } else if (1 == activity.getVoiceType()) {
                baiduVoiceLayout.setVisibility(View.GONE);
                ttsVoiceLayout.setVisibility(View.VISIBLE);
                // Type 1 takes its speed and progress from AppUtils and never reads ReadSettings.
                // The seek bar range is 0 to 100 here.
                float speed = AppUtils.getTtsSpeed();
                speedText.setText(String.format(("当前语速：%s"), speed));
                speedSeekBar.setMax(100);
                speedSeekBar.setProgress(AppUtils.getTtsSpeedProgress());

            }

            if (colorStyle != null) {
                ViewThemeUtils.applyThemeToView(this.voiceLayout, colorStyle);
                voiceQingganNan.setBackground(DrawableFactory.getInstance().
                        createDefaultSelectorDrawable(getActivity(), colorStyle.tintColor));
                voiceWuxiaNan.setBackground(DrawableFactory.getInstance().
                        createDefaultSelectorDrawable(getActivity(), colorStyle.tintColor));
                voiceRuanmengNiang.setBackground(DrawableFactory.getInstance().
                        createDefaultSelectorDrawable(getActivity(), colorStyle.tintColor));
                voiceLuoliMei.setBackground(DrawableFactory.getInstance().
                        createDefaultSelectorDrawable(getActivity(), colorStyle.tintColor));
                voiceQingnianNv.setBackground(DrawableFactory.getInstance().
                        createDefaultSelectorDrawable(getActivity(), colorStyle.tintColor));
                voiceZhixingNv.setBackground(DrawableFactory.getInstance().
                        createDefaultSelectorDrawable(getActivity(), colorStyle.tintColor));
                voiceQingnianNan.setBackground(DrawableFactory.getInstance().
                        createDefaultSelectorDrawable(getActivity(), colorStyle.tintColor));
                voiceChengshuNan.setBackground(DrawableFactory.getInstance().
                        createDefaultSelectorDrawable(getActivity(), colorStyle.tintColor));
            }

            // Runs after the highlight so that scrollToSelectedVoice can find the disabled child.
            playEntranceAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showPanel() {
        // setListener(null) clears the hide listener left by slideOut; without it, the end of this
        // slide-in would run the old hide action again.
        voiceLayout.setTranslationY(voiceLayout.getMeasuredHeight());
        voiceLayout.animate().translationY(0).setListener(null);
        refreshVoiceOptions();
    }

    @Override
    public void onClick(View v) {
        // The key strings passed here must match the cases in refreshVoiceOptions, or the saved
        // voice will not be highlighted later.
        if (v.getId() == R.id.tts_qinggannan) {
            selectVoice("tts_qinggannan", v);

        } else if (v.getId() == R.id.tts_wuxianan) {//武侠男
            selectVoice("tts_wuxianan", v);

        } else if (v.getId() == R.id.tts_ruanmengniang) {
            selectVoice("tts_ruanmengniang", v);

        } else if (v.getId() == R.id.tts_luolimei) {
            selectVoice("tts_luolimei", v);
        } else if (v.getId() == R.id.tts_qingniannv) {
            selectVoice("tts_qingniannv", v);
        } else if (v.getId() == R.id.tts_zhixingnv) {
            selectVoice("tts_zhixingnv", v);
        } else if (v.getId() == R.id.tts_qingniannan) {
            selectVoice("tts_qingniannan", v);
        } else if (v.getId() == R.id.tts_chengshunan) {
            selectVoice("tts_chengshunan", v);
        } else if (v.getId() == R.id.layout_finishVoice) {
            finishVoice();
        } else if (v.getId() == R.id.layout_voiceTime) {//语音设置
            openVoiceSettings();
        } else if (v.getId() == R.id.layout_default_speed) {//默认语速
            // Resets to the default speed: 5 for type 0, and 10 for type 1, which is shown as 1.0.
            // Calling setProgress from code does not fire onStopTrackingTouch, so the speed is
            // applied only once.
            int voiceType = getActivity().getVoiceType();
            if (getActivity() == null) return;
            if (voiceType == 0) {
                applySpeed(5);
                ProgressBar seekBar = speedSeekBar;
                if (seekBar != null) {
                    seekBar.setProgress(5);
                }
            } else if (voiceType == 1) {
                applySpeed(10);
                ProgressBar seekBar = speedSeekBar;
                if (seekBar != null) {
                    seekBar.setProgress(10);
                }
            }

        } else if (v.getId() == R.id.layout_high_light) {//文字高亮设置
            if (getActivity() != null) {
                // Starts the highlight color screen with the host activity as context.
                getActivity().startActivity(new Intent(getActivity(), ArtTtsHightLightColorActivity.class));
            }

        } else if (v.getId() == R.id.layout_bgm) {//背景音设置
            if (getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), ArtBgmSeetingActivity.class));
            }
        } else if (v.getId() == R.id.ll_tts_fyr) {//在线tts 发音人设置
            // The theme is applied after show() with the reader's current color style.
            TtsVoiceTipDialog ttsVoiceTipDialog = new TtsVoiceTipDialog(getActivity());
            ttsVoiceTipDialog.show();
            ttsVoiceTipDialog.applyTheme(getActivity().getReaderColorStyle());
        }
    }
}
