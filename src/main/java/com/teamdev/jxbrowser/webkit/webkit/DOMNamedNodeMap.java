/*
 * Adapts a native map to NamedNodeMap, with lookup by name or by namespace and local name,
 * insertion, removal and indexed access. Each operation is one selector: strings go as NSString,
 * indexes as UInt, and nodes are unwrapped first. Every reply is wrapped back as a Node through
 * wrapNode.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Named node map backed by a native DOMNamedNodeMap. Nodes passed in must unwrap to a DOMNode, as
 * in DOMNode.appendChild.
 */
public class DOMNamedNodeMap extends DOMObject implements NamedNodeMap {
    public DOMNamedNodeMap(Pointer.Void ptr, DOMFactory factory) {
        super(ptr, factory);
    }

    public Node getNamedItem(String name) {
        return wrapNode((Pointer.Void) Sel.getFunction("getNamedItem:").invoke(getPtr(), Pointer.Void.class, new NSString(name)));
    }

    public Node setNamedItem(Node arg) {
        DOMNode node = (DOMNode) unwrap(arg);
        // The DOMNode reaches Sel as a DOMObject, which sends its pointer. The reply, the node it
        // replaced, is wrapped by wrapNode.
        return wrapNode((Pointer.Void) Sel.getFunction("setNamedItem:").invoke(getPtr(), Pointer.Void.class, node));
    }

    public Node removeNamedItem(String name) {
        // Answers the removed node, wrapped.
        return wrapNode((Pointer.Void) Sel.getFunction("removeNamedItem:").invoke(getPtr(), Pointer.Void.class, new NSString(name)));
    }

    public Node item(int index) {
        // The index goes as an unsigned UInt. Index 0 is the first node, and getLength gives the
        // upper bound.
        return wrapNode((Pointer.Void) Sel.getFunction("item:").invoke(getPtr(), Pointer.Void.class, new UInt(index)));
    }

    public int getLength() {
        return (int) ((UInt) Sel.getFunction("length").invoke(getPtr(), UInt.class)).getValue();
    }

    public Node getNamedItemNS(String namespaceURI, String localName) {
        // Namespace and local name go as two separate NSStrings, matching the two-part selector.
        return wrapNode((Pointer.Void) Sel.getFunction("getNamedItemNS:localName:").invoke(getPtr(), Pointer.Void.class, new NSString(namespaceURI), new NSString(localName)));
    }

    public Node setNamedItemNS(Node arg) {
        DOMNode node = (DOMNode) unwrap(arg);
        return wrapNode((Pointer.Void) Sel.getFunction("setNamedItemNS:").invoke(getPtr(), Pointer.Void.class, node));
    }

    public Node removeNamedItemNS(String namespaceURI, String localName) {
        return wrapNode((Pointer.Void) Sel.getFunction("removeNamedItemNS:localName:").invoke(getPtr(), Pointer.Void.class, new NSString(namespaceURI), new NSString(localName)));
    }
}
