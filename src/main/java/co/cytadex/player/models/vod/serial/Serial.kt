/*
 * Holds a serial's available season numbers and its nullable product list.
 */
package co.cytadex.player.models.vod.serial

import androidx.annotation.Keep

import co.cytadex.player.models.vod.product.Product

@Keep
data class Serial(val seasonExist:List<Int>,val result:List<Product>?)
