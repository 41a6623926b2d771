/*
 * Stand-in for the native-call library: the common part of its integer parameters, which all
 * hold their value as a long here.
 */
package com.jniwrapper;

public abstract class IntegerParameter extends Parameter {
    private long value;

    protected IntegerParameter(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
