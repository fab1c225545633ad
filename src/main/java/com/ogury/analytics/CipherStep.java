/*
 * Base class for steps that turn bytes into text. Each step holds an ordered list of key parts,
 * and each part has a placement mode.
 */
package com.ogury.analytics;

import java.util.LinkedList;

public abstract class CipherStep {

    public LinkedList<KeyPart> parts = new LinkedList<>();

    public abstract String encode(byte[] source);

    public class KeyPart {
        public byte[] bytes;
        /** 0: appended after the data, 1: placed before it */
        public int mode;

        public KeyPart(byte[] bytes, int mode) {
            this.bytes = bytes;
            this.mode = mode;
        }
    }
}
