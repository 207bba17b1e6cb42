/*
 * Acts as a two-mode callable, selected by klass, that either draws an email button or builds a
 * player media object. In mode 0 it shows functionReference as text beside a white email icon and
 * returns Unit. In any other mode it reads the episode data, media item and optional video ad from
 * its three parameters and returns a PlayerMedia.EpisodeMedia. That object receives
 * functionReference twice, as its first and sixth arguments.
 */
package app.compose.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.cytadex.floatplayer.domain.ArchiveFloatMediaFactory
import co.cytadex.player.PlayerMedia
import co.cytadex.player.vastparser.TWVideoAd
import androidx.media3.common.MediaItem
import net.jalvatec.R
import theme.TypographyDefaults

class EmailButtonLambda(
    val functionReference: String,
    val klass: Int
) {
    // klass selects which of the merged lambda bodies this instance runs
    @Composable
    public operator fun invoke(p1 : Any?, p2 : Any?, p3 : Any?): Any {
        return when(this.klass){
            0 -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Text(this@EmailButtonLambda.functionReference, style = TypographyDefaults.textStyleAboutUs)
                    Icon(
                        painterResource(R.drawable.ic_email),
                        null,
                        tint = androidx.compose.ui.graphics.Color.White
                    )
                }
            }
            else -> {
                // p1 and p2 are cast to non-null types, so passing null for either fails here.
                // Only p3 may be null.
                val s = p1  as ArchiveFloatMediaFactory.EpisodeData
                val s1 = p2 as MediaItem
                val s2 = p3 as TWVideoAd?
                PlayerMedia.EpisodeMedia(
                    this.functionReference,
                    s1,
                    s.title,
                    s.subtitle,
                    s2,
                    this.functionReference,
                    s.episode
                )
            }
        }
    }
}
