/*
 * Loads a one-paragraph page, wraps its document with a DOMFactory on an AppKit message loop, and
 * prints the title through the W3C proxy. It then unwraps the paragraph to set its inner HTML and
 * print its outer HTML on the loop. Finally it disposes the factory, then the loop, and exits.
 */
package example;

import com.teamdev.jxbrowser.webkit.cocoa.AwtMacMessageLoop;
import com.teamdev.jxbrowser.webkit.webkit.DOMFactory;
import com.teamdev.jxbrowser.webkit.webkit.DOMHTMLDocument;
import com.teamdev.jxbrowser.webkit.webkit.DOMHTMLElement;

import macos.WebKit;

import org.w3c.dom.html.HTMLDocument;
import org.w3c.dom.html.HTMLElement;

/**
 * The library's example. The host's part loads a page into the stand-in WebKit; the rest uses only
 * the library, whose DOM calls all run on the AppKit thread.
 */
public class DomExample {
    public static void main(String[] args) {
        long page = WebKit.loadPage("<html><head><title>Greetings</title></head>"
                + "<body><p id=\"greeting\">Hello</p></body></html>", "http://www.example.com/", "");

        AwtMacMessageLoop loop = new AwtMacMessageLoop();
        // The factory takes the loop it runs proxy calls on, so the loop is made first.
        DOMFactory factory = new DOMFactory(loop);
        HTMLDocument document = (HTMLDocument) factory.wrap(new DOMHTMLDocument(page, factory), HTMLDocument.class);
        System.out.println("title: " + document.getTitle());
        HTMLElement greeting = (HTMLElement) document.getElementById("greeting");
        // Inner and outer HTML are not W3C members: they are called on the object behind the
        // proxy, on the loop.
        DOMHTMLElement element = (DOMHTMLElement) factory.unwrap(greeting);
        // invokeAndWait blocks until the block has run, so the printing is done before anything is
        // disposed.
        loop.invokeAndWait(() -> {
            element.setInnerHTML("Hello, <b>world</b>!");
            System.out.println("outer HTML: " + element.getOuterHTML());
        });
        // The factory goes first, since its proxies run their calls on the loop.
        factory.dispose();
        loop.dispose();
        // As in the cookie demo: AWT would otherwise keep the JVM running for a while.
        System.exit(0);
    }
}
