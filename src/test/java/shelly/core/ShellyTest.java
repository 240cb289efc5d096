/*
 * Runs the whole shell on in-memory standard streams, with the test commands found on the class
 * path. It checks the written text, prompts included, for commands, help, errors and completion.
 */
package shelly.core;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import shelly.api.InputCompleter;
import shelly.api.IoConsole;
import shelly.commands.CommandInputHandlerProvider;

public class ShellyTest {

    @BeforeClass
    public static void withoutTerminal() {
        // Makes JLine work without a real terminal, so it can read from a byte stream.
        System.setProperty("jline.terminal", "none");
    }

    private static String run(String... lines) throws Exception {
        final InputStream in = System.in;
        final PrintStream out = System.out;
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Lines are joined by newlines, so calling run with no lines gives empty input and main
        // ends after its first prompt.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
        // JLineConsole is built inside main, so it picks up these replaced streams.
        System.setOut(new PrintStream(written, true, UTF_8));
        // The original streams come back even when main throws, so later tests use the real ones.
        try {
            Shelly.main(new String[] {});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return written.toString(UTF_8);
    }

    @Test(timeout = 30000)
    public void promptsAndEndsAtEndOfInput() throws Exception {
        // Only the prompt is written before readLine returns null at the end of input.
        assertEquals("shelly> ", run());
    }

    @Test
    public void runsCommandWithValuesAndOptions() throws Exception {
        assertTrue(run("echo -t x \"a b\" c").contains("x: [a b, c]\n"));
    }

    @Test
    public void groupCommandsShareOneInstance() throws Exception {
        // A total of 5 (2 then 3) appears only if both g.add calls reach the same CounterGroup
        // instance.
        assertTrue(run("g.add -n 2", "g.add -n 3", "g.total").contains("total 5\n"));
    }

    @Test
    public void helpWritesUsageOrNotFound() throws Exception {
        final String written = run("help echo", "help", "help x");
        assertTrue(written.contains("usage: echo\nwrites its values\n -t <tag>   written before the values\n"));
        // Plain help looks up the empty name, which is reported as ''.
        assertTrue(written.contains("'' not found\n"));
        assertTrue(written.contains("'x' not found\n"));
    }

    @Test
    public void writesErrors() throws Exception {
        // Covers an unknown name, an unknown option, a missing required option, and an option
        // without its argument.
        final String written = run("zzz", "echo -q", "g.add", "g.add -n");
        assertTrue(written.contains("no such command\n"));
        assertTrue(written.contains("Unrecognized option: -q\n"));
        assertTrue(written.contains("Missing required option: n\n"));
        assertTrue(written.contains("Missing argument for option: n\n"));
    }

    @Test
    public void leavesInputNotShapedLikeCommand() throws Exception {
        // Each of the two lines and the end of input prompt once, and neither line writes
        // anything.
        assertEquals("shelly> shelly> shelly> ", run("", " echo a"));
    }

    @Test
    public void completesCommandNames() {
        final List<InputCompleter> completers = new ArrayList<>();
        new CommandInputHandlerProvider(new ExtensionsFinder(), new IoConsole() {
            @Override
            public void writeLine(String line) {
            }

            @Override
            public void add(InputCompleter completer) {
                completers.add(completer);
            }
        }).get();
        final List<CharSequence> candidates = new ArrayList<>();
        // Cursor 3 limits the prefix to g.t, so g.total matches, and 0 is where the replacement
        // starts.
        assertEquals(0, completers.get(0).complete("g.tx", 3, candidates));
        assertEquals(List.of("g.total"), candidates);
    }
}
