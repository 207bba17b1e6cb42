/*
 * Shows an actor's page in Compose. ActorRoute asks the view model to load the actor once,
 * collects its state and picks a loading, retry or content view from the status. The content view
 * puts a back bar above a three-column grid whose items come from ActorGridContent. ActorHeader
 * draws the actor's image and name above expandable biography text. In the header, sizes go
 * through DimensionsHelper.scale only once its config reports a positive smallest screen width.
 */
@file:JvmName("ActorScreenKt")

package co.cytadex.product.presentation.fragments.actors

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import co.cytadex.product.presentation.component.TitleSubtitleButton
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.product.presentation.ActorViewModel as ProductDetailViewModel
import co.cytadex.base.enum_.ViewStatus
import dimens.DimensionsHelper
import kotlinx.coroutines.launch
import app.movie.model.Actor
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.ErrorRetry
import net.jalvatec.commons.designsystem.component.LoadingIndicator
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import app.readmore.ReadMoreText
import theme.ColorPalette
import app.watched.ui.BackButtonBar

/**
 * Lays out a centred column of image with name, then a small gap, then the biography. The
 * description also falls back to an empty string, so ReadMoreText is still called when there is no
 * biography, and it reports expansion through onDescriptionExpand.
 */
@Composable
internal fun ActorHeader(
    actor: Actor?,
    onDescriptionExpand: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Sizes are only scaled once the dimension config has been set
        val imageSize = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(88.dp) else 88.dp
        // A null actor or biography still draws the image slot, with empty strings for name and
        // URL instead of skipping it.
        // the name under the image (the first commit calls this in TitleSubtitleButton's form, under EpisodeImage's name)
        TitleSubtitleButton(
            actor?.biography?.name ?: "",
            "",
            actor?.biography?.avatar ?: "",
            imageSize,
        ) {}
        // Uses the same guard as imageSize: with a smallest screen width of 0, the gap stays a
        // plain 2.dp; with a positive width, it is scaled.
        Spacer(
            modifier = Modifier.height(
                if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(2.dp) else 2.dp
            )
        )

        ReadMoreText(
            text = actor?.biography?.description ?: "",
            onExpand = onDescriptionExpand
        )
    }
}

/**
 * Both the view model and the analytics tracker default to instances from Koin, so callers only
 * have to pass the id and the navigation callbacks.
 */
@Composable
fun ActorRoute(
    actorId: String,
    viewModel: ProductDetailViewModel = koinViewModel(),
    onClickBack: () -> Unit,
    onClickProduct: (String) -> Unit,
    analytics: AnalyticsTracker = koinInject(),
) {
        // Because the key is Unit, the load runs only once each time the route enters composition;
        // a new actorId passed while the route stays on screen does not trigger a reload.
        LaunchedEffect(Unit) {
            viewModel.getActor(actorId)
        }
        // The scope is remembered across recompositions, so every retry tap hands the same scope
        // to ActorScreenLaunchAction.
        val scope = rememberCoroutineScope()
        // Each new state emission recomposes the route, which re-reads viewStatus and actor.
        val state by viewModel.state.collectAsState()
        // Loading, error and loaded each have their view; any other status shows nothing
        when (state.viewStatus) {
            ViewStatus.LOADING -> LoadingIndicator()
            ViewStatus.FAILED ->
                ErrorRetry(
                    onClickTryAgain = { ActorScreenLaunchAction(scope, viewModel, actorId).invoke() }
                )

            // Back taps are wrapped in a fresh lambda, and description expansion does nothing
            // here. Product taps go through ActorClickLambda with the tracker, which supplies the
            // three-argument click that ActorScreenContent expects.
            ViewStatus.SUCCESS -> ActorScreenContent(
                actor = state.actor,
                onClickBack = { onClickBack() },
                onClickProduct = ActorClickLambda(analytics, onClickProduct),
                onDescriptionExpand = {}
            )
            else -> {}
        }
}

/**
 * Takes only the actor and callbacks, with no view model, so its output depends only on its
 * parameters.
 */
@Composable
internal fun ActorScreenContent(
    actor: Actor?,
    onClickBack: () -> Unit,
    onClickProduct: (String, String?, Int) -> Unit,
    onDescriptionExpand: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        BackButtonBar(
            modifier = Modifier.background(ColorPalette.TopBarBackground),
            text = stringResource(R.string.back),
            onClickBack = onClickBack
        )
        // Only the header and the person's works are forced right-to-left, whatever the device locale; the back bar
        // above keeps the surrounding direction.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            // GridCells.Fixed(3) gives exactly three columns at any width. The actor, the expand
            // callback and the product click all go to ActorGridContent, which builds the grid's
            // items.
            LazyVerticalGrid(GridCells.Fixed(3), content = ActorGridContent(actor, onDescriptionExpand, onClickProduct))
        }

    }
}
