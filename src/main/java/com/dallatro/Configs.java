/*
 * Holds the app, key and per-format ad unit identifiers as constants, inherited by every class
 * here that extends Configs.
 */
package com.dallatro;

import com.dallatro.utils.TAG_Base;

public abstract class Configs extends TAG_Base {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String Reward_id = "YOUR_REWARD_AD_ID";
    public static final String Inter_id = "YOUR_INTERSTITIAL_AD_ID";
    public static final String Banner_id = "YOUR_BANNER_AD_ID";
}
