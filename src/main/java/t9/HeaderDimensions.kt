package t9

import android.view.View
import co.cytadex.general.tools.getDimensionInDp
import co.cytadex.general.tools.toDensityPixels
import co.cytadex.headers.SecondaryHeaderView
import kotlinx.serialization.descriptors.SerialDescriptor
import kw.KClassRef
import net.jalvatec.R
import wz.ContextDescriptor
import yz.NullableDescriptor

/**
 * Gives the class reference of a contextual descriptor, looking through any nullable wrappers;
 * every other descriptor yields null.
 */
fun SerialDescriptor.unwrapDescriptor(): KClassRef? {
    return when (this) {
        is ContextDescriptor -> kClass

        // Nullable wrappers are unwrapped recursively
        is NullableDescriptor -> element.unwrapDescriptor()
        else -> null
    }
}

/**
 * Each size here is read as dp from a dimension resource and converted with toDensityPixels; this
 * one is truncated to Int.
 */
fun SecondaryHeaderView.getHeaderSizeInt(): Int {
    return (getDimensionInDp(R.dimen._wpp48_7, resources).toDensityPixels()).toInt()
}

fun SecondaryHeaderView.getHeaderSpacing(): Float {
    return (getDimensionInDp(R.dimen._wpp4_0, resources).toDensityPixels()).toFloat()
}

fun SecondaryHeaderView.getHeaderIconSpacing(): Float {
    return (getDimensionInDp(R.dimen._wpp5_9, resources).toDensityPixels()).toFloat()
}

fun View.getViewSpacing(): Float {
    return (getDimensionInDp(R.dimen._wpp14_7, resources).toDensityPixels()).toFloat()
}

fun SecondaryHeaderView.getHeaderTextMargin(): Float {
    return (getDimensionInDp(R.dimen._wpp15_2, resources).toDensityPixels()).toFloat()
}

fun SecondaryHeaderView.getHeaderMinSpacing(): Float {
    return (getDimensionInDp(R.dimen._wpp2_0, resources).toDensityPixels()).toFloat()
}

fun SecondaryHeaderView.getHeaderLargeSpacing(): Float {
    return (getDimensionInDp(R.dimen._wpp21_5, resources).toDensityPixels()).toFloat()
}

/**
 * Packs the chars at i and i+1 into one Int, the first shifted left 7 bits; needs i+1 < s.length.
 * Example: "AB" gives 65*128+66 = 8386.
 */
fun combineCharPair(i: Int, s: String) = (s[i].code shl 7) + s[i + 1].code
