/*
 * Renders one of three slots, chosen by _index. Case 0 passes R.string.send, resolved through
 * p_2.A, to i4_2.b with the edit-text style. Case 1 shows FavoriteVideosScreen, and any other
 * index shows FeedbackDivider. The second argument must be the Composer and the third the changed
 * flags, and the first is ignored.
 */
package feature.compose

import androidx.compose.animation.core.p_2
import androidx.compose.material.i4_2
import androidx.compose.runtime.Composer
import divider.FeedbackDivider
import net.jalvatec.R
import net.jalvatec.features.favoritevideos.FavoriteVideosScreen
import theme.TypographyDefaults

class ComposeSlotLambda(private val _index: Int) : Function3<Any?, Any?, Any?, Unit> {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
		val composer = p2 as Composer
		val changed = p3 as Int
		when (_index) {
			// Every case passes bit 0 and whether changed masked with 0x11 differs from 16 to
			// composer.o, and skips the group when it returns false. For example, changed = 16
			// passes 0 and false.
			0 -> if (composer.o(changed and 1, (changed and 0x11) != 16)) {
				i4_2.b(p_2.A(R.string.send, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, TypographyDefaults.editTextStyle, composer, 0, 0, 65534)
			} else {
				composer.skipToGroupEnd()
			}

			1 -> if (composer.o(changed and 1, (changed and 0x11) != 16)) {
				FavoriteVideosScreen(0, composer)
			} else {
				composer.skipToGroupEnd()
			}

			else -> if (composer.o(changed and 1, (changed and 0x11) != 16)) {
				FeedbackDivider(null, 0L, composer, 0, 3)
			} else {
				composer.skipToGroupEnd()
			}
		}
	}
}
