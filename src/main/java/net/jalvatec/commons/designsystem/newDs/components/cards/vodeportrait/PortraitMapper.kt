/*
 * Applies one of four one-argument mappings to arg, chosen by branch and fed by the stored first
 * and second values. Branches 0 and 2 return a looked-up value. Branch 1 and the default return
 * Unit and act only through the calls they make.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait

import nx.d0_2
import nx.e_2
import nx.f0_2
import nx.w_2
import androidx.compose.animation.core.i2_2
import net.jalvatec.commons.designsystem.newDs.components.banner.card.item.BannerCardItemData
import com.jalvatec.kmp.editorial.presentation.homekids.KidsPageContent

// Runs one of several one-argument mappings, picked by branch
class PortraitMapper(
    private val branch: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (branch) {
        0 -> {
            // arg must be a Number, and its int value indexes second, so an out-of-range value
            // throws IndexOutOfBoundsException.
            val index = (arg as Number).toInt()
            (first as i2_2).invoke(
                (second as List<*>)[index]
            )
        }
        1 -> {
            val card = arg as BannerCardItemData
            // A card whose itemId has no bannerLookup entry is skipped, so the callback only
            // receives found models.
            val model = (first as KidsPageContent).bannerLookup[card.itemId]
            if (model != null) (second as (Any?) -> Any?)(model)
            Unit
        }
        2 -> {
            val table = first as f0_2?
            val names = second as Array<e_2>
            val id = (arg as Number).toInt()
            // An entry in table wins; otherwise id indexes names, and an id outside it, such as 5
            // with two names or -1, yields e_2.e.
            val name = table?.a?.get(id) as e_2?
            if (name != null) name
            else {
                val index = id
                if (index >= 0 && index < names.size) names[index] else e_2.e
            }
        }
        else -> {
            // Calls on arg run in a fixed order: a with objName, a with methName, then b with
            // objName.
            val objName = first as String
            val methName = second as String
            (arg as d0_2.a_2.a_3).a(
                objName, w_2.b
            )
            (arg as d0_2.a_2.a_3).a(
                methName, w_2.b,
                w_2.b, w_2.a,
                w_2.a
            )
            (arg as d0_2.a_2.a_3).b(
                objName, w_2.a
            )
            Unit
        }
    }
}
