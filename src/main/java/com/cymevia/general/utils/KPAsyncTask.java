/*
 * execute posts onPreExecute to the main thread, which then hands doInBackground to a
 * single-thread executor owned by this instance. The result is posted back to the main thread for
 * onPostExecute. cancel shuts that executor down, after which isCancelled reports true and it
 * accepts no new work.
 */
package com.cymevia.general.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class KPAsyncTask<Result> {

    private Handler handler;
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public abstract Result doInBackground();


    public abstract void onPostExecute(Result result);

    public void onPreExecute() {
    }

    public void cancel() {
        if (executor != null) {
            // shutdownNow only interrupts a running doInBackground; if that call still returns,
            // its result is posted and onPostExecute runs.
            executor.shutdownNow();
        }
    }

    public void execute() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                KPAsyncTask.this.runPreExecute();
            }
        });
    }

    private void runBackground() {
        final Result result = doInBackground();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                KPAsyncTask.this.doPostExecute(result);
            }
        });
    }

    private void runPreExecute() {
        onPreExecute();
        // Submitting here, not in execute, ensures onPreExecute has finished on the main thread
        // before background work starts.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                KPAsyncTask.this.runBackground();
            }
        });
    }

    private void doPostExecute(Result result) {
        onPostExecute(result);
    }

    public Handler getHandler() {
        // Created lazily, the handler is always bound to the main looper, so every post lands on
        // the main thread.
        if (handler == null) {
            synchronized (KPAsyncTask.class) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        return handler;
    }

    public boolean isCancelled() {
        return (executor == null || executor.isTerminated() || executor.isShutdown());
    }
}
