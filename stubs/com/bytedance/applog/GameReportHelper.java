// Stand-in for ByteDance's game event reporter, which no registry serves: it logs each call.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) {
        Log.i("GameReportHelper", "onEventRegister " + method + " " + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        Log.i("GameReportHelper", "onEventPurchase " + type + " " + name + " " + id + " " + num + " "
                + channel + " " + currency + " " + success + " " + amount);
    }

    public static void onEventCreateGameRole(String roleId) {
        Log.i("GameReportHelper", "onEventCreateGameRole " + roleId);
    }

    public static void onEventLogin(String method, boolean success) {
        Log.i("GameReportHelper", "onEventLogin " + method + " " + success);
    }

    public static void onEventUpdateLevel(int level) {
        Log.i("GameReportHelper", "onEventUpdateLevel " + level);
    }
}
