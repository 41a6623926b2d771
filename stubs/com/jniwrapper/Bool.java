/*
 * Stand-in for the native-call library's parameter for a C BOOL.
 */
package com.jniwrapper;

public class Bool extends Parameter {
    private boolean value;

    public Bool() {
    }

    public Bool(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
