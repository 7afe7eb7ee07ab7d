/*
 * Application entry point that hands itself to the attribution, SDK and ad singletons at process
 * start, and tells the SDK wrapper when the process terminates.
 */
package com.dallatro.puzzle.tileconnect.mi;

import android.app.Application;

import com.dallatro.AdManagerProxy;
import com.dallatro.SdkProxy;
import com.dallatro.utils.AppsFlyerSet;

public class MyApplicaion extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppsFlyerSet.ins.setApp(this);
        SdkProxy.ins.setApp(this);
        AdManagerProxy.ins.setApp(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SdkProxy.ins.appOnTerminate(this);
    }
}
