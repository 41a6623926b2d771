/*
 * Adds text splitting to the character data wrapper. splitText sends splitText: with an unsigned
 * offset and wraps the new node as Text.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;

import org.w3c.dom.Text;

/**
 * Text node backed by a native DOMText. The DOM Level 3 members throw
 * UnsupportedOperationException.
 */
public class DOMText extends DOMCharacterData implements Text {
    public DOMText(Pointer.Void ptr, DOMFactory factory) {
        super(ptr, factory);
    }

    public Text splitText(int offset) {
        // Splitting "hello" at 2 leaves "he" in this node and answers a new node holding "llo".
        return wrapText((Pointer.Void)Sel.getFunction("splitText:").invoke(getPtr(), Pointer.Void.class, new UInt(offset)));
    }

    public boolean isElementContentWhitespace() {
        throw new UnsupportedOperationException();
    }

    public String getWholeText() {
        throw new UnsupportedOperationException();
    }

    public Text replaceWholeText(String content) {
        throw new UnsupportedOperationException();
    }
}
