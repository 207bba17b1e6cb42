/*
 * Dispatches two-argument functions by caseId over one captured value, mostly to call composables
 * with a Composer passed as the first argument.
 */
package androidx.compose.animation.core

import android.content.Context
import androidx.compose.foundation.gestures.snapping.n_2
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import components.FollowUsTitle
import net.jalvatec.R
import net.jalvatec.features.kid.home.parentalbottomsheet.showErrorMessage
import app.vector.cache.DrawableResolver
import app.design.tokens.DesignTokens

class g0_2(@JvmField val captured: Any?, @JvmField val caseId: Int) : (Any?, Any?) -> Any? {

	/**
	 * The leading Int is ignored; only caseId and captured are kept, passed to the primary
	 * constructor in swapped order.
	 */
	constructor(unused: Int, caseId: Int, captured: Any?) : this(captured, caseId)

	override fun invoke(first: Any?, second: Any?): Any? {
		when (caseId) {
			// Cases 0, 1, 2 and 4 ignore the second argument and always pass updateChangedFlags(1)
			// as the changed flags.
			0 -> {
				(captured as InfiniteTransition).a(
					updateChangedFlags(1),
					first as Composer
				)

				return Unit

			}
			1 -> {
				(captured as TextLinkScope).a(
					updateChangedFlags(1),
					first as Composer
				)

				return Unit

			}
			2 -> {
				FollowUsTitle(
					captured as Modifier,
					first as Composer,
					updateChangedFlags(1)
				)

				return Unit

			}
			3 -> {
				val designTokens = captured as DesignTokens
				val composer = first as Composer
				val changed = second as Int
				// Draws the icon unless the composer can skip this group.
				if (composer.o(changed and 1, (changed and 3) != 2)) {
					Icon(
						DrawableResolver.painter(R.drawable.ic_tv_03_line, 0, composer),
						null,
						null,
						designTokens.colors.icon.tint,
						composer,
						48,
						4
					)
				} else {
					composer.B()
				}

				return Unit

			}
			4 -> {
				showErrorMessage(
					captured as String,
					first as Composer,
					updateChangedFlags(1)
				)

				return Unit

			}
			6 -> {
				return (captured as n_2).b as Context

			}
			else -> {
				// Reached by caseId 5 and any caseId outside 0 to 6. Finds the first of the
				// captured chars in the text at or after the start index, case-sensitively, and
				// returns Pair(index, 1) or null. With chars '-' and text "a-b" from index 0, the
				// result is Pair(1, 1).
				val chars = captured as CharArray
				val index = (first as CharSequence).indexOfAny(chars, second as Int, false)
				return if (index < 0) null else Pair(index, 1)

			}
		}
	}
}
