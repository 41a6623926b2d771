/*
 * Tests the DOM event wrappers, DOMEvent, DOMUIEvent, DOMMouseEvent and DOMKeyboardEvent, on a
 * page loaded through DOMTest's shared factory. The helper methods call Objective-C selectors
 * directly through Sel to create, dispatch and inspect events. Each test then checks that the
 * getters read back what the init methods or WebKit.pressKey put in. JUnit 4 builds a new instance
 * for every test method, so the field initializers load a fresh page for each test.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jniwrapper.Bool;
import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

import macos.WebKit;

import org.junit.Test;
import org.w3c.dom.events.Event;

public class DOMEventTest {
    /**
     * Shares DOMTest's factory, and with it DOMTest's message loop, so events and the page use the
     * same wrappers.
     */
    final DOMFactory factory = DOMTest.FACTORY;
    /**
     * unwrap gives the DOMHTMLDocument behind the proxy, whose getPtr the selector calls below
     * need; the id "main" is the div in DOMTest.PAGE.
     */
    final DOMHTMLDocument page = (DOMHTMLDocument) factory.unwrap(DOMTest.load(DOMTest.PAGE, "http://www.example.com/"));
    final DOMNode main = (DOMNode) factory.unwrap(page.getElementById("main"));

    /** The host's part: createEvent: on the page's document. */
    Pointer.Void create(String kind) {
        // Returns the raw event pointer, which the wrapper constructors take; kind is the DOM
        // event module name, such as "Events" or "MouseEvents".
        return (Pointer.Void) Sel.getFunction("createEvent:").invoke(page.getPtr(), Pointer.Void.class, new NSString(kind));
    }

    DOMAbstractView defaultView() {
        return new DOMAbstractView((Pointer.Void) Sel.getFunction("defaultView").invoke(page.getPtr(), Pointer.Void.class), factory);
    }

    boolean dispatch(DOMNode target, DOMEvent event) {
        // Passes the wrapper itself as the argument and reads the BOOL that dispatchEvent:
        // answers.
        return ((Bool) Sel.getFunction("dispatchEvent:").invoke(target.getPtr(), Bool.class, event)).getValue();
    }

    /**
     * Compares DOM objects by their native pointer rather than by proxy identity, since a proxy is
     * not the object behind it.
     */
    long pointer(Object proxy) {
        return ((DOMObject) factory.unwrap(proxy)).getPointer();
    }

    @Test
    public void initsAndDispatchesAnEvent() {
        DOMEvent event = new DOMEvent(create("Events"), factory);
        event.initEvent("click", true, true);
        assertEquals("click true true", event.getType() + " " + event.getBubbles() + " " + event.getCancelable());
        // Only a positive timestamp is checked, because its value depends on when the test runs.
        assertTrue(event.getTimeStamp() > 0);
        // After dispatching straight to main, main is both target and current target, so the phase
        // must be AT_TARGET.
        assertFalse(dispatch(main, event));
        assertEquals(main.getPointer(), pointer(event.getTarget()));
        assertEquals(main.getPointer(), pointer(event.getCurrentTarget()));
        assertEquals(Event.AT_TARGET, event.getEventPhase());
        // The same event is dispatched a second time after stopPropagation and preventDefault, and
        // the assertion expects the result to change from false to true.
        event.stopPropagation();
        event.preventDefault();
        assertTrue(dispatch(main, event));
    }

    @Test
    public void initsUIAndMouseEvents() {
        DOMAbstractView view = defaultView();
        DOMUIEvent uiEvent = new DOMUIEvent(create("UIEvents"), factory);
        uiEvent.initUIEvent("focus", false, false, view, 3);
        assertEquals(view.getPointer(), pointer(uiEvent.getView()));
        assertEquals(3, uiEvent.getDetail());

        DOMMouseEvent mouse = new DOMMouseEvent(create("MouseEvents"), factory);
        // Argument order: type, bubbles, cancelable, view, detail 2, screenX 10, screenY 20,
        // clientX 30, clientY 40, ctrl true, alt false, shift true, meta false, button 1, and the
        // body as related target; the next three assertions read each of these back.
        mouse.initMouseEvent("mousedown", true, true, view, 2, 10, 20, 30, 40, true, false, true, false, (short) 1,
                (DOMNode) factory.unwrap(page.getBody()));
        assertEquals("mousedown 2 10 20 30 40 1", mouse.getType() + " " + mouse.getDetail() + " " + mouse.getScreenX() + " "
                + mouse.getScreenY() + " " + mouse.getClientX() + " " + mouse.getClientY() + " " + mouse.getButton());
        assertEquals("ctrl true alt false shift true meta false", "ctrl " + mouse.getCtrlKey() + " alt " + mouse.getAltKey()
                + " shift " + mouse.getShiftKey() + " meta " + mouse.getMetaKey());
        assertEquals(pointer(page.getBody()), pointer(mouse.getRelatedTarget()));
    }

    @Test
    public void readsAKeyPress() {
        DOMKeyboardEvent key = new DOMKeyboardEvent(create("KeyboardEvents"), factory);
        key.initEvent("keydown", true, true);
        // Plays the host's part by filling in the key fields: key identifier, keyCode 65, charCode
        // 97, and the modifiers Shift and Meta. Ctrl and alt are expected false because they are
        // not named.
        WebKit.pressKey(key.getPointer(), "U+0041", 65, 97, "Shift", "Meta");
        assertEquals("U+0041 65 97", key.getKeyIdentifier() + " " + key.getKeyCode() + " " + key.getCharCode());
        assertEquals("ctrl false alt false shift true meta true", "ctrl " + key.getCtrlKey() + " alt " + key.getAltKey()
                + " shift " + key.getShiftKey() + " meta " + key.getMetaKey());
        assertTrue(key.getModifierState("Shift"));
        assertFalse(key.getModifierState("Control"));
    }

    @Test
    public void tellsMouseAndKeyEventsByType() {
        DOMEvent event = new DOMEvent(create("Events"), factory);
        // "Click" is expected to be neither kind: endsWith is case-sensitive, so the test pins the
        // match to exact lowercase types, while "dblclick" counts as a mouse event through its
        // "click" ending.
        for (String type : new String[]{"click", "dblclick", "mousedown", "mouseup", "mouseover", "mousemove", "mouseout",
                "keydown", "keypress", "keyup", "focus", "Click"}) {
            // One event object is reinitialized for every type, so isMouseEvent and isKeyEvent
            // must follow the latest initEvent.
            event.initEvent(type, true, true);
            assertEquals(type, type.startsWith("mouse") || type.endsWith("click"), event.isMouseEvent());
            assertEquals(type, type.startsWith("key"), event.isKeyEvent());
        }
    }
}
