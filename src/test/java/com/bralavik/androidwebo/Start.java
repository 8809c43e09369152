/*
 * Launches NewActivity under Robolectric and prints the URL the WebView was told to load, the
 * registered webutils bridge and every log line so far. It asserts nothing, so it fails only if
 * the launch throws.
 */
package com.bralavik.androidwebo;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app: Android's host here is Robolectric. Run with mvn -B test -Dtest=Start. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        NewActivity activity = Robolectric.buildActivity(NewActivity.class).setup().get();
        // setContentView makes the WebView the only child of the android.R.id.content container.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric records the URL passed to loadUrl without fetching it.
        System.out.println("page: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("webutils: " + shadowOf(webView).getJavascriptInterface("webutils"));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
