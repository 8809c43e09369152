/*
 * Builds the game screen in code: a WebView with JavaScript on, exposing a WebJSutils bridge to
 * page script as webutils and loading the manifest's GAME_URL. The activity records itself in
 * AActivity.
 */
package com.bralavik.androidwebo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The launcher activity: shows the game page at the manifest setting GAME_URL. */
public class NewActivity extends Activity {
    /**
     * Holds the last activity created; WebJSutilsTest expects pay_close to finish it and to do
     * nothing once it is null.
     */
    public static Activity AActivity;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AActivity = this;
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, WebView hands navigations to another app; this keeps them in
        // this view.
        webView.setWebViewClient(new WebViewClient());
        // Added before loadUrl because an interface only appears in pages loaded after it is
        // added.
        webView.addJavascriptInterface(new WebJSutils(this), "webutils");
        setContentView(webView);
        webView.loadUrl(appliction.getManifestStringData(this, "GAME_URL"));
    }
}
