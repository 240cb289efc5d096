/*
 * Unchecked exception carrying a message together with its underlying cause.
 */
package shelly.api;

public class ShellyException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ShellyException(String message, Throwable cause) {
        super(message, cause);
    }
}
