/*
 * Exercises the search screen opened from the store. Typing shows suggestions, the keyboard's
 * search action fetches results, and the hot keyword and history boxes sit above them. Each test
 * constructs its own BackendServer, logs out before running so it searches as a visitor unless it
 * logs in, and closes every activity and stops the server afterwards. Navigation and text checks
 * come from StoreTest's open, shows and store.
 */
package com.dallafen.novelmatthew;

import static com.dallafen.novelmatthew.StoreTest.open;
import static com.dallafen.novelmatthew.StoreTest.shows;
import static com.dallafen.novelmatthew.StoreTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Search from the store's search box: suggestions, results, hot keywords, history, an author's books, hot search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {

    /**
     * As a field initializer, and with JUnit creating a fresh instance per test, every test gets
     * its own server.
     */
    private final BackendServer server = BackendServer.start();

    @Before
    public void startAsVisitor() {
        AppUtils.logoutUser();
    }

    @After
    public void stopApp() {
        AppDriver.closeAll();
        server.stop();
    }

    /** Types the keyword, waits for its suggestions, then presses the keyboard's search key. */
    private static void search(Activity search, String keyword) {
        EditText input = search.findViewById(R.id.et_search);
        input.setText(keyword);
        View wheel = search.findViewById(R.id.progress_wheel);
        // The test waits for the suggestion request's progress wheel to hide before sending the
        // search. The result of waitFor is ignored, so after 10 seconds the search is sent anyway.
        AppDriver.waitFor(() -> !wheel.isShown(), 10_000);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchSuggestsFindsByTitleOrAuthorAndKeepsHistory() throws Exception {
        Activity search = open(store(server), "搜索", 0);
        // The hot keyword box starts with 12 entries from the server.
        assertEquals(12, ((ViewGroup) search.findViewById(R.id.fl_hot)).getChildCount());
        ((EditText) search.findViewById(R.id.et_search)).setText("灯");
        assertTrue(shows(search, "青铜灯下", "最后的灯塔站"));
        search(search, "灯");
        RecyclerView results = search.findViewById(R.id.lv_list);
        // The failure message carries the result count and the visible texts, so a mismatch shows
        // what was listed.
        assertTrue(results.getAdapter().getItemCount() + " " + AppDriver.visibleTexts(search), AppDriver.waitFor(() -> results.isShown() && results.getAdapter().getItemCount() == 2, 10_000));
        search(search, "苏砚");
        assertTrue(AppDriver.waitFor(() -> results.getAdapter().getItemCount() == 2, 10_000));
        assertTrue(shows(search, "剑起青萍", "照雪行"));
        // Cancelling returns to the history view, which holds both keywords searched so far.
        search.findViewById(R.id.tv_cancel).performClick();
        assertTrue(shows(search, "苏砚", "灯"));
        // a keyword that ends an earlier one leaves that one whole
        search(search, "砚");
        // The stored history is comma-joined, newest first, and is passed as the message so a
        // failure prints it.
        assertTrue(ConfigUtils2.getSearchHistory(), ConfigUtils2.getSearchHistory().startsWith("砚,苏砚,灯,"));
        search.findViewById(R.id.tv_cancel).performClick();
        // The 600 ms pause gives the history view time before the clear button is pressed. After
        // the clear, the box is empty and the stored history is an empty string.
        AppDriver.waitFor(() -> false, 600);
        search.findViewById(R.id.iv_delete_his).performClick();
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.fl_history)).getChildCount());
        assertEquals("", ConfigUtils2.getSearchHistory());
    }

    @Test
    public void authorSuggestionOpensTheAuthorsBooksAndHotSearchListsTheMostSearched() throws Exception {
        Activity main = store(server);
        Activity search = open(main, "搜索", 0);
        ((EditText) search.findViewById(R.id.et_search)).setText("石见");
        Activity author = open(search, "石见川", 0);
        assertTrue(shows(author, "石见川 · 写过的所有书", "青铜灯下"));
        RecyclerView page = StoreTest.listOf(main, "主编力荐");
        // The hot search block sits far down the recommendation list. The list is scrolled 300
        // pixels at a time, up to 20 times, until its header exists, and open fails if it was
        // never reached.
        for (int i = 0; i < 20 && StoreTest.find(main.getWindow().getDecorView(), "大家都在搜", 0) == null; i++) {
            page.scrollBy(0, 300);
            AppDriver.waitFor(() -> false, 100);
        }
        Activity hot = open(main, "大家都在搜", R.id.tv_more);
        assertTrue(shows(hot, "剑起青萍", "长安小食记", "40100热度"));
    }

    @Test
    public void noMatchShowsTheEmptyResultAndAnEmptyKeywordIsRefused() throws Exception {
        Activity search = open(store(server), "搜索", 0);
        search(search, "没有这本书");
        View empty = search.findViewById(R.id.ll_toBookNull);
        assertTrue(AppDriver.waitFor(empty::isShown, 10_000));
        assertTrue(shows(search, "没有找到相关书籍"));
        // An empty keyword produces only a toast.
        search(search, "");
        assertTrue(ShadowToast.showedToast("搜索内容不能为空"));
    }

    @Test
    public void aMissingBookIsRequestedFromTheEmptyResultAndListed() throws Exception {
        AppDriver.loginAs(server, "reader", "123456");
        Activity search = open(store(server), "搜索", 0);
        search(search, "雪夜行舟");
        Activity request = open(search, "求书", 0);
        ((EditText) request.findViewById(R.id.et_book_name)).setText("雪夜行舟");
        ((EditText) request.findViewById(R.id.et_author_name)).setText("林深");
        request.findViewById(R.id.tv_submit).performClick();
        RecyclerView requests = request.findViewById(android.R.id.list);
        // After submitting, the request form's own list shows exactly one request, which is polled
        // for because it comes from the server.
        assertTrue(AppDriver.waitFor(() -> requests.getAdapter() != null && requests.getAdapter().getItemCount() == 1, 10_000));
        assertTrue(shows(request, "我的求书", "雪夜行舟", "林深"));
        assertTrue(ShadowToast.showedToast("提交成功，书籍上架后会尽快通知您"));
    }

    @Test
    public void requestingABookNeedsALogin() throws Exception {
        Activity search = open(store(server), "搜索", 0);
        search(search, "雪夜行舟");
        Activity request = open(search, "求书", 0);
        ((EditText) request.findViewById(R.id.et_book_name)).setText("雪夜行舟");
        request.findViewById(R.id.tv_submit).performClick();
        // Without a login, submitting only toasts the prompt to log in.
        assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("请先登录"), 10_000));
    }
}
