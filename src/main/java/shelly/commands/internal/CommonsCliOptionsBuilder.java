/*
 * Converts Option annotations into a commons-cli Options set, building each entry through the
 * static OptionBuilder.
 */
package shelly.commands.internal;

import com.google.common.base.Strings;

import java.util.Arrays;

import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;

import shelly.commands.Option;

public class CommonsCliOptionsBuilder {

    public Options withOptions(Option[] options) {
        Options cliOptions = new Options();

        // OptionBuilder keeps its settings in static state that create() consumes and resets, so
        // every setting for one option must be applied right before its create call.
        Arrays.stream(options).map(o -> {
            OptionBuilder.hasArg(o.arg());
            // Later argument-count calls override earlier ones: args() above zero replaces the
            // count from arg(), and optionalArg() above zero replaces it again with optional
            // values.
            if (o.args() > 0) {
                OptionBuilder.hasArgs(o.args());
            }
            if (o.optionalArg() > 0) {
                OptionBuilder.hasOptionalArgs(o.optionalArg());
            }
            OptionBuilder.isRequired(o.required());
            if (!Strings.nullToEmpty(o.argName()).trim().isEmpty()) {
                OptionBuilder.withArgName(o.argName());
            }
            if (!Strings.nullToEmpty(o.longOpt()).trim().isEmpty()) {
                OptionBuilder.withLongOpt(o.longOpt());
            }
            if (!Strings.nullToEmpty(o.description()).trim().isEmpty()) {
                OptionBuilder.withDescription(o.description());
            }

            return OptionBuilder.create(o.opt());
        }).forEach(o -> {
            cliOptions.addOption(o);
        });
        return cliOptions;
    }

}
