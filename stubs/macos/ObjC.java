/*
 * Part of the macOS stand-in: the Objective-C runtime ("objc" library). A message calls the public
 * Java method named by the selector's first keyword, with as many parameters as arguments were
 * sent; arguments and results convert by type, objects through the handle table.
 */
package macos;

import com.jniwrapper.Bool;
import com.jniwrapper.CDouble;
import com.jniwrapper.CString;
import com.jniwrapper.IntegerParameter;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class ObjC {
    private static final Map<String, Class<?>> CLASSES = Map.of(
            "NSString", Foundation.NSString.class,
            "NSArray", Foundation.NSArray.class,
            "NSDictionary", Foundation.NSDictionary.class,
            "NSDate", Foundation.NSDate.class,
            "NSURL", Foundation.NSURL.class,
            "NSHTTPCookie", NSHTTPCookie.class,
            "NSHTTPCookieStorage", NSHTTPCookieStorage.class);
    /**
     * Static methods whose first parameter is the receiver, like Objective-C categories. As there,
     * they come before the class's own methods.
     */
    private static final List<Class<?>> CATEGORIES = List.of(Foundation.class, WebKit.class);
    private static final Object NO_RECEIVER = new Object();
    private static final Object MISMATCH = new Object();

    private ObjC() {
    }

    public static Object objc_getClass(Parameter[] args) {
        return CLASSES.get(((CString) args[0]).getValue());
    }

    public static Object sel_registerName(Parameter[] args) {
        return ((CString) args[0]).getValue().intern();
    }

    public static Object objc_msgSend(Parameter[] args) {
        Object receiver = Handles.get(((Pointer.Void) args[0]).getValue());
        String selector = (String) Handles.get(((Pointer.Void) args[1]).getValue());
        Parameter[] arguments = Arrays.copyOfRange(args, 2, args.length);
        if (receiver == null) {
            return null;
        }
        int colon = selector.indexOf(':');
        // Only the keyword before the first colon picks the Java method, and overloads are told
        // apart by argument count and types, so two selectors that share that keyword reach the
        // same methods; the real runtime treats each full selector as a separate method.
        String name = colon < 0 ? selector : selector.substring(0, colon);
        // A selector without a colon also tries the get- and is- forms, so title can reach
        // getTitle or isTitle, which the real runtime never does.
        String[] names = colon < 0
                ? new String[]{name, "get" + capitalized(name), "is" + capitalized(name)}
                : new String[]{name};
        for (String candidate : names) {
            for (Class<?> category : CATEGORIES) {
                Object[] result = call(category, null, true, candidate, receiver, arguments);
                if (result != null) {
                    return result[0];
                }
            }
            Object[] result = receiver instanceof Class
                    ? call((Class<?>) receiver, null, true, candidate, NO_RECEIVER, arguments)
                    : call(receiver.getClass(), receiver, false, candidate, NO_RECEIVER, arguments);
            if (result != null) {
                return result[0];
            }
        }
        // The real runtime raises NSInvalidArgumentException with this kind of message; the stub
        // throws IllegalArgumentException instead.
        throw new IllegalArgumentException("-[" + (receiver instanceof Class
                ? ((Class<?>) receiver).getSimpleName() : receiver.getClass().getSimpleName())
                + " " + selector + "]: unrecognized selector sent to instance");
    }

    /**
     * Writes a Java value into a native return parameter: objects as handles, null as nil or 0.
     */
    public static void store(Object value, Parameter parameter) {
        if (parameter instanceof Pointer.Void) {
            ((Pointer.Void) parameter).setValue(Handles.handle(value));
        } else if (parameter instanceof Bool) {
            ((Bool) parameter).setValue(Boolean.TRUE.equals(value));
        } else if (parameter instanceof CDouble) {
            ((CDouble) parameter).setValue(value == null ? 0 : ((Number) value).doubleValue());
        } else if (parameter instanceof CString) {
            ((CString) parameter).setValue((String) value);
        } else if (parameter instanceof IntegerParameter) {
            ((IntegerParameter) parameter).setValue(value == null ? 0 : ((Number) value).longValue());
        }
    }

    /**
     * Calls the first method of that name whose parameters take the arguments, and answers its
     * result in a one-element array, or null when there is no such method.
     */
    private static Object[] call(Class<?> type, Object target, boolean statics, String name,
                                 Object receiver, Parameter[] arguments) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers()) == statics) {
                Object[] values = convert(method, receiver, arguments);
                if (values != null) {
                    method.trySetAccessible();
                    try {
                        return new Object[]{method.invoke(target, values)};
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException
                                ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return null;
    }

    private static Object[] convert(Method method, Object receiver, Parameter[] arguments) {
        Class<?>[] types = method.getParameterTypes();
        int first = receiver == NO_RECEIVER ? 0 : 1;
        int fixed = method.isVarArgs() ? types.length - 1 : types.length;
        if (arguments.length + first < fixed || !method.isVarArgs() && arguments.length + first != fixed
                || first == 1 && (fixed == 0 || !types[0].isInstance(receiver))) {
            return null;
        }
        Object[] values = new Object[types.length];
        if (first == 1) {
            values[0] = receiver;
        }
        for (int i = first; i < fixed; i++) {
            values[i] = toJava(arguments[i - first], types[i]);
            if (values[i] == MISMATCH) {
                return null;
            }
        }
        if (method.isVarArgs()) {
            Class<?> component = types[fixed].getComponentType();
            Object rest = Array.newInstance(component, arguments.length + first - fixed);
            for (int i = 0; i < Array.getLength(rest); i++) {
                Object value = toJava(arguments[fixed - first + i], component);
                if (value == MISMATCH) {
                    return null;
                }
                Array.set(rest, i, value);
            }
            values[fixed] = rest;
        }
        return values;
    }

    private static Object toJava(Parameter argument, Class<?> type) {
        Object value;
        if (argument instanceof Pointer.Void) {
            value = Handles.get(((Pointer.Void) argument).getValue());
        } else if (argument instanceof Bool) {
            value = ((Bool) argument).getValue();
        } else if (argument instanceof CDouble) {
            value = ((CDouble) argument).getValue();
        } else if (argument instanceof CString) {
            value = ((CString) argument).getValue();
        } else {
            long number = ((IntegerParameter) argument).getValue();
            value = type == int.class || type == Integer.class ? (Object) (int) number
                    : type == short.class || type == Short.class ? (Object) (short) number : (Object) number;
        }
        if (value == null) {
            return type.isPrimitive() ? MISMATCH : null;
        }
        return MethodType.methodType(type).wrap().returnType().isInstance(value) ? value : MISMATCH;
    }

    private static String capitalized(String name) {
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
