package shelly.api;

import java.util.Optional;

/**
 * Handles an input, or returns an empty Optional to leave it unhandled.
 */
public interface InputHandler {

    /**
     * Shelly writes a present Output to the console; an empty one writes nothing.
     */
    Optional<Output> handle(Input input);

}
