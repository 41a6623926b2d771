/*
 * Part of the macOS stand-in: Foundation's one shared NSHTTPCookieStorage, with the matching rules
 * of java.net for domains.
 */
package macos;

import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class NSHTTPCookieStorage {
    private static final NSHTTPCookieStorage SHARED = new NSHTTPCookieStorage();
    private final List<NSHTTPCookie> cookies = new ArrayList<>();
    private int cookieAcceptPolicy;

    private NSHTTPCookieStorage() {
    }

    public static NSHTTPCookieStorage sharedHTTPCookieStorage() {
        return SHARED;
    }

    public synchronized List<NSHTTPCookie> cookies() {
        return new ArrayList<>(cookies);
    }

    /**
     * The cookies whose domain, path and secure flag match the URL.
     */
    public synchronized List<NSHTTPCookie> cookiesForURL(URI url) {
        String host = url.getHost();
        String path = url.getPath() == null || url.getPath().isEmpty() ? "/" : url.getPath();
        List<NSHTTPCookie> matching = new ArrayList<>();
        // Expiry dates are never checked here, so an expired cookie still matches, whereas
        // Foundation's storage does not hand out expired cookies.
        for (NSHTTPCookie cookie : cookies) {
            String cookiePath = cookie.path().endsWith("/") ? cookie.path() : cookie.path() + "/";
            if ((host.equalsIgnoreCase(cookie.domain()) || HttpCookie.domainMatches(cookie.domain(), host))
                    && (path.equals(cookie.path()) || path.startsWith(cookiePath))
                    && (!cookie.isSecure() || "https".equalsIgnoreCase(url.getScheme()))) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    /**
     * Replaces a stored cookie with the same name, domain and path.
     */
    public synchronized void setCookie(NSHTTPCookie cookie) {
        cookies.removeIf(old -> old.name().equals(cookie.name())
                && old.domain().equalsIgnoreCase(cookie.domain()) && old.path().equals(cookie.path()));
        cookies.add(cookie);
    }

    public synchronized void deleteCookie(NSHTTPCookie cookie) {
        cookies.remove(cookie);
    }

    /**
     * Stores the cookies that the accept policy lets in: 0 always, 1 never, 2 only when the URL's
     * host is in the main document's domain. A cookie without a domain gets the URL's host.
     */
    public synchronized void setCookies(List<NSHTTPCookie> list, URI url, URI mainDocumentURL) {
        String host = url.getHost().toLowerCase();
        String main = mainDocumentURL == null ? null : mainDocumentURL.getHost().toLowerCase();
        boolean inMainDomain = main != null && (host.equals(main) || host.endsWith("." + main));
        if (cookieAcceptPolicy == 1 || cookieAcceptPolicy == 2 && !inMainDomain) {
            return;
        }
        for (NSHTTPCookie cookie : list) {
            if (cookie.domain == null) {
                cookie.domain = host;
            }
            setCookie(cookie);
        }
    }

    public synchronized int cookieAcceptPolicy() {
        return cookieAcceptPolicy;
    }

    public synchronized void setCookieAcceptPolicy(int policy) {
        cookieAcceptPolicy = policy;
    }
}
