/*
 * Dispatches one line of shell input to a registered command. A regular expression splits the line
 * into a command name and the rest. The name selects a CommandMeta, which parses the rest into
 * Args and supplies the Command to run. Lines that do not match the pattern get an empty result;
 * unknown names and parse or instantiation failures yield an Output that prints a message.
 */
package shelly.commands;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.cli.ParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import shelly.api.Input;
import shelly.api.InputHandler;
import shelly.api.Output;
import shelly.commands.internal.CommandMeta;

public class CommandInputHandler implements InputHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(CommandInputHandler.class);
    /**
     * The whole input must match: a command name of word characters and dots (as in a group's
     * prefix), optionally followed by whitespace-separated tokens. Leading whitespace or another
     * first character makes the match fail.
     */
    private static final Pattern CMD_AND_ARGS = Pattern.compile("(?<cmd>[\\w.]+)(?<args>(\\s+(\\S+))+)?");

    private final ImmutableMap<String, CommandMeta> commands;

    public CommandInputHandler(CommandMeta... commands) {
        // Indexed by name; Guava's uniqueIndex throws IllegalArgumentException if two metas share
        // a name, so names must be unique.
        this.commands = Maps.uniqueIndex(Arrays.asList(commands), meta -> meta.getName());
    }

    @Override
    public Optional<Output> handle(Input input) {
        final Matcher matcher = CMD_AND_ARGS.matcher(input.readContent());
        if (matcher.matches()) {
            final String cmd = matcher.group("cmd");
            final CommandMeta meta = commands.get(cmd);
            if (meta != null) {
                // The args group keeps its leading whitespace, e.g. "fs.ls -l /tmp" gives " -l
                // /tmp"; with no arguments the group is null and becomes an empty line.
                final String commandLine = Strings.nullToEmpty(matcher.group("args"));
                try {
                    Args args = meta.toArgs(commandLine);
                    return Optional.of(meta.command().execute(args));
                } catch (InstantiationException | IllegalAccessException | ParseException e) {
                    LOGGER.error("cannot execute command", e);
                    return Optional.of(ioOutput -> ioOutput.writeLine(e.getMessage()));
                }
            } else {
                return Optional.of(ioOutput -> ioOutput.writeLine("no such command"));
            }
        } else {
            return Optional.empty();
        }
    }

}
