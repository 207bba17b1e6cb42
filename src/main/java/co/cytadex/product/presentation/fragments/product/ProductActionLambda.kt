/*
 * Handles one click or event parameter according to tag, casting listener and sourceList to a
 * different type in each branch. Tags 0 and 1 read an index and pass it to the listener together
 * with that list element, tag 2 looks up an episode, and any other tag sends a fixed call
 * sequence.
 */
package co.cytadex.product.presentation.fragments.product

import co.cytadex.shorts.presentation.ShortsMultiFunction
import app.editorial.component.KidsComponentVodEpisodeLarge
import net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait.VodPortraitItemData

class ProductActionLambda(
    private val tag: Int,
    private val listener: Any?,
    private val sourceList: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any? = when (tag) {

        0 -> {
            // A parameter that is not a Number throws ClassCastException, and an index outside
            // sourceList throws on the list lookup.
            val index = (param as Number).toInt()
            (listener as (Int, Any?) -> Any?).invoke(index, (sourceList as List<*>)[index])
        }

        1 -> {
            val index = (param as Number).toInt()
            (listener as ShortsMultiFunction).invoke(index, (sourceList as List<*>)[index])
        }

        2 -> {
            // When no episode id matches item.itemId, the callback held in sourceList is not
            // called.
            val item = param as VodPortraitItemData
            (listener as KidsComponentVodEpisodeLarge).vod_episodes
                .firstOrNull { it.id == item.itemId }
                ?.let { episode ->
                    (sourceList as (Any?) -> Unit).invoke(episode)
                }
            Unit
        }
        else -> {
            val eventName = listener as String
            val typeName = sourceList as String
            val qualifier = nx.w_2.b
            (param as nx.d0_2.a_2.a_3).apply {
                a(eventName, qualifier)
                a(typeName, qualifier, qualifier, qualifier)
                b(eventName, qualifier)
            }
            Unit
        }
    }


}
