/*
 * Callbacks that helpers register with the Unity activity to receive activity results, permission
 * results and lifecycle calls.
 */
package com.dallatro.utils;

import android.content.Intent;

import androidx.annotation.NonNull;

public interface ActivityCallback {
    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    public void lifeCall(ActivityFuncEnum activityFuncEnum);
}
