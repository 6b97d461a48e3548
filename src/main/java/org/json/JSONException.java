package org.json;

/**
 * Thrown when a JSON or XML text cannot be read.
 */
public class JSONException extends RuntimeException {
    /** Makes an exception with the given message. */
    public JSONException(String message) {
        // Unchecked, so callers of the readers need not declare it.
        super(message);
    }
}
