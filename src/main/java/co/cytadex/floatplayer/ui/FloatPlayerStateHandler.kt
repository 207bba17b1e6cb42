package co.cytadex.floatplayer.ui

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import co.cytadex.player.FloatMedia
import co.cytadex.player.ui.utils.lockFullScreen
import co.cytadex.player.ui.utils.showSystemUi
import drawable.DrawableUtils
import `j$`.util.Objects
import net.jalvatec.R

internal suspend fun FloatPlayerFragment.handleFloatPlayerState(state: FloatPlayerState) {
    val mode = state.mode
    val adsShowing = state.adsShowing
    Objects.toString(mode)
    when (mode) {
        is FloatPlayerMode.Mini -> {
            binding.motionLayout.setEnableMotionLayout(true)
            setOrientationLocked(false)

            if (binding.motionLayout.currentState != R.id.mini) {
                binding.motionLayout.lastTouchTime = System.currentTimeMillis()
                binding.motionLayout.updateHitRect()
            }

            binding.adsControllerFl.visibility = View.VISIBLE

            hideMiniControls()
            updateFullscreenUi(false)
            orientationListener?.disable()
        }

        is FloatPlayerMode.Normal -> {
            binding.motionLayout.setEnableMotionLayout(true)
            setOrientationLocked(true)
            binding.motionLayout.collapseIfIdle()
            // Check if we're not in portrait orientation
            val currentOrientation = requireActivity().resources.configuration.orientation
            if (currentOrientation != Configuration.ORIENTATION_PORTRAIT) {
                showSystemUi(requireActivity(), false)

                // Reset player view to the 16:9 layout
                val constraintSet =
                    binding.motionLayout.getConstraintSet(R.id.normal)
                constraintSet.getConstraint(R.id.player_view_frameLayout)
                    .layout.dimensionRatio =
                    "16:9"
                constraintSet.getConstraint(R.id.player_view_frameLayout)
                    .layout.mWidth =
                    ViewGroup.LayoutParams.MATCH_PARENT
                constraintSet.getConstraint(R.id.player_view_frameLayout)
                    .layout.mHeight =
                    ConstraintSet.MATCH_CONSTRAINT

                binding.root.requestLayout()
            }
            val drawable: Drawable =
                DrawableUtils.getDrawable(
                requireContext(), requireView(), R.drawable.exo_styled_controls_fullscreen_enter
            )
            controlsBinding!!.fullScreenBtn.setImageDrawable(
                drawable
            )
            controlsBinding!!.playerVersionTv.visibility =
                View.VISIBLE
            updateFullscreenUi(true)

            binding.adsControllerFl.visibility =
                if (adsShowing) View.VISIBLE else View.GONE

            val fragmentId = childFragmentManager.findFragmentById(R.id.float_fragment_container)?.javaClass?.simpleName
            val screenName = if (fragmentId != null && !mode.isAutoOpen) {
                when (viewModel.getPlayerState()) {
                    is FloatMedia.EpisodeMedia,
                    is FloatMedia.ArchiveLiveEventMedia -> {
                        Pair(fragmentId, viewModel.getPlayerState()?.mediaId ?: "" )
                    }
                    is FloatMedia.LiveFloatMedia -> {
                        Pair(fragmentId, (viewModel.getPlayerState() as FloatMedia.LiveFloatMedia).descriptor)
                    }
                    is FloatMedia.LiveEventFloatMedia -> {
                        Pair(fragmentId, (viewModel.getPlayerState() as FloatMedia.LiveEventFloatMedia).descriptor)
                    }
                    is FloatMedia.ArchiveFloatMedia -> {
                        Pair(fragmentId, with(viewModel.getPlayerState() as FloatMedia.ArchiveFloatMedia) { listOf(channelDescriptor, episodeId).joinToString(",")})
                    }
                    else -> {
                        null
                    }
                }
            } else {
                null
            }
            screenName?.run { viewModel.thirdPartyAnalytics.setScreen(first, second) }

            if (viewModel.isLoadingFlow.value && !viewModel.isControllerVisible()) {
                if (exoManager.isPlaybackReady() && !exoManager.hasActivePlayback()
                ) {
                    resumePlayback()
                }
            }

            orientationListener?.enable()
        }

        is FloatPlayerMode.Fullscreen -> {
            viewModel.setControllerVisible(false)  // Reset before any transitions
            binding.motionLayout.setEnableMotionLayout(false)
            setOrientationLocked(true)
            // Get current orientation
            val currentOrientation = requireActivity().resources.configuration.orientation

            if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                lockFullScreen(requireActivity(), false, mode.reverse)

                // Not yet in landscape: switch the player view to the fullscreen layout
                val constraintSet =
                    binding.motionLayout.getConstraintSet(R.id.normal)
                constraintSet.getConstraint(R.id.player_view_frameLayout)
                    .layout.dimensionRatio =
                    "H,1:1"
                constraintSet.getConstraint(R.id.player_view_frameLayout)
                    .layout.mWidth =
                    ViewGroup.LayoutParams.MATCH_PARENT
                constraintSet.getConstraint(R.id.player_view_frameLayout)
                    .layout.mHeight =
                    ViewGroup.LayoutParams.MATCH_PARENT
                binding.root.requestLayout()
            }

            // Set the exit icon
            val drawable: Drawable = DrawableUtils.getDrawable(
                requireContext(), requireView(), R.drawable.exo_styled_controls_fullscreen_exit
            )
            controlsBinding!!.fullScreenBtn.setImageDrawable(
                drawable
            )
            // Hide version info
            controlsBinding!!.playerVersionTv.visibility =
                View.GONE
            updateFullscreenUi(true)

            binding.adsControllerFl.visibility =
                if (adsShowing) View.VISIBLE else View.GONE

            if (exoManager.isPlaybackReady() && !exoManager.hasActivePlayback()
            ) {
                resumePlayback()
            }

            orientationListener?.enable()
        }

        FloatPlayerMode.Inflate -> {
            // Nothing to do in this state
        }

        FloatPlayerMode.PiP -> {
            setOrientationLocked(false)
            // Prepare UI for PiP mode
            prepareForPip()
            binding.adsControllerFl.visibility = View.GONE

            hideMiniControls()
            updateFullscreenUi(false)
            analytics.trackEvent("go_pip")
            orientationListener?.disable()
        }

        is FloatPlayerMode.Destroyed -> {
            orientationListener?.disable()
        }
    }
}
