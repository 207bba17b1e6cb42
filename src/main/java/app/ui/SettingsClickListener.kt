/*
 * Dispatches clicks by action code to handlers for the settings sheet, the mini player, the player
 * view, screen closing and filter reset, each casting target to the type its code expects.
 */
package app.ui

import android.os.Bundle
import android.view.View

import co.cytadex.base.FragmentActions
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.floatplayer.ui.FloatPlayerFragment
import co.cytadex.floatplayer.ui.FloatPlayerMode
import co.cytadex.player.models.SelectorType
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.television.presentation.fragments.episodebytag.WellaLioFragment

import net.jalvatec.R
import net.jalvatec.features.home.spacepage.SpacePageFragment
import net.jalvatec.features.home.vodbyfilter.VodByFilterFragment

import settingsheet.SettingBottomSheet

class SettingsClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // The bundle carries QUALITY's enum name under the onclick key before u0 runs.
            1 -> { (target as SettingBottomSheet).run { H().e0(Bundle().apply { putString("BOTTOM_SHEET_SETTING_ONCLICK_KEY", SelectorType.QUALITY.name) }, "BOTTOM_SHEET_SETTING_ONCLICK"); u0() } }
            2 -> { (target as FloatPlayerFragment).run {
                analytics().logEvent("mini_player_closed")
                // The close event is logged before the view model receives the destroyed intent.
                floatPlayerViewModel().onIntent(FloatPlayerMode.Destroyed(false))
            } }
            3 -> { (target as TwPlayerView).onSettingsClick.invoke() }
            4 -> { FragmentActions.closeScreen(target as WellaLioFragment) }
            6 -> { androidx.compose.foundation.gestures.snapping.d_2.t(target as SpacePageFragment).d() }
            else -> { (target as VodByFilterFragment).run {
                io.sentry.config.b_2.J(
                    analytics(),
                    vodByFilterViewModel().selectedFilters()
                )
                // The current filters are handed on before this call empties them; swapping the
                // two calls would pass an empty list.
                vodByFilterViewModel().setSelectedFilters(emptyList())
            } }
        }
    }
}
