/*
 * Converts XML text to a JSONObject and back, sharing one JSONTokener during parsing. content
 * gathers text and skips comments, declarations and processing instructions, calling element for
 * each child; element reads attributes, then recurses into content up to its close tag. Attributes
 * and children become properties, with repeated names turned into a JSONArray by accumulate.
 * Writing turns every property back into a child element.
 */
package org.json;

import java.util.Map;

/**
 * Converts between XML text and JSONObject.
 */
public class XML {
    /**
     * nextWord also stops at white space, so a name ends at white space, '/', '>' or '='.
     */
    private static final String NAME_STOPS = "/>=";

    /** Reads an XML text into a JSONObject that holds its top element as a property. */
    public static JSONObject toJSONObject(String string) {
        JSONObject jo = new JSONObject();
        // A null tag lets content run to the end of the text; text outside the top element is
        // dropped.
        content(new JSONTokener(string), jo, null);
        return jo;
    }

    /** Reads the content up to the close tag of tag (null: the end of the text) into o, and returns its text. */
    private static String content(JSONTokener x, JSONObject o, String tag) {
        StringBuilder text = new StringBuilder();
        for (;;) {
            text.append(x.nextTo('<'));
            // This consumes the '<' that nextTo stopped at; 0 means nextTo reached the end.
            if (x.next() == 0) {
                if (tag == null) {
                    return text.toString();
                }
                throw x.syntaxError("Unclosed <" + tag + ">");
            }
            char c = x.next();
            if (c == '/') {
                String close = x.nextWord(NAME_STOPS);
                // At top level tag is null, so any close tag there fails.
                if (!close.equals(tag) || x.nextClean() != '>') {
                    throw x.syntaxError("Mismatched close tag </" + close + ">");
                }
                return text.toString();
            }
            if (c == '!') {
                c = x.next();
                if (c == '[') {
                    String data = x.skipPast("]]>");
                    if (!data.startsWith("CDATA[")) {
                        throw x.syntaxError("Expected CDATA");
                    }
                    // Escaped because element unescapes all collected text: "&lt;" becomes
                    // "&amp;lt;" and then "&lt;" again, so the body comes out literally.
                    text.append(escape(data.substring(6)));
                } else {
                    // Other declarations end at the first '>', even inside a bracketed DOCTYPE.
                    x.skipPast(c == '-' ? "-->" : ">");
                }
            } else if (c == '?') {
                x.skipPast("?>");
            } else {
                // Un-reads the name's first character so element's nextWord reads the whole name.
                x.back();
                element(x, o);
            }
        }
    }

    /** Reads an element, its '<' already read, and accumulates it into parent. */
    private static void element(JSONTokener x, JSONObject parent) {
        String tag = x.nextWord(NAME_STOPS);
        JSONObject o = new JSONObject();
        String text = "";
        for (;;) {
            char c = x.nextClean();
            if (c == '>') {
                // Trimming removes the white space around children and at both ends.
                text = unescape(content(x, o, tag).trim());
                break;
            }
            if (c == '/') {
                if (x.next() != '>') {
                    throw x.syntaxError("Expected '>'");
                }
                break;
            }
            x.back();
            String name = x.nextWord(NAME_STOPS);
            if (x.nextClean() != '=') {
                throw x.syntaxError("Expected '=' after " + name);
            }
            char quote = x.nextClean();
            if (quote != '"' && quote != '\'') {
                throw x.syntaxError("Expected a quoted value for " + name);
            }
            // If the closing quote is missing, nextTo stops at the end and the check below throws.
            o.accumulate(name, unescape(x.nextTo(quote)));
            if (x.next() != quote) {
                throw x.syntaxError("Unterminated value of " + name);
            }
        }
        // With no attributes or children the element is just its text, so <b/> becomes "".
        if (o.map.isEmpty()) {
            parent.accumulate(tag, text);
        } else {
            if (!text.isEmpty()) {
                o.accumulate("content", text);
            }
            // Text beside attributes or children goes under "content", which write emits without
            // tags.
            parent.accumulate(tag, o);
        }
    }

    /** Returns the XML text of a JSONObject, or the escaped text of any other value. */
    public static String toString(Object value) {
        if (!(value instanceof JSONObject)) {
            return escape(String.valueOf(value));
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : ((JSONObject) value).map.entrySet()) {
            write(sb, e.getKey(), e.getValue());
        }
        return sb.toString();
    }

    private static void write(StringBuilder sb, String key, Object value) {
        if (value instanceof JSONArray) {
            // Each item becomes a repeated element under the same key.
            for (Object item : ((JSONArray) value).list) {
                write(sb, key, item);
            }
        } else if (key.equals("content")) {
            sb.append(toString(value));
        } else {
            sb.append('<').append(key).append('>').append(toString(value)).append("</").append(key).append('>');
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unescape(String s) {
        // "&amp;" is replaced last, so "&amp;lt;" yields "&lt;" rather than "<".
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
    }
}
