/*
 * Reads a book aloud with the Baidu speech synthesizer, shows the chapter's sentences as scrolling
 * lyrics and lets the user pick chapters, speed, voice, colors and a sleep timer. initData takes
 * the book from the intent, holds a CPU wake lock, starts TtsService and runs InitTtsTask off the
 * main thread; on success the presenter is asked for the catalog, which comes back through
 * handleMessage and starts loadChapter. loadChapter fetches the chapter, splits it into the shared
 * sentences array and speaks the sentence at sentenceIndex. Each onSpeechFinish moves to the next
 * sentence and, at the chapter's end, to the next chapter. Leaving through back or the back icon
 * releases the engine and reopens the reading page with the last spoken sentence.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.read;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.databinding.PlayerActivityBinding;
import com.dallafen.novelmatthew.mvp.adapter.baidu.BaiduTtsSetPagerAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.enums.ErrorCodeEnum;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCatalog;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtChapterContent;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtConfigSource;
import com.dallafen.novelmatthew.mvp.presenter.CatalogPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.read.horizontal.HorizontalReadActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.vertical.VerticalModelReadActivity;
import com.dallafen.novelmatthew.service.TtsService;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.BitmapBlurUtils;
import com.dallafen.novelmatthew.utils.CacheFileUtils;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.ColorUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.ErrorTracker;
import com.dallafen.novelmatthew.utils.RxUtils;
import com.dallafen.novelmatthew.view.lrcview.LrcView;
import com.dallafen.novelmatthew.view.otherview.OperateMenuDialog;
import com.dallafen.novelmatthew.view.read.BottomSheetDialogListView;
import com.dallafen.novelmatthew.view.read.SpringBackBottomSheetDialog;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;
import com.dallafen.novelmatthew.view.read.page.TtsHelper;
import com.dallafen.novelmatthew.view.saltedfishfixbottomsheetdialog.SaltedFishBottomSheetDialog;
import com.dallafen.novelmatthew.view.xtablayout.XTabLayout;

import app.dialog.ResourceUtils;

import ad.protect.AdProtectManager;

import com.lanmelor.ArtBookDao;

import app.util.ModelFactory;
import app.util.NetworkUtils;
import app.util.StatusBarUtils;

import dialogs.ColorPickerDialog;
import dialogs.RuleDialog;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import adapter.ChapterListAdapter;

import task.IoTask;

import transform.CoverTransformation;

/**
 * 百度播放页面
 */

