/*
 * Bundles small static string and number helpers with one-method implementations for several
 * callback interfaces. Most overrides forward to another class without reading type; only apply
 * reads it, and only the four-argument constructor fixes it. Instances carry no state beyond type.
 */
package app.device;

import android.content.Context;
import android.graphics.Insets;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.compose.runtime.h1_2;
import androidx.compose.ui.graphics.colorspace.i_2;

import com.google.common.base.c_2;
import com.google.firebase.FirebaseCommonRegistrar;

import cv.d_2;

import app.session.g0_2;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.No;
import io.appmetrica.analytics.impl.Qo;
import io.appmetrica.analytics.impl.tj_2;
import io.ktor.client.plugins.RedirectResponseException;
import io.sentry.ILogger;
import io.sentry.a2_2;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.IOException;

import k5.g_2;

import kotlin.Result;
import kotlin.b_2;

import org.json.JSONObject;

import r3.b0_2;

import sl.e_2;

import u3.j_2;
import u3.z_2;

// One class serving several small callbacks; type selects the variant where their behaviour differs.
public final class DeviceHelper implements i_2, u3.i_2.a_2, d_2, Qo, FunctionWithThrowable, io.sentry.util.d_2.a_2,
        g_2.a_2, c_2, e_2.a_2 {
    public final int type;

    public DeviceHelper(int type) {
        this.type = type;
    }

    public static int getRightInset(Insets insets) {
        return insets.right;
    }

    /**
     * Appends c after both strings, not between them: concatWithChar(';', "a", "b") gives "ab;".
     */
    public static String concatWithChar(char c, String s, String s2) {
        return new StringBuilder(s).append(s2).append(c).toString();
    }

    /**
     * Changes sb as well as returning its whole content, so any text already in sb appears in the
     * result.
     */
    public static String appendAndBuild(StringBuilder sb, String s, char c) {
        sb.append(s);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Returns the builder, not a String, so callers can keep appending; (3, 7, "w=", ",h=", ".")
     * builds w=3,h=7.
     */
    public static StringBuilder buildWithInts(int first, int second, String s, String s2, String s3) {
        return new StringBuilder(s).append(first).append(s2).append(second).append(s3);
    }

    public static Result.Failure toFailure(RedirectResponseException li, RedirectResponseException d, int status) {
        li.printStackTrace();
        int value = status;
        return b_2.a(androidx.compose.foundation.gestures.snapping.d_2.requestFailure(li.a.f().a, value, d));
    }

    public static void invokeForEach(int first, int second, int third, int fourth, int fifth) {
        z_2.N(first);
        z_2.N(second);
        z_2.N(third);
        z_2.N(fourth);
        z_2.N(fifth);
    }

    /**
     * Appends in the order status, c, error, duration, not in parameter order; a null error
     * appends the text null.
     */
    public static void appendParts(Integer error, String status, String c, String duration, StringBuilder sb) {
        sb.append(status);
        sb.append(c);
        sb.append(error);
        sb.append(duration);
    }

    public static void reportConcatenated(String errorCode, String c) {
        j_2.f(new StringBuilder(errorCode).append(c).toString());
    }

    /**
     * A code missing from the map yields null, and that null is what reaches writer.j after
     * description has gone to writer.d.
     */
    public static void writeEntry(ConcurrentHashMap concurrentHashMap, String code, h1_2 writer, String description, ILogger iLogger) throws IOException {
        Object value = concurrentHashMap.get(code);
        writer.d(description);
        writer.j(iLogger, value);
    }

    @Override
    public JSONObject a(JSONObject left, JSONObject right) {
        return No.a(left, right);
    }

    @Override
    public Object apply(Object obj) {
        // Type 12 treats obj as a WindowManager; every other type reads field c of a b0_2, so obj
        // must match the instance's type or the cast throws.
        switch (this.type) {
            case 12:
                return tj_2.a((WindowManager) obj);
            default:
                return ((b0_2) obj).c;
        }
    }

    @Override
    public Object f() {
        return a2_2.c();
    }

    @Override
    public String g(Context context) {
        // getInstallerPackageName returns null when no installer is recorded, and that case yields
        // an empty string without calling FirebaseCommonRegistrar.b.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null ? FirebaseCommonRegistrar.b(installer) : "";
    }

    @Override
    public double i(double x) {
        float[] values = androidx.compose.ui.graphics.colorspace.e_2.a;
        return androidx.compose.ui.graphics.colorspace.e_2.d(androidx.compose.ui.graphics.colorspace.e_2.d, x);
    }

    @Override
    public void invoke(Object obj) {
        ((c4.b_2) obj).getClass();
    }

    @Override
    public boolean test(Object obj) {
        // Passes only when both strings are non-empty; TextUtils.isEmpty counts null as empty, so
        // null values fail too.
        g0_2 entry = (g0_2) obj;
        return !TextUtils.isEmpty(entry.a()) && !TextUtils.isEmpty(entry.b().a());
    }

    public DeviceHelper(c4.b_2.a_2 source, String text, long value, long other) {
        // Sets type 7 and ignores all four arguments.
        this.type = 7;
    }

    @Override
    public boolean a(int i2, int i3, int i10, int i11, int i12) {
        return false;
    }
}
