/*
 * Static helpers that each bundle a short call sequence: building and logging messages, writing a
 * field to a JSON writer, integer arithmetic, naming playback states and reading a binder from a
 * parcel. The class has no fields, so calls share no state and need no particular order. Several
 * methods append to a caller's StringBuilder, so that builder is changed as a side effect.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import text.Throwables;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.velvovik.internal.JsonWriter;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.ads.zzgym;
import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzlm;
import com.google.android.gms.internal.play_billing.zzgr;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.recaptcha.internal.zzln;
import com.ironsource.mediationsdk.logger.IronLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class a_2 {

    public static int A(int value, int first, int second) {
        return zzln.zzA(value) + first + second;
    }

    /**
     * Scales progress by minValue over maxValue with integer division, adds minResult, then uses
     * dividend as a lower bound. For example, 50, 200, 100, 10 and 120 give 100 + 10 = 110, which
     * is raised to 120. A maxValue of zero throws ArithmeticException, and the product can
     * overflow int.
     */
    public static int b(int progress, int minValue, int maxValue, int minResult, int dividend) {
        return Math.max((progress * minValue) / maxValue + minResult, dividend);
    }

    /**
     * Prefix and message are joined into one line and logged under tag at the given priority.
     */
    public static void l(int priority, String prefix, String message, String tag) {
        Log.println(priority, tag, new StringBuilder(prefix).append(message).toString());
    }

    public static boolean v(com.bytedance.sdk.component.adexpress.dynamic.DK.pw element, String name) {
        // TextUtils.equals counts two nulls as equal, so a null value matches a null name.
        return TextUtils.equals(element.ArD().fFV(), name);
    }

    public static void x(zzic measurement, String message) {
        measurement.zzaV().zze().zza(message);
    }

    public static void m(Bundle bundle, String key) {
        // Stores the current wall-clock time in milliseconds under key, replacing any earlier
        // value.
        bundle.putLong(key, zzv.zzD().currentTimeMillis());
    }

    public static void p(Exception exception, StringBuilder builder, String tag) {
        // The stack trace is appended after whatever the builder already holds, and the combined
        // text is passed on under tag.
        String stackTraceString = Log.getStackTraceString(exception);
        builder.append(stackTraceString);
        com.velvovik.adapters.exchange.a_2.a(tag, builder.toString());
    }

    public static void n(JsonWriter writer, String before, int number, String text, String after) {
        // The order matters: the writer receives the first name, then writeOpen, then the second
        // name.
        writer.name(before);
        writer.writeOpen(number, text);
        writer.name(after);
    }

    public static long c() {
        // Milliseconds since the epoch, from the current time.
        return new Date().getTime();
    }

    public static void s(StringBuilder builder, String text, int priority, String tag) {
        // Appends text to the caller's builder and then logs the whole builder content, not just
        // text.
        builder.append(text);
        Log.println(priority, tag, builder.toString());
    }

    public static com.bytedance.sdk.openadsdk.lgt.fFV.rk d(String value) {
        com.bytedance.sdk.openadsdk.lgt.fFV.rk result = new com.bytedance.sdk.openadsdk.lgt.fFV.rk();
        result.fFV(value);
        return result;
    }

    public static ArrayList i(XmlPullParser parser, int type, String namespace, String name) throws IOException, XmlPullParserException {
        // require throws XmlPullParserException if the current event does not match, so an empty
        // list is returned only after the check passes.
        parser.require(type, namespace, name);
        return new ArrayList();
    }

    public static void o(zzic measurement, String message) {
        measurement.zzaV().zzb().zza(message);
    }

    public static int w(int dividend, int divisor, int offset) {
        // Truncates before doubling, so 7, 2 and 1 give 3 + 3 + 1 = 7, whereas 2 * 7 / 2 + 1 would
        // give 8. A divisor of zero throws.
        int quotient = dividend / divisor;
        return quotient + quotient + offset;
    }

    public static void k(int value, String prefix, String tag) {
        zzea.zzf(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static int y(int value, int first, int second) {
        return zzlm.zzz(value) + first + second;
    }

    public static void u(Throwable throwable, int priority, String prefix, String tag) {
        logging.Logger.println(priority, tag, Throwables.describe(throwable, new StringBuilder(prefix)));
    }

    public static HashMap j(String key, String value) {
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

    public static void q(String prefix, String message, IronLog ironLog) {
        ironLog.verbose(new StringBuilder(prefix).append(message).toString());
    }

    public static int a(int value, int first, int second) {
        return zzgym.zzD(value) + first + second;
    }

    public static String g(String prefix, Throwable throwable) {
        return Throwables.describe(throwable, new StringBuilder(prefix));
    }

    public static String B(int state) {
        // Codes 1 to 6 map to names. Any other code, including 0, returns the literal text "null",
        // not a null reference.
        switch (state) {
            case 1:
                return "UNDEFINED";
            case 2:
                return "PLAYBACK_NOT_STARTED";
            case 3:
                return "PLAYING";
            case 4:
                return "PAUSED_BY_USER";
            case 5:
                return "PAUSED_AUTO";
            case 6:
                return "PLAYBACK_FINISHED";
            default:
                return "null";
        }
    }

    public static String h(StringBuilder builder, String prefix) {
        // append(Object) turns a null builder into the text "null" instead of throwing.
        return new StringBuilder(prefix).append((Object) builder).toString();
    }

    public static void r(String suffix, String prefix, String tag) {
        // String.valueOf turns a null suffix into "null", so concat does not fail.
        zzea.zzf(tag, prefix.concat(String.valueOf(suffix)));
    }

    public static int z(int value, int first, int second) {
        return zzgr.zzz(value) + first + second;
    }

    public static Object f(zzbk command, int count, List list, int index) {
        zzh.zza(command.name(), count, list);
        // The index is not checked, so list.get throws if it is out of range.
        return list.get(index);
    }

    public static void t(StringBuilder stringBuilder, String str, IronLog ironLog) {
        stringBuilder.append(str);
        ironLog.verbose(stringBuilder.toString());
    }

    public static IObjectWrapper e(Parcel parcel) {
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled right after the binder is read, so callers must not touch it
        // afterwards.
        parcel.recycle();
        return asInterface;
    }
}
