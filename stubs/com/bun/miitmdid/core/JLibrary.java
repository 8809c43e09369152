// Stand-in for the OAID SDK's loader, whose native library can't be had: it marks the SDK initialised.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    static boolean initialised;

    public static void InitEntry(Context context) {
        initialised = true;
    }
}
