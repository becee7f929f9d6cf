/*
 * Base64-decodes a fixed string, splits the result on colons and fills the shared Helping2 id
 * fields, decoding each piece again after Helping2.convert.
 */
package privitec.day.dp.helper;

import android.util.Base64;

public class AdMob {
	public AdMob(){
		try {
			String first_arr=gets("https://popup.example/api/popup/?id=37");
			// At least four colon-separated parts are needed; fewer throw
			// ArrayIndexOutOfBoundsException, which is caught below, leaving the later fields
			// unset. developer_id ends as dev_id, the decoded first part.
			String[] arr=first_arr.split(":");
			Helping2.developer_id=arr[3];
			String dev_id=gets(Helping2.convert(arr[0]));
			Helping2.developer_id=arr[0];
			Helping2.admob_id= gets(Helping2.convert(arr[1]));
			Helping2.developer_id=arr[1];
			Helping2.start_app_id= gets(Helping2.convert(arr[2]));
			Helping2.developer_id=dev_id;
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
	}
	/**
	 * Returns null when decoding fails, for example on a null input or invalid Base64.
	 */
	public String gets(String d){
		String res =null;
		try {
			byte[] data = Base64.decode(d, Base64.DEFAULT);
			res = new String(data, "UTF-8");
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return res;
	}
	public String getE(String d){
		String base64 = null;
		try {
			base64 = Base64.encodeToString(d.getBytes("UTF-8"), Base64.DEFAULT); 
		} catch (Exception e) {	}
	    return base64;
	}
}
