/*
 * Looks up an Objective-C class by name: objc_getClass writes the class pointer straight into the
 * new object. That object then serves as the receiver of class messages.
 */
package com.teamdev.jxbrowser.webkit.cocoa;

import com.jniwrapper.CString;
import com.jniwrapper.Function;
import com.jniwrapper.Library;

/**
 * An Objective-C class, found by its name through objc_getClass. It receives class messages; it is
 * nil when the runtime has no class of that name.
 */
public class CClass extends Id {
    private static final Function GET_CLASS = new Library("objc").getFunction("objc_getClass");

    public CClass(String name) {
        GET_CLASS.invoke(this, new CString(name));
    }
}
