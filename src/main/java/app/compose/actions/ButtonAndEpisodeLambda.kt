/*
 * Renders one of two composables, chosen by klass. With 0 it shows the String in functionReference
 * beside an Instagram icon. Any other value draws an episode card: functionReference must then be
 * an AdsCallbacks, and the p1 passed to invoke must be a VodEpisode, and the card's click handler
 * is built from both. Each branch casts without checking, so callers must pair klass with a
 * matching functionReference type.
 */
package app.compose.actions

import editorial.adapter.AdsCallbacks
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.editorial.component.VodEpisode
import net.jalvatec.R
import net.jalvatec.features.home.homemain.editorialcomponent.EpisodeCard
import theme.ColorPalette
import theme.TypographyDefaults

class ButtonAndEpisodeLambda(
    val functionReference: Any,
    val klass: Int
    ) {
    // klass selects which of the merged lambda bodies this instance runs
    @Composable
    operator fun invoke(p1 : Any?) {
        when(this.klass){
            0 -> {
                // A functionReference that is not a String throws ClassCastException here.
                val title = this.functionReference as String
                Row (
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Text(title, style = TypographyDefaults.textStyleAboutUs)
                    Icon(painterResource(R.drawable.ic_instagram), null)
                }
            }
            else -> {
                val context = this.functionReference as AdsCallbacks
                val s = p1 as VodEpisode
                @Suppress("UNCHECKED_CAST")
                val onClick = remember(context, s) {
                    androidx.compose.foundation.pager.f_2(5, context, s) as () -> Unit
                }
                // The episode's fields are passed through unchanged, and 146 dp and 219 dp are
                // fixed dimensions.
                EpisodeCard(
                    s.contentId,
                    s.imagePath,
                    s.serialPart,
                    s.serialSeason,
                    146.dp,
                    219.dp,
                    null,
                    ColorPalette.cardColor,
                    androidx.compose.ui.layout.e_2.a_2.f,
                    onClick
                )
            }
        }
    }
}
