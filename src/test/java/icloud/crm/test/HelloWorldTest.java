/*
 * Captures standard output while HelloWorld.main runs and checks that it printed exactly one
 * greeting line.
 */
package icloud.crm.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class HelloWorldTest {

    @Test
    void printsItsLine() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            HelloWorld.main(new String[0]);
        } finally {
            // Restored in finally, so a throwing main still leaves System.out as it was.
            System.setOut(out);
        }
        assertEquals("Hello, World!" + System.lineSeparator(), printed.toString());
    }
}
