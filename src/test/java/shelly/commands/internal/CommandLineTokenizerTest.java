/*
 * Checks that blank input gives no tokens, and how tabs, both quote kinds, mid-token quotes and
 * empty quotes split.
 */
package shelly.commands.internal;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class CommandLineTokenizerTest {

    @Test
    public void splitsAtWhitespaceOutsideQuotes() {
        assertArrayEquals(new String[] {}, CommandLineTokenizer.tokenize("  "));
        assertArrayEquals(new String[] { "-t", "x", "a b", "c d", "" },
                CommandLineTokenizer.tokenize(" -t\tx \"a b\" c' d' ''"));
    }
}
