/*
 * Records every GL10 call through a dynamic proxy, keeping names and arguments in two parallel
 * lists. Tests can then count calls, read the last call's arguments and see which texture each
 * glDrawArrays used.
 */
package com.weldavel.deuceswild;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the device's GL10: records each call, hands out texture ids 1, 2, 3... in
 * glGenTextures, and notes the bound texture at each glDrawArrays.
 */
class FakeGl implements InvocationHandler {
	/**
	 * Only void GL10 methods may be called. invoke returns null, which a primitive return type
	 * turns into a NullPointerException.
	 */
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, this);
	final List<String> calls = new ArrayList<String>();
	final List<Object[]> args = new ArrayList<Object[]>();
	final List<Integer> drawnTextures = new ArrayList<Integer>();
	private int nextId = 1;
	private int bound;

	@Override
	public Object invoke(Object proxy, Method method, Object[] a) {
		String name = method.getName();
		// glGenTextures(n, ids, offset) gets one id written at offset, and ids are never reused.
		if (name.equals("glGenTextures")) {
			((int[]) a[1])[(Integer) a[2]] = this.nextId++;
		} else if (name.equals("glBindTexture")) {
			this.bound = (Integer) a[1];
		} else if (name.equals("glDrawArrays")) {
			this.drawnTextures.add(this.bound);
		}
		this.calls.add(name);
		this.args.add(a);
		return null;
	}

	int count(String name) {
		int n = 0;
		for (String call : this.calls) {
			if (call.equals(name)) {
				++n;
			}
		}
		return n;
	}

	Object[] last(String name) {
		// Throws if name was never called, because lastIndexOf gives -1.
		return this.args.get(this.calls.lastIndexOf(name));
	}

	/**
	 * nextId and bound survive a clear, so ids keep counting after it.
	 */
	void clear() {
		this.calls.clear();
		this.args.clear();
		this.drawnTextures.clear();
	}
}
