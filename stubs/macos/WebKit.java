/*
 * Part of the macOS stand-in: WebKit. The host's part (loading a page, a key press) is called by
 * the program that embeds the library; the static methods with the receiver first answer the
 * WebKit DOM messages that Xerces' objects have no method for.
 */
package macos;

import java.io.IOException;
import java.io.StringReader;
import java.util.Locale;
import java.util.Set;

import org.cyberneko.html.parsers.DOMFragmentParser;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLElement;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class WebKit {
    private static final Set<String> VOID_ELEMENTS = Set.of("area", "base", "br", "col", "embed", "hr",
            "img", "input", "link", "meta", "param", "source", "track", "wbr");

    private WebKit() {
    }

    /**
     * The host's part: loads a page as a browser would, and answers the handle of its
     * DOMHTMLDocument.
     */
    public static long loadPage(String html, String url, String referrer) {
        WebDocument document = new WebDocument(url, referrer);
        document.parse(html);
        return Handles.handle(document);
    }

    /**
     * The host's part: sets up a keyboard event made by createEvent: as a key press would. The
     * modifiers are the identifiers of the modifier keys held down: "Control", "Alt", "Shift",
     * "Meta".
     */
    public static void pressKey(long event, String keyIdentifier, int keyCode, int charCode, String... modifiers) {
        ((KeyEvent) Handles.get(event)).press(keyIdentifier, keyCode, charCode, modifiers);
    }

    public static String idName(HTMLElement self) {
        return self.getId();
    }

    public static void setIdName(HTMLElement self, String id) {
        self.setId(id);
    }

    public static String innerHTML(Element self) {
        StringBuilder html = new StringBuilder();
        for (Node child = self.getFirstChild(); child != null; child = child.getNextSibling()) {
            serialize(child, html);
        }
        return html.toString();
    }

    public static String outerHTML(Element self) {
        StringBuilder html = new StringBuilder();
        serialize(self, html);
        return html.toString();
    }

    public static void setInnerHTML(Element self, String html) {
        DocumentFragment fragment = self.getOwnerDocument().createDocumentFragment();
        try {
            new DOMFragmentParser().parse(new InputSource(new StringReader(html)), fragment);
        } catch (SAXException | IOException e) {
            throw new IllegalArgumentException(e);
        }
        self.setTextContent(null);
        self.appendChild(fragment);
    }

    public static String innerText(Element self) {
        // textContent includes script and style text and ignores layout, unlike a browser's
        // innerText, which gives only the rendered text.
        return self.getTextContent();
    }

    public static void setInnerText(Element self, String text) {
        // A browser's innerText setter turns line breaks into br elements; here the text goes in
        // as plain text.
        self.setTextContent(text);
    }

    /**
     * The outermost element that is contenteditable among the node and its ancestors, or nil.
     */
    public static Element rootEditableElement(Node self) {
        Element root = null;
        for (Node node = self; node != null; node = node.getParentNode()) {
            if (node instanceof Element && ((Element) node).hasAttribute("contenteditable")
                    && !"false".equalsIgnoreCase(((Element) node).getAttribute("contenteditable"))) {
                root = (Element) node;
            }
        }
        return root;
    }

    public static void focus(Element self) {
        // Any element takes the focus here, whereas a browser's focus() ignores elements that
        // cannot be focused.
        if (self.getOwnerDocument() instanceof WebDocument) {
            ((WebDocument) self.getOwnerDocument()).focused = self;
        }
    }

    public static void blur(Element self) {
        Document document = self.getOwnerDocument();
        if (document instanceof WebDocument && ((WebDocument) document).focused == self) {
            ((WebDocument) document).focused = null;
        }
    }

    private static void serialize(Node node, StringBuilder html) {
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            String tag = node.getNodeName().toLowerCase(Locale.ROOT);
            html.append('<').append(tag);
            NamedNodeMap attributes = node.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                html.append(' ').append(attributes.item(i).getNodeName()).append("=\"")
                        .append(escaped(attributes.item(i).getNodeValue()).replace("\"", "&quot;")).append('"');
            }
            html.append('>');
            if (!VOID_ELEMENTS.contains(tag)) {
                html.append(innerHTML((Element) node)).append("</").append(tag).append('>');
            }
        } else if (node.getNodeType() == Node.COMMENT_NODE) {
            html.append("<!--").append(node.getNodeValue()).append("-->");
        } else {
            // Text inside script and style is escaped too, whereas a browser serializes it as it
            // stands.
            html.append(escaped(node.getTextContent()));
        }
    }

    private static String escaped(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
