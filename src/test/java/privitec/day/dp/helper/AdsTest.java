/*
 * Builds name editors, LoadAdds screens and an AdmobAds preload under Robolectric with PopUpTask's
 * settings fields set by hand. It checks which network's view or dialog appears, how the id
 * indexes advance, and how a failed load falls to the next network. Ads load asynchronously, so
 * each build is followed by idling the main looper before anything is checked. The last test draws
 * from RandomCollection directly to check its weights.
 */
package privitec.day.dp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import privitec.day.dp.ActivityOne;
import privitec.day.dp.LoadAdds;
import privitec.day.dp.MainActivity;
import privitec.day.dp.R;

/** Jobs 11 to 13: the banner, the interstitial screen and the interstitial preload. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Ids and indexes are static and advance across builds, so each test starts from empty ids and
     * index 0.
     */
    @Before
    public void clearSettings() {
        PopUpTask.Admob_banner = "";
        PopUpTask.Admob_interstitial = "";
        PopUpTask.Facebook_banner = "";
        PopUpTask.Facebook_intesterial = "";
        PopUpTask.App_id = "";
        AdmobAds.loadedInterstitial = "";
        AdmobAds.banner_id_index = 0;
        LoadAdds.interstitial_id_index = 0;
    }

    /** The banner of a new name editor, once its ad callbacks have come. */
    private static ViewGroup banner() {
        ActivityOne activity = Robolectric.buildActivity(ActivityOne.class).setup().get();
        // Load results are posted to the main looper; idling delivers them before the banner is
        // read.
        ShadowLooper.idleMainLooper();
        return (ViewGroup) activity.findViewById(R.id.Banner_Ad);
    }

    private static String strip(ViewGroup ad) {
        // A loaded banner's first child is the text strip naming its network.
        return ((TextView) ad.getChildAt(0)).getText().toString();
    }

    @Test
    public void bannerRotatesAdmobIds() {
        // The ratio order is AdMob, AdColony, Facebook, StartApp, so only AdMob has weight and it
        // is always drawn.
        PopUpTask.Banner_Ratio = new String[] {"1", "0", "0", "0"};
        PopUpTask.Admob_banner = "a,b,c";
        ViewGroup banner = banner();
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals("AdMob ad", strip((ViewGroup) banner.getChildAt(0)));
        // Each AdMob banner moves the index on by one: 1 after the first, 2 after the second.
        assertEquals(1, AdmobAds.banner_id_index);
        banner();
        assertEquals(2, AdmobAds.banner_id_index);
        // A single id while the index sits at 2; the banner is still expected to load as AdMob.
        PopUpTask.Admob_banner = "a";
        assertEquals("AdMob ad", strip((ViewGroup) banner().getChildAt(0)));
    }

    @Test
    public void bannerFallsBackFromAdmobToFacebookToStartApp() {
        PopUpTask.Banner_Ratio = new String[] {"1", "0", "0", "0"};
        // AdMob ids are empty, so its load fails and the Facebook view, added as the second child,
        // shows the ad.
        PopUpTask.Facebook_banner = "fb";
        ViewGroup banner = banner();
        assertEquals("Facebook ad", strip((ViewGroup) banner.getChildAt(1)));

        PopUpTask.Facebook_banner = "";
        // With Facebook empty too, loading falls to StartApp, whose Banner is the third child.
        PopUpTask.App_id = "app";
        banner = banner();
        assertTrue(banner.getChildAt(2) instanceof Banner);
        assertEquals("StartApp ad", strip((ViewGroup) banner.getChildAt(2)));
    }

    @Test
    public void bannerRatioPicksTheNetwork() {
        // AdColony weighs 5 and Facebook 1; the test expects a Facebook AdView as first child on
        // every run.
        PopUpTask.Banner_Ratio = new String[] {"0", "5", "1", "0"};
        PopUpTask.Admob_banner = "a,b,c";
        PopUpTask.Facebook_banner = "fb";
        assertTrue(banner().getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void adScreenShowsInterstitialAndClosesWithIt() {
        PopUpTask.Interestitial_Ratio = new String[] {"1", "0", "0", "0"};
        PopUpTask.Admob_interstitial = "x,y,z";
        Activity screen = Robolectric.buildActivity(LoadAdds.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Showing the interstitial advanced its index once; the screen stays open while the ad is
        // up and finishes on dismiss.
        assertEquals(1, LoadAdds.interstitial_id_index);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(screen.isFinishing());
        ad.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adScreenFallsBackOnceThenCloses() {
        PopUpTask.Interestitial_Ratio = new String[] {"1", "0", "0", "0"};
        // AdMob fails on its empty id and Facebook is tried instead; closing its ad ends the
        // screen.
        PopUpTask.Facebook_intesterial = "fb";
        Activity screen = Robolectric.buildActivity(LoadAdds.class).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());

        // Clears the recorded dialog so that the null check below sees only this run.
        ShadowDialog.reset();
        PopUpTask.Facebook_intesterial = "";
        screen = Robolectric.buildActivity(LoadAdds.class).setup().get();
        ShadowLooper.idleMainLooper();
        // With no id for any network no ad shows, yet the screen still finishes.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void preloadRecordsNetworkThenShowsIt() {
        PopUpTask.Interestitial_Ratio = new String[] {"1", "0", "0", "0"};
        PopUpTask.Facebook_intesterial = "fb";
        AdmobAds ads = new AdmobAds(Robolectric.buildActivity(MainActivity.class).setup().get());
        ShadowLooper.idleMainLooper();
        // The preload records which network answered, and Show displays that one.
        assertEquals("facebook", AdmobAds.loadedInterstitial);
        ads.Show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void weightsSetTheOddsAndZeroIsNeverPicked() {
        RandomCollection<String> networks = new RandomCollection<String>();
        networks.add(0, "never");
        // Weights 0, 3, 1: add skips the 0, leaving totals 3 and 4, so "often" wins draws below 3,
        // which is 3 in 4.
        networks.add(3, "often");
        networks.add(1, "seldom");
        int often = 0;
        for (int i = 0; i < 4000; i++) {
            String pick = networks.next();
            assertNotEquals("never", pick);
            often += pick.equals("often") ? 1 : 0;
        }
        // 3 in 4 of 4000 draws is 3000; 200 either way allows for chance.
        assertEquals(3000, often, 200);
    }
}
