package org.json;

import java.math.BigDecimal;

/**
 * Reads JSON and XML text one character at a time.
 */
public class JSONTokener {
    private final String source;
    private int index;

    /** Reads the given text. */
    public JSONTokener(String source) {
        this.source = source;
    }

    /** Returns the next character, or 0 past the end. */
    public char next() {
        // 0 also marks the end, so a NUL character in the text reads as the end.
        char c = index < source.length() ? source.charAt(index) : 0;
        // The index grows even past the end, so one back() always undoes one next().
        index++;
        return c;
    }

    /** Steps back one character. */
    public void back() {
        index--;
    }

    /** Returns the next character that is not white space, or 0 past the end. */
    public char nextClean() {
        char c;
        do {
            c = next();
        } while (c != 0 && c <= ' ');
        return c;
    }

    /** Reads a string up to the given quote, the opening quote already read, and undoes its escapes. */
    public String nextString(char quote) {
        StringBuilder sb = new StringBuilder();
        for (;;) {
            char c = next();
            // A raw line break ends the string with an error; a string cannot span lines.
            if (c == 0 || c == '\n' || c == '\r') {
                throw syntaxError("Unterminated string");
            }
            if (c == quote) {
                return sb.toString();
            }
            if (c == '\\') {
                c = next();
                // 'u' is not in this table, so it is tested before i is used.
                int i = "\"\\/bfnrt".indexOf(c);
                if (c == 'u') {
                    try {
                        // Exactly four hex digits follow; fewer before the end give
                        // IndexOutOfBoundsException, reported as an illegal escape.
                        c = (char) Integer.parseInt(source.substring(index, index + 4), 16);
                        index += 4;
                    } catch (NumberFormatException | IndexOutOfBoundsException e) {
                        throw syntaxError("Illegal \\u escape");
                    }
                } else if (i < 0) {
                    throw syntaxError("Illegal escape");
                } else {
                    // Parallel to the table above, e.g. 'n' at index 5 maps to a newline at index
                    // 5.
                    c = "\"\\/\b\f\n\r\t".charAt(i);
                }
            }
            sb.append(c);
        }
    }

    /** Reads a value: a string, number, true, false, null, JSONObject or JSONArray. */
    public Object nextValue() {
        char c = nextClean();
        if (c == '"') {
            return nextString(c);
        }
        // Puts back the first character so the JSONObject and JSONArray readers see their bracket
        // and nextWord sees the first letter.
        back();
        if (c == '{') {
            return new JSONObject(this);
        }
        if (c == '[') {
            return new JSONArray(this);
        }
        // The quote is a stop so an unquoted word cannot run into a string; white space also ends
        // the word.
        String word = nextWord(",:]}[{\"");
        if (word.equals("true") || word.equals("false")) {
            return Boolean.valueOf(word);
        }
        if (word.equals("null")) {
            // JSON null is kept as a Java null value.
            return null;
        }
        try {
            // BigDecimal keeps the digits as written, e.g. 2.5 stays 2.5. An empty word, such as a
            // missing value before ',' or the end, fails here.
            return new BigDecimal(word);
        } catch (NumberFormatException e) {
            throw syntaxError("Expected a value");
        }
    }

    /** Skips white space, then reads up to the next white space, stop character or end. */
    String nextWord(String stops) {
        StringBuilder sb = new StringBuilder();
        for (char c = nextClean(); c > ' ' && stops.indexOf(c) < 0; c = next()) {
            sb.append(c);
        }
        // Leaves the stopping character, or the end, to be read next.
        back();
        return sb.toString();
    }

    /** Reads up to the given character or the end, leaving that character to be read. */
    String nextTo(char stop) {
        // With no stop ahead, the rest of the text is read and the following next() returns 0.
        int end = source.indexOf(stop, index);
        String text = source.substring(index, end < 0 ? source.length() : end);
        index += text.length();
        return text;
    }

    /** Skips past the given text, and returns what came before it. */
    String skipPast(String text) {
        int at = source.indexOf(text, index);
        if (at < 0) {
            throw syntaxError("Expected '" + text + "'");
        }
        String skipped = source.substring(index, at);
        // Leaves the index just after the found text.
        index = at + text.length();
        return skipped;
    }

    /** Makes a JSONException that names the current position. */
    public JSONException syntaxError(String message) {
        // The index counts characters already read, so it is one past the character at fault, e.g.
        // 1 when the first character is wrong.
        return new JSONException(message + " at character " + index);
    }
}
