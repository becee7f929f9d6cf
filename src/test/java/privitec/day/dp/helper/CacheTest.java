/*
 * Checks Cache.getXmlFromUrl2 against a DBCache table and a SettingsServer on port 8089. A row
 * younger than the allowed age is expected back with no request, and a fetch must store its answer
 * while the table stays at DBCache.Max rows.
 */
package privitec.day.dp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.format.Time;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import settingsserver.SettingsServer;

/** Job 14: Cache.getXmlFromUrl2 over DBCache (the stale row on failure: StartTest). */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {
    private static final String URL = "http://localhost:8089/settings?package=p&country=c";
    private final Context context = RuntimeEnvironment.getApplication();
    private SettingsServer server;
    private DBCache db;

    @Before
    public void start() throws Exception {
        server = new SettingsServer(8089, new File("stubs/settingsserver"));
        db = new DBCache(context).open();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void freshRowIsServedWithoutRequest() {
        Time now = new Time();
        now.setToNow();
        // Stamped in seconds, 60 before now; with an allowed age of 10 minutes the row counts as
        // fresh.
        db.insertRecords(URL, "cached", (int) (now.toMillis(false) / 1000) - 60);
        db.close();
        assertEquals("cached", new Cache().getXmlFromUrl2(URL, context, 10));
    }

    @Test
    public void fetchStoresAnswerAndKeepsAtMostMaxRows() {
        for (int i = 0; i < DBCache.Max; i++) {
            // Fills the table to Max with rows stamped 0, older than the fetch.
            db.insertRecords("http://old/" + i, "old", 0);
        }
        db.close();
        String answer = new Cache().getXmlFromUrl2(URL, context, 10);
        assertTrue(answer.startsWith("{\"Admob_banner\":\"banner-1,"));

        db.open();
        assertEquals(DBCache.Max, db.getRecords().getCount());
        assertEquals(0, db.getRecordsByUrl("http://old/0").getCount());
        assertEquals(1, db.getRecordsByUrl(URL).getCount());
    }
}
