package privitec.day.dp.helper;

/**
 * Shared ids that AdMob fills and that Cache sends as its basic-auth credentials. They start as
 * "" so that the credentials are valid before AdMob has set them.
 */
public class Helping2 {
	public static String developer_id = "";
	public static String admob_id = "";
	public static String start_app_id = "";

	/**
	 * Hands the value on as it is; AdMob reads it with gets().
	 */
	public static String convert(String value) {
		// The value comes back unchanged, null included.
		return value;
	}
}
