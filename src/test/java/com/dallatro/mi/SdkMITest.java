/*
 * Checks the SDK singleton's answers to Unity. Login succeeds only after consent, exit is
 * confirmed, and login is refused once the application has terminated.
 */
package com.dallatro.mi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dallatro.SdkProxy;
import com.dallatro.puzzle.tileconnect.mi.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkMITest {
    @Before
    public void launch() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        UnityPlayer.messages.clear();
    }

    /**
     * Runs the calls, then idles the main looper so the service's posted answers arrive. It
     * expects exactly one sdkCall message and clears the list for the next step.
     */
    private void call(Runnable call, String expected) {
        call.run();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("AdManager.sdkCall: " + expected), UnityPlayer.messages);
        UnityPlayer.messages.clear();
    }

    @Test
    public void signInFollowsConsent() {
        call(() -> {
            SdkProxy.ins.agreePrivacy(true);
            SdkProxy.ins.login();
        }, "login|succ");
        call(() -> {
            SdkProxy.ins.agreePrivacy(false);
            SdkProxy.ins.login();
        }, "login|fail");
    }

    @Test
    public void exitIsConfirmedToUnity() {
        call(SdkProxy.ins::exit, "exit");
    }

    @Test
    public void nobodySignsInAfterTheAppEnds() {
        SdkProxy.ins.agreePrivacy(true);
        // Consent is still true here, so the expected "login|fail" comes from the application
        // having ended.
        RuntimeEnvironment.getApplication().onTerminate();
        call(SdkProxy.ins::login, "login|fail");
    }
}
