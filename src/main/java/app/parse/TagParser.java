/*
 * Scans a token stream for markup-style tags and reads their name="value" attributes into a
 * Properties object. Each public method pulls tokens until "<" and takes the next token as the tag
 * name. readAttributes and readQuotedValue then continue from the same stream position. A value is
 * whatever tokens lie between two double-quote tokens, and a ">" seen before the opening quote
 * ends the tag. Exceptions from nextToken are swallowed, so every loop relies on hasMoreTokens to
 * stop.
 */
package app.parse;

import java.util.Properties;

import app.debug.Logger;

class TagParser {
    /**
     * Passed as the first argument of every Logger.log call in this class.
     */
    private static int logCategory = 5;

    /**
     * Returns null if the stream ends before a "<" directly followed by tagName. For example, with
     * tokens <, a, >, <, b, space, x, =, ", 1, ", > and tagName b, the first pass lands on a, the
     * second on b, and the result holds x=1.
     */
    public static Properties findProperties(final TokenStream tokenStream, final String tagName) {
        String token = "";

        Logger.log(logCategory, "Search tag.. " + tagName);
        while (tokenStream.hasMoreTokens() && !token.equals(tagName)) {
            Logger.log(logCategory, "Search <.. ");
            while (tokenStream.hasMoreTokens() && !token.equals("<")) {
                try {
                    token = tokenStream.nextToken();
                } catch (Exception e) {
                }
            }
            // the token following "<" is the tag name
            try {
                token = tokenStream.nextToken();
            } catch (Exception e) {
                // The stream ended, so the last token read follows no "<".
                token = "";
            }
        }
        if (!token.equals(tagName)) {
            Logger.log(logCategory, "Tag not found !");
            return null;
        }
        Logger.log(logCategory, "Tag found, search key value pairs.. " + tagName);
        if (token.equals(tagName)) {
            Properties properties = new Properties();
            readAttributes(tokenStream, properties);
            return properties;
        }
        return null;
    }

    /**
     * Collects every token read before the tag except the "<" tokens themselves. For the tokens
     * hi, <, b, >, <, t and tagName t, the text is "hib>", because other tag names and closing
     * brackets are appended too.
     */
    public static String findTagText(final TokenStream tokenStream, final String tagName) {
        String token = "";
        StringBuffer text = new StringBuffer();

        Logger.log(logCategory, "Search tag.. " + tagName);
        while (tokenStream.hasMoreTokens() && !token.equals(tagName)) {
            Logger.log(logCategory, "Search <.. ");
            while (tokenStream.hasMoreTokens() && !token.equals("<")) {
                try {
                    token = tokenStream.nextToken();
                } catch (Exception e) {
                }
                if (!token.equals("<")) {
                    text.append(token);
                }
            }
            try {
                token = tokenStream.nextToken();
            } catch (Exception e) {
                // The stream ended, so the last token read follows no "<".
                token = "";
            }
            if (!token.equals(tagName)) {
                text.append(token);
            }
        }
        if (!token.equals(tagName)) {
            Logger.log(logCategory, "Tag not found !");
            return null;
        }
        Logger.log(logCategory, "Tag found, search key value pairs.. " + tagName);
        // the tag's key value pairs are consumed; only the text before the tag is returned
        String key = token;
        Properties properties = new Properties();
        // Stops at the first attribute without a quoted value, which readQuotedValue reports as
        // null at ">", or where the stream ends.
        while (key != null && tokenStream.hasMoreTokens()) {
            // Here the attribute name is itself read as a quoted string, and anything outside
            // quotes before it is skipped.
            key = readQuotedValue(tokenStream);
            if (key != null) {
                // token is never reset inside this loop, so on a later attribute it still holds
                // the "=" found earlier and no new "=" is searched for.
                while (tokenStream.hasMoreTokens() && !token.equals("=")) {
                    try {
                        token = tokenStream.nextToken();
                    } catch (Exception e) {
                    }
                }
                String value = readQuotedValue(tokenStream);
                if (value == null) {
                    return text.toString();
                }
                properties.setProperty(key, value);
            } else {
                return text.toString();
            }
        }
        return text.toString();
    }

    /**
     * The tag name is returned and its attributes are added to the caller's properties, so one
     * Properties object can gather attributes across several calls.
     */
    public static String readTagName(final TokenStream tokenStream, final Properties properties) {
        String token;
        String key;

        key = "";
        Logger.log(logCategory, "Search tag.. ");
        token = "";
        Logger.log(logCategory, "Search <.. ");
        while (tokenStream.hasMoreTokens() && !token.equals("<")) {
            try {
                token = tokenStream.nextToken();
            } catch (Exception e) {
            }
        }
        // Null covers both a stream with no "<" and a "<" that was the last token.
        if (!tokenStream.hasMoreTokens()) {
            return null;
        }
        try {
            key = tokenStream.nextToken();
        } catch (Exception e) {
        }
        Logger.log(logCategory, "Tag " + key + " found, search key value pairs.. " + key);
        readAttributes(tokenStream, properties);
        return key;
    }

    /**
     * Reads one attribute per outer pass and returns at ">" or at the end of the stream.
     */
    private static void readAttributes(final TokenStream tokenStream, final Properties properties) {
        String token;
        String key = "";

        while (tokenStream.hasMoreTokens()) {
            // Seeding token with a whitespace value makes the skip loop read at least one fresh
            // token on each pass.
            token = "\n";
            // skip whitespace tokens
            while (tokenStream.hasMoreTokens()
                    && (token.equals("\t") || token.equals("\n") || token.equals("\r") || token.equals(" ")
                            || token.equals("\f"))) {
                try {
                    token = tokenStream.nextToken();
                    Logger.log(logCategory, "Examin token " + token);
                } catch (Exception e) {
                }
            }
            if (token.equals(">")) {
                return;
            }
            key = token;
            Logger.log(logCategory, "Found name: " + key);
            if (!tokenStream.hasMoreTokens()) {
                return;
            }
            // Tokens between the name and "=" are discarded. For a, space, b, =, ", 1, " the
            // stored pair is a=1.
            while (tokenStream.hasMoreTokens() && !token.equals("=")) {
                if (token.equals(">")) {
                    return;
                }
                try {
                    token = tokenStream.nextToken();
                } catch (Exception e) {
                }
            }
            if (token.equals(">")) {
                return;
            }
            String value = readQuotedValue(tokenStream);
            // A value without quotes runs into ">", which closes the tag; the name is not stored.
            if (value == null) {
                return;
            }
            properties.setProperty(key, value);
        }
    }

    /**
     * Returns null only if ">" comes before an opening quote. Quotes with nothing between them
     * give "", and a stream that ends before the closing quote returns the tokens gathered so far.
     */
    private static String readQuotedValue(final TokenStream tokenStream) {
        String token = "";
        String value = "";

        while (tokenStream.hasMoreTokens() && !token.equals("\"")) {
            try {
                token = tokenStream.nextToken();
                if (token.equals(">")) {
                    return null;
                }
            } catch (Exception e) {
            }
        }
        token = "";
        // Tokens are joined with nothing between them, so ", x, space, y, " yields "x y". A ">"
        // inside the quotes is kept as text.
        while (tokenStream.hasMoreTokens() && !token.equals("\"")) {
            try {
                token = tokenStream.nextToken();
                if (!token.equals("\"")) {
                    value += token;
                }
            } catch (Exception e) {
            }
        }
        return value;
    }
}
