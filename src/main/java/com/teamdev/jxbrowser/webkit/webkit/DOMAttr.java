/*
 * Maps the DOM Attr interface onto native messages. Each getter sends one selector and converts
 * the reply: strings through NSString, the owner element through wrapElement. setValue converts
 * the Java string to NSString before sending it.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Bool;
import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.TypeInfo;

/**
 * Attribute backed by a native DOMAttr. The DOM Level 3 members throw
 * UnsupportedOperationException.
 */
public class DOMAttr extends DOMNode implements Attr {
    public DOMAttr(Pointer.Void ptr, DOMFactory factory) {
        super(ptr, factory);
    }

    public String getName() {
        // The reply arrives as a raw pointer; NSString turns it into Java text.
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("name").invoke(getPtr(), Pointer.Void.class);
        return new NSString(functionResult).toString();
    }

    public boolean getSpecified() {
        // The Bool return slot is unboxed to a Java boolean.
        return ((Bool)Sel.getFunction("specified").invoke(getPtr(), Bool.class)).getValue();
    }

    public String getValue() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("value").invoke(getPtr(), Pointer.Void.class);
        return new NSString(functionResult).toString();
    }

    public void setValue(String value) {
        Sel.getFunction("setValue:").invoke(getPtr(), new NSString(value));
    }

    public Element getOwnerElement() {
        // wrapElement turns the raw reply into the Element handed to the caller.
        return wrapElement((Pointer.Void)Sel.getFunction("ownerElement").invoke(getPtr(), Pointer.Void.class));
    }

    public TypeInfo getSchemaTypeInfo() {
        throw new UnsupportedOperationException();
    }

    public boolean isId() {
        throw new UnsupportedOperationException();
    }
}
