/*
 * Checks round trips between XML text and JSON objects by comparing exact string output. The first
 * test parses compact XML into a JSONObject and writes it back as XML. The second parses indented
 * JSON text, writes it as XML, and parses that XML again. Each step is compared to a literal
 * expected string, so any change in key order, spacing or attribute handling fails the test. The
 * static suite() runs both tests by method name.
 */
package org.json;

import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Tests more JSON conversions (XML, etc)
 *
 *
 */
public class TestMoreJSONConversions extends TestCase {
    /**
     * Constructor.
     * 
     * @param casename the name of the test case.
     */
    public TestMoreJSONConversions(String casename) {
        // JUnit 3 keeps this name and later runs the public method with the same name, which is
        // how suite() picks each test.
        super(casename);
    }

    /**
     * Set up for testing.
     */
    @Override
    protected void setUp() throws Exception {
        // Only delegates to TestCase; no fixtures are built, so each test makes all of its own
        // input.
        super.setUp();
    }

    /**
     * Tear down after testing.
     */
    @Override
    protected void tearDown() throws Exception {
        // Only delegates; no state is held between the tests.
        super.tearDown();
    }

    /**
     * Tests XML round trip.
     */
    public void testXMLRoundTrip1() throws Exception {      
        String stringXML = "<personnel>\n" + //
        "	<person id=\"Big.Boss\">\n" + //
        "		<name>\n" + //
        "			<family>Boss</family>\n" + //
        "			<given>Big</given>\n" + //
        "		</name>\n" + //
        "		<email>chief@staff.example</email>" + //
        "		<link subordinates=\"one.worker two.worker three.worker four.worker five.worker\"/>\n" + //
        "	</person><	person id=\"one.worker\">\n" + //
        "		<name>\n" + //
        "			<family>Worker</family>\n" + //
        "			<given>One</given>\n" + //
        "		</name>\n" + //
        "		<email>one@staff.example</email>\n" + //
        "		<link manager=\"Big.Boss\"/>\n" + //
        "	</person>\n" + //
        "</personnel>";
        
        // The compact form with no whitespace between tags is the input that is parsed, so the
        // expected JSON below has no stray text content.
        stringXML = "<personnel><person id=\"Big.Boss\"><name><family>Boss</family><given>Big</given></name><email>chief@staff.example</email><link subordinates=\"one.worker two.worker three.worker four.worker five.worker\"/></person><person id=\"one.worker\"><name><family>Worker</family><given>One</given></name><email>one@staff.example</email><link manager=\"Big.Boss\"/></person></personnel>";
        
        
        // In the expected JSON, the id attribute becomes an ordinary key next to the child
        // elements, and the two sibling person elements merge into one array. The empty link
        // element holds only its attribute, so it becomes an object with one key.
        String jsonObjectStringRepresentation = "{\"personnel\":{\"person\":[{\"id\":\"Big.Boss\",\"name\":{\"family\":\"Boss\",\"given\":\"Big\"},\"email\":\"chief@staff.example\",\"link\":{\"subordinates\":\"one.worker two.worker three.worker four.worker five.worker\"}},{\"id\":\"one.worker\",\"name\":{\"family\":\"Worker\",\"given\":\"One\"},\"email\":\"one@staff.example\",\"link\":{\"manager\":\"Big.Boss\"}}]}}";
        
        // The result must serialize to exactly the string above, so the comparison also fixes key
        // order and the lack of spaces.
        JSONObject jsonObject = XML.toJSONObject(stringXML);
        
        // JSON from XML round trip, is the same build from stringXML
        assertEquals(jsonObjectStringRepresentation, jsonObject.toString() );        
        
        // Get an XML representation from the JSONObject
        stringXML = XML.toString(jsonObject);
        
        // Attributes do not survive the trip back: id, subordinates and manager come out as child
        // elements, and each array entry becomes its own person element. So the output is not
        // equal to the input XML.
        String stringXMLRepresentation = "<personnel><person><id>Big.Boss</id><name><family>Boss</family><given>Big</given></name><email>chief@staff.example</email><link><subordinates>one.worker two.worker three.worker four.worker five.worker</subordinates></link></person><person><id>one.worker</id><name><family>Worker</family><given>One</given></name><email>one@staff.example</email><link><manager>Big.Boss</manager></link></person></personnel>";
        
        // XML => JSONObject => XML
        assertEquals(stringXMLRepresentation, stringXML);
    }
    
