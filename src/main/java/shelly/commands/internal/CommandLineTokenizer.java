/*
 * Splits a command line into tokens in one pass over its characters. It tracks whether a token is
 * open and which quote character, if any, is open.
 */
package shelly.commands.internal;

import java.util.ArrayList;
import java.util.List;

final class CommandLineTokenizer {

    private CommandLineTokenizer() {
    }

    /**
     * Splits the line at whitespace. A part in double or single quotes keeps its spaces and loses
     * its quotes.
     */
    static String[] tokenize(String line) {
        final List<String> tokens = new ArrayList<>();
        final StringBuilder token = new StringBuilder();
        boolean inToken = false;
        // Zero means outside quotes. Inside quotes, whitespace is kept and only the same quote
        // character closes.
        char quote = 0;
        for (char c : line.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    token.append(c);
                }
            } else if (c == '"' || c == '\'') {
                // Opening a quote starts a token even if nothing follows, so '' yields one empty
                // token.
                quote = c;
                inToken = true;
            } else if (Character.isWhitespace(c)) {
                if (inToken) {
                    tokens.add(token.toString());
                    token.setLength(0);
                    inToken = false;
                }
            } else {
                token.append(c);
                inToken = true;
            }
        }
        // Also reached with an unclosed quote, whose text up to the end becomes the last token.
        if (inToken) {
            tokens.add(token.toString());
        }
        return tokens.toArray(new String[] {});
    }
}
