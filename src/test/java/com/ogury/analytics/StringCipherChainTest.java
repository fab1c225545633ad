/*
 * Checks that the chain applies its steps in order with their key parts, returns null for null
 * text and rejects step index 2.
 */
package com.ogury.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.security.NoSuchAlgorithmException;

import org.junit.Test;

public class StringCipherChainTest {

    @Test
    public void stepsEncodeWithTheirKeyParts() throws Exception {
        // The expected value traces as follows. Step 0 puts k1 before ab and prefixes the length,
        // giving 4:k1ab. Step 1 then appends z and suffixes the new length, giving 4:k1abz:7.
        assertEquals("4:k1abz:7", new StringCipherChain()
                .addCipher(0).addKey("k1".getBytes(), 1)
                .addCipher(1).addKey("z".getBytes(), 0)
                .encode("ab"));
        assertEquals("ab:2", new StringCipherChain().addCipher(1).addKey("x".getBytes(), 2).encode("ab"));
    }

    @Test
    public void nullTextAndUnknownStep() throws Exception {
        assertNull(new StringCipherChain().addCipher(0).encode((String) null));
        assertThrows(NoSuchAlgorithmException.class, () -> new StringCipherChain().addCipher(2));
    }
}
