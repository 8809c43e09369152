/*
 * Drives the WebJSutils bridge that NewActivity registers, calling its methods directly as page
 * script would. It checks which SDK classes log for each AD_TYPE, the query strings sent to a
 * local report server, and pay_close. launch builds a fresh activity before each test and clears
 * the logs. allEvents fires one of each event and then runs the main looper. restoreAdType puts
 * AD_TYPE back to TT afterwards.
 */
package com.bralavik.androidwebo;

import static com.bralavik.androidwebo.AppStartTest.logs;
import static com.bralavik.androidwebo.AppStartTest.setMeta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The page, its bridge's events, the backend report and pay_close. */
@RunWith(RobolectricTestRunner.class)
public class WebJSutilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NewActivity activity;
    private WebView webView;
    private WebJSutils webutils;

    @Before
    public void launch() {
        // The application is created before this method runs, so this ANDROID_ID reaches later
        // reads such as the GDT user ID but not the OAID from app start.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        activity = Robolectric.buildActivity(NewActivity.class).setup().get();
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The same object page script would reach as webutils.
        webutils = (WebJSutils) shadowOf(webView).getJavascriptInterface("webutils");
        // Leaves only the lines that the test itself causes.
        ShadowLog.clear();
    }

    @After
    public void restoreAdType() {
        CONFIG.AD_TYPE = "TT";
    }

    private void allEvents() {
        webutils.tt_register();
        webutils.tt_purchase("gift", "flower", "g1", 1, "wechat", "CNY", true, 1000);
        webutils.tt_create_game_role();
        webutils.tt_login();
        webutils.tt_update_level(7);
        // Runs any work the bridge queued on the main thread, so the logs are complete only after
        // this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageLoadsGameUrlWithBridge() {
        // The test manifest's GAME_URL, as recorded from loadUrl without a fetch.
        assertEquals("http://127.0.0.1:8080/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(activity, NewActivity.AActivity);
    }

    @Test
    public void ttEventsReportToAppLog() {
        allEvents();
        webutils.tt_purchase("gift", "flower", "g1", 1, "wechat", "CNY", true, 1999);
        shadowOf(Looper.getMainLooper()).idle();
        // Amounts reach AppLog divided by 100 with the remainder dropped: 1000 gives 10 and 1999
        // gives 19. Register is logged with method wechat, and login with an empty method.
        assertEquals(List.of("onEventRegister wechat true",
                "onEventPurchase gift flower g1 1 wechat CNY true 10",
                "onEventCreateGameRole ", "onEventLogin  true", "onEventUpdateLevel 7",
                "onEventPurchase gift flower g1 1 wechat CNY true 19"), logs("GameReportHelper"));
        assertEquals(List.of(), logs("GDTAction"));
    }

    @Test
    public void gdtEventsReportToGdtAndBackend() throws Exception {
        BlockingQueue<String> queries = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back for REPORT_URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            // Status 200 with length -1 sends no body, so Biz's read loop ends at once.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // Set before the events because Biz reads REPORT_URL on each report.
            setMeta(app, "REPORT_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/report");
            CONFIG.AD_TYPE = "GDTGG";
            allEvents();
            // GDT gets three setUserUniqueId calls with the Android ID, and one PURCHASE action
            // carrying the amount uncut: 1000, where AppLog gets 10. Creating a role gives no GDT
            // line.
            assertEquals(List.of("setUserUniqueId android-1", "setUserUniqueId android-1",
                    "logAction PURCHASE {\"value\":1000}", "setUserUniqueId android-1"), logs("GDTAction"));
            assertEquals(List.of("onRegister 注册 true", "onLogin 登录 true", "onUpdateLevel 7"), logs("ActionUtils"));
            assertEquals(List.of(), logs("GameReportHelper"));
            // Reports come from Biz's background threads, so each poll waits up to 10 seconds; a
            // report that never arrives leaves null, and the compareTo below then throws.
            String first = queries.poll(10, TimeUnit.SECONDS);
            String second = queries.poll(10, TimeUnit.SECONDS);
            // The app started with no device ID, so oaid is the failure text, URL-encoded.
            String oaid = "oaid=%E8%8E%B7%E5%8F%96%E5%A4%B1%E8%B4%A5%EF%BC%8CErrorCode%3A+1008612";
            // Each report runs on its own thread, so arrival order is not fixed; sorting works
            // because "type=purchase" sorts before "type=register". The purchase goes out as wxpay
            // with value 1000, and the register event with value 0 and an empty pay_type.
            assertEquals(List.of("type=purchase&value=1000&pay_type=wxpay&" + oaid,
                    "type=register&value=0&pay_type=&" + oaid),
                    first.compareTo(second) < 0 ? List.of(first, second) : List.of(second, first));
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void gdtUserIdIsImeiWhenReadable() {
        // With READ_PHONE_STATE granted, getDeviceId no longer throws, and the IMEI replaces the
        // Android ID as the GDT user ID.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");
        CONFIG.AD_TYPE = "GDTGG";
        // Login alone gives one setUserUniqueId.
        webutils.tt_login();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("setUserUniqueId imei-1"), logs("GDTAction"));
    }

    @Test
    public void unknownAdTypeReportsNothing() {
        CONFIG.AD_TYPE = "OTHER";
        allEvents();
        // Any other AD_TYPE reaches none of the three SDK classes.
        assertEquals(List.of(), logs("GameReportHelper"));
        assertEquals(List.of(), logs("GDTAction"));
        assertEquals(List.of(), logs("ActionUtils"));
    }

    @Test
    public void payCloseFinishesThePageWhenSet() {
        webutils.pay_close();
        shadowOf(Looper.getMainLooper()).idle();
        // pay_close finishes the activity held in NewActivity.AActivity.
        assertTrue(activity.isFinishing());
        NewActivity.AActivity = null;
        // With AActivity null, pay_close must not throw, and AActivity stays null.
        webutils.pay_close();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(NewActivity.AActivity);
    }
}
