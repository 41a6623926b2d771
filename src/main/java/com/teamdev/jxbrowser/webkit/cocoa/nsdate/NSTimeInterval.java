/*
 * Gives the seconds value a distinct type for NSDate's factory; it still passes to native code as
 * a C double.
 */
package com.teamdev.jxbrowser.webkit.cocoa.nsdate;

import com.jniwrapper.CDouble;

/**
 * typedef double NSTimeInterval; a span of time in seconds.
 */
public class NSTimeInterval extends CDouble {
    public NSTimeInterval(double seconds) {
        super(seconds);
    }
}
