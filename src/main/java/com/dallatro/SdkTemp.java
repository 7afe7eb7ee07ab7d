/*
 * Every method except setUnityActivity and exit does nothing.
 */
package com.dallatro;

import android.app.Application;

import com.dallatro.utils.SdkBase;

// 空sdk,sdk.exit直接通知unity退出游戏
public class SdkTemp extends Configs implements SdkBase {
    private mUnityPlayerActivityExtend unityActivity;

    @Override
    public void setApp(Application app) {

    }

    @Override
    public void appOnTerminate(Application application) {

    }

    @Override
    public void setUnityActivity(mUnityPlayerActivityExtend unityActivity) {
        this.unityActivity = unityActivity;
    }

    @Override
    public void login() {

    }

    @Override
    public void checkIdentityVerify() {

    }

    @Override
    public void exit() {
        // Sends "exit" to Unity's sdkCall method; setUnityActivity must have run first or
        // unityActivity is null.
        unityActivity.sendSdkMsgToUnity("exit");
    }

    @Override
    public void agreePrivacy(boolean isOk) {

    }
}
