/*
 * Registers selectors and sends messages, so every wrapper class here reaches native code through
 * this class. The constructor has sel_registerName write the selector into this object. Each
 * invoke then builds the objc_msgSend argument list: receiver, selector, then the converted
 * arguments. The typed invoke also makes a fresh return slot for the reply.
 */
package com.teamdev.jxbrowser.webkit.cocoa;

import com.jniwrapper.CString;
import com.jniwrapper.Function;
import com.jniwrapper.Library;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.webkit.DOMObject;

/**
 * An Objective-C selector, registered by name. invoke sends it through objc_msgSend.
 */
public class Sel extends Pointer.Void {
    private static final Library OBJC = new Library("objc");
    private static final Function MSG_SEND = OBJC.getFunction("objc_msgSend");

    private Sel(String name) {
        OBJC.getFunction("sel_registerName").invoke(this, new CString(name));
    }

    /**
     * Builds and registers a new Sel on every call rather than caching one.
     */
    public static Sel getFunction(String name) {
        return new Sel(name);
    }

    /**
     * Sends the message and answers its result as a new instance of returnType. An argument that
     * is a DOMObject passes its pointer, null passes nil, a Parameter passes itself.
     */
    public Parameter invoke(Id receiver, Class<? extends Parameter> returnType, Object... args) {
        Parameter result;
        try {
            // The return type needs an accessible no-argument constructor; any reflective failure
            // is rethrown as IllegalArgumentException. objc_msgSend fills the new instance in
            // place.
            result = returnType.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot return " + returnType, e);
        }
        send(result, receiver, args);
        return result;
    }

    /**
     * Sends the message for no result.
     */
    public void invoke(Id receiver, Object... args) {
        send(null, receiver, args);
    }

    private void send(Parameter result, Id receiver, Object[] args) {
        // Two extra slots hold what objc_msgSend takes first, the receiver and the selector. With
        // two arguments the array is receiver, this, arg0, arg1.
        Parameter[] parameters = new Parameter[args.length + 2];
        parameters[0] = receiver;
        parameters[1] = this;
        for (int i = 0; i < args.length; i++) {
            // An argument that is neither a DOMObject, null nor a Parameter fails here with
            // ClassCastException.
            parameters[i + 2] = args[i] instanceof DOMObject
                    ? new Pointer.Void(((DOMObject) args[i]).getPointer())
                    : args[i] == null ? new Pointer.Void() : (Parameter) args[i];
        }
        MSG_SEND.invoke(result, parameters);
    }
}
