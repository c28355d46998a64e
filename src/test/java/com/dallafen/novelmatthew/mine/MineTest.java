/*
 * Checks the pages behind the mine tab's rows, such as reading history, feedback, exchange codes,
 * settings, cache, about, notices and night mode, against a BackendServer made for each test
 * instance. startAs logs in at the server, launches the main screen and opens the mine tab. open
 * taps a row and returns the page that row starts, so most tests are a start, an open and a few
 * taps. assertShows and assertToast wait first and assert after, so a failure reports what was
 * really on screen. Preferences and AppCompatDelegate's default night mode outlive a test, so
 * clearDraft and stopApp reset them around each one.
 */
package com.dallafen.novelmatthew.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatDelegate;

import com.dallafen.novelmatthew.AppDriver;
import com.dallafen.novelmatthew.BookDetailTest;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.ReaderTest;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtAboutActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtClearCacheActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtSettingActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtWebActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.DebugInfoActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtUserReadHistoryActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.feedback.ArtFeedBackActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtCommentDetailActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.user.ArtExchangeCodeActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.user.ArtNoticeMsgActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.CacheFileUtils;
import com.dallafen.novelmatthew.utils.SpHelper;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's pages: reading history, feedback, exchange codes, settings and about. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * This is a field initializer, so each new test instance JUnit creates also starts a new
     * server.
     */
    private final BackendServer server = BackendServer.start();
    private Activity main;

    @Before
    public void clearDraft() throws Exception {
        // Preferences persist between tests, so the feedback_content entry is emptied before each
        // one.
        SpHelper.getInstance().putString("feedback_content", "");
        AppDriver.pointAt(server, true);
    }

    @After
    public void stopApp() {
        AppDriver.closeAll();
        // Night mode is kept both in preferences and in AppCompatDelegate's process-wide default,
        // so both are reset.
        SpHelper.getInstance().putBoolean("night_mode", false);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        server.stop();
    }

    /** Logs the user in at the stand-in, starts the app to the main screen and opens the mine tab. */
    private void startAs(String login, String password) throws Exception {
        // The login happens before launch, so the main screen opens as this user.
        AppDriver.loginAs(server, login, password);
        main = new AppDriver().run(ArtMainActivity.class, true, a -> { });
        main.findViewById(R.id.rb_mine).performClick();
    }

    /** Taps the row of the mine tab and returns the page it opens. */
    private <T extends Activity> T open(int row, Class<T> type) {
        AppDriver.click(main, row);
        return AppDriver.next(main, type);
    }

    /** Taps the view and waits for the toast. */
    private static void tapFor(Activity screen, int view, String toast) {
        AppDriver.click(screen, view);
        assertToast(toast);
    }

    private static void assertToast(String text) {
        AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void assertShows(Activity screen, String... texts) {
        AppDriver.waitFor(() -> AppDriver.visibleTexts(screen).containsAll(List.of(texts)), 10_000);
        assertTrue(AppDriver.visibleTexts(screen).toString(), AppDriver.visibleTexts(screen).containsAll(List.of(texts)));
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void readingHistoryListsTheBooksReadNewestFirstAndClears() throws Exception {
        AppDriver.loginAs(server, "reader", "123456");
        ArtBookDetailActivity detail = BookDetailTest.openFromStore("侯府二三事");
        assertShows(detail, "共1个书源");
        // Opening the reader on one book records it as read.
        Activity reader = AppDriver.start(BookDetailTest.readerIntent(detail, "青简书源", "青简书源"));
        assertTrue(ReaderTest.draws(reader.findViewById(R.id.reader_view), "第一章 偏院"));
        // Closing everything and starting again makes the history page load afresh.
        AppDriver.closeAll();
        startAs("reader", "123456");
        ArtUserReadHistoryActivity history = open(R.id.piv_readhistory, ArtUserReadHistoryActivity.class);
        assertShows(history, "侯府二三事", "剑起青萍", "长安小食记");
        List<String> texts = AppDriver.visibleTexts(history);
        // Newest first: the book just read must come before the two the account already had,
        // compared by position in the visible texts.
        assertTrue(texts.indexOf("侯府二三事") < texts.indexOf("剑起青萍") && texts.indexOf("剑起青萍") < texts.indexOf("长安小食记"));

        tapFor(history, R.id.toolbar_right, "阅读记录已清空");
        AppDriver.waitFor(() -> !AppDriver.visibleTexts(history).contains("剑起青萍"), 5_000);
        assertFalse(AppDriver.visibleTexts(history).contains("剑起青萍"));
        // After clearing, the list is empty and shows the no-data text.
        assertShows(history, "暂无数据");
    }

    @Test
    public void clearingAnEmptyHistoryIsRefused() throws Exception {
        startAs("lily", "lily2025");
        // lily has no reading history, so the clear action only toasts a refusal.
        tapFor(open(R.id.piv_readhistory, ArtUserReadHistoryActivity.class), R.id.toolbar_right, "暂无阅读记录");
    }

    @Test
    public void feedbackIsSentAndShowsInTheHistoryWithTheReplies() throws Exception {
        startAs("reader", "123456");
        ArtFeedBackActivity feedback = open(R.id.piv_feedback, ArtFeedBackActivity.class);
        type(feedback, R.id.et_error_code, "E207");
        type(feedback, R.id.et_input, "夜间模式下目录字看不清");
        ((Spinner) feedback.findViewById(R.id.spinner)).setSelection(2);
        type(feedback, R.id.et_num, "12345678");
        tapFor(feedback, R.id.tv_submit, "反馈成功，感谢您的支持");
        // The new report shows with the error code prefixed into its content and is still
        // unhandled. It appears next to an older report the server has already answered.
        assertShows(feedback, "反馈内容：错误码为：E207  夜间模式下目录字看不清", "状态：未处理",
                "反馈内容：错误码为：E102  换源后目录没有刷新", "回复：已修复，请更新到最新版本", "状态：已处理");
    }

    @Test
    public void emptyOrOverLongFeedbackGetsTheCodesMessage() throws Exception {
        startAs("reader", "123456");
        ArtFeedBackActivity feedback = open(R.id.piv_feedback, ArtFeedBackActivity.class);
        tapFor(feedback, R.id.tv_submit, "请输入反馈内容");

        // 160 characters are typed. The field keeps 150 and toasts the limit.
        type(feedback, R.id.et_input, "长".repeat(160));
        assertToast("您最多能输入150个字");
        assertEquals(150, ((EditText) feedback.findViewById(R.id.et_input)).length());
    }

    private ArtExchangeCodeActivity redeem(String code) {
        ArtExchangeCodeActivity exchange = open(R.id.piv_exchange_code, ArtExchangeCodeActivity.class);
        type(exchange, R.id.et_code, code);
        AppDriver.click(exchange, R.id.tv_exchange);
        return exchange;
    }

    @Test
    public void aValidExchangeCodeIsRedeemed() throws Exception {
        startAs("reader", "123456");
        ArtExchangeCodeActivity exchange = redeem("668866");
        // A valid code reports 100 points and closes the exchange page.
        assertToast("兑换成功，获得100积分");
        assertTrue(AppDriver.waitFor(exchange::isFinishing, 5_000));
    }

    @Test
    public void aUsedOrUnknownExchangeCodeIsRefused() throws Exception {
        startAs("reader", "123456");
        // The first redeem of 20250601 succeeds and closes its page. The same code again is
        // refused and the page stays open, and 99999 is unknown.
        assertTrue(AppDriver.waitFor(redeem("20250601")::isFinishing, 10_000));
        ArtExchangeCodeActivity again = redeem("20250601");
        assertToast("该兑换码已被使用");
        assertFalse(again.isFinishing());
        type(again, R.id.et_code, "99999");
        tapFor(again, R.id.tv_exchange, "兑换码不存在");
    }

    private static boolean checked(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    /** Types into the input dialog shown last and taps its "确定". */
    private static void answerInputDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Breadth-first walk: children are appended to the list while it is being iterated, so the
        // loop reaches every view in the dialog and fills each EditText it finds.
        List<View> views = new java.util.ArrayList<>(List.of(dialog.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof EditText) {
                ((EditText) views.get(i)).setText(text);
            } else if (views.get(i) instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) views.get(i)).getChildCount(); c++) {
                    views.add(((ViewGroup) views.get(i)).getChildAt(c));
                }
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void settingsAreKeptAndReadBackWhenTheScreenOpensAgain() throws Exception {
        // Each setting is seeded to a known value before the screen opens, so one tap on each
        // flips it. The reopened screen must then read all four back as checked.
        SpHelper.getInstance().putInt("swtich_csj_ad_push", 1);
        SpHelper.getInstance().putBoolean("swtich_jpush", false);
        SpHelper.getInstance().putBoolean("is_allclicknext", false);
        SpHelper.getInstance().putBoolean("is_open_volume", false);
        startAs("reader", "123456");
        ArtSettingActivity settings = open(R.id.piv_setting, ArtSettingActivity.class);
        tapFor(settings, R.id.switch_csj, "您已操作成功，下次启动时生效");
        tapFor(settings, R.id.switch_jpush, "您已操作成功！");
        AppDriver.click(settings, R.id.switch_all_click_next);
        AppDriver.click(settings, R.id.switch_volume_key);
        AppDriver.click(settings, R.id.ll_set_notupdate_day);
        // The answer 5 goes into the dialog. Both the page text and the application's update day
        // become 5.
        answerInputDialog("5");
        assertShows(settings, "书籍超过5天未更新时将在书架进行文字提醒");
        assertEquals(5, ArtApplication.getAppContext().getUpdateDay());
        AppDriver.click(settings, R.id.ll_keep_alive);
        String action = shadowOf(settings).getNextStartedActivity().getAction();
        // Either system settings page is accepted as the keep-alive target.
        assertTrue(action, Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS.equals(action) || Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(action));

        // Finishing and reopening makes the page read every value back from storage instead of
        // keeping the old views.
        settings.finish();
        ArtSettingActivity again = open(R.id.piv_setting, ArtSettingActivity.class);
        assertTrue(checked(again, R.id.switch_csj) && checked(again, R.id.switch_jpush)
                && checked(again, R.id.switch_all_click_next) && checked(again, R.id.switch_volume_key));
        assertShows(again, "书籍超过5天未更新时将在书架进行文字提醒");
    }

    @Test
    public void clearCacheEmptiesTheBookCache() throws Exception {
        // Writes a chapter file into a 1001 folder beside book file 0, so clearing has a file to
        // delete.
        File chapter = new File(CacheFileUtils.getBookFile(0).getParentFile(), "1001/1.txt");
        chapter.getParentFile().mkdirs();
        Files.writeString(chapter.toPath(), "第一章");
        startAs("reader", "123456");
        ArtSettingActivity settings = open(R.id.piv_setting, ArtSettingActivity.class);
        AppDriver.click(settings, R.id.ll_clear_cache);
        ArtClearCacheActivity clear = AppDriver.next(settings, ArtClearCacheActivity.class);
        tapFor(clear, R.id.ll_book_cache, "清除成功");
        assertFalse(chapter.exists());
    }

    /** The address the tap on the view opens: a web page's param_url, else the intent's data. */
    private static String opened(Activity screen, int view) {
        AppDriver.click(screen, view);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Web pages are identified by class name plus param_url, and other intents by their data
        // URI, so one assertEquals checks both the target and the address.
        return intent.hasExtra("param_url") ? intent.getComponent().getClassName() + " " + intent.getStringExtra("param_url") : intent.getDataString();
    }

    private ArtAboutActivity openAbout() throws Exception {
        startAs("reader", "123456");
        ArtSettingActivity settings = open(R.id.piv_setting, ArtSettingActivity.class);
        AppDriver.click(settings, R.id.ll_about);
        return AppDriver.next(settings, ArtAboutActivity.class);
    }

    @Test
    public void aboutShowsTheUpdateLogTheAgreementPagesAndTheLinks() throws Exception {
        ArtAboutActivity about = openAbout();
        assertShows(about, "版本：1.6.8", "客服QQ：800012345", "https://novel.example");
        AppDriver.click(about, R.id.ll_update);
        ArtWebActivity log = AppDriver.next(about, ArtWebActivity.class);
        // The update log is a bundled asset. The test opens the same asset to confirm that it
        // exists and carries the expected title.
        assertEquals("file:////android_asset/update_log.html", log.getIntent().getStringExtra("param_url"));
        try (InputStream in = log.getAssets().open("update_log.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>版本更新日志</title>"));
        }
        String web = ArtWebActivity.class.getName();
        assertEquals(web + " https://novel.example/agreement.html", opened(about, R.id.tv_useragree));
        assertEquals(web + " https://novel.example/privacy.html", opened(about, R.id.tv_privacy));
        assertEquals(web + " https://novel.example/kefu.html", opened(about, R.id.ll_service));
        assertEquals("http://beian.miit.gov.cn/publish/query/indexFirst.action", opened(about, R.id.icp_text));
        assertEquals("https://novel.example", opened(about, R.id.ll_website));
    }

    @Test
    public void longPressOnTheLogoOpensTheDebugPage() throws Exception {
        ArtAboutActivity about = openAbout();
        about.findViewById(R.id.iv_logo).performLongClick();
        // idleFor runs the main-looper tasks due within two seconds, so a delayed start after the
        // long press can happen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertShows(AppDriver.next(about, DebugInfoActivity.class), "调试信息", "https://novel.example");
    }

    @Test
    public void aCommentNoticeOpensTheCommentAndTheBook() throws Exception {
        startAs("lily", "lily2025");
        ArtNoticeMsgActivity notices = open(R.id.piv_user_requestbook, ArtNoticeMsgActivity.class);
        assertShows(notices, "书虫小林", "同感，桃花渡那段反复看了三遍。", "红绳那一章看哭了，师兄弟的重逢写得太好。", "《剑起青萍》");
        BookDetailTest.tap(notices, "红绳那一章看哭了，师兄弟的重逢写得太好。");
        // The comment tap's intent carries comment id 1, and the book tap's carries book id 1005.
        assertEquals(1, AppDriver.next(notices, ArtCommentDetailActivity.class).getIntent().getIntExtra("comment_id", 0));
        BookDetailTest.tap(notices, "《剑起青萍》");
        assertEquals(1005, AppDriver.next(notices, ArtBookDetailActivity.class).getIntent().getIntExtra("book_id", 0));
    }

    @Test
    public void nightModeSwitchesTheThemeAndIsKeptAfterARestart() throws Exception {
        SpHelper.getInstance().putBoolean("tip_mine_info_showcase", true);
        startAs("reader", "123456");
        AppDriver.click(main, R.id.daynight);
        // the screen is built again in the night theme
        assertTrue(AppDriver.waitFor(main::isDestroyed, 5_000));
        // The old main screen is destroyed when it is rebuilt. Its resources, the app's flag and
        // the default mode all read night.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(AppUtils.isNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        AppDriver.closeAll();
        // The default is reset to follow-system before the restart, so finding night again proves
        // the app restores it from its stored setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        startAs("reader", "123456");
        assertTrue(AppDriver.waitFor(() -> checked(main, R.id.daynight), 5_000));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void contactCustomerServiceOpensTheOnlineService() throws Exception {
        startAs("reader", "123456");
        assertShows(main, "点击联系客服");
        // The customer service entry on the mine tab opens the same kefu page that the about
        // screen links to.
        assertEquals("https://novel.example/kefu.html", opened(main, R.id.construct));
    }
}
