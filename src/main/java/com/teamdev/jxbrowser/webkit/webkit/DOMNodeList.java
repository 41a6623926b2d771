/*
 * Reads a native node list by index. item sends item: with an unsigned index and wraps the reply
 * as a Node, while getLength narrows the native count to an int.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Node list backed by a native DOMNodeList.
 */
public class DOMNodeList extends DOMObject implements NodeList {
    public DOMNodeList(Pointer.Void ptr, DOMFactory factory) {
        super(ptr, factory);
    }

    public Node item(int index) {
        return wrapNode((Pointer.Void) Sel.getFunction("item:").invoke(getPtr(), Pointer.Void.class, new UInt(index)));
    }

    public int getLength() {
        return (int) ((UInt) Sel.getFunction("length").invoke(getPtr(), UInt.class)).getValue();
    }
}
