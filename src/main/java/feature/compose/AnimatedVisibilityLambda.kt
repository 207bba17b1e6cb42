/*
 * Reads the Composer from the second argument and ignores the first and third. It then calls
 * p1_2.a with ColorPalette.Sky and a modifier built by d_2.a.b.
 */
package feature.compose

import androidx.compose.foundation.layout.d_2
import androidx.compose.material.p1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.c_2
import theme.ColorPalette

class AnimatedVisibilityLambda : Function3<Any?, Any?, Any?, Unit> {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?) {

		val composer = p2 as Composer
		val modifier = d_2.a.b(Modifier, c_2.a_2.e)
		p1_2.a(0f, 0, 0, 28, ColorPalette.Sky, 0L, composer, modifier)
	}
}
