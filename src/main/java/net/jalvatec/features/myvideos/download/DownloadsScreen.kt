package net.jalvatec.features.myvideos.download

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.cytadex.navigation.model.player.DownloadPlayerNavigationModel

/**
 * The library's downloads list under the given header. The download store (media3 download
 * service, Room download DAO) is not joined yet, so the list holds no downloaded item and
 * onClickVideo and onClickShowPhoneStorage are not called.
 */
@Composable
fun DownloadsScreen(
    headerComposable: @Composable () -> Unit,
    onClickVideo: (DownloadPlayerNavigationModel) -> Unit,
    onClickShowPhoneStorage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier) {
        item { headerComposable() }
    }
}
