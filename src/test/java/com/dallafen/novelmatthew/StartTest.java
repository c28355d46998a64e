/*
 * Checks the launch path from the route screen through the privacy dialog to the main screen, each
 * test with its own BackendServer started in @Before and stopped in @After once all activities are
 * closed. A test first calls AppDriver.pointAt, whose boolean decides whether the server's domain
 * lookups answer. It then runs an AppDriver to ArtMainActivity, and the flag passed to run says
 * whether to agree to the privacy dialog. The first test runs the app twice in one process to show
 * that consent is kept; the others cover declining and the fallback domain.
 */
package com.dallafen.novelmatthew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtRouteActivity;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.List;

import backend.BackendServer;
import dialogs.PrivacyDialog;
import net.DomainManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The start: from the launcher to the main screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
    }

    @After
    public void stopApp() {
        // Activities are closed before the server stops, so no screen is left open once the server
        // goes away.
        AppDriver.closeAll();
        server.stop();
    }

    /**
     * The failure message names the activity actually reached, so a run that stopped early shows
     * where; four pager pages means one page per bottom tab.
     */
    private static void assertMainWithFourTabs(Activity activity) {
        assertTrue("reached " + activity.getClass().getSimpleName(), activity instanceof ArtMainActivity);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void firstRunAgreesThenSecondRunGoesStraightToMain() throws Exception {
        AppDriver.pointAt(server, true);
        AppDriver first = new AppDriver();
        Activity main = first.run(ArtMainActivity.class, true, a -> { });
        assertMainWithFourTabs(main);
        // No consent is stored yet on this first run, so the driver must have met the privacy
        // dialog.
        assertTrue(first.privacyShown);
        // all three of the DNS stand-in's domain lookups answer, and the privacy dialog shows once
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PrivacyDialog).count());
        // The store's sections, and the welfare centre's tasks once its tab is shown, as the server's data gives them.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).containsAll(List.of("主编力荐", "剑起青萍")), 10_000));
        // The welfare tab's texts are only waited for after its button is clicked.
        main.findViewById(R.id.rb_fuli).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("每日签到"), 10_000));

        // The second driver runs after the first agreed, so the stored consent must skip the
        // dialog.
        AppDriver second = new AppDriver();
        assertMainWithFourTabs(second.run(ArtMainActivity.class, true, a -> { }));
        assertFalse(second.privacyShown);
    }

    @Test
    public void decliningPrivacyEndsTheApp() throws Exception {
        AppDriver.pointAt(server, true);
        AppDriver driver = new AppDriver();
        // With false the dialog is declined; run returns the last activity reached, which must be
        // the route activity and be finishing instead of ever reaching the main screen.
        Activity last = driver.run(ArtMainActivity.class, false, a -> { });
        assertTrue(driver.privacyShown);
        assertTrue(last instanceof ArtRouteActivity);
        assertTrue(last.isFinishing());
    }

    @Test
    public void failedDnsLookupsFallBackToTheDefaultDomain() throws Exception {
        // With lookups failing, startup must still reach the main screen.
        AppDriver.pointAt(server, false);
        assertMainWithFourTabs(new AppDriver().run(ArtMainActivity.class, true, a -> { }));
        // The "conf" domain must then equal the first entry of the built-in default domain list,
        // as splitDomains splits it.
        assertEquals(AppUtils.splitDomains(AppUtils.getDefaultDomain())[0], DomainManager.getInstance().fetchDomain("conf").toString());
    }
}
