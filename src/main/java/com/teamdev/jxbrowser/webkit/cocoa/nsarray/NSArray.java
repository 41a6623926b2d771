/*
 * Wraps NSArray class and instance messages. Replies come back as Id and are rewrapped from their
 * address.
 */
package com.teamdev.jxbrowser.webkit.cocoa.nsarray;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt16;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Id;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsobject.NSObject;

/**
 * An NSArray of objects.
 */
public class NSArray extends NSObject {
    public static final CClass CLASSID = new CClass("NSArray");

    public NSArray(Pointer.Void handle) {
        super(handle);
    }

    /**
     * The objects are first, then rest, which must end with a nil Pointer.Void.
     */
    public static NSArray NSArray_arrayWithObjects(Parameter first, Parameter[] rest) {
        // Joins first and rest into one varargs array. For a rest of length 2 the array has 3
        // slots, with first at 0. The nil that ends rest becomes the terminator that
        // arrayWithObjects: reads.
        Object[] objects = new Object[rest.length + 1];
        objects[0] = first;
        System.arraycopy(rest, 0, objects, 1, rest.length);
        // CLASSID is the receiver, so this is a class message.
        return new NSArray((Id) Sel.getFunction("arrayWithObjects:").invoke(CLASSID, Id.class, objects));
    }

    public UInt16 count() {
        return (UInt16) Sel.getFunction("count").invoke(this, UInt16.class);
    }

    public Id objectAtIndex(UInt16 index) {
        return (Id) Sel.getFunction("objectAtIndex:").invoke(this, Id.class, index);
    }
}
