/*
 * Checks what the app reports to the BackendServer and how its domain and version helpers use it.
 * The shared BookDetailTest.Backend rule supplies the server for each test. Tests either open a
 * book from the store and read the recorded reports, or ask the DNS helper for a TXT record. The
 * version tests publish a version code before starting the app and check whether the update notice
 * is shown.
 */
package com.dallafen.novelmatthew;

import static com.dallafen.novelmatthew.BookDetailTest.openFromStore;
import static com.dallafen.novelmatthew.BookDetailTest.shows;
import static com.dallafen.novelmatthew.BookDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;

import dialogs.AppMsgDialog;

import java.util.List;
import java.util.Map;

import me.jessyan.art.http.DnsUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.xbill.DNS.Record;
import org.xbill.DNS.TXTRecord;

/** What the app reports to its backend, and the domain helpers, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrackTest {

    /**
     * The rule from BookDetailTest starts and stops the server around each test; the tests reach
     * it as backend.server.
     */
    @Rule
    public final BookDetailTest.Backend backend = new BookDetailTest.Backend();

    @Test
    public void openingABookReachesTheStandInAsATrackingEvent() throws Exception {
        ArtUser user = AppDriver.loginAs(backend.server, "reader", "123456");
        openFromStore("剑起青萍");
        // Reports arrive asynchronously, so the test waits until the tracking path has at least
        // one before reading the first.
        assertTrue(AppDriver.waitFor(() -> !backend.server.reports("/v1/track.api").isEmpty(), 10_000));
        Map<String, String> event = backend.server.reports("/v1/track.api").get(0);
        assertEquals(List.of("click", String.valueOf(user.getUser_id()), "1005", "剑起青萍"),
                List.of(event.get("action"), event.get("userID"), event.get("bookID"), event.get("bookName")));
    }

    @Test
    public void theDnsHelperAsksTheDnsServerOfTheSettings() throws Exception {
        // The helper resolves through the DNS server the settings name; the TXT record it returns
        // must hold this server's local address.
        Record[] records = new DnsUtils(RuntimeEnvironment.getApplication()).resolveRecords("d.");
        assertEquals("127.0.0.1:" + backend.server.port(), String.join("", ((TXTRecord) records[0]).getStrings()));
    }

    /** Publishes the app's own version code plus the given step at the stand-in, and starts the app to the main screen. */
    private Activity startWithVersionAhead(int step) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The published code is this app's installed versionCode plus step, so step 1 is one
        // version ahead and step 0 is equal.
        backend.server.publishVersions(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode + step);
        return new AppDriver().run(ArtMainActivity.class, true, a -> { });
    }

    @Test
    public void aNewerVersionAtTheStandInShowsTheUpdateNoticeAtStart() throws Exception {
        Activity main = startWithVersionAhead(1);
        assertTrue(shows(main, "发现新版本，请前往官网下载"));
        tap(main, "我知道了");
        // Dismissing the notice must open the official site in a browser view intent.
        Intent site = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://novel.example", site.getAction() + " " + site.getDataString());
    }

    @Test
    public void theAppsOwnVersionShowsNoNotice() throws Exception {
        Activity main = startWithVersionAhead(0);
        // No notice is expected, so a fixed two-second wait lets startup finish before checking
        // that the latest dialog is not the message dialog.
        AppDriver.waitFor(() -> false, 2_000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AppMsgDialog);
    }
}
