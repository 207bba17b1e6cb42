/*
 * A no-argument action that reads the subject and message states and passes them to the view
 * model's sendFeedBack. Sending comes first. validateInput is then asked about the same state
 * values, and its result only decides whether "feedback_complete" is tracked.
 */
package feature.compose

import androidx.compose.runtime.MutableState
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.profile.feature.feedback.FeedBackViewModel

/**
 * Submits the entered subject and message and tracks completion when
 * [FeedBackViewModel.validateInput] accepts them.
 */
class FeedbackSubmitAction(
    private val vm: FeedBackViewModel,
    private val analytics: AnalyticsTracker,
    private val subjectState: MutableState<String>,
    private val messageState: MutableState<String>
) : () -> Unit {
    override fun invoke(): Unit = with(vm) {
        val (subject, message) = subjectState.value to messageState.value
        // Submit Data
        sendFeedBack(subject, message)
        val isVerified = validateInput(subjectState.value, messageState.value)
        if (isVerified) {
            analytics.trackEvent("feedback_complete")
        }
    }
}
