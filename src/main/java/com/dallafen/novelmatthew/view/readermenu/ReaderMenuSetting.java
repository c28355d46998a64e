/*
 * Builds the reader's settings panel and turns taps on it into stored reading preferences and
 * calls on the host BaseReaderActivity: font size, page layout style, color theme, orientation,
 * Chinese script conversion, auto-read, font list and a panel gated by the WRITE_SETTINGS
 * permission. Construction inflates the layout, wires every control to the single onClick
 * dispatcher and fills labels from ReadSettings. Each change goes to ReadSettings first and then
 * to the activity so the page redraws. showAnimated and dismissAnimated slide the panel in and
 * out, and refresh re-syncs the selected buttons each time the panel opens.
 */
package com.dallafen.novelmatthew.view.readermenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.reader.ReadThemeBean;
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaseReaderActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.FontListActivity;
import com.dallafen.novelmatthew.utils.DisplayUtils;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.DrawableFactory;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.utils.ReadThemeManager;
import com.dallafen.novelmatthew.utils.ViewThemeUtils;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;

import app.dialog.ResourceUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import display.DensityUtils;

import eventbus.AppEventBus;

public class ReaderMenuSetting extends FrameLayout implements View.OnClickListener {
    /**
     * Theme set read from the activity on every refreshTheme; selectColorStyle posts it on the
     * event bus under "colorStyle" after a theme change.
     */
    ReadThemeManager colorStyle;
    private LinearLayout settingLayout;
    private LinearLayout themeContainer;
    private HorizontalScrollView themeScrollView;
    TextView sizeDefText, sizeSmallText, sizeBigText;
    private ImageView layoutStyleIcon0, layoutStyleIcon1, layoutStyleIcon2, layoutStyleIcon3;
    private LinearLayout textSizeLayout;
    private TextView jChineseConvertText;
    private TextView textSizeValue;
    private ReadSettings readerSettings;
    /**
     * Index of the theme chip to scroll to; it keeps its old value when no chip is disabled, so it
     * starts at the first chip.
     */
    private int bgScrollIndex = 0;
    private AnimatorSet bgAnimatorSet;
    private ObjectAnimator translationAnimator;
    private ObjectAnimator alphaAnimator;
    /**
     * Count of entrance animations already played, read when the animation starts and written back
     * plus one when its second stage begins.
     */
    private int savedBgPosition;
    /**
     * Limits the font-size tip toast to one per opening of the panel; showAnimated clears it.
     */
    boolean textSizeTipShown = false;
    /**
     * Default size captured once at construction; setTextSizeUp compares typed sizes against it.
     */
    int fontSizeDefault;
    /**
     * Hint for the font-size input dialog, built once from the min and max sizes read at
     * construction.
     */
    String fontSizeHint;

    /**
     * Delegates to the two-argument constructor, so both paths inflate and wire the views.
     */
    public ReaderMenuSetting(Context context) {
        this(context, null);
    }

