/*
 * Part of the macOS stand-in: a WebKit page's HTML document, on Xerces' HTML DOM. It fills in what
 * Xerces leaves empty: the URL, domain, referrer and cookie of the page, open/write/close, the
 * default view, keyboard events and the focused element; and it sets the body as WebKit does.
 */
package macos;

import java.io.IOException;
import java.io.StringReader;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.html.dom.HTMLDocumentImpl;
import org.apache.xerces.dom.NodeImpl;
import org.apache.xerces.dom.events.EventImpl;
import org.cyberneko.html.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.views.AbstractView;
import org.w3c.dom.views.DocumentView;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WebDocument extends HTMLDocumentImpl implements DocumentView {
    private final String url;
    private final String referrer;
    private final AbstractView defaultView = () -> this;
    private StringBuilder written;
    Element focused;

    WebDocument(String url, String referrer) {
        this.url = url;
        this.referrer = referrer;
    }

    /**
     * Parses the HTML text and puts its content in place of this document's.
     */
    void parse(String html) {
        DOMParser parser = new DOMParser();
        try {
            parser.parse(new InputSource(new StringReader(html)));
        } catch (SAXException | IOException e) {
            throw new IllegalArgumentException(e);
        }
        Document parsed = parser.getDocument();
        while (getFirstChild() != null) {
            removeChild(getFirstChild());
        }
        for (Node child = parsed.getFirstChild(); child != null; child = child.getNextSibling()) {
            DocumentType type = child instanceof DocumentType ? (DocumentType) child : null;
            appendChild(type == null ? importNode(child, true)
                    : createDocumentType(type.getName(), type.getPublicId(), type.getSystemId()));
        }
    }

    @Override
    public String getURL() {
        return url;
    }

    @Override
    public String getDomain() {
        return URI.create(url).getHost();
    }

    @Override
    public String getReferrer() {
        return referrer;
    }

    /**
     * The "name=value" pairs of the cookies that the shared cookie store has for this page.
     */
    @Override
    public String getCookie() {
        StringBuilder cookie = new StringBuilder();
        // All matching cookies are listed, HttpOnly ones included, whereas a browser's
        // document.cookie leaves HttpOnly cookies out.
        for (NSHTTPCookie stored : NSHTTPCookieStorage.sharedHTTPCookieStorage().cookiesForURL(URI.create(url))) {
            cookie.append(cookie.length() == 0 ? "" : "; ").append(stored.name()).append('=').append(stored.value());
        }
        return cookie.toString();
    }

    /**
     * Stores a cookie given in the Set-Cookie form, as a page's script would.
     */
    @Override
    public void setCookie(String cookie) {
        List<NSHTTPCookie> cookies = new ArrayList<>();
        for (HttpCookie parsed : HttpCookie.parse(cookie)) {
            Map<String, Object> properties = new HashMap<>();
            properties.put(Foundation.NSHTTPCookieName, parsed.getName());
            properties.put(Foundation.NSHTTPCookieValue, parsed.getValue());
            properties.put(Foundation.NSHTTPCookieOriginURL, url);
            // The HttpOnly attribute is not copied, so such a cookie is stored as an ordinary one,
            // whereas a browser rejects HttpOnly cookies set by script.
            properties.put(Foundation.NSHTTPCookiePath, parsed.getPath() == null ? "/" : parsed.getPath());
            if (parsed.getDomain() != null) {
                properties.put(Foundation.NSHTTPCookieDomain, parsed.getDomain());
            }
            // Max-Age 0 stores a cookie that expires now, instead of deleting the existing cookie
            // as a browser does.
            if (parsed.getMaxAge() >= 0) {
                properties.put(Foundation.NSHTTPCookieExpires,
                        new Date(System.currentTimeMillis() + parsed.getMaxAge() * 1000));
            }
            if (parsed.getSecure()) {
                properties.put(Foundation.NSHTTPCookieSecure, "TRUE");
            }
            cookies.add(NSHTTPCookie.cookieWithProperties(properties));
        }
        URI page = URI.create(url);
        NSHTTPCookieStorage.sharedHTTPCookieStorage().setCookies(cookies, page, page);
    }

    /**
     * Puts the element in place of the page's body, as WebKit does.
     */
    @Override
    public void setBody(HTMLElement body) {
        // Xerces' own setBody leaves the old body in place, so the body is replaced here.
        getDocumentElement().replaceChild(body, getBody());
    }

    @Override
    public void open() {
        // Unlike a browser's document.open, the current content stays until close() parses what
        // was written.
        written = new StringBuilder();
    }

    @Override
    public void write(String text) {
        // Text written without a prior open() is dropped, whereas a browser's write on a closed
        // document opens it first.
        if (written != null) {
            written.append(text);
        }
    }

    @Override
    public void writeln(String text) {
        write(text + "\n");
    }

    /**
     * Parses what was written since open() into the document.
     */
    @Override
    public void close() {
        if (written != null) {
            parse(written.toString());
            written = null;
        }
    }

    /**
     * The element that has the focus, or nil.
     */
    public Element getActiveElement() {
        // With nothing focused this gives null, whereas a browser's activeElement gives the body.
        return focused;
    }

    public AbstractView getDefaultView() {
        return defaultView;
    }

    @Override
    public Event createEvent(String type) {
        return "KeyboardEvents".equals(type) || "KeyboardEvent".equals(type) ? new KeyEvent() : super.createEvent(type);
    }

    /**
     * Xerces skips an event that no listener waits for; here it still reaches its target.
     */
    @Override
    protected boolean dispatchEvent(NodeImpl node, Event event) {
        EventImpl evt = (EventImpl) event;
        evt.target = node;
        evt.currentTarget = node;
        evt.eventPhase = Event.AT_TARGET;
        return super.dispatchEvent(node, event);
    }
}
