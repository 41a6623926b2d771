/*
 * Stand-in for the native-call library's native function: it calls the public static method of
 * that name in the library's Java stand-in, which takes the arguments as Parameters and answers a
 * Java value, and writes that value into the return parameter.
 */
package com.jniwrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import macos.ObjC;

public class Function {
    private final Method method;

    Function(Class<?> library, String name) {
        try {
            method = library.getMethod(name, Parameter[].class);
        } catch (NoSuchMethodException e) {
            throw new UnsatisfiedLinkError("no function " + name);
        }
    }

    public void invoke(Parameter returnValue, Parameter... args) {
        try {
            ObjC.store(method.invoke(null, (Object) args), returnValue);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException
                    ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
