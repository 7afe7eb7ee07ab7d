/*
 * Providers get the Application first and the game activity second. AdMI needs that order, because
 * its loads fail until setApp has initialised the network. The placementId argument is not used by
 * AdMI.
 */
package com.dallatro.utils;

import android.app.Application;

import com.dallatro.mUnityPlayerActivityExtend;

/**
 * Contract for each ad provider: banner, interstitial and rewarded ads.
 */
public interface AdBase {
    void setApp(Application app);

    void setUnityActivity(mUnityPlayerActivityExtend unityActivity);

    void bannerLoad();

    void bannerShow();

    void bannerHide();

    void interstitialLoad();

    boolean interstitialReady();

    void interstitialShow(String placementId);

    void rewardLoad();

    boolean rewardReady();

    void rewardShow(String placementId);
}
