/*
 * Stand-in for the native-call library's parameter for a C double.
 */
package com.jniwrapper;

public class CDouble extends Parameter {
    private double value;

    public CDouble() {
    }

    public CDouble(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
