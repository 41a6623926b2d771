/*
 * Presents a native HTML collection as an org.w3c.dom.html HTMLCollection. Length, lookup by index
 * and lookup by name each send one selector to the object at getPtr(), and wrapNode wraps any node
 * pointer that comes back.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLCollection;

public class DOMHTMLCollection extends DOMObject implements HTMLCollection {
	public static final CClass CLASSID = new CClass("DOMHTMLCollection");

    public DOMHTMLCollection(long pointer, DOMFactory factory) {
        super(pointer, factory);
    }

    public DOMHTMLCollection(Pointer.Void ptr, DOMFactory factory) {
        super(ptr, factory);
    }

    public int getLength() {
        // The unsigned UInt length reply is narrowed to int with a cast.
        return (int) ((UInt) Sel.getFunction("length").invoke(getPtr(), UInt.class)).getValue();
    }

    public Node item(int index) {
        // The Java index is sent as a jniwrapper UInt.
        return wrapNode((Pointer.Void) Sel.getFunction("item:").invoke(getPtr(), Pointer.Void.class, new Object[]{new UInt(index)}));
    }

    public Node namedItem(String name) {
        return wrapNode((Pointer.Void) Sel.getFunction("namedItem:").invoke(getPtr(), Pointer.Void.class, new Object[]{new NSString(name)}));
    }
}
