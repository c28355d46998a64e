/*
 * Holds one reader menu at a time inside menuContainer, and the int state chooses which menu: 1
 * main, 2 brightness, 3 voice, 4 setting, 5 anim, 6 auto-read, 7 voice time, 8 TTS, 9 lock time.
 * showCurrentMenu makes the panel visible, resizes and tints three padding views, then creates the
 * chosen menu on first use and swaps it into the container. hideMenu asks the menu currently shown
 * to animate out, and a HideRunnable then hides the panel, can reset state to 1, and calls
 * applyFullscreen(0). While attached, a content observer re-runs updatePadding when the settings
 * URI changes. An event-bus subscriber re-tints the padding views when the theme changes.
 */
package com.dallafen.novelmatthew.view.readermenu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.c;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaseReaderActivity;
import com.dallafen.novelmatthew.utils.ReaderLayoutHelper;
import com.dallafen.novelmatthew.utils.ReadThemeManager;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import log.AppLogger;

public class ReaderNewPanel extends RelativeLayout {
    private final String tag = getClass().getCanonicalName();
    private FrameLayout menuContainer;
    private ReaderMenuMain mainMenu;
    private ReaderMenuBrightness brightnessMenu;
    private ReaderMenuVoice voiceMenu;
    private ReaderMenuSetting settingMenu;
    private ReaderMenuAnim animMenu;
    private ReaderMenuVoiceTime voiceTimeMenu;
    private ReaderMenuAutoRead autoReadMenu;
    private ReaderMenuTTSVoice ttsMenu;
    private ReaderMenuLockTime lockTimeMenu;

    private View leftPaddingView;
    private View rightPaddingView;
    private View bottomPaddingView;
    /**
     * Falls back to {0, 0} when the helper returns null. Only index 1 is read, as the left padding
     * width in landscape.
     */
    private int[] paddings;

    /**
     * Starts at 1, so the first showCurrentMenu shows the main menu. It is public and changed
     * through setState.
     */
    public int state = 1;
    private Uri settingsUri;

    /**
     * The value from c.a, computed once in init. In landscape it becomes the right padding width
     * when c.d reports true.
     */
    private int statusBarHeight;

    public ReaderNewPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Removing the old children keeps the container to at most one child, and hideMenu relies on
     * that when it reads child 0. measure(0, 0) uses UNSPECIFIED specs so the menu has a measured
     * height before the menu's show animation reads getMeasuredHeight.
     */
    private void addMenuView(View view) {
        menuContainer.removeAllViews();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menuContainer.addView(view, layoutParams);
        view.measure(0, 0);
    }

    /**
     * Each show method follows the same pattern: set the fullscreen mode, create the menu once,
     * then reuse it so its view state survives between openings. Only the main menu uses mode 1,
     * and every submenu uses 2.
     */
    private void showAnimMenu() {
        applyFullscreen2(2);
        if (animMenu == null) {
            animMenu = new ReaderMenuAnim(getContext());
        }
        addMenuView(animMenu);
        animMenu.show();
    }

    private void showAutoReadMenu() {
        applyFullscreen2(2);
        if (autoReadMenu == null) {
            autoReadMenu = new ReaderMenuAutoRead(getContext());
        }
        addMenuView(autoReadMenu);
        autoReadMenu.show();
    }

    private void showBrightnessMenu() {
        applyFullscreen2(2);
        if (brightnessMenu == null) {
            brightnessMenu = new ReaderMenuBrightness(getContext());
        }
        addMenuView(brightnessMenu);
        brightnessMenu.animateIn();
    }

    private void showLockTimeMenu() {
        applyFullscreen2(2);
        if (lockTimeMenu == null) {
            lockTimeMenu = new ReaderMenuLockTime(getContext());
        }
        addMenuView(lockTimeMenu);
        lockTimeMenu.show();
    }

    private void showMainMenu() {
        applyFullscreen2(1);
        if (mainMenu == null) {
            mainMenu = new ReaderMenuMain(getContext());
        }
        addMenuView(mainMenu);
        mainMenu.showMenu();
    }

    private void showSettingMenu() {
        applyFullscreen2(2);
        if (settingMenu == null) {
            settingMenu = new ReaderMenuSetting(getContext());
        }
        addMenuView(settingMenu);
        settingMenu.showAnimated();
    }

    private void showTtsMenu() {
        applyFullscreen2(2);
        if (ttsMenu == null) {
            ttsMenu = new ReaderMenuTTSVoice(getContext());
        }
        addMenuView(ttsMenu);
        ttsMenu.showPanel();
    }

    private void showVoiceMenu() {
        applyFullscreen2(2);
        if (voiceMenu == null) {
            voiceMenu = new ReaderMenuVoice(getContext());
        }
        addMenuView(voiceMenu);
        voiceMenu.showPanel();
    }

    private void showVoiceTimeMenu() {
        applyFullscreen2(2);
        if (voiceTimeMenu == null) {
            voiceTimeMenu = new ReaderMenuVoiceTime(getContext());
        }
        addMenuView(voiceTimeMenu);
        voiceTimeMenu.show();
    }

