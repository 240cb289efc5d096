/*
 * Builds the command input handler once. It discovers command-group classes and command classes
 * and turns each into a CommandMeta through a shared inspector and parser. It then appends the
 * help command, registers a name completer with the console and returns a handler over all metas.
 * The help meta and the completer hold the same list object, so help can also look itself up.
 */
package shelly.commands;

import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Provider;

import shelly.api.InputCompleter;
import shelly.api.InputHandler;
import shelly.api.IoConsole;
import shelly.commands.internal.CommandMeta;
import shelly.commands.internal.CommandMetaInspector;
import shelly.commands.internal.CommonsCliOptionsBuilder;
import shelly.commands.internal.CommonsCliParser;
import shelly.commands.internal.HelpCommandMeta;
import shelly.core.ExtensionsFinder;

public class CommandInputHandlerProvider implements Provider<InputHandler> {
    private final ExtensionsFinder finder;
    private final IoConsole ioConsole;

    @Inject
    public CommandInputHandlerProvider(ExtensionsFinder finder, IoConsole ioConsole) {
        this.finder = finder;
        this.ioConsole = ioConsole;
    }

    @Override
    public InputHandler get() {
        final CommonsCliParser cliParser = new CommonsCliParser(new CommonsCliOptionsBuilder());
        final CommandMetaInspector metaInspector = new CommandMetaInspector(cliParser);

        final List<CommandMeta> metas = new ArrayList<>();
        metas.addAll(scanForCommandGroups(metaInspector));
        metas.addAll(scanForCommands(metaInspector));
        // Added last and given the list itself rather than a copy, so the help command sees every
        // meta, including this one.
        metas.add(new HelpCommandMeta(metas, cliParser));

        ioConsole.add(new CommandCompleter(metas));

        // The handler copies the list into an array; a name used twice across groups, commands and
        // help makes construction fail.
        return new CommandInputHandler(metas.toArray(new CommandMeta[] {}));
    }

    private List<CommandMeta> scanForCommands(final CommandMetaInspector metaInspector) {
        final Collection<Class<? extends Command>> commands = finder.findClasses(Command.class);
        return commands.stream().map(clazz -> metaInspector.inspectCommand(clazz)).collect(Collectors.toList());
    }

    private List<CommandMeta> scanForCommandGroups(final CommandMetaInspector metaInspector) {
        final Collection<Class<?>> commandGroups = finder.findClassesAnnotatedWith(Command.Group.class);
        // Each group yields an Iterable of metas; FluentIterable turns it into a list so it can be
        // flattened into one stream.
        return commandGroups.stream()
                .flatMap(clazz -> FluentIterable.from(metaInspector.inspectCommandGroup(clazz)).toList().stream())
                .collect(Collectors.toList());
    }

    private final class CommandCompleter implements InputCompleter {
        private final Collection<CommandMeta> metas;

        CommandCompleter(Collection<CommandMeta> metas) {
            this.metas = metas;
        }

        @Override
        public int complete(String buffer, int cursor, List<CharSequence> candidates) {
            // Only the text before the cursor is matched as a name prefix, e.g. buffer "he" with
            // cursor 2 offers "help".
            final String substring = buffer.substring(0, cursor);
            final List<String> matching = metas.stream().filter(m -> m.getName().startsWith(substring))
                    .map(m -> m.getName())
                    .collect(Collectors.toList());
            candidates.addAll(matching);
            return 0;
        }
    }
}
