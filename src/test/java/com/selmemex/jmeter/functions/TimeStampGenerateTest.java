/*
 * Checks that the function, given no parameters, returns decimal epoch milliseconds taken between
 * two clock readings.
 */
package com.selmemex.jmeter.functions;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.apache.jmeter.engine.util.CompoundVariable;
import org.junit.Test;

public class TimeStampGenerateTest {

    @Test
    public void returnsCurrentEpochMillis() throws Exception {
        TimeStampGenerate function = new TimeStampGenerate();
        function.setParameters(new ArrayList<CompoundVariable>());
        long before = System.currentTimeMillis();
        long time = Long.parseLong(function.execute(null, null));
        long after = System.currentTimeMillis();
        // Inclusive bounds allow equality, since all three readings can fall in the same
        // millisecond.
        assertTrue(before <= time && time <= after);
    }
}
