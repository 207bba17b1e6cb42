package app.haptic

/**
 * What HapticFeedbackImpl answers: play the feedback of one type (a HapticFeedbackConstants
 * value); written from its implementer, with the one member it overrides.
 */
interface HapticFeedback {
    fun performHaptic(feedbackType: Int)
}
