/*
 * main runs the play test through JUnitCore and ends the JVM with status 0 on success or 1 on
 * failure. play builds one activity and dispatches each token through call. After each token it
 * idles the main looper, so answers posted by the services print before the next token runs.
 */
package com.dallatro.puzzle.tileconnect.mi;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.dallatro.AdManagerProxy;
import com.dallatro.SdkProxy;
import com.dallatro.utils.Global;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the game scripts' part (no test): launches the app under Robolectric, makes the calls
 * given in -Dcalls in order, and prints each with its return value; UnityPlayer prints every
 * message that reaches Unity. mvn -q test-compile exec:java -Dcalls="agreePrivacy:true login exit"
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptsExample {
    public static void main(String[] args) {
        // Running through JUnitCore keeps the Robolectric runner, which the activity and its
        // looper need. Each failure is printed as a stack trace.
        org.junit.runner.Result result = JUnitCore.runClasses(ScriptsExample.class);
        for (Failure failure : result.getFailures())
            System.err.println(failure.getTrace());
        // AppsFlyer's pools and Robolectric's main thread would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Tokens are split on runs of whitespace. An absent property gives an empty string, which
        // splits into a single empty token that is skipped.
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            if (call.isEmpty())
                continue;
            System.out.println(call + " -> " + call(activity, call));
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Maps each token to one call. Commands without a result return "done", and queries return
     * their boolean or string. Unmatched tokens, including agreePrivacy with any value but true or
     * false, give "unknown call" without failing.
     */
    private static Object call(UnityPlayerActivity activity, String call) {
        switch (call) {
            case "agreePrivacy:true":
            case "agreePrivacy:false":
                SdkProxy.ins.agreePrivacy(call.endsWith("true"));
                return "done";
            case "login":
                SdkProxy.ins.login();
                return "done";
            case "exit":
                SdkProxy.ins.exit();
                return "done";
            case "bannerShow":
                AdManagerProxy.ins.bannerShow();
                return "done";
            case "bannerHide":
                AdManagerProxy.ins.bannerHide();
                return "done";
            case "interstitialReady":
                return AdManagerProxy.ins.interstitialReady();
            case "interstitialShow":
                AdManagerProxy.ins.interstitialShow("example");
                return "done";
            case "rewardReady":
                return AdManagerProxy.ins.rewardReady();
            case "rewardShow":
                AdManagerProxy.ins.rewardShow("example");
                return "done";
            case "isFirstGame":
                return Global.isFirstGame(activity);
            case "getAppName":
                return activity.getAppName();
            case "getVerName":
                return activity.getVerName(activity);
            default:
                return "unknown call";
        }
    }
}
