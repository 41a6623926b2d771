/*
 * Wraps the native DOM implementation: feature checks and factories for document types and
 * documents. Each Java string is converted to NSString, and each native reply is converted by a
 * wrap helper.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Bool;
import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;

/**
 * The native DOMImplementation. getFeature, from DOM Level 3, throws
 * UnsupportedOperationException.
 */
public class DOMImplementation extends DOMObject implements org.w3c.dom.DOMImplementation {
    public DOMImplementation(Pointer.Void ptr, DOMFactory factory) {
        super(ptr, factory);
    }

    public boolean hasFeature(String feature, String version) {
        // Both strings are sent as NSString, and the Bool reply is unboxed.
        return ((Bool) Sel.getFunction("hasFeature:version:").invoke(getPtr(), Bool.class, new NSString(feature), new NSString(version))).getValue();
    }

    public DocumentType createDocumentType(String qualifiedName, String publicId, String systemId) {
        // The three strings are sent in the selector's order: qualified name, public id, system
        // id.
        return wrapDocumentType((Pointer.Void) Sel.getFunction("createDocumentType:publicId:systemId:").invoke(getPtr(), Pointer.Void.class, new NSString(qualifiedName), new NSString(publicId), new NSString(systemId)));
    }

    public Document createDocument(String namespaceURI, String qualifiedName, DocumentType doctype) {
        // The doctype must unwrap to a DOMDocumentType, as in DOMElement.setAttributeNode.
        DOMDocumentType type = (DOMDocumentType) unwrap(doctype);
        // The unwrapped DOMDocumentType reaches Sel as a DOMObject, so its native pointer is what
        // is sent.
        return wrapDocument((Pointer.Void) Sel.getFunction("createDocument:qualifiedName:doctype:").invoke(getPtr(), Pointer.Void.class, new NSString(namespaceURI), new NSString(qualifiedName), type));
    }

    public Object getFeature(String feature, String version) {
        throw new UnsupportedOperationException();
    }
}
