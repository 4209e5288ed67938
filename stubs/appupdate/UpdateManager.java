// Stand-in for Play in-app update internals (play core app-update is not served by the registry),
// under the name DashbordActivity uses: the app update manager.
package appupdate;

public interface UpdateManager {
}
