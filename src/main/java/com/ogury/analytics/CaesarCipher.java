package com.ogury.analytics;

public class CaesarCipher implements Cipher {

    public byte[] key;

    @Override
    public void setKey(byte[] key) {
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
     * Moves each ASCII letter by the shift amount, which is given as decimal text in shiftb.
     * Other bytes are copied unchanged.
     */
    public static byte[] shift(byte[] source, byte[] shiftb, boolean isEncrypt) throws CipherException {
        try {
            int shiftInt;
            byte A_ = 'A', Z_ = 'Z', a_ = 'a', z_ = 'z';
            shiftInt = Integer.valueOf(new String(shiftb));
            if (!isEncrypt) {
                shiftInt = 26 - (shiftInt % 26);
            }
            byte[] out = new byte[source.length];
            for (int i = 0; i < source.length; i++) {
                if (source[i] >= A_ && source[i] <= Z_) {
                    out[i] = (byte) (((source[i] + shiftInt - A_) % 26) + A_);
                } else if (source[i] >= a_ && source[i] <= z_) {
                    out[i] = (byte) (((source[i] + shiftInt - a_) % 26) + a_);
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
