package org.json;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A set of name/value pairs, kept in the order they were read or put.
 */
public class JSONObject {
    /**
     * Insertion order is the output order of toString and XML.toString. Putting an existing key
     * again keeps its first position and takes the new value.
     */
    final Map<String, Object> map = new LinkedHashMap<>();

    /** Makes an empty JSONObject. */
    public JSONObject() {
    }

    /** Reads a JSONObject from a JSON text. */
    public JSONObject(String source) {
        this(new JSONTokener(source));
    }

    /** Reads a JSONObject from a tokener. */
    public JSONObject(JSONTokener x) {
        if (x.nextClean() != '{') {
            throw x.syntaxError("A JSONObject text must begin with '{'");
        }
        if (x.nextClean() == '}') {
            return;
        }
        x.back();
        for (;;) {
            if (x.nextClean() != '"') {
                throw x.syntaxError("Expected a quoted key");
            }
            String key = x.nextString('"');
            if (x.nextClean() != ':') {
                throw x.syntaxError("Expected ':' after " + quote(key));
            }
            // A key repeated in the text keeps only its last value.
            map.put(key, x.nextValue());
            char c = x.nextClean();
            if (c == '}') {
                return;
            }
            if (c != ',') {
                throw x.syntaxError("Expected ',' or '}'");
            }
        }
    }

    /** Puts a value; a second one under the same key makes a JSONArray of both, later ones are appended. */
    public JSONObject accumulate(String key, Object value) {
        Object old = map.get(key);
        // A key that holds null counts as absent, so the new value replaces it rather than joining
        // it.
        if (old == null) {
            map.put(key, value);
        } else if (old instanceof JSONArray) {
            ((JSONArray) old).list.add(value);
        } else {
            // Example: accumulating "a", then "b", then "c" under one key gives "a", then
            // ["a","b"], then ["a","b","c"]. A value that is already a JSONArray is appended to,
            // never wrapped.
            JSONArray array = new JSONArray();
            array.list.add(old);
            array.list.add(value);
            map.put(key, array);
        }
        return this;
    }

    /** Returns the compact JSON text of this object. */
    @Override
    public String toString() {
        return map.entrySet().stream().map(e -> quote(e.getKey()) + ":" + valueToString(e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }

    static String valueToString(Object value) {
        // Only strings are quoted; null prints as null, and numbers, booleans and nested objects
        // or arrays print through their own toString.
        return value instanceof String ? quote((String) value) : String.valueOf(value);
    }

    static String quote(String string) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : string.toCharArray()) {
            // The two tables are parallel: the character at index i of the first is written as a
            // backslash plus the letter at index i of the second. '/' is not escaped.
            int i = "\"\\\b\t\n\f\r".indexOf(c);
            if (i >= 0) {
                sb.append('\\').append("\"\\btnfr".charAt(i));
            } else if (c < ' ') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
