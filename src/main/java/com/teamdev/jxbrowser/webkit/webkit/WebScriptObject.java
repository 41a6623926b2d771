/*
 * Typed handle for WebKit's scriptable native object, built from an existing pointer and adding
 * nothing over NSObject.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.nsobject.NSObject;

/**
 * The native WebScriptObject, base class of WebKit's DOM objects.
 */
public class WebScriptObject extends NSObject {
    public WebScriptObject(Pointer.Void handle) {
        super(handle);
    }
}
