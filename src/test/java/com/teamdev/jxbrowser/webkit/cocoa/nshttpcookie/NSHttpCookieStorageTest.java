/*
 * Tests the shared cookie store through the native wrappers. Helpers build cookies from property
 * dictionaries, NSURLs from strings, and name lists from cookie arrays. A setup step sets the
 * accept policy to always and deletes every stored cookie, so each test starts from an empty
 * store. The tests cover creation from properties and its rejections, matching by URL, replacement
 * by name, domain and path, and the accept policies.
 */
package com.teamdev.jxbrowser.webkit.cocoa.nshttpcookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;
import com.teamdev.jxbrowser.webkit.cocoa.nsurl.NSURL;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class NSHttpCookieStorageTest {
    private final NSHttpCookieStorage storage = NSHttpCookieStorage.sharedHTTPCookieStorage();

    /** Properties as pairs: the key's symbol less "NSHTTPCookie", then a String or a Parameter. */
    public static NSHttpCookie cookie(Object... pairs) {
        // One slot past the pairs holds the nil terminator. With four arguments, two pairs, keys
        // and values each get three slots. An odd trailing argument is ignored, since 5 / 2 is 2.
        Parameter[] keys = new Parameter[pairs.length / 2 + 1];
        Parameter[] values = new Parameter[keys.length];
        for (int i = 0; i < pairs.length / 2; i++) {
            // "Name" reads the NSHTTPCookieName global, the key for that property.
            keys[i] = NSHttpCookieProperty.getInstance().getPropertyName("NSHTTPCookie" + pairs[2 * i]);
            Object value = pairs[2 * i + 1];
            // Strings become NSStrings; dates, URLs and other Parameters pass unchanged, and
            // anything else fails the cast.
            values[i] = value instanceof String ? new NSString((String) value) : (Parameter) value;
        }
        // Both arrays end with nil, so arrayWithObjects: stops after the last pair.
        keys[keys.length - 1] = new Pointer.Void();
        values[keys.length - 1] = new Pointer.Void();
        // Each array is split into its first element and the rest to fit NSArray_arrayWithObjects.
        // Values go before keys, as the dictionary factory takes them. The rejection test expects
        // a nil cookie when required properties are missing.
        return NSHttpCookie.cookieWithProperties(NSDictionary.NSDictionary_dictionaryWithObjects_forKeys(
                NSArray.NSArray_arrayWithObjects(values[0], Arrays.copyOfRange(values, 1, values.length)),
                NSArray.NSArray_arrayWithObjects(keys[0], Arrays.copyOfRange(keys, 1, keys.length))));
    }

    public static NSURL url(String url) {
        // Sends URLWithString: to the NSURL class and rewraps the reply.
        return new NSURL((Id) Sel.getFunction("URLWithString:").invoke(new CClass("NSURL"), Id.class, new NSString(url)));
    }

    public static List<String> names(NSArray cookies) {
        List<String> names = new ArrayList<>();
        // The count is reread on each pass, and i goes to objectAtIndex as a UInt16.
        for (int i = 0; i < cookies.count().getValue(); i++) {
            // Each element is rewrapped as a cookie so its name can be read.
            names.add(new NSHttpCookie(cookies.objectAtIndex(new UInt16(i))).name().toString());
        }
        return names;
    }

    @Before
    public void emptyTheStore() {
        // Resetting the policy keeps a test that stops after changing it from affecting the next
        // one.
        storage.setCookieAcceptPolicy(NSHTTPCookieAcceptPolicy.NSHTTPCookieAcceptPolicyAlways);
        NSArray cookies = storage.cookies();
        // The loop is bounded by the count of the array fetched before any deletion.
        for (int i = 0; i < cookies.count().getValue(); i++) {
            storage.deleteCookie(new NSHttpCookie(cookies.objectAtIndex(new UInt16(i))));
        }
    }

    @Test
    public void storesACookieMadeFromPropertiesAndListsIt() {
        // Only this test runs its body on the AppKit thread through invokeAndWait, disposing the
        // loop afterwards.
        AwtMacMessageLoop loop = new AwtMacMessageLoop();
        loop.invokeAndWait(() -> {
            // An expiry 1000 seconds from now makes the cookie persistent rather than
            // session-only.
            NSDate expires = NSDate.NSDate_dateWithTimeIntervalSinceNow(new NSTimeInterval(1000.0d));
            // Secure is given as the string TRUE, and Port as a comma list; "80,8080" gives a port
            // list of two.
            storage.setCookie(cookie("Name", "MyName3", "Value", "MyValue", "Domain", ".MyDomain",
                    "Path", "/", "Expires", expires, "Secure", "TRUE", "Comment", "note",
                    "CommentURL", url("http://example.com/why"), "Port", "80,8080"));
            // Index 0 holds this cookie because the store was emptied first, as the next assertion
            // confirms.
            NSHttpCookie stored = new NSHttpCookie(storage.cookies().objectAtIndex(new UInt16(0)));
            assertEquals(1, storage.cookies().count().getValue());
            // Concatenation calls toString on each NSString, which reads the text through cString.
            assertEquals("MyName3 MyValue .MyDomain / note", stored.name() + " " + stored.value() + " "
                    + stored.domain() + " " + stored.path() + " " + stored.comment().cString());
            // The expected expiry is the current epoch seconds plus 1000, with 5 seconds'
            // tolerance for time already passed.
            assertEquals(System.currentTimeMillis() / 1000.0 + 1000, stored.expiresDate().timeIntervalSince1970(), 5);
            assertTrue(stored.isSecure());
            assertFalse(stored.isSessionOnly());
            assertFalse(stored.isHTTPOnly());
            // Checks only that a comment URL object exists, by its non-zero pointer.
            assertTrue(stored.commentURL().getValue() != 0);
            assertEquals(2, stored.portList().count().getValue());
        });
        loop.dispose();
    }

    @Test
    public void rejectsIncompletePropertiesAndTakesTheDomainFromTheOrigin() {
        // Lines here drop name, value, path, then domain in turn; each is expected to give a nil
        // cookie.
        assertTrue(cookie("Value", "v", "Domain", "example.com", "Path", "/").isNull());
        assertTrue(cookie("Name", "n", "Domain", "example.com", "Path", "/").isNull());
        assertTrue(cookie("Name", "n", "Value", "v", "Domain", "example.com").isNull());
        assertTrue(cookie("Name", "n", "Value", "v", "Path", "/").isNull());
        // With no Domain, the domain comes from the origin URL's host. With no Expires, the cookie
        // is session-only.
        NSHttpCookie fromOrigin = cookie("Name", "n", "Value", "v", "Path", "/", "OriginURL", url("http://www.example.com/a"));
        assertEquals("www.example.com", fromOrigin.domain().toString());
        assertTrue(fromOrigin.isSessionOnly());
        assertFalse(fromOrigin.isSecure());
        // With no Comment property, the comment is nil.
        assertTrue(fromOrigin.comment().isNull());
    }

    @Test
    public void answersTheCookiesWhoseDomainPathAndSecureFlagMatchTheURL() {
        // Five cookies differing in domain, path and secure flag, checked against three URLs.
        storage.setCookie(cookie("Name", "sub", "Value", "1", "Domain", ".example.com", "Path", "/a"));
        storage.setCookie(cookie("Name", "host", "Value", "1", "Domain", "www.example.com", "Path", "/"));
        storage.setCookie(cookie("Name", "secure", "Value", "1", "Domain", "www.example.com", "Path", "/", "Secure", "TRUE"));
        storage.setCookie(cookie("Name", "other", "Value", "1", "Domain", "other.org", "Path", "/"));
        storage.setCookie(cookie("Name", "path", "Value", "1", "Domain", "www.example.com", "Path", "/ab"));
        assertEquals(5, storage.cookies().count().getValue());
        // Over http at path /a/b: "sub" matches through the leading-dot domain and path /a, and
        // "host" through path /. "secure" needs https, "other" has another domain, and "path"
        // fails because /ab is not a segment prefix of /a/b.
        assertEquals(List.of("sub", "host"), names(storage.cookiesForURL(url("http://www.example.com/a/b"))));
        // Over https at path /, "host" and "secure" match; the /a and /ab paths do not.
        assertEquals(List.of("host", "secure"), names(storage.cookiesForURL(url("https://www.example.com/"))));
        // No stored domain matches example.org.
        assertEquals(List.of(), names(storage.cookiesForURL(url("http://example.org/a"))));
    }

    @Test
    public void replacesACookieWithTheSameNameDomainAndPathAndDeletesIt() {
        // The second call has the same name and domain but path /x, so it makes a separate cookie.
        // The third shares name, domain and path with the first, so it replaces it.
        storage.setCookie(cookie("Name", "n", "Value", "old", "Domain", "example.com", "Path", "/"));
        storage.setCookie(cookie("Name", "n", "Value", "other path", "Domain", "example.com", "Path", "/x"));
        storage.setCookie(cookie("Name", "n", "Value", "new", "Domain", "example.com", "Path", "/"));
        NSArray cookies = storage.cookies();
        // Two remain: the /x cookie and the replacement, which the test expects at index 1.
        assertEquals(2, cookies.count().getValue());
        NSHttpCookie replaced = new NSHttpCookie(cookies.objectAtIndex(new UInt16(1)));
        assertEquals("new", replaced.value().toString());
        // Deleting the replacement leaves only the /x cookie.
        storage.deleteCookie(replaced);
        assertEquals("other path", new NSHttpCookie(storage.cookies().objectAtIndex(new UInt16(0))).value().toString());
        assertEquals(1, storage.cookies().count().getValue());
    }

    @Test
    public void setsCookiesForAURLAsTheAcceptPolicySays() {
        // Built from its origin with no Domain, so its domain is the origin host img.example.com.
        NSHttpCookie cookie = cookie("Name", "n", "Value", "v", "Path", "/", "OriginURL", url("http://img.example.com/"));
        // A one-cookie array, closed by the nil terminator.
        NSArray list = NSArray.NSArray_arrayWithObjects(cookie, new Parameter[]{new Pointer.Void()});
        storage.setCookieAcceptPolicy(NSHTTPCookieAcceptPolicy.NSHTTPCookieAcceptPolicyNever);
        // The test expects the Never policy to read back as 1.
        assertEquals(1, storage.cookieAcceptPolicy().getValue());
        // setCookies takes the cookies, the URL they came from, then the main document URL. Under
        // Never nothing is stored.
        storage.setCookies(list, url("http://img.example.com/"), url("http://example.com/"));
        assertEquals(0, storage.cookies().count().getValue());

        storage.setCookieAcceptPolicy(NSHTTPCookieAcceptPolicy.NSHTTPCookieAcceptPolicyOnlyFromMainDocumentDomain);
        assertEquals(2, storage.cookieAcceptPolicy().getValue());
        // The main document is on another domain, so the main-document-domain policy rejects the
        // cookie.
        storage.setCookies(list, url("http://img.example.com/"), url("http://tracker.net/"));
        assertEquals(0, storage.cookies().count().getValue());
        // img.example.com lies under the main document's domain example.com, so the cookie is
        // stored.
        storage.setCookies(list, url("http://img.example.com/"), url("http://example.com/"));
        assertEquals(1, storage.cookies().count().getValue());

        // Deleted before the policy changes, so the last check starts from an empty store.
        storage.deleteCookie(cookie);
        storage.setCookieAcceptPolicy(NSHTTPCookieAcceptPolicy.NSHTTPCookieAcceptPolicyAlways);
        assertEquals(0, storage.cookieAcceptPolicy().getValue());
        // Under Always, even a main document on another domain is accepted, and the cookie is
        // listed for its own host.
        storage.setCookies(list, url("http://img.example.com/"), url("http://tracker.net/"));
        assertEquals(List.of("n"), names(storage.cookiesForURL(url("http://img.example.com/"))));
    }
}
