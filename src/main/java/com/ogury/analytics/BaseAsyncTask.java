/*
 * Runs the task on the shared thread pool. With withTimeout set, the caller then blocks for up to
 * the request's timeout, and any failure of that wait cancels the task and is rethrown wrapped.
 * Without it, execute returns at once.
 */
package com.ogury.analytics;

import android.os.AsyncTask;

import java.util.concurrent.TimeUnit;

public abstract class BaseAsyncTask extends AsyncTask<Object, Void, Object> {

    public final void execute(FetchRequest fetchRequest, boolean withTimeout, Object... params) throws AdvertisingIdException {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        if (withTimeout) {
            try {
                get(fetchRequest.timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                // no later report once the wait has failed
                cancel(true);
                throw new AdvertisingIdException(e);
            }
        }
    }
}
