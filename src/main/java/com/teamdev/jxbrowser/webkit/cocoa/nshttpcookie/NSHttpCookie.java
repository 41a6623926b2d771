/*
 * Wraps an NSHTTPCookie object pointer. Each getter sends the selector of the same name through
 * Sel.getFunction(...).invoke with this as the receiver. The returned pointer is wrapped in a new
 * Java object of the declared type, and the boolean getters ask for a Bool and unwrap it.
 * cookieWithProperties sends its selector to the class object instead of an instance.
 */
package com.teamdev.jxbrowser.webkit.cocoa.nshttpcookie;

import com.jniwrapper.Bool;
import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Id;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsarray.NSArray;
import com.teamdev.jxbrowser.webkit.cocoa.nsdate.NSDate;
import com.teamdev.jxbrowser.webkit.cocoa.nsdictionary.NSDictionary;
import com.teamdev.jxbrowser.webkit.cocoa.nsobject.NSObject;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;
import com.teamdev.jxbrowser.webkit.cocoa.nsurl.NSURL;

/**
 * Interface reference:
 * <pre>
 *     @interface NSHTTPCookie : NSObject
 *     - (NSString *)comment;
 *     - (NSURL *)commentURL;
 *     - (NSString *)domain;
 *     - (NSDate *)expiresDate;
 *     - (BOOL)isSecure;
 *     - (BOOL)isSessionOnly;
 *     - (BOOL)isHTTPOnly;
 *     - (NSString *)name;
 *     - (NSString *)value;
 *     - (NSString *)path;
 *     - (NSArray *)portList;
 *     + (NSHTTPCookie *)cookieWithProperties:(NSDictionary *)properties;
 *     @end
 * </pre>
 */
public class NSHttpCookie extends NSObject {
    /**
     * The class object is looked up by name and is the receiver for class methods such as
     * cookieWithProperties.
     */
    public static final CClass CLASSID = new CClass("NSHTTPCookie");

    public static NSHttpCookie cookieWithProperties(NSDictionary dictionary) {
        // The dictionary goes in the argument array. The Id result is passed straight to the
        // Pointer.Void constructor, which means Id is assignable to Pointer.Void.
        Id id = (Id) Sel.getFunction("cookieWithProperties:").invoke(CLASSID, Id.class, new Object[]{dictionary});
        return new NSHttpCookie(id);
    }

    public NSHttpCookie(Pointer.Void handle) {
        super(handle);
    }

    public NSString comment() {
        // There is no nil check, so a nil result still yields a wrapper object around an empty
        // handle.
        Pointer.Void handle = (Pointer.Void) Sel.getFunction("comment").invoke(this, Pointer.Void.class);
        return new NSString(handle);
    }

    public NSURL commentURL() {
        Pointer.Void handle = (Pointer.Void) Sel.getFunction("commentURL").invoke(this, Pointer.Void.class);
        return new NSURL(handle);
    }

    public NSString domain() {
        Pointer.Void handle = (Pointer.Void) Sel.getFunction("domain").invoke(this, Pointer.Void.class);
        return new NSString(handle);
    }

    public NSDate expiresDate() {
        // The same pattern applies: the raw pointer is wrapped without checking it.
        Pointer.Void handle = (Pointer.Void) Sel.getFunction("expiresDate").invoke(this, Pointer.Void.class);
        return new NSDate(handle);
    }

    public boolean isSecure() {
        // The result is requested as a Bool and converted with getValue; isSessionOnly and
        // isHTTPOnly work the same way.
        return ((Bool) Sel.getFunction("isSecure").invoke(this, Bool.class)).getValue();
    }

    public boolean isSessionOnly() {
        return ((Bool) Sel.getFunction("isSessionOnly").invoke(this, Bool.class)).getValue();
    }

    public boolean isHTTPOnly() {
        return ((Bool) Sel.getFunction("isHTTPOnly").invoke(this, Bool.class)).getValue();
    }

    public NSString name() {
        Pointer.Void handle = (Pointer.Void) Sel.getFunction("name").invoke(this, Pointer.Void.class);
        return new NSString(handle);
    }

    public NSString value() {
        Pointer.Void handle = (Pointer.Void) Sel.getFunction("value").invoke(this, Pointer.Void.class);
        return new NSString(handle);
    }

    public NSString path() {
        Pointer.Void handle = (Pointer.Void) Sel.getFunction("path").invoke(this, Pointer.Void.class);
        return new NSString(handle);
    }

    public NSArray portList() {
        // Returns the wrapped array pointer as it is, with no conversion of its elements to Java
        // numbers.
        Pointer.Void handle = (Pointer.Void) Sel.getFunction("portList").invoke(this, Pointer.Void.class);
        return new NSArray(handle);
    }
}
