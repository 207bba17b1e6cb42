package net.jalvatec.presentation

/**
 * A bottom tab's selection report, the tracking callback of the tabs: case 5 of the merged class
 * androidx.compose.animation.core.g0_2, moved here so that it builds without g0_2's other cases.
 */
class MenuClickTracker(@JvmField val captured: Any?) : (Boolean, String) -> Unit {

	override fun invoke(first: Boolean, second: String) {
				val activity = captured as MainActivity
				val selected = first as Boolean
				val title = second as String
				// Only selection is reported, and deselection sends nothing. The title goes out as
				// "menu_title" on a "menu_click" event.
				if (selected) {
					val analytics = activity.analytics
					analytics.trackEvent("menu_click", Pair("menu_title", title))
				}
	}
}