    /**
     * The context must be a BaseReaderActivity, because initViews and refreshTheme cast it without
     * checking.
     */
    public ReaderMenuSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Restyles the size buttons, layout icons and theme chips with the current tint, and marks the
     * active theme chip disabled so it reads as selected.
     */
    private void refreshTheme() {
        BaseReaderActivity activity = ((BaseReaderActivity) getContext());
        boolean isPortrait = activity.isPortrait();
        colorStyle = activity.getReaderColorStyle();
        textSizeLayout.setBackground(DrawableFactory.getInstance()
                .createThreeStateSelectorDrawable(getActivity(),
                        colorStyle.tintColor, 0, 0.5f, 0.5f, 20));
        ViewThemeUtils.setRippleBackground(getActivity(), colorStyle.tintColor,
                sizeSmallText, sizeDefText, sizeBigText);
        ViewThemeUtils.setOutlineBackground(getActivity(), colorStyle.tintColor, layoutStyleIcon0,
                layoutStyleIcon1, layoutStyleIcon2, layoutStyleIcon3);
        Map<String, ReadThemeBean> themes = colorStyle.themes;
        // With no themes, or with a chip count that differs from the map size, the method returns
        // early and settingLayout does not get applyThemeToView either.
        if (AppUtils.isEmpty(themes)) {
            return;
        }
        final int childCount = themeContainer.getChildCount();
        if (childCount != themes.size()) {
            return;
        }
        // Each chip's resource entry name, such as art_jade, is the key into the themes map, so
        // chip ids and map keys must match.
        for (int i = 0; i < themeContainer.getChildCount(); i++) {
            View child = themeContainer.getChildAt(i);
            if (child instanceof TextView) {
                int id = child.getId();
                String eName = getResources().getResourceEntryName(id);
                ReadThemeBean readThemeBean = themes.get(eName);
                ((TextView) child).setText(String.format(Locale.getDefault(), "%s", readThemeBean.getName()));
                ViewThemeUtils.setDefaultBackground(getActivity(), colorStyle.tintColor,
                        Color.parseColor(readThemeBean.getBackground()), child);
                String currentKey = readerSettings.getColorStyle();
                // In night mode only the night chip is disabled, whatever day theme is stored;
                // otherwise the chip whose key equals the stored color style is disabled.
                if (readerSettings.isNightMode()) {
                    if (id == R.id.art_night) {
                        child.setEnabled(false);
                    } else {
                        child.setEnabled(true);
                    }
                } else {
                    if (currentKey.equals(eName)) {
                        child.setEnabled(false);
                    } else {
                        child.setEnabled(true);
                    }
                }
                child.setOnClickListener(this);
                // Chips get a 30dp right margin in portrait and 70dp in landscape, the same rule
                // as setChildViewMargins.
                if (isPortrait) {
                    ViewThemeUtils.setMargins2(child, 0, 0,
                            DensityUtils.dpToPx(getContext(), 30.0f), 0);
                } else {
                    ViewThemeUtils.setMargins2(child, 0, 0,
                            DensityUtils.dpToPx(getContext(), 70.0f), 0);
                }
            }
        }
        ViewThemeUtils.applyThemeToView(settingLayout, colorStyle);
    }

    /**
     * Inflates the layout into this frame, registers this view as the click handler for every
     * control, and sets the initial labels before the first refreshTheme.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_setting, this, true);
        settingLayout = findViewById(R.id.layout_setting);
        themeContainer = findViewById(R.id.ll_read_bg);
        themeScrollView = findViewById(R.id.huadong);
        textSizeValue = findViewById(R.id.textView_textSize);
        textSizeValue.setOnClickListener(this);
        TextView btnTextSizeDown = findViewById(R.id.textView_textSizeDown);
        TextView btnTextSizeUp = findViewById(R.id.textView_textSizeUp);
        layoutStyleIcon0 = findViewById(R.id.imageView_layoutStyle0);
        layoutStyleIcon1 = findViewById(R.id.imageView_layoutStyle1);
        layoutStyleIcon2 = findViewById(R.id.imageView_layoutStyle2);
        layoutStyleIcon3 = findViewById(R.id.imageView_layoutStyle3);
        TextView tvOrientation = findViewById(R.id.textView_orientation);
        jChineseConvertText = findViewById(R.id.textView_jchineseconvertor);
        btnTextSizeDown.setOnClickListener(this);
        btnTextSizeUp.setOnClickListener(this);
        textSizeLayout = findViewById(R.id.layout_textSize);
        sizeSmallText = findViewById(R.id.textView_sizeSmall);
        sizeDefText = findViewById(R.id.textView_sizeDef);
        sizeBigText = findViewById(R.id.textView_sizeBig);
        sizeSmallText.setOnClickListener(this);
        sizeDefText.setOnClickListener(this);
        sizeBigText.setOnClickListener(this);
        layoutStyleIcon0.setOnClickListener(this);
        layoutStyleIcon1.setOnClickListener(this);
        layoutStyleIcon2.setOnClickListener(this);
        layoutStyleIcon3.setOnClickListener(this);
        findViewById(R.id.menu_animStyle).setOnClickListener(this);
        findViewById(R.id.menu_autoRead).setOnClickListener(this);
        findViewById(R.id.menu_lock_time).setOnClickListener(this);
        findViewById(R.id.menu_jchineseconvertor).setOnClickListener(this);
        findViewById(R.id.menu_typefont).setOnClickListener(this);
        findViewById(R.id.menu_orientation).setOnClickListener(this);
        tvOrientation.setOnClickListener(this);
        // readerSettings must be set before refreshTheme runs at the end of this method, because
        // refreshTheme reads the color style and night mode from it.
        readerSettings = ReadSettings.getInstance(context);
        // The orientation label is chosen only here from the stored value; toggleOrientation does
        // not update it.
        if (readerSettings.getOrientation() == 0) {
            tvOrientation.setText(R.string.reader_orientation_portrait);
        } else {
            tvOrientation.setText(R.string.reader_orientation_landscape);
        }
        boolean isPortrait = getActivity().isPortrait();
        setChildViewMargins(isPortrait);
        boolean x = readerSettings.isTraditional();
        if (!x) {
            jChineseConvertText.setText(R.string.reader_str_traditional);
        } else {
            jChineseConvertText.setText(R.string.reader_str_simplified);
        }
        fontSizeDefault = readerSettings.getDefaultFontSize(getContext());
        // The three preset buttons show their label with the point size on a second line; the
        // default's number here is the value saved in fontSizeDefault.
        sizeDefText.setText(String.format("默认\n%s", String.valueOf(fontSizeDefault)));
        int min = readerSettings.getMinFontSize();
        sizeSmallText.setText(String.format("小号\n%s", min));
        int max = readerSettings.getMaxFontSize();
        sizeBigText.setText(String.format("大号\n%s", max));
        fontSizeHint = "请输入范围在最小：" + min + " 最大：" + max + "之间的字号";
        refreshTheme();
    }

    private boolean isLayoutStyleId(int id) {
        return id == R.id.imageView_layoutStyle0
                || id == R.id.imageView_layoutStyle1
                || id == R.id.imageView_layoutStyle2
                || id == R.id.imageView_layoutStyle3;
    }

    /**
     * Covers all seven theme chip ids that onColorStyleClick maps to theme names.
     */
    private boolean isColorStyleId(int id) {
        return id == R.id.art_white || id == R.id.art_linen
                || id == R.id.art_jade || id == R.id.art_plum
                || id == R.id.art_kraft || id == R.id.art_wood
                || id == R.id.art_night;
    }

