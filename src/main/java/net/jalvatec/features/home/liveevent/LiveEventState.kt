/*
 * Immutable snapshot of the live event screen: loading flag, view status, optional message,
 * editorial components, current hero section and channel descriptor.
 */
package net.jalvatec.features.home.liveevent

import co.cytadex.base.enum_.ViewStatus
import app.editorial.component.Component
import app.editorial.component.ComponentHeroSection

data class LiveEventState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
    val components: List<Component>? = null,
    val currentHeroSection: ComponentHeroSection? = null,
    val channelDescriptor: String? = null
)
