/*
 * Every method here is native, so the Java side only declares signatures and static state; all
 * fields start null or false except one plain object.
 */
package com.bun.miitmdid.supplier.g.a;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

// State held here is read and written by the native implementation.
public class b {
    private static Context a;
    private static boolean b = false;
    private static b c = null;
    private static a d = null;
    private static c e = null;
    private static c f = null;
    private static c g = null;
    /**
     * Not final, and no Java code in this class assigns it again after this initialiser.
     */
    private static Object h = new Object();
    private static HandlerThread i = null;
    private static Handler j = null;
    private static String k = null;
    private static String l = null;
    private static String m = null;
    private static String n = null;

    /**
     * Being private, this constructor lets only code inside the class, such as the static
     * a(Context) that returns b, create instances.
     */
    private b() {
    }

    public static native b a(Context context);

    public static native String a(String key, String defaultValue);

    private static native void a(Context context, int code, String value);

    private native void b(int code, String value);

    static native String access$1300(String value);

    public static native void c();

    static native a access$2100();

    static native Object access$2200();

    private static native void f();

    public native String a(String key);

    public native void a(int code, String value);

    public native boolean a();

    public native String b();

    public native String b(String key);
}
