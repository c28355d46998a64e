/*
 * Drives a full-screen text-to-speech player for one book. initData reads the book and engine info
 * from the launching intent and builds a TtsEngine with this activity as its listener; once onInit
 * reports status 0, the presenter is asked for the catalog. The catalog comes back through
 * handleMessage, which calls loadChapter; loadChapter fetches the chapter text off the main
 * thread, splits it into segments in chapterTexts and starts speaking at chapterIndex. Each onDone
 * callback hops to the UI thread and advances through playNextSegment, which rolls into the next
 * catalog entry when a chapter runs out. chapterKey, chapterIndex, chapterTexts and ttsPlaying are
 * shared by the playback, seek, speed and navigation paths, while a sleep timer, a 30-second
 * periodic check, a wake lock and a foreground service keep playback going or end it.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.read;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.PlayerActivityBinding;
import com.dallafen.novelmatthew.mvp.adapter.ting.NativeTtsSetPagerAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.enums.ErrorCodeEnum;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCatalog;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtChapterContent;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtConfigSource;
import com.dallafen.novelmatthew.mvp.model.entity.other.EngineInfoBean;
import com.dallafen.novelmatthew.mvp.presenter.CatalogPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.read.horizontal.HorizontalReadActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.vertical.VerticalModelReadActivity;
import com.dallafen.novelmatthew.service.TtsService;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.BitmapBlurUtils;
import com.dallafen.novelmatthew.utils.CacheFileUtils;
import com.dallafen.novelmatthew.utils.ColorUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.ErrorTracker;
import com.dallafen.novelmatthew.utils.RxUtils;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.view.lrcview.LrcView;
import com.dallafen.novelmatthew.view.otherview.OperateMenuDialog;
import com.dallafen.novelmatthew.view.read.BottomSheetDialogListView;
import com.dallafen.novelmatthew.view.read.SpringBackBottomSheetDialog;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;
import com.dallafen.novelmatthew.view.read.page.TtsHelper;
import com.dallafen.novelmatthew.view.saltedfishfixbottomsheetdialog.SaltedFishBottomSheetDialog;
import com.dallafen.novelmatthew.view.xtablayout.XTabLayout;

import adapter.ChapterListAdapter;
import ad.protect.AdProtectManager;
import app.util.NetworkUtils;
import app.util.StatusBarUtils;
import com.lanmelor.ArtBookDao;
import dialogs.ColorPickerDialog;
import dialogs.RuleDialog;
import dialogs.TipsDialog;
import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.util.ModelFactory;
import app.dialog.ResourceUtils;
import com.bumptech.glide.request.target.Target;
import task.IoTask;
import transform.CoverTransformation;
import tts.TtsEngine;
import tts.TtsEngineFactory;
import tts.TtsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/***
 讯飞语音朗读页面，支持章节目录单击播放
 */
