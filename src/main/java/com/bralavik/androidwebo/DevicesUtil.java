package com.bralavik.androidwebo;

public class DevicesUtil {

    /**
     * Returns either the OAID or a readable failure message, so callers get text in both cases.
     * The OAID is null until the ID callback has fired.
     */
    public static String getOaid() {
        String idfa;
        if (appliction.isSupportOaid()) {
            idfa = appliction.getOaid();
        } else {
            idfa = "获取失败，ErrorCode: " + appliction.getErrorCode();

        }
        return idfa;
    }
}
