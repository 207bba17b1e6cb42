/*
 * Collects unrelated helpers in one class: instances act as a platform typeface factory, a
 * hardware-bitmap gate for image decoding, a value supplier and a mapper, while the companion
 * holds static functions that map episode, row, and program DTOs to UI or domain models, size
 * images, validate text line limits, build the default color scheme and toggle banner views.
 * Typeface requests go from createNamed or createDefault into createTypefaceNative, which picks
 * the family and the synthesized style. Both hardware-bitmap checks in the worker path read and
 * write the shared FileDescriptorCounter fields under that object's lock. The remaining helpers
 * keep no state of their own.
 */
package app.editorial.mapper

import common.CoreUtils

import ui.colors.AccentColors
import ui.colors.AppColorScheme
import ui.colors.BaseColors
import ui.colors.ComponentColors
import ui.colors.ContentColors
import ui.colors.OverlayColors
import ui.colors.SurfaceColors

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView

import androidx.collection.c_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.s_2
import androidx.compose.ui.graphics.toBitmapConfig
import androidx.compose.ui.platform.u1_2
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.PlatformTypefaces
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import androidx.paging.map

import coil.size.Scale
import coil.util.FileDescriptorCounter
import coil.util.HardwareBitmapService

import app.editorial.component.Banner
import app.editorial.component.EditorialEpisode
import app.cardevent.CardEventData
import app.gradient.ColorTokens
import app.ui.text2.throwIllegalArgument
import ui.extensions.hide
import ui.extensions.show2 as show
import ui.base.TaskQueue
import app.datetime.PersianDateUtils
import app.datetime.PersianDateFormatter
import app.storage2.DisplayFormatter
import size.Dimension
import size.Size2
import channel.toChannelWithDefaults
import flags.FlagSupplier
import input.KeyEventHelpers
import mappers.Mapper
import mappers.toTagDomain
import descriptors.TypeParameterInfo
import attributes.TypeAttributes

import com.google.android.gms.internal.measurement.da_2
import com.google.android.gms.internal.measurement.ka_2
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.wa_2

import com.jalvatec.kmp.channel.program.data.model.ProgramDTO
import com.jalvatec.kmp.channel.program.domain.model.Program
import com.jalvatec.kmp.editorial.data.model.EditorialEpisodeDTO
import com.jalvatec.kmp.editorial.data.model.RowComponentDTO
import com.jalvatec.kmp.editorial.data.model.enums.EditorialComponentTypeEnum

import kotlinx.coroutines.z1_2
import kotlinx.serialization.SerializationException

import net.jalvatec.R
import net.jalvatec.features.editorialadapter.adapter.conductor.DateSpinnerItem

import kotlin.math.min
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

/**
 * Only get() reads kind; the typeface, bitmap and companion functions behave the same for every
 * kind value.
 */
class EditorialMappers(val kind: Int) : PlatformTypefaces, HardwareBitmapService, FlagSupplier, Mapper {

    /**
     * Builds a weight-suffixed family name, tries it, and falls back to the plain family when the
     * suffixed one resolves to a platform default. For example, sans-serif at weight 300 gives
     * bucket 3 and asks for "sans-serif-light". At weight 400 (bucket 4) the name stays unchanged.
     */
    override fun createNamed(name: GenericFontFamily, fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        var familyName = name.name
        // Family names carry a weight suffix, e.g. "sans-serif-light"
        val weightBucket = fontWeight.weight / 100
        // Buckets 0 and 1 cover weights 0 through 199.
        if (weightBucket >= 0 && weightBucket < 2) {
            familyName = familyName + "-thin"
        } else if (2 <= weightBucket && weightBucket < 4) {
            familyName = familyName + "-light"
        } else if (weightBucket != 4) {
            if (weightBucket == 5) {
                familyName = familyName + "-medium"
            } else if ((6 > weightBucket || weightBucket >= 8) && 8 <= weightBucket && weightBucket < 11) {
                familyName = familyName + "-black"
            }
        }
        var typeface: Typeface? = null
        // A candidate is only built for a non-empty name, so an empty family goes straight to the
        // fallback below.
        if (familyName.length != 0) {
            val candidate = createTypefaceNative(familyName, fontWeight, fontStyle)
            // A result equal to a platform default means the suffixed family is not installed
            if (candidate != Typeface.create(Typeface.DEFAULT, CoreUtils.computeFontSynthesis(fontWeight, fontStyle)) &&
                candidate != createTypefaceNative(null, fontWeight, fontStyle)
            ) {
                typeface = candidate
            }
        }
        // The fallback asks for the unsuffixed family with the same weight and style, so the
        // platform synthesizes the weight instead of using a dedicated face.
        if (typeface == null) {
            return createTypefaceNative(name.name, fontWeight, fontStyle)
        }
        return typeface
    }

