/*
 * Wraps a native DOMAbstractView object, given as a raw address or Pointer.Void plus a DOMFactory
 * handed to the DOMObject base, as a W3C AbstractView whose getDocument throws
 * UnsupportedOperationException on every call.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;

import org.w3c.dom.views.AbstractView;
import org.w3c.dom.views.DocumentView;

public class DOMAbstractView extends DOMObject implements AbstractView {
    public static final CClass CLASSID = new CClass("DOMAbstractView");

    public DOMAbstractView(long pointer, DOMFactory factory) {
        super(pointer, factory);
    }

    public DOMAbstractView(Pointer.Void ptr, DOMFactory factory) {
        super(ptr, factory);
    }

    public DocumentView getDocument() {
        throw new UnsupportedOperationException();
    }
}
