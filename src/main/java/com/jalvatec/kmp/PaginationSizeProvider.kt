/*
 * Keeps page sizes for phone, tablet and TV in three singleton objects. Each object starts from
 * built-in literal defaults and is overwritten from a DataCodec when it loads. updateSize runs the
 * three loads in turn. Each load reads one AppConfigDefaults key per value through countItems and
 * assigns the result to the matching field. Because the objects are nested singletons, their
 * fields are shared across the whole process rather than held per provider. Readers therefore see
 * whatever the most recent load wrote, or the literal defaults before any load finishes.
 */
package com.jalvatec.kmp

import app.config3.AppConfigDefaults
import app.serializer.DataCodec

/**
 * Only the codec is stored per instance; the sizes live in the nested objects. Two providers built
 * with different codecs write into the same fields, so the last updateSize to run wins.
 */
class PaginationSizeProvider(val source: DataCodec) {

    /**
     * Phone sizes. Each field keeps its literal default until load replaces it. For example,
     * seventhPageSize reads 8 before loading and afterwards holds whatever countItems returns for
     * the phone episode-under-player key.
     */
    object Phone {
        var firstPageSize = 15
        var secondPageSize = 15
        var thirdPageSize = 15
        var fourthPageSize = 20
        var fifthPageSize = 15
        var sixthPageSize = 15
        var seventhPageSize = 8
        var eighthPageSize = 30
        var ninthPageSize = 15
        var tenthPageSize = 8
        var eleventhPageSize: Int = 10

        /**
         * Reads the keys strictly in the listed order. If countItems throws midway, nothing is
         * rolled back: fields assigned before the failure keep their new values and the later ones
         * keep their previous values.
         */
        suspend fun load(source: DataCodec) {
            firstPageSize = source.countItems(AppConfigDefaults.paginationLogicAppendSizePhone)
            secondPageSize = source.countItems(AppConfigDefaults.paginationBookmarkSizePhone)
            // Read but not stored
            source.countItems(AppConfigDefaults.paginationWatchedVideoSizePhone)
            thirdPageSize = source.countItems(AppConfigDefaults.paginationProductTagSizePhone)
            fourthPageSize = source.countItems(AppConfigDefaults.paginationWellaLioSizePhone)
            fifthPageSize = source.countItems(AppConfigDefaults.paginationValbeNixTabSizePhone)
            sixthPageSize = source.countItems(AppConfigDefaults.paginationSearchResultSizePhone)
            seventhPageSize = source.countItems(AppConfigDefaults.paginationEpisodeUnderPlayerSizePhone)
            eighthPageSize = source.countItems(AppConfigDefaults.paginationArchiveUnderPlayerSizePhone)
            // Read but not stored
            source.countItems(AppConfigDefaults.paginationLiveUnderPlayerSizePhone)
            source.countItems(AppConfigDefaults.paginationLiveEventUnderPlayerSizePhone)
            source.countItems(AppConfigDefaults.paginationLiveEventBaseFragmentPhone)
            ninthPageSize = source.countItems(AppConfigDefaults.paginationMelneNiaPhone)
            tenthPageSize = source.countItems(AppConfigDefaults.paginationProductEpisodePhone)
            eleventhPageSize = source.countItems(AppConfigDefaults.paginationShortsClipSizePhone)
        }
    }

    /**
     * Tablet sizes mirror Phone field for field, with larger defaults (mostly 30, and 12 for the
     * seventh and tenth sizes).
     */
    object Tablet {
        var firstPageSize = 30
        var secondPageSize = 30
        var thirdPageSize = 30
        var fourthPageSize = 30
        var fifthPageSize = 30
        var sixthPageSize = 30
        var seventhPageSize = 12
        var eighthPageSize = 30
        var ninthPageSize = 30
        var tenthPageSize = 12
        var eleventhPageSize: Int = 10