public class BaiduPlayerActivity extends BaseTitleBarActivity<CatalogPresenter> implements AdapterView.OnItemClickListener,
        SpeechSynthesizerListener, OperateMenuDialog.OperateMenuListener {
    public static final String DEFAULT_RATE_STR = "当前语速：";

    /**
     * Shared reading preferences: speed, Baidu voice key and the sleep-timer tab index; read in
     * initData and written by speed and voice changes.
     */
    private ReadSettings readSettings;
    /**
     * Result of initTts, or -1 when initialization threw; 0 means ready, and applyBaiduTtsRead and
     * showSpeechError only act when it is 0.
     */
    private int initStatus;

    private PlayerActivityBinding binding;
    TextView qualityView;
    TextView sourceView;
    TextView soundEffectView;
    TextView speedRateView;
    ColorPickerDialog brightnessDialog;
    RuleDialog helpDialog;
    OperateMenuDialog operatePopup;
    SpringBackBottomSheetDialog chapterDialog;
    BottomSheetDialogListView chapterListView;

    /**
     * Holds the delay from ReadSettings.getTimerMillis, which resetVoiceTime treats as
     * milliseconds when it posts the sleep message.
     */
    int sleepMinutes;
    /**
     * Synthesizer speed, matching the seek bar's 0..15 range; 5 is the value setDefaultRate
     * restores.
     */
    private int speechRate = 5;
    /**
     * Current primary color; set by the picker and written to the book and database only when the
     * picker dialog is dismissed.
     */
    private int readBackground;

    private SpeechSynthesizer synthesizer;
    ArrayList chapters;
    ChapterListAdapter chapterAdapter;

    private ArtBook book;
    private ArtConfigSource configSource;

    LrcView lrcView;
    /**
     * Sentences of the loaded chapter in reading order; null until the first chapter loads, which
     * most playback controls check before acting.
     */
    private String[] sentences;
    private String ttsDataDir = CacheFileUtils.getTtsDataDir();
    private String speechModel;
    /**
     * Text of the first line on the page the reader came from; the matching sentence becomes the
     * starting point of the first chapter.
     */
    String firstLineText;

    private ObjectAnimator albumAnimator = null;
    private AnimatorSet albumAnimatorSet = null;
    /**
     * Index into chapters of the chapter being read; saved as the book's reading_chapter_key when
     * content is applied.
     */
    private int chapterIndex;
    /**
     * Index into sentences of the sentence being spoken; reset to 0 for each new chapter.
     */
    int sentenceIndex;

    /**
     * Tab titles for the voice dialog, keyed 0 and 1 so showPlayModeDialog can read them by
     * position.
     */
    private SparseArray tabTitles;
    ImageView coverView;
    LinearLayout bottomControls;
    LinearLayout albumControls;
    TextView chapterTitleView;
    /**
     * True while speech is meant to be playing; onPlayPauseClick uses it to choose between pausing
     * and resuming the synthesizer.
     */
    private boolean ttsPlaying = false;
    Intent serviceIntent;
    ArtBookDao readRecordDao;
    /**
     * Partial wake lock taken in initData and released in onDestroy so speech can go on with the
     * screen off.
     */
    PowerManager.WakeLock wakeLock = null;
    /**
     * Subscription of the 30-second check timer; cancelSleepTimer disposes it.
     */
    private Disposable timerDisposable;


    private SaltedFishBottomSheetDialog playModeDialog;

    /**
     * Runs on the main looper so the sleep message can touch views. Message 1 is posted by
     * resetVoiceTime after the chosen delay: it pauses rather than stops the synthesizer, so play
     * can resume the same sentence, stops the cover spin and sets the timer index back to 0.
     */
    private Handler sleepHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 定时器
                case 1:
                    if (synthesizer != null) {
                        synthesizer.pause();
                        ttsPlaying = false;
                        if (binding.playPauseIv != null) {
                            binding.playPauseIv.pause();
                        }
                        if (albumAnimator != null) {
                            albumAnimator.cancel();
                        }
                        contentLoaded = false;
                        if (readSettings != null) {
                            readSettings.setTtsTimeIndex(0);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Checked first by onPlayPauseClick; when set, a tap relaunches this activity for the same
     * book instead of toggling speech.
     */
    boolean contentLoaded = false;
    /**
     * Last sentence sent to the synthesizer; openReadPage passes it on so the reading page can
     * restore its position.
     */
    protected String lastSpeechText;


    /**
     * Creates the presenter once and reuses it afterwards; the catalog and chapter requests all go
     * through this instance.
     */
    @Nullable
    @Override
    public CatalogPresenter obtainPresenter() {
        if (presenter == null) presenter = new CatalogPresenter(ModelFactory.obtainAppComponent(this));
        return (CatalogPresenter) presenter;
    }

    /**
     * Warms the cache for the chapter before and after the given one, but only when the network is
     * up and on Wi-Fi, and only when the catalog and book are present.
     */
    protected void preloadChapters(int currentChapterIndex) {
        if (!NetworkUtils.isNetworkAvailable(hostContext) || !NetworkUtils.isWifiConnected(hostContext)) {
            return;
        }
        final List catalogs = ((CatalogPresenter) presenter).catalogs;
        if (AppUtils.isEmpty(catalogs) || book == null) {
            return;
        }
        RxUtils.subscribeIo(new IoTask(null) {
            @Override
            public Object run(Object o) {
                return preload((String) o);
            }

            // 预加载当前章节前后各一章的缓存
            public Void preload(String test) {
                // Start one chapter back, or at 0 for the first chapter. With index 5 the loop
                // visits 4, 5 and 6; with index 0 it visits 0 and 1; with the last of 10 chapters
                // (9) it visits 8 and 9.
                int droppedFrames = 0;
                if (currentChapterIndex > 0) {
                    droppedFrames = currentChapterIndex - 1;
                }
                // The upper bound stops one chapter past the current one and also at the catalog's
                // end, so no index outside the list is read.
                while (droppedFrames <= currentChapterIndex + 1 && droppedFrames >= 0 && droppedFrames < catalogs.size()) {
                    try {
                        final ArtCatalog catalog = (ArtCatalog) catalogs.get(droppedFrames);
                        // Only chapters that have content and no cached file are requested; each
                        // failure is caught alone so one bad chapter does not stop the others.
                        if (catalog.isIs_content() && !catalog.isCacheExists()) {
                            requestChapterContent(catalog, book);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    droppedFrames++;
                }
                return null;
            }
        });
    }

    /**
     * Asks the presenter to cache a chapter, passing catalog, book and TRUE in the message; any
     * null argument or a missing presenter makes it a no-op.
     */
    protected void requestChapterContent(ArtCatalog catalog, ArtBook book1) {
        if (this.presenter == null || catalog == null || book1 == null) return;
        ((CatalogPresenter) this.presenter).preloadChapterContent(me.jessyan.art.mvp.Message.g(getCurrentActivity(), new Object[]{catalog, book1, Boolean.TRUE}));
    }


    /**
     * Toggles speech. Pausing also cancels the cover spin; resuming calls startAlbumAnimation,
     * which starts the rotation again from 0 degrees.
     */
    private void onPlayPauseClick(View view) {
        if (contentLoaded) {
            final Bundle args = new Bundle();
            args.putSerializable("book", book);
            ActivityUtils.startActivity(hostContext, args, BaiduPlayerActivity.class);
            finish();
            return;
        }
        // Before a chapter's sentences exist or while the engine is missing, the button does
        // nothing.
        if (sentences == null || synthesizer == null) {
            return;
        }
        if (ttsPlaying) {
            binding.playPauseIv.pause();
            synthesizer.pause();
            ttsPlaying = false;
            albumAnimator.cancel();
        } else {
            binding.playPauseIv.play();
            synthesizer.resume();
            ttsPlaying = true;
            startAlbumAnimation();
        }
    }

    /**
     * Marks playback as running once the synthesizer starts producing audio, so the play button's
     * next tap pauses.
     */
    @Override
    public void onSynthesizeStart(String utteranceId) {
        ttsPlaying = true;
    }

    /**
     * Posted to the UI thread because the animator drives a view.
     */
    @Override
    public void onSpeechStart(String utteranceId) {
        runOnUiThread(() -> startAlbumAnimation());
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {

    }

    /**
     * Shows the engine's error text and code on the lyric view, then skips to the next sentence
     * when the engine is ready, so one failing sentence does not stop playback.
     */
    private void showSpeechError(SpeechError error) {
        if (lrcView != null) {
            lrcView.setLabel(String.format(Locale.getDefault(),
                    "发生错误：%s，错误编码：%d", error.description, error.code));
        }
        if (initStatus == 0 && synthesizer != null && sentences != null) {
            speakNextSentence();
        }
    }

    // 一句读完后自动朗读下一句
    @Override
    public void onSpeechFinish(String utteranceId) {
        // Advancing happens on the UI thread because speakNextSentence may scroll the lyric view
        // or start loading the next chapter.
        runOnUiThread(() -> speakNextSentence());
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
    }

    /**
     * Plain three-argument form; the four-argument listener callback forwards here and ignores the
     * engine type.
     */
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData,
                                        int progress) {
        // 提供给开发者 每次获取到的合成数据，不作实现
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress, int engineType) {
        onSynthesizeDataArrived(utteranceId, audioData, progress);
    }

    /**
     * The error is logged to the tracker right away, and the on-screen label and skip step are
     * posted to the UI thread.
     */
    @Override
    public void onError(String utteranceId, SpeechError error) {
        String err = String.format(Locale.getDefault(),
                "发生错误：%s，错误编码：%d", error.description, error.code);
        ErrorTracker.trackError(hostContext, ErrorCodeEnum.BAIDUPLAYERSPEECHERROR, String.format(Locale.getDefault(), "发生错误：%s，错误编码：%d", error.description, error.code));
        runOnUiThread(() -> showSpeechError(error));
    }

    /**
     * Results from the presenter. Any message ends the play button's loading state; 837 shows the
     * empty view and 878 carries the chapter list.
     */
    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {
        super.handleMessage(message);
        if (binding.playPauseIv != null) {
            binding.playPauseIv.setLoading(false);
        }
        switch (message.n) {
            case 837:
                showEmpty();
                break;
            case 878:
                // The catalog list replaces chapters, and reading starts at the chapter stored as
                // the book's reading record.
                chapters = (ArrayList) message.x;
                if (!AppUtils.isEmpty(chapters)) {
                    //开始在播放记录中的位置
                    int position = book.getReading_chapter_key();
                    this.chapterIndex = position;
                    loadChapter(chapterIndex);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the endless cover spin: one full turn every 20000 ms with a linear interpolator, so
     * about 18 degrees per second. It must run before any resume or start call, which only act on
     * an existing animator.
     */
    public void initAlbumPic() {
        /* 专辑图片 */
        // 范围: 0~360
        albumAnimator = ObjectAnimator.ofFloat(coverView, "rotation", 0f, 360.0f);
        albumAnimator.setDuration(20000);
        // -1 is ValueAnimator.INFINITE, so the spin repeats until it is cancelled or paused.
        albumAnimator.setRepeatCount(-1);
        albumAnimator.setRepeatMode(ObjectAnimator.RESTART);
        albumAnimator.setInterpolator(new LinearInterpolator());
        albumAnimator.addUpdateListener(animation -> onRotationUpdate(animation));
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(coverView, "alpha", 0f, 1f);
        alphaAnim.setDuration(300);
        // If the fade-in is cancelled midway, the cover is forced fully opaque so it is not left
        // half visible.
        alphaAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                coverView.setAlpha(1.0f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        albumAnimatorSet = new AnimatorSet();
    }


    private static void onRotationUpdate(ValueAnimator valueAnimator) {
    }

    /**
     * Must run after the binding exists. A missing bundle or book ends the activity early;
     * otherwise it binds book info, starts engine initialization in the background and wires every
     * control.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        bottomControls = findViewById(R.id.linearLayout10);
        albumControls = findViewById(R.id.linearLayout8);
        chapterTitleView = findViewById(R.id.tv_chapter_title);
        qualityView = findViewById(R.id.tv_quality);
        sourceView = findViewById(R.id.tv_source);
        soundEffectView = findViewById(R.id.tv_sound_effect);
        speedRateView = findViewById(R.id.tv_speed_rate);
        coverView = findViewById(R.id.civ_cover);
        lrcView = findViewById(R.id.lrc_view);

        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            showMessage("参数异常!");
            ActivityUtils.finishActivity(this);
            return;
        }
        // The wake lock and foreground service start before the book is checked; onDestroy
        // releases both even when the activity finishes early.
        acquireWakeLock();// 获取cpu锁
        serviceIntent = new Intent(getCurrentActivity(), TtsService.class);
        startForegroundService(serviceIntent);
        keepScreenOn();
        book = (ArtBook) extras.getSerializable("book");
        if (book == null) {
            finish();
            return;
        }
        firstLineText = extras.getString("getCurrentPageFirstLineText");
        System.out.println("firstLine:" + firstLineText);
        readSettings = ReadSettings.getInstance(this);
        // Each session starts with the sleep timer shown as off.
        readSettings.setTtsTimeIndex(0);
        speechRate = getSavedSpeed();
        speechModel = readSettings.getBaiduVoice();
        bindBookInfo();
        initAlbumPic();
        StatusBarUtils.setTransparent(this);
        // The button stays in its loading state until handleMessage or a failed initialization
        // clears it.
        binding.playPauseIv.setLoading(true);
        initTabTitles();
        // Initialization runs in the background; catalog loading only starts from its
        // onPostExecute, so nothing can be spoken before the engine is ready.
        new InitTtsTask().execute();
        speedRateView.setText(String.format("当前语速：%s", speechRate));
        // Speed range 0..15, with the saved speed as the start value.
        binding.progressSb.setMax(15);
        binding.progressSb.setProgress(speechRate);
        binding.progressSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (speedRateView != null) {
                    speedRateView.setText(String.format("当前语速：%s", progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Speed is applied only when the finger lifts, because changeSpeed stops and restarts
            // the current sentence; while dragging only the label changes.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                changeSpeed(seekBar);
            }
        });
        binding.playPauseIv.setOnClickListener(view -> onPlayPauseClick(view));
        // Tapping the lyrics toggles between cover view, with the screen allowed to sleep and the
        // spin running, and lyric view, with the screen kept on and the spin paused.
        lrcView.setDraggable(true, new LrcView.OnLrcListener() {
            @Override
            public void onContentClick() {
                if (coverView != null) {
                    if (coverView.getVisibility() == View.INVISIBLE) {
                        coverView.setVisibility(View.VISIBLE);
                        clearKeepScreenOn();
                        resumeAlbumAnimation();
                        lrcView.setVisibility(View.INVISIBLE);
                        bottomControls.setVisibility(View.GONE);
                        albumControls.setVisibility(View.VISIBLE);
                    } else {
                        keepScreenOn();
                        pauseAlbumAnimation();
                        coverView.setVisibility(View.INVISIBLE);
                        lrcView.setVisibility(View.VISIBLE);
                        bottomControls.setVisibility(View.VISIBLE);
                        albumControls.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLineSelected(long time) {
                if (synthesizer != null && sentences != null) {
                    synthesizer.stop();
                    sentenceIndex = (int) time;
                    speakText(sentences[sentenceIndex]);
                }
            }

            @Override
            public boolean isDragEnabled() {
                return true;
            }

            @Override
            public boolean isClickEnabled() {
                return true;
            }
        });
        // The book stores its chosen color in its first int field; a half-alpha copy gives the
        // secondary text color, and 0 falls back to white in applyColorTheme.
        final int backgroundColor = book.getBook_int_filed_1();
        final int albumBg = ColorUtils.withAlpha(0.5f, backgroundColor);
        readBackground = backgroundColor;
        applyColorTheme(readBackground, albumBg);
        // Starts the recurring 30-second check that can close the player.
        startSleepTimer();
        binding.operateSongIv.setOnClickListener(this::onViewClicked);
        coverView.setOnClickListener(this::onViewClicked);
        binding.playModeIv.setOnClickListener(this::onViewClicked);
        binding.nextPlayIv.setOnClickListener(this::onViewClicked);
        binding.prevPlayIv.setOnClickListener(this::onViewClicked);
        binding.playQueueIv.setOnClickListener(this::onViewClicked);
        binding.backIv.setOnClickListener(this::onViewClicked);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.player_activity;
    }

    /**
     * Creates the view binding used by initData and the other methods, so it must run before them.
     */
    @Override
    protected ViewGroup getCustomContentView() {
        binding = PlayerActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Turns the timer's running count into a countdown from 864000; for example tick 0 gives
     * 864000 and tick 1 gives 863999.
     */
    private static Long subtractTimestamp(long times, Long nextSecond) {
        return times - nextSecond;
    }

    /**
     * Any earlier timer is disposed first so only one runs. The interval emits 864001 values, 0
     * through 864000, every 30 seconds after a first 30-second delay, observed on the main thread.
     */
    private void startSleepTimer() {
        cancelSleepTimer();
        final BaiduPlayerActivity activity = BaiduPlayerActivity.this;
        timerDisposable = Flowable.intervalRange(0, 86400 * 10 + 1, 30, 30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(times -> subtractTimestamp(86400 * 10, times))
                .doOnNext(nextSecond -> activity.onSleepTimerTick(nextSecond))
                .doOnComplete(() -> onSleepTimerFinished())
                .subscribe();
    }

    private static void onSleepTimerFinished() {

    }

    /**
     * On each tick, if AdProtectManager.INSTANCE.isNovelSchemeActive() is true, speech is
     * released, the reading page opens and the timer is cancelled; the countdown value itself is
     * not used.
     */
    private void onSleepTimerTick(Long nextSecond) {
        if (AdProtectManager.INSTANCE
                .isNovelSchemeActive()) {
            stopAndExit();
            cancelSleepTimer();
        }
    }

    /**
     * Clearing the field makes a second call a no-op; any exception from release is swallowed.
     */
    private void releaseWakeLock() {
        try {
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only acquires when no lock is held, so repeated calls do not stack locks. PARTIAL_WAKE_LOCK
     * keeps the CPU running with the screen off; the lock has no timeout and is held until
     * releaseWakeLock.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            try {
                PowerManager localPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                wakeLock = localPowerManager.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                        "PostLocationService");
                if (wakeLock != null) {
                    wakeLock.acquire();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resumes only a paused spin and only while the cover is visible, so returning to the activity
     * in lyric view keeps the cover still.
     */
    private void resumeAlbumAnimation() {
        if (coverView == null) {
            return;
        }
        if (coverView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (albumAnimator != null && albumAnimator.isPaused()) {
            albumAnimator.resume();
        }
    }

    /**
     * Pausing keeps the current angle, unlike cancel, so resumeAlbumAnimation continues from where
     * it stopped.
     */
    private void pauseAlbumAnimation() {
        if (albumAnimator != null) {
            albumAnimator.pause();
        }
        /* 动画集合 */
        if (albumAnimatorSet != null) {
            albumAnimatorSet.pause();
        }
    }

    /**
     * 初始化语音引擎，注意此处均为非UI操作，因此不在Activity的主线程中进行
     */
    private class InitTtsTask extends AsyncTask<String, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Any previous engine is released before the singleton is fetched again. Credentials are
         * set only when all four are non-empty, the auth result is not acted on, and the text
         * model, speed, voice and speech model file are set before initTts, whose status becomes
         * the task's result.
         */
        @Override
        protected Integer doInBackground(String... params) {
            try {
                if (synthesizer != null) {
                    synthesizer.release();
                }
                //初始化
                synthesizer = SpeechSynthesizer.getInstance();
                // 设置context
                synthesizer.setContext(ArtApplication.getAppContext());
                // 设置语音合成状态监听器
                synthesizer.setSpeechSynthesizerListener(BaiduPlayerActivity.this);
                final String appId = ConfigUtils2.getBaiduAppId();
                final String apiKey = ConfigUtils2.getBaiduApiKey();
                final String secretKey = ConfigUtils2.getBaiduSecretKey();
                final String serialNumber = ConfigUtils2.getBaiduAuthSn();
                // When any credential is empty none of them is set, and initTts decides with
                // whatever the engine already has.
                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(apiKey) &&
                        !TextUtils.isEmpty(secretKey) && !TextUtils.isEmpty(serialNumber)) {
                    synthesizer.setAppId(appId);
                    synthesizer.setApiKey(apiKey, secretKey);
                    synthesizer.setParam(SpeechSynthesizer.PARAM_AUTH_SN, serialNumber);
                }
                // 授权检测接口(只是通过AuthInfo进行检验授权是否成功)
                AuthInfo authInfo = synthesizer.auth(TtsHelper.ttsMode);
                if (!authInfo.isSuccess()) {
                    // 授权失败时仍继续初始化
                }
                // 离线语音数据目录
                ttsDataDir = CacheFileUtils.getTtsDataDir();
                // The text model and the voice model file are both looked up under ttsDataDir;
                // applyVoiceModel returns only the file name.
                synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE,
                        SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);
                // 离线语音合成文本模型文件路径
                synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, ttsDataDir
                        + File.separator + "bd_etts_text.dat");
                // 合成语速
                synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf(speechRate));
                //设置声音模型
                speechModel = applyVoiceModel(synthesizer, readSettings.getBaiduVoice());
                // 语音合成文件路径
                synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, ttsDataDir
                        + File.separator + speechModel);
                // 初始化语音引擎
                initStatus = synthesizer.initTts(TtsHelper.ttsMode);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during setup is reported as -1, which onInitFinished treats as
                // failure.
                initStatus = -1;
            }
            return initStatus;
        }

        /**
         * Runs on the UI thread, so the failure path can update the button and lyric label
         * directly.
         */
        @Override
        protected void onPostExecute(Integer result) {
            onInitFinished(result);
        }

        private void onInitFinished(Integer result) {
            // A nonzero status or a missing presenter counts as failure: the user is told, the
            // code is tracked and the label shows the number. On success the catalog request goes
            // out with TRUE and the book, and its reply arrives in handleMessage as message 878.
            if (result != 0 || presenter == null) {
                // 初始化失败
                showMessage("21009x 语音插件初始化失败!请退出重试或尝试使用TTS听书!");
                ErrorTracker.trackError(hostContext, ErrorCodeEnum.BAIDUPLAYERINITFAIL, "code:" + result);
                ttsPlaying = false;
                if (binding.playPauseIv != null) {
                    binding.playPauseIv.setLoading(false);
                    binding.playPauseIv.pause();
                }
                if (BaiduPlayerActivity.this.lrcView != null) {
                    BaiduPlayerActivity.this.lrcView.setLabel(String.format(Locale.getDefault(),
                            "语音插件初始化失败,错误码为：%d", result));
                }
                return;
            }
            /*初始化成功后就请求目录*/
            ((CatalogPresenter) BaiduPlayerActivity.this.presenter).loadCatalogs(me.jessyan.art.mvp.Message.g(BaiduPlayerActivity.this, new Object[]{Boolean.TRUE, book}));
        }
    }

    /**
     * 设置默认语速
     */
    public void setDefaultRate() {
        // Resets speed to 5 unless it is already 5; moving the bar and calling changeSpeed saves
        // and applies the new speed.
        int currentRate = getSavedSpeed();
        // changeSpeed only saves and applies while the engine and sentences exist; before that the
        // bar moves to 5 but the saved speed stays as it was.
        if (currentRate != 5) {
            dismissPlayModeDialog();
            binding.progressSb.setProgress(5);
            changeSpeed(binding.progressSb);
        } else {
            showMessage("当前已是默认语速!");
        }
    }



    /**
     * 语音百度语音引擎读
     */
    public void applyBaiduTtsRead(String voiceType) {
        try {
            // Voice changes need a ready engine and loaded sentences, since the current sentence
            // is spoken again afterwards.
            if (initStatus != 0 || sentences == null || synthesizer == null) {
                return;
            }
            // 空判断，防止值为null
            final String readType = TextUtils.isEmpty(voiceType) ? readSettings.getBaiduVoice() : voiceType;
            // Stops the current utterance, sets speaker and pitch, saves the key, loads the speech
            // model and text model files from ttsDataDir and restarts the current sentence with
            // the new voice.
            synthesizer.stop();
            speechModel = applyVoiceModel(synthesizer, readType);
            readSettings.setBaiduVoice(readType);
            int read_result = synthesizer.loadModel(ttsDataDir
                    + "/" + speechModel, ttsDataDir + "/" + "bd_etts_text.dat");
            speakText(sentences[sentenceIndex]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置声音模型，返回它的离线模型文件名
    public static String applyVoiceModel(SpeechSynthesizer synthesizer, String voiceType) {
        String speechModel;
        // Every voice key selects a model file plus a speaker and pitch. Several keys share one
        // file and differ only in pitch. A key not listed falls to the default. A null key makes
        // the switch throw NullPointerException: this activity's two callers run it inside try blocks,
        // and TtsEngineFactory passes the stored or picked voice key, which is never null.
        switch (voiceType) {
            case "tts_wuxianan":
                speechModel = "bd_etts_yyjw.dat";
                synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "3");
                synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "3");
                break;
            case "tts_qinggannan":
                speechModel = "bd_etts_yyjw.dat";
                synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "3");
                synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
                break;
            case "tts_chengshunan":
                speechModel = "bd_etts_m15.dat";
                synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "1");
                synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
                break;
            case "tts_qingniannan":
                speechModel = "bd_etts_m15.dat";
                synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "1");
                synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "7");
                break;
            case "tts_qingniannv":
                speechModel = "bd_etts_f7.dat";
                synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
                synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
                break;
            case "tts_zhixingnv":
                speechModel = "bd_etts_f7.dat";
                synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
                synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "3");
                break;
            case "tts_luolimei":
                speechModel = "bd_etts_as.dat";
                synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "4");
                synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "7");
                break;
            case "tts_ruanmengniang":
                speechModel = "bd_etts_as.dat";
                synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "4");
                synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "4");
                break;
            default:
                //默认为情感男声模型
                speechModel = "bd_etts_yyjw.dat";
                synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "3");
                synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
                break;
        }
        // Only the file name is returned; callers join it with ttsDataDir to build the model path.
        return speechModel;
    }

    /**
     * Colors the lyric view and header. The primary color goes to the title and back and menu
     * icons, the secondary one to subtitle, chapter title, progress, duration and speed labels.
     * Nothing happens before lyricView exists.
     */
    private void applyColorTheme(int backgroundColor, int clearBitmapBg) {
        if (lrcView == null) {
            return;
        }
        try {
            // 0 means no color was chosen, so white and translucent white are used instead.
            if (backgroundColor == 0) {
                backgroundColor = ResourceUtils.getColor(R.color.white);
                clearBitmapBg = ResourceUtils.getColor(R.color.translucent_white);
            }
            lrcView.setColors(backgroundColor, clearBitmapBg);
            binding.titleIv.setTextColor(backgroundColor);
            binding.subTitleTv.setTextColor(clearBitmapBg);
            chapterTitleView.setTextColor(clearBitmapBg);
            binding.progressTv.setTextColor(clearBitmapBg);
            binding.durationTv.setTextColor(clearBitmapBg);
            speedRateView.setTextColor(clearBitmapBg);
            binding.backIv.setColorFilter(backgroundColor);
            binding.operateSongIv.setColorFilter(backgroundColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 保存背景色
    private void saveReadBackground(DialogInterface dialog) {
        // Runs when the color dialog closes; the book object and its database row get the same
        // color so later screens see it.
        if (book != null) {
            book.setBook_int_filed_1(readBackground);
            AppDatabase.getInstance().bookDao().setIntField1(readBackground, book.getBook_id());
        }
    }

    //语速改变
    private void changeSpeed(SeekBar seekBar) {
        // Saves the new speed, stops the current utterance, sets the engine's speed parameter and
        // speaks the current sentence again from its start. Without an engine or sentences it does
        // nothing.
        if (synthesizer == null || sentences == null) {
            return;
        }
        int speed = seekBar.getProgress();
        readSettings.setTtsSpeed(speed);
        speechRate = speed;
        speedRateView.setText(String.format("当前语速：%s", speechRate));
        synthesizer.stop();
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf(speechRate));
        speakText(sentences[sentenceIndex]);
    }

    //初始化 明确tab值
    private void initTabTitles() {
        // Keys 0 and 1 are read back by position in showPlayModeDialog, so they must stay
        // consecutive from 0.
        tabTitles = new SparseArray();
        tabTitles.put(0, "发音人设置");
        tabTitles.put(1, "语音定时设置");
    }

    /**
     * Menu callback from the operate dialog; opens the color picker.
     */
    @Override
    public void colorSelector() {
        showBrightnessDialog();
    }

    /**
     * This screen supplies its own full-screen layout through getCustomContentView.
     */
    @Override
    protected boolean useBaseLayout() {
        return false;
    }


    /**
     * 颜色选取器
     */
    private void showBrightnessDialog() {
        try {
            // The picker is built once and shown again on later calls; listeners are attached only
            // at creation.
            if (brightnessDialog != null) {
                brightnessDialog.show();
                return;
            }
            brightnessDialog = new ColorPickerDialog(hostContext);
            brightnessDialog.setCancelable(true);
            brightnessDialog.show();
            brightnessDialog.setListener(new ColorPickerDialog.ColorPickerListener() {
                @Override
                public void onColorSelected(int color, int darker) {
                    // A picked color gets the same half-alpha secondary as the book's saved color;
                    // readBackground is updated now but written only on dismiss.
                    int luced = ColorUtils.withAlpha(0.5f, color);
                    applyColorTheme(color, luced);
                    readBackground = color;
                }

                @Override
                public void onReset() {
                    int bg = ResourceUtils.getColor(R.color.white);
                    int albumBg = ResourceUtils.getColor(R.color.translucent_white);
                    readBackground = bg;
                    applyColorTheme(bg, albumBg);
                }
            });
            // Dismissal, not selection, saves the color, so a reset or several picks in one
            // session store only the last value.
            brightnessDialog.setOnDismissListener(dialog -> saveReadBackground(dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Menu callback from the operate dialog; opens the help text.
     */
    @Override
    public void ttsHelp() {
        showTtsHelpDialog();
    }


    /**
     * 帮助对话框
     */
    private void showTtsHelpDialog() {
        try {
            // The help dialog is also built once and shown again afterwards.
            if (helpDialog != null) {
                helpDialog.show();
                return;
            }
            View diaView = View.inflate(hostContext, R.layout.dialog_help_tts_dialog, null);
            helpDialog = new RuleDialog(hostContext, diaView, R.style.custom_dialog);
            helpDialog.setCancelable(true);
            helpDialog.setRuleText(ResourceUtils.getString(R.string.baidu_voice_help));
            helpDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    /**
     * Back does not just finish: it releases the engine and returns to the reading page.
     */
    @Override
    public void onBackPressed() {
        stopAndExit();
    }

    /**
     * Cancels the spin, releases the engine, stops TtsService, drops the wake lock, disposes the
     * timer and removes pending sleep messages, so no message pauses a released synthesizer later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (albumAnimator != null) {
            albumAnimator.cancel();
        }
        albumAnimator = null;
        if (synthesizer != null) {
            synthesizer.release();
        }
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
        releaseWakeLock();
        cancelSleepTimer();
        sleepHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Resumes the cover spin only if it was paused and the cover is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeAlbumAnimation();
    }

    /**
     * Pauses the spin while the activity is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        pauseAlbumAnimation();
    }

    /**
     * Releases the engine first, then either opens the reading page for the book or simply
     * finishes when there is no book.
     */
    private void stopAndExit() {
        if (synthesizer != null) {
            synthesizer.release();
        }
        if (book != null) {
            openReadPage(book);
        } else {
            finish();
        }
    }

    /**
     * Loads the book DAO on first use and reuses it after that.
     */
    protected ArtBookDao getReadRecordDao() {
        if (readRecordDao == null) {
            readRecordDao = AppDatabase.getInstance().bookDao();
        }
        return readRecordDao;
    }

    /**
     * 加载对应的章节
     *
     * @param index 加载的章节
     */
    private void loadChapter(final int index) {
        // Without a book or chapters there is nothing to fetch, so only the content error label is
        // shown.
        if (book == null || AppUtils.isEmpty(chapters)) {
            runOnUiThread(() -> showContentError());
            return;
        }
        // Records the requested index and puts the button into loading before the fetch runs in
        // the background.
        this.chapterIndex = index;
        runOnUiThread(() -> setLoadingState());
        // Only an index past the end is clamped for the lookup: index 12 with 10 chapters reads
        // chapter 9.
        final int catalogIndex = index >= chapters.size() ? chapters.size() - 1 : index;
        final ArtCatalog chapter = (ArtCatalog) chapters.get(catalogIndex);
        ((CatalogPresenter) presenter).getChapterContentObservable(book, chapter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArtChapterContent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArtChapterContent chapterContent) {
                        applyChapterContent(chapterContent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showChapterLoadFailure();
                    }

                    // Loading ends on completion; errors take the failure path, which also clears
                    // it.
                    @Override
                    public void onComplete() {
                        if (binding.playPauseIv != null) {
                            binding.playPauseIv.setLoading(false);
                        }
                    }

                    // Turns chapter content into sentences, shows them as lyrics, starts speaking
                    // and saves the reading position. Any exception, including one from an empty
                    // chapter whose sentences array has no element 0, ends in the load-failure
                    // label.
                    private void applyChapterContent(ArtChapterContent chapterContent) {
                        try {
                            if (lrcView == null || book == null || chapterTitleView == null) {
                                return;
                            }
                            chapterTitleView.setText(chapterContent.getName());
                            // Chapter text is read from the cache file, using the source config
                            // found in bindBookInfo.
                            List chapterList = CacheFileUtils.readChapterLines(chapterContent.getCacheFilePath(),
                                    chapterContent.getName(), configSource);
                            sentenceIndex = 0;
                            List sentenceList = new ArrayList();
                            for (String chapterLine : (List<String>) chapterList) {
                                // Each line is trimmed only for the emptiness and length checks; a
                                // short line is added as it was read, while a long line is split
                                // from its trimmed form.
                                String lineText = CacheFileUtils.trimLine(chapterLine);
                                if (AppUtils.hasContent(lineText)) {
                                    //不为空的行
                                    if (CacheFileUtils.getTextLength(lineText) <= ConfigUtils2.getMaxSentenceLength()) {
                                        // Lines up to the configured maximum length stay whole;
                                        // longer ones are split into shorter sentences.
                                        sentenceList.add(chapterLine);
                                    } else {
                                        List sentenceListByCharacter = CacheFileUtils.splitSentences(lineText);
                                        if (!AppUtils.isEmpty(sentenceListByCharacter)) {
                                            sentenceList.addAll(sentenceListByCharacter);
                                        }
                                    }
                                }
                            }
                            // Two parallel arrays: keys of the form index||text for the lyric
                            // view, and plain text for the synthesizer. Sentence 3 "abc" becomes
                            // "3||abc".
                            final String[] sentencesKeyValue = new String[sentenceList.size()];
                            sentences = new String[sentenceList.size()];
                            for (int i = 0; i < sentenceList.size(); i++) {
                                final String s = (String) sentenceList.get(i);
                                // When the previous page's first line matches, reading starts
                                // there; if it matches more than once, the last match wins.
                                if (!TextUtils.isEmpty(firstLineText) && firstLineText.equals(s)) {
                                    //相等表明要从当前句子开始读 即用此段落记录此段落位置
                                    sentenceIndex = i;
                                }
                                sentencesKeyValue[i] = i + "||" + s;//使用下标组装key 方便点击操作
                                sentences[i] = s;
                            }
                            lrcView.loadLrc(sentencesKeyValue);
                            // Playback state is set before speaking so the button shows play while
                            // the first sentence is synthesized.
                            ttsPlaying = true;
                            binding.playPauseIv.play();
                            speakText(sentences[sentenceIndex]);
                            if (chapterAdapter != null) {
                                chapterAdapter.setSelectedPosition(BaiduPlayerActivity.this.chapterIndex);
                            }
                            // The reading record stores the chapter, the time in seconds and zero
                            // scroll offsets, in memory and in the database, so the reading page
                            // opens at the chapter's start.
                            final long currentTimeSecond = System.currentTimeMillis() / 1000;
                            book.setReading_chapter_key(chapterIndex);
                            book.setReading_datetime(currentTimeSecond);
                            book.setRead_begin(0);
                            book.setVertical_top(0);
                            getReadRecordDao().setReadingProgress(chapterIndex, currentTimeSecond, book.getBook_id(), 0, 0);
                            // Neighbouring chapters are cached after the current one is in place.
                            preloadChapters(chapterIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showChapterLoadFailure();
                        }
                    }
                });
    }

    /**
     * Posts the failure view to the UI thread so it can be called from any thread.
     */
    private void showChapterLoadFailure() {
        runOnUiThread(() -> showChapterLoadError());
    }

    /**
     * Shows the timeout message, puts the button back to paused and not loading, and stops the
     * spin.
     */
    private void showChapterLoadError() {
        if (lrcView != null) {
            lrcView.setLabel("请求章节内容超时或失败，请重试.");
        }
        if (binding.playPauseIv != null) {
            binding.playPauseIv.pause();
            binding.playPauseIv.setLoading(false);
        }
        if (albumAnimator != null) {
            albumAnimator.cancel();
        }
    }

    private void showContentError() {
        if (lrcView != null) {
            lrcView.setLabel(ResourceUtils.getString(R.string.tts_content_error));
        }
    }

    /**
     * ttsPlaying is reset only when the button exists.
     */
    private void setLoadingState() {
        if (binding.playPauseIv != null) {
            binding.playPauseIv.setLoading(true);
            binding.playPauseIv.pause();
            ttsPlaying = false;
        }
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    /**
     * Shown once the last sentence of the last chapter has been spoken.
     */
    private void onTtsFinished() {
        binding.playPauseIv.pause();
        if (lrcView != null) {
            lrcView.setLabel(ResourceUtils.getString(R.string.tts_over));
        }
        if (albumAnimator != null) {
            albumAnimator.cancel();
        }
    }


    /**
     * Fills the header from the book and looks up its source config by site ID; loadChapter later
     * uses that config to read cache files.
     */
    private void bindBookInfo() {
        configSource = AppDatabase.getInstance().configSourceDao().getBySiteId(book.getReading_site_id());
        binding.titleIv.setText(book.getName());
        binding.subTitleTv.setText(book.getAuthor());
        qualityView.setText(ResourceUtils.getStatusText(book.getStatus()));
        sourceView.setText(book.getStype());
        soundEffectView.setText("百度语音");
        // The cover URL is the image base URL followed by the book's image path, loaded as a
        // bitmap and cropped by CoverTransformation into the cover view.
        Glide.with(this).asBitmap()
                .load(String.format("%s%s", AppUtils.getImageBaseUrl(), book.getImage()))
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false from both callbacks lets Glide still put the image or
                        // error into the cover view; the listener only adds the blurred
                        // background.
                        return applyBlur((Bitmap) resource, model, target, dataSource, isFirstResource);
                    }

                    private boolean applyBlur(Bitmap bitmap, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // A blurred copy of the cover, radius 10, fills the full-screen
                        // background.
                        final Drawable d = BitmapBlurUtils.blur(bitmap, 10);
                        if (binding.playingBgIv != null) {
                            binding.playingBgIv.setImageDrawable(d);
                        }
                        return false;
                    }
                }).apply(RequestOptions.bitmapTransform(new CoverTransformation())).into(coverView);
    }

    /**
     * Starts only when not already running; cancel then start restarts the rotation at 0 degrees.
     */
    private void startAlbumAnimation() {
        if (albumAnimator != null && !albumAnimator.isRunning()) {
            albumAnimator.cancel();
            albumAnimator.start();
        }
    }

    /**
     * Click handler for the header and controls, matched by view ID.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.operateSongIv) {
            // The menu is built once with this activity as its listener; opening it also switches
            // from cover to lyric view.
            if (operatePopup == null) {
                operatePopup = new OperateMenuDialog(hostContext);
                operatePopup.setMenuListener(this);
            }
            operatePopup.showAt(binding.operateSongIv);
            if (coverView.getVisibility() == View.VISIBLE) {
                coverView.setVisibility(View.INVISIBLE);
                lrcView.setVisibility(View.VISIBLE);
                keepScreenOn();
                bottomControls.setVisibility(View.VISIBLE);
                albumControls.setVisibility(View.GONE);
                pauseAlbumAnimation();
            }
        } else if (view.getId() == R.id.civ_cover) {
            if (coverView.getVisibility() == View.VISIBLE) {
                coverView.setVisibility(View.INVISIBLE);
                lrcView.setVisibility(View.VISIBLE);
                keepScreenOn();
                bottomControls.setVisibility(View.VISIBLE);
                albumControls.setVisibility(View.GONE);
                pauseAlbumAnimation();
            }
        } else if (view.getId() == R.id.playModeIv) {
            // The voice and timer dialog is built on first use and reshown afterwards.
            if (playModeDialog != null) {
                playModeDialog.show();
            } else {
                showPlayModeDialog();
            }
        } else if (view.getId() == R.id.playPauseIv) {

        } else if (view.getId() == R.id.nextPlayIv) {
            // Chapter skips need both the catalog and the engine; the current utterance is stopped
            // before the new chapter loads, so no old sentence is read on top.
            if (AppUtils.isEmpty(chapters) || synthesizer == null) {
                return;
            }
            final int nextIndex = chapterIndex + 1;
            if (nextIndex >= chapters.size()) {
                showMessage("已经是最后一章了...");
                return;
            }
            synthesizer.stop();
            loadChapter(nextIndex);
        } else if (view.getId() == R.id.prevPlayIv) {
            if (AppUtils.isEmpty(chapters) || synthesizer == null) {
                return;
            }
            // The first chapter has no previous one, so a message is shown and nothing changes.
            final int previousIndex = chapterIndex - 1;
            if (previousIndex < 0) {
                showMessage("已经是第一章了...");
                return;
            }
            synthesizer.stop();
            loadChapter(previousIndex);
        } else if (view.getId() == R.id.playQueueIv) {
            if (!AppUtils.isEmpty(chapters)) {
                // A built, hidden dialog is just reshown and scrolled to the current chapter.
                // Otherwise a new list and adapter are built, selected on the book's saved
                // chapter, and the dialog is created on first use.
                if (chapterDialog != null && !chapterDialog.isShowing()) {
                    chapterListView.setSelection(chapterIndex);
                    chapterDialog.show();
                } else {
                    final int position = book.getReading_chapter_key();
                    chapterAdapter = new ChapterListAdapter(hostContext, position);
                    chapterAdapter.setData(chapters);
                    final ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.catalogStyle);
                    LayoutInflater localInflater = LayoutInflater.from(this);
                    LayoutInflater cloneInContext = localInflater.cloneInContext(wrapper);
                    View rootView = cloneInContext.inflate(R.layout.bottomsheet_listview, null);
                    chapterListView = (BottomSheetDialogListView) rootView.findViewById(R.id.lv_chapterlist);
                    chapterListView.setDivider(getResources().getDrawable(R.drawable.divider_horizontal_gray));
                    chapterListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen0_5dp));
                    final TextView countView = (TextView) rootView.findViewById(R.id.tv_count);
                    // The header shows the total chapter count, for example 共120章 for 120
                    // chapters.
                    countView.setText(String.format(Locale.getDefault(), "共%d章", chapters.size()));
                    chapterListView.setAdapter(chapterAdapter);
                    chapterListView.setSelection(position);
                    chapterListView.setOnItemClickListener(this);
                    if (chapterDialog == null) {
                        chapterDialog = new SpringBackBottomSheetDialog(this, R.style.BottomSheetDialog);
                        chapterDialog.setContentView(rootView);
                    }
                    chapterListView.bindBottomSheet(rootView);
                    // -1 is passed as the peek height when the sheet opens.
                    chapterDialog.setPeekHeight(-1);
                    chapterDialog.show();
                }
            } else {
                showMessage("获取章节目录失败,请关闭页面重试!");
            }
        } else if (view.getId() == R.id.backIv) {
            stopAndExit();
        }
    }

    /**
     * Returns to the reading page the user's settings call for, horizontal paging or vertical
     * scroll, passing the book and the last spoken sentence, then closes the player.
     */
    private void openReadPage(ArtBook book) {
        Bundle args = new Bundle();
        args.putSerializable("book", book);
        args.putString("restoreInstanceStateText", lastSpeechText);
        if (TtsHelper.isNotScrollMode(hostContext)) {
            ActivityUtils.startActivity(hostContext, args, HorizontalReadActivity.class);
        } else {
            ActivityUtils.startActivity(hostContext, args, VerticalModelReadActivity.class);
        }
        finish();
    }

    /**
     * Speaks one sentence and scrolls the lyrics to sentenceIndex. Empty text or a nonzero result
     * from speak moves to the next sentence at once, so a run of blank or rejected sentences is
     * skipped in one chain of calls.
     */
    private void speakText(String text) {
        if (synthesizer == null || lrcView == null) {
            return;
        }
        if (!AppUtils.hasContent(text) || TextUtils.isEmpty(text)) {
            speakNextSentence();
            return;
        }
        lrcView.scrollToLine(sentenceIndex);
        // The text is recorded before speaking so openReadPage can pass the last position even if
        // speaking fails.
        lastSpeechText = text;
        // The sentence text serves as both the spoken text and the utterance ID.
        int result = synthesizer.speak(text, text);
        if (result != 0) {
            speakNextSentence();
        }
    }

    /**
     * 朗读下一句，本章读完后自动加载下一章
     */
    private void speakNextSentence() {
        try {
            // Three cases: speak the next sentence in this chapter; at the chapter's end, load the
            // following chapter if one exists; otherwise stop and show the finished label. When
            // sentences is still null the exception is caught and its message becomes the lyric
            // label.
            if (sentenceIndex < sentences.length - 1) {
                sentenceIndex++;
                speakText(sentences[sentenceIndex]);
            } else if (!AppUtils.isEmpty(chapters)
                    && synthesizer != null && chapterIndex < chapters.size() - 1) {
                //做自动播放更下一章的操作
                synthesizer.stop();
                //需要自动加载更多页面
                loadChapter(chapterIndex + 1);
            } else if (synthesizer != null) {
                synthesizer.stop();
                ttsPlaying = false;
                runOnUiThread(() -> onTtsFinished());
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> showErrorMessage(e));
        }
    }

    /**
     * Puts the exception's message on the lyric view.
     */
    private void showErrorMessage(Exception e) {
        if (lrcView != null) {
            lrcView.setLabel(e.getMessage());
        }
    }

    /**
     * Safe to call repeatedly; an already disposed timer is left alone.
     */
    private void cancelSleepTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Chapter list click: stops speech, closes the sheet and loads the tapped position; the list
     * position is the chapter index.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtils.isEmpty(chapters)) {
            return;
        }
        if (synthesizer != null) {
            synthesizer.stop();
            ttsPlaying = false;
        }
        if (chapterDialog != null && chapterDialog.isShowing()) {
            chapterDialog.dismiss();
        }
        loadChapter(position);
    }

    /**
     * 定时关闭语音朗读
     */
    public void resetVoiceTime(int time) {
        // Removing pending message 1 first means a new choice replaces the old timer instead of
        // adding a second one.
        sleepHandler.removeMessages(1);
        // For a result of 1800000 ms the message reads 30 minutes; 0 or less leaves the timer off.
        sleepMinutes = ReadSettings.getTimerMillis(time);
        if (sleepMinutes > 0) {
            showMessage(sleepMinutes / 60000 + "分钟后自动关闭语音朗读");
            sleepHandler.sendEmptyMessageDelayed(1, sleepMinutes);
        } else {
            showMessage("定时朗读已关闭");
        }
    }

    //读取保存的语速
    private int getSavedSpeed() {
        // Speed saved in the reading settings.
        return readSettings.getTtsSpeed();
    }

    //显示发音人设置
    private void showPlayModeDialog() {
        // Builds the voice and timer sheet: one tab per title, a pager adapter that gets this
        // activity and the settings, and the tabs tied to the pager.
        playModeDialog = new SaltedFishBottomSheetDialog(this, R.style.BottomSheetDialog);
        View view = View.inflate(this, R.layout.saltedfish_bottom_sheet, null);
        XTabLayout tabLayout = (XTabLayout) view.findViewById(R.id.xtablayout);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        int size = tabTitles.size();
        for (int i = 0; i < size; i++) {
            tabLayout.addTab(tabLayout.newTab().setText((CharSequence) tabTitles.get(i)));
        }
        pager.setAdapter(new BaiduTtsSetPagerAdapter(this, tabTitles, readSettings));
        tabLayout.setupWithViewPager(pager);
        playModeDialog.setViewPager(pager);
        playModeDialog.setContentView(view);
        playModeDialog.show();
    }

    /**
     * Closes the voice sheet only if it exists and is showing.
     */
    private void dismissPlayModeDialog() {
        if (playModeDialog != null && playModeDialog.isShowing()) {
            playModeDialog.dismiss();
        }
    }

}
