/*
 * Bundles unrelated helpers in one class whose kind picks how value and extra are read. The pair
 * can be a layout root for ViewBinding, a Context and separator for relative-time text, a default
 * flag and name for resolve, a server URL and a map, or a file channel and lock. Constructors and
 * acquireFileLock set kind with its matching pair. Each method casts value and extra to the types
 * it expects, so a method used on the wrong kind throws a cast error.
 */
package app.util.lock

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.gms.internal.pal.d8_2
import com.google.android.gms.internal.pal.e8_2
import com.google.android.gms.internal.pal.f8_2
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlin.math.pow
import net.jalvatec.R
import saman.zamani.persiandate.PersianDate
import util.DateParser

// `kind` selects which role this instance plays and how `value` and `extra` are interpreted.
class CompositeHelper(
    val kind: Int,
    var value: Any?,
    var extra: Any?
    ) : ViewBinding {

    constructor(): this(2, null, null)

    constructor(defaultValue: Boolean?, flagName: String?) : this(4, defaultValue, flagName)

    /**
     * Kind 0 serves timeAgo: the Context supplies strings and a single space separates the number
     * and words.
     */
    constructor(context: Context) : this(0, context, " ") {
        val SECONDS_IN_MINUTES: Double = 60.0.pow(2.0)
    }

    /**
     * Kind 5 builds the URL at construction, so a bad server URL fails here with
     * IllegalArgumentException.
     */
    constructor(serverUrl: String, nativeSdkVersion: HashMap<*, *>) : this(
        5,
        createServerUrl(serverUrl),
        nativeSdkVersion
    )

    /**
     * Kind 1 is read as a LinearLayout and every other kind as a ConstraintLayout. A value of
     * another type, or null, throws.
     */
    override fun getRoot(): View {
        return when (kind) {
            1 -> value as LinearLayout
            else -> value as ConstraintLayout
        }
    }

    companion object {
        private fun createServerUrl(serverUrl: String): URL {
            DateParser.requireNonNull(serverUrl, "url is required")
            // URI.create already throws IllegalArgumentException for bad syntax. This catch wraps
            // toURL failures such as an unsupported scheme, or a scheme missing from a relative
            // URI.
            try {
                val uri: URI = URI.create(serverUrl)
                return uri.toURL()
            } catch (e: MalformedURLException) {
                throw IllegalArgumentException("Failed to compose the Sentry's server URL.", e)
            }
        }

        /**
         * Blocks until this process holds an exclusive lock on generatefid.lock in the files
         * directory, then returns a kind 6 holder. If it hits an I/O error, an Error or a lock
         * already held in this JVM, it releases whatever it acquired and returns null.
         */
        fun acquireFileLock(applicationContext: Context): CompositeHelper? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(applicationContext.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return CompositeHelper(
                    6, channel, lock
                )
            } catch (e: IOException) {
            } catch (e: Error) {
            } catch (e: OverlappingFileLockException) {
            }
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }
    }

    /**
     * Builds relative text for an epoch-millisecond time in the system zone, using years, then
     * months, then days. Example: given yesterday 20:00 and now today 08:00, d is 0 and h is 12.
     * When the PersianDate hour is 8, that is below 12, so d becomes 1 and the output is one day
     * ago rather than today.
     */
    fun timeAgo(it: Long): String {

        val prefix =extra as String
        val context = value as Context

        val giv = LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()) // GiveTime
        val curr = LocalDateTime.now() // CurrentTime

        // These are whole-unit counts, so a time 40 days back gives y 0 and m 1, and the month
        // branch wins.
        val y = ChronoUnit.YEARS.between(giv, curr).toInt()
        val m = ChronoUnit.MONTHS.between(giv, curr).toInt()
        var d = ChronoUnit.DAYS.between(giv, curr)
        val h = Duration.between(giv, curr).minusDays(d).toHours().toInt()
        if (PersianDate(Date().time).hour < h) d++
        val string = StringBuilder()
        if (y == 0 && m == 0 && d.toInt() == 0)
            string.append(context.getString(R.string.today))
        else
            if (y > 0)
                // Output is the count, prefix, unit word, prefix and the before word, with prefix
                // as the separator.
                string.append(
                    y,
                    prefix, context.getString(R.string.tw_year), prefix, context.getString(R.string.before)
                )
            else if (m > 0)
                string.append(
                    m,
                    prefix, context.getString(R.string.tw_month), prefix, context.getString(R.string.before)
                )
            else
                string.append(
                    d,
                    prefix, context.getString(R.string.tw_day), prefix, context.getString(R.string.before)
                )

        return string.toString()

    }

    /**
     * After this, any method that casts value or extra to a non-null type throws.
     */
    fun clear() {
        value = null
        extra = null
    }


    /**
     * Releases the lock before closing its channel; an IOException is swallowed.
     */
    fun unlock() {

        try {
            (extra as FileLock).release() // FileLock
            (value as FileChannel).close() // FileChannel
        } catch (e: IOException) {
        }
    }


    /**
     * Returns the stored Boolean default unless f8_2.a holds an object. In that case, that
     * object's zza receives the flag name and default and supplies the result. Without one,
     * f8_2.b's zza runs first if it is set, and the default is returned.
     */
    fun resolve(): Any? {

        val obj =  value as Boolean?
        val current  = f8_2.a.get() as d8_2?

        if (current == null) {
            if (f8_2.b.get() != null) {
                (f8_2.b.get() as e8_2).zza()
                return obj
        } else {
            return obj
        }
    }

        return (current).zza(extra as String, obj)
    }
}
