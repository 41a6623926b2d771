/*
 * Gives the native CDATA section its own type; all behaviour comes from the text wrapper it
 * extends.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Pointer;

import org.w3c.dom.CDATASection;

/**
 * CDATA section backed by a native DOMCDATASection.
 */
public class DOMCDATASection extends DOMText implements CDATASection {
    public DOMCDATASection(Pointer.Void ptr, DOMFactory factory) {
        super(ptr, factory);
    }
}
