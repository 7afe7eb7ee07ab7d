/*
 * Bridges the MI account service to Unity. The service is started with the app credentials when
 * the application starts and ended when it terminates, and consent is passed straight through.
 * Login and exit answer Unity through sendSdkMsgToUnity with "login|succ", "login|fail" or "exit".
 */
package com.dallatro.mi;

import android.app.Application;
import android.util.Log;

import com.dallatro.Configs;
import com.dallatro.mUnityPlayerActivityExtend;
import com.dallatro.utils.SdkBase;

import miplatform.account.AccountService;

// MI平台sdk: 隐私同意、登录、退出
public class SdkMI extends Configs implements SdkBase {
    private mUnityPlayerActivityExtend unityActivity;

    @Override
    public void setApp(Application app) {
        AccountService.start(app, APP_ID, APP_KEY);
    }

    @Override
    public void appOnTerminate(Application application) {
        AccountService.end();
    }

    @Override
    public void setUnityActivity(mUnityPlayerActivityExtend unityActivity) {
        this.unityActivity = unityActivity;
    }

    @Override
    public void login() {
        // The answer comes asynchronously through the listener. The account id is not kept: only
        // success or failure reaches Unity.
        AccountService.signIn(unityActivity, new AccountService.SignInListener() {
            @Override
            public void onSignedIn(String accountId) {
                unityActivity.sendSdkMsgToUnity("login|succ");
            }

            @Override
            public void onRefused(String reason) {
                Log.e(TAG, "login fail: " + reason);
                unityActivity.sendSdkMsgToUnity("login|fail");
            }
        });
    }

    @Override
    public void checkIdentityVerify() {

    }

    @Override
    public void exit() {
        AccountService.confirmExit(unityActivity, () -> unityActivity.sendSdkMsgToUnity("exit"));
    }

    @Override
    public void agreePrivacy(boolean isOk) {
        AccountService.setConsent(isOk);
    }
}
