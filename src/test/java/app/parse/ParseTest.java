/*
 * Checks TagParser on fixed strings split by TokenStream: a tag's attributes, the text before a
 * tag, tag names read in turn, and unquoted values and trailing words. It also checks that trace
 * output follows app.debug, and that SceneReader refuses an edge to a node not yet read.
 */
package app.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.Test;

public class ParseTest {
    /**
     * Two tags with text before and between them; the first value holds a space.
     */
    private static final String TEXT = "Hi <a k=\"v w\"> there <b x=\"1\">";

    @Test(timeout = 5000)
    public void tagParserFindsTagsAttributesAndText() {
        Properties a = TagParser.findProperties(new TokenStream(TEXT), "a");
        // The quotes keep "v w" whole even though a space is a token of its own.
        assertEquals("v w", a.getProperty("k"));
        assertNull(TagParser.findProperties(new TokenStream(TEXT), "c"));

        assertEquals("Hi ", TagParser.findTagText(new TokenStream(TEXT), "a"));
        // Only the "<" of a tag before it is dropped; its tag ends the stream.
        assertEquals("Hi a k=\"v w\"> there ", TagParser.findTagText(new TokenStream(TEXT), "b"));
        assertNull(TagParser.findTagText(new TokenStream(TEXT), "c"));

        TokenStream tokens = new TokenStream(TEXT);
        Properties p = new Properties();
        // p is not cleared between calls, so after b it holds both k and x.
        assertEquals("a", TagParser.readTagName(tokens, p));
        assertEquals("b", TagParser.readTagName(tokens, p));
        assertEquals("v w", p.getProperty("k"));
        assertEquals("1", p.getProperty("x"));
        assertNull(TagParser.readTagName(tokens, p));
    }

    @Test(timeout = 5000)
    public void valueWithoutQuotesEndsTheTag() {
        Properties p = new Properties();
        // With x=1 unquoted, k is still read and the name still returned, but x is dropped.
        assertEquals("a", TagParser.readTagName(new TokenStream("<a k=\"v\" x=1>"), p));
        assertEquals("v", p.getProperty("k"));
        assertNull(p.getProperty("x"));
        assertEquals("Hi ", TagParser.findTagText(new TokenStream("Hi <b x=\"1\" y=2>"), "b"));
    }

    @Test
    public void wordAfterTheLastTagIsNoTagName() {
        // b after the last tag is plain text, not a tag name.
        assertNull(TagParser.findProperties(new TokenStream("Hi <a> b"), "b"));
        assertNull(TagParser.findTagText(new TokenStream("Hi <a> b"), "b"));
    }

    @Test
    public void traceIsPrintedOnlyForTheCategoriesSwitchedOn() {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            TagParser.findProperties(new TokenStream(TEXT), "a");
            assertEquals("", out.toString());
            // Listing 1 and 5 turns the search's trace on; its first line names the tag sought.
            System.setProperty("app.debug", "1,5");
            TagParser.findProperties(new TokenStream(TEXT), "a");
            assertTrue(out.toString().startsWith("Search tag.. a"));
        } finally {
            // Restores the global property and standard error so that later tests print nothing.
            System.clearProperty("app.debug");
            System.setErr(err);
        }
    }

    @Test
    public void edgeToANodeNotReadIsRefused() throws IOException {
        try {
            // No node tag defines z, so nodeOf throws, and its message ends with the id.
            SceneReader.read("<node id=\"a\" x=\"1\" y=\"2\">\n<edge from=\"a\" to=\"z\">\n");
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage().endsWith(": z"));
        }
    }
}
