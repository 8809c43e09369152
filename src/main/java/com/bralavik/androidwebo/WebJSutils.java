/*
 * Bridges calls from a web page to ad-attribution reporting and to closing the payment screen.
 * Each method marked @JavascriptInterface is invoked from the page and only posts a Runnable to
 * the handler, so the actual work runs on the handler's thread rather than the caller's. Inside,
 * CONFIG.AD_TYPE picks the reporting path: "TT" goes through GameReportHelper, and "GDTGG" goes
 * through Biz, GDTAction and ActionUtils, setting the GDT user id before most of its events. Any
 * other AD_TYPE value only logs.
 */
package com.bralavik.androidwebo;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.bytedance.applog.GameReportHelper;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class WebJSutils {
    /**
     * Activity passed to DeviceUtils for device ids and to Biz with each GDT report.
     */
    Activity mContext;
    Handler handler;

    public WebJSutils(Activity mContext) {
        this.mContext = mContext;
        // The no-argument Handler binds to the Looper of the constructing thread, so this object
        // must be built on a thread that has one, normally the main thread.
        this.handler = new Handler();
    }

    @JavascriptInterface
    public void tt_register() {
        // Posting hands the work from the JavaScript bridge's calling thread to the handler's
        // Looper thread; the method itself returns at once.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("webutils", "tt_register");
                // AD_TYPE is compared on each run, so the branch follows its value at run time,
                // not at construction.
                if (CONFIG.AD_TYPE.equals("TT")) {
                    GameReportHelper.onEventRegister("wechat", true);
                } else if (CONFIG.AD_TYPE.equals("GDTGG")) {
                    new Biz().gdtReportLog("register", "0", "", mContext);
                    // Prefers the IMEI as the user id and falls back to the Android ID only
                    // when it is empty.
                    if (TextUtils.isEmpty(DeviceUtils.getImei(mContext))) {
                        GDTAction.setUserUniqueId(DeviceUtils.getAndroidId(mContext));
                    } else {
                        GDTAction.setUserUniqueId(DeviceUtils.getImei(mContext));
                    }
                    ActionUtils.onRegister("注册", true);
                }
            }
        });
    }

    @JavascriptInterface
    public void tt_purchase(String gift, String flower, String goods_id,
                            int goods_number, String wechat, String currency, boolean yes_no, int money) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("webutils", "tt_purchase");
                if (CONFIG.AD_TYPE.equals("TT")) {
                    // money arrives in hundredths and is converted first; the whole-yuan part is
                    // reported: 1000 gives 10, and 1999 ("19.99") gives 19.
                    GameReportHelper.onEventPurchase(gift, flower, goods_id, goods_number, wechat, currency, yes_no, new BigDecimal(changeF2Y(money)).intValue());
                } else if (CONFIG.AD_TYPE.equals("GDTGG")) {
                    JSONObject actionParam = new JSONObject();
                    try {
                        // Under GDT the raw hundredths value is reported unchanged, both in the
                        // action parameters and in the Biz log, unlike the TT branch, which
                        // converts it.
                        actionParam.put("value", money);
                        new Biz().gdtReportLog("purchase", money + "", "wxpay", mContext);
                        if (TextUtils.isEmpty(DeviceUtils.getImei(mContext))) {
                            GDTAction.setUserUniqueId(DeviceUtils.getAndroidId(mContext));
                        } else {
                            GDTAction.setUserUniqueId(DeviceUtils.getImei(mContext));
                        }
                        GDTAction.logAction("PURCHASE", actionParam);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Divides by 100 with BigDecimal; the quotient always terminates, so no rounding mode is
     * needed, and the scale follows the digits: 5 gives "0.05", 150 gives "1.5", -250 gives
     * "-2.5".
     */
    public static String changeF2Y(int amount){
        return BigDecimal.valueOf(amount).divide(new BigDecimal(100)).toString();
    }

    @JavascriptInterface
    public void tt_create_game_role() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("webutils", "tt_create_game_role");
                if (CONFIG.AD_TYPE.equals("TT")) {
                    // Only the TT path reports role creation, with an empty role string; GDTGG
                    // does nothing here.
                    GameReportHelper.onEventCreateGameRole("");
                }
            }
        });
    }

    @JavascriptInterface
    public void tt_login() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("webutils", "tt_login");
                if (CONFIG.AD_TYPE.equals("TT")) {
                    GameReportHelper.onEventLogin("", true);
                } else if (CONFIG.AD_TYPE.equals("GDTGG")) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("name", "登录页面");
                        if (TextUtils.isEmpty(DeviceUtils.getImei(mContext))) {
                            GDTAction.setUserUniqueId(DeviceUtils.getAndroidId(mContext));
                        } else {
                            GDTAction.setUserUniqueId(DeviceUtils.getImei(mContext));
                        }
                        ActionUtils.onLogin("登录", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        });
    }

    @JavascriptInterface
    public void tt_update_level(int level) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("webutils", "tt_update_level");
                if (CONFIG.AD_TYPE.equals("TT")) {
                    // The page's level is forwarded unchanged to whichever SDK is active.
                    GameReportHelper.onEventUpdateLevel(level);
                } else if (CONFIG.AD_TYPE.equals("GDTGG")) {
                    ActionUtils.onUpdateLevel(level);
                }
            }
        });
    }

    @JavascriptInterface
    public void pay_close() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("webutils", "pay_close");
                // AActivity is a static reference that may be unset when no payment screen is
                // open, so the null check avoids a NullPointerException.
                if (NewActivity.AActivity != null) {
                    NewActivity.AActivity.finish();
                }
            }
        });
    }
}
