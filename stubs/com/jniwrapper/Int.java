/*
 * Stand-in for the native-call library's parameter for a C int.
 */
package com.jniwrapper;

public class Int extends IntegerParameter {
    public Int() {
        super(0);
    }

    public Int(long value) {
        super(value);
    }
}
