/*
 * Round-trips each of the three numbered ciphers against known outputs. It also checks the errors
 * expected for index 3, for a missing key, and for key "x" on cipher 1.
 */
package com.ogury.analytics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.security.NoSuchAlgorithmException;

import org.junit.Test;

public class ByteCipherChainTest {

    static void assertRoundTrip(int cipher, byte[] key, byte[] input, byte[] encrypted) throws Exception {
        ByteCipherChain chain = new ByteCipherChain().addCipher(cipher).setKey(key);
        assertArrayEquals(encrypted, chain.encrypt(input));
        assertArrayEquals(input, chain.decrypt(encrypted));
    }

    @Test
    public void eachCipherEncryptsAndDecrypts() throws Exception {
        // Key 1 maps 1,2,3 to 0,3,2: each byte goes down by one at even positions and up by one at
        // odd positions.
        assertRoundTrip(0, new byte[] {1}, new byte[] {1, 2, 3}, new byte[] {0, 3, 2});
        // the chain's encrypt runs each cipher's decrypt: Caesar shifts back by 3
        assertRoundTrip(1, "3".getBytes(), "abZ!".getBytes(), "xyW!".getBytes());
        // Alternate's decrypt: subtract at even positions, add at odd ones, wrapping
        assertRoundTrip(2, new byte[] {1, 2}, new byte[] {0, 127, 5}, new byte[] {-1, -127, 4});
    }

    @Test
    public void badCipherOrKeyThrows() {
        assertThrows(NoSuchAlgorithmException.class, () -> new ByteCipherChain().addCipher(3));
        assertThrows(CipherException.class, () -> new ByteCipherChain().addCipher(0).encrypt(new byte[] {1}));
        assertThrows(CipherException.class,
                () -> new ByteCipherChain().addCipher(1).setKey("x".getBytes()).encrypt("a".getBytes()));
    }
}
