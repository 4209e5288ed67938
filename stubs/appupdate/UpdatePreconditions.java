// Stand-in for Play in-app update internals (play core app-update is not served by the registry),
// under the name DashbordActivity uses: an update flow is started from the main thread only.
package appupdate;

import android.os.Looper;

public class UpdatePreconditions {
    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Update flow must be started on the main thread");
        }
    }
}
