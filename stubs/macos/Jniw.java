/*
 * Part of the macOS stand-in: the "jniw" native library with createMessageLoopView, and the AppKit
 * thread, which here is one Java thread named "AWT-AppKit".
 */
package macos;

import com.jniwrapper.Parameter;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Jniw {
    public static final int SET_OWNER = 1;
    public static final int PERFORM_CALLBACK = 2;
    private static final ExecutorService APPKIT_THREAD = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AWT-AppKit");
        thread.setDaemon(true);
        return thread;
    });

    private Jniw() {
    }

    public static Object createMessageLoopView(Parameter[] args) {
        return new MessageLoopView();
    }

    /**
     * The native view: it keeps its Java owner, and runs posted Runnables on the AppKit thread
     * through the owner's callback(Runnable), in posting order.
     */
    public static final class MessageLoopView {
        private volatile Object owner;

        public void awtMessage(int message, Object argument) {
            if (message == SET_OWNER) {
                owner = argument;
            } else if (message == PERFORM_CALLBACK) {
                Object target = owner;
                APPKIT_THREAD.execute(() -> callback(target, argument));
            }
        }

        private static void callback(Object owner, Object runnable) {
            for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
                try {
                    Method callback = type.getDeclaredMethod("callback", Runnable.class);
                    callback.setAccessible(true);
                    callback.invoke(owner, runnable);
                    return;
                } catch (NoSuchMethodException e) {
                    // look in the superclass
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
    }
}
