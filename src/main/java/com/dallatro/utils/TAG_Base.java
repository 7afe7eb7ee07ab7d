/*
 * Gives subclasses a per-instance log tag that starts from a shared prefix.
 */
package com.dallatro.utils;

public abstract class TAG_Base {
    public static final String sTAG = " ===== SdkMI ";
    public String TAG = sTAG;
}
