/*
 * Stand-in for Unity's player (the host engine, not rebuilt here): UnitySendMessage records each
 * message, which the tests read, and prints it as one line.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	/** Each message as "method param", oldest first. */
	public static final List<String> messages = new ArrayList<String>();

	public static void UnitySendMessage(String gameObject, String method, String param) {
		messages.add(method + " " + param);
		System.out.println("UnitySendMessage " + gameObject + " " + method + " " + param);
	}
}
