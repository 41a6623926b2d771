/*
 * Stand-in for the native-call library's handle on a native library: it finds the Java stand-in of
 * that library in stubs/macos, whose public static members are the library's functions and
 * globals.
 */
package com.jniwrapper;

import java.util.Map;

import macos.Foundation;
import macos.Jniw;
import macos.ObjC;

public class Library {
    private static final Map<String, Class<?>> LIBRARIES =
            Map.of("objc", ObjC.class, "Foundation", Foundation.class, "jniw", Jniw.class);
    private final Class<?> library;

    public Library(String name) {
        library = LIBRARIES.get(name);
        if (library == null) {
            throw new UnsatisfiedLinkError("no native library " + name);
        }
    }

    public Function getFunction(String name) {
        return new Function(library, name);
    }

    /**
     * Reads the value of the global variable of that name, such as a Foundation string constant.
     */
    public Pointer.Void getVariable(String name) {
        Pointer.Void value = new Pointer.Void();
        try {
            ObjC.store(library.getField(name).get(null), value);
        } catch (ReflectiveOperationException e) {
            throw new UnsatisfiedLinkError("no symbol " + name);
        }
        return value;
    }
}
