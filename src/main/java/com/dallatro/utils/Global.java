/*
 * Static helpers for posting work to the main thread and for reading and writing strings in the
 * "UserInfo" preferences, which also back the first-launch check.
 */
package com.dallatro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.dallatro.mUnityPlayerActivityExtend;

public class Global {
    public static void postMainThread(Runnable runnable) {
        // A new Handler on the main looper is built on each call, so the runnable runs later on
        // the main thread, even when called from it.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    // 判断是否为第一次启动游戏。
    public static boolean isFirstGame(mUnityPlayerActivityExtend unityActivity) {
        // Reads "FirstLaunch" with default "true", then always writes "false", so only the very
        // first call returns true; later calls in the same run return false too.
        String str = getUserInfo(unityActivity, "FirstLaunch", "true");
        boolean isFirst = str.equals("true");
        setUserInfo(unityActivity, "FirstLaunch", "false");

        return isFirst;
    }

    public static String getUserInfo(mUnityPlayerActivityExtend unityActivity, String key, String defaultValue) {
        SharedPreferences userData = unityActivity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);

        return userData.getString(key, defaultValue);
    }

    public static void setUserInfo(mUnityPlayerActivityExtend unityActivity, String key, String value) {
        SharedPreferences userData = unityActivity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor userDataEditor = userData.edit();
        userDataEditor.putString(key, value);
        // commit writes synchronously, so the first-launch flag is stored before isFirstGame
        // returns.
        userDataEditor.commit();
    }
}
