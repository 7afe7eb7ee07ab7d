/*
 * Forwards each ad call from the shared instance to an AdMI delegate that setApp builds, so setApp
 * must run before any other method or adproxy is still null. Banner and show calls are posted to
 * the main thread through Global.postMainThread, while ready checks query the delegate directly on
 * the caller's thread.
 */
package com.dallatro;

import android.app.Application;

import com.dallatro.mi.AdMI;
import com.dallatro.utils.AdBase;
import com.dallatro.utils.Global;

public class AdManagerProxy extends Configs implements AdBase {
    /**
     * Single shared instance that callers use instead of constructing new proxies.
     */
    public static AdManagerProxy ins = new AdManagerProxy();

    private AdBase adproxy;

    @Override
    public void setApp(Application app) {
        adproxy = new AdMI();
        adproxy.setApp(app);
    }

    @Override
    public void setUnityActivity(mUnityPlayerActivityExtend unityActivity) {
        adproxy.setUnityActivity(unityActivity);
    }

    /**
     * Loading is left empty here, so the delegate is never asked to load through this proxy.
     */
    @Override
    public void bannerLoad() {
    }

    @Override
    public void bannerShow() {
        Global.postMainThread(() -> adproxy.bannerShow());
    }

    @Override
    public void bannerHide() {
        Global.postMainThread(() -> adproxy.bannerHide());
    }

    @Override
    public void interstitialLoad() {
    }

    @Override
    public boolean interstitialReady() {
        return adproxy.interstitialReady();
    }

    @Override
    public void interstitialShow(String placementId) {
        Global.postMainThread(() -> adproxy.interstitialShow(placementId));
    }

    @Override
    public void rewardLoad() {
    }

    @Override
    public boolean rewardReady() {
        return adproxy.rewardReady();
    }

    @Override
    public void rewardShow(String placementId) {
        Global.postMainThread(() -> adproxy.rewardShow(placementId));
    }
}
