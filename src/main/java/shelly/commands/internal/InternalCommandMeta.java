/*
 * Holds the annotation data of one discovered command, either a standalone class or a group
 * method. It delegates parsing and help rendering to the shared parser, using that command's own
 * options.
 */
package shelly.commands.internal;

import javax.inject.Provider;

import org.apache.commons.cli.ParseException;

import shelly.commands.Args;
import shelly.commands.Command;
import shelly.commands.Option;

final class InternalCommandMeta implements CommandMeta {
    private final CommonsCliParser cliParser;
    private final String name;
    private final String description;
    private final Option[] options;
    private final Provider<Command> provider;

    public InternalCommandMeta(CommonsCliParser cliParser, String name, String description, Option[] options,
            Provider<Command> provider) {
        this.cliParser = cliParser;
        this.name = name;
        this.description = description;
        this.options = options;
        this.provider = provider;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Args toArgs(String line) throws ParseException {
        return cliParser.toArgs(this.options, line);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Command command() throws InstantiationException, IllegalAccessException {
        // Each call asks the provider afresh: a new instance for command classes, a new proxy over
        // the shared group object for group methods.
        return provider.get();
    }

    @Override
    public String toHelp() {
        // The name doubles as usage syntax in the rendered help.
        return cliParser.toHelp(options, getName(), getDescription());
    }
}
