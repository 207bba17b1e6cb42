/*
 * Turns change animations on when the item animator is a SimpleItemAnimator, and otherwise does
 * nothing.
 */
package app.ui.animation

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

internal fun RecyclerView.enableChangeAnimations() {
    (itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(true)
}
