/*
 * Exposes a native WebKit mouse event through the W3C MouseEvent interface. The getters send one
 * selector each to getPtr() and unwrap the Int, Bool or ShortInt result into a Java value.
 * getRelatedTarget wraps the returned pointer as a DOMNode. initMouseEvent goes the other way: it
 * turns Java arguments and wrapped objects into native values and sends them all in one message.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Bool;
import com.jniwrapper.Int;
import com.jniwrapper.Pointer;
import com.jniwrapper.ShortInt;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MouseEvent;
import org.w3c.dom.views.AbstractView;

public class DOMMouseEvent extends DOMUIEvent implements MouseEvent {
    public static final CClass CLASSID = new CClass("DOMMouseEvent");

    public DOMMouseEvent(long pointer, final DOMFactory domFactory) {
        super(pointer, domFactory);
    }

    public DOMMouseEvent(Pointer.Void anyPtr, final DOMFactory domFactory) {
        super(anyPtr, domFactory);
    }

    public int getScreenX() {
        Int functionResult = (Int)Sel.getFunction("screenX").invoke(getPtr(), Int.class);
        // Coordinates come back in an Int wrapper whose value is cast down to int; clientX and
        // clientY below work the same way.
        return (int)functionResult.getValue();
    }

    public int getScreenY() {
        Int functionResult = (Int)Sel.getFunction("screenY").invoke(getPtr(), Int.class);
        return (int)functionResult.getValue();
    }

    public int getClientX() {
        Int functionResult = (Int)Sel.getFunction("clientX").invoke(getPtr(), Int.class);
        return (int)functionResult.getValue();
    }

    public int getClientY() {
        Int functionResult = (Int)Sel.getFunction("clientY").invoke(getPtr(), Int.class);
        return (int)functionResult.getValue();
    }

    public boolean getCtrlKey() {
        Bool functionResult = (Bool)Sel.getFunction("ctrlKey").invoke(getPtr(), Bool.class);
        return functionResult.getValue();
    }

    public boolean getShiftKey() {
        Bool functionResult = (Bool)Sel.getFunction("shiftKey").invoke(getPtr(), Bool.class);
        return functionResult.getValue();
    }

    public boolean getAltKey() {
        Bool functionResult = (Bool)Sel.getFunction("altKey").invoke(getPtr(), Bool.class);
        return functionResult.getValue();
    }

    public boolean getMetaKey() {
        Bool functionResult = (Bool)Sel.getFunction("metaKey").invoke(getPtr(), Bool.class);
        return functionResult.getValue();
    }

    public short getButton() {
        ShortInt functionResult = (ShortInt)Sel.getFunction("button").invoke(getPtr(), ShortInt.class);
        // The ShortInt value is cast to short, the type MouseEvent declares for the button.
        return (short)functionResult.getValue();
    }

    public EventTarget getRelatedTarget() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("relatedTarget").invoke(getPtr(), Pointer.Void.class);
        // Instead of using a node-kind wrap helper, this puts the pointer in a new DOMNode that
        // shares this event's factory. It then passes that node to wrap with EventTarget.class and
        // casts the result.
        return (EventTarget)wrap(new DOMNode(functionResult, getDomFactory()), EventTarget.class);
    }

    public void initMouseEvent(String typeArg, boolean canBubbleArg, boolean cancelableArg, AbstractView viewArg, int detailArg, int screenXArg, int screenYArg, int clientXArg, int clientYArg, boolean ctrlKeyArg, boolean altKeyArg, boolean shiftKeyArg, boolean metaKeyArg, short buttonArg, EventTarget relatedTargetArg) {
        // Both object arguments are unwrapped and cast: a view that does not unwrap to a
        // DOMAbstractView, or a target that does not unwrap to a DOMNode, throws
        // ClassCastException before anything is sent.
        DOMAbstractView unwrapViewArg = (DOMAbstractView)unwrap(viewArg);
        DOMNode unwrapRelatedTarget = (DOMNode)unwrap(relatedTargetArg);
        // invoke passes values by position, so they must stay in the selector's order. The
        // selector lists ctrlKey, altKey, shiftKey, metaKey, which matches the Java parameter
        // order rather than the order of the getters.
        Sel.getFunction("initMouseEvent:canBubble:cancelable:view:detail:screenX:screenY:clientX:clientY:ctrlKey:altKey:shiftKey:metaKey:button:relatedTarget:").invoke(
                getPtr(),
                new NSString(typeArg),
                new Bool(canBubbleArg),
                new Bool(cancelableArg),
                unwrapViewArg,
                new Int(detailArg),
                new Int(screenXArg),
                new Int(screenYArg),
                new Int(clientXArg),
                new Int(clientYArg),
                new Bool(ctrlKeyArg),
                new Bool(altKeyArg),
                new Bool(shiftKeyArg),
                new Bool(metaKeyArg),
                new ShortInt(buttonArg),
                unwrapRelatedTarget
        );
    }
}
