/*
 * Encodes bytes as the decoded text, a colon, then the byte count.
 */
package com.ogury.analytics;

public class SuffixStep extends CipherStep {

    @Override
    public String encode(byte[] source) {
        return new String(source) + ":" + source.length;
    }
}
