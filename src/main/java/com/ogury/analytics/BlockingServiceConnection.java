/*
 * Turns the asynchronous service-connection callback into a blocking call: onServiceConnected puts
 * the binder into a one-slot queue and awaitBinder takes it out, waiting if it has not arrived.
 */
package com.ogury.analytics;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BlockingServiceConnection implements ServiceConnection {

    /**
     * Capacity 1 means a second onServiceConnected blocks in put until the first binder is taken.
     */
    public LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    public boolean consumed = false;

    /**
     * Returns the binder once, blocking until it is available.
     *
     * @return binder
     * @throws InterruptedException if interrupted while waiting
     */
    public IBinder awaitBinder() throws InterruptedException {
        // A second call throws IllegalStateException, even if the first call was interrupted
        // before it got a binder.
        if (consumed) {
            throw new IllegalStateException();
        }
        consumed = true;
        return binderQueue.take();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // If the thread is interrupted while waiting to put, the binder is dropped and
            // awaitBinder keeps waiting.
            binderQueue.put(service);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // do nothing
    }
}
