/*
 * Wraps NSDate: a class-message factory that builds a date offset from now, and a reader of its
 * epoch seconds.
 */
package com.teamdev.jxbrowser.webkit.cocoa.nsdate;

import com.jniwrapper.CDouble;
import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Id;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsobject.NSObject;

/**
 * An NSDate, a point in time.
 */
public class NSDate extends NSObject {
    public static final CClass CLASSID = new CClass("NSDate");

    public NSDate(Pointer.Void handle) {
        super(handle);
    }

    public static NSDate NSDate_dateWithTimeIntervalSinceNow(NSTimeInterval seconds) {
        // The interval goes as a C double; a negative value gives a date in the past.
        return new NSDate((Id) Sel.getFunction("dateWithTimeIntervalSinceNow:").invoke(CLASSID, Id.class, seconds));
    }

    /**
     * Seconds since 1970-01-01 00:00 UTC; 0 for nil.
     */
    public double timeIntervalSince1970() {
        // Sel.invoke makes the CDouble return slot, fills it from the reply, and the value is
        // unboxed here.
        return ((CDouble) Sel.getFunction("timeIntervalSince1970").invoke(this, CDouble.class)).getValue();
    }
}
