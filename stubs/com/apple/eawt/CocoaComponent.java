/*
 * Stand-in for the AWT component that hosts a native Cocoa view. addNotify makes the view through
 * createNSViewLong(), and sendMessage hands a message to that view in the macOS stand-in
 * (stubs/macos/Jniw).
 */
package com.apple.eawt;

import java.awt.Canvas;

import macos.Handles;
import macos.Jniw;

public abstract class CocoaComponent extends Canvas {
    private long view;

    public abstract int createNSView();

    public abstract long createNSViewLong();

    @Override
    public void addNotify() {
        super.addNotify();
        view = createNSViewLong();
    }

    public void sendMessage(int message, Object argument) {
        ((Jniw.MessageLoopView) Handles.get(view)).awtMessage(message, argument);
    }
}
