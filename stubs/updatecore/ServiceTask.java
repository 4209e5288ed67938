// Stand-in for Play in-app update internals (play core app-update is not served by the registry),
// under the name DashbordActivity uses: a bind step that then runs a request, and the request for the
// app's update info. No update service answers here, so the request fails with "API not available" (-9).
package updatecore;

import com.google.android.gms.tasks.TaskCompletionSource;

import appupdate.UpdateService;
import updateerror.UpdateException;

public class ServiceTask implements Runnable {
    private final TaskCompletionSource<?> source;
    private final ServiceTask next;

    public ServiceTask(UpdateService service, TaskCompletionSource<?> source, String packageName, TaskCompletionSource<?> result) {
        this.source = result;
        this.next = null;
    }

    public ServiceTask(ServiceBinder binder, TaskCompletionSource<?> source, TaskCompletionSource<?> result, ServiceTask next) {
        this.source = result;
        this.next = next;
    }

    @Override
    public void run() {
        if (next != null) next.run();
        else source.trySetException(new UpdateException(-9));
    }
}
