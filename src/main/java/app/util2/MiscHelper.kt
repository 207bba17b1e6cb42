/*
 * Collects standalone helpers that share no state: ASCII-only string case changes, a fixed design
 * palette, a reflective lookup of a view's window, value packing and scaling, and exception
 * mapping around a reader. Byte reading flows from readByteArrayChecked, which validates the
 * count, into readByteArray, which gets the bytes buffered in the source and then copies them into
 * a fresh array in a loop. MiscHelper combines several callback, supplier and clock interfaces in
 * one object, and its only state, variant, picks the value that supply returns.
 */
package app.util2

import android.view.View
import android.view.Window

import app.gradient.ColorTokens
import app.util.ValueSupplier
import dimens.DimensionsHelper
import ui.colors.BrandColors
import ui.colors.FeedbackColors
import ui.colors.ShortsColors
import ui.colors.ShortsColorScheme
import ui.colors.ShortsShapes
import ui.colors.TxAdaptiveColors
import ui.colors.TxStaticColors

import androidx.compose.runtime.Composable
import androidx.media3.exoplayer.f_2
import androidx.media3.exoplayer.g_2

import bytes.ByteSource
import bytes.checkBounds
import clock.ClockSource
import components.ComponentCreator
import components.ComponentSource
import media.TrackFormat
import media.VideoDimensions
import playback.VideoEventsListener
import app.brush.LocalProductTheme as LocalDesignTokens
import theme.designTokens
import types.ContainerContent
import types.SimpleContent
import types.TypeHolder

import com.google.android.gms.internal.measurement.m9_2
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.p9_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.pal.lk_2
import com.google.android.gms.internal.pal.nk_2
import com.google.android.gms.internal.pal.zzabf
import com.google.android.gms.internal.pal.zzyz
import com.google.android.gms.internal.pal.zzze
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

import io.sentry.android.replay.WindowSpy

import java.io.EOFException
import java.io.IOException
import java.lang.reflect.Field

import kotlin.time.Instant

import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsContentStyle
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsLayoutStyle
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsListRowContentStyle
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsListRowLayoutStyle

import app.result2.LazyValue

/**
 * Only an ASCII a–z first character is uppercased, so "apple" becomes "Apple". "", "Apple", "1a"
 * and "élan" come back as the same instance.
 */
fun String.capitalizeFirst(): String {
    return if (isEmpty() || this[0] !in 'a'..'z') this else buildString(length) {
        append(this@capitalizeFirst[0].uppercaseChar())
        // Copies the rest unchanged from index 1, and the builder is sized to length up front so
        // it never has to grow.
        append(this@capitalizeFirst, 1, this@capitalizeFirst.length)
    }
}



/**
 * Lowers only A–Z and leaves every other character as it is, non-ASCII capitals included, so "ÄBc"
 * becomes "Äbc" whatever the default locale.
 */
fun String.toAsciiLowerCase(): String =
    StringBuilder(this.length).apply {
        for (index in this@toAsciiLowerCase.indices) {
            val ch = this@toAsciiLowerCase[index]
            append(if (ch in 'A'..'Z') ch.lowercaseChar() else ch)
        }
    }.toString()


/**
 * Assembles one ShortsColors from six token groups passed by position. The token numbers are not
 * in numeric order, so each argument's position decides which slot it fills, and reordering a line
 * silently swaps colors.
 */
