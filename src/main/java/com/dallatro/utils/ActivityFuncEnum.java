package com.dallatro.utils;

/**
 * Lifecycle events that mUnityPlayerActivityExtend forwards to each ActivityCallback.
 */
public enum ActivityFuncEnum {
    onStart,
    onResume,
    onPause,
    onStop,
    onDestroy
}
