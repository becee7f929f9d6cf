/*
 * Lets the user enter a name, drag it around a full-screen layout, restyle it and save the layout
 * as a JPEG image. onCreate wires four tool icons. Once there is text, their handlers open the
 * style dialog, the color picker, the rename dialog or the screenshot routine. The name lives in
 * both the TextView _view and the field text, and each name dialog sets both; text prefills the
 * rename dialog. Two SharedPreferences files keep state across runs: one records whether the drag
 * hint was turned off, the other the last chosen size and font.
 */
package privitec.day.dp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import privitec.day.dp.helper.AdmobAds;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ActivityOne extends AppCompatActivity implements View.OnTouchListener, ColorPickerDialog.OnColorChangedListener {

    /**
     * Draggable name label. It is looked up near the end of onCreate and read by every tool
     * handler and dialog.
     */
    TextView _view;
    /**
     * Offset between the finger and the label's left and top margins. It is set on ACTION_DOWN and
     * reused on each ACTION_MOVE so the label keeps its grip point under the finger.
     */
    private int _xDelta;
    private int _yDelta;
    ViewGroup _root;
    RelativeLayout root_rl;
    RelativeLayout Banner_Adview;
    /**
     * Last color confirmed in the picker, 0 until then. dialog() does not reset it, so the picker
     * reopens at this color even after the label is set back to black.
     */
    private int currentColor = 0;
    private Paint mPaint;
    ImageView reset, style, color, download;
    /**
     * Last confirmed name, used to prefill the rename dialog.
     */
    String text = "";
    /**
     * Set by settings() from builder.show(). The dialog's own Next and Cancel buttons close it
     * through this field.
     */
    AlertDialog setting_dialog = null;


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set before setContentView so the layout is sized for the whole
        // screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_one);
        mPaint = new Paint();
        Banner_Adview = (RelativeLayout) findViewById(R.id.Banner_Ad);
        // An exception from clearing the banner container or creating the ad helper is swallowed,
        // so the screen still opens, without an ad.
        try {
            Banner_Adview.removeAllViews();
            new AdmobAds(ActivityOne.this, Banner_Adview);
        } catch (Exception e) {
        }
        //show dialog on start for enter text...
        dialog();

        // The start dialog called just above is only shown here. Its Done handler runs after
        // onCreate returns, by which time _view has been looked up below.
        root_rl = (RelativeLayout) findViewById(R.id.root_rl);
        reset = (ImageView) findViewById(R.id.reset);
        style = (ImageView) findViewById(R.id.style);
        color = (ImageView) findViewById(R.id.color);
        download = (ImageView) findViewById(R.id.download);

        // Each tool handler shows its own hover icon and the plain icons on the other three, so
        // the last tapped tool stays highlighted.
        style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                style.setImageResource(R.drawable.style_hover);
                color.setImageResource(R.drawable.color);
                download.setImageResource(R.drawable.downloadicon);
                reset.setImageResource(R.drawable.reset);
                // When the label's text equals "", a toast asks for text instead of opening the
                // dialog. The label starts as "Your name", so this happens after a name dialog is
                // confirmed empty.
                if (_view.getText().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please first enter text", Toast.LENGTH_LONG).show();
                } else {
                    settings();
                }
            }
        });
        color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                style.setImageResource(R.drawable.style);
                color.setImageResource(R.drawable.color_hover);
                download.setImageResource(R.drawable.downloadicon);
                reset.setImageResource(R.drawable.reset);

                if (_view.getText().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please first enter text", Toast.LENGTH_LONG).show();
                } else {
                    openDialog(false);
                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                style.setImageResource(R.drawable.style);
                color.setImageResource(R.drawable.color);
                download.setImageResource(R.drawable.downloadicon);
                reset.setImageResource(R.drawable.reset_hover);

                if (_view.getText().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please first enter text", Toast.LENGTH_LONG).show();

                } else {
                    editNameDialog();
                }
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // startActivity only asks for the launch, so the rest of this handler,
                    // including the capture, runs first. Launch failures are ignored.
                    startActivity(new Intent(ActivityOne.this,LoadAdds.class));
                }catch (Exception e){}

                style.setImageResource(R.drawable.style);
                color.setImageResource(R.drawable.color);
                download.setImageResource(R.drawable.downloadicon_hover);
                reset.setImageResource(R.drawable.reset);
                if (_view.getText().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please first enter text", Toast.LENGTH_LONG).show();
                } else {
                    takeScreenshot();
                }
            }
        });

        // Same view as root_rl; onTouch redraws it after each move.
        _root = (ViewGroup) findViewById(R.id.root_rl);
        _view = (TextView) findViewById(R.id.name);
        _view.setText("Your name");

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Starting position: 120 pixels from the top and 0 from the left. These are the margins
        // that onTouch later shifts.
        lp.setMargins(0, 120, 0, 0);
        _view.setLayoutParams(lp);
        _view.setOnTouchListener(this);

    }

    private void openDialog(boolean supportsAlpha) {
        // The picker opens at currentColor. Cancel leaves the label color unchanged.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, currentColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                _view.setTextColor(color);
                // Stored so the next picker opens at this color.
                currentColor = color;
            }
        });
        dialog.show();
    }

    @Override
    public void colorChanged(int color) {
    }

    public void dialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(ActivityOne.this);

        alert.setTitle("Enter Your Name");

        final EditText input = new EditText(ActivityOne.this);
        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        alert.setView(input);
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Confirming here resets the size to 28sp and the color to black, discarding style
                // and color set earlier. The typeface is left as it was.
                _view.setText(input.getText().toString());
                _view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                _view.setTextColor(Color.parseColor("#000000"));
                text = input.getText().toString();

                SharedPreferences shared = getSharedPreferences("stop_instruction", MODE_PRIVATE);
                // A missing key reads as "" and shows the hint. The "Not show again!" button of
                // dialog_help stores "1", which stops the hint on later confirmations.
                String stop_instruction = shared.getString("stop", "");
                if (stop_instruction.equals("")) {
                    dialog_help();
                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.cancel();
            }
        });
        alert.show();
    }

    public void dialog_help() {
        AlertDialog.Builder alert = new AlertDialog.Builder(ActivityOne.this);
        alert.setTitle("Help");
        alert.setMessage("Ajust your name text by moving finger on it!.");


        alert.setPositiveButton("Got It!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.cancel();
            }
        });
        alert.setNegativeButton("Not show again!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                SharedPreferences shared = getSharedPreferences("stop_instruction", MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                editor.putString("stop", "1");
                editor.apply();

                // Canceled.
                dialog.cancel();
            }
        });
        alert.show();
    }

    /**
     * Unlike dialog(), confirming here changes only the text, keeping the current size, typeface
     * and color.
     */
    public void editNameDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(ActivityOne.this);
        alert.setTitle("Enter Your Name");

        final EditText input = new EditText(ActivityOne.this);
        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        alert.setView(input);
        // Prefilled with the last confirmed name, not with the label's current text.
        input.setText(text);
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                text = input.getText().toString();
                _view.setText(input.getText().toString());
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //Canceled.
                dialog.cancel();
            }
        });
        alert.show();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw coordinates are relative to the screen. getX would be relative to the label, which
        // moves under the finger during the drag.
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // For example, margins (0, 120) and a touch at (100, 300) give deltas (100, 180);
                // moving to (150, 350) then sets the margins to (50, 170).
                _xDelta = X - lParams.leftMargin;
                _yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = X - _xDelta;
                layoutParams.topMargin = Y - _yDelta;
                // Other actions, such as ACTION_UP, change no margins but still reach the
                // invalidate and return below.
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                view.setLayoutParams(layoutParams);
                break;
        }
        _root.invalidate();
        // Returning true consumes ACTION_DOWN, which is what lets the following ACTION_MOVE events
        // reach this listener.
        return true;
    }

    private void takeScreenshot() {
        try {

            // The banner is hidden so it does not appear in the captured image, and shown again
            // after saving, whether or not the save worked.
            findViewById(R.id.Banner_Ad).setVisibility(View.INVISIBLE);

            // capture the layout as a bitmap
            root_rl.setDrawingCacheEnabled(true);
            // The drawing cache is read between enabling and disabling it, so the bitmap reflects
            // the layout as drawn at this moment.
            Bitmap bitmap = Bitmap.createBitmap(root_rl.getDrawingCache());
            root_rl.setDrawingCacheEnabled(false);

            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            Random generator = new Random();
            File myPath = new File(extStorageDirectory + "/independencedp");
            // The result of mkdirs is ignored. If the folder cannot be made, opening the stream
            // below throws and the catch reports failure.
            myPath.mkdirs();
            // Numbers run from 0 to 9999. A repeated number replaces the older image, because an
            // existing file of that name is deleted first.
            String file_name = "Image-" + generator.nextInt(10000) + ".jpg";

            File imageFile = new File(myPath, file_name);
            if (imageFile.exists()) {
                imageFile.delete();
            }
            // A failed write or close falls to the catch below, which says the image was not saved.
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                int quality = 90;
                // compress reports failure by returning false, so that is turned into an exception
                // to reach the "not saved" toast.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)) {
                    throw new IOException("JPEG not written");
                }
                outputStream.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws.
                outputStream.close();
            }
            Toast.makeText(getApplicationContext(), "Image save successfully", Toast.LENGTH_LONG).show();

        } catch (Throwable e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
        } finally {
            findViewById(R.id.Banner_Ad).setVisibility(View.VISIBLE);
        }
    }

    public void settings() {
        // This file holds the last size and font chosen, keyed "size" and "font".
        SharedPreferences shared = getSharedPreferences("stylestaee", MODE_PRIVATE);
        final SharedPreferences.Editor editor = shared.edit();

        LayoutInflater inflater = LayoutInflater.from(ActivityOne.this);
        final View dialogView = inflater.inflate(R.layout.sizeandfontdialogcustom, null);
        final Spinner size = (Spinner) dialogView.findViewById(R.id.size);
        final Spinner font = (Spinner) dialogView.findViewById(R.id.font);
        final CheckBox bold = (CheckBox) dialogView.findViewById(R.id.bold);
        final CheckBox italic = (CheckBox) dialogView.findViewById(R.id.italic);
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityOne.this);
        Button button_next = (Button) dialogView.findViewById(R.id.next);
        Button button_cancel = (Button) dialogView.findViewById(R.id.cancel);

        ArrayList<String> size_array = new ArrayList<String>();
        // Sizes from 20 to 60 in steps of 5, all numeric, so the parseInt in the Next handler
        // always gets a number.
        size_array.add("20");
        size_array.add("25");
        size_array.add("30");
        size_array.add("35");
        size_array.add("40");
        size_array.add("45");
        size_array.add("50");
        size_array.add("55");
        size_array.add("60");
        //creating adapter
        ArrayAdapter<String> sizeAdapter = new ArrayAdapter<String>(ActivityOne.this, android.R.layout.simple_list_item_1, size_array);

        size.setAdapter(sizeAdapter);
        // Each selection is saved as soon as it changes, even if the dialog is then closed with
        // Cancel, so the next opening restores it although the label was not changed.
        size.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> parent,
                                       final View view, final int position, final long id) {
                editor.putString("size", size.getSelectedItem().toString());
                editor.apply();

            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });


        ArrayList<String> font_array = new ArrayList<String>();
        // Passed as family names to Typeface.create when Next is pressed.
        font_array.add("casual");
        font_array.add("cursive");
        font_array.add("monospace");
        font_array.add("sans-serif");
        font_array.add("sans-serif-black");
        font_array.add("sans-serif-condensed");
        font_array.add("sans-serif-condensed-light");
        font_array.add("sans-serif-light");
        font_array.add("sans-serif-medium");
        font_array.add("sans-serif-smallcaps");
        font_array.add("sans-serif-thin");
        font_array.add("serif");
        font_array.add("serif-monospace");
        //creating adapter
        ArrayAdapter<String> fontAdapter = new ArrayAdapter<String>(ActivityOne.this, android.R.layout.simple_list_item_1, font_array);

        font.setAdapter(fontAdapter);
        font.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> parent,
                                       final View view, final int position, final long id) {
                editor.putString("font", font.getSelectedItem().toString());
                editor.apply();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });

        String font_size = shared.getString("size", "");
        String font_value = shared.getString("font", "");
        // "" means nothing was saved yet. A saved value no longer in the list maps to position 0
        // through getIndex.
        if (!font_size.equals("")) {
            size.setSelection(getIndex(size, font_size));
        }
        if (!font_value.equals("")) {
            font.setSelection(getIndex(font, font_value));
        }
        button_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                _view.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(size.getSelectedItem().toString()));
                // Style bits combine: NORMAL 0, BOLD 1, ITALIC 2, and both checked give 3, which
                // is BOLD_ITALIC. The checkboxes are not written to preferences.
                int textStyle = Typeface.NORMAL;
                if (bold.isChecked()) {
                    textStyle |= Typeface.BOLD;
                }
                if (italic.isChecked()) {
                    textStyle |= Typeface.ITALIC;
                }
                _view.setTypeface(Typeface.create(font.getSelectedItem().toString(), textStyle));

                // setting_dialog is assigned when settings() calls builder.show(), and these
                // buttons can only be clicked after that, so the field is set here.
                setting_dialog.dismiss();
            }
        });
        button_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting_dialog.dismiss();
            }
        });


        builder.setTitle("Text Settings");
        builder.setView(dialogView);
        // Back and outside taps do not close it; only Next and Cancel do.
        builder.setCancelable(false);
        setting_dialog = builder.show();
    }

    /**
     * Returns the last position whose item equals value, or 0 when there is no match.
     */
    private int getIndex(Spinner spinner, String value) {

        int index = 0;

        // For example, "35" in the size list matches only at position 3, so 3 is returned. With
        // repeated items the later position wins, because the loop keeps overwriting index.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(value)) {
                index = i;
            }
        }
        return index;
    }
}