    private boolean isTextSizeId(int id) {
        return id == R.id.textView_textSizeDown
                || id == R.id.textView_textSizeUp
                || id == R.id.textView_sizeSmall
                || id == R.id.textView_sizeDef
                || id == R.id.textView_sizeBig;
    }

    /**
     * 获取activity
     *
     * @return BaseReaderActivity实例
     */
    private BaseReaderActivity getActivity() {
        // Throws ClassCastException if the view was inflated with any context that is not a
        // BaseReaderActivity.
        return ((BaseReaderActivity) getContext());
    }

    /**
     * Callback of the font-size input dialog; empty or non-numeric text is ignored, so nothing
     * changes.
     */
    private void onTextSizeInput(String newValue) {
        if (!TextUtils.isEmpty(newValue) && AppUtils.isNumeric(newValue)) {
            setTextSizeUp(Integer.parseInt(newValue));
        }
    }

    /**
     * Clamps a typed size to 10..60 and picks the size type saved with it: 3 when clamped to 60, 1
     * when clamped to 10, 2 when the result equals the default, else 0. With a default of 20: 75
     * gives 60 and type 3, 5 gives 10 and type 1, 20 gives type 2, 25 gives type 0.
     */
    private void setTextSizeUp(int fontSizeNew) {
        int fontSizeIndex = 0;
        if (fontSizeNew >= 60) {
            fontSizeNew = 60;
            fontSizeIndex = 3;
        }
        if (fontSizeNew <= 10) {
            fontSizeNew = 10;
            fontSizeIndex = 1;
        }
        if (fontSizeNew == fontSizeDefault) {
            fontSizeIndex = 2;
        }
        saveFontSize(fontSizeNew, fontSizeIndex);
        textSizeValue.setText(String.valueOf(fontSizeNew));
        // Typed sizes always highlight the custom size box, even when the type saved is one of the
        // presets.
        selectSizeButton(textSizeLayout);
        // Closes the menu panel after a typed size is applied.
        getActivity().hideMenuPanel(true);
    }

    private void onGoSettingsClick(View view) {
        requestWriteSettings();
    }

    private static void onCancelClick(View view) {
    }

    /**
     * Shows the settings panel at once if WRITE_SETTINGS is granted; otherwise a confirmation
     * dialog offers to request it, and its cancel button does nothing.
     */
    private void checkWriteSettingsPermission() {
        if (XXPermissions.isGranted(getActivity(), "android.permission.WRITE_SETTINGS")) {
            showSettingsPanel();
            return;
        }
        String msg = "“" + ResourceUtils.getString(R.string.app_name) + "”" + ResourceUtils.getString(R.string.write_tip);
        ResourceUtils.showConfirmDialog(getActivity(), "去设置", "取消", "温馨提示",
                msg, this::onGoSettingsClick, ReaderMenuSetting::onCancelClick);
    }

