/*
 * Case 0 stores the incoming string in the state only when it is at most 11 characters, so a
 * 12-character input leaves the state unchanged. Any other index clamps a float into 0..1 (for
 * example 1.5 becomes 1), passes it to the function held in the state and returns true.
 */
package feature.compose

import androidx.compose.runtime.MutableState

class TextChangeHandler(private val _index: Int, private val `value$delegate`: MutableState<Any>) : Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		val it = p1
		when (_index) {
			0 -> {
				val value = it as String
				val strLen = it.length

				if (strLen <= 11) {
					`value$delegate`.value = value
				}

				return Unit
			}

			else -> {
				val valueF = it as Float
				val value = `value$delegate`.value as (Float) -> Unit
				value(valueF.coerceIn(0f, 1f))
				return true
			}
		}
	}
}
