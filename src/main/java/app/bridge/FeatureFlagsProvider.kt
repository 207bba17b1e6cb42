/*
 * Keeps a single untyped value and serves several interfaces from it: each method casts the value
 * to the type it needs, so only methods matching what was given to the constructor can work, and
 * any other cast throws ClassCastException. The Context constructor stores the app's manifest
 * metadata Bundle, which isSessionsEnabled reads. Other methods expect a
 * WebViewProviderFactoryBoundaryInterface, a List or ArrayList, a MeasurementWrapper, or, for
 * initialize, a Context.
 */
package app.bridge

import common.w_2
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.webkit.WebView
import com.google.android.gms.internal.pal.a8_2
import com.google.android.gms.internal.pal.f8_2
import com.google.android.gms.internal.pal.p7_2
import com.google.android.gms.internal.pal.y7_2
import contracts.FeatureFlagsSource
import ee.j_2
import ee.k_2
import he.l_2
import n7.m_2
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import t5.h
import uh.f_2
import java.util.Collections

/**
 * Holds one value; each member casts it to the type that member serves.
 */
public class FeatureFlagsProvider : FeatureFlagsSource, l_2, m_2, h, f_2 {
    public val value: Any?

    public constructor(value: Any?) {
        this.value = value
    }

    public constructor(context: Context) {
        // GET_META_DATA makes getApplicationInfo fill metaData, which is null when the manifest
        // declares none; Bundle.EMPTY then keeps the later cast to Bundle working.
        val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        this.value = metaData ?: Bundle.EMPTY
    }

    override fun a(): Array<String> {
        return (this.value as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Returns 0 for a negative time and -1 otherwise, e.g. b(-5) is 0 and b(0) is -1.
     */
    override fun b(time: Long): Int {
        if (time < 0L) {
            return 0
        }
        return -1
    }

    /**
     * Returns null when the key is absent, so callers can tell an unset flag from an explicit
     * false.
     */
    public fun isSessionsEnabled(): Boolean? {
        val bundle = this.value as Bundle
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return bundle.getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        return j70.a_2.a(
            WebViewProviderBoundaryInterface::class.java,
            (this.value as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        )
    }

    /**
     * A non-negative time returns the held list itself; a negative time returns an empty list,
     * e.g. d(-1) is empty.
     */
    override fun d(time: Long): List<*> {
        if (time >= 0L) {
            return this.value as List<*>
        }
        return Collections.EMPTY_LIST
    }

    /**
     * True only for a list of exactly one element whose c() is true; an empty list gives false
     * without reading index 0.
     */
    override fun e(): Boolean {
        val items = this.value as ArrayList<*>
        return items.size == 1 && (items[0] as ne.a_2).c()
    }

    override fun f(index: Int): Long {
        // Passes index == 0 to w_2.l, then returns 0 whatever the index.
        w_2.l(index == 0)
        return 0L
    }

    public fun initialize(): Any? {
        var context = this.value as Context
        val defaults = a8_2.a
        val state = p7_2.d.c

        // Checks state.c before and after taking the lock on state.a, so only one caller runs the
        // setup and later calls skip the lock once c is true.
        if (!state.c) {
            synchronized(state.a) {
                if (!state.c) {
                    if (!state.d) {
                        state.d = true
                    }
                    // Falls back to the given context when it has no application context.
                    val appContext = if (context.applicationContext == null) context else context.applicationContext
                    state.g = appContext
                    try {
                        // A missing package or a null result leaves state.f unset instead of
                        // aborting the setup.
                        state.f = ch.c_2.a(appContext).a(128, state.g.packageName).metaData
                    } catch (e: PackageManager.NameNotFoundException) {
                    } catch (e: NullPointerException) {
                    }
                    try {
                        val availabilityFlag = vg.h.a
                        var gmsContext: Context? = null
                        try {
                            gmsContext = context.createPackageContext("com.google.android.gms", 3)
                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                        // If that package context cannot be created, the application context is
                        // used; if that is null too, the original context stays.
                        if (gmsContext == null) {
                            gmsContext = context.applicationContext
                        }
                        if (gmsContext != null) {
                            context = gmsContext
                        }
                        val flagSource = p7_2.d.b
                        val sharedPreferences = context.getSharedPreferences("google_ads_flags", 0)
                        state.e = sharedPreferences
                        if (sharedPreferences != null) {
                            // Registers state itself, so later changes to these preferences reach
                            // it.
                            sharedPreferences.registerOnSharedPreferenceChangeListener(state)
                        }
                        val listener = y7_2(state)
                        f8_2.a.set(listener)
                        state.b()
                        // Set only after every step succeeded; an exception leaves c false, so a
                        // later call retries the setup.
                        state.c = true
                    } finally {
                        // Runs even when setup throws, so d is cleared and state.b.open() is
                        // always called.
                        state.d = false
                        state.b.open()
                    }
                }
            }
        }
        return null
    }

    override fun i(): Int {
        return 1
    }

    override fun onSuccess(result: Any?) {
        ((this.value as MeasurementWrapper).target as uh.h).a.s()
    }

    /**
     * Picks k_2 when the first element's c() is true, otherwise j_2; an empty list throws
     * IndexOutOfBoundsException.
     */
    override fun r(): ee.a_2 {
        val items = this.value as ArrayList<*>
        if ((items[0] as ne.a_2).c()) {
            return k_2(items)
        }
        return j_2(items)
    }

    override fun u(): List<*> {
        return this.value as ArrayList<*>
    }
}
