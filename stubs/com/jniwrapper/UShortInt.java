/*
 * Stand-in for the native-call library's parameter for a C unsigned short.
 */
package com.jniwrapper;

public class UShortInt extends IntegerParameter {
    public UShortInt() {
        super(0);
    }

    public UShortInt(long value) {
        super(value);
    }
}
