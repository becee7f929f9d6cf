package adstub;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Stand-in (stubs/), shared by the AdMob, Audience Network and StartApp stand-ins: no ad network
 * is called. A load succeeds when it was given a non-empty id and fails when the id is missing or
 * empty; the callback comes later on the main thread, as the real SDKs' do.
 */
public final class Placeholder {

    public static void load(String id, Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(id != null && !id.isEmpty() ? loaded : failed);
    }

    /** The plain strip a loaded banner shows, naming its network. */
    public static void strip(ViewGroup banner, String network) {
        TextView text = new TextView(banner.getContext());
        text.setText(network + " ad");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.DKGRAY);
        banner.addView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * banner.getResources().getDisplayMetrics().density)));
    }

    /** The plain full-screen interstitial; onClose runs when the user closes it. */
    public static void fullScreen(Context context, String network, final Runnable onClose) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Button close = new Button(context);
        close.setText(network + " ad: Close");
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(close);
        if (onClose != null) {
            dialog.setOnDismissListener(d -> onClose.run());
        }
        dialog.show();
    }
}
