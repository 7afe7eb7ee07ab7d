/*
 * Drives AdMI through the ad singleton on a Robolectric game screen and checks what reaches Unity.
 * The banner is added over the player view and hidden again. Each loaded full-screen ad plays
 * once, and a repeated show fails until the reload lands.
 */
package com.dallatro.mi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.dallatro.AdManagerProxy;
import com.dallatro.puzzle.tileconnect.mi.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdMITest {
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Idling runs the posted load callbacks, so both ads are ready before each test. The
        // message list is then emptied of anything sent during startup.
        shadowOf(getMainLooper()).idle();
        UnityPlayer.messages.clear();
    }

    @Test
    public void bannerShowsOverUnityAndHides() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdManagerProxy.ins.bannerShow();
        shadowOf(getMainLooper()).idle();
        // Two children: the Unity player at index 0 and the banner added after it.
        assertEquals(2, content.getChildCount());
        View banner = content.getChildAt(1);
        assertTrue(banner.isShown());

        AdManagerProxy.ins.bannerHide();
        shadowOf(getMainLooper()).idle();
        assertFalse(banner.isShown());
    }

    @Test
    public void interstitialPlaysOncePerLoad() {
        assertTrue(AdManagerProxy.ins.interstitialReady());
        AdManagerProxy.ins.interstitialShow("level_end");
        // The second show runs before the main looper idles. The reload has not landed yet and the
        // field is still null, so this call gives "inter|fail".
        AdManagerProxy.ins.interstitialShow("level_end");
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("AdManager.nativeCall: inter|succ", "AdManager.nativeCall: inter|fail"),
                UnityPlayer.messages);
        // After idling, the reload posted by the first show has stored a fresh ad.
        assertTrue(AdManagerProxy.ins.interstitialReady());
    }

    @Test
    public void rewardedAdPlaysOncePerLoad() {
        assertTrue(AdManagerProxy.ins.rewardReady());
        AdManagerProxy.ins.rewardShow("hint");
        AdManagerProxy.ins.rewardShow("hint");
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("AdManager.nativeCall: reward|succ", "AdManager.nativeCall: reward|fail"),
                UnityPlayer.messages);
        assertTrue(AdManagerProxy.ins.rewardReady());
    }
}
