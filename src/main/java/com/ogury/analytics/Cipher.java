/*
 * Symmetric byte cipher: set a key, then encrypt or decrypt.
 */
package com.ogury.analytics;

public interface Cipher {

    void setKey(byte[] key);

    byte[] encrypt(byte[] source) throws CipherException;

    byte[] decrypt(byte[] source) throws CipherException;
}
