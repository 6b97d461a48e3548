package org.json;

import junit.framework.TestCase;

/**
 * Tests the rules of XML conversion.
 */
public class TestXMLConversions extends TestCase {
    /**
     * Tests attributes with text, entities both ways, skipped declarations and comment, CDATA, and a repeated element.
     */
    public void testRules() {
        // The declaration and the comment are skipped, so the <b> inside the comment is not read.
        JSONObject jo = XML.toJSONObject("<?xml version=\"1.0\"?>\n<a x='1 &lt; 2'>\n <!-- <b>c</b> -->\n"
                + " <b>Tea &amp; &quot;Cake&quot;</b>\n <b/> text\n</a>");
        // " text" after the children is trimmed and put under content last; the self-closed b
        // gives "".
        assertEquals("{\"a\":{\"x\":\"1 < 2\",\"b\":[\"Tea & \\\"Cake\\\"\",\"\"],\"content\":\"text\"}}", jo.toString());
        // content is written bare and attribute x as an element.
        assertEquals("<a><x>1 &lt; 2</x><b>Tea &amp; &quot;Cake&quot;</b><b></b>text</a>", XML.toString(jo));
        jo = XML.toJSONObject("<!DOCTYPE a [<!ENTITY e \"x\">]><a><![CDATA[<b>&lt;</b>]]></a>");
        // The CDATA entity stays literal, as "&lt;" rather than '<'.
        assertEquals("{\"a\":\"<b>&lt;</b>\"}", jo.toString());
    }

    /**
     * Tests that malformed XML throws JSONException.
     */
    public void testMalformed() {
        // These fail on a mismatched close tag, an unquoted value, and an unclosed element.
        for (String text : new String[] {"<a><b></a>", "<a x=1/>", "<a><b>text</b>"}) {
            try {
                XML.toJSONObject(text);
                fail(text);
            } catch (JSONException expected) {
            }
        }
    }
}
