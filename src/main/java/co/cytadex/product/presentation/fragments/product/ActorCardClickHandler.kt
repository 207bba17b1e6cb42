/*
 * Records an actor_card_click analytics event with the card's id, title and one-based card number,
 * then passes the id to onActorClick; position 0 is logged as card_number "1".
 */
package co.cytadex.product.presentation.fragments.product

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker

class ActorCardClickHandler(
    val analytics: AnalyticsTracker,
    val onActorClick: (String) -> Unit,
) : (String, String, Int) -> Unit {
    override fun invoke(
        id: String,
        title: String,
        position: Int
    ) {
        analytics.trackEvent(
            "actor_card_click",
            "content_id" to id,
            "content_title" to title,
            "card_number" to (position + 1).toString(),
        )
        onActorClick.invoke(id)
    }
}
