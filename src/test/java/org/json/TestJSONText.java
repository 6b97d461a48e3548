package org.json;

import junit.framework.TestCase;

/**
 * Tests reading and writing JSON text.
 */
public class TestJSONText extends TestCase {
    /**
     * Tests that every escape and every kind of value is read and written back exactly.
     */
    public void testEscapesAndValues() {
        String text = "{ \"s\" : \"a\\\"b\\\\c\\td\\u0041\\/\\b\\f\\n\\r\\u0001\",\n\t\"n\": [12, -7, 2.5, true, false, null, {}, []] }";
        assertEquals("{\"s\":\"a\\\"b\\\\c\\tdA/\\b\\f\\n\\r\\u0001\",\"n\":[12,-7,2.5,true,false,null,{},[]]}",
                new JSONObject(text).toString());
    }

    /**
     * Tests that malformed texts throw JSONException.
     */
    public void testMalformed() {
        for (String text : new String[] {"{\"a\" 1}", "{\"a\":[1,2}", "{\"a\":\"open}", "[1]", "{\"a\":\"\\q\"}", "{\"a\":x}"}) {
            try {
                new JSONObject(text);
                fail(text);
            } catch (JSONException expected) {
            }
        }
    }
}
