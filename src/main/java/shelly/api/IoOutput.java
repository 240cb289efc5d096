package shelly.api;

/**
 * Where outputs write: the console, or a stub that drops lines.
 */
public interface IoOutput {

    /**
     * A null line is written as "null", as println does.
     */
    void writeLine(String line);

}
