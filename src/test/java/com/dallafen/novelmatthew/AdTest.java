/*
 * Robolectric tests of the app's ads, run through AppDriver against the test backend. A first run
 * to the main screen loads the ad configuration into AppState.INSTANCE, and most tests then change
 * that same object in place before starting the screen that reads it: they swap a position's first
 * ad, set its extra, or append a position. Start counts and stored config live in preferences that
 * outlive a test, so the tests depend on the order of their own starts. Other tests use
 * ExpiringCacheQueue directly, calling its suspend functions from Java through runBlocking.
 */
package com.dallafen.novelmatthew;

import static com.dallafen.novelmatthew.BookDetailTest.openFromStore;
import static com.dallafen.novelmatthew.BookDetailTest.shows;
import static com.dallafen.novelmatthew.BookDetailTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.ad.entry.AdControlInfo;
import com.ad.entry.AdPositionInfo;
import com.ad.entry.NetworkAdInfo;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.Slippage;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.UnlockSlipChapterActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtLauncherActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtRouteActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.XunfeiPlayerActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.horizontal.HorizontalReadActivity;
import com.dallafen.novelmatthew.mvp.devtest.DevTestFragmentActivity;
import com.dallafen.novelmatthew.utils.BuglyUtils;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.ad.util.ExpiringCacheQueue;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import ads.AdManager;
import app.ad.preload.AdPreloadManager;
import app.builder.CacheEntry;
import ad.protect.AdProtectManager;
import app.dialog.AppState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Ads from the stand-in's ad configuration: the splash of a later start, the own banner, feed, grid and interstitial of the detail page, and the reward video that unlocks a chapter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdTest {

    /**
     * Gives access to backend.server, used for its port and for the tracking reports it receives.
     */
    @Rule
    public final BookDetailTest.Backend backend = new BookDetailTest.Backend();

    /** The own ads take away an ad whose image has not loaded a second after it shows: that second is a real one. */
    @Before
    public void keepRealTime() {
        // Pauses the choreographer so that the clock moves only with waitFor's real time;
        // otherwise frequent redraws push the clock ahead, and the one-second image check removes
        // ads before their images arrive.
        AppDriver.keepRealTime();
    }

    /** The first start: the main screen loads the stand-in's ad configuration, for the starts after it. */
    private static AdControlInfo firstStart() {
        new AppDriver().run(ArtMainActivity.class, true, a -> { });
        // The configuration arrives over the network after the main screen shows, so this polls
        // for up to ten seconds.
        assertTrue(AppDriver.waitFor(() -> AppState.INSTANCE.getAdControlInfo() != null, 10_000));
        AdControlInfo info = AppState.INSTANCE.getAdControlInfo();
        // The tests below expect index 0 to be the splash position and replace its first ad.
        assertEquals("splash_screen", info.getAd_pos().get(0).getPosition());
        assertEquals("青简书城 · 新书免费读七天", info.getAd_pos().get(0).getAds().get(0).getAlraNor().getTitle());
        return info;
    }

    /**
     * Returns null when no view carries the tag; the splash and the interstitial both use it, so
     * null means no overlay.
     */
    private static ViewGroup splash(Activity activity) {
        return activity.getWindow().getDecorView().findViewWithTag("splash_mask_view_tag");
    }

    @Test
    public void theOwnSplashAdLiesOverTheSecondStartUntilItsTimeIsUp() {
        firstStart();
        // Built without setup, so the hierarchy listener is in place before creation can add the
        // mask to the decor view.
        ActivityController<ArtRouteActivity> start = Robolectric.buildActivity(ArtRouteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArtRouteActivity.class));
        List<View> laid = new ArrayList<>();
        List<View> lifted = new ArrayList<>();
        ((ViewGroup) start.get().getWindow().getDecorView()).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                laid.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                lifted.add(child);
            }
        });
        Activity route = start.setup().get();
        assertTrue(AppDriver.waitFor(() -> !laid.isEmpty(), 5_000));
        assertEquals("splash_mask_view_tag", laid.get(0).getTag());
        assertTrue(((ViewGroup) laid.get(0)).getChildAt(0) instanceof ComposeView);
        // the image ad closes after its five seconds, and the app goes on
        assertTrue(AppDriver.waitFor(() -> lifted.contains(laid.get(0)) && route.isFinishing(), 10_000));
        started(route, ArtLauncherActivity.class);
    }

    /** Starts the app at ArtRouteActivity, which goes on to the launcher at once, with no splash. */
    private static void goesOnWithoutASplash() {
        Activity route = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ArtRouteActivity.class));
        assertTrue(AppDriver.waitFor(route::isFinishing, 3_000));
        assertNull(splash(route));
        started(route, ArtLauncherActivity.class);
    }

    @Test
    public void aSplashNetworkWithNoAdGoesOnAtOnce() {
        // The next start reads this changed object, so its splash position now has a network ad
        // and no own ad.
        firstStart().getAd_pos().get(0).getAds().set(0, new NetworkAdInfo("gm", "887123456", null));
        goesOnWithoutASplash();
    }

    @Test
    public void aGdtSplashWithNoAdGoesOnAtOnce() {
        firstStart().getAd_pos().get(0).getAds().set(0, new NetworkAdInfo("gdt", "4090398440079274", null));
        goesOnWithoutASplash();
    }

    @Test
    public void noviceProtectionHidesTheSplashBeforeItsStartCount() {
        // the starts are counted in the app's preferences, which outlive a test: a count past this start's
        firstStart().getNovice().setCount(AdProtectManager.INSTANCE.getEncryptedStartCount() + 2);
        goesOnWithoutASplash();
    }

    /** The unlock screen for 剑起青萍's second chapter, once it has played its video and finished with 解锁成功!. */
    private static Activity unlockSecondChapter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnlockSlipChapterActivity.class);
        // Gson fills only the fields given, so the book has id 1005 and the chapter has catalog id
        // 2.
        intent.putExtra("book", new Gson().fromJson("{\"book_id\":1005,\"name\":\"剑起青萍\"}", ArtBook.class));
        intent.putExtra("Slippage", new Gson().fromJson("{\"catalog_id\":2,\"readModel\":1,\"chapterName\":\"第二章 红绳\"}", Slippage.class));
        Activity unlock = AppDriver.start(intent);
        // The screen finishes on its own once the reward is granted, within five seconds.
        assertTrue(AppDriver.waitFor(unlock::isFinishing, 5_000));
        assertEquals("解锁成功!", ShadowToast.getTextOfLatestToast());
        return unlock;
    }

    @Test
    public void theUnlockScreenPlaysTheRewardVideoAndReopensTheBook() {
        // past novice protection: the second start
        new AppDriver().run(ArtMainActivity.class, true, a -> { });
        // Two full runs make this the second start, past novice protection.
        new AppDriver().run(ArtMainActivity.class, true, a -> { });
        Activity unlock = unlockSecondChapter();
        // The unlock flag is keyed by book id and catalog id: 1005 and 2 give unlock_1005_2.
        assertTrue(BuglyUtils.getInstance().getBoolean("unlock_1005_2", false));
        assertNotNull(started(unlock, HorizontalReadActivity.class));
    }

    @Test
    public void pastItsFreeStartsTheShelfButtonAsksForTheRewardVideoAndANetworkWithNoAdAddsTheBook() {
        firstStart();
        ArtBookDetailActivity detail = BookDetailTest.openFromStore("剑起青萍");
        assertTrue(BookDetailTest.shows(detail, "加入书架"));
        // the second start is past the one free start
        AppState.INSTANCE.getAdControlInfo().getAd_pos().get(1).setExtra(JsonParser.parseString("{\"free_count\":1}"));
        AppDriver.click(detail, R.id.tv_addBookShelf);
        assertTrue(BookDetailTest.shows(detail, "已在书架"));
        // The book reached the local database, not just the button label.
        assertNotNull(AppDatabase.getInstance().bookDao().getBookById(1005));
    }

    @Test
    public void withoutVipTheListenButtonOffersTheRewardVideoWhichUnlocksListening() {
        Context app = RuntimeEnvironment.getApplication();
        // The reader is opened with the app reported as ignoring battery optimizations.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        HorizontalReadActivity reader = ReaderTest.openReader();
        assertTrue(ReaderTest.draws(reader.findViewById(R.id.reader_view), "第一章 下山"));
        // A tap at the page's middle brings up the menu whose voice button is clicked next.
        ReaderTest.tapPage(reader.findViewById(R.id.reader_view), 0.5f);
        AppDriver.click(reader, R.id.menu_voice);
        assertTrue(BookDetailTest.shows(reader, "观看广告", "开通VIP"));
        AppDriver.tap(reader, "观看广告");
        // the listen_books position's TopOn stand-in plays its video through to the reward
        assertTrue(AppDriver.waitFor(() -> "已获得奖励".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        AppDriver.click(reader, R.id.menu_voice);
        BookDetailTest.tap(reader, "系统语音");
        assertNotNull(started(reader, XunfeiPlayerActivity.class));
    }

    @Test
    public void theNovelSchemePreloadsARewardVideoThatTheUnlockScreenPlays() throws Exception {
        new AppDriver().run(ArtMainActivity.class, true, a -> { });
        Activity main = new AppDriver().run(ArtMainActivity.class, true, a -> { });
        // the app's stored configuration with the novel scheme on, read as the next start reads it
        JsonObject config = JsonParser.parseString(SpHelper.getInstance().getString("art_app_config")).getAsJsonObject();
        config.addProperty("novel_scheme", 1);
        config.addProperty("unlock_limit", 3);
        SpHelper.getInstance().putString("art_app_config", config.toString());
        // Reinitialising makes the config code read the changed JSON, so the preload call after it
        // sees the novel scheme on.
        ConfigUtils2.init();
        AdManager.preloadAds();
        // the next screen the user opens (the dev screen) lets the preload run
        main.findViewById(R.id.rb_mine).performClick();
        AppDriver.click(main, R.id.test_btn);
        AppDriver.next(main, DevTestFragmentActivity.class);
        // Exactly one reward video has been cached by the time the dev screen is open.
        assertTrue(AppDriver.waitFor(() -> preloaded() == 1, 5_000));

        Activity unlock = unlockSecondChapter();
        // The unlock screen takes the cached video rather than loading a new one, leaving the
        // cache empty.
        assertEquals(0, preloaded());
    }

    /** The reward videos in the preload cache. */
    private static int preloaded() {
        try {
            // rewardCache is private, so it is read by reflection; a rename turns into an
            // AssertionError here.
            java.lang.reflect.Field cache = AdPreloadManager.class.getDeclaredField("rewardCache");
            cache.setAccessible(true);
            return ((Collection<?>) cache.get(AdPreloadManager.getInstance())).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theAdCacheDropsAnExpiredBuilderAndServesALiveOne() throws Exception {
        List<Object> expired = new CopyOnWriteArrayList<>();
        // The callback collects the value of each entry the queue drops as expired; a Kotlin
        // lambda seen from Java must return Unit.INSTANCE.
        ExpiringCacheQueue queue = new ExpiringCacheQueue(2, (q, entry) -> {
            expired.add(entry.getValue());
            return Unit.INSTANCE;
        });
        // runBlocking passes the continuation in, which is how Java calls the suspend send; old
        // lives 50 ms.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> queue.send("old", 50L, cont));
        // Sleeping 300 ms puts old well past its 50 ms lifetime before the next send.
        Thread.sleep(300);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> queue.send("new", 60_000L, cont));
        // Checked only after the second send, so the drop may happen at or before that send.
        assertEquals(List.of("old"), expired);
        // Only the live entry is served; receive goes through runBlocking the same way as send.
        CacheEntry served = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> queue.receive(cont));
        assertEquals("new", served.getValue());
    }

    @Test
    public void twoRequestsMeetingOneCachedBuilderDoNotWaitOnTheSameOne() throws Exception {
        ExpiringCacheQueue queue = new ExpiringCacheQueue(3, (q, entry) -> Unit.INSTANCE);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> queue.send("cached", 60_000L, cont));
        // the first takes the cached builder, the second is told to preload its own
        assertTrue(queue.reserve());
        assertFalse(queue.reserve());
    }

    /** The third start, past novice protection (two starts), opens a book's detail page from the store. */
    private static ArtBookDetailActivity detailPastNovice() {
        // Two runs, then the store, so the detail page opens on the third start.
        new AppDriver().run(ArtMainActivity.class, true, a -> { });
        new AppDriver().run(ArtMainActivity.class, true, a -> { });
        return openFromStore("剑起青萍");
    }

    @Test
    public void theDetailPageShowsTheOwnBannerFeedAndGrid() {
        ArtBookDetailActivity detail = detailPastNovice();
        ViewGroup banner = detail.findViewById(R.id.ad_container);
        ViewGroup feed = detail.findViewById(R.id.ad_end);
        ViewGroup grid = detail.findViewById(R.id.ad_middle);
        assertTrue(shows(detail, "青简书城 · 书友都在读", "竹林听书", "海量有声书，免费畅听"));
        // their images load from the stand-in: an ad whose image has not loaded a second after it shows is taken away
        AppDriver.waitFor(() -> false, 1_500);
        // One child each means the banner and feed kept their ads once the images loaded.
        assertEquals(1, banner.getChildCount());
        assertEquals(1, feed.getChildCount());
        // The grid's ad is the last child, a ComposeView.
        assertTrue(grid.getChildAt(grid.getChildCount() - 1) instanceof ComposeView);
    }

    @Test
    public void theOwnBannersShowAndClickAreTracked() {
        ArtBookDetailActivity detail = detailPastNovice();
        assertTrue(shows(detail, "青简书城 · 书友都在读"));
        AppDriver.tap(detail, "青简书城 · 书友都在读");
        // each as an ad event with the ad's id, its position and its platform
        for (String action : List.of("show", "click")) {
            // Each action is polled for up to ten seconds, and the assert message names the action
            // that never arrived.
            assertTrue(action, AppDriver.waitFor(() -> backend.server.reports("/v1/track.api").stream().anyMatch(r ->
                    action.equals(r.get("action")) && "9002".equals(r.get("adID")) && "book_detail_bottom".equals(r.get("adName"))
                            && "self".equals(r.get("msg"))), 10_000));
        }
    }

    /** Enters the book's detail page again with the own interstitial in the loaded configuration (the stand-in's data leaves it out, see the README). */
    private ArtBookDetailActivity reenterWithInterstitial(ArtBookDetailActivity detail) {
        // Appends an own-image interstitial with interval 10, its image served by the backend on
        // its current port.
        AppState.INSTANCE.getAdControlInfo().getAd_pos().add(new Gson().fromJson("{\"position\":\"enter_book_detail_page\",\"extra\":{\"interval\":10},"
                + "\"ads\":[{\"platform\":\"self\",\"id\":\"9007\",\"alraNor\":{\"type\":\"image\",\"title\":\"青简书城 · 会员限时五折\","
                + "\"image\":\"http://127.0.0.1:" + backend.server.port() + "/res/img/ad_force.png\"}}]}", AdPositionInfo.class));
        // A copy of the detail intent starts a fresh detail page, which reads the configuration
        // with the new position.
        return (ArtBookDetailActivity) AppDriver.start(new Intent(detail.getIntent()));
    }

    @Test
    public void enteringTheDetailPageShowsTheOwnInterstitialUntilItIsClosed() throws Exception {
        // the interstitial's last time is kept per user
        AppDriver.loginAs(backend.server, "13800000002", "lily2025");
        ArtBookDetailActivity detail = reenterWithInterstitial(detailPastNovice());
        assertTrue(shows(detail, "青简书城 · 会员限时五折"));
        // the close button comes after five seconds
        AppDriver.waitFor(() -> false, 5_500);
        AppDriver.tap(detail, "关闭");
        // No view with the mask tag remains, so the interstitial is gone.
        assertNull(splash(detail));
    }

    @Test
    public void theSearchBannerFallsBackToTheOwnAdWhenItsNetworkHasNoneAndAListShowsItsOwnAtItsTop() throws Exception {
        new AppDriver().run(ArtMainActivity.class, true, a -> { });
        new AppDriver().run(ArtMainActivity.class, true, a -> { });
        Activity main = StoreTest.store(backend.server);
        // The search screen's banner position tries its network first and falls back to the own
        // ad.
        Activity search = StoreTest.open(main, "搜索", 0);
        // the position's GroMore banner answers no ad; the own ad after it shows
        assertTrue(shows(search, "青简书城 · 书友都在读"));
        // Exactly one ad view, so the network's empty answer left nothing behind.
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.fl_ad)).getChildCount());
        Activity more = StoreTest.open(main, "主编力荐", R.id.tv_more);
        assertTrue(shows(more, "青简书城 · 书友都在读"));
        assertEquals(1, ((ViewGroup) more.findViewById(R.id.fl_ad)).getChildCount());
    }

    @Test
    public void theDetailPagesFeedGridAndInterstitialShowNothingWhenTheirNetworkHasNone() throws Exception {
        ArtBookDetailActivity detail = detailPastNovice();
        assertTrue(shows(detail, "竹林听书"));
        List<AdPositionInfo> positions = AppState.INSTANCE.getAdControlInfo().getAd_pos();
        for (AdPositionInfo position : positions) {
            // Only the feed and grid positions get a network ad; the banner keeps its own ad.
            if (List.of("book_detail_page_bottom", "book_detail_middle_grid").contains(position.getPosition())) {
                position.getAds().set(0, new NetworkAdInfo("gm", "887123456", null));
            }
        }
        // An interstitial with only a network ad, which has none to give.
        positions.add(new Gson().fromJson("{\"position\":\"enter_book_detail_page\",\"ads\":[{\"platform\":\"gm\",\"id\":\"887123456\"}]}", AdPositionInfo.class));
        ArtBookDetailActivity again = (ArtBookDetailActivity) AppDriver.start(new Intent(detail.getIntent()));
        assertTrue(shows(again, "青简书城 · 书友都在读"));
        AppDriver.waitFor(() -> false, 1_500);
        // The feed container stays empty rather than falling back to an own ad.
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.ad_end)).getChildCount());
        ViewGroup grid = again.findViewById(R.id.ad_middle);
        // The grid may keep other children, but its last one is not the ad's ComposeView.
        assertTrue(grid.getChildCount() == 0 || !(grid.getChildAt(grid.getChildCount() - 1) instanceof ComposeView));
        assertNull(splash(again));
    }

    @Test
    public void theInterstitialRestsForItsIntervalAfterItShowed() throws Exception {
        AppDriver.loginAs(backend.server, "13800000001", "123456");
        ArtBookDetailActivity detail = reenterWithInterstitial(detailPastNovice());
        assertTrue(shows(detail, "青简书城 · 会员限时五折"));
        // within the position's ten minutes the detail page opens with no interstitial
        ArtBookDetailActivity again = (ArtBookDetailActivity) AppDriver.start(new Intent(detail.getIntent()));
        assertTrue(shows(again, "竹林听书"));
        assertNull(splash(again));
    }
}
