/*
 * Runs the Splash end to end, against a SettingsServer on port 8089 that answers from
 * stubs/settingsserver or with no server at all. It checks which screen opens, the stored country
 * code, and the ad settings that PopUpTask copies into its static fields. The Splash work runs on
 * background tasks, so start polls the main looper until an intent appears.
 */
package privitec.day.dp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import privitec.day.dp.helper.DBCache;
import privitec.day.dp.helper.PopUpTask;
import privitec.day.dp.helper.SharedPreference;
import settingsserver.SettingsServer;

/** Job 1: the launcher Splash, through the country lookup and the settings, to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private SettingsServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clearSettings() {
        // PopUpTask and Splash keep these in statics, so each test clears the ones it checks.
        PopUpTask.Admob_banner = "";
        PopUpTask.Banner_Ratio = null;
        Splash.CountryCode = "";
    }

    @After
    public void stopServer() {
        // serverDownUsesStoredSettings starts no server, which leaves the field null.
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the launcher and runs the main looper until the lookup and settings tasks open the next screen. */
    private Intent start() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Up to 500 rounds of 20 ms, about ten seconds: idling runs posted onPostExecute calls,
        // and the sleep gives the background requests time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                // PopUpTask finishes the Splash right after starting the home screen.
                assertTrue(splash.isFinishing());
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("Splash opened no screen");
    }

    @Test
    public void launcherLooksUpCountryThenOpensHomeScreen() throws Exception {
        server = new SettingsServer(8089, new File("stubs/settingsserver"));
        Intent next = start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Splash reached " + home.getLocalClassName());

        // The looked-up code was stored, and the banner ids and the ratio "2,0,1,1", split on
        // commas, come from the IN settings.
        assertEquals("IN", SharedPreference.getValue("CountryCode", context));
        assertEquals("in-banner-1,in-banner-2,in-banner-3", PopUpTask.Admob_banner);
        assertArrayEquals(new String[] {"2", "0", "1", "1"}, PopUpTask.Banner_Ratio);
    }

    @Test
    public void storedCountrySkipsLookup() throws Exception {
        server = new SettingsServer(8089, new File("stubs/settingsserver"));
        // Storing a code first is expected to keep Splash from asking for one.
        SharedPreference.setValue("CountryCode", "FR", context);
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
        // FR has no entry of its own: the default settings answer, and the code stays FR
        assertEquals("banner-1,banner-2,banner-3", PopUpTask.Admob_banner);
        assertEquals("FR", SharedPreference.getValue("CountryCode", context));
    }

    @Test
    public void serverDownUsesStoredSettings() throws Exception {
        // No server is started, so every request fails; the stored country makes the settings URL
        // end in country=IN, which matches the row below.
        SharedPreference.setValue("CountryCode", "IN", context);
        DBCache db = new DBCache(context).open();
        // stored long ago: too old to serve while the server answers
        db.insertRecords("http://localhost:8089/settings?package=privitec.day.dp&version=1&country=IN",
                "{\"Admob_banner\":\"old\",\"Admob_interstitial\":\"\",\"Facebook_banner\":\"\","
                        + "\"Facebook_intesterial\":\"\",\"Dev_id\":\"\",\"App_id\":\"\",\"Banner_Ratio\":\"0,0,1,0\","
                        + "\"Interestitial_Ratio\":\"1,0,0,0\",\"Agent\":\"\"}", Integer.MIN_VALUE);
        db.close();
        // With the request failing, the row's values are expected to be used despite its stamp.
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
        // The old row's values reached the statics, with the ratio split into four parts.
        assertEquals("old", PopUpTask.Admob_banner);
        assertArrayEquals(new String[] {"0", "0", "1", "0"}, PopUpTask.Banner_Ratio);
    }
}
