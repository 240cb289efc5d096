/*
 * Adapts a parsed commons-cli CommandLine to Args: values are the leftover tokens that are not
 * options, and an option value is looked up by name, null when absent.
 */
package shelly.commands.internal;

import org.apache.commons.cli.CommandLine;

import shelly.commands.Args;

public class CommonsCliArgsAdapter implements Args {
    private final CommandLine commandLine;

    public CommonsCliArgsAdapter(CommandLine commandLine) {
        this.commandLine = commandLine;
    }

    @Override
    public String[] getValues() {
        return commandLine.getArgs();
    }

    @Override
    public String getOptionValue(String name) {
        return commandLine.getOptionValue(name);
    }

}
