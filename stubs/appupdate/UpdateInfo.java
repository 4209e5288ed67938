// Stand-in for Play in-app update internals (play core app-update is not served by the registry),
// under the name DashbordActivity uses: the update service's answer for the app.
package appupdate;

import android.app.PendingIntent;

public class UpdateInfo {
    public int availability;
    public PendingIntent updateIntent;
    public boolean flowStarted;
}
