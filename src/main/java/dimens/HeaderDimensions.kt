/*
 * Extension functions that read a header or view spacing from a dimension resource. Each one
 * passes the resource to getDimensionInDp with the view's own resources, then through
 * toDensityPixels.
 */
package dimens

import android.view.View
import co.cytadex.general.tools.getDimensionInDp
import co.cytadex.general.tools.toDensityPixels
import co.cytadex.headers.SecondaryHeaderView
import net.jalvatec.R

/**
 * The only Int result, cut to a whole number by toInt, whereas the others keep a Float.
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

/**
 * Unlike its neighbours, this one extends any View, not just SecondaryHeaderView.
 */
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
