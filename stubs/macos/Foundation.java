/*
 * Part of the macOS stand-in: the "Foundation" library. An NSString is a java.lang.String, an
 * NSArray a java.util.List, an NSDictionary a java.util.Map, an NSDate a java.util.Date and an
 * NSURL a java.net.URI; the nested classes answer the class messages, the static methods below
 * with the receiver first the instance messages that those Java types lack.
 */
package macos;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Foundation {
    /** The cookie property keys, Foundation's global string constants. */
    public static final String NSHTTPCookieName = "Name";
    public static final String NSHTTPCookieValue = "Value";
    public static final String NSHTTPCookieOriginURL = "OriginURL";
    public static final String NSHTTPCookieDomain = "Domain";
    public static final String NSHTTPCookiePath = "Path";
    public static final String NSHTTPCookieSecure = "Secure";
    public static final String NSHTTPCookieExpires = "Expires";
    public static final String NSHTTPCookieComment = "Comment";
    public static final String NSHTTPCookieCommentURL = "CommentURL";
    public static final String NSHTTPCookieDiscard = "Discard";
    public static final String NSHTTPCookiePort = "Port";

    private Foundation() {
    }

    public static Object retain(Object self) {
        return self;
    }

    public static void release(Object self) {
        // The table keeps every object; nothing to free.
    }

    public static String cString(String self) {
        return self;
    }

    /**
     * The encoding argument is ignored and the string comes back unchanged, where Foundation
     * converts to that encoding and returns NULL if it cannot.
     */
    public static String cStringUsingEncoding(String self, int encoding) {
        return self;
    }

    public static int count(List<?> self) {
        return self.size();
    }

    public static Object objectAtIndex(List<?> self, int index) {
        return self.get(index);
    }

    public static double timeIntervalSince1970(Date self) {
        return self.getTime() / 1000.0;
    }

    public static final class NSString {
        public static String stringWithUTF8String(String bytes) {
            return bytes;
        }
    }

    public static final class NSArray {
        /**
         * Takes the objects up to the nil that ends the list.
         */
        public static List<Object> arrayWithObjects(Object... objects) {
            List<Object> list = new ArrayList<>(Arrays.asList(objects));
            int end = list.indexOf(null);
            return end < 0 ? list : new ArrayList<>(list.subList(0, end));
        }
    }

    public static final class NSDictionary {
        public static Map<Object, Object> dictionaryWithObjects(List<?> objects, List<?> keys) {
            Map<Object, Object> map = new LinkedHashMap<>();
            for (int i = 0; i < keys.size(); i++) {
                map.put(keys.get(i), objects.get(i));
            }
            return map;
        }
    }

    public static final class NSDate {
        public static Date dateWithTimeIntervalSinceNow(double seconds) {
            return new Date(System.currentTimeMillis() + Math.round(seconds * 1000));
        }
    }

    public static final class NSURL {
        public static URI URLWithString(String string) {
            // A malformed string makes URI.create throw IllegalArgumentException, where NSURL's
            // URLWithString: returns nil.
            return URI.create(string);
        }
    }
}
