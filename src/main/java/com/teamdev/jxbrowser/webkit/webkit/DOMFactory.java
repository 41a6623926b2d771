package com.teamdev.jxbrowser.webkit.webkit;

import com.teamdev.jxbrowser.webkit.cocoa.AwtMacMessageLoop;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Builds proxies that run DOM calls on an AwtMacMessageLoop thread and recovers the objects behind
 * them.
 */
public class DOMFactory {
	private AwtMacMessageLoop thread;
	
	/**
	 * Constructor.
	 */
	public DOMFactory(AwtMacMessageLoop thread) {
		// A null loop is rejected at once, not at the first proxied call.
		if (thread == null) {
			throw new NullPointerException("The thread parameter cannot be null.");
		}
		this.thread = thread;
	}
	
	/**
	 * Destroys the factory instance.
	 */
	public void dispose() {
		// After dispose, proxied calls skip invocation and return null. For a primitive return
		// type, the proxy then throws NullPointerException.
		thread = null;
	}
	
	/**
	 * Wraps the target object into a proxy for the specified interfaces.
	 * 
	 * @param target to wrap
	 * @param interfaces of which the target implements some and which the proxy must implement as well 
	 * 
	 * @return a proxy
	 */
	public Object wrap(final Object target, Class<?>...interfaces) {
		// WrappedObject is added to the interfaces so unwrap can recover the target. For example,
		// 2 requested interfaces give an array of 3.
		Class<?>[] allInterfaces = new Class<?>[interfaces.length + 1];
		System.arraycopy(interfaces, 0, allInterfaces, 0, interfaces.length);
		allInterfaces[interfaces.length] = WrappedObject.class;

		return Proxy.newProxyInstance(
				target.getClass().getClassLoader(),
				allInterfaces,
				new InvocationHandler() {
					public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
						String name = method.getName();
						// hashCode, equals and toString are answered on the calling thread without
						// going through the loop.
						if ("hashCode".equals(name)) {
							return target.hashCode();
						} else if ("equals".equals(name)) {
							return target.equals(args[0]);
						} else if ("toString".equals(name)) {
							return target.toString();
						} else if ("unwrap".equals(name) && method.getDeclaringClass().equals(WrappedObject.class) ) {
							return target;
						}
						
						// One-element arrays let the Runnable pass its result and exception back
						// out of invokeAndWait.
						final Object[] result = new Object[] { null };
						final Throwable[] exception = new Throwable[] { null };
						// The call happens only while the loop exists and is not disposed.
						// Otherwise null is returned.
						if (DOMFactory.this.thread != null && !DOMFactory.this.thread.isDisposed()) {
							DOMFactory.this.thread.invokeAndWait(new Runnable() {
								public void run() {
									try {
										result[0] = method.invoke(target, args);
									} catch (Exception e) {
										exception[0] = e;
									}
								}
							});
						}
						if (exception[0] != null) {
							// The reflective failure is rethrown unchecked, so the cause is an
							// InvocationTargetException that holds the target's own exception.
							throw new RuntimeException(exception[0]);
						}
						return result[0];
					}
				});
	}
	
	/**
	 * Unwraps an object wrapped into a proxy.
	 * 
	 * @param wrapped
	 * @return the unwrapped object
	 */
	public Object unwrap(Object wrapped) {
		// Objects that are not proxies, including null, are returned unchanged.
		return wrapped instanceof WrappedObject ? ((WrappedObject)wrapped).unwrap() : wrapped;
	}
}
