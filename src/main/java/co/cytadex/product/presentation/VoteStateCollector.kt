package co.cytadex.product.presentation

import kotlinx.coroutines.flow.FlowCollector
import numberformat.formatPercent
import productstate.VoteCountState
import textformat.InfoTextJoiner
import kotlin.math.round

/**
 * VoteStateCollector
 *
 * Collects vote state updates from the ViewModel. For the vote status with ordinal 3,
 * it takes the current product content, rebuilds its info line with the vote percentage
 * ([VoteCountState.voteRatio] times 100, rounded and capped at 100) and sets the result
 * on the product info text view.
 */
class VoteStateCollector(
    private val fragment: ProductFragment
) : FlowCollector<VoteCountState> {

    override suspend fun emit(state: VoteCountState) {
        // Only status ordinal 3 changes the text; any other status leaves the info line as is.
        if (state.status.ordinal == 3) {
            // With no current product content the text is left unchanged.
            val current = fragment.viewModel.currentProductContent() ?: return

            // Missing category, year or duration become empty strings. Example: ratio 0.876 gives
            // 88; ratio 1.02 gives 102, capped to 100.
            fragment.binding!!.txtProductInfo.text = InfoTextJoiner
                .joinParts(
                    false,
                    current.category.orEmpty(),
                    current.releaseYear.orEmpty(),
                    fragment.D().getString(
                        2132017870,
                        round(state.voteRatio * 100).toInt()
                            .coerceAtMost(100)
                            .formatPercent("%")
                    ),
                    current.duration.orEmpty()
                )
        }
    }
}
