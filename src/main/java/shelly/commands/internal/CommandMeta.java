/*
 * Describes one shell command: name, help text, description, parsing of its argument line, and the
 * Command instance that runs it.
 */
package shelly.commands.internal;

import org.apache.commons.cli.ParseException;

import shelly.commands.Args;
import shelly.commands.Command;

public interface CommandMeta {

    String getName();

    Args toArgs(String line) throws ParseException;

    String toHelp();

    String getDescription();

    Command command() throws InstantiationException, IllegalAccessException;

}
