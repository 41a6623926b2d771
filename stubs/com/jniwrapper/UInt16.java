/*
 * Stand-in for the native-call library's parameter for a 16-bit unsigned integer.
 */
package com.jniwrapper;

public class UInt16 extends IntegerParameter {
    public UInt16() {
        super(0);
    }

    public UInt16(long value) {
        super(value);
    }
}
