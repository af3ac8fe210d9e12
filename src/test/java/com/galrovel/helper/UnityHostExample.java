package com.galrovel.helper;

import org.junit.Test;

import java.lang.reflect.Method;

/**
 * Does Unity's part, as in README.md: the game's activity is started, then each U3dPlugin method
 * named in -Dcalls="Name arg ...; Name arg ..." is called ("" is an empty text), the main looper
 * runs 20 s of its time, and the return value is printed. The Unity stand-in prints each message.
 */
public class UnityHostExample extends UnityTestCase {

	@Test
	public void run() throws Exception {
		// Calls are split on ";", and empty entries are skipped below.
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] words = call.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			// Matched by name and argument count only. Among overloads with the same count, the
			// first that getMethods lists wins.
			Method method = find(words[0], words.length - 1);
			Object[] args = new Object[words.length - 1];
			for (int i = 0; i < args.length; i++) {
				args[i] = convert(words[i + 1], method.getParameterTypes()[i]);
			}
			Object result = method.invoke(null, args);
			// 20 s after each call lets delayed loads and callbacks print before the next call.
			idle(20000);
			if (method.getReturnType() != void.class) {
				System.out.println(words[0] + " -> " + result);
			}
		}
	}

	private static Method find(String name, int argCount) {
		for (Method method : U3dPlugin.class.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == argCount) {
				return method;
			}
		}
		throw new IllegalArgumentException("U3dPlugin has no " + name + " with " + argCount + " arguments");
	}

	private static Object convert(String text, Class<?> type) {
		if (type == boolean.class || type == Boolean.class) {
			return Boolean.valueOf(text);
		}
		if (type == int.class) {
			return Integer.valueOf(text);
		}
		if (type == long.class) {
			return Long.valueOf(text);
		}
		// Splitting on whitespace never yields an empty word, so a lone "" stands for the empty
		// text. Any type not handled above is passed as a String.
		return "\"\"".equals(text) ? "" : text;
	}
}
