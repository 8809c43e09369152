/*
 * Reads device identifiers: the OAID result kept in appliction, the IMEI through TelephonyManager,
 * and Settings.Secure's ANDROID_ID.
 */
package com.bralavik.androidwebo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    /**
     * Returns either the OAID or a readable failure message, so callers get text in both cases.
     * The OAID is null until the ID callback has fired.
     */
    public static String getOaid() {
        String oaid;
        if (appliction.isSupportOaid()) {
            oaid = appliction.getOaid();
        } else {
            // Example: with error code 1008612 this gives the failure text ending in "ErrorCode:
            // 1008612", as AppStartTest expects.
            oaid = "获取失败，ErrorCode: " + appliction.getErrorCode();

        }
        return oaid;
    }

    /** The IMEI (null when the device has none), or "" when reading it is not allowed. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs READ_PHONE_STATE; without it, it throws SecurityException.
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // Settings.Secure.getString returns null when no ANDROID_ID is set, as under Robolectric
        // until a test puts one.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
