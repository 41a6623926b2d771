/*
 * Part of the macOS stand-in: Foundation's NSHTTPCookie, made from a dictionary of cookie
 * properties keyed by the constants in Foundation.
 */
package macos;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class NSHTTPCookie {
    private final Map<?, ?> properties;
    String domain;

    private NSHTTPCookie(Map<?, ?> properties) {
        this.properties = properties;
        Object origin = properties.get(Foundation.NSHTTPCookieOriginURL);
        domain = properties.containsKey(Foundation.NSHTTPCookieDomain)
                ? (String) properties.get(Foundation.NSHTTPCookieDomain)
                : origin == null ? null : URI.create(origin.toString()).getHost();
    }

    /**
     * Answers nil when the name, the value, the path, or both the domain and the origin URL are
     * missing.
     */
    public static NSHTTPCookie cookieWithProperties(Map<?, ?> properties) {
        for (String key : new String[]{Foundation.NSHTTPCookieName, Foundation.NSHTTPCookieValue,
                Foundation.NSHTTPCookiePath}) {
            if (properties.get(key) == null) {
                return null;
            }
        }
        NSHTTPCookie cookie = new NSHTTPCookie(properties);
        return cookie.domain == null ? null : cookie;
    }

    public String name() {
        return (String) properties.get(Foundation.NSHTTPCookieName);
    }

    public String value() {
        return (String) properties.get(Foundation.NSHTTPCookieValue);
    }

    public String domain() {
        return domain;
    }

    public String path() {
        return (String) properties.get(Foundation.NSHTTPCookiePath);
    }

    public String comment() {
        return (String) properties.get(Foundation.NSHTTPCookieComment);
    }

    public URI commentURL() {
        Object url = properties.get(Foundation.NSHTTPCookieCommentURL);
        return url == null || url instanceof URI ? (URI) url : URI.create(url.toString());
    }

    public Date expiresDate() {
        // An expiry given as a string makes this cast throw ClassCastException, whereas Foundation
        // accepts NSHTTPCookieExpires as either a date or a string.
        return (Date) properties.get(Foundation.NSHTTPCookieExpires);
    }

    public boolean isSecure() {
        return isTrue(Foundation.NSHTTPCookieSecure);
    }

    public boolean isSessionOnly() {
        return expiresDate() == null || isTrue(Foundation.NSHTTPCookieDiscard);
    }

    public boolean isHTTPOnly() {
        return isTrue("HttpOnly");
    }

    /**
     * The ports of the comma-separated Port property, or nil when there is none.
     */
    public List<Integer> portList() {
        Object ports = properties.get(Foundation.NSHTTPCookiePort);
        if (ports == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        for (String port : ports.toString().split(",")) {
            list.add(Integer.valueOf(port.trim()));
        }
        return list;
    }

    private boolean isTrue(String key) {
        Object value = properties.get(key);
        return value != null && !"FALSE".equalsIgnoreCase(value.toString());
    }
}
