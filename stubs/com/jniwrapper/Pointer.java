/*
 * Stand-in for the native-call library's pointer parameters. Only the untyped pointer, Pointer.Void,
 * is used: its value is a handle in the table of the macOS stand-in (stubs/macos/Handles), 0 is nil.
 */
package com.jniwrapper;

public abstract class Pointer extends Parameter {
    public static class Void extends Pointer {
        private long value;

        public Void() {
        }

        public Void(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }

        public boolean isNull() {
            return value == 0;
        }
    }
}
