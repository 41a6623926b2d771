/*
 * Gives a native entity reference its own DOM type; it adds nothing beyond DOMNode's node methods.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Pointer;

import org.w3c.dom.EntityReference;

/**
 * Entity reference backed by a native DOMEntityReference.
 */
public class DOMEntityReference extends DOMNode implements EntityReference {
    public DOMEntityReference(Pointer.Void ptr, DOMFactory factory) {
        super(ptr, factory);
    }
}
