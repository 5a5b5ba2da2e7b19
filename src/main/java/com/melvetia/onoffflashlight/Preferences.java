/*
 * Keeps the flashlight on/off state as a single boolean in the app's default SharedPreferences. A
 * missing value reads as off, and a null Context is rejected with IllegalArgumentException before
 * any preferences are touched.
 */
package com.melvetia.onoffflashlight;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class Preferences {
    private static final String TAG = Preferences.class.getSimpleName();
    static final String KEY_FLASH_STATE = "key_flash_state";

    public static void setFlashState(Context context, boolean isOn){
        SharedPreferences.Editor editor = getEditor(context);
        // commit writes synchronously; its success result is not checked.
        editor.putBoolean(KEY_FLASH_STATE, isOn).commit();
    }

    public static boolean isFlashOn(Context context) {
        // Returns false until setFlashState has stored a value.
        return getPreferences(context).getBoolean(KEY_FLASH_STATE, false);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        if(context != null) {
            return getPreferences(context).edit();
        }else {
            throw new IllegalArgumentException("Context must not be null");
        }
    }

    private static SharedPreferences getPreferences(Context context) {
        if(context != null) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }else {
            throw new IllegalArgumentException("Context must not be null");
        }
    }
}
