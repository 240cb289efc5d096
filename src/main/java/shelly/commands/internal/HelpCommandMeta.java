/*
 * Supplies the built-in help command, which prints the help text of the command named by its first
 * argument.
 */
package shelly.commands.internal;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.cli.ParseException;

import shelly.api.Output;
import shelly.commands.Args;
import shelly.commands.Command;
import shelly.commands.Option;

public class HelpCommandMeta implements CommandMeta {
    private final List<CommandMeta> metas;
    private final CommonsCliParser parser;

    public HelpCommandMeta(List<CommandMeta> metas, CommonsCliParser parser) {
        this.metas = metas;
        this.parser = parser;
    }

    @Override
    public String getName() {
        return "help";
    }

    @Override
    public Args toArgs(String line) throws ParseException {
        // No options are declared; plain tokens such as "fs.ls" become positional values.
        return parser.toArgs(new Option[] {}, line);
    }

    private final class HelpCommand implements Command {

        @Override
        public Output execute(Args args) {
            // The name index is rebuilt from the shared list on each run, so it includes metas
            // added after construction, help itself among them.
            final Map<String, CommandMeta> commandMetaMap = metas.stream()
                    .collect(Collectors.toMap(commandMeta -> commandMeta.getName(), commandMeta -> commandMeta));
            // Only the first value counts and extra ones are ignored: "help fs.ls" prints the
            // fs.ls help, "help nope" prints 'nope' not found and plain "help" prints '' not
            // found.
            final Optional<String> commandName = Arrays.asList(args.getValues()).stream().findFirst();
            Optional<CommandMeta> meta = commandName.map(c -> commandMetaMap.get(c));
            return meta.<Output> map(m -> ioOutput -> ioOutput.writeLine(m.toHelp())).orElse(
                    ioOutput -> ioOutput.writeLine(String.format("'%s' not found", commandName.orElse(""))));
        }
    }

    @Override
    public String toHelp() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public Command command() throws InstantiationException, IllegalAccessException {
        return new HelpCommand();
    }

}
