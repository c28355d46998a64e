/*
 * Drives listening under Robolectric. A VIP member is logged in against the rule's local backend,
 * opens the book in HorizontalReadActivity and taps the voice menu. An engine is then picked in
 * one of two ways. Either a player activity opens (system voice gives XunfeiPlayerActivity, Baidu
 * gives BaiduPlayerActivity), or, after "阅读器模式", the reader speaks its own pages. Many things
 * outlive a single test: SpHelper keys, the membership in UserManager, model files in the TTS data
 * directory and the static state of ShadowTextToSpeech. forget puts each of them back after every
 * test. The end of the book is detected through the "已经是最后一章了..." toast.
 */
package com.dallafen.novelmatthew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dallafen.novelmatthew.membership.model.MembershipRepository;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtSettingActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtTtsHightLightColorActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.ArtBgmSeetingActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaiduPlayerActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.XunfeiPlayerActivity;
import com.dallafen.novelmatthew.utils.CacheFileUtils;
import com.dallafen.novelmatthew.mvp.ui.activity.read.horizontal.HorizontalReadActivity;
import com.dallafen.novelmatthew.service.TtsService;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.view.lrcview.LrcView;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;
import com.dallafen.novelmatthew.view.readermenu.ReaderNewPanel;
import com.baidu.tts.client.SpeechSynthesizer;
import com.google.gson.JsonObject;
import com.lanmelor.UserManager;

