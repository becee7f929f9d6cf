package privitec.day.dp.helper;

import android.os.AsyncTask;

import privitec.day.dp.R;
import privitec.day.dp.Splash;

/**
 * Asks the settings server for this device's country code and stores it under "CountryCode",
 * then runs PopUpTask, which also runs when the lookup fails.
 */
public class GetCountryCode extends AsyncTask<Void, Void, String> {
	private final Splash splash;
	private final String url;

	public GetCountryCode(Splash splash) {
		this.splash = splash;
		url = splash.getString(R.string.country_url);
	}

	@Override
	protected String doInBackground(Void... params) {
		return new Cache().getPage(url);
	}

	@Override
	protected void onPostExecute(String code) {
		// A null, empty or blank answer keeps the code already held, so a failed lookup changes
		// nothing stored.
		if (code != null && !code.trim().equals("")) {
			Splash.CountryCode = code.trim();
			SharedPreference.setValue("CountryCode", Splash.CountryCode, splash);
		}
		// Runs on every path, so the Splash always moves on to the settings.
		new PopUpTask(splash).execute();
	}
}
