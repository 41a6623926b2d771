/*
 * Stand-in for the native-call library's parameter for a C short.
 */
package com.jniwrapper;

public class ShortInt extends IntegerParameter {
    public ShortInt() {
        super(0);
    }

    public ShortInt(long value) {
        super(value);
    }
}
