package app.ui

import ui.extensions.show2 as show
import android.os.Bundle
import android.view.View

import androidx.compose.animation.core.m1_2

import co.cytadex.base.FragmentActions
import co.cytadex.filter.presentation.FilterFragment
import co.cytadex.floatplayer.ui.FloatPlayerFragment
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment

import com.jalvatec.kmp.analytics.thirdparty.ThirdPartyEvents

import mapper.FilterMapper

import net.jalvatec.R
import net.jalvatec.features.auth.password.setpasswordfragment.SetPasswordFragment
import net.jalvatec.features.home.vodbyfilter.VodByFilterFragment
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer

import playerutil.PlayerUtil

class MultiActionClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            1 -> { (target as FloatPlayerFragment).run {
                ThirdPartyEvents.logPlayerToggle(analytics(), exoManager.isPlaying().not())
                m1_2.setPausedFromPlaying(this)
                _isThumbnailClicked = false
                val player = exoManager.player
                if (PlayerUtil.shouldShowPlay(player, true)) PlayerUtil.play(player)
                else if (player != null && player.isCommandAvailable(1)) player.pause()
            } }
            2 -> { (target as TwPlayerView).onBackClick.invoke() }
            3 -> { (target as FloatEpisodeFragment).closeEpisode() }
            4 -> { (target as androidx.media3.ui.b_2.a_2).`this$0$`.run {
                val player = J0
                if (player != null && player.isCommandAvailable(29)) {
                    val parameters = J0.currentTrackParameters()
                    J0.applyTrackParameters(parameters.buildUpon().clearOverridesOfType(1).enableTrackType(1).build())
                    f.e[1] = resources.getString(R.string.exo_track_selection_auto)
                    k.dismiss()
                }
            } }
            5 -> { FragmentActions.navigateBack(target as SetPasswordFragment) }
            6 -> { (target as VodByFilterFragment).run {
                val items = vodByFilterViewModel().selectedFilters()
                val bundle = Bundle()
                bundle.putParcelableArrayList("SELECT_FILTER", ArrayList(FilterMapper.toParcelableList(items)))
                val filterFragment = FilterFragment()
                filterFragment.arguments = bundle
                filterFragment.show(requireActivity().supportFragmentManager, null)
                analytics().logEvent("filter_attempt")
            } }
            else -> { (target as ValbeNixPlayer).run {
                exoPlayer?.restart()
            } }
        }
    }
}
