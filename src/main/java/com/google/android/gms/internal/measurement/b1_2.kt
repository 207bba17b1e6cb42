package com.google.android.gms.internal.measurement

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.myvideos.model.WatchedVideos
import editorial.adapter.AdsCallbacks
import kotlinx.collections.immutable.ImmutableList
import net.jalvatec.features.home.homemain.editorialcomponent.EditorialCardRow

/** The home's watched-videos row, under the merged class name its caller uses. */
object b1_2 {
    @Composable
    fun g(videos: ImmutableList<WatchedVideos>, title: String, onClickShowMore: () -> Unit, onClickListener: AdsCallbacks) {
        EditorialCardRow(title, onClickShowMore, videos, 166.dp, 93.dp, { it.poster }, { it.title }) { video, index ->
            onClickListener.onWatchedVideoClick(video, index)
        }
    }
}
