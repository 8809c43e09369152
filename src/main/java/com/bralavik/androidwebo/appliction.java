/*
 * Sets up the process at start-up, before any activity runs. attachBaseContext initialises
 * JLibrary first; onCreate then stores the application context in a static field, asks MiitHelper
 * for device ids, whose callback later fills oaid, and calls closeAndroidPDialog. After that it
 * initialises exactly one reporting SDK chosen by CONFIG.AD_TYPE, "TT" or "GDTGG", using manifest
 * metadata and channel strings from GlobalUtil. Static getters then expose the context, the oaid,
 * the support flag and the error code to the rest of the program.
 */
package com.bralavik.androidwebo;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.qq.gdt.action.GDTAction;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class appliction extends Application {
    private static Context context;
    /**
     * Starts true and stays so until one of the setIsSupportOaid overloads changes it.
     */
    private static boolean isSupportOaid = true;
    private static String oaid;
    /**
     * Holds 0 until the two-argument setter runs, so getErrorCode returns "0" by default.
     */
    private static int errorCode;
    //要在主动获取oaid的地方加上申请权限
    @SuppressLint("MissingPermission")
    @Override
    public void onCreate() {
        super.onCreate();
        // Stored statically so getContext can serve callers with no Context of their own; it is
        // null until onCreate runs.
        context = getApplicationContext();
        //主动获取oaid
        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        miitHelper.getDeviceIds(getApplicationContext());
        closeAndroidPDialog();

        if (CONFIG.AD_TYPE.equals("TT")) {
            //初始化参数依次为 appid  渠道名
            String TT_APPID = getManifestData(this, "TT_APPID");
            getManifestStringData(this, "TT_NAME");
            String channel;
            // An empty channel falls back to "1"; otherwise the same lookup is called a second
            // time for the value.
            if (TextUtils.isEmpty(GlobalUtil.initChannelContent(this))) {
                channel = "1";
            } else {
                channel = GlobalUtil.initChannelContent(this);
            }

            final InitConfig config = new InitConfig(TT_APPID, channel);
            config.setUriConfig(0);
            AppLog.setEnableLog(false); //测试打开   线上关闭
            config.setEnablePlay(true); //开启game 上报
            AppLog.init(this, config);
        } else if (CONFIG.AD_TYPE.equals("GDTGG")) {
            Log.e("sssss", "GDTGG");
            String GDT_DMP_ID;
            String GDT_DMP_KEY;
            if (TextUtils.isEmpty(GlobalUtil.initChannelGdt(this))) {
                GDT_DMP_ID = "";
                GDT_DMP_KEY = "";
            } else {
                // The GDT channel string is expected as "id|key"; the pipe is escaped because
                // split takes a regex, so "123|abc" gives id "123" and key "abc".
                String[] split = GlobalUtil.initChannelGdt(this).split("\\|");
                GDT_DMP_ID = split[0];
                GDT_DMP_KEY = split[1];
            }

            // With an empty channel string, both id and key are passed as empty strings.
            GDTAction.init(this, GDT_DMP_ID, GDT_DMP_KEY);
        }else{
            Log.e("sssss", "ey");
        }
    }

    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvailable(@NonNull String ids) {//oaid在此方法中回调
            Log.e("++++++ids: ", ids);
            oaid = ids;
        }
    };


    public static Context getContext() {
        return context;
    }

    public static String getManifestStringData(Context mContext, String dataname) {
        String appMV = "";
        try {
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            appMV = appInfo.metaData.getString(dataname);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Appending "" turns a null result, such as a missing key, into the text "null" rather
        // than null.
        return appMV + "";
    }

    public static String getManifestData(Context mContext, String dataname) {
        String metaStr = "";
        try {
            ApplicationInfo applicationInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                if (applicationInfo.metaData != null) {
                    int metaInt = applicationInfo.metaData.getInt(dataname);
                    // Building the string from an int means numeric metadata comes back as its
                    // decimal text, while missing metadata leaves "".
                    metaStr += metaInt;
                    Log.e("ash***********", metaStr);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaStr;
    }

    public static String getOaid() {
        return oaid;
    }

    public static String getErrorCode() {
        return String.valueOf(errorCode);
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        appliction.isSupportOaid = isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid, int ErrorCode) {
        appliction.isSupportOaid = isSupportOaid;
        appliction.errorCode = ErrorCode;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so JLibrary is ready before MiitHelper asks for device ids.
        JLibrary.InitEntry(base);
    }

    /**
     * Uses reflection to make PackageParser$Package's String constructor accessible and to set
     * ActivityThread's mHiddenApiWarningShown to true, so the platform treats its hidden-API
     * warning as already shown.
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept in its own try block so a failure in the first step does not skip this one; each
        // failure is only printed.
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
