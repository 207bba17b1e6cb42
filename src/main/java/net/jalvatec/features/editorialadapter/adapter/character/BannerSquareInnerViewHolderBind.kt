/*
 * Pairs a banner with an optional callback; invoking it forwards the banner, and does nothing when
 * the callback is null.
 */
package net.jalvatec.features.editorialadapter.adapter.character

import app.editorial.component.Banner

internal class BannerSquareInnerViewHolderBind(
    private val onClickBanner: ((Banner) -> Unit)?,
    private val element: Banner
) : () -> Unit {
    override fun invoke() {
        onClickBanner?.invoke(element)
    }
}
