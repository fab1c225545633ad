package com.ogury.analytics;

public class AlternateCipher implements Cipher {
    public byte[] key;

    @Override
    public void setKey(byte[] key) {
        this.key = key;
    }

    @Override
    public byte[] encrypt(byte[] source) throws CipherException {
        return alternate(source, 1);
    }

    @Override
    public byte[] decrypt(byte[] source) throws CipherException {
        return alternate(source, -1);
    }

    /**
     * Adds the key byte to each even position and subtracts it from each odd one,
     * times sign: 1 to encrypt, -1 to decrypt.
     */
    public final byte[] alternate(byte[] source, int sign) throws CipherException {
        if (key == null) {
            throw new CipherException();
        }
        byte[] out = new byte[source.length];
        for (int i = 0; i < source.length; i++) {
            // The key repeats over the data. Key {1,2}, source {0,127,5} and sign -1 give
            // {-1,-127,4}, because 129 wraps to -127.
            int step = key[i % key.length] * sign;
            out[i] = (byte) (i % 2 == 0 ? source[i] + step : source[i] - step);
        }
        return out;
    }
}
