// Stand-in for the Unity engine's player, which is not rebuilt here: a plain view the game screen
// shows, and UnitySendMessage, which prints each message that reaches Unity and keeps it in
// `messages` for tests to read.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer extends View {
    /** Each message as "object.method: text", in the order they arrived. */
    public static final List<String> messages = new CopyOnWriteArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public static void UnitySendMessage(String obj, String method, String text) {
        String message = obj + "." + method + ": " + text;
        messages.add(message);
        System.out.println("to Unity: " + message);
    }
}
