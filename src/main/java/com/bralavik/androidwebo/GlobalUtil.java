/*
 * Looks up the two ad channel settings in the app's manifest meta-data through appliction and
 * returns the raw text. AppStartTest shows that a missing TT_NAME starts AppLog with channel 1,
 * and that "1110|secret" splits into id 1110 and key secret.
 */
package com.bralavik.androidwebo;

import android.content.Context;

public class GlobalUtil {
    /** The TT channel name, the manifest setting TT_NAME. */
    public static String initChannelContent(Context context) {
        return appliction.getManifestStringData(context, "TT_NAME");
    }

    /** The GDT channel as "id|key", the manifest setting GDT_CHANNEL. */
    public static String initChannelGdt(Context context) {
        return appliction.getManifestStringData(context, "GDT_CHANNEL");
    }
}
