// Stand-in for Play in-app update internals (play core app-update is not served by the registry),
// under the name DashbordActivity uses: provides the one update manager of the process.
package appupdate;

import java.util.function.Supplier;

import updatemodule.AppContextModule;

public class UpdateComponent {
    public final Supplier<UpdateManager> managerProvider;

    public UpdateComponent(AppContextModule module) {
        UpdateManager manager = new UpdateManagerImpl(module.context, new UpdateService());
        managerProvider = () -> manager;
    }
}
