/*
 * Presents a native DOM event as an org.w3c.dom.events Event. It reads type, phase, flags and
 * timestamp through selectors on getPtr() and turns the jniwrapper reply types into Java values.
 * isMouseEvent and isKeyEvent classify an event by matching getType() against fixed lists of
 * names. Targets come back through wrap, over a new DOMNode built on the native pointer.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Bool;
import com.jniwrapper.LongInt;
import com.jniwrapper.Pointer;
import com.jniwrapper.ShortInt;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventTarget;

public class DOMEvent extends DOMObject implements Event {

	public static final CClass CLASSID = new CClass("DOMEvent");

	public DOMEvent(long pointer, DOMFactory factory) {
		super(pointer, factory);
	}

	public DOMEvent(Pointer.Void ptr, DOMFactory factory) {
		super(ptr, factory);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getType() {
		// The event type comes back as a bare pointer, and is wrapped in NSString only to turn it
		// into a Java String.
		Pointer.Void type = (Pointer.Void) Sel.getFunction("type").invoke(getPtr(), Pointer.Void.class);
		return new NSString(type).toString();
	}

	/**
	 * This method is not defined in the DOM standard.
	 * 
	 * @return True in case of any mouse event.
	 */
	public boolean isMouseEvent() {
		// getType is called once and matched case-sensitively against seven names: "mousedown"
		// gives true, while "contextmenu", "wheel" or "Click" give false.
		String type = getType();
		return
				type.equals("click")     ||
				type.equals("dblclick")  ||
				type.equals("mousedown") ||
				type.equals("mouseup")   ||
				type.equals("mouseover") ||
				type.equals("mousemove") ||
				type.equals("mouseout");
	}

	/**
	 * This method is not defined in the DOM standard.
	 * 
	 * @return True in case of any key event.
	 */
	public boolean isKeyEvent() {
		// Only the three names below count as key events; for example "input" gives false.
		String type = getType();
		return
				type.equals("keydown")   ||
				type.equals("keypress")  ||
				type.equals("keyup");
	}

	public EventTarget getTarget() {
		Pointer.Void ptr = (Pointer.Void) Sel.getFunction("target").invoke(getPtr(), Pointer.Void.class);
		// A new DOMNode is built over the target pointer on each call, whatever the native kind of
		// the target, and the result is exposed only through EventTarget.
		return (EventTarget) wrap(new DOMNode(ptr, getDomFactory()), EventTarget.class);
	}

	public EventTarget getCurrentTarget() {
		Pointer.Void ptr = (Pointer.Void) Sel.getFunction("currentTarget").invoke(getPtr(), Pointer.Void.class);
		return (EventTarget) wrap(new DOMNode(ptr, getDomFactory()), EventTarget.class);
	}

	public short getEventPhase() {
		ShortInt phase = (ShortInt) Sel.getFunction("eventPhase").invoke(getPtr(), ShortInt.class);
		// The ShortInt reply is narrowed to a Java short with a cast.
		return (short) phase.getValue();
	}

	public boolean getBubbles() {
		Bool bubbles = (Bool) Sel.getFunction("bubbles").invoke(getPtr(), Bool.class);
		return bubbles.getValue();
	}

	public boolean getCancelable() {
		Bool cancelable = (Bool) Sel.getFunction("cancelable").invoke(getPtr(), Bool.class);
		return cancelable.getValue();
	}

	public long getTimeStamp() {
		LongInt time = (LongInt) Sel.getFunction("timeStamp").invoke(getPtr(), LongInt.class);
		// The timestamp is read as a jniwrapper LongInt and returned as its long value.
		return time.getValue();
	}

	public void stopPropagation() {
		Sel.getFunction("stopPropagation").invoke(getPtr());
	}

	public void preventDefault() {
		Sel.getFunction("preventDefault").invoke(getPtr());
	}

	public void initEvent(String eventTypeArg, boolean canBubbleArg, boolean cancelableArg) {
		// The type is turned into an NSString and both flags are boxed into Bool, and they are
		// sent in type, bubbles, cancelable order.
		Sel.getFunction("initEvent:canBubbleArg:cancelableArg:").invoke(getPtr(), new Object[]{new NSString(eventTypeArg), new Bool(canBubbleArg), new Bool(cancelableArg)});
	}
}
