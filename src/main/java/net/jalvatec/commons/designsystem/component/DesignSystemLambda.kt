/*
 * Builds composable lambdas that each render a single item. One forwards every item to the given
 * content. The other maps a Program onto an EditorialCard, using an empty string for a null image,
 * title or view count.
 */
package net.jalvatec.commons.designsystem.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import catalog.Program
import co.cytadex.product.presentation.fragments.product.ProductClickAction
import editorial.adapter.AdsCallbacks
import net.jalvatec.features.home.homemain.editorialcomponent.EditorialCard

// Passes each item straight on to the wrapped composable content.
internal fun <T> forwardingContent(content: @Composable (T) -> Unit): @Composable (T) -> Unit =
    { item -> content(item) }

/**
 * The click action is remembered per pair of callbacks and program, so recomposition reuses the
 * same instance until either one changes.
 */
internal fun programCard(callbacks: AdsCallbacks): @Composable (Program) -> Unit =
    { program ->
        val image = program.image ?: ""
        val title = program.title ?: ""
        val views = program.viewCount ?: ""
        val onClickAction = remember(callbacks, program) { ProductClickAction(5, callbacks, program) }

        EditorialCard(
            onClickAction = onClickAction,
            image = image,
            title = title,
            views = views,
            modifier = null,
        )
    }
