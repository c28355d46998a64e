package com.dallafen.novelmatthew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtRouteActivity;
import com.dallafen.novelmatthew.utils.AppUtils;

import backend.BackendServer;
import net.DomainManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: from the launcher to the main screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void assertMainWithFourTabs(Activity activity) {
        assertTrue("reached " + activity.getClass().getSimpleName(), activity instanceof ArtMainActivity);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void firstRunAgreesThenSecondRunGoesStraightToMain() throws Exception {
        AppDriver.pointAt(server, true);
        AppDriver first = new AppDriver();
        assertMainWithFourTabs(first.run(ArtMainActivity.class, true, a -> { }));
        assertTrue(first.privacyShown);

        AppDriver second = new AppDriver();
        assertMainWithFourTabs(second.run(ArtMainActivity.class, true, a -> { }));
        assertFalse(second.privacyShown);
    }

    @Test
    public void decliningPrivacyEndsTheApp() throws Exception {
        AppDriver.pointAt(server, true);
        AppDriver driver = new AppDriver();
        Activity last = driver.run(ArtMainActivity.class, false, a -> { });
        assertTrue(driver.privacyShown);
        assertTrue(last instanceof ArtRouteActivity);
        assertTrue(last.isFinishing());
    }

    @Test
    public void failedDnsLookupsFallBackToTheDefaultDomain() throws Exception {
        AppDriver.pointAt(server, false);
        assertMainWithFourTabs(new AppDriver().run(ArtMainActivity.class, true, a -> { }));
        assertEquals(AppUtils.splitDomains(AppUtils.getDefaultDomain())[0], DomainManager.getInstance().fetchDomain("conf").toString());
    }
}
