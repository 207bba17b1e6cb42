package co.cytadex.product.presentation.fragments.actors

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import net.jalvatec.R

/**
 * The person page inside [ActorFragment]: the person of the fragment's "actorId" argument (else its payload); back
 * pops the page, a work opens its product page.
 */
@Composable
internal fun ActorFragmentRoute(fragment: ActorFragment) {
    ActorRoute(
        actorId = fragment.getArgument<String>("actorId") ?: fragment.getPayload() ?: "",
        onClickBack = { fragment.findNavController().popBackStack() },
        onClickProduct = { productId -> fragment.findNavController().navigate(R.id.ProductFragment, bundleOf("payload" to productId)) },
    )
}
