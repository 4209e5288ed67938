// Stand-in for Play in-app update internals (play core app-update is not served by the registry),
// under the name DashbordActivity uses: the process's update component, made on first use.
package appupdate;

public class UpdateComponentHolder {
    public static UpdateComponent instance;
}
