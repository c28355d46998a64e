/*
 * Checks that a DNS TXT lookup, sent to a local BackendServer's port, returns the backend's domain
 * list, and that API calls then reach those hosts. A fresh server starts before each test and
 * stops after it. A test first stores the server's address under DnsLookupTask.KEY_DNS_SERVER,
 * then runs the lookup. It hands the result's message to DomainConfig and checks which host
 * DomainManager gives for each key. Results arrive asynchronously, so waitFor keeps running the
 * main looper until a result shows up.
 */
package com.dallafen.novelmatthew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.model.entity.other.AppVersion;
import com.dallafen.novelmatthew.mvp.model.entity.other.DnsResult;
import com.dallafen.novelmatthew.mvp.presenter.ConfigPresenter;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.SpHelper;

import java.util.function.BooleanSupplier;

import app.dialog.DomainConfig;
import app.util.ModelFactory;
import backend.BackendServer;
import dns.DnsLookupTask;
import net.DomainManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first screen's domain discovery: a DNS TXT lookup gives the backend's hosts, and API calls reach them. */
@RunWith(RobolectricTestRunner.class)
public class DomainTest {

    /**
     * A new server for each test; its port and domain list are what the assertions compare
     * against.
     */
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about 10 seconds in all. Each round idles the main
     * looper, so work posted there, such as an AsyncTask's completion callback, can run. The final
     * assert makes a timeout fail the test instead of returning quietly.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static DnsResult lookUp(String name) throws InterruptedException {
        // A one-element array lets the callback lambda store its result, since a lambda can only
        // capture effectively final locals.
        DnsResult[] result = new DnsResult[1];
        // The lookup runs on the thread pool, off the main thread; waitFor then idles the looper
        // until the callback has set a result.
        new DnsLookupTask(r -> result[0] = r).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, name);
        waitFor(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void txtLookupGivesTheDomainsAndTheAppVersionLoadsFromThem() throws Exception {
        // The server address must be stored before lookUp runs, so the task queries the local
        // server.
        SpHelper.getInstance().putString(DnsLookupTask.KEY_DNS_SERVER, "127.0.0.1:" + server.port());
        DnsResult result = lookUp("new-configtest");
        // 100 is the code these tests treat as a successful lookup; the failure test only asserts
        // the code differs from it.
        assertEquals(100, result.getCode());
        assertEquals(server.domainList(), result.getMsg());

        DomainConfig.INSTANCE.setDomains(AppUtils.buildDomainList(result.getMsg()));
        // The list is comma-separated: "book" must resolve to its fourth entry (index 3), and
        // "ad_track" to its second (index 1).
        assertEquals(server.domainList().split(",")[3], DomainManager.getInstance().fetchDomain("book").toString());
        // no track domain in the ad configuration: ad tracking goes to the list's "my" host, as it is given
        assertEquals(server.domainList().split(",")[1], DomainManager.getInstance().fetchDomain("ad_track").toString());

        AppVersion[] version = new AppVersion[1];
        // The second argument passes the upstream through unchanged. The version arrives
        // asynchronously, hence the waitFor that follows.
        new ConfigPresenter(ModelFactory.obtainAppComponent(ArtApplication.getAppContext()))
                .loadAppVersion(v -> version[0] = v, upstream -> upstream);
        waitFor(() -> version[0] != null);
        assertNotNull(version[0].getVersion_data());
    }

    @Test
    public void aFailedLookupReportsAnErrorCode() throws Exception {
        SpHelper.getInstance().putString(DnsLookupTask.KEY_DNS_SERVER, "127.0.0.1:" + server.port());
        DnsResult result = lookUp("unknown-name");
        assertTrue(result.getCode() != 100);
    }

    @Test
    public void aBareHostGivesNoDomainListSoDomainConfigBuildsTheHosts() {
        assertEquals(0, AppUtils.splitDomains("domain.example").length);
        DomainConfig.INSTANCE.setDomains("domain.example");
        assertEquals("https://my.domain.example/", DomainManager.getInstance().fetchDomain("my").toString());
    }
}
