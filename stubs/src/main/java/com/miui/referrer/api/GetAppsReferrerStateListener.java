// Stand-in for the listener interface of an optional install-referrer library that is not served:
// AppsFlyer's classes implement it, and the JVM's verifier needs it to load them. Nothing calls it.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
