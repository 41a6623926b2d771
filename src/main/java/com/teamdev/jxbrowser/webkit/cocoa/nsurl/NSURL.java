/*
 * Typed handle for an NSURL, built from an existing pointer; it adds no messages of its own.
 */
package com.teamdev.jxbrowser.webkit.cocoa.nsurl;

import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.nsobject.NSObject;

/**
 * An NSURL.
 */
public class NSURL extends NSObject {
    public NSURL(Pointer.Void handle) {
        super(handle);
    }
}
