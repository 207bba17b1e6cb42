/*
 * Turns one product response into the mixed row list shown for a kids product. The rows are an
 * optional related header for serials, one season row per listed season, an episode list led by
 * the collection title, and a product info row last. The request path is the alias with a leading
 * slash. A response without a product alias becomes a Failed, and upstream failures pass through
 * with their message, status and code.
 */
package net.jalvatec.domain.kids.usecase.collection.impl

import co.cytadex.general.tools.ImageTools
import com.google.android.exoplayer2.i1_2
import items.KidsEpisodeItem
import items.KidsEpisodeListItem
import items.KidsProductInfo
import items.KidsSeasonItem
import items.KidsTextItem
import items.SectionHeader
import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.R
import net.jalvatec.data.kids.KidsRepository
import resource.Resource

suspend fun FlowCollector<Resource<List<Any>>>.getKidsProductFlow(
    kidsRepository: KidsRepository,
    alias: String
) {
    kidsRepository.getProduct("/$alias").collect {
        if (it is Resource.Success) {
            val list = mutableListOf<Any>()

            // The related header is added only when isSerial is exactly true; null counts as not
            // serial.
            it.data?.body?.product?.run {
                if (isSerial == true) {
                    list += SectionHeader(R.string.related, 6)
                }
            }

            // Starts as the generic heading and switches to the episodes heading below only for
            // serials.
            var headerText = R.string.all

            // The index is the season's zero-based order in seasonExist, so the first season gets
            // index 0.
            it.data?.body?.product?.seasonExist?.forEachIndexed { index, seasonId ->
                list += KidsSeasonItem(i1_2.a("فصل ", seasonId),
                    seasonId,
                    false,
                    index,
                    mutableListOf<Any>())
            }

            if (it.data?.body?.product?.isSerial == true) {
                headerText = R.string.all_episode
            }

            val episodes = mutableListOf<Any>()

            // Only the first collection name becomes the title row, and its presence shifts every
            // episode position by one.
            it.data?.body?.collection?.name?.firstOrNull()?.let { collectionTitle ->
                episodes += KidsTextItem(
                    collectionTitle = collectionTitle
                )
            }

            // With a title row, the first episode gets position 1 and the second gets 2; without
            // it they start at 0. Missing fields fall back to 0, empty strings or false, and only
            // the episode whose alias matches the current product is selected.
            it.data?.body?.collection?.products?.forEach { product ->
                episodes += KidsEpisodeItem(
                    productId = product.nid ?: 0,
                    productAlias = product.alias ?: "",
                    productTitle = product.title ?: "",
                    productImage = ImageTools.normalizeUrl(product.horizontalSmallPoster?.firstOrNull()?.url
                        ?: ""),
                    productIsSerial = product.isSerial ?: false,
                    productTypeDisplay = if (product.isSerial == true) "سریال" else "فیلم",
                    isInit = true,
                    isSelected = it.data?.body?.product?.alias == product.alias,
                    state = 0,
                    // position in the episode list, counting the collection title item
                    position = episodes.size
                )
            }

            list += KidsEpisodeListItem(
                episodes, headerText
            )

            // The rows are built before this check, so a missing alias discards them, and the
            // Failed uses an empty message when none is given.
            val product = it.data?.body?.product
            if (product?.alias == null) {
                emit(Resource.Failed(it.message ?: "", it.status, it.code))
            } else {
                // Serials build the title from serialSeason, or 1 when it is null, and the
                // description from serialPart (or 1) plus the product title. Non-serials use only
                // the title and an empty description.
                list += KidsProductInfo(
                    title = if (it.data?.body?.product?.isSerial == true) {
                        i1_2.a("فصل ", it.data?.body?.product?.serialSeason ?: 1)
                    } else {
                        it.data?.body?.product?.title ?: ""
                    },
                    description = if (it.data?.body?.product?.isSerial == true) {
                        " قسمت ${it.data?.body?.product?.serialPart ?: 1} - ${
                            it.data?.body?.product?.title
                        }"
                    } else "",
                    productImage = product.horizontalSmallPoster?.firstOrNull()?.url,
                    isSerial = it.data?.body?.product?.isSerial == true,
                    productAlias = product.alias,
                    productId = product.nid
                )

                // toList emits a copy of the built rows rather than the mutable list itself.
                emit(Resource.Success(list.toList(), it.message, it.status, it.code))
            }
        } else if (it is Resource.Failed) {
            // Other resource states emit nothing.
            emit(Resource.Failed(it.message, it.status, it.code))
        }
    }
}
