package co.cytadex.floatplayer.ui

import android.view.View
import `j$`.util.Objects

internal suspend fun FloatPlayerFragment.handleAdsState(state: FloatPlayerState) {
    val mode = state.mode
    val adsShowing = state.adsShowing
    Objects.toString(mode)
    controlsBinding!!.controllerContainer.visibility = if (adsShowing) View.GONE else View.VISIBLE
    binding.btnCloseFloating.visibility = View.GONE
    binding.shadowBackgroundView.visibility = View.GONE
    binding.adsGroup.visibility = View.VISIBLE
    binding.playerOverlay.visibility = View.GONE

    updateAdsVisibility(adsShowing)

    // These views are shown only while an ad is actually playing
    if (adsShowing && exoManager.isAdPlaying()) {
        binding.infoContainer.visibility = View.VISIBLE
        binding.layoutPosterController.visibility = View.VISIBLE
    } else {
        binding.infoContainer.visibility = View.GONE
        binding.layoutPosterController.visibility = View.GONE
    }
}
