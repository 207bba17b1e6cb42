package co.cytadex.floatplayer.ui

import androidx.constraintlayout.motion.widget.MotionLayout

/** A drag of the float player that ends on the mini or normal state changes the mode by hand (written from its caller; the change is the first commit's `onModeChangeWithMotionCallbacksBody`). */
class MotionTransitionListener(private val fragment: FloatPlayerFragment) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        fragment.viewModel.onModeChangeWithMotionCallbacksBody(currentId)
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}
