/*
 * Renders one of three composables, selected by klass, and each branch casts functionReference to
 * the type it needs. The title and image branches use only functionReference. The banner branch
 * combines the AdsCallbacks held in functionReference with the Banner passed to invoke, and from
 * them it builds a remembered click handler. If klass does not match the type of the stored value,
 * invoke fails at the cast.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.cytadex.image.ImageLoader
import app.editorial.component.Banner
import net.jalvatec.R
import net.jalvatec.features.home.homemain.editorialcomponent.bannerItem
import theme.TypographyDefaults

class CallButtonLambda(
    val functionReference: Any,
    val klass: Int
) {
    // klass selects which of the merged lambda bodies this instance runs
    @Composable
    operator fun invoke( p1 : Any? ) {
        // klass 0 renders a title with the call icon, 1 loads an image from the URL in
        // functionReference, any other expects AdsCallbacks and a Banner in p1.
        when(this.klass){
            0 -> {
                val title = this.functionReference as String
                Row (
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Text(title, style = TypographyDefaults.textStyleAboutUs)
                    Icon(painterResource(R.drawable.ic_call), null)
                }
            }
            1 -> {
                val url = this.functionReference as String
                // The URL is handed to the loader together with a fixed placeholder drawable, so
                // something is shown before the image arrives.
                ImageLoader(
                    url,
                    "\u067e\u0633\u062a\u0631 \u0641\u06cc\u0644\u0645",
                    androidx.compose.foundation.layout.s_2.c,
                    R.drawable.ic_placeholder_9_10_black,
                    androidx.compose.ui.layout.e_2.a_2.e
                )
            }
            else -> {
                val context = this.functionReference as AdsCallbacks
                val banner = p1 as Banner
                // A null title or badgeTitle is replaced by an empty value, so bannerItem never
                // receives null text. toString() then makes the badge a plain String.
                val title = banner.title.orEmpty()
                val badge = banner.badgeTitle.orEmpty().toString()
                @Suppress("UNCHECKED_CAST")
                val onClick = remember(context, banner) {
                    androidx.compose.foundation.pager.f_2(4, context, banner) as () -> Unit
                }
                // The image URL goes through unchanged. The modifier is the empty Modifier and
                // both dp arguments are zero.
                bannerItem(
                    banner.imageUrl,
                    title,
                    badge,
                    Modifier,
                    0.dp,
                    0.dp,
                    onClick
                )
            }
        }
    }
}
