/*
 * Tests the game screen as a whole under Robolectric. It covers application and activity startup
 * wiring, app facts read from resources, and the forwarding of lifecycle events, activity results
 * and permission answers to registered callbacks. It also covers the stored phone-state answer,
 * the asynchronous advertising-id lookup and two preferences kept by Global. Each test starts from
 * a freshly built and idled activity.
 */
package com.dallatro.puzzle.tileconnect.mi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dallatro.AdManagerProxy;
import com.dallatro.SdkProxy;
import com.dallatro.utils.ActivityCallback;
import com.dallatro.utils.ActivityFuncEnum;
import com.dallatro.utils.Global;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import device.oaid.OaidProvider;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        // Cleared before the build, unlike the other suites. The first test's exact message list
        // therefore also shows that startup itself sends nothing to Unity.
        UnityPlayer.messages.clear();
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void appStartAndGameScreenReachEveryProvider() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplicaion);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The Unity player must be the first content child, the base that overlays such as the
        // banner stack on.
        assertSame(activity.getUnityPlayer(), content.getChildAt(0));
        // The window asks to draw into the short-edge display cutout, so the game fills notched
        // screens.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);

        // A ready interstitial shows that the ad provider received its app id at startup and the
        // activity in onCreate.
        assertTrue(AdManagerProxy.ins.interstitialReady());
        SdkProxy.ins.exit();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("AdManager.sdkCall: exit"), UnityPlayer.messages);
    }

    @Test
    public void appFactsComeFromResourcesAndManifest() {
        assertEquals("Tile Connect", activity.getAppName());
        assertEquals("1.0", activity.getVerName(activity));
        assertNotEquals(0, activity.findResourceId("app_name", "string"));
        // findResourceId answers 0 for an unknown name and for a null name instead of throwing.
        assertEquals(0, activity.findResourceId("no_such_name", "string"));
        assertEquals(0, activity.findResourceId(null, "string"));
    }

    @Test
    public void lifecycleResultsAndPermissionAnswersReachCallbacks() {
        List<String> seen = new ArrayList<>();
        ActivityCallback callback = new ActivityCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                seen.add("result " + requestCode + " " + resultCode);
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                seen.add("permission " + requestCode);
            }

            @Override
            public void lifeCall(ActivityFuncEnum afe) {
                seen.add(afe.name());
            }
        };
        activity.registerActivityCallback(callback);
        // The same callback is registered twice, yet the expected list holds one entry per event,
        // so duplicate registrations are not delivered twice.
        activity.registerActivityCallback(callback);

        // The events begin with onPause because setup had already run start and resume before the
        // callback was registered.
        controller.pause();
        assertTrue(activity.isPaused);
        controller.resume();
        assertFalse(activity.isPaused);
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(8, new String[0], new int[0]);
        controller.pause().stop();
        // Unregistered before destroy, so no onDestroy is recorded.
        activity.unRegisterActivityCallback(callback);
        controller.destroy();

        // The "-1" in the result entry is Activity.RESULT_OK.
        assertEquals(List.of("onPause", "onResume", "result 7 -1", "permission 8", "onPause", "onStop"), seen);
    }

    @Test
    public void phoneStateAnswerIsKeptSoItIsAskedOnce() {
        SharedPreferences prefs = activity.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String[] permission = {Manifest.permission.READ_PHONE_STATE};

        // Request code 1 leaves the preference unwritten. Only code 997 records the answer: true
        // when granted, false when denied.
        activity.onRequestPermissionsResult(1, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(prefs.contains(Manifest.permission.READ_PHONE_STATE));

        activity.onRequestPermissionsResult(997, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(prefs.getBoolean(Manifest.permission.READ_PHONE_STATE, false));

        activity.onRequestPermissionsResult(997, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(prefs.getBoolean(Manifest.permission.READ_PHONE_STATE, true));
    }

    @Test
    public void eachGameScreenLooksUpTheOaid() throws InterruptedException {
        // A second game screen in the same process starts its own lookup.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Both screens log the same id because the provider keeps one per install. The loop polls
        // up to 100 times at 50 ms, about five seconds, because the lookups finish asynchronously.
        String expected = "oiad=" + OaidProvider.getId(activity) + ", isLimitAdTrackingEnabled=false";
        long found = 0;
        for (int i = 0; i < 100 && found < 2; i++) {
            Thread.sleep(50);
            found = ShadowLog.getLogs().stream().filter(log -> expected.equals(log.msg)).count();
        }
        assertEquals(2, found);
    }

    @Test
    public void firstGameOnceAndUserInfoKept() {
        // isFirstGame answers true only on the first call and false after that.
        assertTrue(Global.isFirstGame(activity));
        assertFalse(Global.isFirstGame(activity));

        // getUserInfo returns the given default until setUserInfo stores a value for the key.
        assertEquals("none", Global.getUserInfo(activity, "level", "none"));
        Global.setUserInfo(activity, "level", "12");
        assertEquals("12", Global.getUserInfo(activity, "level", "none"));
    }
}
