/*
 * Converts between Java strings and NSString. A Java string goes in as a UTF-8 C string through
 * stringWithUTF8String:. Text comes out through cString, which toString also uses, so string
 * concatenation prints the text itself.
 */
package com.teamdev.jxbrowser.webkit.cocoa.nsstring;

import com.jniwrapper.CString;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Id;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsobject.NSObject;

/**
 * An NSString. A null Java string stands for nil, and nil reads back as null.
 */
public class NSString extends NSObject {
    public static final CClass CLASSID = new CClass("NSString");
    private static final int NSUTF8StringEncoding = 4;

    public NSString() {
        // Wraps a nil pointer, giving a handle with no string behind it.
        this(new Pointer.Void());
    }

    public NSString(Pointer.Void handle) {
        super(handle);
    }

    public NSString(String string) {
        // The class object receives the message, and the reply address becomes this object's
        // handle.
        this((Id) Sel.getFunction("stringWithUTF8String:").invoke(CLASSID, Id.class, new CString(string)));
    }

    public static NSString NSString_stringWithString(String string) {
        return new NSString(string);
    }

    public String cString() {
        return ((CString) Sel.getFunction("cString").invoke(this, CString.class)).getValue();
    }

    public CString cStringUsingEncoding() {
        // Asks for the bytes in UTF-8 and hands back the C string without converting it to a Java
        // String.
        return (CString) Sel.getFunction("cStringUsingEncoding:").invoke(this, CString.class, new UInt(NSUTF8StringEncoding));
    }

    public String toString() {
        return cString();
    }
}
