/*
 * Integration tests for the DOM wrapper library. A page is loaded with WebKit.loadPage and
 * DOMFactory wraps its DOMHTMLDocument as a W3C HTMLDocument proxy, so tests use only org.w3c.dom
 * interfaces. Members that are not part of W3C are reached through unwrapped, which returns the
 * object behind a proxy. The tests cover the proxies' threading and disposal, reading and changing
 * nodes, building documents, attributes, focus, the HTML document and its cookies, HTML elements
 * and collections, which interface a node is wrapped as, and rejecting nodes from another DOM.
 * LOOP, FACTORY, PAGE and load are static and also used by DOMEventTest.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.AwtMacMessageLoop;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nshttpcookie.NSHttpCookie;
import com.teamdev.jxbrowser.webkit.cocoa.nshttpcookie.NSHttpCookieStorage;
import com.teamdev.jxbrowser.webkit.cocoa.nshttpcookie.NSHttpCookieStorageTest;

import java.util.concurrent.Callable;

import javax.xml.parsers.DocumentBuilderFactory;

import macos.WebKit;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.html.HTMLCollection;
import org.w3c.dom.html.HTMLDocument;
import org.w3c.dom.html.HTMLElement;

public class DOMTest {
    /**
     * Created once when the class loads and shared by every test in both test classes, so no test
     * may dispose it.
     */
    static final AwtMacMessageLoop LOOP = new AwtMacMessageLoop();
    static final DOMFactory FACTORY = new DOMFactory(LOOP);
    /**
     * The markup has no whitespace between tags, so child counts are exact. The main div has five
     * attributes and two children (the p and a comment). The edit div is editable and holds the
     * inner span. The img, one href link, one named anchor and the form give the collection counts
     * "1 0 1 1 1" checked below.
     */
    static final String PAGE = "<!DOCTYPE html><html><head><title>Page</title></head><body>"
            + "<div id=\"main\" class=\"box\" title=\"tip\" lang=\"en\" dir=\"ltr\"><p name=\"para\">One <b>bold</b></p><!--note--></div>"
            + "<div id=\"edit\" contenteditable=\"true\"><span id=\"inner\">x</span></div>"
            + "<img src=\"a.png\" id=\"pic\"><a href=\"/x\">link</a><a name=\"top\">anchor</a><form name=\"f\"></form>"
            + "</body></html>";
    /**
     * Replaced before every test by loadPage, so changes made by one test never reach another.
     */
    HTMLDocument document;

    /** The host's part: loads a page and hands its document to the library. */
    static HTMLDocument load(String html, String url) {
        // The third argument is the referrer that readsAndChangesTheHTMLDocument reads back
        // through getReferrer.
        long page = WebKit.loadPage(html, url, "http://referrer.example.org/");
        // Callers receive only the HTMLDocument proxy; the DOMHTMLDocument behind it is reached
        // with FACTORY.unwrap.
        return (HTMLDocument) FACTORY.wrap(new DOMHTMLDocument(page, FACTORY), HTMLDocument.class);
    }

    @Before
    public void loadPage() {
        // The URL's path /dir/page.html is what lets the cookie stored with Path /dir be sent for
        // this page in the cookie test.
        document = load(PAGE, "http://www.example.com/dir/page.html");
    }

    <T> T unwrapped(Object proxy) {
        // Unchecked cast: T is taken from the assignment target, so asking for the wrong type
        // fails with ClassCastException at the caller, not here.
        return (T) FACTORY.unwrap(proxy);
    }

    @Test
    public void proxiesRunEachCallOnTheLoopAndAnswerNullOnceDisposed() throws Exception {
        // A separate factory on the same loop, so disposing it leaves FACTORY working for the
        // other tests.
        DOMFactory factory = new DOMFactory(LOOP);
        Callable<String> target = () -> Thread.currentThread().getName();
        Callable<String> proxy = (Callable<String>) factory.wrap(target, Callable.class);
        // The callable reports the thread it ran on, so "AWT-AppKit" shows that the proxy ran the
        // call on the loop's thread and not on the test thread.
        assertEquals("AWT-AppKit", proxy.call());
        assertSame(target, factory.unwrap(proxy));
        assertTrue(FACTORY.unwrap(document) instanceof DOMHTMLDocument);
        factory.dispose();
        // After dispose, the proxy answers null instead of calling the target or throwing.
        assertNull(proxy.call());
    }

    @Test
    public void readsNodes() {
        Element main = document.getElementById("main");
        Node p = main.getFirstChild();
        // An element's node value is null, which string concatenation renders as "null".
        assertEquals("P " + Node.ELEMENT_NODE + " null", p.getNodeName() + " " + p.getNodeType() + " " + p.getNodeValue());
        assertEquals("One ", p.getFirstChild().getNodeValue());
        assertEquals("bold", p.getLastChild().getTextContent());
        assertEquals("main", ((Element) p.getParentNode()).getAttribute("id"));
        // Two children: the p and the comment that follows it.
        assertEquals(2, main.getChildNodes().getLength());
        assertEquals(Node.COMMENT_NODE, p.getNextSibling().getNodeType());
        assertEquals("P", p.getNextSibling().getPreviousSibling().getNodeName());
        assertEquals("box", main.getAttributes().getNamedItem("class").getNodeValue());
        // id, class, title, lang and dir: five attributes.
        assertEquals(5, main.getAttributes().getLength());
        assertTrue(main.hasAttributes() && main.hasChildNodes());
        assertTrue(main.getOwnerDocument().getDocumentElement().isSameNode(document.getDocumentElement()));
        assertEquals("One bold", main.getTextContent());
        // The text node inside the span lies in the contenteditable div, so its root editable
        // element is the div with id "edit".
        DOMNode inner = unwrapped(document.getElementById("inner").getFirstChild());
        assertEquals("edit", inner.getRootEditableElement().getAttribute("id"));
        // For the p outside any editable region, the assertion expects a wrapper whose tag name is
        // null, not a null result.
        assertNull(((DOMNode) unwrapped(p)).getRootEditableElement().getTagName());
    }

    @Test
    public void changesNodes() {
        HTMLElement body = document.getBody();
        Element list = document.createElement("ul");
        Node first = list.appendChild(document.createElement("li"));
        // insertBefore puts zero ahead of first, and replaceChild then returns the node it
        // removed, so the id read back is "zero".
        Node zero = list.insertBefore(document.createElement("li"), first);
        ((Element) zero).setAttribute("id", "zero");
        Node replacement = document.createElement("li");
        assertEquals("zero", ((Element) list.replaceChild(replacement, zero)).getAttribute("id"));
        list.removeChild(first);
        // After the replace and the remove, only the replacement li is left.
        assertEquals(1, list.getChildNodes().getLength());
        body.appendChild(list);
        Node clone = list.cloneNode(true);
        assertEquals(1, clone.getChildNodes().getLength());
        // A deep clone is equal in structure but is a different node.
        assertTrue(clone.isEqualNode(list) && !clone.isSameNode(list));
        assertTrue(body.getLastChild().isSameNode(list));

        replacement.appendChild(document.createTextNode("a"));
        replacement.appendChild(document.createTextNode("b"));
        list.normalize();
        // normalize on the list reaches down into its children and merges the two adjacent text
        // nodes "a" and "b" into one.
        assertEquals(1, replacement.getChildNodes().getLength());
        replacement.getFirstChild().setNodeValue("c");
        assertEquals("c", list.getTextContent());
        list.setTextContent("text");
        // setTextContent drops all children and leaves a single text node.
        assertEquals(Node.TEXT_NODE, list.getFirstChild().getNodeType());

        Element named = document.createElementNS("urn:x", "x:item");
        named.setPrefix("y");
        // setPrefix changes only the qualified name, from x:item to y:item; the namespace and the
        // local name stay the same.
        assertEquals("y:item urn:x item", named.getNodeName() + " " + named.getNamespaceURI() + " " + named.getLocalName());
    }

    @Test
    public void buildsAndSearchesDocuments() {
        assertEquals("HTML", document.getDocumentElement().getNodeName());
        Element div = document.createElement("div");
        div.appendChild(document.createComment("c"));
        Attr attr = document.createAttribute("data-x");
        attr.setValue("1");
        div.setAttributeNode(attr);
        Node fragment = document.createDocumentFragment();
        fragment.appendChild(document.createTextNode("t"));
        // Appending a fragment moves its children into the div, so the outer HTML below shows the
        // text "t" but no fragment.
        div.appendChild(fragment);
        Element named = document.createElementNS("urn:x", "x:item");
        named.setAttributeNodeNS(document.createAttributeNS("urn:x", "x:a"));
        div.appendChild(named);
        document.getBody().appendChild(div);
        // The expected order follows the appends: comment, fragment text, then the namespaced
        // element with its empty attribute.
        assertEquals("<div data-x=\"1\"><!--c-->t<x:item x:a=\"\"></x:item></div>", ((DOMElement) unwrapped(div)).getOuterHTML());
        // Three divs: main, edit and the one just appended.
        assertEquals(3, document.getElementsByTagName("div").getLength());
        assertEquals("inner", document.getElementById("inner").getAttribute("id"));
        assertEquals(Node.DOCUMENT_TYPE_NODE, document.getDoctype().getNodeType());

        assertTrue(document.getImplementation().hasFeature("Core", "2.0"));
        // A null doctype is passed, so the new XML document has only its root element.
        Document xml = document.getImplementation().createDocument("urn:x", "x:root", null);
        Element root = xml.getDocumentElement();
        assertEquals(1, xml.getElementsByTagNameNS("urn:x", "root").getLength());
        root.appendChild(xml.createCDATASection("<data>"));
        root.appendChild(xml.createProcessingInstruction("target", "pi data"));
        root.appendChild(xml.createEntityReference("amp"));
        // The int constant and the string concatenate, so the expected value is the CDATA type
        // number followed by "<data>".
        assertEquals(Node.CDATA_SECTION_NODE + "<data>", root.getFirstChild().getNodeType() + root.getFirstChild().getNodeValue());
        // Item 1 is the processing instruction, whose node name is its target.
        assertEquals("target", root.getChildNodes().item(1).getNodeName());
        assertEquals(Node.ENTITY_REFERENCE_NODE, root.getLastChild().getNodeType());
        // importNode copies main deeply and leaves the original in place.
        Node imported = xml.importNode(document.getElementById("main"), true);
        assertEquals("One bold", imported.getTextContent());
        // adoptNode moves edit into the XML document, children included, and changes its owner
        // document.
        Node adopted = xml.adoptNode(document.getElementById("edit"));
        assertTrue(adopted.getOwnerDocument().isSameNode(xml));
        assertEquals("inner", ((Element) adopted.getFirstChild()).getAttribute("id"));
    }

    @Test
    public void readsAndChangesElementAttributes() {
        Element main = document.getElementById("main");
        main.setAttribute("data-x", "1");
        assertEquals("1", main.getAttribute("data-x"));
        assertTrue(main.hasAttribute("data-x"));
        main.removeAttribute("data-x");
        assertFalse(main.hasAttribute("data-x"));
        Attr title = main.getAttributeNode("title");
        assertEquals("title tip", title.getName() + " " + title.getValue());
        assertTrue(title.getOwnerElement().isSameNode(main));
        main.removeAttributeNode(title);
        assertFalse(main.hasAttribute("title"));
        main.setAttributeNS("urn:x", "x:flag", "on");
        assertEquals("on", main.getAttributeNS("urn:x", "flag"));
        assertEquals("x:flag", main.getAttributeNodeNS("urn:x", "flag").getName());
        DOMElement element = unwrapped(main);
        // The two-argument hasAttribute of DOMElement takes a namespace and a local name; it is
        // not a W3C member, so it is called on the unwrapped element.
        assertTrue(element.hasAttribute("urn:x", "flag"));
        assertFalse(element.hasAttribute("urn:y", "flag"));
        main.removeAttributeNS("urn:x", "flag");
        assertFalse(element.hasAttribute("urn:x", "flag"));
        assertEquals("DIV", main.getTagName());
        assertEquals("B", main.getElementsByTagName("b").item(0).getNodeName());
        assertEquals("<span id=\"inner\">x</span>", ((DOMElement) unwrapped(document.getElementById("inner"))).getOuterHTML());
    }

    @Test
    public void focusesAndBlursElements() {
        DOMElement inner = unwrapped(document.getElementById("inner"));
        DOMHTMLDocument page = unwrapped(document);
        inner.focus();
        assertEquals(inner.getPointer(), activeElement(page));
        inner.blur();
        // After blur no element is active, so the raw pointer read back is 0.
        assertEquals(0, activeElement(page));
    }

    long activeElement(DOMHTMLDocument page) {
        // Calls the activeElement selector directly and returns the raw pointer value, so it can
        // be compared with getPointer.
        return ((Pointer.Void) Sel.getFunction("activeElement").invoke(page.getPtr(), Pointer.Void.class)).getValue();
    }

    @Test
    public void readsAndChangesTheHTMLDocument() {
        assertEquals("Page", document.getTitle());
        document.setTitle("New");
        assertEquals("New", document.getTitle());
        // The domain is the host of the URL set in loadPage.
        assertEquals("http://www.example.com/dir/page.html www.example.com http://referrer.example.org/",
                document.getURL() + " " + document.getDomain() + " " + document.getReferrer());
        assertEquals("BODY", document.getBody().getTagName());
        // Order: images, applets, links, forms, anchors; only the href link counts as a link, and
        // only the named anchor counts as an anchor.
        assertEquals("1 0 1 1 1", document.getImages().getLength() + " " + document.getApplets().getLength() + " "
                + document.getLinks().getLength() + " " + document.getForms().getLength() + " " + document.getAnchors().getLength());
        assertEquals("P", document.getElementsByName("para").item(0).getNodeName());

        document.setCookie("fromPage=1; path=/");
        NSHttpCookieStorage storage = NSHttpCookieStorage.sharedHTTPCookieStorage();
        // A cookie put straight into the shared storage, for the page's host and the /dir path.
        NSHttpCookie stored = NSHttpCookieStorageTest.cookie("Name", "fromStore", "Value", "2", "Domain", "www.example.com", "Path", "/dir");
        storage.setCookie(stored);
        assertTrue(NSHttpCookieStorageTest.names(storage.cookies()).contains("fromPage"));
        // The page's cookie shows up in the storage, and the storage's cookie shows up in the
        // page, so both sides share one cookie store; the page's cookie is listed first.
        assertEquals("fromPage=1; fromStore=2", document.getCookie());
        storage.deleteCookie(stored);
        // Deleting the stored cookie through the storage removes it from the page's cookie string
        // too.
        assertEquals("fromPage=1", document.getCookie());

        HTMLElement body = (HTMLElement) document.createElement("body");
        body.setId("fresh");
        document.setBody(body);
        // setBody replaces the old body, so there is still one body and no divs, since both divs
        // lived in the old body.
        assertEquals("fresh 1 0", document.getBody().getId() + " " + document.getElementsByTagName("body").getLength()
                + " " + document.getElementsByTagName("div").getLength());

        document.open();
        document.write("<html><body><p>written");
        document.writeln("</p></body></html>");
        document.close();
        // open, write, writeln and close replace the whole document; writeln adds the newline that
        // ends the text content.
        assertEquals("written\n", document.getBody().getTextContent());
    }

    @Test
    public void readsAndChangesHTMLElements() {
        HTMLElement main = (HTMLElement) document.getElementById("main");
        assertEquals("main tip en ltr box", main.getId() + " " + main.getTitle() + " " + main.getLang() + " "
                + main.getDir() + " " + main.getClassName());
        main.setId("renamed");
        main.setTitle("t2");
        main.setLang("fr");
        main.setDir("rtl");
        main.setClassName("wide");
        assertEquals("renamed t2 fr rtl wide", main.getId() + " " + main.getTitle() + " " + main.getLang() + " "
                + main.getDir() + " " + main.getClassName());
        DOMHTMLElement element = unwrapped(main);
        // Inner HTML keeps the markup of the p and the comment exactly as in PAGE.
        assertEquals("<p name=\"para\">One <b>bold</b></p><!--note-->", element.getInnerHTML());
        assertEquals("One bold", element.getInnerText());
        element.setInnerHTML("<i>new</i> text");
        assertEquals("I", main.getFirstChild().getNodeName());
        element.setInnerText("<plain>");
        // setInnerText treats its argument as text, so the angle brackets come back escaped in the
        // inner HTML.
        assertEquals("&lt;plain&gt;", element.getInnerHTML());
    }

    @Test
    public void readsHTMLCollections() {
        HTMLCollection links = document.getLinks();
        assertEquals(1, links.getLength());
        assertEquals("link", links.item(0).getTextContent());
        // namedItem finds the image by its id "pic".
        assertEquals("a.png", ((Element) document.getImages().namedItem("pic")).getAttribute("src"));
    }

    @Test
    public void wrapsElementsAsHTMLElementsAndOtherNodesAsPlainNodes() {
        Node main = document.getElementById("main");
        NodeList children = main.getChildNodes();
        assertTrue(children.item(0) instanceof HTMLElement);
        // The comment child is wrapped as a plain Node and not as an Element.
        assertFalse(children.item(1) instanceof Element);
        assertFalse(document.createTextNode("t") instanceof Element);
        assertTrue(document.createTextNode("t") instanceof Text);
    }

    @Test
    public void refusesNodesOfAnotherDOM() throws Exception {
        // A document from the JDK's own DOM implementation, whose nodes belong to another DOM.
        Document other = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element foreign = other.createElement("x");
        Element main = document.getElementById("main");
        Runnable[] calls = {
                () -> main.appendChild(foreign),
                () -> document.importNode(foreign, true),
                () -> main.isSameNode(foreign),
                () -> main.setAttributeNode(other.createAttribute("a"))};
        for (Runnable call : calls) {
            try {
                call.run();
                // fail throws AssertionError, which is not a RuntimeException, so the catch below
                // does not swallow it.
                fail();
            } catch (RuntimeException e) {
                // Each rejected call must fail with a RuntimeException whose cause's cause is a
                // ClassCastException.
                assertTrue(e.getCause().getCause() instanceof ClassCastException);
            }
        }
    }
}