    /**
     * Runs the conversion the other way, JSON to XML to JSON, and checks that arrays of strings
     * and arrays of objects come back as arrays.
     */
    public void testXMLRoundTrip2() throws Exception {
        
        // This is the compact form of the indented text below, with the same keys in the same
        // order. The final parse must match it exactly.
        String jsonObjectStringRepresentation = "{\"dict\":{\"key\":[\"activities\"," +
        		                                                   "\"acmeize gallery\"]," +
        		                                "\"array\":{\"works\":{\"client\":\"ACME INC.\"," +
        		                                                      "\"name\":\"JSON Editor\"," +
        		                                                      "\"path\":\"jsoneditor\"," +
        		                                                      "\"releaseDate\":\"2008/05\"," +
        		                                                      "\"type\":\"gallery\"," +
        		                                                      "\"url\":\"http://works.example/\"," +
        		                                                      "\"credit\":[{\"company\":\"ACME.INC.\"," +
        		                                                                   "\"url\":\"http://www.acme.example/\"," +
        		                                                                   "\"name\":\"TEAM7\"," +
        		                                                                   "\"role\":\"DESIGNER\"}," +
        		                                                               "{\"company\":\"ACME.INC.\"," +
        		                                                                "\"name\":\"ALEX\"," +
        		                                                                "\"role\":\"JAVASCRIPT PROGRAMMER\"}," +
        		                                                               "{\"company\":\"ACME.INC.\"," +
        		                                                                "\"name\":\"ROBIN\"," +
        		                                                                "\"role\":\"PROJECT LEADER / JAVASCRIPT PROGRAMMER\"}]," +
        		                                                       "\"color\":[\"FF3262\",\"0079CE\",\"FFFF00\"]" +
        		                                                       "}" +
        		                            "}" +
        		        "}}";

        // The newlines and tabs sit only between tokens, never inside quoted values, so parsing
        // must skip them and leave every value unchanged.
        String jsonObjectStringRepresentationWithWhiteSpaces = "{" +
        "\n\t\"dict\":" +
            "{" +
        		"\n\t\t\"key\":[\"activities\",\"acmeize gallery\"]," +
        		"\n\t\t\"array\":{" +
        		    "\n\t\t\t\"works\":{" +
        		        "\n\t\t\t\t\"client\":\"ACME INC.\"," +
        		        "\n\t\t\t\t\"name\":\"JSON Editor\"," +
        		        "\n\t\t\t\t\"path\":\"jsoneditor\"," +
        		        "\n\t\t\t\t\"releaseDate\":\"2008/05\"," +
        		        "\n\t\t\t\t\"type\":\"gallery\"," +
        		        "\n\t\t\t\t\"url\":\"http://works.example/\"," +
        		        "\n\t\t\t\t\"credit\":[" +
        		               "{" +
        		                   "\"company\":\"ACME.INC.\"," +
        		                   "\n\t\t\t\t\t\"url\":\"http://www.acme.example/\"," +
        		                   "\n\t\t\t\t\t\"name\":\"TEAM7\"," +
        		                   "\n\t\t\t\t\t\"role\":\"DESIGNER\"" +
        		               "}," +
        		               "{" +
        		                   "\"company\":\"ACME.INC.\"," +
        		                   "\n\t\t\t\t\t\"name\":\"ALEX\"," +
        		                   "\n\t\t\t\t\t\"role\":\"JAVASCRIPT PROGRAMMER\"" +
        		                "}," +
        		                "{" +
        		                    "\"company\":\"ACME.INC.\"," +
        		                    "\n\t\t\t\t\t\"name\":\"ROBIN\"," +
        		                    "\n\t\t\t\t\t\"role\":\"PROJECT LEADER / JAVASCRIPT PROGRAMMER\"" +
        		                "}" +
        		        "]," +
        		        "\n\t\t\t\t\"color\":[\"FF3262\",\"0079CE\",\"FFFF00\"]" +
        		    "\n\t\t\t}" +
        		"\n\t\t}" +
        	"\n\t}" +
        "\n}";
        
        // The parsed object drops all the layout whitespace, so the XML built from it depends only
        // on keys, values and order.
        JSONObject jsonObject = new JSONObject(jsonObjectStringRepresentationWithWhiteSpaces);
        // There is no root wrapper argument, so the single top-level key dict becomes the root
        // element.
        String stringXML = XML.toString(jsonObject);
        
        // Each string in the key array becomes its own key element, and each of the three credit
        // objects becomes a credit element. Keys inside each object keep the order of the source
        // text.
        String stringXMLRepresentation = "<dict><key>activities</key><key>acmeize gallery</key><array><works><client>ACME INC.</client><name>JSON Editor</name><path>jsoneditor</path><releaseDate>2008/05</releaseDate><type>gallery</type><url>http://works.example/</url><credit><company>ACME.INC.</company><url>http://www.acme.example/</url><name>TEAM7</name><role>DESIGNER</role></credit><credit><company>ACME.INC.</company><name>ALEX</name><role>JAVASCRIPT PROGRAMMER</role></credit><credit><company>ACME.INC.</company><name>ROBIN</name><role>PROJECT LEADER / JAVASCRIPT PROGRAMMER</role></credit><color>FF3262</color><color>0079CE</color><color>FFFF00</color></works></array></dict>";
        
        // JSON => XML => JSON
        assertEquals(stringXMLRepresentation, stringXML);
        
        
        
        // Parsing the XML again groups the repeated key, credit and color siblings back into
        // arrays. This is why the result can equal the compact form of the starting JSON.
        jsonObject = XML.toJSONObject(stringXML);
        
        // JSON / XML (2 times) round trip, is the same build from stringXML
        assertEquals(jsonObjectStringRepresentation, jsonObject.toString() );
    }

    /**
     * Returns the test suite of all the test cases.
     * @return the test suite of all the test cases.
     */
    public static TestSuite suite() {
        // New test methods must also be added here by exact name; a misspelled name makes JUnit
        // report a failure for a missing method when the suite runs.
        TestSuite suite = new TestSuite();
        suite.addTest(new TestMoreJSONConversions("testXMLRoundTrip1"));
        suite.addTest(new TestMoreJSONConversions("testXMLRoundTrip2"));
        return suite;
    }
}
