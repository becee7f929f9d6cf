package privitec.day.dp;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows one saved image, whose uri string comes under the "uri" extra.
 */
public class fullimage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullimage);
        ImageView image = (ImageView) findViewById(R.id.full_image);
        // The "uri" extra is required: without it getStringExtra gives null and Uri.parse throws.
        image.setImageURI(Uri.parse(getIntent().getStringExtra("uri")));
    }
}
