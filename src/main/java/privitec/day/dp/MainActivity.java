/*
 * Builds the home screen from activity_main, stores this instance in the static Data.act, then
 * wires two buttons that each start a new activity on top without finishing this one.
 */
package privitec.day.dp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import privitec.day.dp.helper.Data;

/**
 * Home screen: opens the name editor and the saved images.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A static field, so it keeps the latest home screen created; it is set before any button
        // can be pressed.
        Data.act = this;

        findViewById(R.id.open_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ActivityOne.class));
            }
        });
        findViewById(R.id.open_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Images.class));
            }
        });
    }
}
