/*
 * Runs Runnables on the AppKit thread through a zero-size Cocoa view placed in a JWindow. The
 * constructor adds the view and shows the window, which triggers addNotify; the native view handle
 * is created and SET_OWNER is sent. invokeLater and invokeAndWait then forward work to the view as
 * PERFORM_CALLBACK messages. After dispose, the view is no longer displayable, so every delegating
 * call throws IllegalStateException.
 */
package com.teamdev.jxbrowser.webkit.cocoa;

import com.apple.eawt.CocoaComponent;
import com.jniwrapper.Function;
import com.jniwrapper.Library;
import com.jniwrapper.Pointer;

import java.awt.Dimension;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class AwtMacMessageLoop {
    private final JWindow frame = new JWindow();
    private final MessageLoopView view = new MessageLoopView();

    public AwtMacMessageLoop() {
        // The view must be in a shown window before messages can go out, because isInitialized
        // requires a window ancestor and a filled native handle.
        frame.getContentPane().add(view);
        frame.setVisible(true);
    }

    public void invokeLater(Runnable runnable) {
        if (view.isDisplayable()) {
            view.invokeInAppKitThreadLater(runnable);
        } else {
            throw new IllegalStateException("Message loop is already disposed");
        }
    }

    public void invokeAndWait(Runnable runnable) {
        if (view.isDisplayable()) {
            view.invokeInAppKitThreadAndWait(runnable);
        } else {
            throw new IllegalStateException("Message loop is already disposed");
        }
    }

    public boolean isEventDispatchThread() {
        if (view.isDisplayable()) {
            return view.isEventDispatchThread();
        } else {
            throw new IllegalStateException("Message loop is already disposed");
        }
    }

    public void dispose() {
        // Repeat calls are harmless, since the window is only disposed while it is still
        // displayable.
        if (frame.isDisplayable()) {
            frame.dispose();
        }
    }

    public boolean isDisposed() {
        return !frame.isDisplayable();
    }

    protected static class MessageLoopView extends CocoaComponent {
        /**
         * Message ids passed to sendMessage; the native view has to use the same numbers.
         */
        public static final int SET_OWNER = 1;
        public static final int PERFORM_CALLBACK = 2;
        private final Function function;
        /**
         * Filled by createNSViewLong and checked by isInitialized.
         */
        private final Pointer.Void viewHandle = new Pointer.Void();

        private MessageLoopView() {
            Library jniw = new Library("jniw");
            // Looked up once here, then called each time the peer asks for a native view.
            function = jniw.getFunction("createMessageLoopView");
        }

        @Override
        public int createNSView() {
            // Returns the same handle as createNSViewLong, narrowed to int.
            return (int) createNSViewLong();
        }

        @Override
        public long createNSViewLong() {
            // The native function writes the new view pointer into viewHandle, which is then
            // returned.
            function.invoke(viewHandle);
            return viewHandle.getValue();
        }

        protected void callback(Runnable runnable) {
            // A null runnable is skipped instead of throwing.
            if (runnable != null) {
                runnable.run();
            }
        }

        private boolean isInitialized() {
            return SwingUtilities.getWindowAncestor(this) != null
                    && !viewHandle.isNull();
        }

        @Override
        public void addNotify() {
            super.addNotify();
            // Sent only after super.addNotify, so the message reaches a view that already exists.
            sendMessage(SET_OWNER, this);
        }

        public void invokeInAppKitThreadLater(Runnable runnable) {
            if (isInitialized()) {
                sendMessage(PERFORM_CALLBACK, runnable);
            } else {
                throw new IllegalStateException("CocoaComponent should be added to window hierarchy to send events."); //NON-NLS
            }
        }

        public void invokeInAppKitThreadAndWait(final Runnable target) {
            // Queueing the work and then waiting on the AppKit thread would block the very thread
            // that must run it, so it runs inline.
            if (isEventDispatchThread()) {
                target.run();
                return;
            }
            // One-element arrays, so the anonymous runnable can set the flag and pass back what
            // the target threw, which this thread then throws.
            final boolean[] returned = {false};
            final Throwable[] thrown = {null};
            final Object monitor = new Object();
            Runnable waitingRunnable = new Runnable() {
                public void run() {
                    synchronized (monitor) {
                        try {
                            target.run();
                        } catch (Throwable e) {
                            thrown[0] = e;
                        }
                        returned[0] = true;
                        monitor.notify();
                    }
                }
            };

            synchronized (monitor) {
                // The caller holds the monitor while posting, so the runnable cannot enter its
                // synchronized block until wait() releases it, and the notify cannot be lost.
                invokeInAppKitThreadLater(waitingRunnable);
                // The loop rechecks the flag after each wake, including 100 ms timeouts and
                // spurious wakeups.
                while (!returned[0]) {
                    try {
                        monitor.wait(100);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            // Errors are rethrown as Error, and any other throwable is cast to RuntimeException.
            if (thrown[0] instanceof Error) {
                throw (Error) thrown[0];
            } else if (thrown[0] != null) {
                throw (RuntimeException) thrown[0];
            }
        }

        /**
         * All three sizes are 0x0, so the view takes no room in the window layout.
         */
        public Dimension getMaximumSize() {
            return new Dimension(0, 0);
        }

        public Dimension getMinimumSize() {
            return new Dimension(0, 0);
        }

        public Dimension getPreferredSize() {
            return new Dimension(0, 0);
        }

        public boolean isEventDispatchThread() {
            // The check compares only the current thread's name with "AWT-AppKit".
            return Thread.currentThread().getName().equals("AWT-AppKit");
        }
    }
}
