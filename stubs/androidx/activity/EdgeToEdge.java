// Stand-in for androidx.activity's EdgeToEdge (added in activity 1.8; the build uses activity 1.2.4, the
// newest whose resources Debian's aapt reads): lays the activity out behind transparent system bars,
// with dark bar icons on a light theme and light ones in night mode.
package androidx.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class EdgeToEdge {
    private EdgeToEdge() {
    }

    public static void enable(@NonNull ComponentActivity activity) {
        Window window = activity.getWindow();
        boolean dark = (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Always clear here; the library scrims the navigation bar below API 29.
        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(!dark);
        controller.setAppearanceLightNavigationBars(!dark);
    }
}
