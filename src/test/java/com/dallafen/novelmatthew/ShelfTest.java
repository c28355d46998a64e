/*
 * Tests the main screen's bookshelf tab for two kinds of reader. A visitor's books are kept in the
 * app's AppDatabase, and a logged-in user's shelf is held by the backend server under user id
 * 10001. keep inserts books straight into the database and shelf starts the app on that tab. rows,
 * names and bookMenu read and drive the list-mode RecyclerView by book name, while tapMenu clicks
 * entries in whichever PopupWindow Robolectric recorded last. listMode resets the shared
 * preferences before each test, and closeDatabase mimics a process restart by closing and
 * forgetting the database singleton.
 */
package com.dallafen.novelmatthew;

import static com.dallafen.novelmatthew.BookDetailTest.find;
import static com.dallafen.novelmatthew.BookDetailTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.ArtFattenActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.user.LoginActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.horizontal.HorizontalReadActivity;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.mvp.database.NewUserAppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewArtUser;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bookshelf tab of the main screen, a visitor's in the app's database and a user's at the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShelfTest {

    /**
     * The rule starts the backend server whose shelf contents the tests read by user id.
     */
    @Rule
    public final BookDetailTest.Backend backend = new BookDetailTest.Backend();

    /** The shelf starts in list mode by reading, the fatten explanations unseen, no red packet kept (the preferences outlive a test). */
    @Before
    public void listMode() {
        // View mode 0 is list mode. names only reads tv_bookName rows, which grid mode does not
        // have.
        SpHelper.getInstance().putInt("shelf_view_mode", 0);
        SpHelper.getInstance().putString("shelf_sort", "reading");
        SpHelper.getInstance().putString("red_packet_gold", "");
        // Both fatten flags start false, so the first fatten shows its explanation dialog.
        SpHelper.getInstance().putBoolean("shelf_show_fatten_desc_dialog", false);
        SpHelper.getInstance().putBoolean("fatten_info_show", false);
    }

    /** A visitor's shelf book as the detail page stores it, last updated at the given time. */
    static ArtBook book(int id, String name, String updatedAt) {
        ArtBook book = new ArtBook();
        book.setBook_id(id);
        book.setName(name);
        book.setUpdated_at(updatedAt);
        // The reading time is set to the id, so sorting by reading puts higher ids first: 1003
        // ahead of 1002 ahead of 1001.
        book.setReading_datetime(id);
        return book;
    }

    static void keep(int id, String name, String updatedAt) {
        // Writes straight to the visitor's database. Tests call it before shelf() so the first
        // load reads the books.
        AppDatabase.getInstance().bookDao().insert(book(id, name, updatedAt));
    }

    /** Starts the app to the main screen, on its bookshelf tab. */
    static Activity shelf() {
        // ArtMainActivity is run with an empty callback, then the shelf radio button is clicked to
        // switch tabs.
        Activity main = new AppDriver().run(ArtMainActivity.class, true, a -> { });
        main.findViewById(R.id.rb_bookshelf).performClick();
        return main;
    }

    /** The shelf of the seeded reader, logged in, as the stand-in keeps it. */
    Activity readersShelf() throws IOException {
        // Logging in before the main screen starts makes the shelf load from the server, where the
        // seeded user has two books.
        AppDriver.loginAs(backend.server, "reader", "123456");
        Activity main = shelf();
        assertTrue(shows(main, "山海守夜人", "星港来信"));
        return main;
    }

    /** Taps a text of the popup menu showing last. */
    static void tapMenu(String text) {
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = find(menu.getContentView(), text);
        assertNotNull("no " + text + " in the menu", view);
        // The matched text is usually a TextView inside a clickable row, so the loop climbs to the
        // first ancestor that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The 300 ms pause lets the menu action run before the caller checks its effect.
        AppDriver.waitFor(() -> false, 300);
    }

    /** The shelf's rows. */
    static List<View> rows(Activity main) {
        // The recycler is looked up only inside ll_bookShelf. Only the children currently attached
        // are listed, meaning the rows the RecyclerView has laid out.
        RecyclerView list = main.findViewById(R.id.ll_bookShelf).findViewById(R.id.recycler_view);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The book names the shelf shows in list mode, in order. */
    static List<String> names(Activity main) {
        List<String> names = new ArrayList<>();
        for (View row : rows(main)) {
            TextView name = row.findViewById(R.id.tv_bookName);
            // Rows without tv_bookName are skipped, such as the store row of an empty shelf or a
            // category tile, so names can be shorter than rows.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Opens the menu of a shelf book (its more button in list mode) and taps a text of it. */
    static void bookMenu(Activity main, String name, String text) {
        // The row is found at the name's index in names. A name that is not shown gives -1, and
        // get then throws.
        rows(main).get(names(main).indexOf(name)).findViewById(R.id.shelf_more).performClick();
        tapMenu(text);
    }

    @Test
    public void visitorsShelfShowsItsBooksWithTheUpdateMarkInListAndGrid() {
        keep(1001, "青铜灯下", "2025-05-01 08:00:00");
        keep(1003, "街角的修理铺", "2025-06-02 07:30:00");
        Activity main = shelf();
        assertTrue(shows(main, "街角的修理铺", "青铜灯下", "2025-06-01·更新至：第三章 三百年前", "更新", "尚未开始阅读"));
        // Exactly one update mark shows across the two kept books.
        assertEquals(1, AppDriver.visibleTexts(main).stream().filter("更新"::equals).count());
        main.findViewById(R.id.iv_menu).performClick();
        tapMenu("封面模式");
        // Grid rows use tv_bookName_grid, so visible texts are checked here instead of names().
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.tv_bookName_grid) != null, 5_000));
        assertTrue(shows(main, "街角的修理铺", "青铜灯下", "更新"));
        assertFalse(AppDriver.visibleTexts(main).contains("尚未开始阅读"));
    }

    @Test
    public void anEmptyShelfOffersOnlyTheStore() {
        Activity main = shelf();
        // An empty shelf still has one row; clicking it switches to the store tab. Backup then has
        // nothing to write and only toasts.
        assertTrue(AppDriver.waitFor(() -> rows(main).size() == 1, 5_000));
        assertTrue(names(main).isEmpty());
        main.findViewById(R.id.iv_menu).performClick();
        tapMenu("备份书架");
        assertEquals("无需备份！", ShadowToast.getTextOfLatestToast());
        rows(main).get(0).performClick();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_draraTor)).isChecked());
    }

    @Test
    public void removingTheLastBookEmptiesTheShelf() {
        keep(1003, "街角的修理铺", "2025-06-02 07:30:00");
        Activity main = shelf();
        assertTrue(AppDriver.waitFor(() -> names(main).equals(List.of("街角的修理铺")), 10_000));
        bookMenu(main, "街角的修理铺", "移出书架");
        assertTrue(AppDriver.waitFor(() -> rows(main).size() == 1 && names(main).isEmpty(), 10_000));
        // Removing a visitor's book also deletes its database row.
        assertEquals(0, AppDatabase.getInstance().bookDao().countAll());
    }

    @Test
    public void addedOnTheDetailPageAndRemovedThereAndFromTheShelfMenu() throws IOException {
        Activity main = readersShelf();
        main.findViewById(R.id.rb_draraTor).performClick();
        assertTrue(shows(main, "剑起青萍"));
        BookDetailTest.tap(main, "剑起青萍");
        ArtBookDetailActivity detail = AppDriver.next(main, ArtBookDetailActivity.class);
        assertTrue(shows(detail, "加入书架"));
        detail.findViewById(R.id.tv_addBookShelf).performClick();
        assertTrue(shows(detail, "已在书架"));
        // The detail page adds book 1005 to user 10001's shelf on the server, and the second click
        // removes it there.
        assertTrue(backend.server.shelf(10001).containsKey(1005));
        AppDriver.waitFor(() -> false, 1_600);
        detail.findViewById(R.id.tv_addBookShelf).performClick();
        assertTrue(shows(detail, "加入书架"));
        assertFalse(backend.server.shelf(10001).containsKey(1005));

        main.findViewById(R.id.rb_bookshelf).performClick();
        assertTrue(shows(main, "山海守夜人", "星港来信"));
        bookMenu(main, "山海守夜人", "移出书架");
        assertTrue(AppDriver.waitFor(() -> names(main).equals(List.of("星港来信")), 10_000));
        // After the shelf menu removal, only 1007 is left on the server.
        assertEquals(List.of(1007), List.copyOf(backend.server.shelf(10001).keySet()));
    }

    @Test
    public void aVisitorAtTheGuestLimitIsAskedToLogInAndTheBookIsNotAdded() {
        keep(1001, "青铜灯下", "2025-05-01 08:00:00");
        keep(1003, "街角的修理铺", "2025-06-02 07:30:00");
        ArtBookDetailActivity detail = BookDetailTest.openFromStore("剑起青萍");
        assertTrue(shows(detail, "加入书架"));
        detail.findViewById(R.id.tv_addBookShelf).performClick();
        // The visitor limit is two books. With two kept, a third add shows the login dialog and
        // nothing is stored for 1005.
        assertTrue(shows(detail, "提示", "游客模式最多只能添加2本书籍~\n是否登录?"));
        assertNull(AppDatabase.getInstance().bookDao().getBookById(1005));
        BookDetailTest.tap(detail, "确定");
        AppDriver.next(detail, LoginActivity.class);
    }

    @Test
    public void aBookReadBeforeOpensInTheReaderAtTheChapterLastRead() {
        ArtBook book = book(1005, "剑起青萍", "2024-12-31 23:59:00");
        book.setReading_site_id("12");
        book.setReading_site_path("/lists/12/1005.html");
        book.setReading_chapter_key(2);
        AppDatabase.getInstance().bookDao().insert(book);
        Activity main = shelf();
        assertTrue(shows(main, "剑起青萍"));
        BookDetailTest.tap(main, "剑起青萍");
        // A book with a saved site and chapter skips the detail page. The shelf tap starts
        // HorizontalReadActivity with the ArtBook under the extra "book", and its chapter key and
        // site path are intact.
        ArtBook opened = (ArtBook) BookDetailTest.started(main, HorizontalReadActivity.class).getSerializableExtra("book");
        assertEquals(1005, opened.getBook_id());
        assertEquals(2, opened.getReading_chapter_key());
        assertEquals("/lists/12/1005.html", opened.getReading_site_path());
    }

    @Test
    public void aPinnedBookComesFirstUntilUnpinned() throws IOException {
        Activity main = readersShelf();
        // By reading order the server's 1007 comes before 1002 until 1002 is pinned, and the
        // pinned row shows the top icon.
        assertEquals(List.of("星港来信", "山海守夜人"), names(main));
        bookMenu(main, "山海守夜人", "置顶");
        assertTrue(AppDriver.waitFor(() -> names(main).equals(List.of("山海守夜人", "星港来信")), 10_000));
        assertEquals(View.VISIBLE, rows(main).get(0).findViewById(R.id.book_top_icon).getVisibility());
        // The server keeps each shelf entry as a JSON string keyed by book id, so the flag is
        // checked as a substring.
        assertTrue(backend.server.shelf(10001).get(1002).contains("\"is_top\":1"));
        bookMenu(main, "山海守夜人", "取消置顶");
        assertTrue(AppDriver.waitFor(() -> names(main).equals(List.of("星港来信", "山海守夜人")), 10_000));
        assertTrue(backend.server.shelf(10001).get(1002).contains("\"is_top\":0"));
    }

    @Test
    public void bookManagementSelectsSeveralBooksAndDeletesThem() throws IOException {
        Activity main = readersShelf();
        main.findViewById(R.id.iv_menu).performClick();
        tapMenu("书籍管理");
        BookDetailTest.tap(main, "山海守夜人");
        BookDetailTest.tap(main, "星港来信");
        // In management mode row taps select books, and the header counts the selection.
        assertTrue(shows(main, "已选择2本"));
        main.findViewById(R.id.tv_delete).performClick();
        assertTrue(AppDriver.waitFor(() -> names(main).isEmpty(), 10_000));
        assertTrue(backend.server.shelf(10001).isEmpty());
        // Deleting the selection empties both the server shelf and the local database.
        assertEquals(0, AppDatabase.getInstance().bookDao().countAll());
    }

    @Test
    public void afterLoginTheVisitorsBooksMergeIntoTheUsersShelf() {
        keep(1001, "青铜灯下", "2025-06-01 20:15:00");
        keep(1002, "山海守夜人", "2025-05-30 22:40:00");
        Activity main = shelf();
        assertTrue(shows(main, "青铜灯下", "山海守夜人"));
        AppDriver.logIn(main, "13800000001", "123456");
        main.findViewById(R.id.rb_bookshelf).performClick();
        assertTrue(shows(main, "青铜灯下", "山海守夜人", "星港来信"));
        // 1001, the only visitor book not already on the server shelf, follows the two seeded
        // books in the server's key order after the merge.
        assertEquals(List.of(1002, 1007, 1001), List.copyOf(backend.server.shelf(10001).keySet()));
    }

    @Test
    public void aFattenedBookWaitsInTheFattenListUntilMovedBack() throws IOException {
        Activity main = readersShelf();
        bookMenu(main, "山海守夜人", "养肥");
        assertTrue(shows(main, "养肥区", "1本书在养肥...", "我知道了"));
        BookDetailTest.tap(main, "我知道了");
        // Dismissing the explanation dialog records shelf_show_fatten_desc_dialog as true. The
        // fattened book leaves the list and a fatten tile appears at the top.
        assertTrue(SpHelper.getInstance().getBoolean("shelf_show_fatten_desc_dialog", false));
        assertEquals(List.of("养肥区", "星港来信"), names(main));
        assertTrue(backend.server.shelf(10001).get(1002).contains("\"is_fatten\":1"));
        BookDetailTest.tap(main, "养肥区");
        ArtFattenActivity fatten = AppDriver.next(main, ArtFattenActivity.class);
        BookDetailTest.tap(fatten, "我知道了");
        assertTrue(shows(fatten, "山海守夜人", "养了0章未读", "移回书架"));
        BookDetailTest.tap(fatten, "养肥设置");
        BookDetailTest.tap(fatten, "养肥100章");
        // 50 is only the fallback if the key were unset; the tap stored 100.
        assertEquals(100, SpHelper.getInstance().getInt("fatten_chapter_num", 50));
        BookDetailTest.tap(fatten, "移回书架");
        assertTrue(AppDriver.waitFor(fatten::isFinishing, 10_000));
        assertTrue(AppDriver.waitFor(() -> backend.server.shelf(10001).get(1002).contains("\"is_fatten\":0"), 10_000));
        main.findViewById(R.id.iv_menu).performClick();
        // In this flow the moved-back book returns to the list only after a manual refresh.
        tapMenu("刷新书架");
        assertTrue(AppDriver.waitFor(() -> names(main).equals(List.of("星港来信", "山海守夜人")), 10_000));
    }

    @Test
    public void booksMovedIntoACustomCategoryShowAsItsTileOnTheShelf() {
        keep(1001, "青铜灯下", "2025-05-01 08:00:00");
        keep(1003, "街角的修理铺", "2025-06-02 07:30:00");
        Activity main = shelf();
        assertTrue(shows(main, "青铜灯下", "街角的修理铺"));
        bookMenu(main, "青铜灯下", "移至分组");
        assertTrue(shows(main, "新建分组", "书架"));
        BookDetailTest.tap(main, "新建分组");
        ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0)).setText("武侠");
        BookDetailTest.tap(main, "确定");
        assertTrue(AppDriver.waitFor(() -> names(main).equals(List.of("街角的修理铺")), 10_000));
        assertTrue(shows(main, "武侠", "共1本"));
        assertEquals("武侠", AppDatabase.getInstance().bookDao().getBookById(1001).getBook_text_filed_1());

        bookMenu(main, "街角的修理铺", "移至分组");
        BookDetailTest.tap(main, "武侠");
        // Moving the second book empties the plain list, and the group tile then counts two books.
        assertTrue(AppDriver.waitFor(() -> names(main).isEmpty() && AppDriver.visibleTexts(main).contains("共2本"), 10_000));
        BookDetailTest.tap(main, "武侠");
        assertTrue(AppDriver.waitFor(() -> names(main).equals(List.of("街角的修理铺", "青铜灯下")), 5_000));
        // Inside a group, the first row is a back tile labelled 书架; clicking it returns to the top
        // level with the group tile.
        View back = rows(main).get(0);
        assertEquals("书架", ((TextView) back.findViewById(R.id.tv_cate_name)).getText().toString());
        back.performClick();
        assertTrue(AppDriver.waitFor(() -> names(main).isEmpty() && AppDriver.visibleTexts(main).contains("武侠"), 5_000));
    }

    @Test
    public void shelfCleanupRemovesTheBooksOfTheSelectedGroups() {
        keep(1001, "青铜灯下", "2025-05-01 08:00:00");
        keep(1003, "街角的修理铺", "2025-06-02 07:30:00");
        // setTextField1 puts 1001 into the group without going through the UI.
        AppDatabase.getInstance().bookDao().setTextField1("武侠", 1001);
        Activity main = shelf();
        assertTrue(shows(main, "街角的修理铺", "武侠"));
        main.findViewById(R.id.iv_menu).performClick();
        tapMenu("书架整理");
        assertTrue(shows(main, "书架", "武侠", "(共1本)"));
        BookDetailTest.tap(main, "移出书架");
        // Removing with no group selected only toasts.
        assertEquals("请选择要删除的书籍", ShadowToast.getTextOfLatestToast());
        BookDetailTest.tap(main, "武侠");
        BookDetailTest.tap(main, "移出书架");
        assertTrue(AppDriver.waitFor(() -> names(main).equals(List.of("街角的修理铺")) && !AppDriver.visibleTexts(main).contains("武侠"), 10_000));
        assertNull(AppDatabase.getInstance().bookDao().getBookById(1001));
    }

    @Test
    public void backupWritesTheShelfsBooksToTheChosenDocument() {
        keep(1001, "青铜灯下", "2025-05-01 08:00:00");
        keep(1003, "街角的修理铺", "2025-06-02 07:30:00");
        Activity main = shelf();
        assertTrue(shows(main, "青铜灯下"));
        main.findViewById(R.id.iv_menu).performClick();
        tapMenu("备份书架");
        // Backup asks for a document with ACTION_CREATE_DOCUMENT. The test registers a byte stream
        // for a content URI and returns that URI as the result, so the app writes its JSON into
        // the stream.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.getAction());
        ByteArrayOutputStream document = new ByteArrayOutputStream();
        Uri uri = Uri.parse("content://documents/backup.txt");
        shadowOf(main.getContentResolver()).registerOutputStream(uri, document);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        String json = new String(document.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(json, json.contains("青铜灯下") && json.contains("街角的修理铺"));
        assertEquals("备份成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShelfSortsByReadingOrByUpdate() {
        keep(1001, "青铜灯下", "2025-06-01 20:15:00");
        keep(1002, "山海守夜人", "2025-05-30 22:40:00");
        keep(1003, "街角的修理铺", "2025-06-02 07:30:00");
        Activity main = shelf();
        // Reading order follows the ids that book() sets. Update order puts 1001's later
        // updated_at ahead of 1002's.
        assertTrue(AppDriver.waitFor(() -> names(main).equals(List.of("街角的修理铺", "山海守夜人", "青铜灯下")), 10_000));
        main.findViewById(R.id.iv_menu).performClick();
        tapMenu("书架排序");
        assertTrue(shows(main, "按阅读时间", "按更新时间"));
        BookDetailTest.tap(main, "按更新时间");
        assertTrue(AppDriver.waitFor(() -> names(main).equals(List.of("街角的修理铺", "青铜灯下", "山海守夜人")), 10_000));
        // The chosen sort is saved as "updated", and listMode resets it before the next test.
        assertEquals("updated", SpHelper.getInstance().getString("shelf_sort", ""));
    }

    @Test
    public void aVisitorsRedPacketOnTheShelfIsDrawnAfterLogin() {
        Activity main = shelf();
        View redPacket = main.findViewById(R.id.red_ibtn);
        assertTrue(AppDriver.waitFor(redPacket::isShown, 10_000));
        AppDriver.click(main, R.id.red_ibtn);
        LoginActivity login = AppDriver.next(main, LoginActivity.class);
        AppDriver.tap(login, "我已阅读并同意");
        AppDriver.submitLogin(login, "13800000001", "123456");
        assertTrue(AppDriver.waitFor(login::isFinishing, 10_000));
        // Logging in from the visitor's red packet grants the coins shown in the dialog and hides
        // the button.
        assertTrue(shows(main, "恭喜获得88金币"));
        assertFalse(redPacket.isShown());
    }

    /** Closes the app's database and forgets it, as when the app's process ends: the next use opens this test's file. */
    static void closeDatabase() throws ReflectiveOperationException {
        // Closing alone would leave the singleton holding a closed database. Nulling the private
        // static instance makes the next getInstance open the file again.
        AppDatabase.getInstance().close();
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aVisitorsShelfOutlivesARestartOfTheApp() throws Exception {
        // The database is reopened fresh before the books are kept. It is closed again after the
        // pin, so the second shelf must read the order back from the file.
        closeDatabase();
        keep(1001, "青铜灯下", "2025-06-01 20:15:00");
        keep(1003, "街角的修理铺", "2025-06-02 07:30:00");
        Activity main = shelf();
        assertTrue(AppDriver.waitFor(() -> names(main).equals(List.of("街角的修理铺", "青铜灯下")), 10_000));
        bookMenu(main, "青铜灯下", "置顶");
        assertTrue(AppDriver.waitFor(() -> names(main).equals(List.of("青铜灯下", "街角的修理铺")), 10_000));
        AppDriver.closeAll();
        closeDatabase();
        Activity again = shelf();
        assertTrue(AppDriver.waitFor(() -> names(again).equals(List.of("青铜灯下", "街角的修理铺")), 10_000));
    }

    @Test
    public void aUserKeptInTheOldDatabaseIsMigratedAtStart() throws IOException {
        // Logs in through the server API to get a real user id and token, then stores them as a
        // NewArtUser in NewUserAppDatabase. On start the app is expected to take that user as the
        // current one.
        ArtUser reader = new Gson().fromJson(AppDriver.post(backend.server, "/my/v2/login.api", "login=reader&password=123456&tel=86").get("data"), ArtUser.class);
        NewArtUser old = new NewArtUser();
        old.setUser_id(reader.getUser_id());
        old.setUser(reader.getUser());
        old.setToken(reader.getToken());
        old.setNick(reader.getNick());
        NewUserAppDatabase.getInstance().getNewArtUserDao().insert(old);
        try {
            Activity main = shelf();
            assertEquals(10001, AppUtils.getUser().getUser_id());
            assertTrue(shows(main, "山海守夜人", "星港来信"));
            main.findViewById(R.id.rb_mine).performClick();
            assertTrue(shows(main, "欢迎：书虫小林"));
        } finally {
            // Cleared in finally so the old database does not carry this user into later tests,
            // even when an assertion fails.
            NewUserAppDatabase.getInstance().clearAllTables();
        }
    }
}
