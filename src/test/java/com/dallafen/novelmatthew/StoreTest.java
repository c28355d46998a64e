/*
 * Drives the store tab the way a user would, by the texts on screen. store() brings the main
 * screen to its loaded store tab, and find() walks only shown views for an exact text. click()
 * climbs from that view to the nearest one with a click listener. open() takes the Intent the
 * click started from the application's queue and launches it through AppDriver, since Robolectric
 * records started activities instead of starting them. Each test gets a new BackendServer, because
 * JUnit builds a new instance per test method. Each test starts as a logged-out visitor, and
 * @After closes all activities before the server stops.
 */
package com.dallafen.novelmatthew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import app.dialog.DomainConfig;
import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The book store tab: its pages, sections' "more" lists, categories, rankings, finished and hot-commented books. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreTest {

    private final BackendServer server = BackendServer.start();

    @Before
    public void startAsVisitor() {
        // Every test begins logged out; the theme-list favourite test logs in itself before
        // opening the store.
        AppUtils.logoutUser();
    }

    @After
    public void stopApp() {
        AppDriver.closeAll();
        server.stop();
    }

    /** The main screen on its store tab, once the store's first page has loaded. */
    static Activity store(BackendServer server) throws Exception {
        AppDriver.pointAt(server, true);
        Activity main = new AppDriver().run(ArtMainActivity.class, true, a -> { });
        main.findViewById(R.id.rb_draraTor).performClick();
        // A store section title on screen is the sign that the store's first page has loaded.
        assertTrue(shows(main, "主编力荐"));
        return main;
    }

    static boolean shows(Activity activity, String... texts) {
        // The wait returns false instead of failing after 20 seconds, so callers wrap it in
        // assertTrue with their own texts.
        return AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).containsAll(Arrays.asList(texts)), 20_000);
    }

    /** The shown view with this text, or the view with id near it (in the same row). */
    static View find(View root, String text, int nearId) {
        // A hidden view is skipped together with its whole subtree, so texts on tabs that are not
        // shown never match.
        if (!root.isShown()) {
            return null;
        }
        // The whole text must match exactly, so " 女生 " with spaces and "女生" are different targets.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            if (nearId == 0) {
                return root;
            }
            // Ancestors are tried from nearest outward, and the first whose subtree holds nearId
            // wins. For a section title with R.id.tv_more this is the header row's own "more"
            // view, not one from another section.
            for (ViewParent parent = root.getParent(); parent instanceof View; parent = parent.getParent()) {
                View near = ((View) parent).findViewById(nearId);
                if (near != null) {
                    return near;
                }
            }
        }
        // The search is depth-first in child order, and the first match found is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text, nearId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view with this text (or the view with nearId beside it), or the first clickable view holding it. */
    static void click(Activity activity, String text, int nearId) {
        // A one-element array lets the polling lambda hand the found view back out, since a lambda
        // cannot assign a local.
        View[] view = new View[1];
        assertTrue("no " + text, AppDriver.waitFor(() -> (view[0] = find(activity.getWindow().getDecorView(), text, nearId)) != null, 10_000));
        View target = view[0];
        // A text view inside a clickable row has no listener of its own, so the first ancestor
        // with one gets the click. If none has one, the topmost view reached is clicked.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** Runs click, then starts the activity it asked for, the way Android would. */
    static Activity open(Runnable click) {
        click.run();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each open() launches the next
        // intent in the order the clicks started them.
        assertTrue(AppDriver.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10_000));
        return AppDriver.start(next[0]);
    }

    /** The list that shows this text. */
    static RecyclerView listOf(Activity activity, String text) {
        // This looks only at the screen as it is now, without waiting, so the text must already be
        // shown.
        View view = find(activity.getWindow().getDecorView(), text, 0);
        while (!(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return (RecyclerView) view;
    }

    /** Opens what the view with this text (or the view with nearId beside it) starts. */
    static Activity open(Activity from, String text, int nearId) {
        return open(() -> click(from, text, nearId));
    }

    @Test
    public void storePagesShowBannerIconsAndSections() throws Exception {
        Activity main = store(server);
        assertTrue(shows(main, "分类", "排行榜", "主题书单", "完本", "主编力荐", "剑起青萍"));
        // "you may like" adds a page of the user's sex's books (male, picked at the first run: 9) each time the list
        // reaches its end, until a page past the end comes back empty
        RecyclerView page = listOf(main, "主编力荐");
        int sections = page.getAdapter().getItemCount();
        // Twenty scrolls to the end with pauses give paging time to stop on its own. The count
        // must then be exactly nine items more, one page of the male books.
        for (int i = 0; i < 20; i++) {
            page.scrollToPosition(page.getAdapter().getItemCount() - 1);
            AppDriver.waitFor(() -> false, 200);
        }
        assertEquals(sections + 9, page.getAdapter().getItemCount());
        click(main, "男生", 0);
        assertTrue(shows(main, "男生热读", "剑起青萍"));
        // After switching to the male page, a book not on that page must not be on screen.
        assertFalse(AppDriver.visibleTexts(main).contains("长安小食记"));
        click(main, "女生", 0);
        assertTrue(shows(main, "女生热读", "侯府二三事"));
    }

    @Test
    public void sectionMoreListsAllItsBooksPageByPage() throws Exception {
        Activity more = open(store(server), "主编力荐", R.id.tv_more);
        assertTrue(shows(more, "主编力荐", "剑起青萍"));
        RecyclerView list = more.findViewById(android.R.id.list);
        // The first page gives 10 items; scrolling to the last one loads the next page up to 17.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10, 10_000));
        list.scrollToPosition(9);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 17, 10_000));
        list.scrollToPosition(16);
        // A further scroll to the end must add nothing, so 17 is the whole section.
        AppDriver.waitFor(() -> false, 1_000);
        assertEquals(17, list.getAdapter().getItemCount());
    }

    @Test
    public void aPageThatFailsToLoadFindsADomainThatAnswersOnATap() throws Exception {
        Activity main = store(server);
        // Port 0 makes the system pick a free port. The socket closes at the end of the block,
        // leaving the rewritten domains pointing at a local port where nothing listens.
        try (ServerSocket dead = new ServerSocket(0)) {
            // Only entries holding ":port/" of this server are rewritten to the dead port.
            DomainConfig.INSTANCE.setDomains(AppUtils.buildDomainList(server.domainList().replace(":" + server.port() + "/", ":" + dead.getLocalPort() + "/")));
        }
        Activity more = open(main, "主编力荐", R.id.tv_more);
        assertTrue(shows(more, "加载失败，点击重试"));
        assertNotNull(((ImageView) find(more.getWindow().getDecorView(), "加载失败，点击重试", R.id.image)).getDrawable());
        // The retry tap must move on to a domain that answers and then replace the failure text
        // with the list.
        click(more, "加载失败，点击重试", 0);
        assertTrue(shows(more, "剑起青萍"));
        assertFalse(AppDriver.visibleTexts(more).contains("加载失败，点击重试"));
    }

    @Test
    public void categoriesOpenACategoryItsHotBooksAndAllItsBooks() throws Exception {
        Activity classify = open(store(server), "分类", 0);
        assertTrue(shows(classify, "玄幻", "东方玄幻 · 异世大陆", "都市"));
        Activity category = open(classify, "仙侠", 0);
        assertTrue(shows(category, "仙侠", "本周热门", "剑起青萍"));
        Activity hot = open(category, "本周热门", R.id.tv_more);
        assertTrue(shows(hot, "剑起青萍", "问道三千里"));
        assertFalse(AppDriver.visibleTexts(hot).contains("青铜灯下"));
        RecyclerView grid = category.findViewById(android.R.id.list);
        // The second laid-out cell of the category grid is opened through its image view, which
        // has the click listener.
        Activity all = open(() -> grid.getChildAt(1).findViewById(R.id.img_hot_cate).performClick());
        assertTrue(shows(all, "全部", "问道三千里", "剑起青萍"));
        // The classify screen's tab label carries spaces, and find compares whole texts.
        click(classify, " 女生 ", 0);
        assertTrue(shows(classify, "古代言情", "宫闱宅斗 · 古典架空"));
    }

    @Test
    public void rankingsOpenOneRankingInItsOrder() throws Exception {
        Activity index = open(store(server), "排行榜", 0);
        assertTrue(shows(index, "热门榜单", "人气榜", "收藏榜"));
        Activity rank = open(index, "收藏榜", 0);
        assertTrue(shows(rank, "收藏榜", "剑起青萍"));
        List<String> texts = AppDriver.visibleTexts(rank);
        // visibleTexts lists texts in view-tree order, so the index comparison checks the
        // ranking's order on screen.
        assertTrue(texts.indexOf("剑起青萍") < texts.indexOf("问道三千里"));
        assertFalse(texts.contains("侯府二三事"));
    }

    @Test
    public void finishedAndHotCommentedBooks() throws Exception {
        Activity main = store(server);
        Activity end = open(main, "完本", 0);
        assertTrue(shows(end, "剑起青萍", "最后的灯塔站"));
        assertFalse(AppDriver.visibleTexts(end).contains("青铜灯下"));
        // The hot-comments entry may carry either label, so whichever one is shown is opened.
        Activity hot = open(main, AppDriver.visibleTexts(main).contains("热评摘选") ? "热评摘选" : "最热摘选", 0);
        assertTrue(shows(hot, "剑起青萍"));
    }

    @Test
    public void themeListsOpenOneFavouriteItAndSeeItFromTheMineTab() throws Exception {
        // Logging in before store() runs means the favourite and the mine tab's list belong to
        // this user.
        AppDriver.loginAs(server, "reader", "123456");
        Activity main = store(server);
        Activity themes = open(main, "主题书单", 0);
        assertTrue(shows(themes, "深夜不睡也要看完的故事", "人间烟火与小日子", "仗剑与星海"));
        Activity detail = open(themes, "仗剑与星海", 0);
        assertTrue(shows(detail, "仗剑与星海", "剑起青萍", "收藏"));
        AppDriver.click(detail, R.id.toolbar_right);
        assertTrue(shows(detail, "已收藏"));
        main.findViewById(R.id.rb_mine).performClick();
        Activity collected = open(() -> main.findViewById(R.id.piv_user_collectlist).performClick());
        assertTrue(shows(collected, "我的书单", "仗剑与星海"));
        // The favourite is removed from the detail screen, which is still open behind the list.
        AppDriver.click(detail, R.id.toolbar_right);
        assertTrue(shows(detail, "收藏"));
        AppDriver.waitFor(() -> false, 600);
        Activity again = open(() -> main.findViewById(R.id.piv_user_collectlist).performClick());
        // Absence cannot be waited for with shows, so fixed pauses let the unfavourite and the
        // reload finish first.
        AppDriver.waitFor(() -> false, 2_000);
        assertFalse(AppDriver.visibleTexts(again).contains("仗剑与星海"));
    }

    @Test
    public void favouritingAThemeListNeedsALogin() throws Exception {
        Activity themes = open(store(server), "主题书单", 0);
        // past the novice starts, the page's banner ad may push the third list below the screen
        assertTrue(shows(themes, "深夜不睡也要看完的故事"));
        listOf(themes, "深夜不睡也要看完的故事").scrollToPosition(2);
        Activity detail = open(themes, "仗剑与星海", 0);
        assertTrue(shows(detail, "收藏"));
        detail.findViewById(R.id.toolbar_right).performClick();
        // As a visitor, the favourite tap must only raise the login toast.
        assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("请先登录"), 10_000));
    }
}
