package app.parse;

import java.util.StringTokenizer;

// Splits tag text into tokens, each of < > = " and white space being a token of its own.
class TokenStream extends StringTokenizer {
    TokenStream(String text) {
        // True returns each delimiter as a token, so spaces inside quoted values survive.
        super(text, "<>=\" \t\n\r\f", true);
    }
}
