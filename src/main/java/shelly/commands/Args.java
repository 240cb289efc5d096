package shelly.commands;

/**
 * The parsed arguments of a command line.
 */
public interface Args {

    /**
     * Tokens that are neither options nor option arguments, in input order.
     */
    String[] getValues();

    String getOptionValue(String name);

}
