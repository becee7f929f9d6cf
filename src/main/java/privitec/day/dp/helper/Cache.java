package privitec.day.dp.helper;

import android.content.Context;
import android.database.Cursor;
import android.text.format.Time;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * HTTP fetches that send basic-auth credentials taken from Helping2 fields.
 */
public class Cache {
	
	/**
	 * Returns null on any failure. The response body is returned whatever the status code.
	 */
	public String getPage(String mUrl) {
		try {

			DefaultHttpClient mHttpClient = new DefaultHttpClient();
			HttpGet mHttpGet = new HttpGet(mUrl);
			mHttpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, PopUpTask.Agent);
			 mHttpClient.getCredentialsProvider().setCredentials(
		               AuthScope.ANY,
		               new UsernamePasswordCredentials(Helping2.admob_id, Helping2.start_app_id));
			HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);

			return EntityUtils.toString(mHttpResponse.getEntity());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	// returns a cached result younger than min minutes, otherwise fetches and caches it;
	// falls back to the latest cached result when the request fails
	public String getXmlFromUrl2(String url, Context c, int min)
	{
		DBCache db = new DBCache(c);
		db.open();
		Time t = new Time();
		t.setToNow();
		// Current time in whole seconds, matching the integer time column in DBCache.
		Integer time = (int) (t.toMillis(false) / 1000);
		
		// Example: with min = 10 at time 1000000, only rows with time > 999400 count as fresh.
		Cursor fresh = db.getRecordsByTime(url, time - min*60);
		if (fresh.getCount()>0)
		{
			fresh.moveToFirst();
			String xml = fresh.getString(fresh.getColumnIndex(DBCache.KEY_RESULT));
			fresh.close();
			db.close();
			return xml;
		}
		fresh.close();
		
		String result = "";
		// The 30 s value applies to both the connection and the socket read.
		int timeout = 30000;
		try {
			HttpPost httppost = new HttpPost(url);
			HttpParams my_httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(my_httpParams, timeout);
			HttpConnectionParams.setSoTimeout(my_httpParams, timeout);
			DefaultHttpClient httpClient = new DefaultHttpClient(my_httpParams);
			httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, PopUpTask.Agent);
			httpClient.getCredentialsProvider().setCredentials(
		               AuthScope.ANY,
		               new UsernamePasswordCredentials(Helping2.admob_id, Helping2.start_app_id));
			HttpResponse httpResponse = httpClient.execute(httppost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity());
				// Keeps one row per url by deleting older rows before inserting the new one.
				db.deleteRecordsByUrl(url);
				db.insertRecords(url, result, time);
			} else {
				// When the status is not OK, the newest cached row is returned even if it is
				// stale. When no row exists, null is returned.
				return getCachedResult(db, url);
			}
		} catch (Exception e) {
			return getCachedResult(db, url);
		}
		db.close();
		return result;
	}

	// the newest cached result of url however old, or null when there is none; closes the database
	private String getCachedResult(DBCache db, String url) {
		Cursor cached = db.getRecordsByUrl(url);
		String xml = null;
		if (cached.getCount()>0)
		{
			cached.moveToFirst();
			xml = cached.getString(cached.getColumnIndex(DBCache.KEY_RESULT));
		}
		cached.close();
		db.close();
		return xml;
	}
}
