package org.json;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * An ordered sequence of values.
 */
public class JSONArray {
    /**
     * Package-private so JSONObject.accumulate and XML add to and read the list directly.
     */
    final List<Object> list = new ArrayList<>();

    /** Makes an empty JSONArray. */
    public JSONArray() {
    }

    /** Reads a JSONArray from a tokener. */
    public JSONArray(JSONTokener x) {
        if (x.nextClean() != '[') {
            throw x.syntaxError("A JSONArray text must begin with '['");
        }
        if (x.nextClean() == ']') {
            return;
        }
        // Puts back the first character of the first value, which nextValue reads itself.
        x.back();
        for (;;) {
            list.add(x.nextValue());
            // After a comma a value is required: "[1,]" fails in nextValue, as an empty word is no
            // number.
            char c = x.nextClean();
            if (c == ']') {
                return;
            }
            if (c != ',') {
                throw x.syntaxError("Expected ',' or ']'");
            }
        }
    }

    /** Returns the compact JSON text of this array. */
    @Override
    public String toString() {
        return list.stream().map(JSONObject::valueToString).collect(Collectors.joining(",", "[", "]"));
    }
}
