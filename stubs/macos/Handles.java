/*
 * Part of the macOS stand-in: the table that stands in for native memory. Every native object is a
 * Java object here, known by a handle; the same object always has the same handle, and 0 is nil.
 */
package macos;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public final class Handles {
    private static final Map<Object, Long> HANDLES = new IdentityHashMap<>();
    private static final Map<Long, Object> OBJECTS = new HashMap<>();
    private static long next = 1;

    private Handles() {
    }

    public static synchronized long handle(Object object) {
        if (object == null) {
            return 0;
        }
        Long handle = HANDLES.get(object);
        if (handle == null) {
            handle = next++;
            HANDLES.put(object, handle);
            OBJECTS.put(handle, object);
        }
        return handle;
    }

    public static synchronized Object get(long handle) {
        return OBJECTS.get(handle);
    }
}
