/*
 * Passes haptic feedback requests to a single View, forwarding only a fixed set of integer
 * constants.
 */
package app.haptic

import android.view.View

class HapticFeedbackImpl(private val view: View) : HapticFeedback {
    /**
     * Each branch passes View.performHapticFeedback exactly the value it matched. The Boolean that
     * performHapticFeedback returns is dropped, so callers cannot tell whether any feedback was
     * played.
     */
    override fun performHaptic(feedbackType: Int) {
        // Only these feedback types are forwarded to the view; any other value is ignored.
        when (feedbackType) {
            16 -> {
                view.performHapticFeedback(16)
            }
            6 -> {
                view.performHapticFeedback(6)
            }
            13 -> {
                view.performHapticFeedback(13)
            }
            23 -> {
                view.performHapticFeedback(23)
            }
            3 -> {
                view.performHapticFeedback(3)
            }
            0 -> {
                view.performHapticFeedback(0)
            }
            17 -> {
                view.performHapticFeedback(17)
            }
            27 -> {
                view.performHapticFeedback(27)
            }
            26 -> {
                view.performHapticFeedback(26)
            }
            9 -> {
                view.performHapticFeedback(9)
            }
            22 -> {
                view.performHapticFeedback(22)
            }
            21 -> {
                view.performHapticFeedback(21)
            }
            1 -> {
                view.performHapticFeedback(1)
            }
        }
    }
}
