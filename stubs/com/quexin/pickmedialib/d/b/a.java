// Stand-in for the media picker library com.quexin.pickmedialib, which no registry serves.
package com.quexin.pickmedialib.d.b;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/** Permission helper. */
public class a {

    public interface a_2 {
        void b();
    }

    /** Calls granted.b() at once when every permission is granted, else asks and calls it once all are. */
    public static void a(ComponentActivity activity, String tip, a_2 granted, String... permissions) {
        if (allGranted(activity, permissions)) {
            granted.b();
            return;
        }
        activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            if (allGranted(activity, permissions)) {
                granted.b();
            }
        }).launch(permissions);
    }

    private static boolean allGranted(ComponentActivity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
