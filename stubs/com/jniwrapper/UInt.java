/*
 * Stand-in for the native-call library's parameter for a C unsigned int.
 */
package com.jniwrapper;

public class UInt extends IntegerParameter {
    public UInt() {
        super(0);
    }

    public UInt(long value) {
        super(value);
    }
}
