/*
 * Wraps NSHTTPCookieStorage. Every method sends the matching selector through
 * Sel.getFunction(...).invoke, with this or the class object as receiver, and wraps any returned
 * pointer. main shows the full flow on the AppKit thread through AwtMacMessageLoop.invokeAndWait.
 * It builds a property dictionary from key and value arrays, creates a cookie from it and stores
 * the cookie. It then prints every stored cookie and exits the JVM.
 */
package com.teamdev.jxbrowser.webkit.cocoa.nshttpcookie;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt16;
import com.teamdev.jxbrowser.webkit.cocoa.AwtMacMessageLoop;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Id;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsarray.NSArray;
import com.teamdev.jxbrowser.webkit.cocoa.nsdate.NSDate;
import com.teamdev.jxbrowser.webkit.cocoa.nsdate.NSTimeInterval;
import com.teamdev.jxbrowser.webkit.cocoa.nsdictionary.NSDictionary;
import com.teamdev.jxbrowser.webkit.cocoa.nsobject.NSObject;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;
import com.teamdev.jxbrowser.webkit.cocoa.nsurl.NSURL;

/**
 * Interface reference:
 * <pre>
 * @interface NSHTTPCookieStorage : NSObject
 * + (NSHTTPCookieStorage *)sharedHTTPCookieStorage;
 *
 * - (NSArray *)cookies;
 * - (NSArray *)cookiesForURL:(NSURL *)URL;
 * - (void)setCookie:(NSHTTPCookie *)cookie;
 * - (void)deleteCookie:(NSHTTPCookie *)cookie;
 *
 * - (void)setCookies:(NSArray *)cookies forURL:(NSURL *)URL mainDocumentURL:(NSURL *)mainDocumentURL;
 * - (NSHTTPCookieAcceptPolicy)cookieAcceptPolicy;
 * - (void)setCookieAcceptPolicy:(NSHTTPCookieAcceptPolicy)cookieAcceptPolicy;
 *
 * @end
 * </pre>
 */
public class NSHttpCookieStorage extends NSObject {

    public static final CClass CLASSID = new CClass("NSHTTPCookieStorage");

    /**
     * Class method, so the selector goes to CLASSID and the shared instance's pointer is wrapped.
     */
    public static NSHttpCookieStorage sharedHTTPCookieStorage() {
        Pointer.Void handle = (Pointer.Void) Sel.getFunction("sharedHTTPCookieStorage")
                .invoke(CLASSID, Pointer.Void.class);
        return new NSHttpCookieStorage(handle);
    }

    public NSHttpCookieStorage(Pointer.Void handle) {
        super(handle);
    }

    public NSArray cookies() {
        Pointer.Void handle = (Pointer.Void) Sel.getFunction("cookies").invoke(this, Pointer.Void.class);
        return new NSArray(handle);
    }

    public NSArray cookiesForURL(NSURL url) {
        // The URL is passed in the argument array, and the returned array holds only the cookies
        // that the storage matches to that URL.
        Pointer.Void handle = (Pointer.Void) Sel.getFunction("cookiesForURL:").invoke(this, Pointer.Void.class, new Object[]{url});
        return new NSArray(handle);
    }

    public void deleteCookie(NSHttpCookie cookie) {
        // No result is requested, so this invoke form is used for void selectors; setCookie below
        // is the same.
        Sel.getFunction("deleteCookie:").invoke(this, new Object[]{cookie});
    }

    public void setCookie(NSHttpCookie cookie) {
        Sel.getFunction("setCookie:").invoke(this, new Object[]{cookie});
    }

    public void setCookies(NSArray cookies, NSURL url, NSURL mainDocumentURL) {
        // url is the URL the cookies come from. mainDocumentURL is the one that the
        // OnlyFromMainDocumentDomain policy checks.
        Sel.getFunction("setCookies:forURL:mainDocumentURL:").invoke(this, new Object[]{cookies, url, mainDocumentURL});
    }

    public Int cookieAcceptPolicy() {
        // Returns the raw Int rather than an NSHTTPCookieAcceptPolicy, so callers compare its
        // getValue with the constants' values, for example 2 for OnlyFromMainDocumentDomain.
        return (Int) Sel.getFunction("cookieAcceptPolicy").invoke(this, Int.class);
    }

