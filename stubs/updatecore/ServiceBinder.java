// Stand-in for Play in-app update internals (play core app-update is not served by the registry),
// under the name DashbordActivity uses: a bound update service and the thread its calls run on.
package updatecore;

import android.os.Handler;

public class ServiceBinder {
    private final Handler handler;

    ServiceBinder(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }
}
