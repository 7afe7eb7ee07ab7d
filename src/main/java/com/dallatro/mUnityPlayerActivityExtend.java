/*
 * Activity base for the Unity host screen that relays start, resume, pause, stop, destroy,
 * permission and activity-result events to registered ActivityCallback listeners, and posts text
 * messages to the Unity object named AdManager on the main thread. Ad code such as AdTemp
 * registers itself here and reports results back through the two send methods. Subclasses supply
 * the UnityPlayer.
 */
package com.dallatro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.dallatro.utils.ActivityCallback;
import com.dallatro.utils.ActivityFuncEnum;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

/**
 * unityPlayer 只允许在activity中调用,扩展activity
 */
public abstract class mUnityPlayerActivityExtend extends Activity {
    private static final String TAG = " ===== SdkMI ";
    //程序生命周期监听
    protected ArrayList<ActivityCallback> callActList = new ArrayList<>();

    /**
     * Set before the matching super call in onPause and onResume, so the framework's handling and
     * the listeners already see the new value.
     */
    public boolean isPaused = false;

    /**
     * Delivered to AdManager.sdkCall; sendAdMsgToUnity uses AdManager.nativeCall instead.
     */
    public void sendSdkMsgToUnity(String text) {
        sendMsgToUnityInMain("AdManager", "sdkCall", text);
    }

    public void sendAdMsgToUnity(String text) {
        sendMsgToUnityInMain("AdManager", "nativeCall", text);
    }

    /**
     * Returns 0 when name or type is null, resources are unavailable, or nothing matches in this
     * app's package; for example ("app_name", "string") gives the id of the app_name string.
     */
    public int findResourceId(String name, String type) {
        if (name == null || type == null)
            return 0;
        try {
            Resources res = getResources();
            if (res != null) {
                return res.getIdentifier(name, type, getPackageName());
            }
        } catch (Resources.NotFoundException exception) {

        }
        return 0;
    }

    public String getAppName() {
        int app_name = findResourceId("app_name", "string");
        return getResources().getString(app_name);
    }

    /**
     * Ignores a listener already present by equals, so one object is never called twice per event.
     */
    public void registerActivityCallback(ActivityCallback act) {
        if (!callActList.contains(act))
            callActList.add(act);
    }

    public void unRegisterActivityCallback(ActivityCallback act) {
        if (callActList.contains(act))
            callActList.remove(act);
    }

    /**
     * Falls back to an empty string if the package lookup fails.
     */
    public String getVerName(Context context) {
        String verName = "";
        try {
            verName =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    //------------------------send msg to unity ----------------------//
    private void sendMsgToUnityInMain(final String obj, final String func, final String str) {
        // Runs later on the main looper rather than inline, so the caller's thread does not matter
        // and the message arrives after current main-thread work finishes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage(obj, func, str);
            }
        });
    }

    //------------- activity life call ------------------//
    private void executeLifeCall(ActivityFuncEnum afe) {
        // Walks from the last registered listener to the first; a listener that unregisters itself
        // during its call does not make the loop skip earlier ones, and one added during the loop
        // is not called until the next event.
        for (int i = callActList.size() - 1; i >= 0; i--) {
            callActList.get(i).lifeCall(afe);
        }
    }

    private void executeOnActivityResult(int requestCode, int resultCode, Intent data) {
        for (int i = callActList.size() - 1; i >= 0; i--) {
            callActList.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void executeOnRequestPermissionsResult(int requestCode,
                                                   String[] permissions,
                                                   int[] grantResults) {
        for (int i = callActList.size() - 1; i >= 0; i--) {
            callActList.get(i).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //获取unity引擎,由子类实现
    public abstract UnityPlayer getUnityPlayer();

    @Override
    protected void onDestroy() {
        // super runs first, then listeners are told; onStart and onStop follow the same order.
        super.onDestroy();
        executeLifeCall(ActivityFuncEnum.onDestroy);
    }

    @Override
    protected void onPause() {
        isPaused = true;
        super.onPause();
        executeLifeCall(ActivityFuncEnum.onPause);
    }

    @Override
    protected void onResume() {
        isPaused = false;
        super.onResume();
        executeLifeCall(ActivityFuncEnum.onResume);
    }

    @Override
    protected void onStart() {
        super.onStart();
        executeLifeCall(ActivityFuncEnum.onStart);
    }

    @Override
    protected void onStop() {
        super.onStop();
        executeLifeCall(ActivityFuncEnum.onStop);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Framework handling comes first, then every listener gets the same arguments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        executeOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        executeOnActivityResult(requestCode, resultCode, data);
    }
}
