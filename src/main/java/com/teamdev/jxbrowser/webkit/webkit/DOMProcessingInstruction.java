/*
 * Exposes a processing instruction's target and data, reading each through one selector and
 * NSString. New data is written by sending setData: with the Java string converted to NSString.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

import org.w3c.dom.ProcessingInstruction;

/**
 * Processing instruction backed by a native DOMProcessingInstruction.
 */
public class DOMProcessingInstruction extends DOMNode implements ProcessingInstruction {
    public DOMProcessingInstruction(Pointer.Void ptr, DOMFactory factory) {
        super(ptr, factory);
    }

    public String getTarget() {
        // For an xml-stylesheet instruction with href='a', the target is xml-stylesheet and the
        // data is href='a'.
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("target").invoke(getPtr(), Pointer.Void.class);
        return new NSString(functionResult).toString();
    }

    public String getData() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("data").invoke(getPtr(), Pointer.Void.class);
        return new NSString(functionResult).toString();
    }

    public void setData(String data) {
        Sel.getFunction("setData:").invoke(getPtr(), new NSString(data));
    }
}
