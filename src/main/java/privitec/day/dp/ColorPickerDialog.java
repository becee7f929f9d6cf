package privitec.day.dp;

/**
 * Holds the listener that ActivityOne implements; the colour itself is picked with
 * AmbilWarnaDialog.
 */
public class ColorPickerDialog {

    public interface OnColorChangedListener {
        /**
         * Called with the chosen colour as a packed int.
         */
        void colorChanged(int color);
    }
}
