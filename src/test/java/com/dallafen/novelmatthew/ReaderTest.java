/*
 * Drives the novel reader end to end under Robolectric. Each test opens a book's detail page from
 * the store and starts the reader with a chosen source, then checks what the page view draws, or
 * what toasts and settings follow taps. The page reader paints its text onto a canvas, so drawn
 * records the drawText calls and draws polls that record until every expected string appears.
 * tapPage sends a tap at a fraction of the view's width, which turns a page or opens the menu.
 * After each test, forgetReadSettings resets the ReadSettings singleton and its preferences so
 * that fonts, layout or night mode do not carry into the next test.
 */
package com.dallafen.novelmatthew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.PopupWindow;

import com.dallafen.novelmatthew.mvp.ui.activity.UnlockSlipChapterActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.FontListActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.horizontal.HorizontalReadActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.vertical.VerticalModelReadActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;


import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

/** The reader, from book detail's read button, with chapter text from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {

    /**
     * The rule starts the backend server that serves details, chapters and tracking to every test
     * in this class. Its server field is also used directly to log in and to read the reports it
     * recorded.
     */
    @Rule
    public final BookDetailTest.Backend backend = new BookDetailTest.Backend();

    /** The reading settings of one test (the settings object outlives a test). */
    @After
    public void forgetReadSettings() throws ReflectiveOperationException {
        // commit writes synchronously, so the clear is on disk before the next test reads the
        // preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("read_settings", 0).edit().clear().commit();
        // Clearing the preferences alone would not help, because the ReadSettings singleton keeps
        // its values. Nulling the private static instance makes the next getInstance build a fresh
        // object from the empty preferences. Night mode is held by AppUtils and is switched off
        // separately, because the settings test turns it on.
        java.lang.reflect.Field instance = ReadSettings.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppUtils.setNightMode(false);
    }

    /** Opens 剑起青萍 from the store, reads it on 青简书源: the page-flip reader. */
    static HorizontalReadActivity openReader() {
        // The detail page must show its source count before readerIntent can pick a source. The
        // started activity is cast because this source opens the page-flip reader.
        ArtBookDetailActivity detail = BookDetailTest.openFromStore("剑起青萍");
        assertTrue(BookDetailTest.shows(detail, "共3个书源"));
        return (HorizontalReadActivity) AppDriver.start(BookDetailTest.readerIntent(detail, "青简书源", "青简书源"));
    }

    /** The texts the view draws (the page reader draws its page, it has no text views). */
    static String drawn(View view) {
        StringBuilder texts = new StringBuilder();
        // The bitmap takes the view's current size, so the view must already be laid out, since
        // createBitmap rejects a zero width or height. Only the String overload of drawText is
        // intercepted. Each string is appended without a separator, so contains checks see the
        // texts joined in draw order.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.append(text);
            }
        };
        view.draw(canvas);
        return texts.toString();
    }

    /**
     * Each poll redraws the page and checks every text, for up to 10 seconds. On a timeout, one
     * more capture is printed so the failing run shows what the page actually drew. It returns
     * false instead of throwing, so callers wrap it in assertTrue.
     */
    public static boolean draws(View view, String... texts) {
        boolean found = AppDriver.waitFor(() -> {
            String shown = drawn(view);
            for (String text : texts) {
                if (!shown.contains(text)) {
                    return false;
                }
            }
            return true;
        }, 10_000);
        if (!found) {
            System.out.println("page draws " + drawn(view));
        }
        return found;
    }

    /** A tap on the page at the given fraction of its width (left third back, right third on, centre the menu). */
    static void tapPage(View page, float x) {
        long now = SystemClock.uptimeMillis();
        // For example, a fraction of 0.9 on a view 1000 pixels wide gives x = 900, at mid-height.
        float px = page.getWidth() * x;
        float py = page.getHeight() / 2f;
        // DOWN and UP use the same point 50 ms apart, so the view sees a tap rather than a drag.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        // The condition is never true, so this just lets the looper run for 200 ms while the page
        // turn or menu opening is handled.
        AppDriver.waitFor(() -> false, 200);
    }

    @Test
    public void readsTheChapterFromTheStandInAndTurnsToTheNext() {
        HorizontalReadActivity reader = openReader();
        View page = reader.findViewById(R.id.reader_view);
        // The first draw holds the chapter title and its opening line. The right-side tap then
        // loads chapter two from the backend.
        assertTrue(draws(page, "第一章 下山", "师父说，青萍山的剑不能只挂在墙上。"));
        tapPage(page, 0.9f);
        assertTrue(draws(page, "第二章 红绳", "红绳是青萍山的旧规矩：系绳者不拔剑。"));
    }

    @Test
    public void theFirstChapterHasNoPreviousPage() {
        HorizontalReadActivity reader = openReader();
        View page = reader.findViewById(R.id.reader_view);
        assertTrue(draws(page, "第一章 下山"));
        // On the first page of the first chapter a left tap has nowhere to go, so the reader only
        // shows a toast.
        tapPage(page, 0.1f);
        assertEquals("已经是第一章了...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLastChapterHasNoNextPage() {
        HorizontalReadActivity reader = openReader();
        View page = reader.findViewById(R.id.reader_view);
        assertTrue(draws(page, "第一章 下山"));
        tapPage(page, 0.9f);
        assertTrue(draws(page, "第二章 红绳"));
        tapPage(page, 0.9f);
        assertTrue(draws(page, "第三章 桃花渡", "江风吹过，两截红绳轻轻碰在了一起。"));
        // This source has three chapters, so a fourth forward tap produces the last-chapter toast
        // instead of a new page.
        tapPage(page, 0.9f);
        assertEquals("已经是最后一章了...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChapterTheStandInDoesNotHoldFailsToLoad() {
        // A second book is reached through the detail page's related list. The backend holds its
        // first two chapters but not the third.
        ArtBookDetailActivity detail = BookDetailTest.openFromStore("剑起青萍");
        assertTrue(BookDetailTest.shows(detail, "照雪行"));
        BookDetailTest.tap(detail, "照雪行");
        ArtBookDetailActivity other = (ArtBookDetailActivity) BookDetailTest.next(detail);
        assertTrue(BookDetailTest.shows(other, "共3个书源"));
        HorizontalReadActivity reader = (HorizontalReadActivity) AppDriver.start(BookDetailTest.readerIntent(other, "青简书源", "青简书源"));
        View page = reader.findViewById(R.id.reader_view);
        assertTrue(draws(page, "第一章 风灯"));
        tapPage(page, 0.9f);
        assertTrue(draws(page, "第二章 雪中人"));
        tapPage(page, 0.9f);
        // The failure toast comes from an asynchronous request, so it is polled for rather than
        // read once. The page stays on the loading line that names the missing chapter.
        assertTrue(AppDriver.waitFor(() -> "请求章节失败!".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertTrue(draws(page, "正在加载 第三章 雪夜..."));
    }

    @Test
    public void aCentreTapOpensTheMenuWhoseCatalogJumpsToAChapter() {
        HorizontalReadActivity reader = openReader();
        View page = reader.findViewById(R.id.reader_view);
        assertTrue(draws(page, "第一章 下山"));
        // A tap at the centre (0.5) opens the reading menu instead of turning the page.
        tapPage(page, 0.5f);
        assertTrue(BookDetailTest.shows(reader, "上一章", "下一章", "目录", "设置"));
        BookDetailTest.tap(reader, "目录");
        Activity catalog = BookDetailTest.next(reader);
        assertTrue(BookDetailTest.shows(catalog, "第三章 桃花渡"));
        BookDetailTest.tap(catalog, "第三章 桃花渡");
        // The catalog starts a new reader intent. started takes that intent from the catalog and
        // AppDriver.start launches it, so the jump is checked on the new activity.
        HorizontalReadActivity jumped = (HorizontalReadActivity) AppDriver.start(BookDetailTest.started(catalog, HorizontalReadActivity.class));
        assertTrue(draws(jumped.findViewById(R.id.reader_view), "第三章 桃花渡", "桃花渡口，有人在等他。"));
    }

    @Test
    public void aChapterErrorReportReachesTheStandIn() {
        HorizontalReadActivity reader = openReader();
        assertTrue(draws(reader.findViewById(R.id.reader_view), "第一章 下山"));
        // The menu has to be open for the more button to be clickable. Robolectric records the
        // PopupWindow it shows, so the feedback entry is clicked directly.
        tapPage(reader.findViewById(R.id.reader_view), 0.5f);
        AppDriver.click(reader, R.id.imageView_more);
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.textView_feedback).performClick();
        assertTrue(BookDetailTest.shows(reader, "章节内容错误", "提交"));
        // A reason must be selected before submitting. The success toast follows the server's
        // reply, so it is polled for.
        BookDetailTest.tap(reader, "章节内容错误");
        BookDetailTest.tap(reader, "提交");
        assertTrue(AppDriver.waitFor(() -> "反馈成功，感谢您的支持".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }

    @Test
    public void reopeningAShelfBookResumesAtTheChapterRead() throws Exception {
        // The user is logged in so that adding the book puts it on a user's shelf. The reading
        // position is then checked after every activity has been closed.
        AppDriver.loginAs(backend.server, "reader", "123456");
        ArtBookDetailActivity detail = BookDetailTest.openFromStore("剑起青萍");
        assertTrue(BookDetailTest.shows(detail, "共3个书源"));
        detail.findViewById(R.id.tv_addBookShelf).performClick();
        assertTrue(BookDetailTest.shows(detail, "已在书架"));
        HorizontalReadActivity reader = (HorizontalReadActivity) AppDriver.start(BookDetailTest.readerIntent(detail, "青简书源", "青简书源"));
        assertTrue(draws(reader.findViewById(R.id.reader_view), "第一章 下山"));
        tapPage(reader.findViewById(R.id.reader_view), 0.9f);
        assertTrue(draws(reader.findViewById(R.id.reader_view), "第二章 红绳"));
        // closeAll ends every activity, so the resumed chapter cannot come from a live reader. It
        // has to come from what was saved.
        AppDriver.closeAll();
        detail = BookDetailTest.openFromStore("剑起青萍");
        assertTrue(BookDetailTest.shows(detail, "已在书架"));
        AppDriver.click(detail, R.id.tv_read);
        // The lambda needs an effectively final variable, hence the copy of detail.
        ArtBookDetailActivity shown = detail;
        // The read button starts the reader asynchronously, so the test waits until an intent has
        // been started before taking it.
        assertTrue(AppDriver.waitFor(() -> shadowOf(shown).peekNextStartedActivity() != null, 10_000));
        HorizontalReadActivity again = (HorizontalReadActivity) AppDriver.start(BookDetailTest.started(detail, HorizontalReadActivity.class));
        assertTrue(draws(again.findViewById(R.id.reader_view), "第二章 红绳", "红绳是青萍山的旧规矩：系绳者不拔剑。"));
    }

    /** Drags the menu's progress bar to the given page (page mode) or chapter (scroll mode). */
    static void seek(Activity reader, int to) {
        SeekBar bar = reader.findViewById(R.id.seekBar_readProgress);
        // setProgress moves the bar. The listener stored in the shadow then gets
        // onStopTrackingTouch, as when a finger is lifted.
        bar.setProgress(to);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    static boolean showsText(Activity activity, String text) {
        // Unlike draws, this reads text views through AppDriver.visibleTexts, joined by newlines,
        // and waits up to 30 seconds.
        return AppDriver.waitFor(() -> String.join("\n", AppDriver.visibleTexts(activity)).contains(text), 30_000);
    }

    @Test
    public void scrollModeReadsOnIntoTheNextChapterAndSeeksByChapter() {
        HorizontalReadActivity reader = openReader();
        assertTrue(draws(reader.findViewById(R.id.reader_view), "第一章 下山"));
        tapPage(reader.findViewById(R.id.reader_view), 0.5f);
        BookDetailTest.tap(reader, "设置");
        BookDetailTest.tap(reader, "翻页动画");
        BookDetailTest.tap(reader, "滚动");
        // Choosing the scroll animation starts a separate VerticalModelReadActivity, which the
        // test launches from the intent the page reader started.
        VerticalModelReadActivity scroll = (VerticalModelReadActivity) AppDriver.start(BookDetailTest.started(reader, VerticalModelReadActivity.class));
        assertTrue(showsText(scroll, "师父说，青萍山的剑不能只挂在墙上。"));
        RecyclerView list = scroll.findViewById(R.id.recycler_view);
        // tapPage works on any view. The centre of the list opens a menu with previous and next
        // chapter buttons.
        tapPage(list, 0.5f);
        BookDetailTest.tap(scroll, "上一章");
        assertEquals("已经是第一章了...", ShadowToast.getTextOfLatestToast());
        // Scrolling 5000 pixels down brings the next chapter into the same list. seek then jumps
        // by chapter index, and 3 is the last chapter.
        list.scrollBy(0, 5000);
        assertTrue(showsText(scroll, "红绳是青萍山的旧规矩：系绳者不拔剑。"));
        seek(scroll, 3);
        assertTrue(showsText(scroll, "桃花渡口，有人在等他。"));
        BookDetailTest.tap(scroll, "下一章");
        assertEquals("已经是最后一章了...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSettingsMenuSizesSpacesColoursAndTurnsThePage() {
        HorizontalReadActivity reader = openReader();
        View page = reader.findViewById(R.id.reader_view);
        // getInstance returns the singleton the reader writes to, so its getters reflect each menu
        // change. The @After method discards it afterwards.
        ReadSettings settings = ReadSettings.getInstance(reader);
        // At the default size the first chapter fits on one page, so the counter reads 1/1.
        assertTrue(draws(page, "第一章 下山", "1/1"));
        tapPage(page, 0.5f);
        BookDetailTest.tap(reader, "设置");
        // The converter switch redraws the chapter in traditional characters.
        AppDriver.click(reader, R.id.menu_jchineseconvertor);
        assertTrue(draws(page, "師父說，青萍山的劍不能只掛在牆上。"));
        AppDriver.click(reader, R.id.textView_sizeBig);
        assertEquals(80, settings.getFontSize(reader));
        AppDriver.click(reader, R.id.imageView_layoutStyle3);
        assertEquals(3, settings.getLayoutStyle());
        // After the bigger font and layout style 3 the same chapter takes 14 pages.
        assertTrue(draws(page, "1/14"));
        AppDriver.click(reader, R.id.art_jade);
        assertEquals("art_jade", settings.getColorStyle());
        AppDriver.click(reader, R.id.menu_orientation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
        // the row's word takes the tap too
        AppDriver.click(reader, R.id.textView_orientation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());
        AppDriver.click(reader, R.id.menu_typefont);
        // Only the font list's intent is taken; the list itself is not opened. The test then waits
        // for the settings panel to close before the centre tap reopens the menu.
        BookDetailTest.started(reader, FontListActivity.class);
        AppDriver.waitFor(() -> reader.findViewById(R.id.readerNewPanel).getVisibility() != View.VISIBLE, 5_000);
        tapPage(page, 0.5f);
        // In page mode the seek value is a page, so 3 shows page 3 of 14.
        seek(reader, 3);
        assertTrue(draws(page, "3/14"));
        AppDriver.click(reader, R.id.toggleButton_mode);
        // isNightMode is polled for up to 5 seconds after the toggle.
        assertTrue(AppDriver.waitFor(settings::isNightMode, 5_000));
    }

    @Test
    public void theLockTimeNeedsTheSystemSettingsPermission() {
        HorizontalReadActivity reader = openReader();
        assertTrue(draws(reader.findViewById(R.id.reader_view), "第一章 下山"));
        tapPage(reader.findViewById(R.id.reader_view), 0.5f);
        BookDetailTest.tap(reader, "设置");
        AppOpsManager ops = reader.getSystemService(AppOpsManager.class);
        // With WRITE_SETTINGS errored, choosing to go to settings ends in the manual-grant toast.
        // Switching to MODE_ALLOWED then lets the lock-time choices open.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), reader.getPackageName(), AppOpsManager.MODE_ERRORED);
        BookDetailTest.tap(reader, "锁屏时间");
        BookDetailTest.tap(reader, "去设置");
        assertEquals("获取系统设置权限失败，请手动授予权限", ShadowToast.getTextOfLatestToast());
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), reader.getPackageName(), AppOpsManager.MODE_ALLOWED);
        BookDetailTest.tap(reader, "锁屏时间");
        AppDriver.click(reader, R.id.textView_locktime5);
        // The fifth choice is stored as index 4. The window then also carries FLAG_KEEP_SCREEN_ON.
        assertEquals(4, ReadSettings.getInstance(reader).getLockTime());
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void theBrightnessBarSetsTheWindowBrightnessKeptForTheNextOpening() {
        HorizontalReadActivity reader = openReader();
        assertTrue(draws(reader.findViewById(R.id.reader_view), "第一章 下山"));
        tapPage(reader.findViewById(R.id.reader_view), 0.5f);
        AppDriver.click(reader, R.id.menu_brightness);
        SeekBar bar = reader.findViewById(R.id.seekBar_brightness);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // The listener's three calls are made in the order a finger would trigger them. The
        // explicit onProgressChanged passes fromUser as true, which setProgress alone reports as
        // false.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(30);
        drag.onProgressChanged(bar, 30, true);
        drag.onStopTrackingTouch(bar);
        assertEquals(30, ReadSettings.getInstance(reader).getBrightness());
        // Window brightness is the 0–255 progress scaled to 0–1, so 30 gives 30/255, about 0.118.
        assertEquals(30 / 255f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        // A new activity started from a copy of the same intent has to read the stored brightness
        // back when it is created.
        Activity again = AppDriver.start(new Intent(reader.getIntent()));
        assertEquals(30 / 255f, again.getWindow().getAttributes().screenBrightness, 0.001f);
        // the switch's word 跟随系统 takes the tap too
        AppDriver.click(reader, R.id.textView_sysLight);
        assertTrue(ReadSettings.getInstance(reader).isSysLightEnabled());
    }

    @Test
    public void unlockingASlipChapterNeedsItsBookAndChapterAndReportsTheError() {
        // with them, the unlock plays the reward video once the ad configuration is loaded (AdTest)
        new AppDriver().run(ArtMainActivity.class, true, a -> { });
        // The unlock activity is started with no extras. It toasts error code c1141 and finishes,
        // after ArtMainActivity has been run first with an empty callback.
        Activity bare = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), UnlockSlipChapterActivity.class));
        assertEquals("错误码：c1141", ShadowToast.getTextOfLatestToast());
        assertTrue(bare.isFinishing());
        // the error is reported to the stand-in's tracking with its code
        assertTrue(AppDriver.waitFor(() -> backend.server.reports("/v1/track.api").stream()
                .anyMatch(e -> "errorTrack".equals(e.get("action")) && "c1141".equals(e.get("errCode"))), 10_000));
    }
}
