/*
 * Presents a native DOM element as an org.w3c.dom Element. Each accessor sends a selector to the
 * object at getPtr(): string replies are wrapped in NSString and turned into Java strings, Bool
 * replies into booleans, and pointer replies are wrapped as Attr or NodeList. String overloads
 * turn their arguments into NSString and delegate to the NSString forms. Attr arguments are
 * unwrapped and cast to DOMAttr before they are sent. Calls beyond the standard interface (outer
 * HTML, focus, blur and a namespace-aware hasAttribute overload) sit beside methods that throw
 * UnsupportedOperationException.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Bool;
import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Id;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;

public class DOMElement extends DOMNode implements Element {
    public static final CClass CLASSID = new CClass("DOMElement");

    /**
     * The long form takes a raw address and the Pointer.Void form a typed pointer; the factory
     * goes to the base unchanged.
     */
    public DOMElement(long pointer, DOMFactory factory) {
        super(pointer, factory);
    }

    public DOMElement(Pointer.Void ptr, DOMFactory factory) {
        super(ptr, factory);
    }

    /**
     * This method is not defined in the DOM standard.
     * @return the outer html of this element.
     */
    public String getOuterHTML() {
        // The reply is taken as an Id so it can be wrapped in an NSString, which this method does
        // not own and so does not release.
        Id outer = (Id) Sel.getFunction("outerHTML").invoke(getPtr(), Id.class);
        return new NSString(outer).cStringUsingEncoding().toString();
    }

    public String getTagName() {
        // The tag name comes back as a bare pointer, and is wrapped in a new NSString only to turn
        // it into a Java String.
        Pointer.Void tName = (Pointer.Void) Sel.getFunction("tagName").invoke(getPtr(), Pointer.Void.class);
        return new NSString(tName).toString();
    }

    public String getAttribute(NSString name) {
        Pointer.Void val = (Pointer.Void) Sel.getFunction("getAttribute:").invoke(getPtr(), Pointer.Void.class, new Object[]{name});
        // The reply is converted with no null check here, so what a missing attribute gives back
        // depends on how NSString handles that pointer.
        return new NSString(val).toString();
    }

    public String getAttribute(String name) {
        return getAttribute(new NSString(name));
    }

    public void setAttribute(NSString name, NSString value) {
        // The call is made without a reply type, so nothing is read back; the name and value go in
        // that order.
        Sel.getFunction("setAttribute:value:").invoke(getPtr(), new Object[]{name, value});
    }

    public void setAttribute(String name, String value) {
        setAttribute(new NSString(name), new NSString(value));
    }

    public void removeAttribute(NSString name) {
        // Only the name is sent, and no reply is read.
        Sel.getFunction("removeAttribute:").invoke(getPtr(), new Object[]{name});
    }

    public void removeAttribute(String name) {
        removeAttribute(new NSString(name));
    }

    public Attr getAttributeNode(NSString name) {
        // The attribute node pointer is wrapped as an Attr; finding the node is left to the native
        // call.
        return wrapAttr((Pointer.Void) Sel.getFunction("getAttributeNode:").invoke(getPtr(), Pointer.Void.class, new Object[]{name}));
    }

    public Attr getAttributeNode(String name) {
        return getAttributeNode(new NSString(name));
    }

    public Attr setAttributeNode(Attr newAttr) {
        // The cast after unwrap means newAttr must be a DOMAttr from this package; any other Attr
        // implementation fails with ClassCastException before the native call.
        DOMAttr attr = (DOMAttr) unwrap(newAttr);
        return wrapAttr((Pointer.Void) Sel.getFunction("setAttributeNode:").invoke(getPtr(), Pointer.Void.class, new Object[]{attr}));
    }

    public Attr removeAttributeNode(Attr oldAttr) {
        DOMAttr attr = (DOMAttr) unwrap(oldAttr);
        // The same unwrap-then-cast rule as setAttributeNode applies; the pointer reply is wrapped
        // as an Attr.
        return wrapAttr((Pointer.Void) Sel.getFunction("removeAttributeNode:").invoke(getPtr(), Pointer.Void.class, new Object[]{attr}));
    }

    public NodeList getElementsByTagName(NSString name) {
        // This is the element-scoped search; the reply pointer is wrapped as a NodeList, as in the
        // document-level version.
        return wrapNodeList((Pointer.Void) Sel.getFunction("getElementsByTagName:").invoke(getPtr(), Pointer.Void.class, new Object[]{name}));
    }

    public NodeList getElementsByTagName(String name) {
        return getElementsByTagName(new NSString(name));
    }

    public String getAttributeNS(NSString namespaceURI, NSString localName) {
        // Both namespace URI and local name are sent, and the string reply is converted the same
        // way as in getAttribute.
        Pointer.Void val = (Pointer.Void) Sel.getFunction("getAttributeNS:localName:").invoke(getPtr(), Pointer.Void.class, new Object[]{namespaceURI, localName});
        return new NSString(val).toString();
    }

    public String getAttributeNS(String namespaceURI, String localName) {
        return getAttributeNS(new NSString(namespaceURI), new NSString(localName));
    }

    public void setAttributeNS(NSString namespaceURI, NSString qualifiedName, NSString value) {
        // The arguments go in namespace, qualified name, value order, and no reply is read.
        Sel.getFunction("setAttributeNS:qualifiedName:value:").invoke(getPtr(), new Object[]{namespaceURI, qualifiedName, value});
    }

    public void setAttributeNS(String namespaceURI, String qualifiedName, String value) {
        setAttributeNS(new NSString(namespaceURI), new NSString(qualifiedName), new NSString(value));
    }

    public void removeAttributeNS(NSString namespaceURI, NSString localName) {
        Sel.getFunction("removeAttributeNS:").invoke(getPtr(), new Object[]{namespaceURI, localName});
    }

    public void removeAttributeNS(String namespaceURI, String localName) {
        removeAttributeNS(new NSString(namespaceURI), new NSString(localName));
    }

    public Attr getAttributeNodeNS(NSString namespaceURI, NSString localName) {
        return wrapAttr((Pointer.Void) Sel.getFunction("getAttributeNodeNS:").invoke(getPtr(), Pointer.Void.class, new Object[]{namespaceURI, localName}));
    }

    public Attr getAttributeNodeNS(String namespaceURI, String localName) {
        return getAttributeNodeNS(new NSString(namespaceURI), new NSString(localName));
    }

    public Attr setAttributeNodeNS(Attr newAttr) {
        DOMAttr attr = (DOMAttr) unwrap(newAttr);
        // Follows the same unwrap-then-cast rule as setAttributeNode, so only DOMAttr instances
        // are accepted.
        return wrapAttr((Pointer.Void) Sel.getFunction("setAttributeNodeNS:").invoke(getPtr(), Pointer.Void.class, new Object[]{attr}));
    }

    public NodeList getElementsByTagNameNS(NSString namespaceURI, NSString localName) {
        return wrapNodeList((Pointer.Void) Sel.getFunction("getElementsByTagNameNS:").invoke(getPtr(), Pointer.Void.class, new Object[]{namespaceURI, localName}));
    }

    public NodeList getElementsByTagNameNS(String namespaceURI, String localName) {
        return getElementsByTagNameNS(new NSString(namespaceURI), new NSString(localName));
    }

    public boolean hasAttribute(NSString name) {
        // The native reply is read as a jniwrapper Bool, and getValue gives the Java boolean.
        Bool has = (Bool) Sel.getFunction("hasAttribute:").invoke(getPtr(), Bool.class, new Object[]{name});
        return has.getValue();
    }

    public boolean hasAttribute(String name) {
        return hasAttribute(new NSString(name));
    }

    public boolean hasAttributeNS(String namespaceURI, String localName) throws DOMException {
        // Always throws; a namespace-aware check is available through the two-argument
        // hasAttribute overloads below.
        throw new UnsupportedOperationException();
    }

    public TypeInfo getSchemaTypeInfo() {
        throw new UnsupportedOperationException();
    }

    public void setIdAttribute(String name, boolean isId) throws DOMException {
        throw new UnsupportedOperationException();
    }

    public void setIdAttributeNS(String namespaceURI, String localName, boolean isId) throws DOMException {
        throw new UnsupportedOperationException();
    }

    public void setIdAttributeNode(Attr idAttr, boolean isId) throws DOMException {
        throw new UnsupportedOperationException();
    }

    public boolean hasAttribute(NSString namespaceURI, NSString localName) {
        // This two-argument hasAttribute overload carries the namespace-aware check through the
        // hasAttributeNS:localName: selector, because the interface method hasAttributeNS above
        // throws.
        Bool has = (Bool) Sel.getFunction("hasAttributeNS:localName:").invoke(getPtr(), Bool.class, new Object[]{namespaceURI, localName});
        return has.getValue();
    }

    public boolean hasAttribute(String namespaceURI, String localName) {
        return hasAttribute(new NSString(namespaceURI), new NSString(localName));
    }

    public void focus() {
        // A plain message with no arguments and no reply; the same pattern is used for blur below.
        Sel.getFunction("focus").invoke(getPtr());
    }

    public void blur() {
        Sel.getFunction("blur").invoke(getPtr());
    }
}
