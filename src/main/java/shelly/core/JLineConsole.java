/*
 * Wraps a JLine ConsoleReader on the standard streams to read prompted lines, write flushed lines
 * and register completers.
 */
package shelly.core;

import java.io.IOException;

import jline.console.ConsoleReader;
import shelly.api.InputCompleter;
import shelly.api.IoConsole;
import shelly.api.ShellyException;

/**
 * The console on System.in and System.out.
 */
public class JLineConsole implements IoConsole {
    private final ConsoleReader reader;

    public JLineConsole() throws IOException {
        this.reader = new ConsoleReader(System.in, System.out);
    }

    /**
     * Returns null at the end of input.
     */
    public String readLine() throws IOException {
        return reader.readLine("shelly> ");
    }

    @Override
    public void writeLine(String line) {
        try {
            // String.valueOf turns a null line into "null", and flushing makes each line appear at
            // once.
            reader.println(String.valueOf(line));
            reader.flush();
        } catch (IOException e) {
            // The IOException becomes unchecked because writeLine declares no checked exceptions.
            throw new ShellyException("cannot write to the console", e);
        }
    }

    @Override
    public void add(InputCompleter completer) {
        // Adapts the InputCompleter to a JLine Completer whose complete method takes the same
        // parameters.
        reader.addCompleter(completer::complete);
    }
}
