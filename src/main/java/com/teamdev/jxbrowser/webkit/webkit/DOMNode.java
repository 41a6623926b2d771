/*
 * Implements the W3C Node and EventTarget interfaces over a native WebKit DOM node. Each supported
 * method sends one Objective-C selector to getPtr(). Node arguments are first unwrapped and cast
 * to DOMNode, and string arguments are wrapped in new NSString objects. Results come back as Java
 * values through NSString, the Bool or UShortInt wrappers, or the inherited wrapNode,
 * wrapNodeList, wrapNamedNodeMap, wrapDocument and wrapElement helpers. Several setters come in
 * two overloads, where the String form only builds an NSString and delegates to the NSString form.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Bool;
import com.jniwrapper.Pointer;
import com.jniwrapper.UShortInt;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventException;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;

public class DOMNode extends DOMObject implements Node, EventTarget {
    /**
     * Native class handle, built from the class name when this Java class loads.
     */
    public static final CClass CLASSID = new CClass("DOMNode");

    /**
     * The constructors accept a raw address or a Pointer.Void, and pass the factory up so that
     * results can later be wrapped through it.
     */
    public DOMNode(long pointer, final DOMFactory domFactory) {
        super(pointer, domFactory);
    }

    public DOMNode(Pointer.Void anyPtr, final DOMFactory domFactory) {
        super(anyPtr, domFactory);
    }

    /**
     * Unlike the other string getters, this one converts through cStringUsingEncoding. The
     * NSString is not this method's to release.
     */
    public String getTextContent() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("textContent").invoke(getPtr(), Pointer.Void.class);
        return new NSString(functionResult).cStringUsingEncoding().toString();
    }

    public String getNodeName() {
        // Plain string getters read the result pointer through NSString.toString, not the
        // cStringUsingEncoding route that getTextContent uses.
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("nodeName").invoke(getPtr(), Pointer.Void.class);
        return new NSString(functionResult).toString();
    }

    public String getNodeValue() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("nodeValue").invoke(getPtr(), Pointer.Void.class);
        return new NSString(functionResult).toString();
    }

    /**
     * This overload sends an NSString the caller already holds; the String overload below builds
     * one and delegates here.
     */
    public void setNodeValue(NSString newNodeValue) {
        Sel.getFunction("setNodeValue:").invoke(getPtr(), newNodeValue);
    }

    public void setNodeValue(String newNodeValue) {
        setNodeValue(new NSString(newNodeValue));
    }

    public short getNodeType() {
        // nodeType arrives as an unsigned 16-bit value and is cast to Java's signed short.
        // Standard types such as 1 for elements or 9 for documents pass through unchanged, while a
        // value above 32767 would turn negative (65535 becomes -1).
        UShortInt functionResult = (UShortInt)Sel.getFunction("nodeType").invoke(getPtr(), UShortInt.class);
        return (short)functionResult.getValue();
    }

    public Node getParentNode() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("parentNode").invoke(getPtr(), Pointer.Void.class);
        // Navigation getters hand the returned pointer to wrapNode, so the caller receives a Java
        // Node rather than a raw address; childNodes goes through wrapNodeList instead.
        return wrapNode(functionResult);
    }

    public NodeList getChildNodes() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("childNodes").invoke(getPtr(), Pointer.Void.class);
        return wrapNodeList(functionResult);
    }

    public Node getFirstChild() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("firstChild").invoke(getPtr(), Pointer.Void.class);
        return wrapNode(functionResult);
    }

    public Node getLastChild() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("lastChild").invoke(getPtr(), Pointer.Void.class);
        return wrapNode(functionResult);
    }

    public Node getPreviousSibling() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("previousSibling").invoke(getPtr(), Pointer.Void.class);
        return wrapNode(functionResult);
    }

    public Node getNextSibling() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("nextSibling").invoke(getPtr(), Pointer.Void.class);
        return wrapNode(functionResult);
    }

    public NamedNodeMap getAttributes() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("attributes").invoke(getPtr(), Pointer.Void.class);
        return wrapNamedNodeMap(functionResult);
    }

    public Document getOwnerDocument() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("ownerDocument").invoke(getPtr(), Pointer.Void.class);
        return wrapDocument(functionResult);
    }

    public Node insertBefore(Node newChild, Node refChild) {
        // Both nodes are unwrapped and cast to DOMNode before the call; a node that does not
        // unwrap to a DOMNode fails the cast with ClassCastException.
        DOMNode unwrapNewChild = (DOMNode)unwrap(newChild);
        DOMNode unwrapRefChild = (DOMNode)unwrap(refChild);
        // The result class Pointer.Void.class comes right after the receiver and before the node
        // arguments, and the returned pointer goes back through wrapNode.
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("insertBefore:").invoke(getPtr(), Pointer.Void.class, unwrapNewChild, unwrapRefChild);
        return wrapNode(functionResult);
    }

    public Node replaceChild(Node newChild, Node oldChild) {
        DOMNode unwrapNewChild = (DOMNode)unwrap(newChild);
        // Arguments follow the W3C order, new child first and then the child being replaced; the
        // native call returns the replaced node.
        DOMNode unwrapOldChild = (DOMNode)unwrap(oldChild);
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("replaceChild:").invoke(getPtr(), Pointer.Void.class, unwrapNewChild, unwrapOldChild);
        return wrapNode(functionResult);
    }

    public Node removeChild(Node oldChild) {
        DOMNode unwrapOldChild = (DOMNode)unwrap(oldChild);
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("removeChild:").invoke(getPtr(), Pointer.Void.class, unwrapOldChild);
        return wrapNode(functionResult);
    }

    public Node appendChild(Node newChild) {
        DOMNode unwrapNewChild = (DOMNode)unwrap(newChild);
        // appendChild moves newChild to the end of this node's children; under DOM rules, a node
        // that already sits elsewhere in the tree is detached from there first.
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("appendChild:").invoke(getPtr(), Pointer.Void.class, unwrapNewChild);
        return wrapNode(functionResult);
    }

    public boolean hasChildNodes() {
        Bool functionResult = (Bool)Sel.getFunction("hasChildNodes").invoke(getPtr(), Bool.class);
        return functionResult.getValue();
    }

    public Node cloneNode(boolean deep) {
        // The Java boolean is wrapped in a Bool for the message. true copies the whole subtree,
        // while false copies only this node and, for elements, its attributes.
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("cloneNode:").invoke(getPtr(), Pointer.Void.class, new Bool(deep));
        return wrapNode(functionResult);
    }

    public void normalize() {
        // normalize merges adjacent text nodes and drops empty ones within this node's subtree;
        // nothing is returned.
        Sel.getFunction("normalize").invoke(getPtr());
    }

    public boolean isSupported(NSString feature, NSString version) {
        Bool functionResult = (Bool)Sel.getFunction("isSupported:").invoke(getPtr(), Bool.class, feature, version);
        return functionResult.getValue();
    }

    public boolean isSupported(String feature, String version) {
        return isSupported(new NSString(feature), new NSString(version));
    }

    public String getNamespaceURI() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("namespaceURI").invoke(getPtr(), Pointer.Void.class);
        // namespaceURI, prefix and localName all come back through NSString.toString, like the
        // other plain string getters.
        return new NSString(functionResult).toString();
    }

    public String getPrefix() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("prefix").invoke(getPtr(), Pointer.Void.class);
        return new NSString(functionResult).toString();
    }

    public void setPrefix(NSString newPrefix) {
        // The NSString overload sends the caller's object as is, and the String overload builds
        // one and delegates here; setNodeValue and setTextContent are split the same way.
        Sel.getFunction("setPrefix:").invoke(getPtr(), newPrefix);
    }

    public void setPrefix(String newPrefix) {
        setPrefix(new NSString(newPrefix));
    }

    public String getLocalName() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("localName").invoke(getPtr(), Pointer.Void.class);
        return new NSString(functionResult).toString();
    }

    public boolean hasAttributes() {
        Bool functionResult = (Bool)Sel.getFunction("hasAttributes").invoke(getPtr(), Bool.class);
        return functionResult.getValue();
    }

    public String getBaseURI() {
        throw new UnsupportedOperationException();
    }

    public short compareDocumentPosition(Node other) throws DOMException {
        throw new UnsupportedOperationException();
    }

    public Element getRootEditableElement() {
        // rootEditableElement is a WebKit selector outside the W3C Node interface, and its result
        // is wrapped with wrapElement.
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("rootEditableElement").invoke(getPtr(), Pointer.Void.class);
        return wrapElement(functionResult);
    }

    public boolean isSameNode(Node node) {
        // As in insertBefore, the argument is unwrapped and cast to DOMNode. isEqualNode does the
        // same.
        DOMNode unwrapNode = (DOMNode)unwrap(node);
        Bool functionResult = (Bool)Sel.getFunction("isSameNode:").invoke(getPtr(), Bool.class, unwrapNode);
        return functionResult.getValue();
    }

    public String lookupPrefix(String namespaceURI) {
        throw new UnsupportedOperationException();
    }

    public boolean isDefaultNamespace(String namespaceURI) {
        throw new UnsupportedOperationException();
    }

    public String lookupNamespaceURI(String prefix) {
        throw new UnsupportedOperationException();
    }

    public boolean isEqualNode(Node node) {
        DOMNode unwrapNode = (DOMNode)unwrap(node);
        // isSameNode tests identity, but isEqualNode asks the native side whether the two nodes
        // match by type, name, attributes and children.
        Bool functionResult = (Bool)Sel.getFunction("isEqualNode:").invoke(getPtr(), Bool.class, unwrapNode);
        return functionResult.getValue();
    }

    public Object getFeature(String feature, String version) {
        throw new UnsupportedOperationException();
    }

    public Object setUserData(String key, Object data, UserDataHandler handler) {
        throw new UnsupportedOperationException();
    }

    public Object getUserData(String key) {
        throw new UnsupportedOperationException();
    }

    public void setTextContent(NSString textContent) {
        Sel.getFunction("setTextContent:").invoke(getPtr(), textContent);
    }

    public void setTextContent(String textContent) {
        setTextContent(new NSString(textContent));
    }

    public void addEventListener(String type, EventListener listener, boolean useCapture) {
        throw new UnsupportedOperationException();
    }

    public void removeEventListener(String type, EventListener listener, boolean useCapture) {
        throw new UnsupportedOperationException();
    }

    public boolean dispatchEvent(Event evt) throws EventException {
        throw new UnsupportedOperationException();
    }
}
