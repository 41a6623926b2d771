/*
 * Gives access to Foundation's cookie property keys through one shared instance. That instance
 * loads the Foundation library once and reads each global by its symbol name on request.
 */
package com.teamdev.jxbrowser.webkit.cocoa.nshttpcookie;

import com.jniwrapper.Library;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

/**
 * The cookie property keys, Foundation's global NSString constants such as NSHTTPCookieName.
 */
public class NSHttpCookieProperty {
    /**
     * Created eagerly, so the library handle is made when the class is first used.
     */
    private static final NSHttpCookieProperty INSTANCE = new NSHttpCookieProperty();
    private final Library foundation = new Library("Foundation");

    private NSHttpCookieProperty() {
    }

    public static NSHttpCookieProperty getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the Foundation global of that symbol name.
     */
    public NSString getPropertyName(String symbol) {
        return new NSString(foundation.getVariable(symbol));
    }
}
