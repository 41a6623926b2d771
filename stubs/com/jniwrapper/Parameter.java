/*
 * Stand-in for the native-call library's parameter type, written for the macOS stand-in in
 * stubs/macos: a value that is passed to a native function or filled in by one.
 */
package com.jniwrapper;

public abstract class Parameter {
}
