package com.dallatro.utils;

import android.content.Context;

import device.oaid.OaidProvider;

/**
 * Asks the device's OAID provider for the advertising id. Call it off the main thread.
 */
public class OaidSdkUtil {
    public static void getOaid(Context context, OaidCallback callback) {
        try {
            String oaid = OaidProvider.getId(context);
            if (oaid == null || oaid.isEmpty()) {
                callback.onFail("the OAID provider gave no id");
                return;
            }
            callback.onSuccuss(oaid, OaidProvider.isLimitAdTrackingEnabled(context));
        } catch (RuntimeException e) {
            callback.onFail("the OAID provider failed: " + e);
        }
    }
}
