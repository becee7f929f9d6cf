/*
 * A public static MainActivity reference shared through the class; instances carry no state.
 */
package privitec.day.dp.helper;

import java.io.Serializable;

import privitec.day.dp.MainActivity;

public class Data implements Serializable{
	private static final long serialVersionUID = 1L;
	public static MainActivity act;
}
