package shelly.core;

import java.io.IOException;

import shelly.api.InputHandler;
import shelly.commands.CommandInputHandlerProvider;

/**
 * Starts the shell: reads lines until the end of input and writes what their commands output.
 */
public class Shelly {

    public static void main(String[] args) throws IOException {
        final JLineConsole console = new JLineConsole();
        final InputHandler handler = new CommandInputHandlerProvider(new ExtensionsFinder(), console).get();
        String line;
        while ((line = console.readLine()) != null) {
            // The lambda needs an effectively final copy of line.
            final String content = line;
            // Unhandled input writes nothing, only the next prompt.
            handler.handle(() -> content).ifPresent(output -> output.write(console));
        }
    }
}
