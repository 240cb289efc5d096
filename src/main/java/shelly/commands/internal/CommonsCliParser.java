/*
 * Wraps commons-cli for the shell: it turns a command's Option annotations plus its argument line
 * into Args, and renders the same options as help text.
 */
package shelly.commands.internal;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.ParseException;

import shelly.commands.Args;
import shelly.commands.Option;

public class CommonsCliParser {
    private final CommonsCliOptionsBuilder cliOptionsBuilder;

    public CommonsCliParser(CommonsCliOptionsBuilder builder) {
        this.cliOptionsBuilder = builder;
    }

    public Args toArgs(Option[] options, String line) throws ParseException {
        // Parser and Options are rebuilt on every call; a ParseException, such as a missing
        // required option, reaches the caller unchanged.
        final GnuParser parser = new GnuParser();
        final CommandLine commandLine = parser.parse(cliOptionsBuilder.withOptions(options),
                CommandLineTokenizer.tokenize(line));
        return new CommonsCliArgsAdapter(commandLine);
    }

    public String toHelp(Option[] options, String cmdLineSyntax, String description) {
        final HelpFormatter formatter = new HelpFormatter();
        final StringWriter stringWriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stringWriter);
        // Help is printed into a string at the default width, with the command name as usage
        // syntax, the description as header and an empty footer.
        formatter.printHelp(printWriter, HelpFormatter.DEFAULT_WIDTH, cmdLineSyntax, description,
                cliOptionsBuilder.withOptions(options), HelpFormatter.DEFAULT_LEFT_PAD, HelpFormatter.DEFAULT_DESC_PAD,
                "");
        return stringWriter.toString();
    }

}