public class XunfeiPlayerActivity extends BaseTitleBarActivity<CatalogPresenter>
        implements AdapterView.OnItemClickListener, TtsListener, OperateMenuDialog.OperateMenuListener {

    /**
     * Prefix of the speed label; the value appended is the seek bar progress divided by 10, so
     * progress 15 shows 1.5.
     */
    public static final String DEFAULT_RATE_STR = "当前语速：";
    /**
     * Created in getCustomContentView, which must run before initData, since initData dereferences
     * binding without a null check.
     */
    private PlayerActivityBinding binding;

    /**
     * Views looked up by id in initData rather than through binding; they are null until then, and
     * several callbacks null-check them.
     */
    TextView tvQuality;
    TextView tvSource;
    TextView tvSoundEffect;
    TextView tvSpeedRate;
    LinearLayout bottomControls;
    ImageView ivCover;
    LinearLayout lrcControls;
    TextView tvChapterTitle;

    /**
     * Shows chapterTexts as scrollable lines, highlights the segment being spoken and also serves
     * as the status label for errors and the sleep timer.
     */
    LrcView lrcView;

    /**
     * Created in initData from engineInfo; this activity receives its onInit, onStart and onDone
     * callbacks.
     */
    private TtsEngine ttsEngine;

    /**
     * Carried in from the intent and passed again when the player relaunches itself after the
     * sleep timer has fired.
     */
    private EngineInfoBean engineInfo;

    @Override
    @Nullable
    public CatalogPresenter obtainPresenter() {
        // Lazily builds the presenter on first request and returns the same instance afterwards.
        if (presenter == null) {
            presenter = new CatalogPresenter(ModelFactory.obtainAppComponent(this));
        }
        return presenter;
    }


    /**
     * Index into chapterTexts of the segment being spoken; reset to 0, or to the line matching
     * firstLineText, each time a chapter loads.
     */
    int chapterIndex;
    /**
     * Catalog position of the current chapter; next/previous buttons, prefetching and the saved
     * reading progress all derive from it.
     */
    private int chapterKey;
    SpringBackBottomSheetDialog playQueueDialog;
    RuleDialog helpDialog;
    private SaltedFishBottomSheetDialog playModeDialog;
    /**
     * Tab titles for the play-mode sheet, keyed 0 and 1 by initTtsVoices; the array is raw, so
     * values are cast to CharSequence when read.
     */
    private SparseArray ttsVoiceTabs;
    /**
     * Intent for TtsService, started in initData and stopped in onDestroy.
     */
    Intent ttsServiceIntent;
    BottomSheetDialogListView chapterListView;
    ChapterListAdapter chapterAdapter;
    ColorPickerDialog colorPickerDialog;
    /**
     * Foreground color chosen for this book; written back to the book record when the color picker
     * closes.
     */
    private int themeColor;
    /**
     * Segments of the loaded chapter, in order. It is null until the first chapter arrives, and
     * playback, seeking and speed changes return early while it is null.
     */
    private String[] chapterTexts;
    /**
     * Last segment handed to the engine; passed to the reader as restoreInstanceStateText so
     * reading can pick up near it.
     */
    protected String currentText;
    private ArtBook artBook;
    private ArtConfigSource artConfigSource;
    private ObjectAnimator albumRotator = null;
    private AnimatorSet albumAnimatorSet = null;
    /**
     * True while the UI shows the playing state; decides whether a play/pause tap pauses or
     * resumes the engine.
     */
    private boolean ttsPlaying = false;
    /**
     * Catalog entries delivered by the presenter in handleMessage; indexed by chapter position and
     * cast to ArtCatalog when read.
     */
    ArrayList catalogs;
    /**
     * First line of the reader page that launched the player; loadChapter starts speaking from the
     * segment equal to it.
     */
    String firstLineText;
    private OperateMenuDialog moreMenuDialog;
    private TipsDialog ttsHintDialog;

    /**
     * Advances by one segment. At the end of a chapter it stops the engine and either loads the
     * next catalog entry or, after the last chapter, leaves the player paused. Example: with 3
     * segments, chapterIndex 2 and chapterKey 4 of 10 catalogs, it loads chapter 5; with
     * chapterKey 9 it stops and shows a message.
     */
    private void playNextSegment() {
        try {
            if (chapterIndex < chapterTexts.length - 1) {
                chapterIndex++;
                playCurrentSegment();
                return;
            }
            ttsEngine.stop();
            // 最后一章读完就停下
            if (chapterKey + 1 >= catalogs.size()) {
                ttsPlaying = false;
                binding.playPauseIv.showPaused();
                showMessage("已经是最后一章了...");
                return;
            }
            loadChapter(chapterKey + 1);
        } catch (Exception e) {
            // Exceptions are printed and swallowed; no state is changed here.
            e.printStackTrace();
        }
    }

    /**
     * Speaks chapterTexts[chapterIndex], using chapterKey as the utterance id, and moves the lyric
     * highlight to it. Blank or content-free segments are skipped by calling playNextSegment,
     * which calls back here. Example: segments "", "  ", "Hello" starting at 0 end up speaking
     * index 2.
     */
    private void playCurrentSegment() {
        if (ttsEngine == null || lrcView == null || chapterTexts == null) {
            return;
        }
        String text = chapterTexts[chapterIndex];
        if (TextUtils.isEmpty(text) || !AppUtils.hasContent(text)) {
            playNextSegment();
        } else {
            currentText = text;
            ttsEngine.speak(text, String.valueOf(chapterKey));
            lrcView.setCurrentLine(chapterIndex);
        }

    }

    /**
     * Pauses rather than cancels, so resumeAlbumAnimation can continue the rotation from its
     * current angle.
     */
    private void pauseAnimations() {
        if (albumRotator != null) {
            albumRotator.pause();
        }
        if (albumAnimatorSet != null) {
            albumAnimatorSet.pause();
        }
    }

    /**
     * Held from initData until onDestroy; null means no lock is held.
     */
    PowerManager.WakeLock wakeLock = null;

    /**
     * Acquires a partial wake lock once, so the CPU keeps running while speech plays with the
     * screen off. A second call does nothing, and failures are swallowed.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            try {
                PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
                // ON_AFTER_RELEASE is combined with the partial flag; the lint suppression covers
                // that combination.
                @SuppressLint("WrongConstant") int wakeLockFlags = PowerManager.PARTIAL_WAKE_LOCK
                        | PowerManager.ON_AFTER_RELEASE;
                wakeLock = mgr.newWakeLock(wakeLockFlags,
                        "PostLocationService");
                if (null != wakeLock) {
                    wakeLock.acquire();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Builds the play-mode sheet: one tab per ttsVoiceTabs entry, so initTtsVoices must have run
     * first, plus a pager whose adapter receives readSettings. Later clicks reuse the dialog
     * through show().
     */
    private void showPlayModeDialog() {
        playModeDialog = new SaltedFishBottomSheetDialog(this, R.style.BottomSheetDialog);
        //填充底部弹出View
        View dialogView = View.inflate(this, R.layout.saltedfish_bottom_sheet, null);
        XTabLayout tabLayout = dialogView.findViewById(R.id.xtablayout);
        ViewPager pager = dialogView.findViewById(R.id.pager);
        int tabSize = ttsVoiceTabs.size();
        for (int i = 0; i < tabSize; i++) {
            tabLayout.addTab(tabLayout.newTab().setText((CharSequence) ttsVoiceTabs.get(i)));
        }
        pager.setAdapter(new NativeTtsSetPagerAdapter(this, ttsVoiceTabs, readSettings));
        tabLayout.setupWithViewPager(pager);
        playModeDialog.attachViewPager(pager);
        playModeDialog.setContentView(dialogView);
        playModeDialog.show();
    }

    /**
     * Subscription of the 30-second check started by startTimer; disposed by cancelTimer.
     */
    private Disposable timerDisposable;
    /**
     * Main-looper handler for the sleep timer. Message 1, posted by resetVoiceTime after
     * timerMillis, stops speech, marks the UI paused, shows the elapsed minutes and sets
     * timerExpired.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (ttsEngine != null) {
                    ttsEngine.stop();
                    ttsPlaying = false;
                    if (binding.playPauseIv != null) {
                        binding.playPauseIv.showPaused();
                    }
                    // From here on, play/pause no longer resumes the engine; onPlayPauseClicked
                    // restarts the whole activity instead.
                    timerExpired = true;
                    if (lrcView != null) {
                        lrcView.setLabel(
                                String.format(Locale.getDefault(), "定时%d分钟已到，已自动关闭语音朗读", timerMillis/60000));
                    }
                    if (readSettings != null) {
                        readSettings.setTtsState(0);
                    }
                }
            }
        }
    };

    private void cancelTimer() {
        // Disposes only a subscription that exists and is still live, so repeated calls do
        // nothing.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Shared instance from ReadSettings.getInstance; its TTS state is set to 0 at start and when
     * the sleep timer fires.
     */
    private ReadSettings readSettings;

    /**
     * 释放资源并退出到阅读页面
     */
    private void exitToReader() {
        // The engine is released before navigating, so speech stops while the reader opens;
        // without a book there is nothing to reopen and the activity just finishes.
        if (ttsEngine != null) ttsEngine.release();
        if (artBook != null) {
            openReader(artBook);
        } else {
            finish();
        }
    }

    private void postRequestTimeout() {
        // Switches to the UI thread because it is reached from Rx error callbacks and catch
        // blocks.
        runOnUiThread(XunfeiPlayerActivity.this::showRequestTimeout);
    }

    /**
     * Fetches the catalog entry at chapterPosition and turns its text into segments. chapterKey
     * takes the requested position at once, while the index used for the fetch is clamped to the
     * last entry; for example, position 12 with 10 catalogs fetches entry 9. Without a book or
     * catalog, it only shows the content error label.
     */
    private void loadChapter(int chapterPosition) {
        if (artBook != null && !AppUtils.isEmpty(catalogs)) {
            chapterKey = chapterPosition;
            XunfeiPlayerActivity.this.runOnUiThread(XunfeiPlayerActivity.this::showLoadingState);
            int catalogIndex = chapterPosition;
            if (catalogIndex >= catalogs.size()) {
                catalogIndex = catalogs.size() - 1;
            }
            ArtCatalog artCatalog = (ArtCatalog) catalogs.get(catalogIndex);
            // Fetches on the io scheduler and delivers on the main thread, so onNext can touch
            // views directly.
            presenter.getChapterContentObservable(artBook, artCatalog)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Observer<ArtChapterContent>() {
                        @Override
                        public void onNext(ArtChapterContent record) {
                            try {
                                // Missing views or book means the activity has been torn down; the
                                // result is dropped.
                                if (lrcView == null || artBook == null || tvChapterTitle == null) {
                                    return;
                                }
                                tvChapterTitle.setText(record.getName());
                                // Reads the lines of the cached chapter file, passing the source
                                // config loaded by loadBookInfo.
                                final List<String> tmp = CacheFileUtils.readChapterLines(record.getCacheFilePath(), record.getName(), artConfigSource);
                                chapterIndex = 0;
                                final List<String> cacheFiles2 = new ArrayList<>();
                                // Keeps only lines with content. A line whose trimmed length
                                // exceeds ConfigUtils2.getMaxSentenceLength is replaced by its
                                // split sentences; shorter lines are kept as read, untrimmed.
                                for (String cacheFile : tmp) {
                                    final String resolvedFile = CacheFileUtils.trimLine(cacheFile);
                                    if (!AppUtils.hasContent(resolvedFile)) {
                                        continue;
                                    }
                                    final long size = CacheFileUtils.getTextLength(resolvedFile);
                                    if (size > ConfigUtils2.getMaxSentenceLength()) {
                                        final List<String> subFiles = CacheFileUtils.splitSentences(resolvedFile);
                                        if (!AppUtils.isEmpty(subFiles)) {
                                            cacheFiles2.addAll(subFiles);
                                        }
                                    } else {
                                        cacheFiles2.add(cacheFile);
                                    }
                                }
                                // Each display line is prefixed with its index and "||";
                                // onLineSelected later treats its time argument as this index.
                                final String[] lines = new String[cacheFiles2.size()];
                                chapterTexts = new String[cacheFiles2.size()];
                                for (int i = 0; i < cacheFiles2.size(); i++) {
                                    final String cacheFile = cacheFiles2.get(i);
                                    // If several segments equal firstLineText, the last one wins.
                                    if (!TextUtils.isEmpty(firstLineText) && firstLineText.equals(cacheFile)) {
                                        chapterIndex = i;
                                    }
                                    lines[i] = i + "||" + cacheFile;
                                    chapterTexts[i] = cacheFile;
                                }
                                lrcView.setLines(lines);
                                ttsPlaying = true;
                                binding.playPauseIv.showPlaying();
                                playCurrentSegment();
                                if (chapterAdapter != null) {
                                    chapterAdapter.setSelectedPosition(chapterKey);
                                }
                                // Progress is saved as chapterKey with a seconds timestamp, and
                                // both page offsets are reset to 0, on the in-memory book and in
                                // the database.
                                final long time = System.currentTimeMillis() / 1000;
                                artBook.setReading_chapter_key(chapterKey);
                                artBook.setReading_datetime(time);
                                artBook.setRead_begin(0);
                                artBook.setVertical_top(0);
                                getBookDao().setReadingProgress(chapterKey, time, artBook.getBook_id(), 0, 0);
                                // Prefetches the neighbors of the chapter just loaded.
                                prefetchChapters(chapterKey);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any failure while building segments is shown as a failed or
                                // timed-out request.
                                postRequestTimeout();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (binding.playPauseIv != null) {
                                binding.playPauseIv.setLoading(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.getMessage();
                            e.printStackTrace();
                            postRequestTimeout();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        } else {
            runOnUiThread(XunfeiPlayerActivity.this::showChapterError);
        }
    }

    /**
     * Opens the horizontal or the vertical reader, depending on TtsHelper.isNotScrollMode, passing
     * the book and currentText, then finishes this player.
     */
    private void openReader(@NonNull final ArtBook book) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("book", book);
        bundle.putString("restoreInstanceStateText", currentText);
        if (TtsHelper.isNotScrollMode(hostContext)) {
            ActivityUtils.startActivity(hostContext, bundle, HorizontalReadActivity.class);
        } else {
            ActivityUtils.startActivity(hostContext, bundle, VerticalModelReadActivity.class);
        }
        finish();
    }

    /**
     * Fixed titles for the two play-mode tabs, read by showPlayModeDialog.
     */
    private void initTtsVoices() {
        ttsVoiceTabs = new SparseArray();
        ttsVoiceTabs.put(0, "发音人设置");
        ttsVoiceTabs.put(1, "语音定时设置");
    }

    /**
     * The engine is released if it exists and the TTS service is always stopped; exitToReader
     * releases the engine but does not null it. Wake lock and timer are released last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling rather than pausing ends the infinite rotation for good.
        if (albumRotator != null) {
            albumRotator.cancel();
        }
        albumRotator = null;
        if (ttsEngine != null) {
            ttsEngine.release();
            ttsEngine = null;
        }
        if (ttsServiceIntent != null) {
            stopService(ttsServiceIntent);
        }
        releaseWakeLock();
        cancelTimer();
        // Removing message 1 keeps a pending sleep-timer stop from running after destruction.
        timerHandler.removeMessages(1);
    }

    /**
     * Loads the source config for the book's site, fills the header texts and loads the cover. The
     * listener also places a copy of the cover, blurred with radius 10, behind the player;
     * returning false from both callbacks lets Glide go on to set the cover into ivCover.
     */
    private void loadBookInfo() {
        artConfigSource = AppDatabase.getInstance().configSourceDao().getBySiteId(artBook.getReading_site_id());
        binding.titleIv.setText(artBook.getName());
        binding.subTitleTv.setText(artBook.getAuthor());
        tvQuality.setText(ResourceUtils.getStatusText(artBook.getStatus()));
        tvSource.setText(artBook.getStype());
        tvSoundEffect.setText("讯飞语记");
        Glide.with(this).asBitmap()
                .load(String.format("%s%s", AppUtils.getImageBaseUrl(), artBook.getImage()))
                .listener(new RequestListener<Bitmap>() {

                    @Override
                    public boolean onResourceReady(final Bitmap loadedBitmap, final Object aModel,
                                                   final Target aTarget, final DataSource aDataSource,
                                                   final boolean aFirst) {
                        if (binding.playingBgIv != null) {
                            final Drawable bitmap = BitmapBlurUtils.blur(loadedBitmap, 10);
                            binding.playingBgIv.setImageDrawable(bitmap);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(final GlideException aE, final Object aModel,
                                                final Target aTarget, final boolean aFirst) {
                        return false;
                    }
                }).apply(RequestOptions.bitmapTransform(new CoverTransformation())).into(ivCover);
    }

    /**
     * Error state for failed chapter loads: label text, paused icon, spinner off and rotation
     * cancelled.
     */
    private void showRequestTimeout() {
        if (lrcView != null) {
            lrcView.setLabel("请求章节内容超时或失败，请重试.");
        }
        if (binding.playPauseIv != null) {
            binding.playPauseIv.showPaused();
            binding.playPauseIv.setLoading(false);
        }
        if (albumRotator != null) {
            albumRotator.cancel();
        }
    }

    private void showChapterError() {
        if (lrcView != null) {
            lrcView.setLabel(ResourceUtils.getString(R.string.tts_content_error));
        }
    }

    /**
     * Shown while a chapter is being fetched; ttsPlaying stays false until loadChapter's onNext
     * sets it true again.
     */
    private void showLoadingState() {
        binding.playPauseIv.setLoading(true);
        binding.playPauseIv.showPaused();
        ttsPlaying = false;
    }

    /**
     * 启动专辑动画
     */
    private void startAlbumAnimation() {
        // Acts only when the rotator is not running; cancel() before start() restarts it from the
        // beginning.
        if (albumRotator != null && !albumRotator.isRunning()) {
            albumRotator.cancel();
            albumRotator.start();
        }
    }

    /**
     * 恢复专辑动画
     */
    private void resumeAlbumAnimation() {
        // Resumes only a paused rotation, and only while the cover is showing, since the lyric
        // view hides it.
        if (ivCover != null && ivCover.getVisibility() == View.VISIBLE) {
            if (albumRotator != null) {
                if (albumRotator.isPaused()) {
                    albumRotator.resume();
                }
            }
        }
    }

    private static void onAlbumAnimationUpdate(ValueAnimator valueAnimator) {
    }

    /**
     * Toggles engine pause and resume. After the sleep timer has fired, it instead relaunches this
     * activity with the same book and engine info and finishes, giving a fresh engine. Before the
     * first chapter arrives, it does nothing.
     */
    private void onPlayPauseClicked(View view) {
        if (timerExpired) {
            // 定时已到，重新打开朗读页面
            final Bundle bundle = new Bundle();
            bundle.putSerializable("book", artBook);
            bundle.putSerializable("EngineInfoBean", engineInfo);
            ActivityUtils.startActivity(hostContext, bundle, XunfeiPlayerActivity.class);
            finish();
            return;
        }
        if (chapterTexts == null) {
            return;
        }
        if (ttsPlaying) {
            binding.playPauseIv.showPaused();
            ttsEngine.pause();
            ttsPlaying = false;
        } else {
            binding.playPauseIv.showPlaying();
            ttsEngine.resume();
            ttsPlaying = true;
            startAlbumAnimation();
        }
    }

    /**
     * Shows the init failure with its code and message and records the same text with
     * ErrorTracker; the tracking only happens when lrcView exists.
     */
    private void showTtsInitError(int errCode, String statusMessage) {
        if (lrcView != null) {
            lrcView.setLabel(String.format(Locale.getDefault(), "语音初始化失败! 错误码：%d \n详情：%s", errCode, statusMessage));
            ErrorTracker.trackError(hostContext, ErrorCodeEnum.XUNFEIPLAYERINITFAIL,
                    String.format(Locale.getDefault(), "语音初始化失败! 错误码：%d \n详情：%s", errCode, statusMessage));
        }
        if (binding.playPauseIv != null) {
            binding.playPauseIv.setLoading(false);
        }
    }

    /**
     * Order matters here: views are found before any callback can use them, the extras must carry
     * both book and EngineInfoBean or the activity finishes, and the engine is created before its
     * speed is set. The foreground service is started before the extras check, so it also runs
     * when the activity finishes early; onDestroy stops it.
     */
    @Override
    public void initData(final Bundle savedInstanceState) {
        tvQuality = findViewById(R.id.tv_quality);
        tvSource = findViewById(R.id.tv_source);
        tvSoundEffect = findViewById(R.id.tv_sound_effect);
        tvSpeedRate = findViewById(R.id.tv_speed_rate);
        bottomControls = findViewById(R.id.linearLayout8);
        lrcControls = findViewById(R.id.linearLayout10);
        ivCover = findViewById(R.id.civ_cover);
        tvChapterTitle = findViewById(R.id.tv_chapter_title);
        lrcView = findViewById(R.id.lrc_view);
        ttsServiceIntent = new Intent(getCurrentActivity(), TtsService.class);
        startForegroundService(ttsServiceIntent);
        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            showMessage("参数异常!");
            ActivityUtils.finishActivity(this);
            return;
        }
        acquireWakeLock();
        keepScreenOn();
        artBook = (ArtBook) extras.getSerializable("book");
        engineInfo = (EngineInfoBean) extras.getSerializable("EngineInfoBean");
        if (artBook == null || engineInfo == null) {
            finish();
            return;
        }

        // The spinner stays on until handleMessage or a chapter load clears it.
        binding.playPauseIv.setLoading(true);

        firstLineText = extras.getString("getCurrentPageFirstLineText");
        // The engine reports back through onInit; catalog loading waits for status 0 there.
        ttsEngine = TtsEngineFactory.create(this, this, engineInfo);
        readSettings = ReadSettings.getInstance(this);

        if (readSettings != null) {
            readSettings.setTtsState(0);
        }

        loadBookInfo();
        initAlbumPic();
        StatusBarUtils.setTransparent(this);
        initTtsVoices();

        // Stored speed progress, divided by 10 for the engine: progress 10 gives speed 1.0 and 25
        // gives 2.5.
        float rate = AppUtils.getTtsSpeedProgress();
        tvSpeedRate.setText(String.format(DEFAULT_RATE_STR + "%s", rate / 10));
        ttsEngine.setSpeed(rate / 10);
        binding.progressSb.setProgress((int) rate);
        binding.progressSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                if (tvSpeedRate != null) {
                    // While dragging, only the label changes; the engine speed is applied on
                    // release in applySpeed.
                    tvSpeedRate.setText(String.format(DEFAULT_RATE_STR + "%s", (float) (progress / 10.0)));
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                applySpeed(seekBar);
            }
        });

        // This listener is replaced further down by onViewClicked, which forwards play/pause taps
        // to the same method.
        binding.playPauseIv.setOnClickListener(this::onPlayPauseClicked);
        lrcView.setScrollable(true, new LrcView.LrcViewListener() {
            @Override
            public boolean canClick() {
                return true;
            }

            @Override
            public boolean canDrag() {
                return true;
            }

            @Override
            public void onLrcClick() {
                // A tap on the lyrics toggles between two views. The cover view lets the screen
                // sleep and resumes rotation; the lyric view keeps the screen on and pauses
                // rotation.
                if (ivCover != null) {
                    if (ivCover.getVisibility() == View.INVISIBLE) {
                        ivCover.setVisibility(View.VISIBLE);
                        lrcView.setVisibility(View.INVISIBLE);
                        clearKeepScreenOn();
                        resumeAlbumAnimation();
                        lrcControls.setVisibility(View.GONE);
                        bottomControls.setVisibility(View.VISIBLE);
                    } else {
                        pauseAnimations();
                        keepScreenOn();
                        ivCover.setVisibility(View.INVISIBLE);
                        lrcView.setVisibility(View.VISIBLE);
                        lrcControls.setVisibility(View.VISIBLE);
                        bottomControls.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLineSelected(long time) {
                // Jumps to a tapped line: stops the current speech, then speaks from the selected
                // segment.
                if (ttsEngine != null && chapterTexts != null) {
                    ttsEngine.stop();
                    ttsPlaying = true;
                    chapterIndex = (int) time;
                    playCurrentSegment();
                }
            }
        });

        // A per-book color stored on the book; a value of 0 falls back to white in applyColors.
        int foregroundColor = artBook.getBook_int_filed_1();
        int translucentForegroundColor = ColorUtils.withAlpha(0.5f, foregroundColor);
        themeColor = foregroundColor;
        applyColors(foregroundColor, translucentForegroundColor);
        // Starts the 30-second periodic check.
        startTimer();

        binding.operateSongIv.setOnClickListener(this::onViewClicked);
        findViewById(R.id.civ_cover).setOnClickListener(this::onViewClicked);
        binding.playModeIv.setOnClickListener(this::onViewClicked);
        binding.playPauseIv.setOnClickListener(this::onViewClicked);
        binding.nextPlayIv.setOnClickListener(this::onViewClicked);
        binding.prevPlayIv.setOnClickListener(this::onViewClicked);
        binding.playQueueIv.setOnClickListener(this::onViewClicked);
        binding.backIv.setOnClickListener(this::onViewClicked);

    }

    /**
     * Set by the sleep-timer handler; once true, the play button relaunches the player.
     */
    boolean timerExpired = false;

    /**
     * Runs every 30 seconds. Once the novel scheme is active the player exits to the reader
     * and the interval is disposed.
     */
    private void onTimerTick(final Long count) {
        if (AdProtectManager.INSTANCE.isNovelSchemeActive()) {
            exitToReader();
            cancelTimer();
        }
    }

    /**
     * 定时计算器
     */
    private void startTimer() {
        // Any earlier interval is disposed first, so only one runs.
        cancelTimer();
        // 10*24*60*60 is 864,000. With one emission every 30 s, starting after 30 s, the mapped
        // value counts down from 864,000 toward 0.
        final long millMax = 10 * 24 * 60 * 60;
        timerDisposable = Flowable.intervalRange(0, millMax + 1, 30, 30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> {
                    return subtractFromMax(millMax, aLong);
                })
                .doOnNext(this::onTimerTick)
                .doOnComplete(XunfeiPlayerActivity::onTimerComplete)
                .subscribe();
    }

    private static void onTimerComplete() {
    }

    /**
     * Remaining count for tick aLong; for example, tick 2 with 864,000 gives 863,998.
     */
    private static Long subtractFromMax(final long millMax, final Long aLong) {
        return millMax - aLong;
    }

    @Override
    public int initView(final Bundle savedInstanceState) {
        return R.layout.player_activity;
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
    public void onBackPressed() {
        // Back goes through exitToReader instead of the default finish, so the reader opens again.
        exitToReader();
    }

    @Override
    public void onDone(final String utteranceId) {
        // Engine callback; the next segment starts on the UI thread because playNextSegment
        // touches views.
        runOnUiThread(this::playNextSegment);
    }

    /**
     * Releases and clears the wake lock; errors are ignored.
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

    @Override
    public void onInit(final int status, final String message, final String engine) {
        // Status 0 means the engine is ready, and only then is the catalog requested; any other
        // status shows the error on the UI thread.
        if (status == 0) {
            presenter.loadCatalogs(me.jessyan.art.mvp.Message.g(this, new Object[]{Boolean.TRUE, artBook}));
        } else {
            runOnUiThread(() -> {
                showTtsInitError(status, message);
            });
        }
    }

    /**
     * Catalog list tap: stops speech, closes the list and loads the tapped position as the new
     * chapter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
        if (AppUtils.isEmpty(catalogs)) {
            return;
        }
        //新点击目录停掉当前语音朗读
        if (ttsEngine != null) {
            ttsEngine.stop();
            ttsPlaying = false;
        }
        if (playQueueDialog != null && playQueueDialog.isShowing()) {
            playQueueDialog.dismiss();
        }
        loadChapter(position);
    }

    @Override
    public void onResume() {
        // Returning to the foreground continues a paused rotation.
        super.onResume();
        resumeAlbumAnimation();
    }

    @Override
    public void onStart(final String utteranceId) {
        // Engine callback at the start of an utterance; marks playback as playing and starts the
        // rotation on the UI thread.
        ttsPlaying = true;
        XunfeiPlayerActivity.this.runOnUiThread(XunfeiPlayerActivity.this::startAlbumAnimation);
    }

    @Override
    public void onStop() {
        // Rotation is paused whenever the activity stops being visible.
        super.onStop();
        pauseAnimations();
    }

    /**
     * Single click router for the player's buttons, matched by view id.
     */
    public void onViewClicked(View view) {
        final int id = view.getId();
        // The more menu is built lazily with this activity as its listener; opening it also
        // switches to the lyric view.
        if (id == R.id.operateSongIv) {
            if (moreMenuDialog == null) {
                moreMenuDialog = new OperateMenuDialog(hostContext);
                moreMenuDialog.setListener(this);
            }
            moreMenuDialog.showAt(binding.operateSongIv);
            if (ivCover.getVisibility() == View.VISIBLE) {
                ivCover.setVisibility(View.INVISIBLE);
                pauseAnimations();
                keepScreenOn();
                lrcView.setVisibility(View.VISIBLE);
                lrcControls.setVisibility(View.VISIBLE);
                bottomControls.setVisibility(View.GONE);
            }
            return;
        }
        if (id == R.id.civ_cover) {
            if (ivCover.getVisibility() == View.VISIBLE) {
                ivCover.setVisibility(View.INVISIBLE);
                pauseAnimations();
                keepScreenOn();
                lrcView.setVisibility(View.VISIBLE);
                lrcControls.setVisibility(View.VISIBLE);
                bottomControls.setVisibility(View.GONE);
            }
            return;
        }
        if (id == R.id.playModeIv) {
            if (playModeDialog == null) {
                showPlayModeDialog();
            } else {
                playModeDialog.show();
            }
            return;
        }
        if (id == R.id.playPauseIv) {
            onPlayPauseClicked(view);
            return;
        }
        // Next and previous stop speech and load the neighboring catalog entry, with a message at
        // either end of the catalog.
        if (id == R.id.nextPlayIv) {
            if (AppUtils.isEmpty(catalogs)) {
                return;
            }
            if (ttsEngine == null) {
                return;
            }
            final int nextChapterIndex = chapterKey + 1;
            if (nextChapterIndex >= catalogs.size()) {
                showMessage("已经是最后一章了...");
                return;
            }
            ttsEngine.stop();
            loadChapter(nextChapterIndex);
            return;
        }
        if (id == R.id.prevPlayIv) {
            if (AppUtils.isEmpty(catalogs)) {
                return;
            }
            if (ttsEngine == null) {
                return;
            }
            final int prevChapterIndex = chapterKey - 1;
            if (prevChapterIndex < 0) {
                showMessage("已经是第一章了...");
                return;
            }
            ttsEngine.stop();
            loadChapter(prevChapterIndex);
            return;
        }
        // The chapter list reuses the dialog when it exists and is hidden, scrolling to
        // chapterKey. Otherwise a new adapter and list view are built, selected at the book's
        // saved chapter, and the content view is set only when the dialog is first created.
        if (id == R.id.playQueueIv) {
            if (AppUtils.isEmpty(catalogs)) {
                showMessage("获取章节目录失败,请关闭页面重试!");
                return;
            }
            if (playQueueDialog != null && !playQueueDialog.isShowing()) {
                chapterListView.setSelection(chapterKey);
                playQueueDialog.show();
                return;
            }
            final int currentChapterIndex = artBook.getReading_chapter_key();
            chapterAdapter = new ChapterListAdapter(hostContext, currentChapterIndex);
            chapterAdapter.setData(catalogs);
            final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.catalogStyle);

            final View bottomSheetLayout = LayoutInflater.from(this)
                    .cloneInContext(contextThemeWrapper)
                    .inflate(R.layout.bottomsheet_listview, null);
            chapterListView = bottomSheetLayout.findViewById(R.id.lv_chapterlist);
            chapterListView.setDivider(getResources().getDrawable(R.drawable.divider_horizontal_gray));
            chapterListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen0_5dp));
            ((TextView) bottomSheetLayout.findViewById(R.id.tv_count)).setText(String.format(Locale.getDefault(), "共%d章", catalogs.size()));
            chapterListView.setAdapter(chapterAdapter);
            chapterListView.setSelection(currentChapterIndex);
            chapterListView.setOnItemClickListener(this);
            if (playQueueDialog == null) {
                playQueueDialog = new SpringBackBottomSheetDialog(this, R.style.BottomSheetDialog);
                playQueueDialog.setContentView(bottomSheetLayout);
            }
            chapterListView.attachTo(bottomSheetLayout);
            playQueueDialog.setPeekHeight(-1);
            playQueueDialog.show();
            return;
        }
        if (id == R.id.backIv) {
            exitToReader();
        }
    }

    /**
     * Shows step-by-step instructions for choosing a voice in an external app, with a button that
     * launches it, and closes the play-mode sheet.
     */
    public void openTTSVoicer() {
        try {
            if (ttsHintDialog == null) {
                ttsHintDialog = new TipsDialog(this);
            }
            ttsHintDialog.setConfirmListener(XunfeiPlayerActivity.this::openVoiceApp);
            ttsHintDialog.show();
            ttsHintDialog.setHighlightedContent(new StringBuilder()
                    .append("因系统版本限制，请按以下步骤设置发音人：\n")
                    .append("1：点击下方按钮启动讯飞语记；\n")
                    .append("2：启动后点击讯飞语记底部菜单“我的”;\n")
                    .append("3：选择右上角“设置”按钮图标")
                    .append("  ；然后选择“语音合成设置”——“系统默认发音人”；\n")
                    .append("4：下载您喜欢的发音人并“选为默认”即可！\n5：设置完成后，下一段落即可生效。")
                    .toString(), 73, 75);
            ttsHintDialog.setConfirmText("启动【讯飞语记】");
            if (playModeDialog != null && playModeDialog.isShowing()) {
                playModeDialog.dismiss();
            }
        } catch (Exception e) {
            showMessage("无法打开发音人设置，请查看帮助!");
        }

    }

    private void openVoiceApp() {
        try {
            // Launches the external app by its package name; any failure to launch shows a toast
            // asking the user to start it by hand.
            startActivity(getPackageManager().getLaunchIntentForPackage("com.iflytek.vflynote"));
        } catch (Exception e) {
            ResourceUtils.showToast("启动失败，请手动启动讯飞语记！");
        }
    }

    /**
     * Persists themeColor as the book's color, in memory and in the database; runs when the color
     * picker closes.
     */
    private void saveReadSettings(DialogInterface dialog) {
        if (artBook != null) {
            artBook.setBook_int_filed_1(themeColor);
            AppDatabase.getInstance().bookDao().setIntField1(themeColor, artBook.getBook_id());
        }
    }

    /**
     * Sleep-timer length in ms, as returned by ReadSettings.getTimerMillis; used for the delay and
     * for the expiry label.
     */
    int timerMillis;

    /**
     * Replaces any pending sleep timer. A positive length posts message 1 after that many ms; for
     * example, 900,000 ms announces 15 minutes. Zero or less only announces that the timer is off.
     */
    public void resetVoiceTime(int millis) {
        timerHandler.removeMessages(1);
        timerMillis = ReadSettings.getTimerMillis(millis);
        if (timerMillis > 0) {
            showMessage(timerMillis / 60000 + "分钟后自动关闭语音朗读");
            timerHandler.sendEmptyMessageDelayed(1, timerMillis);
        } else {
            showMessage("定时朗读已关闭");
        }
    }

    @Override
    protected ViewGroup getCustomContentView() {
        // Creates the binding here; initData and the click handlers rely on it being set.
        binding = PlayerActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * On Wi-Fi only, downloads uncached content chapters from aNum-1 to aNum+1 on an io task; aNum
     * 0 covers 0..1 and aNum 5 covers 4..6. It reads the presenter's catalog list, not the
     * catalogs field, and per-chapter failures are printed before the loop moves on.
     */
    protected void prefetchChapters(final int aNum) {
        if (NetworkUtils.isNetworkAvailable(hostContext) && NetworkUtils.isWifiConnected(hostContext)) {
            List<ArtCatalog> catalogList = ((CatalogPresenter) presenter).catalogs;
            if (!AppUtils.isEmpty(catalogList) && artBook != null) {
                final IoTask<String> downloadChaptersTask = new IoTask<String>(null) {
                    @Override
                    public Void doInBackground(final String aString) {
                        int startIndex = aNum <= 0 ? 0 : aNum - 1;
                        for (int i = startIndex; ((i >= 0 && i <= aNum + 1) && i < catalogList.size()); i++) {
                            try {
                                final ArtCatalog chapter = catalogList.get(i);
                                if (chapter.isIs_content() && !chapter.isCacheExists()) {
                                    downloadChapter(chapter, artBook);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                };

                RxUtils.subscribeIo(downloadChaptersTask);
            }
        }
    }

    /**
     * 下载章节.
     *
     * @param artCatalog 章节信息
     */
    protected void downloadChapter(final ArtCatalog artCatalog, final ArtBook artBook) {
        // Asks the presenter to preload the content, passing the chapter, the book and true.
        if (presenter != null && artCatalog != null && artBook != null) {
            presenter.preloadChapterContent(me.jessyan.art.mvp.Message.g(getCurrentActivity(),
                    new Object[]{artCatalog, artBook, Boolean.TRUE}));
        }
    }

    ArtBookDao bookDao;

    /**
     * Lazily caches the book DAO on first use.
     */
    protected ArtBookDao getBookDao() {
        if (bookDao == null) {
            bookDao = AppDatabase.getInstance().bookDao();
        }
        return bookDao;
    }

    @Override
    public void colorSelector() {
        showReadSettingsDialog();
    }

    /**
     * Saves the progress as TTS_RATE, updates the label and engine speed, then restarts the
     * current segment so the new speed takes effect at once; nothing happens before a chapter is
     * loaded.
     */
    private void applySpeed(final SeekBar seekBar) {
        if (ttsEngine == null || chapterTexts == null) {
            return;
        }
        final int progress = seekBar.getProgress();
        float f = (float) (progress / 10.0);
        SpHelper.getInstance().put("TTS_RATE", progress);
        tvSpeedRate.setText(String.format(DEFAULT_RATE_STR + "%s", f));
        ttsEngine.setSpeed(f);
        ttsEngine.stop();
        playCurrentSegment();
    }

    /**
     * Colors the lyric view, titles and icons; a primaryColor of 0 means no color is set and
     * switches to white and translucent white.
     */
    private void applyColors(int primaryColor, int secondaryColor) {
        if (lrcView != null) {
            try {
                if (primaryColor == 0) {
                    primaryColor = ResourceUtils.getColor(R.color.white);
                    secondaryColor = ResourceUtils.getColor(R.color.translucent_white);
                }
                lrcView.setColors(primaryColor, secondaryColor);
                binding.titleIv.setTextColor(primaryColor);
                binding.subTitleTv.setTextColor(secondaryColor);
                tvChapterTitle.setTextColor(secondaryColor);
                binding.progressTv.setTextColor(secondaryColor);
                binding.durationTv.setTextColor(secondaryColor);
                tvSpeedRate.setTextColor(secondaryColor);
                binding.backIv.setColorFilter(primaryColor);
                binding.operateSongIv.setColorFilter(primaryColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 颜色选择器
     */
    private void showReadSettingsDialog() {
        try {
            // The dialog is built once. Color changes apply live and are only saved on dismiss
            // through saveReadSettings.
            if (colorPickerDialog == null) {
                colorPickerDialog = new ColorPickerDialog(hostContext);
                colorPickerDialog.setCancelable(true);
                colorPickerDialog.show();
                colorPickerDialog.setListener(new ColorPickerDialog.ColorPickerListener() {
                    @Override
                    public void onColorSelected(int color1, int color2) {
                        int translucentForegroundColor = ColorUtils.withAlpha(0.5f, color1);
                        applyColors(color1, translucentForegroundColor);
                        themeColor = color1;
                    }

                    @Override
                    public void onReset() {
                        int primaryColor = ResourceUtils.getColor(R.color.white);
                        int translucentWhite = ResourceUtils.getColor(R.color.translucent_white);
                        themeColor = primaryColor;
                        applyColors(primaryColor, translucentWhite);
                    }
                });
                colorPickerDialog.setOnDismissListener(dialog -> saveReadSettings(dialog));
            } else {
                colorPickerDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the cover rotation: one full turn every 20 s, linear and repeating forever, started
     * by startAlbumAnimation.
     */
    public void initAlbumPic() {
        albumRotator = ObjectAnimator.ofFloat(ivCover, "rotation", 0f, 360f);
        albumRotator.setDuration(20000);
        albumRotator.setRepeatCount(ValueAnimator.INFINITE);
        albumRotator.setRepeatMode(ValueAnimator.RESTART);
        albumRotator.setInterpolator(new LinearInterpolator());
        albumRotator.addUpdateListener(valueAnimator -> onAlbumAnimationUpdate(valueAnimator));
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(ivCover, "alpha", 0f, 1f);
        fadeAnimator.setDuration(300);
        fadeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator aAnimator) {
            }

            @Override
            public void onAnimationEnd(final Animator aAnimator) {
            }

            @Override
            public void onAnimationCancel(final Animator aAnimator) {
                ivCover.setAlpha(1);
            }

            @Override
            public void onAnimationRepeat(final Animator aAnimator) {
            }
        });

        albumAnimatorSet = new AnimatorSet();
    }

    /**
     * Presenter replies: 878 delivers the catalog list and starts loading the book's saved
     * chapter, and 837 shows the empty state. The spinner is cleared for any message.
     */
    @Override
    public void handleMessage(@NonNull final me.jessyan.art.mvp.Message aMessage) {
        super.handleMessage(aMessage);
        if (binding.playPauseIv != null) {
            binding.playPauseIv.setLoading(false);
        }
        final int code = aMessage.n;
        if (code == 878) {
            catalogs = (ArrayList) aMessage.x;
            if (!AppUtils.isEmpty(catalogs)) {
                int chapterIndex = artBook.getReading_chapter_key();
                loadChapter(chapterIndex);
                this.chapterKey = chapterIndex;
            }
        } else if (code == 837) {
            showEmpty();
        }
    }

    @Override
    public void ttsHelp() {
        showTtsHelpDialog();
    }

    /**
     * The help dialog is built once and shown again on later requests.
     */
    private void showTtsHelpDialog() {
        try {
            if (helpDialog == null) {
                View view = View.inflate(hostContext, R.layout.dialog_help_tts_dialog, null);
                helpDialog = new RuleDialog(hostContext, view, R.style.custom_dialog);
                helpDialog.setCancelable(true);
                helpDialog.setRuleText(ResourceUtils.getString(R.string.tts_voice_help));
                helpDialog.show();
            } else {
                helpDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the speed to progress 10 (speed 1.0) and applies it, unless the stored progress is
     * already 10.
     */
    public void setDefaultRate() {
        float defaultRate = AppUtils.getTtsSpeedProgress();
        if (defaultRate != 10.0f) {
            if (playModeDialog != null && playModeDialog.isShowing()) {
                playModeDialog.dismiss();
            }
            binding.progressSb.setProgress(10);
            applySpeed(binding.progressSb);
        } else {
            showMessage("当前已是默认语速!");
        }
    }


}
