/*
 * Lets code recover the object behind a wrapping proxy through a single method.
 */
package com.teamdev.jxbrowser.webkit.webkit;

/**
 * Implemented by every proxy that DOMFactory.wrap makes, so DOMFactory.unwrap can give back the
 * object behind it.
 */
public interface WrappedObject {
    Object unwrap();
}
