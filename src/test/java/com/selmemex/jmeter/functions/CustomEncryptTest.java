/*
 * Drives CustomEncrypt the way JMeter does, wrapping each string in a CompoundVariable before
 * setParameters and execute, then checks the signature, the required argument count and timestamp
 * parsing.
 */
package com.selmemex.jmeter.functions;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.apache.jmeter.engine.util.CompoundVariable;
import org.apache.jmeter.functions.InvalidVariableException;
import org.junit.Test;

public class CustomEncryptTest {

    private static String call(String... args) throws InvalidVariableException {
        List<CompoundVariable> parameters = new ArrayList<>();
        for (String arg : args) {
            parameters.add(new CompoundVariable(arg));
        }
        CustomEncrypt function = new CustomEncrypt();
        function.setParameters(parameters);
        return function.execute(null, null);
    }

    /**
     * Arguments go request, appId, timestamp, nonce, yet nonce is hashed before timestamp, and the
     * padded appId must arrive trimmed.
     */
    @Test
    public void signsTrimmedArguments() throws Exception {
        // printf '%s' '{"a":1}app1n0nce1700000000000' | sha256sum
        assertEquals("79f25a9da40fe048fcb38a20ef03da56b85a2861e66c9846fcfa8b7d8709c9a2",
                call("{\"a\":1}", "  app1 ", "1700000000000", "n0nce"));
    }

    /**
     * Exactly three arguments are rejected.
     */
    @Test(expected = InvalidVariableException.class)
    public void threeArgumentsAreRefused() throws Exception {
        call("{\"a\":1}", "app1", "1700000000000");
    }

    /**
     * A non-numeric timestamp escapes as an exception rather than a result string.
     */
    @Test(expected = NumberFormatException.class)
    public void nonNumericTimestampEndsTheCall() throws Exception {
        call("{\"a\":1}", "app1", "abc", "n0nce");
    }
}
