/*
 * Shifts ASCII letters around the alphabet by an amount read from the key as decimal text, leaving
 * every other byte unchanged.
 */
package com.ogury.analytics;

public class CaesarCipher implements Cipher {

    public byte[] key;

    @Override
    public void setKey(byte[] key) {
        // The key must hold decimal digits such as "3"; it is parsed on every call, not here.
        this.key = key;
    }

    @Override
    public byte[] encrypt(byte[] source) throws CipherException {
        return shift(source, key, true);
    }

    @Override
    public byte[] decrypt(byte[] source) throws CipherException {
        return shift(source, key, false);
    }

    /**
     * Moves each ASCII letter by the shift amount, which is given as decimal text in shiftText.
     * Other bytes are copied unchanged.
     */
    public static byte[] shift(byte[] source, byte[] shiftText, boolean isEncrypt) throws CipherException {
        try {
            // Any failure, such as a key that is not a number, is wrapped in CipherException by
            // the catch below.
            int amount = Integer.parseInt(new String(shiftText));
            if (!isEncrypt) {
                // The reverse shift is the forward one's complement: with key "3", amount becomes
                // 23, and 'D' gives (68 + 23 - 65) % 26 = 0, which is 'A'.
                amount = 26 - (amount % 26);
            }
            byte[] out = new byte[source.length];
            for (int i = 0; i < source.length; i++) {
                if (source[i] >= 'A' && source[i] <= 'Z') {
                    // With key "3", 'Z' gives (90 + 3 - 65) % 26 = 2, so it wraps to 'C'.
                    out[i] = (byte) (((source[i] + amount - 'A') % 26) + 'A');
                } else if (source[i] >= 'a' && source[i] <= 'z') {
                    out[i] = (byte) (((source[i] + amount - 'a') % 26) + 'a');
                } else {
                    out[i] = source[i];
                }
            }
            return out;
        } catch (Exception e) {
            throw new CipherException(e);
        }
    }
}
