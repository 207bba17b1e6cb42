/*
 * Carries one banner card's image, optional link, texts, dates, flags, card event data, hidden
 * tags and label.
 */
package app.editorial.component

import app.cardevent.CardEventData
import net.jalvatec.data.sharemodel.home.EventType

/**
 * Only imageUrl is non-null; isCollection and hiddenTag have defaults, so every other field must
 * be passed, even as null.
 */
data class Banner(
    val bannerId: String?,
    val imageUrl: String,
    val link: String?,
    val title: String?,
    val subtitle: String?,
    val playTime: String?,
    val expireDate: String?,
    val startDate: String?,
    val isLive: Boolean?,
    val isNew: Boolean?,
    val isExclusive: Boolean?,
    val isCollection: Boolean? = false,
    val eventType: EventType?,
    val badgeTitle: String?,
    val cardEventData: CardEventData?,
    val hiddenTag: List<Tag2>? = emptyList(),
    val label:String?,
)
