package shelly.api;

/**
 * The result of a handled input, written to an IoOutput.
 */
@FunctionalInterface
public interface Output {

    /**
     * Runs when written, so any value it reads is read then.
     */
    void write(IoOutput ioOutput);

}
