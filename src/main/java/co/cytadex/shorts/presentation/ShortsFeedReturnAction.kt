/*
 * Resumes the shorts feed screen, then records a login attempt through the fragment's analytics.
 */
package co.cytadex.shorts.presentation

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents

class ShortsFeedReturnAction(private val fragment: ShortsFeedFragment) : () -> Unit {
    override fun invoke() {
        fragment.onScreenResume()
        AnalyticsEvents.trackLoginAttempt(
            fragment.analytics
        )
    }
}
