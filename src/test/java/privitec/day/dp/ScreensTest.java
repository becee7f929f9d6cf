/*
 * Drives the home screen, the name editor with its style, colour and edit dialogs, the save button
 * and the saved-image grid under Robolectric. It asserts on started intents, toasts, view
 * properties and files on external storage. Dialogs are reached as the latest one Robolectric
 * recorded, after idling the main looper so that posted shows have run, and named starts every
 * editor test by answering the name dialog shown at start.
 */
package privitec.day.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** Jobs 2 to 10: the home screen, the name editor and the saved images. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Depth-first search in child order: the root itself is checked first, and null comes back
     * when no view of the type is found.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static AlertDialog dialog() {
        // Idling first lets dialogs posted to the main looper show, so the latest one is current.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Answers the name dialog that is showing with name and Done. */
    private static void enterName(String name) {
        AlertDialog dialog = dialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the Done click posted, so the dialog the test expects next, if any, is
        // already showing.
        ShadowLooper.idleMainLooper();
    }

    private static ActivityOne named(String name) {
        // setup takes the editor to resumed; the name dialog it is expected to show on start is
        // then answered.
        ActivityOne activity = Robolectric.buildActivity(ActivityOne.class).setup().get();
        enterName(name);
        return activity;
    }

    private static File saved() {
        // The folder the editor saves into and Images lists; tests that need it create it or block
        // it themselves.
        return new File(Environment.getExternalStorageDirectory(), "independencedp");
    }

    @Test
    public void homeButtonsOpenEditorAndImages() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.open_name).performClick();
        // getNextStartedActivity removes each intent it returns, so the second check sees only the
        // images one.
        assertEquals(ActivityOne.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.open_images).performClick();
        assertEquals(Images.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nameDialogSetsTextAndHelpStopsAfterNotShowAgain() {
        ActivityOne activity = named("Asha");
        TextView name = (TextView) activity.findViewById(R.id.name);
        assertEquals("Asha", name.getText().toString());
        // 28 sp converts to 28 × scaledDensity pixels, e.g. 56 at a scaledDensity of 2.
        assertEquals(28 * activity.getResources().getDisplayMetrics().scaledDensity, name.getTextSize(), 0.01);
        assertEquals(Color.BLACK, name.getCurrentTextColor());

        // The help dialog follows the name; it has no text field, which tells it apart from the
        // name dialog.
        AlertDialog help = dialog();
        assertNull(find(help.getWindow().getDecorView(), EditText.class));
        // The test takes the negative button as the not-show-again choice; dialog() then reopens
        // the name dialog by hand.
        help.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        activity.dialog();
        enterName("Ravi");
        // no help after the name this time: the name dialog is still the latest
        assertNotNull(find(dialog().getWindow().getDecorView(), EditText.class));
    }

    @Test
    public void dragMovesNameByFingerTravel() {
        ActivityOne activity = named("Asha");
        TextView name = (TextView) activity.findViewById(R.id.name);
        name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        name.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 60, 90, 0));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) name.getLayoutParams();
        // The finger moved from (10,10) to (60,90); the left margin is expected to equal the 50 of
        // horizontal travel.
        assertEquals(50, params.leftMargin);
        assertEquals(200, params.topMargin);
    }

    @Test
    public void styleDialogAppliesAndReopensOnStoredChoices() {
        ActivityOne activity = named("Asha");
        activity.findViewById(R.id.style).performClick();
        View view = dialog().getWindow().getDecorView();
        Spinner size = view.findViewById(R.id.size);
        Spinner font = view.findViewById(R.id.font);
        // Position 2 of the size list is expected to read "30" and position 11 of the font list
        // "serif", as the reopened dialog checks at the end.
        size.setSelection(2);
        font.setSelection(11);
        ((CheckBox) view.findViewById(R.id.bold)).setChecked(true);
        ((CheckBox) view.findViewById(R.id.italic)).setChecked(true);
        // Lets posted selection callbacks run before next applies the choices.
        ShadowLooper.idleMainLooper();
        view.findViewById(R.id.next).performClick();

        TextView name = (TextView) activity.findViewById(R.id.name);
        // 30 sp in pixels; bold and italic together give the BOLD_ITALIC style.
        assertEquals(30 * activity.getResources().getDisplayMetrics().scaledDensity, name.getTextSize(), 0.01);
        assertEquals(Typeface.BOLD_ITALIC, name.getTypeface().getStyle());

        // Reopening must show the choices just applied, not the defaults.
        activity.findViewById(R.id.style).performClick();
        view = dialog().getWindow().getDecorView();
        assertEquals("30", ((Spinner) view.findViewById(R.id.size)).getSelectedItem());
        assertEquals("serif", ((Spinner) view.findViewById(R.id.font)).getSelectedItem());
    }

    @Test
    public void colourDialogOkColoursText() {
        ActivityOne activity = named("Asha");
        activity.findViewById(R.id.color).performClick();
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The colour library's saturation/brightness view, looked up by its own resource id.
        View satVal = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // past the top right of the saturation/value square: full saturation and value; hue 0 is red
        satVal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, satVal.getWidth() + 10, 0, 0));
        // OK, then idle, so the colour callback has reached the editor before the text colour is
        // read.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.name)).getCurrentTextColor());
    }

    @Test
    public void editDialogComesPrefilled() {
        ActivityOne activity = named("Asha");
        // The reset button opens the name dialog again with the current text in it.
        activity.findViewById(R.id.reset).performClick();
        assertEquals("Asha", find(dialog().getWindow().getDecorView(), EditText.class).getText().toString());
    }

    @Test
    public void emptyNameAsksForText() {
        ActivityOne activity = named("");
        activity.findViewById(R.id.style).performClick();
        // With no name entered, the style button answers with this toast.
        assertEquals("Please first enter text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesJpegAndOpensAdScreen() throws Exception {
        ActivityOne activity = named("Asha");
        activity.findViewById(R.id.download).performClick();
        // Saving also starts LoadAdds, and the toast confirms success.
        assertEquals(LoadAdds.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Image save successfully", ShadowToast.getTextOfLatestToast());
        File[] files = saved().listFiles();
        assertEquals(1, files.length);
        // The name is Image- followed by digits, and the content must start with the JPEG
        // start-of-image bytes FF D8.
        assertTrue(files[0].getName().matches("Image-\\d+\\.jpg"));
        try (FileInputStream in = new FileInputStream(files[0])) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void folderThatIsAFileIsNeitherSavedToNorListed() throws Exception {
        // An empty file takes the folder's name, so nothing can be written inside it.
        new FileOutputStream(saved()).close();
        named("Asha").findViewById(R.id.download).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // No assertion here: Images must only get through setup without throwing while its folder
        // is a file.
        Robolectric.buildActivity(Images.class).setup();
    }

    @Test
    public void imagesShowsEachSavedFileAndOpensIt() throws Exception {
        saved().mkdirs();
        for (String file : new String[] {"Image-1.jpg", "Image-2.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(saved(), file))) {
                // Two real 8×8 JPEGs, so the grid has files it can decode.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        Images images = Robolectric.buildActivity(Images.class).setup().get();
        // Images starts LoadAdds on opening, before any thumbnail is clicked.
        assertEquals(LoadAdds.class.getName(), shadowOf(images).getNextStartedActivity().getComponent().getClassName());
        GridView grid = (GridView) images.findViewById(R.id.customgrid);
        assertEquals(2, grid.getAdapter().getCount());

        // getView builds the cell for the first file; clicking it is expected to start fullimage
        // with that file's uri.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent open = shadowOf(images).getNextStartedActivity();
        assertEquals(fullimage.class.getName(), open.getComponent().getClassName());
        // The same intent, carrying the uri extra, drives fullimage, whose ImageView must then
        // hold a drawable.
        fullimage full = Robolectric.buildActivity(fullimage.class, open).setup().get();
        assertNotNull(((ImageView) full.findViewById(R.id.full_image)).getDrawable());
    }

    @Test
    public void imagesWithEmptyFolderSaysSo() {
        // The folder exists but holds nothing, so the grid has no file and this toast shows.
        saved().mkdirs();
        Robolectric.buildActivity(Images.class).setup();
        assertEquals("No Save Image Found", ShadowToast.getTextOfLatestToast());
    }
}
