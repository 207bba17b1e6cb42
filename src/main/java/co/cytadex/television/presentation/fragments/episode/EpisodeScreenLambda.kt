/*
 * Holds two one-argument bodies chosen by kind. Kind 0 fills a PlayerInfoCallbacks with four
 * actions bound to a FloatEpisodeFragment and an Episode. Any other kind adds one lazy-list item
 * per episode to a LazyListScope, drawing keys, content types and content from the same list and
 * passing the click function to each item. Both kinds return Unit.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.compose.foundation.l_2
import androidx.compose.foundation.n_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.k_2
import androidx.compose.foundation.text.b0_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import net.jalvatec.commons.designsystem.newDs.components.cards.collection.DispatchingLambda
import net.jalvatec.features.ugcvideos.LazyUGCVideoItems
import net.jalvatec.features.ugcvideos.UGCVideoIndexClickHandler
import app.ui.dispatch.PlayerInfoCallbacks

/**
 * Shared one-argument callback; [kind] selects which body runs.
 */
class EpisodeScreenLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = first as FloatEpisodeFragment
                val episode = second as Episode
                val callbacks = arg as PlayerInfoCallbacks
                // Each action is a new object capturing the fragment, and for the primary and
                // secondary actions also the episode, so all four act on the same fragment.
                callbacks.fragmentAction = l_2(fragment, 8)
                callbacks.primaryAction = b0_2(4, episode, fragment)
                callbacks.secondaryAction = n_2(4, fragment, episode)
                callbacks.favoriteAction = FavoriteClickHandler(fragment)
                return Unit
            }
            else -> {
                val episodes = first as List<*>
                @Suppress("UNCHECKED_CAST")
                val onClick = second as (Any?) -> Any?
                val scope = arg as LazyListScope
                val typeProvider = k_2(17)
                // The item count is read once here, so the scope sees the list's size at the time
                // of this call.
                val size = episodes.size
                val keyProvider = DispatchingLambda(1, typeProvider, episodes)
                val contentType = UGCVideoIndexClickHandler(episodes, 0)
                val itemContent = LazyUGCVideoItems(episodes, onClick, 0)
                // Keys, content types and content all index into the same episodes list, so they
                // stay aligned item by item.
                scope.items(size, keyProvider, contentType, ComposableLambdaImpl(2039820996, itemContent, true))
                return Unit
            }
        }
    }
}
