// Stand-in for the GDT action SDK's helpers, which no registry serves: it logs each call.
package com.qq.gdt.action;

import android.util.Log;

public class ActionUtils {
    public static void onRegister(String method, boolean success) {
        Log.i("ActionUtils", "onRegister " + method + " " + success);
    }

    public static void onLogin(String method, boolean success) {
        Log.i("ActionUtils", "onLogin " + method + " " + success);
    }

    public static void onUpdateLevel(int level) {
        Log.i("ActionUtils", "onUpdateLevel " + level);
    }
}