fun buildDefaultStyleSet(): ShortsColors {
    val brand = BrandColors(
        ColorTokens.swatch076,
        ColorTokens.swatch080,
        ColorTokens.swatch079,
        ColorTokens.swatch073,
        ColorTokens.swatch074,
        ColorTokens.swatch075,
        ColorTokens.swatch077,
        ColorTokens.swatch071,
        ColorTokens.swatch072,
        ColorTokens.swatch078
    )
    val feedback = FeedbackColors(
        ColorTokens.swatch068,
        ColorTokens.swatch069,
        ColorTokens.swatch070,
        ColorTokens.swatch066,
        ColorTokens.swatch067
    )
    val surface = ShortsColorScheme(
        ColorTokens.shade027,
        ColorTokens.shade036,
        ColorTokens.shade037,
        ColorTokens.shade038,
        ColorTokens.shade028,
        ColorTokens.shade029,
        ColorTokens.shade030,
        ColorTokens.shade031,
        ColorTokens.shade032,
        ColorTokens.shade033,
        ColorTokens.shade034,
        ColorTokens.shade035,
        ColorTokens.shade015,
        ColorTokens.shade024,
        ColorTokens.shade025,
        ColorTokens.shade026,
        ColorTokens.shade016,
        ColorTokens.shade017,
        ColorTokens.shade018,
        ColorTokens.shade019,
        ColorTokens.shade020,
        ColorTokens.shade021,
        ColorTokens.shade022,
        ColorTokens.shade023,
        ColorTokens.shade005,
        ColorTokens.shade006,
        ColorTokens.shade007,
        ColorTokens.shade012,
        ColorTokens.shade013,
        ColorTokens.shade014,
        ColorTokens.shade010,
        ColorTokens.shade009,
        ColorTokens.shade008,
        ColorTokens.shade011,
        ColorTokens.shade003,
        ColorTokens.shade002,
        ColorTokens.shade001,
        ColorTokens.shade004
    )
    val shape = ShortsShapes(
        ColorTokens.shade064,
        ColorTokens.shade065,
        ColorTokens.shade066,
        ColorTokens.shade062,
        ColorTokens.shade061,
        ColorTokens.shade060,
        ColorTokens.shade063,
        ColorTokens.shade057,
        ColorTokens.shade058,
        ColorTokens.shade059,
        ColorTokens.shade055,
        ColorTokens.shade054,
        ColorTokens.shade053,
        ColorTokens.shade056,
        ColorTokens.shade050,
        ColorTokens.shade051,
        ColorTokens.shade052,
        ColorTokens.shade048,
        ColorTokens.shade047,
        ColorTokens.shade046,
        ColorTokens.shade049,
        ColorTokens.swatch014,
        ColorTokens.swatch023,
        ColorTokens.swatch024,
        ColorTokens.swatch025,
        ColorTokens.swatch015,
        ColorTokens.swatch016,
        ColorTokens.swatch017,
        ColorTokens.swatch018,
        ColorTokens.swatch019,
        ColorTokens.swatch020,
        ColorTokens.swatch021,
        ColorTokens.swatch022,
        ColorTokens.swatch011,
        ColorTokens.swatch012,
        ColorTokens.swatch013,
        ColorTokens.swatch004,
        ColorTokens.swatch005,
        ColorTokens.swatch006,
        ColorTokens.swatch002,
        ColorTokens.swatch001,
        ColorTokens.shade074,
        ColorTokens.swatch003,
        ColorTokens.shade043,
        ColorTokens.shade044,
        ColorTokens.shade045,
        ColorTokens.shade041,
        ColorTokens.shade040,
        ColorTokens.shade039,
        ColorTokens.shade042,
        ColorTokens.swatch009,
        ColorTokens.swatch008,
        ColorTokens.swatch007,
        ColorTokens.swatch010,
        ColorTokens.shade071,
        ColorTokens.shade072,
        ColorTokens.shade073,
        ColorTokens.shade069,
        ColorTokens.shade068,
        ColorTokens.shade067,
        ColorTokens.shade070
    )
    val adaptive = TxAdaptiveColors(
        ColorTokens.swatch051,
        ColorTokens.swatch055,
        ColorTokens.swatch054,
        ColorTokens.swatch048,
        ColorTokens.swatch049,
        ColorTokens.swatch050,
        ColorTokens.swatch052,
        ColorTokens.swatch061,
        ColorTokens.swatch065,
        ColorTokens.swatch064,
        ColorTokens.swatch058,
        ColorTokens.swatch059,
        ColorTokens.swatch060,
        ColorTokens.swatch063,
        ColorTokens.swatch056,
        ColorTokens.swatch057,
        ColorTokens.swatch062,
        ColorTokens.swatch046,
        ColorTokens.swatch047,
        ColorTokens.swatch053
    )
    val static = TxStaticColors(
        ColorTokens.swatch031,
        ColorTokens.swatch035,
        ColorTokens.swatch034,
        ColorTokens.swatch028,
        ColorTokens.swatch029,
        ColorTokens.swatch030,
        ColorTokens.swatch033,
        ColorTokens.swatch041,
        ColorTokens.swatch045,
        ColorTokens.swatch044,
        ColorTokens.swatch038,
        ColorTokens.swatch039,
        ColorTokens.swatch040,
        ColorTokens.swatch042,
        ColorTokens.swatch036,
        ColorTokens.swatch037,
        ColorTokens.swatch043,
        ColorTokens.swatch026,
        ColorTokens.swatch027,
        ColorTokens.swatch032
    )
    val base = ShortsColors(
        brand, feedback, surface, shape, adaptive, static
    )
    return base
}

