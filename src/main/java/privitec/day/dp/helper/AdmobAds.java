/*
 * Shows banner and interstitial ads, choosing a network through a RandomCollection fed with
 * PopUpTask ratio values and falling back from AdMob to Facebook to StartApp when one fails to
 * load. The one-argument constructor starts loading an interstitial; the two-argument constructor
 * fills the given banner container. Interstitial state is static: loadedInterstitial records which
 * network finished loading, and Show displays that network's ad, then starts the next load. AdMob
 * unit ids rotate through three comma-separated values using static indexes shared by every
 * instance.
 */
package privitec.day.dp.helper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class AdmobAds {

	/**
	 * Empty until an interstitial load succeeds; then "admob", "facebook" or "startAppAd", which
	 * Show matches case-insensitively.
	 */
	public static String loadedInterstitial = "";
	public static InterstitialAd interstitialAd;
	public static StartAppAd startAppAd;
	String mUrl;
	Activity act;
	AdView adView;
	RelativeLayout mBannerView;
	Context mcontext;
	private com.facebook.ads.AdView adViewF;
	public static com.facebook.ads.InterstitialAd interstitialAdF;
	/**
	 * Cycles 0, 1, 2 across all instances. With Admob_banner "a,b,c", successive banner loads use
	 * a, then b, then c, then a again.
	 */
	public static int banner_id_index = 0;
	/**
	 * Shared rotation index over the three interstitial unit ids, independent of banner_id_index.
	 */
	public static int interstitial_id_index = 0;
	boolean flag = false;

	public AdmobAds(Activity act) {
		this.mcontext = act;
		this.act = act;
		flag = true;
		RandomizeInterestitial();
	}

	public AdmobAds(Activity act, RelativeLayout mBannerView) {
		this.mcontext = act;
		this.act = act;
		this.mBannerView = mBannerView;
		RandomizeBanner();

	}

	/**
	 * A comma-separated Admob_banner needs at least three ids, or the split throws
	 * ArrayIndexOutOfBoundsException. A single id without commas is used as it is.
	 */
	private void ShowBanner(AdSize adSize) {
		adView = new AdView(mcontext);
		adView.setAdSize(adSize);
		String admob_id = PopUpTask.Admob_banner;

		// rotate through the comma separated ad unit ids
		if (admob_id.contains(",")) {
			String[] arr = admob_id.split(",");
			String a = arr[0];
			String b = arr[1];
			String c = arr[2];
			if (banner_id_index == 0) {
				banner_id_index = 1;
				adView.setAdUnitId(a);

			} else if (banner_id_index == 1) {
				banner_id_index = 2;
				adView.setAdUnitId(b);

			} else if (banner_id_index == 2) {
				banner_id_index = 0;
				adView.setAdUnitId(c);
			}
		} else {
			adView.setAdUnitId(admob_id);
		}
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		AdListener mAdListener = new AdListener() {
			@Override
			public void onAdLoaded() {
				// The container is made visible only once an ad has arrived.
				mBannerView.setVisibility(View.VISIBLE);
				mBannerView.setGravity(Gravity.CENTER_HORIZONTAL);
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int arg0) {
				// An AdMob banner failure falls back to Facebook, and a Facebook error falls back
				// to StartApp.
				ShowFacebookAds();
				super.onAdFailedToLoad(arg0);
			}
		};
		adView.setAdListener(mAdListener);
		mBannerView.removeAllViews();
		mBannerView.addView(adView);
	}

	private void ShowFacebookAds() {

		// The Facebook view is added to the container without removing the views already in it.
		adViewF = new com.facebook.ads.AdView(mcontext, PopUpTask.Facebook_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		// Add the ad view to your activity layout
		mBannerView.addView(adViewF);
		adViewF.setAdListener(new com.facebook.ads.AdListener() {

			@Override
			public void onError(Ad arg0, AdError arg1) {

				ShowStartAppAds();
			}

			@Override
			public void onAdLoaded(Ad arg0) {
				mBannerView.setVisibility(View.VISIBLE);
				mBannerView.setGravity(Gravity.CENTER_HORIZONTAL);

				adViewF.setGravity(Gravity.CENTER_HORIZONTAL);
			}

			@Override
			public void onAdClicked(Ad arg0) {


			}

			@Override
			public void onLoggingImpression(Ad arg0) {


			}

		});

		// Request an ad
		adViewF.loadAd();
	}

	private void ShowStartAppAds() {
		try {
		// If initialising with the PopUpTask ids throws, initialisation is retried with the
		// placeholder ids below.
		StartAppSDK.init(act, PopUpTask.Dev_id, PopUpTask.App_id, false); // publisher account id and app id

		StartAppAd.disableSplash();
		StartAppAd.disableAutoInterstitial();
		} catch (Exception e) {
			StartAppSDK.init(act, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", false); // publisher account id and app id
			StartAppAd.disableSplash();
			StartAppAd.disableAutoInterstitial();
		}

		Banner startAppBanner = new Banner(mcontext);
		mBannerView.setVisibility(View.VISIBLE);
		// mBannerView must already have layout params, or this line throws NullPointerException.
		mBannerView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		mBannerView.setGravity(Gravity.CENTER);
		mBannerView.addView(startAppBanner);
	}

	public void AdmobAdsInterstitialAd() {
		interstitialAd = new InterstitialAd(mcontext);
		String admob_id = PopUpTask.Admob_interstitial;
		// rotate through the comma separated ad unit ids
		if (admob_id.contains(",")) {
			String[] arr = admob_id.split(",");
			String a = arr[0];
			String b = arr[1];
			String c = arr[2];
			if (interstitial_id_index == 0) {
				interstitial_id_index = 1;
				interstitialAd.setAdUnitId(a);

			} else if (interstitial_id_index == 1) {
				interstitial_id_index = 2;
				interstitialAd.setAdUnitId(b);

			} else if (interstitial_id_index == 2) {
				interstitial_id_index = 0;
				interstitialAd.setAdUnitId(c);
			}
		} else {
			interstitialAd.setAdUnitId(PopUpTask.Admob_interstitial);
		}
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
		interstitialAd.loadAd(adRequest);
		com.google.android.gms.ads.AdListener ad_list = new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdLoaded() {
				// loadedInterstitial is set only after isLoaded confirms the ad, so Show picks
				// AdMob only when it can be shown.
				if (interstitialAd.isLoaded()) {
					loadedInterstitial = "admob";
				}
			}

			@Override
			public void onAdFailedToLoad(int arg0) {
				loadFbInterstitialAds();
			}

			@Override
			public void onAdClosed() {

				super.onAdClosed();
			}
		};
		interstitialAd.setAdListener(ad_list);
	}

	private void loadFbInterstitialAds() {

		// Facebook is tried only after AdMob fails, and its error in turn triggers the StartApp
		// loader.
		interstitialAdF = new com.facebook.ads.InterstitialAd(mcontext, PopUpTask.Facebook_intesterial);
		// Set the listener
		interstitialAdF.setAdListener(new InterstitialAdListener() {
			@Override
			public void onError(Ad arg0, AdError arg1) {
				loadStartAppInterstitialAds();
			}

			@Override
			public void onAdLoaded(Ad arg0) {
				loadedInterstitial = "facebook";
			}

			@Override
			public void onAdClicked(Ad arg0) {

			}

			@Override
			public void onInterstitialDismissed(Ad arg0) {

			}

			@Override
			public void onInterstitialDisplayed(Ad arg0) {

			}

			@Override
			public void onLoggingImpression(Ad arg0) {

			}

		});
		interstitialAdF.loadAd();

	}

	private void loadStartAppInterstitialAds() {
		try {
		StartAppSDK.init(act, PopUpTask.Dev_id, PopUpTask.App_id, false); // publisher account id and app id
		StartAppAd.disableSplash();
		StartAppAd.disableAutoInterstitial();
		} catch (Exception e) {
			StartAppSDK.init(act, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", false); // publisher account id and app id
			StartAppAd.disableSplash();
			StartAppAd.disableAutoInterstitial();
		}

		startAppAd = new StartAppAd(mcontext);
		startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
			@Override
			public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad arg0) {
				loadedInterstitial = "startAppAd";
			}

			@Override
			public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad arg0) {
				// A StartApp failure restarts the chain at AdMob, so loading keeps cycling AdMob,
				// Facebook, StartApp until one network succeeds.
				AdmobAdsInterstitialAd();
			}
		});
	}

	private void loadAdColonyInterstitialAds() {


	}

	/**
	 * Does nothing while loadedInterstitial is empty. If the tagged ad object is null, nothing is
	 * shown, but a new load still starts. A NullPointerException inside the try is swallowed, and
	 * loadedInterstitial keeps its value after showing.
	 */
	public void Show() {

		if (!loadedInterstitial.equalsIgnoreCase("")) {
			try {
				if (loadedInterstitial.equalsIgnoreCase("admob") && interstitialAd != null) {
					interstitialAd.show();
				} else if (loadedInterstitial.equalsIgnoreCase("facebook") && interstitialAdF != null) {
					interstitialAdF.show();
				} else if (loadedInterstitial.equalsIgnoreCase("startAppAd") && startAppAd != null) {
					startAppAd.showAd();
				}
				RandomizeInterestitial();

			} catch (NullPointerException ex) {

			}
		}
	}

	/**
	 * Reads Banner_Ratio at indexes 0, 2 and 3 for AdMob, Facebook and StartApp; index 1 is not
	 * read. The three values go into a RandomCollection with their names, and the name next()
	 * returns selects the network. A non-empty array shorter than four throws
	 * ArrayIndexOutOfBoundsException, which is not caught here. A non-numeric entry is caught and
	 * leaves answer empty, so no banner is shown.
	 */
	public void RandomizeBanner() {
		RandomCollection<String> rand = new RandomCollection<String>();
		String answer = "";
		try {
			
			if (PopUpTask.Banner_Ratio  == null || PopUpTask.Banner_Ratio.length == 0) {
				return;
			}
			int Admob_Banner = Integer.parseInt(PopUpTask.Banner_Ratio[0]);
			int Facebook_Banner = Integer.parseInt(PopUpTask.Banner_Ratio[2]);
			int StartApp_Banner = Integer.parseInt(PopUpTask.Banner_Ratio[3]);

			rand.add(Admob_Banner, "Admob");
			rand.add(Facebook_Banner, "Facebook");
			rand.add(StartApp_Banner, "StartApp");
			answer = rand.next();

		} catch (NumberFormatException e) {

			e.printStackTrace();
		}
		if (answer.equals("Admob")) {
			
			ShowBanner(AdSize.SMART_BANNER);

		} else if (answer.equals("Facebook")) {

			ShowFacebookAds();
		} else if (answer.equals("StartApp")) {

			ShowStartAppAds();
		}

	}

	/**
	 * Uses all four Interestitial_Ratio entries as weights. A null or empty array returns before
	 * any load, so Show stays a no-op until a later load succeeds. A non-numeric entry leaves
	 * answer empty and likewise starts no load.
	 */
	public void RandomizeInterestitial() {
		RandomCollection<String> rand = new RandomCollection<String>();
		String answer = "";
		try {
			if (PopUpTask.Interestitial_Ratio  == null || PopUpTask.Interestitial_Ratio.length == 0) {
				return;
			}
			int Admob_Interestitial = Integer.parseInt(PopUpTask.Interestitial_Ratio[0]);
			int Adcolony_Interestitial = Integer.parseInt(PopUpTask.Interestitial_Ratio[1]);
			int Facebook_Interestitial = Integer.parseInt(PopUpTask.Interestitial_Ratio[2]);
			int StartApp_Interestitial = Integer.parseInt(PopUpTask.Interestitial_Ratio[3]);

			rand.add(Admob_Interestitial, "Admob");
			rand.add(Adcolony_Interestitial, "Adcolony");
			rand.add(Facebook_Interestitial, "Facebook");
			rand.add(StartApp_Interestitial, "StartApp");
			answer = rand.next();
		} catch (NumberFormatException e) {

			e.printStackTrace();
		}

		// every network starts with the AdMob interstitial, which falls back on failure
		if (answer.equals("Admob")) {
			AdmobAdsInterstitialAd();
		} else if (answer.equals("Adcolony")) {
			AdmobAdsInterstitialAd();
		} else if (answer.equals("Facebook")) {
			 AdmobAdsInterstitialAd();
		} else if (answer.equals("StartApp")) {
			AdmobAdsInterstitialAd();
		}

	}

}
