/*
 * Exposes a native WebKit HTML document through the W3C HTMLDocument interface. Each method sends
 * one Objective-C message to getPtr() through Sel.getFunction(selector).invoke. When a value comes
 * back, the result class is passed right after the receiver. Strings go out as new NSString
 * objects and come back as pointers read through NSString. Elements, collections and node lists
 * come back through the inherited wrap helpers.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

import org.w3c.dom.NodeList;
import org.w3c.dom.html.HTMLCollection;
import org.w3c.dom.html.HTMLDocument;
import org.w3c.dom.html.HTMLElement;

public class DOMHTMLDocument extends DOMDocument implements HTMLDocument {
    /**
     * Handle to the native class of the same name, built once when this Java class loads.
     */
    public static final CClass CLASSID = new CClass("DOMHTMLDocument");

    /**
     * Wraps a native object given by its raw address; the factory is handed to the superclass
     * unchanged.
     */
    public DOMHTMLDocument(long pointer, final DOMFactory domFactory) {
        super(pointer, domFactory);
    }

    public DOMHTMLDocument(Pointer.Void anyPtr, final DOMFactory domFactory) {
        super(anyPtr, domFactory);
    }

    public String getTitle() {
        Pointer.Void title = (Pointer.Void)Sel.getFunction("title").invoke(getPtr(), Pointer.Void.class);
        return new NSString(title).toString();
    }

    public void setTitle(String title) {
        // Setters pass no result class, so invoke reads nothing back.
        Sel.getFunction("setTitle:").invoke(getPtr(), new NSString(title));
    }

    public String getReferrer() {
        Pointer.Void referrer = (Pointer.Void)Sel.getFunction("referrer").invoke(getPtr(), Pointer.Void.class);
        return new NSString(referrer).toString();
    }

    public String getDomain() {
        Pointer.Void domain = (Pointer.Void)Sel.getFunction("domain").invoke(getPtr(), Pointer.Void.class);
        return new NSString(domain).toString();
    }

    public String getURL() {
        Pointer.Void url = (Pointer.Void)Sel.getFunction("URL").invoke(getPtr(), Pointer.Void.class);
        return new NSString(url).toString();
    }

    public HTMLElement getBody() {
        Pointer.Void body = (Pointer.Void)Sel.getFunction("body").invoke(getPtr(), Pointer.Void.class);
        return wrapHtmlElement(body);
    }

    public void setBody(HTMLElement body) {
        // The element is unwrapped and must come out as a DOMHTMLElement; otherwise the cast
        // throws ClassCastException before any message is sent.
        DOMHTMLElement element = (DOMHTMLElement)unwrap(body);
        Sel.getFunction("setBody:").invoke(getPtr(), element);
    }

    public HTMLCollection getImages() {
        // Each collection getter differs from the others only in the selector it sends.
        Pointer.Void images = (Pointer.Void)Sel.getFunction("images").invoke(getPtr(), Pointer.Void.class);
        return wrapHtmlCollection(images);
    }

    public HTMLCollection getApplets() {
        Pointer.Void applets = (Pointer.Void)Sel.getFunction("applets").invoke(getPtr(), Pointer.Void.class);
        return wrapHtmlCollection(applets);
    }

    public HTMLCollection getLinks() {
        Pointer.Void links = (Pointer.Void)Sel.getFunction("links").invoke(getPtr(), Pointer.Void.class);
        return wrapHtmlCollection(links);
    }

    public HTMLCollection getForms() {
        Pointer.Void forms = (Pointer.Void)Sel.getFunction("forms").invoke(getPtr(), Pointer.Void.class);
        return wrapHtmlCollection(forms);
    }

    public HTMLCollection getAnchors() {
        Pointer.Void anchors = (Pointer.Void)Sel.getFunction("anchors").invoke(getPtr(), Pointer.Void.class);
        return wrapHtmlCollection(anchors);
    }

    public String getCookie() {
        Pointer.Void cookie = (Pointer.Void)Sel.getFunction("cookie").invoke(getPtr(), Pointer.Void.class);
        return new NSString(cookie).toString();
    }

    public void setCookie(String cookie) {
        Sel.getFunction("setCookie:").invoke(getPtr(), new NSString(cookie));
    }

    public void open() {
        Sel.getFunction("open").invoke(getPtr());
    }

    public void close() {
        Sel.getFunction("close").invoke(getPtr());
    }

    public void write(String text) {
        // write and writeln both send the text as a new NSString, and differ only in the native
        // selector they call.
        Sel.getFunction("write:").invoke(getPtr(), new NSString(text));
    }

    public void writeln(String text) {
        Sel.getFunction("writeln:").invoke(getPtr(), new NSString(text));
    }

    public NodeList getElementsByName(String elementName) {
        // The result class Pointer.Void.class comes before the name argument, and the pointer that
        // comes back is handed to wrapNodeList.
        return wrapNodeList((Pointer.Void)Sel.getFunction("getElementsByName:").invoke(getPtr(), Pointer.Void.class, new NSString(elementName)));
    }
}
