// Stand-in for the GDT action SDK, which no registry serves: it logs each call.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GDTAction {
    public static void init(Context context, String userActionSetId, String appSecretKey) {
        Log.i("GDTAction", "init " + userActionSetId + " " + appSecretKey);
    }

    public static void setUserUniqueId(String id) {
        Log.i("GDTAction", "setUserUniqueId " + id);
    }

    public static void logAction(String type, JSONObject param) {
        Log.i("GDTAction", "logAction " + type + " " + param);
    }
}
