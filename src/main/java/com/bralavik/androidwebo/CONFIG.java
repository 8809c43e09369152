/*
 * Holds the global switch that picks which ad SDK the app starts and reports to.
 */
package com.bralavik.androidwebo;

public class CONFIG {
    /** Which ad-attribution SDK the app reports to: "TT" or "GDTGG". */
    public static String AD_TYPE = "TT";
}
