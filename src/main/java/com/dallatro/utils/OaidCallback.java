package com.dallatro.utils;

/**
 * Answer of OaidSdkUtil.getOaid: the id with its limit-ad-tracking flag, or why there is none.
 */
public interface OaidCallback {
    void onSuccuss(String oaid, boolean isLimitAdTrackingEnabled);

    void onFail(String msg);
}