    /**
     * Order: highlight the icon, persist the index, then let the activity re-lay out the page with
     * it.
     */
    private void applyLayoutStyle2(int index, View clickedIcon) {
        selectLayoutStyleIcon(clickedIcon);
        readerSettings.setLayoutStyle(index);
        getActivity().applyLayoutStyle(index);
    }

    /**
     * Maps the four layout icons to style indices 0 to 3 in order, the same mapping
     * updateLayoutStyleSelection reads back.
     */
    private void onLayoutStyleClick(View clickedIcon, int id) {
        if (id == R.id.imageView_layoutStyle0) {
            applyLayoutStyle2(0, clickedIcon);
            return;
        }
        if (id == R.id.imageView_layoutStyle1) {
            applyLayoutStyle2(1, clickedIcon);
            return;
        }
        if (id == R.id.imageView_layoutStyle2) {
            applyLayoutStyle2(2, clickedIcon);
            return;
        }
        if (id == R.id.imageView_layoutStyle3) {
            applyLayoutStyle2(3, clickedIcon);
        }
    }

    private void openAnimStyle() {
        BaseReaderActivity activity = (BaseReaderActivity) getContext();
        // Switches the activity's menu state before showing the panel, so the panel opens in that
        // state.
        activity.setMenuState(5);
        activity.showMenuPanel();
    }

    /**
     * Starts auto-read with the stored speed and roll rate.
     */
    private void startAutoRead2() {
        int readSpeed = readerSettings.getReadSpeed();
        int rollRate = readerSettings.getRollRate();
        getActivity().startAutoRead(readSpeed, rollRate, true);
    }

    /**
     * Decides from the activity's requested orientation, not the stored one: landscape stores
     * portrait, anything else stores landscape, and then the activity applies it.
     */
    private void toggleOrientation() {
        BaseReaderActivity activity = (BaseReaderActivity) getContext();
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            readerSettings.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            readerSettings.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        activity.applyOrientation();
    }

    /**
     * Reads the stored script flag, sets the label, and asks the activity to apply the opposite
     * flag.
     */
    private void toggleTraditional() {
        boolean isTraditional = readerSettings.isTraditional();
        if (isTraditional) {
            jChineseConvertText.setText(R.string.reader_str_traditional);
        } else {
            jChineseConvertText.setText(R.string.reader_str_simplified);
        }
        getActivity().applyStrTraditional(!isTraditional);
    }

    private void showSettingsPanel() {
        BaseReaderActivity activity = (BaseReaderActivity) getContext();
        activity.setMenuState(9);
        activity.showMenuPanel();
    }

    /**
     * Disables the tapped chip, stores the name as the day theme unless night mode is on, syncs
     * the app night mode flag, and then has the activity redraw. refreshTheme runs before the
     * event post so that colorStyle holds the new theme.
     */
    private void selectColorStyle(String name, View selectedView) {
        selectedView.setEnabled(false);
        if (!readerSettings.isNightMode()) {
            readerSettings.setColorStyle(name);
        }
        AppUtils.setNightMode("art_night".equals(name));
        getActivity().applyColorStyle(name);
        refreshTheme();
        AppEventBus.getInstance().post(colorStyle, "colorStyle");
    }

    private void onColorStyleClick(View view, int id) {
        // Night mode is cleared first and set again only for the night chip; selectColorStyle then
        // skips storing "art_night", so the last day theme stays saved.
        readerSettings.setNightMode(false);
        if (id == R.id.art_white) {
            selectColorStyle("art_white", view);
            return;
        }
        if (id == R.id.art_linen) {
            selectColorStyle("art_linen", view);
            return;
        }
        if (id == R.id.art_jade) {
            selectColorStyle("art_jade", view);
            return;
        }
        if (id == R.id.art_plum) {
            selectColorStyle("art_plum", view);
            return;
        }
        if (id == R.id.art_kraft) {
            selectColorStyle("art_kraft", view);
            return;
        }
        if (id == R.id.art_wood) {
            selectColorStyle("art_wood", view);
            return;
        }
        if (id == R.id.art_night) {
            readerSettings.setNightMode(true);
            selectColorStyle("art_night", view);
        }
    }

