/*
 * Stand-in for the Unity engine's UnityPlayer (Unity is a whole engine that is not served here):
 * it keeps the current activity and logs every message sent to the engine, keeping it for a
 * caller to read.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static Activity currentActivity;
    private static final List<String[]> messages = new ArrayList<String[]>();

    /**
     * This only logs and records; Unity would deliver the message to the named GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + arg + ")");
        synchronized (messages) {
            messages.add(new String[]{gameObject, method, arg});
        }
    }

    /** The messages sent so far, each as {gameObject, method, arg}. */
    public static List<String[]> getMessages() {
        synchronized (messages) {
            return new ArrayList<String[]>(messages);
        }
    }
}
