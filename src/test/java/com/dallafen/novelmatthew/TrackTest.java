package com.dallafen.novelmatthew;

import static com.dallafen.novelmatthew.BookDetailTest.openFromStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;

import java.util.List;
import java.util.Map;

import me.jessyan.art.http.DnsUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.xbill.DNS.Record;
import org.xbill.DNS.TXTRecord;

/** What the app reports to its backend, and the domain helpers, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrackTest {

    @Rule
    public final BookDetailTest.Backend backend = new BookDetailTest.Backend();

    @Test
    public void openingABookReachesTheStandInAsATrackingEvent() throws Exception {
        ArtUser user = AppDriver.loginAs(backend.server, "reader", "123456");
        openFromStore("剑起青萍");
        assertTrue(AppDriver.waitFor(() -> !backend.server.reports("/v1/track.api").isEmpty(), 10_000));
        Map<String, String> event = backend.server.reports("/v1/track.api").get(0);
        assertEquals(List.of("click", String.valueOf(user.getUser_id()), "1005", "剑起青萍"),
                List.of(event.get("action"), event.get("userID"), event.get("bookID"), event.get("bookName")));
    }

    @Test
    public void theDnsHelperAsksTheDnsServerOfTheSettings() throws Exception {
        Record[] records = new DnsUtils(RuntimeEnvironment.getApplication()).resolveRecords("d.");
        assertEquals("127.0.0.1:" + backend.server.port(), String.join("", ((TXTRecord) records[0]).getStrings()));
    }
}
