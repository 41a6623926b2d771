/*
 * Exposes a document type declaration for reading. Each getter sends one selector to the native
 * object. String properties come back through NSString, and the entity and notation maps through
 * wrapNamedNodeMap.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;

/**
 * Document type backed by a native DOMDocumentType.
 */
public class DOMDocumentType extends DOMNode implements DocumentType {
    public DOMDocumentType(Pointer.Void ptr, DOMFactory factory) {
        super(ptr, factory);
    }

    public String getName() {
        return new NSString((Pointer.Void) Sel.getFunction("name").invoke(getPtr(), Pointer.Void.class)).toString();
    }

    public NamedNodeMap getEntities() {
        // The native map reply is wrapped as a NamedNodeMap.
        return wrapNamedNodeMap((Pointer.Void) Sel.getFunction("entities").invoke(getPtr(), Pointer.Void.class));
    }

    public NamedNodeMap getNotations() {
        return wrapNamedNodeMap((Pointer.Void) Sel.getFunction("notations").invoke(getPtr(), Pointer.Void.class));
    }

    public String getPublicId() {
        return new NSString((Pointer.Void) Sel.getFunction("publicId").invoke(getPtr(), Pointer.Void.class)).toString();
    }

    public String getSystemId() {
        return new NSString((Pointer.Void) Sel.getFunction("systemId").invoke(getPtr(), Pointer.Void.class)).toString();
    }

    public String getInternalSubset() {
        // Answers the declaration text between the brackets of the doctype as one string.
        return new NSString((Pointer.Void) Sel.getFunction("internalSubset").invoke(getPtr(), Pointer.Void.class)).toString();
    }
}
