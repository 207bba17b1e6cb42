/*
 * One class implements many small callback interfaces, so an instance can be passed wherever any
 * of them is expected. Only invoke reads kind, and its branches all act the same. The other
 * overrides each do a fixed job: reading app meta-data, classifying the device, testing whether a
 * centre point lies inside an area, and releasing a resource. The companion holds static one-line
 * helpers for parcels, maps, string building, inflation and date formatting.
 */
package app.ui.helpers

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Insets
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.ui.graphics.colorspace.e_2
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.media3.exoplayer.source.o_2
import androidx.recyclerview.widget.RecyclerView
import dateformat.FormatBuilder
import episodes.EpisodeMapper
import geometry.Bounds
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.tj_2
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.sentry.android.core.util.a_2
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.k_2
import kotlinx.datetime.format.Padding
import listeners.Consumer
import listeners.ListenerRegistry
import playback.SessionHolder
import playbackanalytics.PlaybackListener
import reflection.ReadableProperty
import tasks.Task
import textselection.InclusionStrategy
import versions.VersionComponent

class MiscCallbacks(
    val kind: Int,
) : i_2, ListenerRegistry.Event<Any?>, InclusionStrategy, Task, FunctionWithThrowable<Any?, Any?>,
    a_2.a_3<Any?>, Consumer<Any?>, VersionComponent.Extractor
{
    // Discards the event time and value and keeps only kind.
    constructor(eventTime: PlaybackListener.EventTime, value: Any?, kind: Int) : this(kind)

    // Discards both arguments and fixes kind to 7.
    constructor(eventTime: PlaybackListener.EventTime, flag: Boolean) : this(7)

    // Expects a Display, and any other input makes the cast throw.
    override fun apply(input: Any?): Any? = tj_2.a(input as Display)

    override fun isIncluded(bounds: Bounds, area: Bounds): Boolean
    {
        // The center is packed as the bit patterns of two floats.
        val center = bounds.center()
        // The high 32 bits hold x and the low 32 bits hold y. For example, 0x3F800000_40000000
        // decodes to x 1.0 and y 2.0.
        val centerX = Float.fromBits((center shr 32).toInt())
        val centerY = Float.fromBits((center and 0xFFFFFFFFL).toInt())

        // Left and top edges are inclusive while right and bottom are exclusive, so a centre
        // exactly on the right edge is excluded.
        return (centerX >= area.left
                && centerX < area.right
                && centerY >= area.top
                && centerY < area.bottom)
    }

    override fun accept(t: Any?)
    {
        (t as o_2.b_2).b.release()
    }

    override fun c(context: Context): Any?
    {
        return try
        {
            // Returns the app's own ApplicationInfo with its meta-data. Any throwable, including a
            // missing package, yields null instead.
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        }
        catch (_: Throwable)
        {
            null
        }
    }

    override fun i(d: Double): Double =
        e_2.a(e_2.c, d)

    override fun getDeviceType(context: Context): String
    {
        val sdk = Build.VERSION.SDK_INT
        val packageManager = context.packageManager

        // Features are checked in order, so a device reporting both TV and watch counts as tv.
        // Automotive is checked only from API 23 and embedded only from API 26, and anything else
        // gives an empty string.
        return when
        {
            packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> "tv"
            packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
            sdk >= 23 && packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            sdk >= 26 && packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) -> "embedded"
            else -> ""
        }
    }

    override fun invoke(listener: Any?)
    {
        // Any listener that is not a PlaybackListener makes the cast throw.
        val playbackListener = listener as PlaybackListener
        // The listener callbacks for these events do no work; only the listener itself is required.
        when (kind)
        {
            7 -> playbackListener.javaClass
            8 -> playbackListener.javaClass
            else -> playbackListener.javaClass
        }
    }

    override fun run()
    {
        EpisodeMapper.execute()
    }

    companion object
    {
        @JvmStatic
        fun resourceDimension(view: RecyclerView, description: String, resourceId: Int): Float
        {
            val resources = view.resources
            // Returns the dimension in pixels from the view's resources.
            return resources.getDimension(resourceId)
        }

        @JvmStatic
        fun getTop(insets: Insets): Int = insets.top

        @JvmStatic
        fun readParcelableInto(
            creator: Parcelable.Creator<*>,
            parcel: Parcel,
            results: ArrayList<Any?>,
            consumed: Int,
            readNow: Int,
        ): Int
        {
            // Reads one object with the creator and appends it, then returns the running count
            // consumed plus readNow; for example, 3 and 1 give 4.
            results.add(creator.createFromParcel(parcel))
            return consumed + readNow
        }

        @JvmStatic
        fun inflateLayout(group: ViewGroup, layoutId: Int, container: ViewGroup?, attachToRoot: Boolean): View =
            LayoutInflater.from(group.context).inflate(layoutId, container, attachToRoot)

        @JvmStatic
        fun buildString(text: String?): StringBuilder =
            StringBuilder().append(text)

        @JvmStatic
        fun timeoutFailure(
            exception: ConnectTimeoutException,
            cause: ConnectTimeoutException,
            first: Int,
            second: Int,
        ): Result<Nothing>
        {
            // Prints the stack trace, then always returns a failure built from the two ints and
            // cause.
            exception.printStackTrace()

            return Result.failure(d_2.requestFailure(first, second, cause))
        }

        @JvmStatic
        fun propertyReference(
            owner: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            factory: k_2,
        ): ReadableProperty =
            factory.g(PropertyReference1Impl(owner, name, signature, flags))

        @JvmStatic
        fun putTwoEntries(first: Int, map: HashMap<String, Int>, firstKey: String, second: Int, secondKey: String)
        {
            // If both keys are equal, the second value overwrites the first.
            map[firstKey] = first
            map[secondKey] = second
        }

        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String?, second: String?, flag: Boolean?, last: String?)
        {
            // Null strings and a null flag are appended as null, and a Boolean as true or false.
            builder.append(first)
            builder.append(second)
            builder.append(flag)
            builder.append(last)
        }

        @JvmStatic
        fun releaseAndSeek(handle: SessionHolder.Handle, position: Long)
        {
            // The session is released before the seek, so the seek runs on the handle after
            // release.
            handle.session().release()
            handle.seekTo(position)
        }

        @JvmStatic
        fun setPaddingZeroStart(builder: FormatBuilder.WithDate)
        {
            // Zero-pads the day of month, so 5 prints as 05.
            builder.dayOfMonth(Padding.ZERO)
        }

        @JvmStatic
        fun setPaddingZeroEnd(builder: FormatBuilder.WithDate)
        {
            // Zero-pads the month number, so March prints as 03.
            builder.monthNumber(Padding.ZERO)
        }
    }
}
