/*
 * Implements the W3C UIEvent interface over a native DOMUIEvent by sending Objective-C selectors
 * through Sel.getFunction to the inherited pointer. getView wraps the returned view pointer with
 * the inherited wrap, so the view is retained. initUIEvent first unwraps the caller's view, then
 * passes every argument boxed in the selector's order.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Bool;
import com.jniwrapper.Int;
import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

import org.w3c.dom.events.UIEvent;
import org.w3c.dom.views.AbstractView;

public class DOMUIEvent extends DOMEvent implements UIEvent {
  public static final CClass CLASSID = new CClass("DOMUIEvent"); //NON-NLS

  public DOMUIEvent(long pointer, DOMFactory domFactory) {
    super(pointer, domFactory);
  }

  public DOMUIEvent(Pointer.Void instancePtr, DOMFactory domFactory) {
    super(instancePtr, domFactory);
  }

  //  @property(readonly, retain) DOMAbstractView *view;
  public AbstractView getView() {
    // The selector returns a raw pointer, which is built into a DOMAbstractView and handed to wrap
    // for retaining and interface wrapping.
    Pointer.Void viewPtr = (Pointer.Void) Sel.getFunction("view")
      .invoke(getPtr(), Pointer.Void.class); //NON-NLS
    return (AbstractView) wrap(new DOMAbstractView(viewPtr, getDomFactory()), AbstractView.class);
  }

  //  @property(readonly) int detail;
  public int getDetail() {
    // The native result comes back boxed as an Int; its long value is narrowed to a Java int.
    return (int) ((Int) Sel.getFunction("detail").invoke(getPtr(), Int.class)).getValue(); //NON-NLS
  }

  //  - (void)initUIEvent:(NSString *)type canBubble:(BOOL)canBubble cancelable:(BOOL)cancelable view:(DOMAbstractView *)view detail:(int)detail;
  public void initUIEvent(String type, boolean canBubble, boolean cancelable, AbstractView view,
                          int detail) {
    // Turns the caller's AbstractView back into the DOMAbstractView behind it, so it can be sent
    // as a native argument. The array order must follow the selector's parts: type, canBubble,
    // cancelable, view, detail.
    DOMAbstractView domView = (DOMAbstractView) unwrap(view);
    Sel.getFunction("initUIEvent:canBubble:cancelable:view:detail:") //NON-NLS
      .invoke(getPtr(), new Object[] {new NSString(type), new Bool(canBubble), new Bool(cancelable),
                                      domView, new Int(detail)});
  }
}
