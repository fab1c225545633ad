/*
 * Xors each byte with the key, repeating the key as often as needed; encrypt and decrypt do the
 * same thing, so applying it twice restores the input.
 */
package com.ogury.analytics;

public class XorCipher implements Cipher {
    public byte[] key;

    @Override
    public void setKey(byte[] key) {
        this.key = key;
    }

    @Override
    public byte[] encrypt(byte[] source) throws CipherException {
        return xor(source);
    }

    @Override
    public byte[] decrypt(byte[] source) throws CipherException {
        return xor(source);
    }

    public final byte[] xor(byte[] source) throws CipherException {
        // An unset key throws CipherException instead of failing inside the loop.
        if (key == null) {
            throw new CipherException();
        }
        byte[] out = new byte[source.length];
        for (int i = 0; i < source.length; i++) {
            // The key repeats by index: with a two-byte key, source byte 2 uses key byte 0.
            out[i] = (byte) (source[i] ^ key[i % key.length]);
        }
        return out;
    }
}
