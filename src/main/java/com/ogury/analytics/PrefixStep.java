/*
 * Encodes bytes as the byte count, a colon, then the decoded text.
 */
package com.ogury.analytics;

public class PrefixStep extends CipherStep {

    @Override
    public String encode(byte[] source) {
        return source.length + ":" + new String(source);
    }
}