import dialogs.TtsVoiceTipDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Listening from the reader's menu with the system engine (Robolectric's TextToSpeech: it reports each utterance started and done). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListenTest {

    /**
     * JUnit rule fields must be public. The rule's server is the one used for login and for
     * reporting orders paid.
     */
    @Rule
    public final BookDetailTest.Backend backend = new BookDetailTest.Backend();

    /**
     * Runs after every test. It resets the stored rate, engine and model keys to the same defaults
     * the assertions read with getInt. It clears the background-music path and the cached
     * membership, and deletes the model files that baiduModels wrote. Otherwise the next test
     * would start with this test's choices.
     */
    @After
    public void forget() throws ReflectiveOperationException {
        new ReaderTest().forgetReadSettings();
        UserManager.setMembership(null);
        SpHelper.getInstance().putInt("TTS_RATE", 10);
        SpHelper.getInstance().putInt("tts_engine_key", 0);
        SpHelper.getInstance().putInt("tts_model_key", 0);
        SpHelper.getInstance().putInt("tts_model_dot_ask_key", 0);
        SpHelper.getInstance().putString(ArtBgmSeetingActivity.KEY_BGM_PATH, "");
        // Deleting the model files means later tests only meet the model prompt when they write
        // the files again.
        for (File model : new File(CacheFileUtils.getTtsDataDir()).listFiles()) {
            model.delete();
        }
        ShadowTextToSpeech.reset();
    }

    /** The VIP member opens 剑起青萍, taps 听书 in the reader's menu and picks 系统语音: the player, its engine ready. */
    private XunfeiPlayerActivity openPlayer() throws Exception {
        // Picking "系统语音" is expected to start XunfeiPlayerActivity, which makes the cast hold.
        XunfeiPlayerActivity player = (XunfeiPlayerActivity) openPlayer("系统语音", XunfeiPlayerActivity.class);
        // The test reports the engine's init as SUCCESS itself, through the listener stored on the
        // most recently created TextToSpeech. Only then can the player start speaking.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return player;
    }

    /**
     * Taps the engine's name in the menu's choice, takes the intent the reader started for the
     * given activity type and starts that activity.
     */
    private Activity openPlayer(String engine, Class<? extends Activity> type) throws Exception {
        HorizontalReadActivity reader = openListen();
        BookDetailTest.tap(reader, engine);
        return AppDriver.start(BookDetailTest.started(reader, type));
    }

    /** The VIP member opens 剑起青萍 and taps 听书 in the reader's menu. */
    private HorizontalReadActivity openListen() throws Exception {
        // Logs in the member account used by every listening test; its token is used to create the
        // order.
        ArtUser lily = AppDriver.loginAs(backend.server, "13800000002", "lily2025");
        // lily buys a month of VIP: the payment stand-in answers unpaid, so the test reports the order paid
        JsonObject order = AppDriver.post(backend.server, "/my/v1/membership/order/create.api",
                "token=" + lily.getToken() + "&payment_type=1&product_id=1&count=1");
        // Reads order_no from the create response's data object and asks the server to mark that
        // order paid. The assertion requires the server to report success.
        assertTrue(backend.server.orderPaid(order.getAsJsonObject("data").get("order_no").getAsString()));
        Context app = RuntimeEnvironment.getApplication();
        // The shadow PowerManager reports the app as exempt from battery optimization before
        // reading starts.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        HorizontalReadActivity reader = ReaderTest.openReader();
        // Blocks until the membership has loaded, so isVipStatus reflects the paid order.
        MembershipRepository.Companion.getInstance().getMembership().blockingFirst();
        assertTrue("vip", UserManager.isVipStatus());
        // The tap waits until the first chapter's title has been drawn, so it lands on a laid-out
        // page.
        assertTrue(ReaderTest.draws(reader.findViewById(R.id.reader_view), "第一章 下山"));
        // A tap at the horizontal centre, 0.5 of the width, opens the reader's menu, which holds
        // menu_voice.
        ReaderTest.tapPage(reader.findViewById(R.id.reader_view), 0.5f);
        AppDriver.click(reader, R.id.menu_voice);
        return reader;
    }

    private static void baiduModels() throws Exception {
        // Writes five files named bd_etts_<model>.dat into the TTS data directory; for example,
        // bd_etts_f7.dat holds the text "f7".
        for (String model : new String[]{"as", "f7", "m15", "yyjw", "text"}) {
            Files.writeString(new File(CacheFileUtils.getTtsDataDir(), "bd_etts_" + model + ".dat").toPath(), model);
        }
    }

    /** With Baidu's offline models there, 听书 asks for the model: 阅读器模式, then the engine; the reader reads aloud itself. */
    private HorizontalReadActivity listenInReader(String engine) throws Exception {
        // The model files must exist before openListen, so that the model prompt appears.
        baiduModels();
        return listenInReader(openListen(), engine);
    }

    /**
     * Can be called with a reader that is already open, which is how a second listening session
     * starts after "退出听书". The taps are made in order: the mode, its confirmation, then the
     * engine.
     */
    private static HorizontalReadActivity listenInReader(HorizontalReadActivity reader, String engine) {
        BookDetailTest.tap(reader, "阅读器模式");
        BookDetailTest.tap(reader, "确定");
        BookDetailTest.tap(reader, engine);
        return reader;
    }

    private static List<String> spoken() {
        // Always reads from the most recently created engine instance; a new listening session
        // creates a new one.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    private static boolean ended() {
        // Returns false if the end toast has not appeared within 20 seconds; callers assert the
        // result.
        return AppDriver.waitFor(() -> "已经是最后一章了...".equals(ShadowToast.getTextOfLatestToast()), 20_000);
    }

    @Test
    public void speaksTheBookLineByLineChapterAfterChapterInTheForeground() throws Exception {
        XunfeiPlayerActivity player = openPlayer();
        assertTrue(ended());
        List<String> spoken = spoken();
        int first = spoken.indexOf("师父说，青萍山的剑不能只挂在墙上。");
        int second = spoken.indexOf("红绳是青萍山的旧规矩：系绳者不拔剑。");
        int last = spoken.indexOf("江风吹过，两截红绳轻轻碰在了一起。");
        // All three sentences must appear in reading order, and the book's last sentence must be
        // the very last thing spoken, so nothing is said after the end.
        assertTrue(spoken.toString(), first >= 0 && first < second && second < last && last == spoken.size() - 1);
        assertEquals("第三章 桃花渡", ((TextView) player.findViewById(R.id.tv_chapter_title)).getText().toString());
        LrcView lrc = player.findViewById(R.id.lrc_view);
        // LrcView's lines and currentLine are private and are read by reflection; currentLine at
        // the last index means the final line is highlighted.
        List<?> lines = ReflectionHelpers.getField(lrc, "lines");
        assertEquals(lines.size() - 1, (int) ReflectionHelpers.getField(lrc, "currentLine"));

        // The player started TtsService. The service is built from that same intent and given a
        // start command, so its foreground notification can be checked.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TtsService.class.getName(), service.getComponent().getClassName());
        TtsService running = Robolectric.buildService(TtsService.class, service).create().startCommand(0, 1).get();
        assertEquals("正在语音朗读...", shadowOf(running).getLastForegroundNotification().extras.getString("android.text"));
    }

    @Test
    public void speedAndTimerFromThePlayModeSheetTheTimerStopsPlayback() throws Exception {
        XunfeiPlayerActivity player = openPlayer();
        // The default stored rate is 10 and shows as 1.0; after the seek bar is set to 15, the
        // label reads 1.5.
        assertEquals("当前语速：1.0", ((TextView) player.findViewById(R.id.tv_speed_rate)).getText().toString());
        assertTrue(ended());
        SeekBar speed = player.findViewById(R.id.progressSb);
        speed.setProgress(15);
        // setProgress alone does not call onStopTrackingTouch, so the test calls it directly; the
        // saved TTS_RATE is checked right after.
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        assertEquals(15, SpHelper.getInstance().getInt("TTS_RATE", 10));
        assertEquals("当前语速：1.5", ((TextView) player.findViewById(R.id.tv_speed_rate)).getText().toString());
        AppDriver.click(player, R.id.playModeIv);
        BookDetailTest.tap(player, "恢复默认语速");
        assertEquals(10, SpHelper.getInstance().getInt("TTS_RATE", 10));

        AppDriver.click(player, R.id.playModeIv);
        BookDetailTest.tap(player, "15分钟");
        assertEquals("15分钟后自动关闭语音朗读", ShadowToast.getTextOfLatestToast());
        // The 15-minute option is stored as timer index 1.
        assertEquals(1, ReadSettings.getInstance(player).getTtsTimeIndex());
        // Advances the main looper's clock by 15 minutes, so the timer's delayed stop runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals("定时15分钟已到，已自动关闭语音朗读", ReflectionHelpers.getField(player.findViewById(R.id.lrc_view), "label"));
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped());
        AppDriver.click(player, R.id.playPauseIv);
        // After the timer has stopped playback, play/pause starts XunfeiPlayerActivity again.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XunfeiPlayerActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void aTapInThePlayersChapterListPlaysThatChapter() throws Exception {
        XunfeiPlayerActivity player = openPlayer();
        assertTrue(ended());
        // Clearing toasts makes the second ended() wait for a new end-of-book toast, not the one
        // already shown.
        ShadowToast.reset();
        AppDriver.click(player, R.id.playQueueIv);
        assertTrue(BookDetailTest.shows(player, "共3章"));
        BookDetailTest.tap(player, "第二章 红绳");
        assertTrue(ended());
        List<String> spoken = spoken();
        // The second chapter's sentence must come again after the book's last sentence, proving
        // the tap restarted reading at that chapter.
        int again = spoken.lastIndexOf("红绳是青萍山的旧规矩：系绳者不拔剑。");
        assertTrue(spoken.toString(), again > spoken.indexOf("江风吹过，两截红绳轻轻碰在了一起。"));
        assertEquals("第三章 桃花渡", ((TextView) player.findViewById(R.id.tv_chapter_title)).getText().toString());
    }

    @Test
    public void baiduSpeaksTheBookWhenItsOfflineModelsAreThere() throws Exception {
        baiduModels();
        // Both stored model keys are set to 1 before the player opens; forget puts them back to 0.
        SpHelper.getInstance().putInt("tts_model_dot_ask_key", 1);
        SpHelper.getInstance().putInt("tts_model_key", 1);
        Activity player = openPlayer("百度语音", BaiduPlayerActivity.class);
        LrcView lrc = player.findViewById(R.id.lrc_view);
        // Baidu's synthesizer keeps the last text it was given in a static field. The wait needs
        // both the book's last sentence and the player's tts_over label.
        assertTrue(AppDriver.waitFor(() -> "江风吹过，两截红绳轻轻碰在了一起。".equals(SpeechSynthesizer.lastText)
                && player.getString(R.string.tts_over).equals(ReflectionHelpers.getField(lrc, "label")), 20_000));
        assertEquals("第三章 桃花渡", ((TextView) player.findViewById(R.id.tv_chapter_title)).getText().toString());
    }

    @Test
    public void theSettingsPickTheDefaultEngineAndModel() throws Exception {
        AppDriver.loginAs(backend.server, "13800000001", "123456");
        Activity main = new AppDriver().run(ArtMainActivity.class, true, a -> { });
        main.findViewById(R.id.rb_mine).performClick();
        AppDriver.click(main, R.id.piv_setting);
        ArtSettingActivity settings = AppDriver.next(main, ArtSettingActivity.class);
        AppDriver.click(settings, R.id.ll_tts_engine);
        BookDetailTest.tap(settings, "系统语音");
        assertEquals("系统语音", ((TextView) settings.findViewById(R.id.tv_tts_engine)).getText().toString());
        // Picking "系统语音" stores 1 under tts_engine_key; below, "歌词模式" stores 1 under
        // tts_model_key.
        assertEquals(1, SpHelper.getInstance().getInt("tts_engine_key", 0));
        AppDriver.click(settings, R.id.ll_tts_model);
        BookDetailTest.tap(settings, "歌词模式");
        assertEquals("歌词模式", ((TextView) settings.findViewById(R.id.tv_tts_model)).getText().toString());
        assertEquals(1, SpHelper.getInstance().getInt("tts_model_key", 0));
    }

    @Test
    public void theReaderReadsItsPagesAloudToTheBooksEnd() throws Exception {
        HorizontalReadActivity reader = listenInReader("百度语音");
        assertTrue(ended());
        // contains, not equals, since the text the reader passes may hold more than that one
        // sentence.
        assertTrue(SpeechSynthesizer.lastText, SpeechSynthesizer.lastText.contains("江风吹过，两截红绳轻轻碰在了一起。"));
        assertTrue(ReaderTest.draws(reader.findViewById(R.id.reader_view), "第三章 桃花渡"));
    }

    /** The system engine gets ready and reads the page, slowly: it reports no utterance done. */
    private static void readsSlowly() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Replaces the engine's listener with one that reports nothing, so no utterance ever
        // counts as done and reading stays on the first utterance.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            public void onStart(String id) { }
            public void onDone(String id) { }
            public void onError(String id) { }
        });
        // Init is reported only after the silent listener is set.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Waits up to 5 seconds for the first utterance, which must hold the first page's opening
        // sentence.
        assertTrue(AppDriver.waitFor(() -> !spoken().isEmpty(), 5_000));
        assertTrue(spoken().toString(), spoken().get(0).contains("师父说，青萍山的剑不能只挂在墙上。"));
    }

    @Test
    public void aCentreTapWhileListeningShowsTheVoiceMenuWhoseExitStopsTheReading() throws Exception {
        HorizontalReadActivity reader = listenInReader("系统语音");
        readsSlowly();
        ReaderTest.tapPage(reader.findViewById(R.id.reader_view), 0.5f);
        assertTrue(BookDetailTest.shows(reader, "当前语速：1.0", "定时", "背景音乐", "高亮颜色", "退出听书"));
        SeekBar speed = reader.findViewById(R.id.seekBar_voiceSpeed);
        speed.setProgress(15);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        // The voice menu's label uses an ASCII colon, "当前语速:1.5", unlike the player's "当前语速：1.5".
        assertTrue(BookDetailTest.shows(reader, "当前语速:1.5"));
        assertEquals(15, SpHelper.getInstance().getInt("TTS_RATE", 10));
        BookDetailTest.tap(reader, "退出听书");
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        ReaderNewPanel panel = reader.findViewById(R.id.readerNewPanel);
        // Exiting shuts down the engine; the panel must then reach state 1 and be hidden within 5
        // seconds.
        assertTrue(AppDriver.waitFor(() -> panel.getState() == 1 && !panel.isShown(), 5_000));
    }

    @Test
    public void theVoiceMenusTimerStopsTheReading() throws Exception {
        HorizontalReadActivity reader = listenInReader("系统语音");
        readsSlowly();
        ReaderTest.tapPage(reader.findViewById(R.id.reader_view), 0.5f);
        AppDriver.click(reader, R.id.layout_voiceTime);
        AppDriver.click(reader, R.id.textView_time1);
        assertEquals("15分钟后自动关闭语音朗读", ShadowToast.getTextOfLatestToast());
        // Right after the timer is set, the engine is still running.
        assertFalse(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        // Since no utterance ever reports done, one utterance is all that was spoken before the
        // timer stopped reading.
        assertEquals(1, spoken().size());
    }

    @Test
    public void theVoiceMenuOpensTheHighlightColourTheBackgroundMusicAndTheVoiceTip() throws Exception {
        HorizontalReadActivity reader = listenInReader("系统语音");
        ReaderTest.tapPage(reader.findViewById(R.id.reader_view), 0.5f);
        BookDetailTest.tap(reader, "高亮颜色");
        assertTrue(BookDetailTest.shows(AppDriver.start(BookDetailTest.started(reader, ArtTtsHightLightColorActivity.class)), "文字高亮"));
        BookDetailTest.tap(reader, "背景音乐");
        assertTrue(BookDetailTest.shows(AppDriver.start(BookDetailTest.started(reader, ArtBgmSeetingActivity.class)), "背景音"));
        AppDriver.click(reader, R.id.ll_tts_fyr);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TtsVoiceTipDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theBackgroundMusicPickedInTheVoiceMenuPlaysLoopedUnderTheReading() throws Exception {
        // Creates an mp3 file in the app's external music directory.
        File mp3 = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC), "雨声.mp3");
        Files.writeString(mp3.toPath(), "mp3");
        // Registers media info for the file's path with a 60-second duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created, so the one playing the music can be found later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        HorizontalReadActivity reader = listenInReader("系统语音");
        readsSlowly();
        ReaderTest.tapPage(reader.findViewById(R.id.reader_view), 0.5f);
        BookDetailTest.tap(reader, "背景音乐");
        Activity bgm = AppDriver.start(BookDetailTest.started(reader, ArtBgmSeetingActivity.class));
        // Before it is picked, the file is listed with its path but not marked "使用中".
        assertTrue(BookDetailTest.shows(bgm, "雨声.mp3", mp3.getPath()) && !AppDriver.visibleTexts(bgm).contains("使用中"));
        BookDetailTest.tap(bgm, "雨声.mp3");
        // Tapping the file stores its path under KEY_BGM_PATH, which forget clears after the test.
        assertEquals(mp3.getPath(), SpHelper.getInstance().getString(ArtBgmSeetingActivity.KEY_BGM_PATH));
        assertTrue(BookDetailTest.shows(bgm, "使用中"));
        bgm.finish();
        // the next reading plays it looped until 退出听书
        BookDetailTest.tap(reader, "退出听书");
        // The music only starts with the next session. So the test exits, reopens the menu with a
        // centre tap and starts listening again on the same reader.
        ReaderTest.tapPage(reader.findViewById(R.id.reader_view), 0.5f);
        AppDriver.click(reader, R.id.menu_voice);
        listenInReader(reader, "系统语音");
        readsSlowly();
        // The most recently created player is the one that plays the music.
        MediaPlayer music = players.get(players.size() - 1);
        assertTrue(music.isPlaying() && music.isLooping());
        ReaderTest.tapPage(reader.findViewById(R.id.reader_view), 0.5f);
        BookDetailTest.tap(reader, "退出听书");
        // After "退出听书", that player must be in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }
}
