// Stand-in for Play in-app update internals (play core app-update is not served by the registry),
// under the name DashbordActivity uses: the manager, with the context and the service it asks.
package appupdate;

import android.content.Context;

public class UpdateManagerImpl implements UpdateManager {
    public final Context context;
    public final UpdateService service;

    UpdateManagerImpl(Context context, UpdateService service) {
        this.context = context;
        this.service = service;
    }
}