/**
 * Returns null when the reflected class is unavailable, when the root view is not an instance of
 * it, or when the field is unavailable. Otherwise it returns that field's value read from the root
 * view.
 */
fun View.findWindow(): Window? {
    val root = rootView
    // The window is read from the root view by reflection
    val windowClass = (WindowSpy.a as LazyValue<*>).value as Class<*>?
    if (windowClass != null && windowClass.isInstance(root)) {
        val windowField = (WindowSpy.b as LazyValue<*>).value as Field?
        if (windowField != null) {
            return windowField.get(root) as Window
        }
    }
    return null
}

/**
 * Constructs a packed long containing the drag event's current x and y positions as float bits
 * in the high and low 32 bits respectively.
 *
 * @return A long containing the packed drag position.
 */
private fun packDragPosition(event: androidx.compose.ui.draganddrop.b_2): Long {
    val x = event.a.x
    val y = event.a.y
    // The mask keeps y in the low half. Without it, a negative float such as -1f (raw bits
    // 0xBF800000) would sign-extend to 0xFFFFFFFFBF800000 and overwrite the x bits in the high
    // half.
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}

/**
 * True only when unwrap yields ContainerContent; a SimpleContent answers false.
 */
internal fun TypeHolder.isContainer() = this.unwrap() is ContainerContent
/**
 * A container gives its primary part and a simple content is returned as itself, so callers get a
 * SimpleContent either way. The when has no else branch, so it compiles only while unwrap's result
 * has just these two kinds.
 */
internal fun TypeHolder.getPrimaryContent(): SimpleContent =
    when (val content = this.unwrap()) {
        is ContainerContent -> content.primary
        is SimpleContent -> content
    }
/**
 * Mirrors getPrimaryContent using the alternate part, so for a SimpleContent both accessors return
 * the same object.
 */
internal fun TypeHolder.getAlternateContent(): SimpleContent =
    when (val content = this.unwrap()) {
        is ContainerContent -> content.alternate
        is SimpleContent -> content
    }

/**
 * Treats percentage as a share of 100 of DimensionsHelper.baseWidth, with no clamping. With a base
 * width of 360, 25.0 yields 90f and 150.0 yields 540f.
 */
fun scaleFraction(percentage: Double): Float {
    return (percentage.toFloat() / 100f) * DimensionsHelper.baseWidth
}

/**
 * Reads one element from reader and maps failures to the library's exception types. Malformed
 * input and bad numbers become zzze, and other I/O failures become zzyz.
 */
private fun parseInput(reader: com.google.android.gms.internal.pal.q_2): lk_2 {
    var isEmpty = true
    // isEmpty becomes false only after the first call on reader returns. That is how an end of
    // input before any data is told apart from one in the middle.
    try {
        reader.m()
        isEmpty = false
        return com.google.android.gms.internal.pal.p_2.a.e(reader) as lk_2
    } catch (eofException: EOFException) {
        // Nothing to read yields the null element
        if (isEmpty) return nk_2.a
        // End of input after the first call means truncated data, so it is reported as malformed
        // rather than as empty.
        throw zzze(eofException)
    } catch (malformed: zzabf) {
        throw zzze(malformed)
    } catch (ioException: IOException) {
        // EOFException is an IOException, so its catch must stay above this one. Moved below, an
        // empty input would be reported as zzyz instead of giving the null element.
        throw zzyz(ioException)
    } catch (numberFormatException: NumberFormatException) {
        throw zzze(numberFormatException)
    }
}


/**
 * Looks key up in two parallel arrays and returns the value at the first matching index, so keys
 * [a, b, a] with values [1, 2, 3] give 1 for key a. Only the first min(keys.size, values.size)
 * pairs are searched, a null key matches a null entry, and no match gives null.
 */
private fun findMatchingValue(
    key: String?,
    keys: Array<String?>,
    values: Array<String?>
): String? {
    for (i in 0 until minOf(keys.size, values.size)) {
        if (key == keys[i]) return values[i]
    }
    return null
}

/**
 * Compares the byte as a signed value: true for -64..127 (unsigned 0x00–0x7F and 0xC0–0xFF) and
 * false for -128..-65 (unsigned 0x80–0xBF).
 */
private fun isStartByte(byte: Byte): Boolean {
    if (byte > -65) return true
    return false
}

