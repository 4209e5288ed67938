/*
 * Runnable contract for tasks that can be withdrawn: a handler is attached with setListener,
 * hasListener reports whether one is set, and cancel withdraws the task.
 */
package com.velvovik.sdk.base;

import com.velvovik.internal.threads.ThreadHandler;

public interface CancelableRunnable extends Runnable {

    void setListener(ThreadHandler handler);

    boolean hasListener();

    void cancel();
}
