/*
 * Wraps NSDictionary, building one from two parallel NSArrays in a single class message.
 */
package com.teamdev.jxbrowser.webkit.cocoa.nsdictionary;

import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Id;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsarray.NSArray;
import com.teamdev.jxbrowser.webkit.cocoa.nsobject.NSObject;

/**
 * An NSDictionary.
 */
public class NSDictionary extends NSObject {
    public static final CClass CLASSID = new CClass("NSDictionary");

    public NSDictionary(Pointer.Void handle) {
        super(handle);
    }

    /**
     * The values come first, the keys second; they pair up by position.
     */
    public static NSDictionary NSDictionary_dictionaryWithObjects_forKeys(NSArray objects, NSArray keys) {
        // Values and keys pair by index. Values a, b with keys x, y give a dictionary mapping x to
        // a and y to b.
        return new NSDictionary((Id) Sel.getFunction("dictionaryWithObjects:forKeys:").invoke(CLASSID, Id.class, objects, keys));
    }
}
