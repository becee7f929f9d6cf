/*
 * Shows in a grid every entry found in an "independencedp" folder under external storage. onCreate
 * sets the layout, starts LoadAdds on top, and fills the grid. onResume rebuilds the list and the
 * adapter each time the activity comes to the front, so on first launch both methods run. getData
 * turns each entry into a file URI string and gives the list to CustomAdapter, or clears the grid
 * and shows a toast when the folder is empty.
 */
package privitec.day.dp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class Images extends AppCompatActivity {
    GridView customgrid;

    ArrayList<String> images_uri;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        customgrid = (GridView) findViewById(R.id.customgrid);

        // A fresh list is required here because getData only appends; reusing the old list would
        // add every file a second time.
        images_uri = new ArrayList<>();
        getData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        startActivity(new Intent(Images.this,LoadAdds.class));
        customgrid = (GridView) findViewById(R.id.customgrid);

        images_uri = new ArrayList<>();
        getData();

    }


    private void getData() {
        // The folder path is external storage root plus "/independencedp", e.g.
        // "<root>/independencedp".
        String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().toString();
        String targetPath = ExternalStorageDirectoryPath + "/independencedp";
        File targetDirectory = new File(targetPath);

        // When the folder does not exist, nothing is set and the grid keeps the adapter it already
        // had.
        if (targetDirectory.exists()) {
            // listFiles returns null if the path cannot be read as a directory; nothing is shown then
            // either.
            File[] files = targetDirectory.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                Uri myUri = Uri.fromFile(file);
                images_uri.add(String.valueOf(myUri));
            }
            // An empty folder produces a toast and a null adapter, which clears any cells left
            // over from an earlier pass.
            if (files.length==0) {
                Toast.makeText(getApplicationContext(),"No Save Image Found",Toast.LENGTH_LONG).show();
                customgrid.setAdapter(null);
            }else {
                CustomAdapter adapter = new CustomAdapter(Images.this, images_uri);
                customgrid.setAdapter(adapter);
            }

        }


    }
}
