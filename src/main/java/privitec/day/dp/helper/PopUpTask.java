package privitec.day.dp.helper;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import org.json.JSONObject;

import privitec.day.dp.MainActivity;
import privitec.day.dp.R;
import privitec.day.dp.Splash;

/**
 * Fetches the ad settings for this package, version and country through the cache, fills the
 * static fields from them, then opens the home screen and closes the Splash. With no answer at
 * all the fields stay as they were.
 */
public class PopUpTask extends AsyncTask<Void, Void, String> {
	public static String Admob_banner = "";
	public static String Admob_interstitial = "";
	public static String Facebook_banner = "";
	public static String Facebook_intesterial = "";
	public static String Dev_id = "";
	public static String App_id = "";
	/** Weights, split from a comma-separated value, in the order AdMob, AdColony, Facebook, StartApp. */
	public static String[] Banner_Ratio;
	public static String[] Interestitial_Ratio;
	/** The User-Agent that Cache sends. */
	public static String Agent;
	/** An answer younger than this many minutes is taken from the cache without a request. */
	public static final int CACHE_MINUTES = 60;

	private final Splash splash;
	private final String url;

	public PopUpTask(Splash splash) {
		this.splash = splash;
		// The URL is fixed here, so Splash.CountryCode must already be set when this task is
		// created; Uri.Builder encodes each value.
		url = Uri.parse(splash.getString(R.string.settings_url)).buildUpon()
				.appendQueryParameter("package", Splash.package_name)
				.appendQueryParameter("version", String.valueOf(Splash.versionCode))
				.appendQueryParameter("country", Splash.CountryCode).build().toString();
	}

	@Override
	protected String doInBackground(Void... params) {
		// The last argument is in minutes; a row younger than that is returned without a request.
		return new Cache().getXmlFromUrl2(url, splash, CACHE_MINUTES);
	}

	@Override
	protected void onPostExecute(String result) {
		if (result != null) {
			try {
				// Fields are set one at a time, so a missing key throws partway and leaves earlier
				// fields new and later ones old.
				JSONObject settings = new JSONObject(result);
				Admob_banner = settings.getString("Admob_banner");
				Admob_interstitial = settings.getString("Admob_interstitial");
				Facebook_banner = settings.getString("Facebook_banner");
				Facebook_intesterial = settings.getString("Facebook_intesterial");
				Dev_id = settings.getString("Dev_id");
				App_id = settings.getString("App_id");
				// split drops trailing empty entries: "1,0,," gives two entries, while "1,,0"
				// gives three.
				Banner_Ratio = settings.getString("Banner_Ratio").split(",");
				Interestitial_Ratio = settings.getString("Interestitial_Ratio").split(",");
				Agent = settings.getString("Agent");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs whether or not the answer parsed, so the home screen always opens and the Splash
		// closes.
		splash.startActivity(new Intent(splash, MainActivity.class));
		splash.finish();
	}
}
