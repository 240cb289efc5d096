package shelly.api;

/**
 * One line of user input.
 */
public interface Input {

    /**
     * The line as read, which may be empty or start with whitespace.
     */
    String readContent();

}
