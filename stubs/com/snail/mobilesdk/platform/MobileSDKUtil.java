// Stand-in for the maker's SDK web-page helper: shows the url in a dialog holding a WebView and
// a close button drawn from the named drawable.
package com.snail.mobilesdk.platform;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MobileSDKUtil {
    private static final String TAG = "MobileSDKUtil";
    private static Activity sActivity;

    public static void setActivity(Activity activity) {
        sActivity = activity;
    }

    /** The five ints are unused by this stand-in. */
    public static void showWebPage(String url, int unused1, int unused2, int unused3, int unused4,
            int unused5, String closeImageName, int closeWidth, int closeHeight) {
        final Activity activity = sActivity;
        if (activity == null) {
            Log.w(TAG, "showWebPage(" + url + ") without an activity");
            return;
        }
        activity.runOnUiThread(() -> {
            Dialog dialog = new Dialog(activity);
            FrameLayout root = new FrameLayout(activity);

            WebView web = new WebView(activity);
            web.loadUrl(url);
            root.addView(web, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView close = new ImageView(activity);
            close.setImageResource(activity.getResources().getIdentifier(
                    closeImageName, "drawable", activity.getPackageName()));
            close.setOnClickListener(v -> dialog.dismiss());
            root.addView(close, new FrameLayout.LayoutParams(
                    closeWidth, closeHeight, Gravity.TOP | Gravity.END));

            dialog.setContentView(root);
            dialog.show();
        });
    }
}
