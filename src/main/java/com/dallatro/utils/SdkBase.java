/*
 * Contract for an SDK wrapper: application setup and teardown, activity binding, privacy consent,
 * login, exit and identity verification.
 */
package com.dallatro.utils;

import android.app.Application;

import com.dallatro.mUnityPlayerActivityExtend;

public interface SdkBase {
    void setApp(Application application);

    void setUnityActivity(mUnityPlayerActivityExtend aUnityActivity);

    void agreePrivacy(boolean isAgree);

    void appOnTerminate(Application app);

    void login();

    void exit();

    void checkIdentityVerify();
}
