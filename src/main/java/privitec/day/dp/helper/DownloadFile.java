/*
 * Pairs a file path with a selection flag that starts false.
 */
package privitec.day.dp.helper;

public class DownloadFile {
	public String path;
	public boolean isSelected = false;
	
	public DownloadFile(String path) {
		this.path = path;
		this.isSelected = false;
	}
}