    /**
     * Returns a cached verdict that is refreshed under the lock. The counter is compared before it
     * is incremented, so after a reset, calls that read 0 through 29 reuse the cached value and
     * the 31st call recounts. A recount also happens once 30 seconds pass. If listing the
     * directory returns null, the count is taken as zero, and the verdict becomes true.
     */
    override fun allowHardwareWorkerThread(): Boolean =
        synchronized(FileDescriptorCounter.a) {
            // Re-count open file descriptors every 30 decodes or every 30 seconds
            if (FileDescriptorCounter.c++ >= 30 || SystemClock.uptimeMillis() > FileDescriptorCounter.d + 30000) {
                FileDescriptorCounter.c = 0
                FileDescriptorCounter.d = SystemClock.uptimeMillis()
                val files = FileDescriptorCounter.b.list()
                // The verdict is true only while fewer than 800 entries are listed.
                FileDescriptorCounter.e = (files ?: emptyArray()).size < 800
            }
            FileDescriptorCounter.e
        }

    /**
     * A null family makes createTypefaceNative return Typeface.DEFAULT or a style variant of the
     * default face.
     */
    override fun createDefault(fontWeight: FontWeight, fontStyle: FontStyle): Typeface =
        createTypefaceNative(null, fontWeight, fontStyle)

    /**
     * Returns true only when both sides exceed 100 px. A side that is not Dimension.Pixels counts
     * as Int.MAX_VALUE and so passes. For example, 120×80 gives false, while an undefined width
     * with a 200 px height gives true.
     */
    override fun allowHardwareMainThread(size: Size2): Boolean {
        val width = size.width
        val fallback = Int.MAX_VALUE
        if ((if (width is Dimension.Pixels) width.px else Int.MAX_VALUE) > 100) {
            val height = size.height
            if ((if (height is Dimension.Pixels) height.px else fallback) > 100) {
                return true
            }
        }
        return false
    }

    /**
     * Kinds 21 and 23 to 25 read the same source through different accessors, and 24 and 25 narrow
     * their results to Int. Any kind outside 21 to 26 falls to the else branch.
     */
    override fun get(): Any =
        when (kind) {
            21 -> o8_2.b.get().zza()
            22 -> da_2.b.get().zzb()
            23 -> o8_2.b.get().v()
            24 -> o8_2.b.get().zzm().toInt()
            25 -> o8_2.b.get().zzq().toInt()
            26 -> wa_2.b.get().zzc()
            else -> ka_2.b.get().zzb()
        }

