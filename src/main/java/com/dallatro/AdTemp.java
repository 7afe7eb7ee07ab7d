/*
 * Implements the ad interface without any ad network: both ready checks always return true, and
 * each show immediately reports success to Unity through the activity's ad message channel.
 * Setting the activity also registers this object for lifecycle events, which are only logged.
 */
package com.dallatro;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dallatro.utils.ActivityCallback;
import com.dallatro.utils.ActivityFuncEnum;
import com.dallatro.utils.AdBase;

// 空Ad实现
public class AdTemp extends Configs implements AdBase, ActivityCallback {
    private Application    app;
    private mUnityPlayerActivityExtend unityActivity;

    @Override
    public void setApp(Application app) {
        this.app = app;
    }

    @Override
    public void setUnityActivity(mUnityPlayerActivityExtend unityActivity) {
        // Must be called before either show method, since both dereference unityActivity.
        this.unityActivity = unityActivity;
        this.unityActivity.registerActivityCallback(this);
    }

    @Override
    public void bannerLoad() {
    }

    @Override
    public void bannerShow() {
    }

    @Override
    public void bannerHide() {
    }

    @Override
    public void interstitialLoad() {
    }

    @Override
    public boolean interstitialReady() {
        return true;
    }

    /**
     * placementId is ignored; Unity receives "inter|succ" on its nativeCall method.
     */
    @Override
    public void interstitialShow(String placementId) {
        unityActivity.sendAdMsgToUnity("inter|succ");
    }

    @Override
    public void rewardLoad() {
    }
    @Override
    public boolean rewardReady() {
        return true;
    }
    /**
     * Sends "reward|succ" at once, whatever placementId is passed.
     */
    @Override
    public void rewardShow(String placementId) {
        unityActivity.sendAdMsgToUnity("reward|succ");
    }

    /**
     * Logs the event name, for example "lifeCall: onPause".
     */
    @Override
    public void lifeCall(ActivityFuncEnum afe) {
        Log.d(TAG, "lifeCall: "+afe.name());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