    private void doNothing() {
    }




    private BaseReaderActivity getActivity() {
        return (BaseReaderActivity) getContext();
    }


    /**
     * getActivity is called during construction, so the Context must already be a
     * BaseReaderActivity here.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_new_panel, this, true);
        menuContainer = findViewById(R.id.layout_menuContainer);

        leftPaddingView = findViewById(R.id.leftPaddingView);
        rightPaddingView = findViewById(R.id.rightPaddingView);
        bottomPaddingView = findViewById(R.id.bottomPaddingView);

        paddings = ReaderLayoutHelper.getPaddings();
        if (paddings == null) {
            paddings = new int[]{0, 0};
        }

        settingsUri = ReaderLayoutHelper.getSettingsUri();

        statusBarHeight = c.a(getActivity());


        setOnClickListener(v -> onBackgroundClick(v));
        doNothing();
    }

    /**
     * Passes true to hideMenuPanel.
     */
    private void onBackgroundClick(View v) {
        getActivity().hideMenuPanel(true);
    }

    /**
     * Handles ReadThemeManager events posted with the tag "colorStyle" and tints the three padding
     * views with the event's light background colour. A null event is ignored.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "colorStyle")
    private void resetColorStyle(ReadThemeManager readThemeManager) {
        if (readThemeManager != null) {
            leftPaddingView.setBackgroundColor(readThemeManager.backgroundLightColor);
            rightPaddingView.setBackgroundColor(readThemeManager.backgroundLightColor);
            bottomPaddingView.setBackgroundColor(readThemeManager.backgroundLightColor);
        }
    }

    /**
     * Lazily creates the same instance that showMainMenu later adds, so callers can set it up
     * before it is shown.
     */
    public ReaderMenuMain getReaderMenuMain() {
        if (mainMenu == null) {
            mainMenu = new ReaderMenuMain(getContext());
        }
        return mainMenu;
    }

    public int getState() {
        return this.state;
    }


    /**
     * Modes used in this class are 1 for the main menu, 2 for submenus, and 0 once the panel has
     * been hidden.
     */
    public void applyFullscreen2(int mode) {
        BaseReaderActivity readerActivity = (BaseReaderActivity) getContext();
        readerActivity.applyFullscreen(mode);
    }

    public void hideMenu(boolean restoreState) {
        // When the panel is already hidden there is nothing to animate. Only the state reset, if
        // asked for, is applied.
        if (getVisibility() != View.VISIBLE) {
            if (restoreState) {
                setState(1);
            }
            return;
        }
        // An empty container has no menu to animate out, so the hide steps run at once.
        if (menuContainer.getChildCount() == 0) {
            HideRunnable hideRunnable = new HideRunnable(restoreState);
            hideRunnable.run();
        } else {
            View v = menuContainer.getChildAt(0);
            // The child's type selects that menu's own exit animation, and the menu runs the
            // HideRunnable when it finishes. For example, a ReaderMenuVoiceTime child slides down,
            // and then the panel becomes INVISIBLE and applyFullscreen2(0) runs. A child of any
            // other type is left as it is and the panel stays visible.
            if (v instanceof ReaderMenuMain) {
                mainMenu.hideWithCallback(new HideRunnable(restoreState));
            } else if (v instanceof ReaderMenuBrightness) {
                brightnessMenu.animateOut(new HideRunnable(restoreState));
            } else if (v instanceof ReaderMenuVoice) {
                voiceMenu.hideWithAnimation(new HideRunnable(restoreState));
            } else if (v instanceof ReaderMenuSetting) {
                settingMenu.dismissAnimated(new HideRunnable(restoreState));
            } else if (v instanceof ReaderMenuAnim) {
                animMenu.hide(new HideRunnable(restoreState));
            } else if (v instanceof ReaderMenuAutoRead) {
                autoReadMenu.hide(new HideRunnable(restoreState));
            } else if (v instanceof ReaderMenuVoiceTime) {
                voiceTimeMenu.hide(new HideRunnable(restoreState));
            } else if (v instanceof ReaderMenuTTSVoice) {
                ttsMenu.hideWithAnimation(new HideRunnable(restoreState));
            } else if (v instanceof ReaderMenuLockTime) {
                lockTimeMenu.hide(new HideRunnable(restoreState));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // notifyForDescendants is true, so changes under settingsUri also trigger updatePadding.
        // The registration is paired with the unregister in onDetachedFromWindow.
        getContext().getContentResolver().registerContentObserver(settingsUri, true, this.settingsObserver);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().getContentResolver().unregisterContentObserver(settingsObserver);
    }

    /**
     * new Handler() binds to the Looper of the thread that builds the view, so onChange runs there
     * and updatePadding can change views.
     */
    private ContentObserver settingsObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            updatePadding();
        }
    };

