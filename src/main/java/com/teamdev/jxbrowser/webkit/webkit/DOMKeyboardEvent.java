/*
 * Reads the state of a native WebKit keyboard event. Each getter sends one selector to getPtr()
 * and converts the native result wrapper (Bool, Int or NSString) into a Java value. Nothing is
 * cached, so every call asks the native object again.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Bool;
import com.jniwrapper.Int;
import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

public class DOMKeyboardEvent extends DOMUIEvent {
    public static final CClass CLASSID = new CClass("DOMKeyboardEvent");

    public DOMKeyboardEvent(long pointer, final DOMFactory domFactory) {
        super(pointer, domFactory);
    }

    public DOMKeyboardEvent(Pointer.Void anyPtr, final DOMFactory domFactory) {
        super(anyPtr, domFactory);
    }

    public boolean getCtrlKey() {
        Bool functionResult = (Bool)Sel.getFunction("ctrlKey").invoke(getPtr(), Bool.class);
        return functionResult.getValue();
    }

    public boolean getShiftKey() {
        Bool functionResult = (Bool)Sel.getFunction("shiftKey").invoke(getPtr(), Bool.class);
        return functionResult.getValue();
    }

    public boolean getAltKey() {
        Bool functionResult = (Bool)Sel.getFunction("altKey").invoke(getPtr(), Bool.class);
        return functionResult.getValue();
    }

    public boolean getMetaKey() {
        Bool functionResult = (Bool)Sel.getFunction("metaKey").invoke(getPtr(), Bool.class);
        return functionResult.getValue();
    }

    public int getKeyCode() {
        Int functionResult = (Int)Sel.getFunction("keyCode").invoke(getPtr(), Int.class);
        // The cast narrows the Int wrapper's value to int, as getCharCode does.
        return (int)functionResult.getValue();
    }

    public int getCharCode() {
        Int functionResult = (Int)Sel.getFunction("charCode").invoke(getPtr(), Int.class);
        return (int)functionResult.getValue();
    }

    public String getKeyIdentifier() {
        // Unlike the string getters in the sibling wrappers, this one passes NSString.class as the
        // result type and gets an NSString back directly rather than a raw pointer.
        NSString functionResult = (NSString)Sel.getFunction("keyIdentifier").invoke(getPtr(), NSString.class);
        return functionResult.toString();
    }

    public boolean getModifierState(String keyIdentifierArg) {
        // The result class Bool.class comes before the NSString argument built from
        // keyIdentifierArg.
        Bool functionResult = (Bool)Sel.getFunction("getModifierState:").invoke(getPtr(), Bool.class, new NSString(keyIdentifierArg));
        return functionResult.getValue();
    }
}
