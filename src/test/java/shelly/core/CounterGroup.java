/*
 * A test command group whose commands g.add and g.total share one instance's running total.
 */
package shelly.core;

import shelly.api.Output;
import shelly.commands.Args;
import shelly.commands.Command;
import shelly.commands.Option;

/**
 * The prefix joins each method's name, so add becomes the command g.add.
 */
@Command.Group(prefix = "g.")
public class CounterGroup {
    private int total;

    @Command.Description(name = "add", description = "adds to the total", options = {
            @Option(opt = "n", arg = true, required = true) })
    public Output add(Args args) {
        // Option n is declared required with an argument, so the tests reach this line only with a
        // value.
        total += Integer.parseInt(args.getOptionValue("n"));
        return ioOutput -> ioOutput.writeLine("added");
    }

    @Command.Description(name = "total", description = "writes the total")
    public Output total(Args args) {
        // The lambda reads total when it is written, not when it is created.
        return ioOutput -> ioOutput.writeLine("total " + total);
    }
}
