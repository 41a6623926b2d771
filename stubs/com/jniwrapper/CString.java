/*
 * Stand-in for the native-call library's parameter for a zero-terminated C string; null stands
 * for a NULL char pointer.
 */
package com.jniwrapper;

public class CString extends Parameter {
    private String value;

    public CString() {
    }

    public CString(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }
}
