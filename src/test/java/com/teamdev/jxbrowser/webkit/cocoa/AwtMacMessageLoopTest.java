/*
 * Tests the message loop that runs work on the AppKit thread. It checks posting order and thread
 * name, nested waiting calls, and an exception crossing back to the waiting caller. It also checks
 * that every call is refused after disposal.
 */
package com.teamdev.jxbrowser.webkit.cocoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class AwtMacMessageLoopTest {
    @Test
    public void runsRunnablesOnTheAppKitThreadInPostingOrder() {
        AwtMacMessageLoop loop = new AwtMacMessageLoop();
        List<String> calls = new CopyOnWriteArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            // Each name is captured per iteration, so the queued runnables record a, b and c with
            // the thread each ran on.
            loop.invokeLater(() -> calls.add(name + " " + Thread.currentThread().getName()));
        }
        loop.invokeAndWait(() -> {
            calls.add("wait " + loop.isEventDispatchThread());
            // Made from the loop thread itself; the test expects it to complete rather than block,
            // landing right after the "wait true" entry.
            loop.invokeAndWait(() -> calls.add("nested"));
        });
        assertEquals(List.of("a AWT-AppKit", "b AWT-AppKit", "c AWT-AppKit", "wait true", "nested"), calls);
        // The test thread itself is not the loop thread.
        assertFalse(loop.isEventDispatchThread());
        loop.dispose();
    }

    @Test(timeout = 10000)
    public void handsWhatTheRunnableThrowsBackToTheWaitingCaller() {
        AwtMacMessageLoop loop = new AwtMacMessageLoop();
        try {
            loop.invokeAndWait(() -> {
                throw new IllegalArgumentException("boom");
            });
            // Reached only if invokeAndWait returns normally instead of rethrowing the runnable's
            // exception.
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("boom", expected.getMessage());
        }
        List<String> calls = new CopyOnWriteArrayList<>();
        // A later call still runs on the AppKit thread, so the thrown exception left the loop
        // working.
        loop.invokeAndWait(() -> calls.add(Thread.currentThread().getName()));
        assertEquals(List.of("AWT-AppKit"), calls);
        loop.dispose();
    }

    @Test
    public void refusesCallsOnceDisposed() {
        AwtMacMessageLoop loop = new AwtMacMessageLoop();
        loop.dispose();
        // A second dispose is expected not to throw.
        loop.dispose();
        assertTrue(loop.isDisposed());
        // Each entry point is expected to throw IllegalStateException with the same message.
        Runnable[] calls = {
                () -> loop.invokeLater(() -> { }),
                () -> loop.invokeAndWait(() -> { }),
                loop::isEventDispatchThread};
        for (Runnable call : calls) {
            try {
                call.run();
                fail();
            } catch (IllegalStateException expected) {
                assertEquals("Message loop is already disposed", expected.getMessage());
            }
        }
    }
}
