/*
 * Serves the more-info control, with the behaviour chosen by caseIndex. Case 0 opens a bottom
 * sheet that describes the current product and then logs a click, while any other index just
 * returns the fragment's playerProduct. The sheet reads its content from a Parcelable model placed
 * in its arguments, so a product must first be resolved from playback state or from the
 * collection's main info.
 */
package net.jalvatec.features.kid.collection

import android.os.Bundle
import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetFragment
import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetModel
import app.kids.season.ValbeNixMapper

class ValbeNixMoreInfoAction(
    private val fragment: ValbeNixFragment,
    private val caseIndex: Int,
) : () -> Any? {
    /**
     * Case 0 always returns Unit, whether or not a sheet was shown.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            with(fragment) {
                // Without collection main info, no sheet is shown even if a product is playing.
                if (viewModel.productInfo.value.valbeNixMainInfo != null) {
                    // Prefer the playing product, otherwise build one from the collection's main info
                    val product = viewModel.playingState.value.product
                        ?: viewModel.productInfo.value.valbeNixMainInfo?.let {
                            // The contentId is read from the same main info and falls back to an
                            // empty string.
                            ValbeNixMapper.fromMainInfo(
                                mainInfo = it,
                                contentId = viewModel.productInfo.value.valbeNixMainInfo?.contentId.orEmpty(),
                            )
                        }
                    if (product != null) {
                        // Every nullable product field gets a default, so the model holds no
                        // nulls. Text fields become empty strings, age, vote rate and duration
                        // become zero, and untitled genres and countries are dropped from their
                        // lists.
                        val bundle = Bundle().apply {
                            putParcelable(
                                "ARG_BOTTOM_SHEET_MODEL",
                                KidsBottomSheetModel(
                                    title = product.title.orEmpty(),
                                    story = product.story.orEmpty(),
                                    ageLimit = product.ageClassification ?: 0,
                                    provider = product.owner.orEmpty(),
                                    genres = product.genres?.mapNotNull { it.title }.orEmpty(),
                                    country = product.countries?.mapNotNull { it.title }.orEmpty(),
                                    publishDate = product.jalaliRelease?.toString().orEmpty(),
                                    voteRate = product.voteRate ?: 0f,
                                    imdbRate = product.imdbRank?.toString().orEmpty(),
                                    duration = product.durationMin ?: 0,
                                    viewCount = product.viewCount.orEmpty(),
                                ),
                            )
                        }
                        // A new sheet instance is created on each click and shown in the parent
                        // fragment manager under the tag TAG_BOTTOM_SHEET_INFO.
                        KidsBottomSheetFragment().apply {
                            arguments = bundle
                        }.show(parentFragmentManager, "TAG_BOTTOM_SHEET_INFO")
                    }
                }
                // This sits outside the main-info check, so every case-0 call logs
                // more_info_click, including calls where no sheet appears.
                analytics.logEvent("more_info_click")
            }
            Unit
        }
        else -> fragment.playerProduct
    }
}