    public void setCookieAcceptPolicy(NSHTTPCookieAcceptPolicy policy) {
        // The policy object is itself an Int, so it is passed directly as the argument.
        Sel.getFunction("setCookieAcceptPolicy:").invoke(this, new Object[]{policy});
    }

    public static void main(String[] args) throws Exception {
        // invokeAndWait runs the block on the AppKit thread and blocks main until it has finished.
        new AwtMacMessageLoop().invokeAndWait(new Runnable() {
            public void run() {
                NSHttpCookieStorage nsHttpCookieStorage = NSHttpCookieStorage.sharedHTTPCookieStorage();
                NSHttpCookieProperty property = NSHttpCookieProperty.getInstance();
                // The keys are looked up by their names through NSHttpCookieProperty, not built as
                // plain strings.
                NSString cookieName = property.getPropertyName("NSHTTPCookieName");
                NSString cookieValue = property.getPropertyName("NSHTTPCookieValue");
                NSString cookieDomain = property.getPropertyName("NSHTTPCookieDomain");
                NSString cookiePath = property.getPropertyName("NSHTTPCookiePath");
                NSString cookieExpires = property.getPropertyName("NSHTTPCookieExpires");
                NSString name = NSString.NSString_stringWithString("MyName3");
                NSString value = NSString.NSString_stringWithString("MyValue");
                NSString domain = NSString.NSString_stringWithString(".MyDomain");
                NSString pathString = NSString.NSString_stringWithString("/");
                // The expiry is 1000.0 seconds from now, about 16.7 minutes.
                NSDate expires = NSDate.NSDate_dateWithTimeIntervalSinceNow(new NSTimeInterval(1000.0d));
                // Object lists are nil-terminated
                NSArray keys = NSArray.NSArray_arrayWithObjects(
                        cookieName,
                        new Parameter[]{
                                cookieValue,
                                cookieDomain,
                                cookiePath,
                                cookieExpires,
                                new Pointer.Void()});
                // Values must be in the same order as keys, because each value is paired with the
                // key at the same index.
                NSArray vals = NSArray.NSArray_arrayWithObjects(
                        name,
                        new Parameter[]{
                                value,
                                domain,
                                pathString,
                                expires,
                                new Pointer.Void()});
                // Pairs vals with keys by index, for example "MyName3" with the NSHTTPCookieName
                // key and the date with the NSHTTPCookieExpires key.
                NSDictionary dictionary = NSDictionary.NSDictionary_dictionaryWithObjects_forKeys(vals, keys);
                // The cookie is built from the dictionary, and setCookie then adds it to the
                // shared storage.
                NSHttpCookie cookie = NSHttpCookie.cookieWithProperties(dictionary);
                nsHttpCookieStorage.setCookie(cookie);
                // Lists every cookie in the storage, not only the one just added.
                NSArray cookies = nsHttpCookieStorage.cookies();
                UInt16 count = cookies.count();
                for (int i = 0; i < count.getValue(); i++) {
                    // The loop index goes back into a UInt16 for objectAtIndex, and each Id is
                    // wrapped as an NSHttpCookie to read its fields.
                    Id id = cookies.objectAtIndex(new UInt16(i));
                    NSHttpCookie storedCookie = new NSHttpCookie(id);
                    System.out.print("i = " + i);
                    System.out.print(", name = " + storedCookie.name().cString());
                    System.out.print(", value = " + storedCookie.value().cString());
                    System.out.print(", path = " + storedCookie.path().cString());
                    System.out.print(", domain = " + storedCookie.domain().cString());
                    System.out.print(", comment = " + storedCookie.comment().cString());
                    // The expiry is printed as seconds since 1970.
                    System.out.print(", expiresDate = " + storedCookie.expiresDate().timeIntervalSince1970());
                    System.out.print(", isSecure = " + storedCookie.isSecure());
                    System.out.print(", isSessionOnly = " + storedCookie.isSessionOnly());
                    System.out.println("");
                }
            }
        });
        // The shown JWindow from AwtMacMessageLoop is never disposed and keeps AWT running, so the
        // JVM is ended explicitly.
        System.exit(0);
    }
}
