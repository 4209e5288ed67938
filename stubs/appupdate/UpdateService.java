// Stand-in for Play in-app update internals (play core app-update is not served by the registry),
// under the name DashbordActivity uses: the connection to the app store's update service. No app store
// runs here, so no service is bound (binder stays null) and the caller reports "API not available".
package appupdate;

import updatecore.Logger;
import updatecore.ServiceBinder;

public class UpdateService {
    public static final Logger LOGGER = new Logger("AppUpdateService");
    public ServiceBinder binder;
}
