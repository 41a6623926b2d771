/*
 * Base pointer type for every wrapped Objective-C object; the copy constructor keeps only the
 * handle's address.
 */
package com.teamdev.jxbrowser.webkit.cocoa;

import com.jniwrapper.Pointer;

/**
 * An Objective-C object pointer, the id type. 0 is nil.
 */
public class Id extends Pointer.Void {
    public Id() {
    }

    public Id(Pointer.Void handle) {
        super(handle.getValue());
    }
}
