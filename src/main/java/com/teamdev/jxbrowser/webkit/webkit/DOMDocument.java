/*
 * Presents a native DOM document as an org.w3c.dom Document. Each working method sends a selector
 * through Sel.getFunction to the object at getPtr() and hands the pointer reply to one of the base
 * class's typed wrap helpers. Each String overload turns its arguments into new NSString objects
 * and delegates to the NSString overload, which makes the native call. Node arguments are
 * unwrapped to the DOMNode the native call takes. Methods with no native call here throw
 * UnsupportedOperationException.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Bool;
import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

public class DOMDocument extends DOMNode implements Document {
    public static final CClass CLASSID = new CClass("DOMDocument");

    /**
     * The long form takes a raw address and the Pointer.Void form takes a typed pointer; both pass
     * the address and the factory on to the base.
     */
    public DOMDocument(long ptr, DOMFactory factory) {
        super(ptr, factory);
    }

    public DOMDocument(Pointer.Void ptr, DOMFactory factory) {
        super(ptr, factory);
    }

    public DocumentType getDoctype() {
        // The reply is read as a Pointer.Void and given to wrapDocumentType, so the Java type of
        // the result is set by the helper chosen here, not by the kind of native object returned.
        return wrapDocumentType((Pointer.Void) Sel.getFunction("doctype").invoke(getPtr(), Pointer.Void.class));
    }

    public org.w3c.dom.DOMImplementation getImplementation() {
        return wrapDOMImplementation((Pointer.Void) Sel.getFunction("implementation").invoke(getPtr(), Pointer.Void.class));
    }

    public Element getDocumentElement() {
        // The root is passed to wrapHtmlElement, so it is handed back as an HTML element, as
        // createElement and getElementById do, while createElementNS uses the plain wrapElement.
        return wrapHtmlElement((Pointer.Void) Sel.getFunction("documentElement").invoke(getPtr(), Pointer.Void.class));
    }

    public Element createElement(NSString tagName) {
        // The tag name goes to the native call as the only entry of the argument array, and the
        // pointer reply is wrapped the same way as the document element.
        return wrapHtmlElement((Pointer.Void) Sel.getFunction("createElement:").invoke(getPtr(), Pointer.Void.class, new Object[]{tagName}));
    }

    public Element createElement(String tagName) {
        // A new NSString is built from the Java string on every call before delegating to the
        // NSString overload above.
        return createElement(new NSString(tagName));
    }

    public DocumentFragment createDocumentFragment() {
        // No arguments are sent; the fragment pointer reply goes straight to wrapDocumentFragment.
        return wrapDocumentFragment((Pointer.Void) Sel.getFunction("createDocumentFragment").invoke(getPtr(), Pointer.Void.class));
    }

    public Text createTextNode(NSString data) {
        // The data is sent as a single NSString argument and the reply is wrapped as a Text node.
        return wrapText((Pointer.Void) Sel.getFunction("createTextNode:").invoke(getPtr(), Pointer.Void.class, new Object[]{data}));
    }

    public Text createTextNode(String data) {
        return createTextNode(new NSString(data));
    }

    public Comment createComment(NSString data) {
        return wrapComment((Pointer.Void) Sel.getFunction("createComment:").invoke(getPtr(), Pointer.Void.class, new Object[]{data}));
    }

    public Comment createComment(String data) {
        return createComment(new NSString(data));
    }

    public CDATASection createCDATASection(NSString data) {
        return wrapCDATASection((Pointer.Void) Sel.getFunction("createCDATASection:").invoke(getPtr(), Pointer.Void.class, new Object[]{data}));
    }

    public CDATASection createCDATASection(String data) {
        return createCDATASection(new NSString(data));
    }

    public ProcessingInstruction createProcessingInstruction(NSString target, NSString data) {
        return wrapProcessingInstruction((Pointer.Void) Sel.getFunction("createProcessingInstruction:").invoke(getPtr(), Pointer.Void.class, new Object[]{target, data}));
    }

    public ProcessingInstruction createProcessingInstruction(String target, String data) {
        // Each argument becomes its own NSString, and they go into the NSString overload in
        // target-then-data order.
        return createProcessingInstruction(new NSString(target), new NSString(data));
    }

    public Attr createAttribute(NSString name) {
        // The name is sent as a single NSString and the pointer reply is wrapped as an Attr.
        return wrapAttr((Pointer.Void) Sel.getFunction("createAttribute:").invoke(getPtr(), Pointer.Void.class, new Object[]{name}));
    }

    public Attr createAttribute(String name) {
        return createAttribute(new NSString(name));
    }

    public EntityReference createEntityReference(NSString name) {
        return wrapEntityReference((Pointer.Void) Sel.getFunction("createEntityReference:").invoke(getPtr(), Pointer.Void.class, new Object[]{name}));
    }

    public EntityReference createEntityReference(String name) {
        return createEntityReference(new NSString(name));
    }

    public NodeList getElementsByTagName(NSString tagName) {
        // The matching nodes come back as one native pointer, which wrapNodeList turns into a
        // NodeList.
        return wrapNodeList((Pointer.Void) Sel.getFunction("getElementsByTagName:").invoke(getPtr(), Pointer.Void.class, new Object[]{tagName}));
    }

    public NodeList getElementsByTagName(String tagName) {
        return getElementsByTagName(new NSString(tagName));
    }

    public Node importNode(Node importedNode, boolean deep) {
        // The cast after unwrap means importedNode must come from this package; any other Node
        // implementation fails here with ClassCastException before the native call.
        DOMNode node = (DOMNode) unwrap(importedNode);
        // The Java boolean deep is boxed into a jniwrapper Bool so it can travel in the argument
        // array after the node.
        return wrapNode((Pointer.Void) Sel.getFunction("importNode:").invoke(getPtr(), Pointer.Void.class, new Object[]{node, new Bool(deep)}));
    }

    public Element createElementNS(NSString namespaceURI, NSString qualifiedName) {
        // Unlike createElement, the reply goes to wrapElement, not wrapHtmlElement.
        return wrapElement((Pointer.Void) Sel.getFunction("createElementNS:").invoke(getPtr(), Pointer.Void.class, new Object[]{namespaceURI, qualifiedName}));
    }

    public Element createElementNS(String namespaceURI, String qualifiedName) {
        // Both the namespace URI and the qualified name become new NSString objects before
        // delegating.
        return createElementNS(new NSString(namespaceURI), new NSString(qualifiedName));
    }

    public Attr createAttributeNS(NSString namespaceURI, NSString qualifiedName) {
        return wrapAttr((Pointer.Void) Sel.getFunction("createAttributeNS:").invoke(getPtr(), Pointer.Void.class, new Object[]{namespaceURI, qualifiedName}));
    }

    public Attr createAttributeNS(String namespaceURI, String qualifiedName) {
        return createAttributeNS(new NSString(namespaceURI), new NSString(qualifiedName));
    }

    public NodeList getElementsByTagNameNS(NSString namespaceURI, NSString localName) {
        return wrapNodeList((Pointer.Void) Sel.getFunction("getElementsByTagNameNS:").invoke(getPtr(), Pointer.Void.class, new Object[]{namespaceURI, localName}));
    }

    public NodeList getElementsByTagNameNS(String namespaceURI, String localName) {
        return getElementsByTagNameNS(new NSString(namespaceURI), new NSString(localName));
    }

    public Element getElementById(NSString elementId) {
        // The element found by id is wrapped as an HTML element, like the document element.
        return wrapHtmlElement((Pointer.Void) Sel.getFunction("getElementById:").invoke(getPtr(), Pointer.Void.class, new Object[]{elementId}));
    }

    public Element getElementById(String elementId) {
        return getElementById(new NSString(elementId));
    }

    public String getInputEncoding() {
        // Throws UnsupportedOperationException, which is unchecked, so callers that go through the
        // Document interface see it only at run time; the same holds for every other throwing
        // method here.
        throw new UnsupportedOperationException();
    }

    public String getXmlEncoding() {
        throw new UnsupportedOperationException();
    }

    public boolean getXmlStandalone() {
        throw new UnsupportedOperationException();
    }

    public void setXmlStandalone(boolean xmlStandalone) throws DOMException {
        throw new UnsupportedOperationException();
    }

    public String getXmlVersion() {
        throw new UnsupportedOperationException();
    }

    public void setXmlVersion(String xmlVersion) throws DOMException {
        throw new UnsupportedOperationException();
    }

    public boolean getStrictErrorChecking() {
        throw new UnsupportedOperationException();
    }

    public void setStrictErrorChecking(boolean strictErrorChecking) {
        throw new UnsupportedOperationException();
    }

    public String getDocumentURI() {
        throw new UnsupportedOperationException();
    }

    public void setDocumentURI(String documentURI) {
        throw new UnsupportedOperationException();
    }

    public Node adoptNode(Node source) {
        // The same unwrap-then-cast rule as importNode applies, and no deep flag is sent.
        DOMNode node = (DOMNode) unwrap(source);
        return wrapNode((Pointer.Void) Sel.getFunction("adoptNode:").invoke(getPtr(), Pointer.Void.class, new Object[]{node}));
    }

    public DOMConfiguration getDomConfig() {
        throw new UnsupportedOperationException();
    }

    public void normalizeDocument() {
        throw new UnsupportedOperationException();
    }

    /**
     * Renaming is not offered; every call throws UnsupportedOperationException whatever the
     * arguments.
     */
    public Node renameNode(Node n, String namespaceURI, String qualifiedName) throws DOMException {
        throw new UnsupportedOperationException();
    }
}