    /**
     * Sizes the padding views in one of three cases. In multi-window mode and in portrait, the
     * side widths are 0 and the bottom height is 66. In landscape, the bottom is also 66, the left
     * width is paddings[1], and the right width is statusBarHeight when c.d is true, or 0
     * otherwise. For example, with paddings {0, 40}, the flag true and statusBarHeight 60, the
     * left width is 40 and the right width is 60.
     */
    public void updatePadding() {
        boolean hasNavBar = c.d(getContext());

        boolean inMultiWindowMode = ((Activity) getContext()).isInMultiWindowMode();
        BaseReaderActivity readerActivity = (BaseReaderActivity) getContext();
        ReadThemeManager readerColorStyle = readerActivity.getReaderColorStyle();
        int ad = readerActivity.bottom_adHeight;
        if (inMultiWindowMode) {
            ViewGroup.LayoutParams l1 = leftPaddingView.getLayoutParams();
            l1.width = 0;
            leftPaddingView.setLayoutParams(l1);
            ViewGroup.LayoutParams l2 = rightPaddingView.getLayoutParams();
            l2.width = 0;
            rightPaddingView.setLayoutParams(l2);
            ViewGroup.LayoutParams l3 = bottomPaddingView.getLayoutParams();
            l3.height = 66;
            bottomPaddingView.setLayoutParams(l3);
        } else if (readerActivity.isPortrait()) {
            int t = readerActivity.readBottomSwitch;
            ViewGroup.LayoutParams l1 = leftPaddingView.getLayoutParams();
            l1.width = 0;
            leftPaddingView.setLayoutParams(l1);
            ViewGroup.LayoutParams l2 = rightPaddingView.getLayoutParams();
            l2.width = 0;
            rightPaddingView.setLayoutParams(l2);
            AppLogger.INSTANCE.log(tag, t + " hasNavigationBar:" + hasNavBar);
            ViewGroup.LayoutParams l3 = bottomPaddingView.getLayoutParams();
            if (hasNavBar && (ad <= 0 || t == 0)) {
                int navBarHeight = statusBarHeight;
            }
            l3.height = 66;
            bottomPaddingView.setLayoutParams(l3);
        } else {
            ViewGroup.LayoutParams l3 = bottomPaddingView.getLayoutParams();
            l3.height = 66;
            bottomPaddingView.setLayoutParams(l3);

            ViewGroup.LayoutParams l4 = leftPaddingView.getLayoutParams();
            l4.width = paddings[1];
            leftPaddingView.setLayoutParams(l4);

            ViewGroup.LayoutParams l5 = rightPaddingView.getLayoutParams();

            if (hasNavBar) {
                l5.width = statusBarHeight;
            } else {
                l5.width = 0;
            }

            rightPaddingView.setLayoutParams(l5);
        }


        // With a theme set, the padding views and the window's navigation bar all take the same
        // light background colour.
        if (null != readerColorStyle) {
            leftPaddingView.setBackgroundColor(readerColorStyle.backgroundLightColor);
            rightPaddingView.setBackgroundColor(readerColorStyle.backgroundLightColor);
            bottomPaddingView.setBackgroundColor(readerColorStyle.backgroundLightColor);
            getActivity().getWindow().setNavigationBarColor(readerColorStyle.backgroundLightColor);
        }

    }

    /**
     * Looks up the platform dimen "status_bar_height" by name through the application context.
     * getIdentifier returns 0 when the dimen is not found, and the method then returns 0.
     */
    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        Resources res = ArtApplication.getAppContext().getResources();
        int rid = res.getIdentifier("status_bar_height", "dimen", "android");
        if (rid > 0) {
            statusBarHeight = ArtApplication.getAppContext().getResources().getDimensionPixelSize(rid);
        }
        return statusBarHeight;
    }

    /**
     * Final hide step, handed to a menu's exit animation or run directly. The state is reset
     * before the panel is hidden. INVISIBLE keeps the panel's layout space, and
     * applyFullscreen2(0) then sets the final fullscreen mode.
     */
    private class HideRunnable implements Runnable {
        private boolean restoreState;

        HideRunnable(boolean restoreState) {
            this.restoreState = restoreState;
        }

        @Override
        public void run() {
            if (restoreState) {
                ReaderNewPanel.this.setState(1);
            }
            setVisibility(INVISIBLE);
            applyFullscreen2(0);
        }
    }

    public void showCurrentMenu() {
        // The panel is made visible and padded before the menu is added, so the menu measures and
        // animates inside the final layout. A state outside 1–9 shows nothing new and leaves the
        // container's current child in place.
        setVisibility(VISIBLE);
        updatePadding();
        switch (state) {
            case 1:
                showMainMenu();
                break;
            case 2:
                showBrightnessMenu();
                break;
            case 3:
                showVoiceMenu();
                break;
            case 4:
                showSettingMenu();
                break;
            case 5:
                showAnimMenu();
                break;
            case 6:
                showAutoReadMenu();
                break;
            case 7:
                showVoiceTimeMenu();
                break;
            case 8:
                showTtsMenu();
                break;
            case 9:
                showLockTimeMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Only stores the value. The menu on screen changes at the next showCurrentMenu call.
     */
    public void setState(int state) {
        this.state = state;
    }
}