/**
 * Accepts only A–Z. An index outside text throws StringIndexOutOfBoundsException rather than
 * returning false.
 */
internal fun isUpperAsciiAt(index: Int, text: String) =
    text[index] in 'A'..'Z'

/**
 * Rejects any negative count with IllegalArgumentException before reading anything, so callers of
 * this entry point ask only for a fixed number of bytes.
 */
fun ByteSource.readByteArrayChecked(byteCount: Int): ByteArray {
    byteCount.toLong().let { longValue ->
        require(longValue >= 0L) {
            "byteCount ($longValue) < 0"
        }
    }
    return readByteArray(this, byteCount)
}

private fun readByteArray(source: ByteSource, byteCount: Int): ByteArray {
    // -1 reads everything the source can buffer, up to Int.MAX_VALUE bytes
    val actualCount = if (byteCount == -1) {
        // The request limit starts at Int.MAX_VALUE and doubles each time request returns true.
        // The loop stops once the buffer holds at least Int.MAX_VALUE bytes or request returns
        // false.
        var limit = Int.MAX_VALUE.toLong()
        while (source.buffer.size < Int.MAX_VALUE && source.request(limit)) {
            limit = limit * 2L
        }
        // A buffer that reached Int.MAX_VALUE bytes fails here with IllegalStateException rather
        // than being cut short by toInt.
        check(source.buffer.size < Int.MAX_VALUE) {
            "Can't create an array of size ${source.buffer.size}"
        }
        source.buffer.size.toInt()
    } else {
        // Makes sure the requested bytes are buffered
        source.ensureBuffered(byteCount)
        byteCount
    }

    // A count of 0 gives an empty array, and the copy loop below is skipped.
    val array = ByteArray(actualCount)
    val buffer = source.buffer
    val len = actualCount.toLong()

    checkBounds(len, 0, len)

    var offset = 0
    // Copies in as many reads as it takes, advancing offset by each count. For 10 requested bytes
    // that arrive as 6 then 4, it finishes after two passes; if the second pass returns -1, it
    // throws EOFException saying only 6 of 10 bytes were read.
    while (offset < actualCount) {
        // Reads from the internal buffer into the byte array
        val read = buffer.readInto(offset, array, actualCount)

        if (read == -1) {
            throw EOFException("Source exhausted before reading $actualCount bytes. Only $offset bytes were read.")
        }
        offset += read
    }

    return array
}

/**
 * variant is fixed at construction and read only by supply; no other member uses it.
 */
class MiscHelper(val variant: Int) : VideoEventsListener, ValueSupplier,
    ComponentCreator, ClockSource {
    /**
     * Every callback with an empty body in this class, from frame size changes to codec errors and
     * decoder events, ignores its arguments and returns without effect.
     */
    override fun onFrameSizeChanged(value: VideoDimensions) {
    }

    /**
     * Converts the current java.time instant into kotlin.time.Instant by copying its epoch seconds
     * and nanosecond part, so sub-second precision from the system clock is kept.
     */
    override fun now(): Instant {
        val valueTime = java.time.Instant.now()
        return Instant.fromEpochSeconds(valueTime.epochSecond, valueTime.nano)
    }

    override fun onRendererEnabled(player: f_2) {
    }

    override fun onDecoderReleased(text: String) {
    }

    override fun create(container: ComponentSource): Any {
        // Hands the container straight to AnalyticsConnectorRegistrar's component lambda. Nothing
        // is cached here, so each call returns whatever that lambda builds.
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    override fun onInputFormatChanged(event: TrackFormat, info: g_2) {
    }

    override fun onRendererDisabled(player: f_2) {
    }

    override fun onCodecError(e: Exception) {
    }

    override fun onDroppedFrames(index: Int, time: Long) {
    }

    override fun onFrameProcessingOffset(index: Int, time: Long) {
    }

    override fun onFirstFrameRendered(value: Any?, time: Long) {
    }

    override fun onDecoderInitialized(first: Long, second: Long, text: String) {
    }

    override fun supply(): Any {
        // Variant 12 reads o8_2.b and narrows its zzao result with toInt, which for a Long keeps
        // only the low 32 bits. Any other variant, 0 included, reads zzc from m9_2.b.
        return when (variant) {
            12 -> (o8_2.b.get() as r8_2).zzao().toInt()
            else -> (m9_2.b.get() as p9_2).zzc()
        }
    }
}
