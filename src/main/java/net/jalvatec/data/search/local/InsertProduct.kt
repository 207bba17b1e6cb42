/*
 * Maps a Product into a SearchEntity, inserts it through ProductDao, calls refresh, and emits the
 * id the insert returns. All of this runs lazily, each time the returned flow is collected.
 */
package net.jalvatec.data.search.local

import co.cytadex.database.entities.Url
import entity.SearchEntity
import kotlinx.coroutines.flow.flow
import net.jalvatec.data.sharemodel.product.Product
import productdao.ProductDao

fun insertProduct(productDao: ProductDao, product: Product) = flow {

    // id is passed as 0. Each image field becomes a one-element list: an empty Url when the source
    // list is null or empty, otherwise the first entry's url.
    val  mProduct = SearchEntity(
        id = 0,
        nid = product.nid,
        title = product.title,
        enTitle = product.enTitle,
        alias = product.alias,
        duration = product.duration,
        ageClassification = product.ageClassification,
        imdbRank = product.imdbRank,
        hd = product.isHd,
        serial = product.isSerial,
        hasDownload = product.hasDownload,
        watchable = product.isWatchable,
        hasEkran = product.hasEkran,
        poster = product.poster.let { posters ->
            if (posters != null) {
                if (posters.isEmpty()) {
                    listOf(Url(""))
                } else {
                    listOf(Url(product.poster?.firstOrNull()?.url ?: ""))
                }
            } else {
                listOf(Url(""))
            }
        },
        background = if (product.background.isEmpty()) {
            listOf(Url(""))
        } else {
            listOf(Url(product.background.first().url))
        },
        logoType = product.logoType.let { logos ->

            if (logos != null) {
                if (logos.isEmpty()) {
                    listOf(Url(""))
                } else {
                    listOf(Url(logos.firstOrNull()?.url ?: ""))
                }
            } else {
                listOf(Url(""))
            }
        },
    )




    val resultId = productDao.insert(searchEntity = mProduct)
    // refresh runs after insert and before emit, so collectors receive the id only after both
    // calls finish.
    productDao.refresh()

    emit(resultId)
}
