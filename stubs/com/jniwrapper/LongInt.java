/*
 * Stand-in for the native-call library's parameter for a C long.
 */
package com.jniwrapper;

public class LongInt extends IntegerParameter {
    public LongInt() {
        super(0);
    }

    public LongInt(long value) {
        super(value);
    }
}
