/*
 * Wraps the MI ad network for the game. The network is initialised with the app id, and
 * interstitial and rewarded ads are fetched in advance into two fields. The banner view is created
 * on its first show and after that only shown or hidden. Each show takes the cached ad out of its
 * field before playing it, so a second show before the reload lands finds null and reports
 * failure. The play helper turns the ad's callbacks into one result message for Unity and starts
 * the next load. setUnityActivity must run before any show, because the show paths use the stored
 * activity.
 */
package com.dallatro.mi;

import android.app.Application;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dallatro.Configs;
import com.dallatro.mUnityPlayerActivityExtend;
import com.dallatro.utils.AdBase;

import miplatform.ads.AdNetwork;

// MI平台广告: banner、插屏、激励视频
public class AdMI extends Configs implements AdBase {
    private mUnityPlayerActivityExtend unityActivity;
    private View banner;
    /**
     * Holds one loaded interstitial until a show takes it. Null means none is ready, and the load
     * callback, which the network posts to the main thread, fills it again.
     */
    private AdNetwork.FullScreenAd interstitial;
    private AdNetwork.FullScreenAd reward;

    @Override
    public void setApp(Application app) {
        AdNetwork.init(app, APP_ID);
    }

    @Override
    public void setUnityActivity(mUnityPlayerActivityExtend unityActivity) {
        // The proxy drops the load calls, so ads are loaded here and again after each show.
        this.unityActivity = unityActivity;
        // Dropping the old view means the next bannerShow adds a fresh banner to this activity
        // instead of toggling one attached to an earlier activity.
        banner = null;
        loadInterstitial();
        loadReward();
    }

    @Override
    public void bannerLoad() {
    }

    @Override
    public void bannerShow() {
        if (banner == null) {
            banner = AdNetwork.bannerView(unityActivity, Banner_id);
            // Added over the content as a full-width strip at the bottom, stacked on top of the
            // Unity view that is already there.
            unityActivity.addContentView(banner, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        banner.setVisibility(View.VISIBLE);
    }

    @Override
    public void bannerHide() {
        if (banner != null)
            banner.setVisibility(View.GONE);
    }

    @Override
    public void interstitialLoad() {
    }

    @Override
    public boolean interstitialReady() {
        // True only while a loaded ad sits in the field. It turns false as soon as a show takes
        // the ad and true again once the reload's callback runs.
        return interstitial != null;
    }

    @Override
    public void interstitialShow(String placementId) {
        AdNetwork.FullScreenAd ad = interstitial;
        // Clearing the field before playing makes each loaded ad play at most once: a second call
        // before the reload lands gets null, and play answers "inter|fail".
        interstitial = null;
        play(ad, "inter", this::loadInterstitial);
    }

    @Override
    public void rewardLoad() {
    }

    @Override
    public boolean rewardReady() {
        return reward != null;
    }

    @Override
    public void rewardShow(String placementId) {
        AdNetwork.FullScreenAd ad = reward;
        reward = null;
        play(ad, "reward", this::loadReward);
    }

    private void loadInterstitial() {
        AdNetwork.load(Inter_id, false, new Loaded() {
            @Override
            public void onLoaded(AdNetwork.FullScreenAd ad) {
                interstitial = ad;
            }
        });
    }

    private void loadReward() {
        AdNetwork.load(Reward_id, true, new Loaded() {
            @Override
            public void onLoaded(AdNetwork.FullScreenAd ad) {
                reward = ad;
            }
        });
    }

    // Messages "type|succ" or "type|fail" reach Unity through AdManager.nativeCall; an interstitial
    // succeeds when it closes, a rewarded ad only when the reward was earned.
    private void play(AdNetwork.FullScreenAd ad, final String type, final Runnable reload) {
        if (ad == null) {
            unityActivity.sendAdMsgToUnity(type + "|fail");
            return;
        }
        ad.show(unityActivity, new AdNetwork.ShowListener() {
            // Starts true for interstitials, so closing alone counts as success. For type "reward"
            // it stays false until onRewarded fires.
            private boolean earned = !type.equals("reward");

            @Override
            public void onShown() {
            }

            @Override
            public void onRewarded() {
                earned = true;
            }

            @Override
            public void onClosed() {
                unityActivity.sendAdMsgToUnity(type + (earned ? "|succ" : "|fail"));
                reload.run();
            }

            @Override
            public void onShowFailed(String reason) {
                Log.e(TAG, type + " show fail: " + reason);
                unityActivity.sendAdMsgToUnity(type + "|fail");
                reload.run();
            }
        });
    }

    /**
     * Shared base for both load callbacks: subclasses supply onLoaded, and a failed load is only
     * logged. The field stays null, so the ready check answers false until a later show triggers
     * another load.
     */
    private abstract class Loaded implements AdNetwork.LoadListener {
        @Override
        public void onFailed(String reason) {
            Log.e(TAG, "ad load fail: " + reason);
        }
    }
}
