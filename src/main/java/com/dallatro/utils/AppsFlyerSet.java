/*
 * Configures AppsFlyer attribution in two stages. First, setApp is called from the Application: it
 * sets IMEI and Android ID collection by API level and initializes the library. Later,
 * setUnityActivity binds the Unity activity, which the remaining steps need. On API 23 to 28 the
 * activity stage asks once for phone-state permission and stores the answer in the
 * "appsflyer-data" preferences, so later launches skip the prompt; the permission result also
 * forces a session log. The activity stage also fetches the OAID on a background thread and passes
 * it to AppsFlyer.
 */
package com.dallatro.utils;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.dallatro.mUnityPlayerActivityExtend;

import java.util.Map;

public class AppsFlyerSet extends TAG_Base implements ActivityCallback {
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"; //setting your actual key here

    /**
     * Request code that onRequestPermissionsResult matches to recognise the phone-state prompt
     * started here.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 997;

    /**
     * The Application calls setApp on this instance, and the callbacks on the same instance read
     * the unityActivity that setUnityActivity stores.
     */
    public static AppsFlyerSet ins = new AppsFlyerSet();

    private mUnityPlayerActivityExtend unityActivity;

    /**
     * Started on a new thread by setUnityActivity, so the OAID lookup does not block the calling
     * thread.
     */
    private Runnable getIdentifierTask = new Runnable() {
        public void run() {
            getOaid();
        }
    };

    public void setApp(Application application) {
        // Extends the inherited prefix to " ===== SdkMI AppsFlyer" for this helper's log lines.
        TAG += "AppsFlyer";
        // API 23 to 28 supplies IMEI and Android ID values and turns collection on. API 22 and
        // below only turns collection on. API 29 and above leaves these settings untouched.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
            AppsFlyerLib.getInstance().setImeiData("customer imei");
            AppsFlyerLib.getInstance().setAndroidIdData("customer android_id");
            AppsFlyerLib.getInstance().setCollectIMEI(true);
            AppsFlyerLib.getInstance().setCollectAndroidID(true);
            AppsFlyerLib.getInstance().setMinTimeBetweenSessions(2);
        } else if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            AppsFlyerLib.getInstance().setCollectIMEI(true);
            AppsFlyerLib.getInstance().setCollectAndroidID(true);
        }


        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
            }

            @Override
            public void onConversionDataFail(String errorMessage) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        };
        // All four listener callbacks ignore their data, so initialization only registers the key
        // and the application.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, application);
    }

    public void setUnityActivity(mUnityPlayerActivityExtend activity) {
        this.unityActivity = activity;
        // Registering lets the activity route the permission result to onRequestPermissionsResult,
        // which reads unityActivity, so the field is assigned before this call.
        activity.registerActivityCallback(this);

        // Same API 23 to 28 range as in setApp, where phone-state is a runtime permission and IMEI
        // collection was enabled.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
            startIMEILogic();
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // A VmPolicy built with no detections replaces whatever VM policy was active, so no
            // VM-policy violations are reported afterwards.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // Lets the window lay out into the display cutout on the short edges; this mode exists
            // only from Android P.
            WindowManager.LayoutParams lp = unityActivity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            unityActivity.getWindow().setAttributes(lp);
        }
        new Thread(getIdentifierTask).start();
    }

    private void getOaid() {
        OaidSdkUtil.getOaid(unityActivity, new OaidCallback() {
            @Override
            public void onSuccuss(String oaid, boolean isLimitAdTrackingEnabled) {
                Log.d(TAG, "oiad=" + oaid + ", isLimitAdTrackingEnabled=" + isLimitAdTrackingEnabled);
                AppsFlyerLib.getInstance().setOaidData(oaid);
            }

            @Override
            public void onFail(String msg) {
                Log.e(TAG, "getOaid Fail: " + msg);
            }
        });
    }

    //part of AppsFlyer IMEI logic
    private void startIMEILogic() {
        // Any stored value, granted or denied, means the prompt already happened, so the
        // permission is asked for at most once while this preference survives.
        SharedPreferences sharedPreferences = unityActivity.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        if (!(sharedPreferences.contains(Manifest.permission.READ_PHONE_STATE))) {
            requestIMEIPermissions();
        }
    }

    //part of AppsFlyer IMEI logic
    private void requestIMEIPermissions() {
        // When the permission is already granted no dialog appears, so the granted state is
        // recorded here directly.
        if (ContextCompat.checkSelfPermission(unityActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(unityActivity,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
        } else {
            SharedPreferences.Editor editor = unityActivity.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).edit();
            editor.putBoolean(Manifest.permission.READ_PHONE_STATE, true);
            editor.apply();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            SharedPreferences.Editor editor = unityActivity.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).edit();
            // An empty result array, as delivered when the request is cancelled, counts as denied.
            boolean hasReadPhoneStatePermission = grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (hasReadPhoneStatePermission) {
                AppsFlyerLib.getInstance().setCollectIMEI(true);
            }

            // Setting the minimum interval to 0 lets this logSession count even right after
            // launch; the interval is then set to 5 for later sessions.
            AppsFlyerLib.getInstance().setMinTimeBetweenSessions(0);
            AppsFlyerLib.getInstance().logSession(unityActivity);
            AppsFlyerLib.getInstance().setMinTimeBetweenSessions(5);

            // Stores the answer whether granted or not, which is what stops startIMEILogic from
            // asking again.
            editor.putBoolean(Manifest.permission.READ_PHONE_STATE, hasReadPhoneStatePermission);
            editor.apply();
        }
    }

    @Override
    public void lifeCall(ActivityFuncEnum aActivityFuncEnum) {

    }
}
