/*
 * Base for both reading screens, holding the book from the intent, ReadSettings and a
 * CatalogPresenter. initData loads the catalog and records history. handleMessage passes the
 * catalog and downloaded chapters to the abstract onCatalogLoaded and onChapterLoaded, which
 * subclasses implement along with paging, layout and page text. One main-thread Handler runs three
 * timed jobs: releasing keep-screen-on, auto-read steps and the listening timer. Reader-mode
 * listening chains TtsEngine callbacks with autoReadNext, so each finished utterance turns one
 * page and speaks the next while a looping MediaPlayer plays the chosen music.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.read;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCatalog;
import com.dallafen.novelmatthew.mvp.presenter.CatalogPresenter;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.read.horizontal.HorizontalReadActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.vertical.VerticalModelReadActivity;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ReadThemeManager;
import com.dallafen.novelmatthew.utils.ScreenBrightnessUtils;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.view.read.page.PageMode;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;
import com.dallafen.novelmatthew.view.readermenu.ReaderNewPanel;

import java.io.File;
import java.io.IOException;
import java.util.List;

import dialogs.TtsEngineDialog;
import com.dallafen.novelmatthew.mvp.model.entity.other.EngineInfoBean;

import app.util.ModelFactory;
import me.jessyan.art.mvp.Message;
import tts.TtsEngine;
import tts.TtsEngineFactory;
import tts.TtsListener;

/**
 * 阅读页的公共部分：书籍参数、章节目录和正文的请求、阅读进度、配色
 */
public abstract class BaseReaderActivity extends BaseTitleBarActivity<CatalogPresenter> {

    protected ArtBook book;
    protected ReadSettings readSettings;

    /**
     * curPage also serves as the TTS utterance id in speakPage.
     */
    public int curPage;
    public int totalPage;
    public boolean isNetBook = true;
    /**
     * Set only by applyOrientation, and true only for the fixed landscape setting.
     */
    public boolean is_screen_orientation_landscape;
    /**
     * 阅读页底部横幅广告的高度和开关，菜单据此给导航栏留边；阅读页不放横幅广告
     */
    public int bottom_adHeight;
    public int readBottomSwitch;

    /**
     * Every timed job shares this main-looper Handler, and each is cancelled with removeCallbacks
     * before it is posted again and in onDestroy.
     */
    private final Handler lockHandler = new Handler(Looper.getMainLooper());
    /**
     * The Runnables are kept as fields so that removeCallbacks can match the same instances; a new
     * lambda on each call would never match.
     */
    private final Runnable releaseScreen = this::clearKeepScreenOn;
    private final Runnable autoReadStep = this::onAutoReadStep;
    private final Runnable listenTimeUp = this::finishBaiduTtsSpeech;
    /**
     * bgmPlayer is null whenever no background music is playing; stopBgm releases it and clears
     * it.
     */
    private MediaPlayer bgmPlayer;
    /**
     * 阅读器模式听书时的朗读引擎，没在听书时为 null
     */
    protected TtsEngine listenEngine;
    /**
     * 要读的页还没排好（正文在下载），章节到了再读
     */
    private boolean listenPending;
    private ReaderNewPanel menuPanel;
    private View eyeProtectionView;