        /**
         * Follows the same sequence as Phone.load, including the discarded reads, but uses the
         * Tablet-suffixed keys. A partial failure leaves the same mix of new and old values.
         */
        suspend fun load(source: DataCodec) {
            firstPageSize = source.countItems(AppConfigDefaults.paginationLogicAppendSizeTablet)
            secondPageSize = source.countItems(AppConfigDefaults.paginationBookmarkSizeTablet)
            // Read but not stored
            source.countItems(AppConfigDefaults.paginationWatchedVideoSizeTablet)
            thirdPageSize = source.countItems(AppConfigDefaults.paginationProductTagSizeTablet)
            fourthPageSize = source.countItems(AppConfigDefaults.paginationWellaLioSizeTablet)
            fifthPageSize = source.countItems(AppConfigDefaults.paginationValbeNixTabSizeTablet)
            sixthPageSize = source.countItems(AppConfigDefaults.paginationSearchResultSizeTablet)
            seventhPageSize = source.countItems(AppConfigDefaults.paginationEpisodeUnderPlayerSizeTablet)
            eighthPageSize = source.countItems(AppConfigDefaults.paginationArchiveUnderPlayerSizeTablet)
            // Read but not stored
            source.countItems(AppConfigDefaults.paginationLiveUnderPlayerSizeTablet)
            source.countItems(AppConfigDefaults.paginationLiveEventUnderPlayerSizeTablet)
            source.countItems(AppConfigDefaults.paginationLiveEventBaseFragmentTablet)
            ninthPageSize = source.countItems(AppConfigDefaults.paginationMelneNiaTablet)
            tenthPageSize = source.countItems(AppConfigDefaults.paginationProductEpisodeTablet)
            eleventhPageSize = source.countItems(AppConfigDefaults.paginationShortsClipSizeTablet)
        }
    }

    /**
     * TV has only ten sizes and no eleventhPageSize. Its defaults are mostly 50, with 20 for the
     * fourth size and 16 for the seventh and tenth.
     */
    object TV {
        var firstPageSize = 50
        var secondPageSize = 50
        var thirdPageSize = 50
        var fourthPageSize = 20
        var fifthPageSize = 50
        var sixthPageSize = 50
        var seventhPageSize = 16
        var eighthPageSize = 50
        var ninthPageSize = 50
        var tenthPageSize = 16

        /**
         * Uses the Tv-suffixed keys in the same order as the other loads, but stops after the
         * product-episode key, so no shorts-clip key is read for TV.
         */
        suspend fun load(source: DataCodec) {
            firstPageSize = source.countItems(AppConfigDefaults.paginationLogicAppendSizeTv)
            secondPageSize = source.countItems(AppConfigDefaults.paginationBookmarkSizeTv)
            // Read but not stored
            source.countItems(AppConfigDefaults.paginationWatchedVideoSizeTv)
            thirdPageSize = source.countItems(AppConfigDefaults.paginationProductTagSizeTv)
            fourthPageSize = source.countItems(AppConfigDefaults.paginationWellaLioSizeTv)
            fifthPageSize = source.countItems(AppConfigDefaults.paginationValbeNixTabSizeTv)
            sixthPageSize = source.countItems(AppConfigDefaults.paginationSearchResultSizeTv)
            seventhPageSize = source.countItems(AppConfigDefaults.paginationEpisodeUnderPlayerSizeTv)
            eighthPageSize = source.countItems(AppConfigDefaults.paginationArchiveUnderPlayerSizeTv)
            // Read but not stored
            source.countItems(AppConfigDefaults.paginationLiveUnderPlayerSizeTv)
            source.countItems(AppConfigDefaults.paginationLiveEventUnderPlayerSizeTv)
            source.countItems(AppConfigDefaults.paginationLiveEventBaseFragmentTv)
            ninthPageSize = source.countItems(AppConfigDefaults.paginationMelneNiaTv)
            tenthPageSize = source.countItems(AppConfigDefaults.paginationProductEpisodeTv)
        }
    }

    /**
     * Loads Phone, then Tablet, then TV, all with the stored codec. An exception from an earlier
     * load stops the later ones, which keep their prior values. As a suspend function it must be
     * called from a coroutine or another suspend function.
     */
    suspend fun updateSize() {
        Phone.load(source)
        Tablet.load(source)
        TV.load(source)
    }
}
