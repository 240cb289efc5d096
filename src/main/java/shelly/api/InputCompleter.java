package shelly.api;

import java.util.List;

/**
 * JLineConsole hands complete to JLine, so JLine's completer contract applies.
 */
public interface InputCompleter {

    /**
     * Adds the candidates that complete the buffer up to the cursor, and returns the position in
     * the buffer that they replace from.
     */
    int complete(String buffer, int cursor, List<CharSequence> candidates);

}
