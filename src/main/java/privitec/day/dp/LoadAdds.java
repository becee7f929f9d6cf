/*
 * Full-screen activity that shows an interstitial ad and closes itself when the ad is dismissed.
 * RandomizeInterestitial picks a network name from the ratios in PopUpTask and loads either an
 * AdMob or a Facebook interstitial. A load failure on one network starts the other, and the flags
 * int_ad_cal and int_f_ad_cal decide when a failure finishes the activity instead. The static
 * interstitial_id_index rotates among AdMob unit IDs.
 */
package privitec.day.dp;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import privitec.day.dp.helper.PopUpTask;
import privitec.day.dp.helper.RandomCollection;

public class LoadAdds extends Activity {
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public static InterstitialAd interstitialAdF;
    /**
     * int_ad_cal is set after an AdMob load succeeds or fails, and when the Facebook error path
     * starts AdMob. int_f_ad_cal is set only when a Facebook ad loads. Both listeners read these
     * flags to choose between a fallback load and finish().
     */
    boolean int_ad_cal = false,int_f_ad_cal = false;
    /**
     * Static, so the rotation position carries over to later LoadAdds instances within the same
     * process.
     */
    public static int interstitial_id_index = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RandomizeInterestitial();

    }

    private void loadAdmobint() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        String unitIDS = PopUpTask.Admob_interstitial;
        // A comma-separated value must hold at least three IDs. The index cycles 0→1→2→0, so with
        // "a,b,c" successive loads use a, b, c, then a again.
        if (unitIDS.contains(",")) {
            String unitID[] = unitIDS.split(",");
            String int_1 = unitID[0];
            String int_2 = unitID[1];
            String int_3 = unitID[2];
            if (interstitial_id_index == 0) {
                interstitial_id_index =1;
                mInterstitialAd.setAdUnitId(int_1);
            } else if (interstitial_id_index == 1) {
                interstitial_id_index =2;
                mInterstitialAd.setAdUnitId(int_2);
            } else if (interstitial_id_index == 2) {
                interstitial_id_index =0;
                mInterstitialAd.setAdUnitId(int_3);
            }
        } else
        mInterstitialAd.setAdUnitId(PopUpTask.Admob_interstitial);
        AdRequest interreq = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(interreq);

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // The ad is shown as soon as it loads, on top of this full-screen activity.
                mInterstitialAd.show();
                int_ad_cal = true;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // If a Facebook ad already loaded, an AdMob failure ends the activity. Otherwise
                // Facebook is tried and int_ad_cal is set, so a later Facebook error finishes the
                // activity instead of reloading AdMob.
                if (int_f_ad_cal){
                    finish();
                }else {
                    loadFbInterstitialAds();
                    int_ad_cal = true;
                }
            }

            public void onAdOpened() {
                // Code to be executed when the interstitial ad is displayed.
            }

            public void onAdLeftApplication() {
            }

            public void onAdClosed() {
                // Closing the ad finishes this activity, which reveals the activity that started
                // it.
                finish();

            }
        });
    }

    private void loadFbInterstitialAds() {
        interstitialAdF = new InterstitialAd(this, PopUpTask.Facebook_intesterial);

        interstitialAdF.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // When AdMob has already been attempted, a Facebook error ends the activity.
                // Otherwise AdMob is loaded as the fallback and marked as attempted.
                if (int_ad_cal){
                    finish();
                }else {
                    loadAdmobint();
                    int_ad_cal = true;

                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAdF.show();
                int_f_ad_cal = true;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }


        });

        interstitialAdF.loadAd();
    }

    public void RandomizeInterestitial() {
        String which_ads = "";
        RandomCollection<String> rc = new RandomCollection<>();
        try {
            // The ratio array is read as four numeric strings in the order AdMob, AdColony,
            // Facebook, StartApp. Each name is added with its ratio, and rc.next() returns one of
            // those names.
            if (PopUpTask.Interestitial_Ratio != null && PopUpTask.Interestitial_Ratio.length != 0) {
                int Admob_ratio = Integer.parseInt(PopUpTask.Interestitial_Ratio[0]);
                int adcolony_ratio = Integer.parseInt(PopUpTask.Interestitial_Ratio[1]);
                int Fb_ratio = Integer.parseInt(PopUpTask.Interestitial_Ratio[2]);
                int StartApp_Ratio = Integer.parseInt(PopUpTask.Interestitial_Ratio[3]);


                rc.add(Admob_ratio, "Admob");
                rc.add(adcolony_ratio, "Adcolony");
                rc.add(Fb_ratio, "Facebook");
                rc.add(StartApp_Ratio, "StartApp");

                which_ads = rc.next();            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Only "Admob" and "Facebook" start a load. "Adcolony", "StartApp" or "" start nothing
        // here, and at most one of these two checks can match.
        if (which_ads.equals("Admob")) {
            loadAdmobint();
        }if (which_ads.equals("Facebook")) {
            loadFbInterstitialAds();
        }
    }
}
