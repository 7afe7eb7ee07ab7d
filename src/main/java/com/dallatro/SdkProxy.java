/*
 * Forwards SDK calls from the shared instance to an SdkMI delegate created at field
 * initialization, so unlike the ad proxy it has a delegate before setApp runs.
 */
package com.dallatro;

import android.app.Application;

import com.dallatro.mi.SdkMI;
import com.dallatro.utils.SdkBase;

// sdk代理类,通过修改sdk变量来更换sdk提供商
public class SdkProxy extends Configs implements SdkBase {
    public static SdkProxy ins = new SdkProxy();

    private SdkBase sdk = new SdkMI();

    private mUnityPlayerActivityExtend unityActivity;

    /**
     * Package-private, so code outside this package goes through ins.
     */
    SdkProxy() {
    }

    public void enterGame() {
    }

    @Override
    public void setApp(Application app) {
        sdk.setApp(app);
    }

    @Override
    public void appOnTerminate(Application application) {
        sdk.appOnTerminate(application);
    }

    @Override
    public void setUnityActivity(mUnityPlayerActivityExtend unityActivity) {
        this.unityActivity = unityActivity;
        sdk.setUnityActivity(unityActivity);
    }

    @Override
    public void login() {
        sdk.login();
    }

    /**
     * Not forwarded, so the delegate's identity check is never reached through this proxy;
     * enterGame is likewise empty.
     */
    @Override
    public void checkIdentityVerify() {
    }

    @Override
    public void exit() {
        sdk.exit();
    }

    @Override
    public void agreePrivacy(boolean isOk) { sdk.agreePrivacy(isOk); }

}
