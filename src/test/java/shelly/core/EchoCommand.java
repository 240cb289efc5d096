/*
 * A test command that writes its t option and its values, for example "x: [a b, c]" for echo -t x
 * "a b" c.
 */
package shelly.core;

import java.util.Arrays;

import shelly.api.Output;
import shelly.commands.Args;
import shelly.commands.Command;
import shelly.commands.Option;

/**
 * argName makes help show the option as -t <tag>.
 */
@Command.Description(name = "echo", description = "writes its values", options = {
        @Option(opt = "t", arg = true, argName = "tag", description = "written before the values") })
public class EchoCommand implements Command {

    @Override
    public Output execute(Args args) {
        return ioOutput -> ioOutput.writeLine(args.getOptionValue("t") + ": " + Arrays.asList(args.getValues()));
    }
}
