/*
 * Holds four shared composable lambdas that the list builder inserts for the refresh-loading,
 * append-loading, append-stopped and empty states. Each is created once, with a fixed key and the
 * tracked flag false.
 */
package net.jalvatec.features.watchedvideos

import androidx.compose.runtime.internal.composableLambdaInstance
import net.jalvatec.commons.designsystem.newDs.components.snackbar.SnackbarContentLambda
import net.jalvatec.features.favoritevideos.FavoriteVideosLambda
import app.product.tag.ItemLambda
import feature.compose.ComposeSlotLambda

object WatchedVideosComposables {
    @JvmField
    val loadingPlaceholder = composableLambdaInstance(-850771102, false, SnackbarContentLambda(2))

    @JvmField
    val appendingPlaceholder = composableLambdaInstance(-821538997, false, FavoriteVideosLambda(2))

    /**
     * Despite its name, the list adds this after the items only when appending has stopped and at
     * least one item exists.
     */
    @JvmField
    val appendLoadingIndicator = composableLambdaInstance(1575107976, false, ItemLambda(2))

    @JvmField
    val emptyPlaceholder = composableLambdaInstance(-915222703, false, ComposeSlotLambda(2))
}
