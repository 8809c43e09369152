/*
 * Checks what the manifest's application class, appliction, does at start for each AD_TYPE, and
 * how DeviceUtils.getOaid reports the OAID result. Each test calls onCreate itself, sometimes
 * twice around a setMeta change, and reads the SDK classes' log lines through logs. setMeta and
 * logs are shared with WebJSutilsTest. The OAID state and AD_TYPE are static, so reset and
 * restoreAdType put them back around every test.
 */
package com.bralavik.androidwebo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** App start and the OAID, through the manifest's appliction. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The cast fails unless the test manifest names appliction as the application class.
     */
    private final appliction app = (appliction) RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // appliction's OAID flag and code are static and survive between tests, so a failure code
        // from one test would show in the next.
        appliction.setIsSupportOaid(true, 0);
        // Drops log lines from earlier tests and from Robolectric's own app start.
        ShadowLog.clear();
    }

    @After
    public void restoreAdType() {
        CONFIG.AD_TYPE = "TT";
    }

    static void setMeta(Application app, String name, String value) {
        // Edits the installed package's meta-data in place so the next manifest lookup sees the
        // value; metaData is null when the manifest declares none, so this relies on the test
        // manifest having some.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(name, value);
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void ttStartsAppLogWithChannelOrOne() {
        // With no TT_NAME set, AppLog is expected to start with channel 1, and the second start
        // sees huawei; the appId=/channel= text is InitConfig's toString.
        app.onCreate();
        setMeta(app, "TT_NAME", "huawei");
        app.onCreate();
        assertEquals(List.of("setEnableLog false", "init appId=100000 channel=1",
                "setEnableLog false", "init appId=100000 channel=huawei"), logs("AppLog"));
    }

    @Test
    public void gdtStartsWithIdAndKeyOrEmpty() {
        CONFIG.AD_TYPE = "GDTGG";
        // No GDT_CHANNEL gives an empty id and key, logged as "init" with two trailing spaces;
        // "1110|secret" splits at the bar into id and key.
        app.onCreate();
        setMeta(app, "GDT_CHANNEL", "1110|secret");
        app.onCreate();
        assertEquals(List.of("init  ", "init 1110 secret"), logs("GDTAction"));
        assertEquals(List.of(), logs("AppLog"));
    }

    @Test
    public void unknownAdTypeOnlyLogs() {
        CONFIG.AD_TYPE = "OTHER";
        app.onCreate();
        // Any other type starts neither SDK; the only line logged is "ey" under tag sssss.
        assertEquals(List.of("ey"), logs("sssss"));
        assertEquals(List.of(), logs("AppLog"));
        assertEquals(List.of(), logs("GDTAction"));
    }

    @Test
    public void oaidIsTheDeviceIdOrTheErrorCode() {
        // ANDROID_ID is unset here, so MdidSdkHelper answers 1008612 and getOaid returns the
        // failure text with that code.
        app.onCreate();
        assertEquals("获取失败，ErrorCode: 1008612", DeviceUtils.getOaid());
        // The failed start left the flag false, so it is set back by hand before the second start.
        appliction.setIsSupportOaid(true, 0);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        app.onCreate();
        // With ANDROID_ID set, MdidSdkHelper hands it over as the OAID.
        assertEquals("a1b2c3", DeviceUtils.getOaid());
    }
}
