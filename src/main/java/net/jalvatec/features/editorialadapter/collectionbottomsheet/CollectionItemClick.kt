package net.jalvatec.features.editorialadapter.collectionbottomsheet

import bundle.BundleBuilder
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents

// Publishes the picked collection item to the parent fragment, reports it and closes the sheet.
internal fun collectionItemClick(sheet: CollectionBottomSheet): (String, String, Int) -> Unit =
    { contentId, contentTitle, position ->
        val bundle = BundleBuilder.createBundle(
            "COLLECTION_MOVIE_DATA_KEY" to contentId,
        )
        sheet.parentFragmentManager.setFragmentResult("COLLECTION_MOVIE_DATA", bundle)
        AnalyticsEvents.trackCollectionSheetClick(
            analytics = sheet.getAnalytics(),
            screen = contentId,
            element = contentTitle,
            position = position,
        )
        sheet.dismiss()
    }
