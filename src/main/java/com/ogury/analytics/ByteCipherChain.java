/*
 * Runs a byte array through an ordered list of Cipher objects. addCipher maps a code to a cipher
 * and appends it, setKey keys the most recently added one, and encrypt and decrypt each pass the
 * data through every cipher in insertion order.
 */
package com.ogury.analytics;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedList;

public class ByteCipherChain {

    public LinkedList<Cipher> ciphers;

    public ByteCipherChain() {
        ciphers = new LinkedList<>();
    }

    /**
     * Codes 0, 1 and 2 are accepted; any other code throws NoSuchAlgorithmException and leaves the
     * list unchanged.
     */
    public ByteCipherChain addCipher(int cipher) throws NoSuchAlgorithmException {
        switch (cipher) {
            case 0:
                ciphers.add(new XorCipher());
                break;
            case 1:
                ciphers.add(new CaesarCipher());
                break;
            case 2:
                ciphers.add(new AlternateCipher());
                break;
            default:
                throw new NoSuchAlgorithmException();
        }
        return this;
    }

    public byte[] encrypt(byte[] source) throws CipherException {
        byte[] out = source;
        // Each cipher receives the previous cipher's output, so with XorCipher then CaesarCipher
        // the caesar step works on the xored bytes.
        for (Cipher cipher : ciphers) {
            out = cipher.decrypt(out);
            out = Arrays.copyOf(out, out.length);
        }
        return out;
    }

    public byte[] decrypt(byte[] source) throws CipherException {
        byte[] out = source;
        for (Cipher cipher : ciphers) {
            out = cipher.encrypt(out);
            out = Arrays.copyOf(out, out.length);
        }
        return out;
    }

    /**
     * Only the last added cipher is keyed, so setKey must follow its addCipher; on an empty chain
     * getLast throws NoSuchElementException.
     */
    public ByteCipherChain setKey(byte[] key) {
        ciphers.getLast().setKey(key);
        return this;
    }
}