    companion object {

        /**
         * Fields that cannot be parsed or are missing become null or empty instead of failing. An
         * unparseable startedAt leaves both date fields null, a missing duration gives an empty
         * readTime, and a missing count gives an empty viewCount. The count is formatted together
         * with a fixed string argument.
         */
        @JvmStatic
        fun toEpisodeModel(
            episode: EditorialEpisodeDTO,
            dateFormatter: PersianDateFormatter,
            clickEvent: CardEventData
        ): EditorialEpisode =
            EditorialEpisode(
                id = episode.episodeId,
                imageUrl = DisplayFormatter.imageUrl(episode.image, "episodeImages"),
                title = episode.title,
                releaseDate = PersianDateUtils.parseToEpochMillis(episode.startedAt)
                    ?.let { PersianDateFormatter.formatRelative(it) },
                readTime = episode.duration?.let { DisplayFormatter.formatDuration(it) } ?: "",
                viewCount = c_2.q(episode.viewCount)
                    ?.let { DisplayFormatter.formatCount(it, "\u0628\u0627\u0632\u062f\u06cc\u062f") }
                    .orEmpty(),
                programTitle = episode.program?.title,
                lastUpdatedAt = PersianDateUtils.parseToEpochMillis(episode.startedAt)
                    ?.let { PersianDateFormatter.formatRelative(it) },
                isClip = episode.isClip,
                onClick = clickEvent
            )

        /**
         * There are three cases. Normal weight and style with no family return Typeface.DEFAULT.
         * No family in any other case gives defaultFromStyle. Otherwise the family is looked up by
         * name. An empty family name is treated the same as null.
         */
        @JvmStatic
        fun createTypefaceNative(
            familyName: String?,
            weight: FontWeight,
            style: FontStyle
        ): Typeface {
            return if (style == FontStyle.Normal && weight == FontWeight.Normal && (familyName == null || familyName.isEmpty())) {
                Typeface.DEFAULT
            } else {
                // CoreUtils turns weight and style into the integer style flag that the Typeface
                // factory methods accept.
                val typefaceStyle = CoreUtils.computeFontSynthesis(weight, style)
                if (familyName == null || familyName.isEmpty()) {
                    Typeface.defaultFromStyle(typefaceStyle)
                } else {
                    Typeface.create(familyName, typefaceStyle)
                }
            }
        }

        /**
         * Because when is used as an expression over the enum, it must be exhaustive, so adding a
         * DateSpinnerItem constant will not compile until a label branch is added here.
         */
        @JvmStatic
        fun getDateLabel(item: DateSpinnerItem, context: Context): String =
            when (item) {
                DateSpinnerItem.YESTERDAY -> context.getString(R.string.yesterday)
                DateSpinnerItem.TODAY -> context.getString(R.string.today)
                DateSpinnerItem.TOMORROW -> context.getString(R.string.tomorrow)
                DateSpinnerItem.CUSTOM -> context.getString(R.string.custom_date)
            }

        /**
         * The label becomes sheetUrl (empty when null) and the row index becomes
         * horizontalPosition. verticalPosition holds a kind string derived from the component's
         * type.
         */
        @JvmStatic
        fun toComponentModel(
            component: RowComponentDTO,
            index: Int,
        ): CardEventData {
            return CardEventData(
                sheetUrl = component.label.orEmpty(),
                horizontalPosition = index,
                verticalPosition = when {
                    // A VERTICAL_PROMOTION always yields "vertical_promotion", with or without a
                    // background. A CHARACTER_PROMOTION with a background yields
                    // "character_promotion", and any other type with a background yields
                    // "promotion". Without a background, a non-vertical component uses its size
                    // name, or "" when size is null.
                    component.backgroundPromotion != null ||
                            component.typename == EditorialComponentTypeEnum.VERTICAL_PROMOTION -> {
                        when (component.typename) {
                            EditorialComponentTypeEnum.VERTICAL_PROMOTION -> "vertical_promotion"
                            EditorialComponentTypeEnum.CHARACTER_PROMOTION -> "character_promotion"
                            else -> "promotion"
                        }
                    }

                    else -> component.size?.name ?: ""
                }
            )
        }

        /**
         * Returns a fragment only when the registry's first fragment exists and its O() returns
         * true. In that case it returns the first fragment in that host's child registry. An empty
         * registry, a false O(), or a missing child list all give null.
         */
        @JvmStatic
        fun getCurrentFragment(taskQueue: TaskQueue): Fragment? {
            val registry = taskQueue.fragmentRegistry
            val firstFragment = registry.fragments.firstOrNull()
            if (firstFragment == null || firstFragment.O()) {
                val hostFragment = registry.fragments.firstOrNull()
                if (hostFragment != null) {
                    val childFragments = hostFragment.D()?.c?.fragments
                    if (childFragments != null) {
                        return childFragments.firstOrNull()
                    }
                }
            }
            return null
        }

        /**
         * On API 26 and above, creation is delegated together with the sRGB color space. Below
         * that, the bitmap is built from the converted config, with no display metrics.
         */
        @JvmStatic
        fun createImageBitmap(
            width: Int,
            height: Int,
            config: ImageBitmapConfig
        ): AndroidImageBitmap {
            val colorSpace = ColorSpaces.Srgb
            val bitmapConfig = config.toBitmapConfig()
            val bitmap: Bitmap
            if (Build.VERSION.SDK_INT >= 26) {
                bitmap = s_2.a(width, height, config, colorSpace)
            } else {
                bitmap = Bitmap.createBitmap(null as DisplayMetrics?, width, height, bitmapConfig)
                // This marks the pre-26 bitmap as possibly transparent, so drawing keeps its alpha
                // channel.
                bitmap.setHasAlpha(true)
            }
            return AndroidImageBitmap(bitmap)
        }

        @JvmStatic
        fun createJob(): z1_2 = z1_2(null)

        // Sizes are two floats packed into a long: width in the high bits, height in the low bits
        @JvmStatic
        fun scaleFactor(srcSize: Long, dstSize: Long): Float {
            // Shifting right by 32 takes the width bits, and masking with 0xffffffff takes the
            // height bits. Each is reinterpreted as a Float before dividing.
            val widthScale = Float.fromBits((dstSize shr 32).toInt()) / Float.fromBits((srcSize shr 32).toInt())
            val heightScale = Float.fromBits((dstSize and 0xffffffffL).toInt()) / Float.fromBits((srcSize and 0xffffffffL).toInt())
            // Taking the smaller ratio makes the source fit inside the destination. For example, a
            // 200×100 source into a 100×100 destination gives ratios 0.5 and 1.0, so the result is
            // 0.5.
            return min(widthScale, heightScale)
        }

        /**
         * Compares keyCode with the upper 32 bits of the packed key value from KeyEventHelpers.
         */
        @JvmStatic
        fun matchesKeyCode(keyCode: Int, keyEvent: KeyEvent): Boolean =
            (KeyEventHelpers.packedKey(keyEvent) shr 32).toInt() == keyCode

        /**
         * Zero passes. Any negative value throws IllegalArgumentException, and the message
         * includes both the name and the value.
         */
        @JvmStatic
        fun checkNonNegative(value: Int, name: String) {
            require(value >= 0) { "$name cannot be negative but was: $value" }
        }

        /**
         * Both limits must be positive before their order is checked. For example, minLines 3 with
         * maxLines 2 passes the first check and fails the second. The message lambdas run only
         * when a check fails.
         */
        @JvmStatic
        fun enforceMinLines(minLines: Int, maxLines: Int) {
            require(minLines > 0 && maxLines > 0) {
                throwIllegalArgument("both minLines $minLines and maxLines $maxLines must be greater than zero")
            }
            require(minLines <= maxLines) {
                throwIllegalArgument("minLines $minLines must be less than or equal to maxLines $maxLines")
            }
        }

        /**
         * Clips the layer to the given shape.
         */
        @JvmStatic
        fun withTint(modifier: Modifier, shape: Shape): Modifier =
            modifier.graphicsLayer(shape = shape, clip = true)

        /**
         * Clips the layer to graphicsLayer's default shape.
         */
        @JvmStatic
        fun withoutTint(modifier: Modifier): Modifier =
            modifier.graphicsLayer(clip = true)

        /**
         * The ratios are computed in Double, so integer sizes do not truncate. FILL takes the
         * larger ratio, so the image covers the destination, and FIT takes the smaller one, so it
         * fits inside. For example, 200×100 into 100×100 gives 0.5 and 1.0, so FILL returns 1.0
         * and FIT returns 0.5.
         */
        @JvmStatic
        fun computeScale(
            srcWidth: Int,
            srcHeight: Int,
            dstWidth: Int,
            dstHeight: Int,
            scale: Scale
        ): Double {
            val widthPercent = dstWidth / srcWidth.toDouble()
            val heightPercent = dstHeight / srcHeight.toDouble()
            return when (scale) {
                Scale.FILL -> widthPercent.coerceAtLeast(heightPercent)
                Scale.FIT -> widthPercent.coerceAtMost(heightPercent)
            }
        }

        /**
         * Every group is filled by position, so each token's place in the argument list decides
         * which role it takes. Swapping two arguments silently swaps those two colors in the
         * scheme.
         */
        @JvmStatic
        fun defaultColorScheme(): AppColorScheme =
            AppColorScheme(
                BaseColors(
                    ColorTokens.base5, ColorTokens.base9, ColorTokens.base8, ColorTokens.base2, ColorTokens.base3,
                    ColorTokens.base4, ColorTokens.base6, ColorTokens.base0, ColorTokens.base1, ColorTokens.base7
                ),
                AccentColors(
                    ColorTokens.accent2, ColorTokens.accent3, ColorTokens.accent4, ColorTokens.accent0,
                    ColorTokens.accent1
                ),
                ContentColors(
                    ColorTokens.content26, ColorTokens.content35, ColorTokens.content36, ColorTokens.content37,
                    ColorTokens.content27, ColorTokens.content28, ColorTokens.content29, ColorTokens.content30,
                    ColorTokens.content31, ColorTokens.content32, ColorTokens.content33, ColorTokens.content34,
                    ColorTokens.content14, ColorTokens.content23, ColorTokens.content24, ColorTokens.content25,
                    ColorTokens.content15, ColorTokens.content16, ColorTokens.content17, ColorTokens.content18,
                    ColorTokens.content19, ColorTokens.content20, ColorTokens.content21, ColorTokens.content22,
                    ColorTokens.content4, ColorTokens.content5, ColorTokens.content6, ColorTokens.content11,
                    ColorTokens.content12, ColorTokens.content13, ColorTokens.content9, ColorTokens.content8,
                    ColorTokens.content7, ColorTokens.content10, ColorTokens.content2, ColorTokens.content1,
                    ColorTokens.content0, ColorTokens.content3
                ),
                ComponentColors(
                    ColorTokens.component25, ColorTokens.component26, ColorTokens.component27, ColorTokens.component23,
                    ColorTokens.component22, ColorTokens.component21, ColorTokens.component24, ColorTokens.component18,
                    ColorTokens.component19, ColorTokens.component20, ColorTokens.component16, ColorTokens.component15,
                    ColorTokens.component14, ColorTokens.component17, ColorTokens.component11, ColorTokens.component12,
                    ColorTokens.component13, ColorTokens.component9, ColorTokens.component8, ColorTokens.component7,
                    ColorTokens.component10, ColorTokens.component49, ColorTokens.component58, ColorTokens.component59,
                    ColorTokens.component60, ColorTokens.component50, ColorTokens.component51, ColorTokens.component52,
                    ColorTokens.component53, ColorTokens.component54, ColorTokens.component55, ColorTokens.component56,
                    ColorTokens.component57, ColorTokens.component46, ColorTokens.component47, ColorTokens.component48,
                    ColorTokens.component39, ColorTokens.component40, ColorTokens.component41, ColorTokens.component37,
                    ColorTokens.component36, ColorTokens.component35, ColorTokens.component38, ColorTokens.component4,
                    ColorTokens.component5, ColorTokens.component6, ColorTokens.component2, ColorTokens.component1,
                    ColorTokens.component0, ColorTokens.component3, ColorTokens.component44, ColorTokens.component43,
                    ColorTokens.component42, ColorTokens.component45, ColorTokens.component32, ColorTokens.component33,
                    ColorTokens.component34, ColorTokens.component30, ColorTokens.component29, ColorTokens.component28,
                    ColorTokens.component31
                ),
                SurfaceColors(
                    ColorTokens.surface5, ColorTokens.surface9, ColorTokens.surface8, ColorTokens.surface2,
                    ColorTokens.surface3, ColorTokens.surface4, ColorTokens.surface6, ColorTokens.surface15,
                    ColorTokens.surface19, ColorTokens.surface18, ColorTokens.surface12, ColorTokens.surface13,
                    ColorTokens.surface14, ColorTokens.surface17, ColorTokens.surface10, ColorTokens.surface11,
                    ColorTokens.surface16, ColorTokens.surface0, ColorTokens.surface1, ColorTokens.surface7
                ),
                OverlayColors(
                    ColorTokens.overlay5, ColorTokens.overlay9, ColorTokens.overlay8, ColorTokens.overlay2,
                    ColorTokens.overlay3, ColorTokens.overlay4, ColorTokens.overlay7, ColorTokens.overlay15,
                    ColorTokens.overlay19, ColorTokens.overlay18, ColorTokens.overlay12, ColorTokens.overlay13,
                    ColorTokens.overlay14, ColorTokens.overlay16, ColorTokens.overlay10, ColorTokens.overlay11,
                    ColorTokens.overlay17, ColorTokens.overlay0, ColorTokens.overlay1, ColorTokens.overlay6
                )
            )

        /**
         * When isActive is true, it shows the group and overlay and hides the caption. Otherwise
         * it hides both and writes the caption text, then shows the caption only when the text is
         * non-null and non-empty.
         */
        @JvmStatic
        fun bindBanner(group: ViewGroup, banner: Banner, overlay: TextView, caption: TextView) {
            val text = banner.caption
            val active = banner.isActive
            if (active == true) {
                group.show()
                overlay.show()
                caption.hide()
                return
            }
            if (active != true) {
                group.hide()
                overlay.hide()
                // The text is assigned before the visibility check, so a hidden caption still
                // holds the latest value.
                caption.text = text
                if (text != null && text.length != 0) {
                    caption.show()
                    return
                }
                caption.hide()
                return
            }
            group.hide()
            overlay.hide()
            caption.hide()
        }

        /**
         * PagingData.map is lazy, so the suspend transform runs per item as pages are collected,
         * not when this function is called.
         */
        @JvmStatic
        fun <T : Any, R : Any> mapItems(data: PagingData<T>, transform: suspend (T) -> R): PagingData<R> =
            data.map(transform)

        /**
         * title becomes name and isSingleton becomes isSinglePart. Null tag or episode lists stay
         * null instead of turning into empty lists. The width, height and the value 7 are passed
         * on only to the channel conversion.
         */
        @JvmStatic
        fun toProgramDomain(dto: ProgramDTO, width: Int, height: Int): Program {
            return Program(
                id = dto.id,
                programId = dto.programId,
                name = dto.title,
                tags = dto.tags?.map { it.toTagDomain() },
                isSinglePart = dto.isSingleton,
                image = dto.image,
                episodes = dto.episodes?.map { u1_2.toEpisode(it, "") },
                background = dto.background,
                viewCount = dto.viewCount,
                channel = dto.channel?.toChannelWithDefaults(width, height, 7)
            )
        }

        // Picks the one value all parties agree on, or null when there is none
        @JvmStatic
        fun <T : Enum<T>> selectFromSet(values: Set<T>, lower: T, upper: T, own: T?, covariant: Boolean): T? {
            // In the covariant case, lower wins over upper when both are present. If lower is
            // found while own is upper, the answer is null. Otherwise own wins when given, and the
            // found bound is used when it is not. For example, {upper} with no own gives upper.
            if (covariant) {
                val present = if (values.contains(lower)) lower else if (values.contains(upper)) upper else null
                if (present == lower && own == upper) {
                    return null
                }
                if (own == null) {
                    return present
                }
                return own
            }
            // Otherwise own is added to the set, and a result is returned only when exactly one
            // distinct value remains. For example, {A} with own A gives A, {A} with own B gives
            // null, and an empty set with no own gives null.
            val effective = own?.let { (values + it).toSet() } ?: values
            return effective.singleOrNull()
        }

        /**
         * Always throws; it never returns normally.
         */
        @JvmStatic
        fun throwUnknownField(index: Int) {
            throw SerializationException("An unknown field for index $index")
        }

        // Bits of defaultsMask mark arguments that take their default value
        @JvmStatic
        fun typeAttributes(
            usage: TypeUsage,
            flag: Boolean,
            upperBound: TypeParameterInfo?,
            defaultsMask: Int
        ): TypeAttributes {
            // Bit 1 forces the flag to false, bit 2 turns the second flag from true to false, and
            // bit 4 drops the upper bound. For example, a mask of 5 gives flag false, second flag
            // true, and no bound, so visited is also null.
            val flagValue = if ((defaultsMask and 1) != 0) false else flag
            val secondFlag = (defaultsMask and 2) == 0
            val bound = if ((defaultsMask and 4) != 0) null else upperBound
            // The visited set holds the bound alone, or is null when there is no bound.
            val visited = if (bound != null) setOf(bound) else null
            return TypeAttributes(usage, secondFlag, flagValue, visited, 34)
        }
    }
}
