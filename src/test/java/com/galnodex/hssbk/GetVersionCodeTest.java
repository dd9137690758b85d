/*
 * Runs GetVersionCode.main with System.out redirected into a byte buffer and expects the trimmed
 * capture to be exactly 1.0.0.
 */
package com.galnodex.hssbk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class GetVersionCodeTest {

    @Test
    public void printsTheVersion() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            GetVersionCode.main(new String[0]);
        } finally {
            // Restored even if main throws, so later output is not captured into the buffer.
            System.setOut(out);
        }
        assertEquals("1.0.0", printed.toString().trim());
    }
}
