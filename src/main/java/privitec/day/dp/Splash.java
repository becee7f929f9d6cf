/*
 * Splash screen that stores the package name and version code in static fields, then reads the
 * saved country code. If no code is saved, it runs GetCountryCode; otherwise it runs PopUpTask.
 * Any exception raised during this setup is swallowed.
 */
package privitec.day.dp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import privitec.day.dp.helper.AdMob;
import privitec.day.dp.helper.GetCountryCode;
import privitec.day.dp.helper.PopUpTask;
import privitec.day.dp.helper.SharedPreference;

public class Splash extends AppCompatActivity {

    public static String package_name;
    public static int versionCode;
    public static String imei_no = "";
    public static String CountryCode = "";
AdMob ad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        try {
            ad=new AdMob();
            package_name = getApplicationContext().getPackageName();
            getVersionCode();
            new SharedPreference();
            CountryCode = SharedPreference.getValue("CountryCode", this);

            // An empty stored value sends startup through GetCountryCode; any other value goes
            // straight to PopUpTask.
            if (CountryCode.equals("")) {
                new GetCountryCode(this).execute();
            } else
                new PopUpTask(this).execute();
        } catch (Exception e) {
        }
    }

    /**
     * Writes the static versionCode and returns it. On failure it shows the exception message in a
     * toast and returns the field unchanged, which is 0 if it was never set.
     */
    public int getVersionCode() {
        try {
            versionCode = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0).versionCode;

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return versionCode;
    }
}
