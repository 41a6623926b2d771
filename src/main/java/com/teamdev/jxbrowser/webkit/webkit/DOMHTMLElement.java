/*
 * Exposes a native WebKit HTML element through the W3C HTMLElement interface as paired getters and
 * setters over string properties. Each getter sends its selector to getPtr() with
 * Pointer.Void.class as the result type, then reads the returned pointer as an NSString. Each
 * setter wraps the Java value in a new NSString and sends it with no result type.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

import org.w3c.dom.html.HTMLElement;

public class DOMHTMLElement extends DOMElement implements HTMLElement {
    /**
     * Native class handle, looked up by name when this Java class loads.
     */
    public static final CClass CLASSID = new CClass("DOMHTMLElement");

    /**
     * The constructors accept either a raw address or a Pointer.Void, and pass it with the factory
     * to DOMElement.
     */
    public DOMHTMLElement(long pointer, final DOMFactory domFactory) {
        super(pointer, domFactory);
    }

    public DOMHTMLElement(Pointer.Void anyPtr, final DOMFactory domFactory) {
        super(anyPtr, domFactory);
    }

    public String getId() {
        // The Java id property maps to the native idName selector, not id, and setId uses
        // setIdName: to match.
        Pointer.Void id = (Pointer.Void)Sel.getFunction("idName").invoke(getPtr(), Pointer.Void.class);
        return new NSString(id).toString();
    }

    public void setId(String id) {
        Sel.getFunction("setIdName:").invoke(getPtr(), new NSString(id));
    }

    public String getTitle() {
        Pointer.Void title = (Pointer.Void)Sel.getFunction("title").invoke(getPtr(), Pointer.Void.class);
        return new NSString(title).toString();
    }

    public void setTitle(String title) {
        Sel.getFunction("setTitle:").invoke(getPtr(), new NSString(title));
    }

    public String getLang() {
        Pointer.Void lang = (Pointer.Void)Sel.getFunction("lang").invoke(getPtr(), Pointer.Void.class);
        return new NSString(lang).toString();
    }

    public void setLang(String lang) {
        Sel.getFunction("setLang:").invoke(getPtr(), new NSString(lang));
    }

    public String getDir() {
        Pointer.Void dir = (Pointer.Void)Sel.getFunction("dir").invoke(getPtr(), Pointer.Void.class);
        return new NSString(dir).toString();
    }

    public void setDir(String dir) {
        Sel.getFunction("setDir:").invoke(getPtr(), new NSString(dir));
    }

    public String getClassName() {
        Pointer.Void className = (Pointer.Void)Sel.getFunction("className").invoke(getPtr(), Pointer.Void.class);
        return new NSString(className).toString();
    }

    public void setClassName(String className) {
        Sel.getFunction("setClassName:").invoke(getPtr(), new NSString(className));
    }

    public String getInnerHTML() {
        // innerHTML and innerText make the same string round trip as the attribute properties
        // above. setInnerHTML replaces the element's children with the parsed markup in the native
        // document.
        Pointer.Void innerHtml = (Pointer.Void)Sel.getFunction("innerHTML").invoke(getPtr(), Pointer.Void.class);
        return new NSString(innerHtml).toString();
    }

    public void setInnerHTML(String innerHTML) {
        Sel.getFunction("setInnerHTML:").invoke(getPtr(), new NSString(innerHTML));
    }

    public String getInnerText() {
        Pointer.Void innerText = (Pointer.Void)Sel.getFunction("innerText").invoke(getPtr(), Pointer.Void.class);
        return new NSString(innerText).toString();
    }

    public void setInnerText(String innerText) {
        Sel.getFunction("setInnerText:").invoke(getPtr(), new NSString(innerText));
    }
}
