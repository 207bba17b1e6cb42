package co.cytadex.floatplayer.ui

import androidx.constraintlayout.motion.widget.MotionLayout
import net.jalvatec.R

/** A drag of the float player that ends on the mini or normal state changes the mode by hand (written from its caller). */
class MotionTransitionListener(private val fragment: FloatPlayerFragment) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        when (currentId) {
            R.id.mini -> if (fragment.viewModel.getMode() !is FloatPlayerMode.Mini) fragment.viewModel.onModeChange(FloatPlayerMode.Mini(false))
            R.id.normal -> if (fragment.viewModel.getMode() !is FloatPlayerMode.Normal) fragment.viewModel.onModeChange(FloatPlayerMode.Normal(false))
        }
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}
