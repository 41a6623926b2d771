/*
 * Typed int values for the NSHTTPCookieAcceptPolicy enum. The constants 0, 1 and 2 follow the C
 * declaration order and are passed to NSHttpCookieStorage.setCookieAcceptPolicy.
 */
package com.teamdev.jxbrowser.webkit.cocoa.nshttpcookie;

import com.jniwrapper.Int;

/**
 * typedef enum {
 * NSHTTPCookieAcceptPolicyAlways,
 * NSHTTPCookieAcceptPolicyNever,
 * NSHTTPCookieAcceptPolicyOnlyFromMainDocumentDomain
 * } NSHTTPCookieAcceptPolicy;
 */
public final class NSHTTPCookieAcceptPolicy extends Int {
    public static final NSHTTPCookieAcceptPolicy NSHTTPCookieAcceptPolicyAlways = new NSHTTPCookieAcceptPolicy(0);
    public static final NSHTTPCookieAcceptPolicy NSHTTPCookieAcceptPolicyNever = new NSHTTPCookieAcceptPolicy(1);
    public static final NSHTTPCookieAcceptPolicy NSHTTPCookieAcceptPolicyOnlyFromMainDocumentDomain = new NSHTTPCookieAcceptPolicy(2);

    /**
     * Any long is accepted, so values other than the three constants are not rejected here.
     */
    public NSHTTPCookieAcceptPolicy(long value) {
        super(value);
    }
}
