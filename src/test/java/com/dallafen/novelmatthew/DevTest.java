/*
 * Opens the dev screen from the main screen's mine tab against the per-test backend server and
 * drives its rows: domain switch, domain poll, first open time reset, a pull-to-refresh list and
 * the ad test page. Rows are tapped by their shown text, and rows whose text ends in a changing
 * value are found by prefix through shown. The ad page is built with Compose, so its cards are
 * found through semantics nodes and clicked through their onClick action.
 */
package com.dallafen.novelmatthew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.dallafen.novelmatthew.mvp.devtest.DevTestFragmentActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.RemoteConfigUtils;
import com.dallafen.novelmatthew.utils.SpHelper;

import net.DomainManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;

/** The dev screen that the mine tab's hidden 测试 row opens. */
@RunWith(RobolectricTestRunner.class)
public class DevTest {

    @Rule
    public final BookDetailTest.Backend backend = new BookDetailTest.Backend();

    @Test
    public void aBadDomainIsSetThenThePollFindsTheStandInAgainAndTheFirstOpenTimeResets() {
        Activity main = new AppDriver().run(ArtMainActivity.class, true, a -> { });
        main.findViewById(R.id.rb_mine).performClick();
        AppDriver.click(main, R.id.test_btn);
        DevTestFragmentActivity dev = AppDriver.next(main, DevTestFragmentActivity.class);
        assertTrue(BookDetailTest.shows(dev, "切换测试环境", "轮询拉取域名 : ", "拉取appconfig : 0", "VPN状态 : false", "充电状态 : false"));

        // The tap sets a domain of ten lowercase letters, checked below, and the book service
        // takes it up.
        AppDriver.tap(dev, shown(dev, "当前domain : "));
        String bad = AppUtils.getDefaultDomain();
        assertTrue(bad, bad.matches("[a-z]{10}"));
        assertTrue(BookDetailTest.shows(dev, "当前domain : " + bad));
        assertTrue(book().contains(bad));

        // The server's domain list is comma separated; the poll is expected to land on its fourth
        // entry.
        String standIn = backend.server.domainList().split(",")[3];
        AppDriver.tap(dev, "轮询拉取域名 : ");
        // The message shows the domain in use when the 10 s wait runs out.
        assertTrue(book(), AppDriver.waitFor(() -> standIn.equals(book()), 10_000));

        AppDriver.tap(dev, shown(dev, "已启动时间 : "));
        // The reset stores -1; the default 0 would mean the key is missing.
        assertEquals(-1L, RemoteConfigUtils.getLong("first_open_time", 0L));
        AppDriver.tap(dev, "下拉刷新测试 : 0");
        assertTrue(BookDetailTest.shows(dev, "Item 20", "Item 19"));
    }

    @Test
    public void theAdTestPageOpensAndAGdtRewardWithNoAdReportsItFailed() {
        Activity main = new AppDriver().run(ArtMainActivity.class, true, a -> { });
        main.findViewById(R.id.rb_mine).performClick();
        AppDriver.click(main, R.id.test_btn);
        DevTestFragmentActivity dev = AppDriver.next(main, DevTestFragmentActivity.class);
        AppDriver.tap(dev, "广告测试页面 : 0");
        assertTrue(BookDetailTest.shows(dev, "芒果广告", "Gromore广告", "自有广告", "GDT广告", "插屏广告 视频 : 0"));
        // the last reward card is GDT's, whose network has no ad
        List<SemanticsNode> rewards = new ArrayList<>();
        nodes(dev.getWindow().getDecorView(), "激励广告 : 0", rewards);
        // Five cards share this label; index 4 is the last in page order.
        assertEquals(5, rewards.size());
        // Runs the card's click handler directly, with no touch event.
        rewards.get(4).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        assertTrue(AppDriver.waitFor(() -> "激励广告失败".equals(ShadowToast.getTextOfLatestToast()), 5_000));
    }

    /** The Compose nodes under the view that show the text, in the order of the page. */
    private static void nodes(View view, String text, List<SemanticsNode> found) {
        if (view instanceof RootForTest) {
            // open works as a stack: children are pushed at its front, so nodes are visited depth
            // first in child order, which is page order. Example: root with children A (holding
            // a1) and B is visited root, A, a1, B.
            List<SemanticsNode> open = new ArrayList<>(List.of(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode()));
            while (!open.isEmpty()) {
                SemanticsNode node = open.remove(0);
                // The text property is a list of strings whose toString is "[text]" for a node
                // with one text, so only nodes whose single text equals the argument match; a node
                // without text gives "[]".
                if (node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> List.of()).toString().equals("[" + text + "]")) {
                    found.add(node);
                }
                open.addAll(0, node.getChildren());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                nodes(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /**
     * The domain the app now uses for the book service, as text.
     */
    private static String book() {
        return DomainManager.getInstance().fetchDomain("book").toString();
    }

    /** The shown row that starts with the title. */
    private static String shown(Activity screen, String title) {
        // Falls back to the bare title when no row starts with it.
        return AppDriver.visibleTexts(screen).stream().filter(t -> t.startsWith(title)).findFirst().orElse(title);
    }
}
