/*
 * Checked exception for cipher failures, with or without a cause.
 */
package com.ogury.analytics;

public class CipherException extends Exception {

    public CipherException() {
    }

    public CipherException(Throwable cause) {
        super(cause);
    }
}
