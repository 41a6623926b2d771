/*
 * Base of the Foundation wrappers. retain and release send the matching reference-count messages,
 * so each retain should be paired with one release.
 */
package com.teamdev.jxbrowser.webkit.cocoa.nsobject;

import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.Id;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;

/**
 * The root Objective-C object, with its reference counting.
 */
public class NSObject extends Id {
    public NSObject(Pointer.Void handle) {
        super(handle);
    }

    public Id retain() {
        // The reply is a plain Id, not a typed wrapper.
        return (Id) Sel.getFunction("retain").invoke(this, Id.class);
    }

    public void release() {
        Sel.getFunction("release").invoke(this);
    }
}
