/*
 * Builds a string by sending bytes through an ordered list of CipherStep objects. addCipher
 * appends a step chosen by code and addKey attaches key bytes to the last added step; encode then,
 * for each step in order, joins that step's key parts to the running bytes and passes the result
 * to the step's own encode, whose string output feeds the next step.
 */
package com.ogury.analytics;

import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;

public class StringCipherChain {

    public LinkedList<CipherStep> steps;

    public StringCipherChain() {
        steps = new LinkedList<>();
    }

    /**
     * Code 0 and code 1 each add a step; any other code throws NoSuchAlgorithmException.
     */
    public StringCipherChain addCipher(int cipher) throws NoSuchAlgorithmException {
        switch (cipher) {
            case 0:
                steps.add(new PrefixStep());
                break;
            case 1:
                steps.add(new SuffixStep());
                break;
            default:
                throw new NoSuchAlgorithmException();
        }
        return this;
    }

    public String encode(byte[] source) {
        if (source == null) {
            return null;
        }
        byte[] out = source;
        for (CipherStep step : steps) {
            if (out != null) {
                // Parts are applied in the order they were added, each acting on the result of the
                // previous one, so two mode-1 parts A then B give B, A, data.
                for (CipherStep.KeyPart keyPart : step.parts) {
                    if (keyPart == null) {
                        //skip
                    } else {
                        switch (keyPart.mode) {
                            case 0:
                                // key bytes appended after the data
                                byte[] result = new byte[out.length + keyPart.bytes.length];
                                System.arraycopy(out, 0, result, 0, out.length);
                                System.arraycopy(keyPart.bytes, 0, result, out.length, keyPart.bytes.length);
                                out = result;
                                break;
                            case 1:
                                // key bytes placed before the data
                                byte[] res = new byte[keyPart.bytes.length + out.length];
                                System.arraycopy(keyPart.bytes, 0, res, 0, keyPart.bytes.length);
                                System.arraycopy(out, 0, res, keyPart.bytes.length, out.length);
                                out = res;
                                break;
                            // Unknown modes and null parts leave the bytes untouched.
                            default:
                                //skip
                                break;
                        }
                    }
                }
            }
            // The step's string is turned back into bytes with the platform default charset before
            // the next step.
            out = step.encode(out).getBytes();
        }
        return new String(out);
    }

    /**
     * Parts attach to the most recently added step, so addKey must follow that step's addCipher;
     * on an empty chain getLast throws NoSuchElementException.
     */
    public StringCipherChain addKey(byte[] bytes, int mode) {
        CipherStep step = steps.getLast();
        step.parts.add(step.new KeyPart(bytes, mode));
        return this;
    }

    public String encode(String source) {
        if (source == null) {
            return null;
        }
        // A null string gives null, as the byte overload does.
        return encode(source.getBytes());
    }
}
