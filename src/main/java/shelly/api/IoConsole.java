/*
 * An output that also accepts completers for typed input.
 */
package shelly.api;

public interface IoConsole extends IoOutput {

    void add(InputCompleter completer);

}
