package com.google.android.gms.internal.measurement

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.myvideos.model.WatchedVideos
import co.cytadex.base.ROUTE
import co.cytadex.general.tools.ServiceLocator
import editorial.adapter.AdsCallbacks
import kotlinx.collections.immutable.ImmutableList
import net.jalvatec.commons.designsystem.component.ImageWithTitle
import net.jalvatec.features.home.homemain.editorialcomponent.EditorialHeaderRow

/** The home's watched-videos row and the share of a product, under the merged class name their callers use. */
object b1_2 {
    @Composable
    fun WatchedVideosRow(videos: ImmutableList<WatchedVideos>, title: String, onClickShowMore: () -> Unit, onClickListener: AdsCallbacks) {
        // keyed by the content id (the first commit's key for a row of WatchedVideos, animation.core.s1_2 case 14)
        EditorialHeaderRow(rememberLazyListState(), Modifier, title, videos, { it.contentId }, true, onClickShowMore) { video ->
            ImageWithTitle(video.poster, video.title, width = 166.dp, height = 93.dp) {
                onClickListener.onWatchedVideoClick(video, videos.indexOf(video))
            }
        }
    }

    /** Shares a product's (or a serial's, [isSerial]) title and its link on the site through the system's share sheet. */
    @JvmStatic
    fun shareProduct(context: Context, title: String, contentId: String, isSerial: Boolean) {
        val link = "${ServiceLocator.config.baseUrl}/${ROUTE.ROUTE_PRODUCT.value}/$contentId"
        val send = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "$title\n$link").setType("text/plain")
        context.startActivity(Intent.createChooser(send, null))
    }
}
