/*
 * Gathers many unrelated single-method callbacks into one class so that one instance can be passed
 * wherever any of the implemented interfaces is expected, with static helpers in the companion
 * object. The class has no fields, so each override works on its own and the overrides can be
 * called in any order. The callbacks set up crash reporting, turn cursor rows into backend
 * records, look up a FLAC extractor by reflection, turn a registration reply bundle into a token
 * or an error, and push a view below the status bar. The companion helpers merge style values, add
 * items to a lazy-list builder under bit-mask flags, combine hashes and release resources.
 */
package common

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.database.Cursor
import android.drm.DrmManagerClient
import android.graphics.BlendMode
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import androidx.compose.animation.core.h2_2
import androidx.compose.foundation.lazy.d0_2
import androidx.compose.foundation.lazy.e0_2
import androidx.compose.foundation.pager.j0_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import co.cytadex.sentry.SentryKoinComponent
import com.google.android.gms.tasks.Task
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.x2_2
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.concurrent.ExecutorService

class AppHooks :
    u3.i_2.a_2<c4.b_2>,
    x2_2.a_2<SentryAndroidOptions>,
    uh.b_2<Cursor, List<eg.j_2>>,
    wj.d_2<Any>,
    cv.b_2<String>,
    cv.d_2<Boolean>,
    gk.a_2.a_3<Any>,
    lg.m_2.a_2<Bundle, String>,
    OnApplyWindowInsetsListener,
    w4.j_2.a_2.a_3 {

    /**
     * Ignores the received string; every call just triggers wu.c_2.A(), so the value passed in has
     * no effect.
     */
    override fun accept(t: String?) {
        wu.c_2.A()
    }

    override fun b(options: SentryAndroidOptions) {
        // The config provider is a lazy value, so the first call resolves it and later calls reuse
        // the same instance.
        val sentryConfigProvider = SentryKoinComponent.lazyConfigProvider.value
        with(options) {
            dsn = sentryConfigProvider.dsn
            sampleRate = sentryConfigProvider.sampleRate
            // Sets a 2,000 ms connection timeout; the environment is always set to Production,
            // whatever the build.
            connectionTimeoutMillis = 2_000
            environment = "Production"
            setBeforeSend(androidx.activity.b_2(10))
        }
    }

    /**
     * Inverts the flag: true gives false and false gives true.
     */
    override fun test(t: Boolean): Boolean {
        return t.not()
    }

    /**
     * Reads rows from the cursor's current position onward and does not close the cursor, so the
     * caller keeps ownership; an empty cursor gives an empty list. Column 0 is never read; columns
     * 1, 2 and 3 supply the backend name, the priority code and the Base64 extras.
     */
    override fun apply(cursor: Cursor): List<eg.j_2> {
        val list = ArrayList<eg.j_2>()
        while (cursor.moveToNext()) {
            // A null backend name aborts the whole conversion with an exception, and the rows
            // already read are discarded.
            val backendName = cursor.getString(1) ?: throw NullPointerException("Null backendName")
            val priority = og.a_2.b(cursor.getInt(2))
            // Null extras stay null; a non-null value is Base64-decoded, and malformed Base64
            // makes Base64.decode throw IllegalArgumentException.
            val extras = cursor.getString(3)?.let { s ->
                Base64.decode(s, Base64.DEFAULT)
            }
            list.add(eg.j_2(backendName, extras, priority))
        }
        return list
    }

    /**
     * Returns the FLAC extractor's constructor that takes one int, or null when the library
     * reports it is unavailable. Class.forName is not guarded, so a missing class reaches the
     * caller as ClassNotFoundException.
     */
    override fun a(): Constructor<out w4.m_2>? {
        // Comparing with true turns a null or non-Boolean result from isAvailable into false.
        val isFlacExtensionAvailable = true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
            .getMethod("isAvailable")
            .invoke(null)
        return if (isFlacExtensionAvailable) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                .asSubclass(w4.m_2::class.java).getConstructor(Int::class.javaPrimitiveType)
        } else {
            null
        }
    }

    /**
     * Checks keys in a fixed order, so the first match wins: a bundle that holds both
     * registration_id and error returns the token. A null bundle and a bundle with none of the
     * keys both end in SERVICE_NOT_AVAILABLE.
     */
    override fun then(task: Task<Bundle>): String {
        val bundle: Bundle? = task.l()
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }

        val token: String? = bundle.getString("registration_id")
        if (token != null) {
            return token
        }

        val unregistered: String? = bundle.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }

        val error: String? = bundle.getString("error")
        // The RST error code gets its own message; any other non-null error string becomes the
        // exception message as it is.
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }

        if (error != null) {
            throw IOException(error)
        }

        bundle.toString()
        Throwable()
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    override fun invoke(listener: c4.b_2) {
        // The listener receives nothing for this event.
    }

    override fun e(container: wj.p_2): Any {
        return FirebaseSessionsRegistrar.b(container)
    }

    override fun f(reader: JsonReader): Any {
        return gk.a_2.a(reader)
    }

    /**
     * Moves the view down by the status bar height through its top margin; for example, a status
     * bar inset of 63 px makes topMargin 63.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // Throws ClassCastException if the view's layout params carry no margins.
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin = statusBarTop
        // Assigning the params back makes the view request a new layout, so the new margin takes
        // effect.
        view.layoutParams = marginLayoutParams
        // Returns the insets unconsumed so that child views still receive them.
        return insets
    }

    companion object {
        @JvmStatic
        fun mergeStyleValues(
            first: o1.j_2,
            second: o1.j_2
        ): o1.j_2 = when {
            // When both values are o1.b_2, the result takes a from second and b from second unless
            // that b is NaN, in which case b comes from first; for example, second.b NaN and
            // first.b 2.0 give b 2.0. When only one value is o1.b_2, that value is returned. When
            // neither is, second.d merges first wrapped in j0_2.
            second is o1.b_2 &&
            first is o1.b_2 -> o1.b_2(
                second.a,
                second.b.takeIf { !it.isNaN() } ?: first.b
            )
            second !is o1.b_2 &&
            first is o1.b_2 -> first

            second is o1.b_2 &&
            first !is o1.b_2 -> second

            else -> second.d(j0_2(first, 22))
        }

        @JvmStatic
        fun addNamedItem(
            add: e0_2,
            key: String?,
            item: ComposableLambdaImpl,
            mask: Int
        ) {
            // Bit 0 of mask drops the key: mask 1 passes null and mask 0 passes the key.
            add.d(if ((mask and 1) != 0) null else key, item)
        }

        @JvmStatic
        fun addKeyedItem(
            add: e0_2,
            key: Int,
            contentType: h2_2?,
            content: ComposableLambdaImpl,
            mask: Int
        ) {
            // Bit 1 of mask (value 2) replaces contentType with null; the key is always passed and
            // d0_2.a fills the third argument.
            add.c(key, if ((mask and 2) != 0) null else contentType, d0_2.a, content)
        }

        @JvmStatic
        fun combineHashes(
            hash1: Int,
            hash2: Int,
            hash3: Int,
            hash4: Int
        ): Int {
            // Only hash1 goes through u_2.d before the sum; the additions wrap around on Int
            // overflow instead of failing.
            return com.google.android.gms.internal.atv_ads_framework.u_2.d(hash1) + hash2 + hash3 + hash4
        }

        @JvmStatic
        fun sourceOverBlendMode(): BlendMode = BlendMode.SRC_OVER

        /**
         * Unchecked cast: null passes through as null, while a non-null object of another type
         * throws ClassCastException.
         */
        @JvmStatic
        fun toAutofillManager(context: Any?): AutofillManager? =
            context as AutofillManager?

        @JvmStatic
        fun createRecycledViewPool(): RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool().apply {
            // Lets view type 0 keep up to 25 scrapped views; other view types keep the pool's
            // default limit.
            setMaxRecycledViews(0, 25)
        }

        @JvmStatic
        fun concat(first: String, second: String): String =
            buildString {
                append(first)
                append(second)
            }

        @JvmStatic
        @Throws(Exception::class)
        fun closeResource(resource: AutoCloseable) {
            // Branches are tested in order and the first match wins; any exception thrown by close
            // or release reaches the caller.
            when (resource) {
                is AutoCloseable -> resource.close()
                is ExecutorService -> com.google.android.gms.internal.gtm.m_2.b(resource)
                is TypedArray -> resource.recycle()
                is MediaMetadataRetriever -> resource.release()
                is MediaDrm -> resource.release()
                is DrmManagerClient -> resource.release()
                is ContentProviderClient -> resource.release()
                else -> throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun addTabBar(add: e0_2, content: ComposableLambdaImpl, mask: Int) {
            // Uses the same bit 0 rule as addNamedItem, with the fixed key tabBar.
            add.a(if ((mask and 1) != 0) null else "tabBar", content)
        }
    }
}
