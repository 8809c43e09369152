/*
 * Sends one event report to the backend: it builds a GET URL from the manifest's REPORT_URL, with
 * type, value, pay type and the current OAID as URL-encoded query parameters, and fetches it on a
 * new thread so the caller never waits on the network. The reply is read and dropped, and an
 * IOException is only printed, so a failed report is lost.
 */
package com.bralavik.androidwebo;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Reports events to the game's backend at the manifest setting REPORT_URL. */
public class Biz {
    public void gdtReportLog(String type, String value, String payType, Context context) {
        // String.valueOf turns a null OAID, as before the ID callback, into the text "null"; type,
        // value and payType go to encode unchecked, and URLEncoder throws on null.
        final String url = appliction.getManifestStringData(context, "REPORT_URL")
                + "?type=" + encode(type) + "&value=" + encode(value)
                + "&pay_type=" + encode(payType) + "&oaid=" + encode(String.valueOf(DeviceUtils.getOaid()));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // getInputStream sends the request; an error status such as 404 makes it throw
                    // IOException, which lands in the catch below.
                    try (InputStream in = connection.getInputStream()) {
                        while (in.read() != -1) {
                            // the response body is ignored
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static String encode(String value) {
        try {
            // UTF-8 is a charset every Java platform must support, so the catch below is not
            // reached in practice.
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