    /**
     * Gives each chip its orientation-dependent right margin; it runs at construction, before the
     * first refreshTheme.
     */
    private void setChildViewMargins(boolean isPortrait) {
        final int childCount = themeContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = themeContainer.getChildAt(i);
            if (child instanceof TextView) {
                if (isPortrait) {
                    ViewThemeUtils.setMargins2(child, 0, 0,
                            DensityUtils.dpToPx(getContext(), 30.0f), 0);
                } else {
                    ViewThemeUtils.setMargins2(child, 0, 0,
                            DensityUtils.dpToPx(getContext(), 70.0f), 0);
                }
            }
        }
    }

    /**
     * Lowers the stored size by one with a floor of 10 and saves type 0; for example 11 becomes
     * 10, and 10 stays at 10.
     */
    private int decreaseFontSize() {
        int fontSizeNew = readerSettings.getFontSize(getContext()) - 1;
        if (fontSizeNew < 0) {
            fontSizeNew = 0;
        }
        if (fontSizeNew <= 10) {
            fontSizeNew = 10;
        }
        saveFontSize(fontSizeNew, 0);
        return fontSizeNew;
    }

    /**
     * Raises the stored size by one with a ceiling of 60 and saves type 0; for example 59 becomes
     * 60, and 60 stays at 60.
     */
    private int increaseFontSize() {
        int fontSize = readerSettings.getFontSize(getContext());
        int fontSizeNew = fontSize + 1;
        if (fontSizeNew < 0) {
            fontSizeNew = 0;
        }
        if (fontSizeNew >= 60) {
            fontSizeNew = 60;
        }
        saveFontSize(fontSizeNew, 0);
        return fontSizeNew;
    }

    /**
     * The step buttons save type 0 and highlight the custom box; the three presets save types 1, 2
     * and 3 and highlight their own button, matching updateSizeSelection.
     */
    private void onTextSizeClick(int id) {
        if (id == R.id.textView_textSizeDown) {
            int fontSizeNew = decreaseFontSize();
            textSizeValue.setText(String.valueOf(fontSizeNew));
            selectSizeButton(textSizeLayout);
            // The tip toast shows only while this button's saved count is under 2 and not yet
            // shown in this opening, so it appears at most twice per button; up and down keep
            // separate counts but share the per-opening flag.
            int downCount = SpHelper.getInstance().getInt("textSizeDownCount", 0);
            if (downCount < 2) {
                if (!textSizeTipShown) {
                    textSizeTipShown = true;
                    ResourceUtils.showToast(ResourceUtils.getString(R.string.show_text_size_input_count));
                    SpHelper.getInstance().putInt("textSizeDownCount", downCount + 1);
                }
            }
            return;
        }
        if (id == R.id.textView_textSizeUp) {
            int fontSizeNew = increaseFontSize();
            textSizeValue.setText(String.valueOf(fontSizeNew));
            selectSizeButton(textSizeLayout);
            int upCount = SpHelper.getInstance().getInt("textSizeUpCount", 0);
            if (upCount < 2) {
                if (!textSizeTipShown) {
                    textSizeTipShown = true;
                    ResourceUtils.showToast(ResourceUtils.getString(R.string.show_text_size_input_count));
                    SpHelper.getInstance().putInt("textSizeUpCount", upCount + 1);
                }
            }
            return;
        }
        if (id == R.id.textView_sizeSmall) {
            int small = readerSettings.getMinFontSize();
            textSizeValue.setText(String.valueOf(small));
            saveFontSize(small, 1);
            selectSizeButton(sizeSmallText);
            return;
        }
        if (id == R.id.textView_sizeDef) {
            // The default is read again here and the label refreshed, but the fontSizeDefault
            // field keeps the value read at construction.
            int def = readerSettings.getDefaultFontSize(getContext());
            textSizeValue.setText(String.valueOf(def));
            sizeDefText.setText(String.format("默认\n%s", String.valueOf(def)));
            saveFontSize(def, 2);
            selectSizeButton(sizeDefText);
            return;
        }
        if (id == R.id.textView_sizeBig) {
            int big = readerSettings.getMaxFontSize();
            textSizeValue.setText(String.valueOf(big));
            saveFontSize(big, 3);
            selectSizeButton(sizeBigText);
        }
    }

    /**
     * Writes size and type to settings, then has the activity redraw with the new size.
     */
    private void saveFontSize(int fontSize, int type) {
        readerSettings.setFontSize(fontSize);
        readerSettings.setFontSizeType(type);
        getActivity().applyFontSize(fontSize);
    }

    /**
     * Requests WRITE_SETTINGS; on grant it shows a message and opens the settings panel, on denial
     * it only shows a message.
     */
    private void requestWriteSettings() {
        XXPermissions.with(getActivity())
                .permission("android.permission.WRITE_SETTINGS")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> list, boolean doNotAskAgain) {
                        ReaderMenuSetting.this.getActivity()
                                .showMessage("获取系统设置权限失败，请手动授予权限");
                    }

                    @Override
                    public void onGranted(List<String> list, boolean allGranted) {
                        ReaderMenuSetting.this.getActivity()
                                .showMessage("获取系统设置权限成功");
                        ReaderMenuSetting.this.showSettingsPanel();
                    }
                });
    }

    /**
     * Re-syncs the size display, both selection highlights, and the theme row animation. Any
     * exception is printed and the remaining steps are skipped.
     */
    public void refresh() {
        try {
            int fontSize = readerSettings.getFontSize(getContext());
            textSizeValue.setText(String.valueOf(fontSize));
            updateSizeSelection();
            updateLayoutStyleSelection();
            playEntranceAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the panel one measured height below its resting spot and animates it back to 0; the
     * null listener stops an earlier dismiss callback from firing again.
     */
    public void showAnimated() {
        settingLayout.setTranslationY(settingLayout.getMeasuredHeight());
        settingLayout.animate().translationY(0).setListener(null);
        refresh();
        refreshTheme();
        // Reset here so the next tap on a size button in this opening can show the tip.
        textSizeTipShown = false;
    }

    /**
     * A stored style outside 0 to 3 leaves the icon highlights as they are.
     */
    private void updateLayoutStyleSelection() {
        int style = readerSettings.getLayoutStyle();
        if (style == 0) {
            selectLayoutStyleIcon(layoutStyleIcon0);
            return;
        }
        if (style == 1) {
            selectLayoutStyleIcon(layoutStyleIcon1);
            return;
        }
        if (style == 2) {
            selectLayoutStyleIcon(layoutStyleIcon2);
            return;
        }
        if (style == 3) {
            selectLayoutStyleIcon(layoutStyleIcon3);
        }
    }

    /**
     * Type 0 highlights the custom size box and 1 to 3 the small, default and big presets; other
     * values change nothing.
     */
    private void updateSizeSelection() {
        int sizeLevel = readerSettings.getFontSizeType();
        if (sizeLevel == 0) {
            selectSizeButton(textSizeLayout);
            return;
        }
        if (sizeLevel == 1) {
            selectSizeButton(sizeSmallText);
            return;
        }
        if (sizeLevel == 2) {
            selectSizeButton(sizeDefText);
            return;
        }
        if (sizeLevel == 3) {
            selectSizeButton(sizeBigText);
        }
    }

    // The first few times the menu opens, the theme row slides in from the side.
    private void playEntranceAnimation() {
        // A stored count above 3 skips the animation and only scrolls, so with the count starting
        // at 0 it plays up to four times.
        savedBgPosition = SpHelper.getInstance().getInt("ll_read_bg_position", 0);
        if (savedBgPosition > 3) {
            scrollToSelectedTheme();
            return;
        }
        AnimatorSet enterAnimatorSet = new AnimatorSet();
        bgAnimatorSet = new AnimatorSet();
        int screenWidth = DisplayUtils.getScreenWidth(getActivity());
        // First stage, with zero duration: moves the row one screen width to the right and sets it
        // fully transparent.
        translationAnimator = ObjectAnimator.ofFloat(themeContainer, "translationX", 0, screenWidth);
        alphaAnimator = ObjectAnimator.ofFloat(themeContainer, "alpha", 0, 0);
        enterAnimatorSet.setDuration(0L).play(translationAnimator).with(alphaAnimator);
        enterAnimatorSet.start();
        enterAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Second stage, after a 200 ms delay and lasting 1000 ms: slides the row from one
                // screen width to the left back to 0 and makes it opaque again.
                translationAnimator = ObjectAnimator.ofFloat(themeContainer, "translationX",
                        -DisplayUtils.getScreenWidth(getActivity()), 0);
                alphaAnimator = ObjectAnimator.ofFloat(themeContainer, "alpha", 1, 1);
                bgAnimatorSet.setStartDelay(200L);
                bgAnimatorSet.setDuration(1000L);
                bgAnimatorSet.play(translationAnimator).with(alphaAnimator);
                bgAnimatorSet.start();
                scrollToSelectedTheme();
                SpHelper.getInstance().putInt("ll_read_bg_position", savedBgPosition + 1);
            }
        });
    }

    /**
     * Finds the first disabled chip, which refreshTheme marks as the current theme, and scrolls to
     * it after the next layout pass.
     */
    private void scrollToSelectedTheme() {
        for (int i = 0; i < themeContainer.getChildCount(); i++) {
            View child = themeContainer.getChildAt(i);
            if (!child.isEnabled()) {
                bgScrollIndex = i;
                break;
            }
        }
        themeScrollView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Scrolls so the chip's left edge sits 100 px from the view's left edge;
                        // for a chip at 460 px this scrolls to 360. The listener removes itself so
                        // it runs only once.
                        int scrollLeft = themeContainer.getChildAt(bgScrollIndex).getLeft() - 100;
                        themeScrollView.smoothScrollTo(scrollLeft, 0);
                        themeScrollView.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (isTextSizeId(id)) {
            onTextSizeClick(id);
            return;
        }
        if (isColorStyleId(id)) {
            onColorStyleClick(v, id);
            return;
        }
        if (isLayoutStyleId(id)) {
            onLayoutStyleClick(v, id);
            return;
        }
        if (id == R.id.menu_animStyle) {
            openAnimStyle();
            return;
        }
        if (id == R.id.menu_autoRead) {
            startAutoRead2();
            return;
        }
        if (id == R.id.menu_orientation || id == R.id.textView_orientation) {
            toggleOrientation();
            return;
        }
        if (id == R.id.menu_jchineseconvertor) {
            toggleTraditional();
            return;
        }
        if (id == R.id.menu_typefont) {
            BaseReaderActivity activity = getActivity();
            // Opens the font list and closes the menu panel.
            activity.startActivity(new Intent(getContext(), FontListActivity.class));
            activity.hideMenuPanel(true);
            return;
        }
        if (id == R.id.menu_lock_time) {
            checkWriteSettingsPermission();
            return;
        }
        if (id == R.id.textView_textSize) {
            try {
                // The current size is prefilled; the pattern's alternatives are an empty entry, 10
                // to 59, or 60, and valid input goes to onTextSizeInput.
                ResourceUtils.showInputDialog(
                        getActivity(),
                        R.string.text_input_text_size_error_message,
                        textSizeValue.getText().toString(),
                        "^|[1-5][0-9]|60",
                        "请输入字号",
                        fontSizeHint,
                        this::onTextSizeInput,
                        null);
            } catch (Exception e) {
                // Any failure while building the dialog only shows a toast.
                ResourceUtils.showToast("出现异常");
            }
        }
    }

    /**
     * Enables all four icons and then disables the chosen one; a disabled icon is how the
     * selection is shown.
     */
    private void selectLayoutStyleIcon(View selected) {
        layoutStyleIcon0.setEnabled(true);
        layoutStyleIcon1.setEnabled(true);
        layoutStyleIcon2.setEnabled(true);
        layoutStyleIcon3.setEnabled(true);
        selected.setEnabled(false);
    }

    /**
     * Clears selection and re-enables the three presets and the custom box, then marks only the
     * chosen view selected and disabled, so exactly one size control is highlighted.
     */
    private void selectSizeButton(View selected) {
        sizeBigText.setSelected(false);
        sizeDefText.setSelected(false);
        sizeSmallText.setSelected(false);
        sizeBigText.setEnabled(true);
        sizeDefText.setEnabled(true);
        sizeSmallText.setEnabled(true);
        textSizeLayout.setEnabled(true);
        textSizeLayout.setSelected(false);
        selected.setSelected(true);
        selected.setEnabled(false);
    }

    /**
     * Slides the panel down by its measured height and runs onEnd only from onAnimationEnd; the
     * other callbacks do nothing.
     */
    private void hideSettingsAnimated(Runnable onEnd) {
        settingLayout.animate()
                .translationY(settingLayout.getMeasuredHeight())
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

    /**
     * Resets the panel to its resting place first so the slide always starts from 0, then hides it
     * and runs onEnd when the animation ends.
     */
    public void dismissAnimated(Runnable onEnd) {
        settingLayout.setTranslationY(0);
        hideSettingsAnimated(onEnd);
    }
}
