/*
 * Gives the native comment node its own type; the character data methods come from
 * DOMCharacterData.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Pointer;

import org.w3c.dom.Comment;

/**
 * Comment node backed by a native DOMComment.
 */
public class DOMComment extends DOMCharacterData implements Comment {
    public DOMComment(Pointer.Void ptr, DOMFactory factory) {
        super(ptr, factory);
    }
}
