package com.ogury.analytics;

public class FetchRequest {

    /** how long execute waits when withTimeout is true */
    public long timeoutMillis;

    /**
     * Not checked: zero or negative makes the timed wait fail at once unless the task has already
     * finished.
     */
    public FetchRequest(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
