/*
 * Checked exception that wraps the cause of a failed ID fetch.
 */
package com.ogury.analytics;

public class AdvertisingIdException extends Exception {

    public AdvertisingIdException(Throwable cause) {
        super(cause);
    }
}
