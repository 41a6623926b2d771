/*
 * Gives the native document fragment its own DOM type; every node operation is inherited from
 * DOMNode unchanged.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Pointer;

import org.w3c.dom.DocumentFragment;

/**
 * Document fragment backed by a native DOMDocumentFragment.
 */
public class DOMDocumentFragment extends DOMNode implements DocumentFragment {
    public DOMDocumentFragment(Pointer.Void ptr, DOMFactory factory) {
        super(ptr, factory);
    }
}