    @Nullable
    @Override
    public CatalogPresenter obtainPresenter() {
        // The presenter is created lazily, so getPresenter and initData see the same instance.
        if (presenter == null) presenter = new CatalogPresenter(ModelFactory.obtainAppComponent(this));
        return presenter;
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // book and readSettings are assigned before super.onCreate, so they are already set during
        // whatever setup the base class runs there.
        book = (ArtBook) getIntent().getSerializableExtra("book");
        readSettings = ReadSettings.getInstance(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without a book extra the screen shows an error and closes. Later methods use book
        // without a check.
        if (book == null) {
            showMessage("参数异常!");
            finish();
            return;
        }
        // Night mode overrides the saved colour style with art_night, the same rule as in
        // getReaderColorStyle.
        applyColorStyle(readSettings.isNightMode() ? "art_night" : readSettings.getColorStyle());
        setEye_protection_viewStatus(readSettings.isEyeProtectionEnabled());
        // Brightness is forced only when the system brightness option is off; otherwise the window
        // is left alone.
        if (!readSettings.isSysLightEnabled()) {
            ScreenBrightnessUtils.setBrightnessClamped(this, readSettings.getBrightness());
        }
        applyLockTime(readSettings.getLockTime());
        applyOrientation();
        menuPanel = findViewById(R.id.readerNewPanel);
        // The catalog reply comes back through handleMessage, where findChapterPos picks the
        // last-read chapter.
        presenter.loadCatalogs(Message.g(this, new Object[]{Boolean.TRUE, book}));
        presenter.addHistory(book.getBook_id());
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        // Case 878 passes the catalog and the saved chapter position on. Case 893 passes a
        // downloaded chapter on. Other codes may show the catalog failure message.
        switch (message.n) {
            case 878:
                List catalogs = (List) message.x;
                onCatalogLoaded(catalogs, findChapterPos(catalogs));
                break;
            case 893:
                onChapterLoaded((ArtCatalog) message.y[0], message.x != null);
                // This runs only when speakPage found no page text earlier and listening is still
                // active; it resumes speech once the chapter's text has arrived.
                if (listenPending && listenEngine != null) speakPage();
                break;
            default:
                if (message.y.length == 2 && message.y[1] == book) {
                    showMessage("获取章节目录失败,请关闭页面重试!");
                }
                break;
        }
    }

    /**
     * 目录到了，pos 是上次读到的章节
     */
    protected abstract void onCatalogLoaded(List catalogs, int pos);

    /**
     * downloadChapter 的结果，success 为 false 时正文没有缓存下来
     */
    protected abstract void onChapterLoaded(ArtCatalog catalog, boolean success);

    /**
     * 正文下载并缓存后回调 onChapterLoaded
     */
    protected void downloadChapter(ArtCatalog catalog) {
        presenter.preloadChapterContent(Message.g(this, new Object[]{catalog, book, Boolean.FALSE}));
    }

    /**
     * A linear scan compares each catalog id with the book's reading chapter key. No match,
     * including an empty list, gives 0, the first chapter. For example, a key found at index 5
     * returns 5.
     */
    private int findChapterPos(List catalogs) {
        for (int i = 0; i < catalogs.size(); i++) {
            if (((ArtCatalog) catalogs.get(i)).getCatalogId() == book.getReading_chapter_key()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 记下读到的章节；书在书架上时存进数据库
     */
    protected void saveProgress(ArtCatalog catalog) {
        // A null chapter is ignored, and the book keeps its previous progress.
        if (catalog == null) return;
        book.setReading_chapter_key(catalog.getCatalogId());
        book.setLast_read_chapterName(catalog.getName());
        book.setReading_chapter_path(catalog.getPath());
        book.setReading_datetime(System.currentTimeMillis());
        // The in-memory book is always updated. The database is written only when a row for this
        // book id exists, so reading a book that is not on the shelf does not add it.
        if (AppDatabase.getInstance().bookDao().getBookById(book.getBook_id()) != null) {
            AppDatabase.getInstance().bookDao().update(book);
        }
    }

    /**
     * 离开阅读页时，登录用户书架上的书把读到的章节和书源记到服务器
     */
    @Override
    protected void onPause() {
        super.onPause();
        // book can be null here when initData closed the screen early, hence the guard.
        ArtBook shelfBook = book == null ? null : AppDatabase.getInstance().bookDao().getBookById(book.getBook_id());
        if (shelfBook != null && AppUtils.isLogin()) {
            // Only shelf books of a logged-in user are sent. is_top and is_fatten come from the
            // stored row; the chapter and source come from the in-memory book.
            presenter.submitReadingRecord(Message.g(this, new Object[]{book.getBook_id(), book.getReading_chapter_key(), book.getReading_site_id(),
                    book.getCrawl_book_id(), shelfBook.getIs_top(), shelfBook.getIs_fatten(), "read_record_time"}));
        }
    }

    public ArtBook getBook() {
        return book;
    }

    public ReadThemeManager getReaderColorStyle() {
        return ReadThemeManager.getInstance(readSettings.isNightMode() ? "art_night" : readSettings.getColorStyle());
    }

    /**
     * 换阅读配色，如 "art_white"、夜间的 "art_night"
     */
    public void applyColorStyle(String style) {
        ReadThemeManager theme = ReadThemeManager.getInstance(style);
        // The decor view gets the background here, and onColorStyleChanged lets the subclass
        // recolour its own views.
        getWindow().getDecorView().setBackgroundColor(theme.backgroundColor);
        onColorStyleChanged(theme);
    }

    protected abstract void onColorStyleChanged(ReadThemeManager theme);

    protected abstract boolean isScrollMode();

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 翻页模式换到滚动或从滚动换回时，用另一个阅读页重新打开这本书
     */
    public void applyAnim(int position) {
        // Only a change between scroll and a paged mode reopens the book; switching between paged
        // modes keeps this screen. For example, paged to SCROLL opens VerticalModelReadActivity
        // and finishes this screen.
        boolean scroll = position == PageMode.SCROLL.ordinal();
        if (scroll != isScrollMode()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("book", book);
            ActivityUtils.startActivity(this, bundle, scroll ? VerticalModelReadActivity.class : HorizontalReadActivity.class);
            finish();
        }
    }

    /**
     * 锁屏时间档位：0 跟随系统，1 到 3 为 5、10、30 分钟不锁屏，4 常亮
     */
    public void applyLockTime(int index) {
        // Index i maps to minutes[i], so 1 gives 5 minutes, 2 gives 10 and 3 gives 30. Index 4 or
        // above is past the array, so the screen stays on with no release. Index 0 or below clears
        // keep-screen-on at once.
        int[] minutes = {0, 5, 10, 30};
        // Any pending release is cancelled first, so each call restarts the countdown.
        lockHandler.removeCallbacks(releaseScreen);
        if (index <= 0) {
            clearKeepScreenOn();
            return;
        }
        keepScreenOn();
        if (index < minutes.length) {
            // For example, index 2 posts the release after 10 × 60000 = 600000 ms.
            lockHandler.postDelayed(releaseScreen, minutes[index] * 60000L);
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each touch restarts the countdown, so the screen is released only after that many idle
        // minutes.
        if (readSettings != null && readSettings.getLockTime() > 0) {
            applyLockTime(readSettings.getLockTime());
        applyOrientation();
        }
    }

    /**
     * 护眼模式：页面上盖一层暖色
     */
    public void setEye_protection_viewStatus(boolean enabled) {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        // Adding only when no overlay exists and removing only when one does keeps at most one
        // overlay, so repeating a call with the same value changes nothing.
        if (enabled && eyeProtectionView == null) {
            eyeProtectionView = new View(this);
            // 0x33ffb300 is an ARGB colour whose alpha 0x33 is 51 of 255, about 20% opaque.
            eyeProtectionView.setBackgroundColor(0x33ffb300);
            decor.addView(eyeProtectionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (!enabled && eyeProtectionView != null) {
            decor.removeView(eyeProtectionView);
            eyeProtectionView = null;
        }
    }

    @Override
    protected void onDestroy() {
        // All three timed jobs are removed, and the engine and music player are freed, so nothing
        // fires or plays after the screen is gone.
        lockHandler.removeCallbacks(releaseScreen);
        lockHandler.removeCallbacks(autoReadStep);
        lockHandler.removeCallbacks(listenTimeUp);
        if (listenEngine != null) listenEngine.release();
        stopBgm();
        super.onDestroy();
    }

    public CatalogPresenter getPresenter() {
        return presenter;
    }

    public void applyOrientation() {
        setRequestedOrientation(readSettings.getOrientation());
        is_screen_orientation_landscape = readSettings.getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * 行距档位已经存进设置，重新排版
     */
    public void applyLayoutStyle(int style) {
        onTextChanged();
    }

    /**
     * 听书引擎：0 百度语音，1 系统 TTS
     */
    public int getVoiceType() {
        return SpHelper.getInstance().getInt("tts_engine_key", 0);
    }

    /**
     * 字号已经存进设置，重新排版
     */
    public void applyFontSize(int fontSize) {
        onTextChanged();
    }

    /**
     * 简繁切换
     */
    public void applyStrTraditional(boolean traditional) {
        // Unlike font size and line spacing, the traditional-script flag is saved here, before the
        // relayout.
        readSettings.setTraditional(traditional);
        onTextChanged();
    }

    /**
     * 字号或简繁变了，正文要重新排
     */
    protected abstract void onTextChanged();

    /**
     * 进度条拖到第 progress 页（从 1 起）
     */
    public abstract void applyProgress(int progress);

    public abstract void applyNextChapterClick();

    public abstract void applyPreChapterClick();

    /**
     * 申请忽略电池优化，听书在后台才不会被停掉
     */
    public void requestIgnoreBatteryOptimizations() {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The package: URI names this app, so the system request concerns it.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * 0：阅读时全屏，1：主菜单显示状态栏，2：子菜单全屏
     */
    public void applyFullscreen(int mode) {
        // Only mode 1 shows the status bar; 0, 2 and any other value keep fullscreen.
        if (mode == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 菜单收起后刷新页面上的章节名和页码。它们由页面自己画、不随菜单变化，这里没有要刷新的
     */
    public void refreshTopBottomTipStatus() {
    }

    /**
     * 菜单面板下次打开的菜单，取值见 ReaderNewPanel
     */
    public void setMenuState(int state) {
        // menuPanel is looked up in initData, so the panel methods need initData to have run with
        // a book.
        menuPanel.setState(state);
    }

    public void showMenuPanel() {
        menuPanel.showCurrentMenu();
    }

    public void hideMenuPanel(boolean restoreState) {
        menuPanel.hideMenu(restoreState);
    }

    /**
     * 点中间：菜单开着就收起，否则打开当前菜单
     */
    protected void toggleMenuPanel() {
        // Any visibility other than VISIBLE, INVISIBLE included, counts as hidden and opens the
        // menu.
        if (menuPanel.getVisibility() == View.VISIBLE) {
            hideMenuPanel(false);
        } else {
            showMenuPanel();
        }
    }

    /**
     * 自动阅读：每 speed 秒往后翻一页（滚动阅读滚一屏），点中间弹出自动阅读菜单
     */
    public void startAutoRead(int speed, int rollRate, boolean hideMenu) {
        if (hideMenu) hideMenuPanel(false);
        // Menu state 6 is set before the first step, and onAutoReadStep switches it back to 1 when
        // the end is reached.
        setMenuState(6);
        lockHandler.removeCallbacks(autoReadStep);
        // The first step waits speed seconds, for example speed 8 waits 8000 ms. Later steps read
        // ReadSettings.getReadSpeed instead.
        lockHandler.postDelayed(autoReadStep, speed * 1000L);
    }

    public void stopAutoRead() {
        lockHandler.removeCallbacks(autoReadStep);
    }

    private void onAutoReadStep() {
        // Each step schedules the next one only after autoReadNext succeeds. At the end no further
        // step is posted.
        if (autoReadNext()) {
            lockHandler.postDelayed(autoReadStep, readSettings.getReadSpeed() * 1000L);
        } else {
            setMenuState(1);
        }
    }

    /**
     * 自动阅读往后走一步，到了最后一章的末尾返回 false
     */
    protected abstract boolean autoReadNext();

    /**
     * 当前页上的字，正文还没排好时为 null
     */
    protected abstract String getPageText();

    /**
     * 听书菜单的语速：百度语音 0 到 15，已经存进设置；系统 TTS 的进度除以 10 为语速
     */
    public void applyBaiduSpeed(int speed) {
        // For the system engine the raw value is also stored as TTS_RATE and divided by 10 when
        // applied, so 15 becomes 1.5. Baidu gets 15 unchanged.
        if (getVoiceType() == 1) SpHelper.getInstance().put("TTS_RATE", speed);
        if (listenEngine != null) listenEngine.setSpeed(getVoiceType() == 1 ? speed / 10f : speed);
    }

    /**
     * 定时关闭听书，档位见 ReadSettings.getTimerMillis
     */
    public void resetVoiceTime(int time) {
        lockHandler.removeCallbacks(listenTimeUp);
        int millis = ReadSettings.getTimerMillis(time);
        // A value of 0 or less means no timer, and any earlier timer was already removed above.
        // For example, 1800000 ms shows 30 minutes.
        if (millis > 0) {
            showMessage(millis / 60000 + "分钟后自动关闭语音朗读");
            lockHandler.postDelayed(listenTimeUp, millis);
        } else {
            showMessage("定时朗读已关闭");
        }
    }

    /**
     * 停止朗读，菜单回到主菜单
     */
    public void finishBaiduTtsSpeech() {
        // The engine field is cleared after release, so later listener callbacks see null and
        // return.
        lockHandler.removeCallbacks(listenTimeUp);
        if (listenEngine != null) listenEngine.release();
        listenEngine = null;
        listenPending = false;
        stopBgm();
        hideMenuPanel(true);
    }

    /**
     * 阅读器模式听书：阅读页从当前页读起，读完一页翻一页，读到最后一章的末尾停下；朗读时点中间弹出听书菜单
     */
    private void startReaderListen(int ttsType) {
        hideMenuPanel(false);
        setMenuState(3);
        // Any previous engine is released before the replacement is created.
        if (listenEngine != null) listenEngine.release();
        // Type 0 builds the Baidu engine with the saved voice and speed; any other type builds the
        // system engine. Speech starts in onInit, not here.
        listenEngine = ttsType == 0 ? TtsEngineFactory.createBaidu(this, listenListener, readSettings.getBaiduVoice(), readSettings.getVoiceSpeed())
                : TtsEngineFactory.create(this, listenListener, new EngineInfoBean(getString(R.string.native_tts), "", ""));
        playBgm();
    }

    /**
     * 朗读时循环播放背景音设置里选的音乐
     */
    private void playBgm() {
        stopBgm();
        String path = SpHelper.getInstance().getString(ArtBgmSeetingActivity.KEY_BGM_PATH);
        // If no music is saved or the file is gone, listening continues without music.
        if (path.isEmpty() || !new File(path).exists()) return;
        bgmPlayer = new MediaPlayer();
        try {
            bgmPlayer.setDataSource(path);
            bgmPlayer.setLooping(true);
            bgmPlayer.prepare();
            bgmPlayer.start();
        } catch (IOException | RuntimeException e) {
            stopBgm();
        }
    }

    private void stopBgm() {
        if (bgmPlayer != null) bgmPlayer.release();
        bgmPlayer = null;
    }

    private void speakPage() {
        String text = getPageText();
        // A null text marks the page as pending, and the next chapter message (case 893) calls
        // speakPage again.
        listenPending = text == null;
        if (text != null) listenEngine.speak(text, String.valueOf(curPage));
    }

    private final TtsListener listenListener = new TtsListener() {
        @Override
        public void onInit(int status, String message, String engine) {
            // Callbacks that arrive after finishBaiduTtsSpeech find no engine and do nothing.
            if (listenEngine == null) return;
            // Any non-zero status shows the engine's message and stops listening.
            if (status != 0) {
                showMessage(message);
                finishBaiduTtsSpeech();
                return;
            }
            // The system engine takes its speed from AppUtils.getTtsSpeed; Baidu keeps the speed
            // it was created with.
            if (getVoiceType() == 1) listenEngine.setSpeed(AppUtils.getTtsSpeed());
            speakPage();
        }

        @Override
        public void onStart(String utteranceId) {
        }

        @Override
        public void onDone(String utteranceId) {
            if (listenEngine == null) return;
            // autoReadNext both turns the page and reports whether there was one. At the book's
            // end it returns false, which stops the speech and the music.
            if (autoReadNext()) {
                speakPage();
            } else {
                finishBaiduTtsSpeech();
            }
        }
    };

    /**
     * 听书引擎的选择，选好的存进设置
     */
    public void showTtsEngineChoiceDialog() {
        TtsEngineDialog dialog = new TtsEngineDialog(this);
        dialog.setOnEngineSelectedListener(bean -> startListen(bean.getTts_type()));
        dialog.show();
    }

    /**
     * 选好引擎后，阅读器模式（tts_model_key 0）由阅读页自己朗读；歌词模式打开听书页，听书页退出时再打开阅读页
     */
    private void startListen(int ttsType) {
        // tts_model_key 0, the default, reads in place. Any other value hands the book to a player
        // screen and finishes this one.
        if (SpHelper.getInstance().getInt("tts_model_key", 0) == 0) {
            startReaderListen(ttsType);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("book", book);
        // Type 0 opens BaiduPlayerActivity. Any other type opens XunfeiPlayerActivity with the
        // native TTS engine info.
        if (ttsType == 0) {
            ActivityUtils.startActivity(this, bundle, BaiduPlayerActivity.class);
        } else {
            bundle.putSerializable("EngineInfoBean", new EngineInfoBean(getString(R.string.native_tts), "", ""));
            ActivityUtils.startActivity(this, bundle, XunfeiPlayerActivity.class);
        }
        finish();
    }

    /**
     * 夜间模式的配色由 applyColorStyle 换掉，阅读页上没有另加的夜间遮罩要移除
     */
    public void removeViewImmediate() {
    }

    /**
     * 福利任务带来的引导：23 换源，24 缓存书籍；看过引导后清掉
     */
    public int getTaskSourceType() {
        return getIntent().getIntExtra("task_type", 0);
    }

    public int getTaskCacheType() {
        return getIntent().getIntExtra("task_type", 0);
    }

    public void postTaskType(int type) {
        // Removing the extra makes both task getters return 0 on later calls.
        getIntent().removeExtra("task_type");
    }

    /**
     * 换源：打开书源列表，选好后用新书源重新打开本书
     */
    public void changeBookSource() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("book", book);
        // This screen stays open, unlike in applyAnim and startListen.
        ActivityUtils.startActivity(this, bundle, com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookSourceActivity.class);
    }

    public void checkUpdateVersion() {
        checkUpdateVersion("当前已经是最新版本");
    }

    /**
     * 缓存整本书的下载器（BookDownloader）不在构建里，见 README
     */
    public void getDownloadInfo() {
    }

    /**
     * 章节报错，连同书、书源和章节一起提交
     */
    public void feedBackAndReport(String feedback) {
        // A new UserPresenter is made for each report. The chapter is identified by the book's
        // saved reading path, so it names the chapter that saveProgress last recorded.
        new UserPresenter(ModelFactory.obtainAppComponent(this)).postChapterFeedback(Message.g(this, new Object[]{book.getBook_id(), book.getReading_chapter_path(), feedback}));
    }

    /**
     * 原网页地址：书源没有给章节的网页地址，不显示
     */
    public void setSourceUrlStatus(ImageView line, LinearLayout layout, TextView url, TextView ywy) {
        // line, layout and ywy are hidden on every call; url is left in its current state.
        line.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        ywy.setVisibility(View.GONE);
    }
}
