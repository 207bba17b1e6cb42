/*
 * Shows a paged list of VodEpisode items. Each row is a ComposeView that draws a cropped poster
 * over a coloured background, with a one-line title below. PagingDataAdapter fills the rows from
 * the pages handed to it and uses VodDiff to match items by contentId and compare them by
 * equality. A tap on a row calls the listener's onVodEpisodeClick with the episode and its
 * bind-time position, and a null listener makes taps do nothing.
 */
package spacepaging

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.editorial.component.VodEpisode
import coil.compose.AsyncImage
import editorial.adapter.AdsCallbacks
import theme.ColorPalette
import theme.TypographyDefaults

/** A space's paged logic list, one poster and title a grid cell; a tap goes to the listener's VOD click. */
class SpacePagingAdapter(private val listener: AdsCallbacks?) :
    PagingDataAdapter<VodEpisode, SpacePagingAdapter.VodHolder>(VodDiff) {

    class VodHolder(val view: ComposeView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VodHolder(
        ComposeView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            /**
             * The composition is disposed when the view tree's lifecycle is destroyed, not when
             * the view detaches, so a recycled row keeps its composition between binds.
             */
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    )

    override fun onBindViewHolder(holder: VodHolder, position: Int) {
        // getItem returns null for a placeholder not yet loaded. Nothing is set then, so the row
        // keeps whatever content it last showed.
        val vod = getItem(position) ?: return
        holder.view.setContent {
            // The click handler captures this bind's episode and position.
            Column(Modifier.padding(4.dp).clickable { listener?.onVodEpisodeClick(vod, position) }) {
                AsyncImage(
                    model = vod.imagePath,
                    contentDescription = vod.title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().height(160.dp).background(ColorPalette.GreenBright),
                )
                // A null title shows as empty text, cut to one line.
                Text(vod.title.orEmpty(), color = ColorPalette.White, style = TypographyDefaults.bodyStyle, maxLines = 1)
            }
        }
    }

    private object VodDiff : DiffUtil.ItemCallback<VodEpisode>() {
        /**
         * A shared contentId marks the same row, so DiffUtil updates or moves it rather than
         * removing and inserting it. The contents are then compared with equals.
         */
        override fun areItemsTheSame(oldItem: VodEpisode, newItem: VodEpisode) = oldItem.contentId == newItem.contentId
        override fun areContentsTheSame(oldItem: VodEpisode, newItem: VodEpisode) = oldItem == newItem
    }
}
