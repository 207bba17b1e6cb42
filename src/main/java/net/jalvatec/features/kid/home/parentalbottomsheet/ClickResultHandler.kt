/*
 * Applies a parental verification result chosen in the sheet, records the attempt in analytics,
 * and then closes the sheet so the parent listener is told once dismissal finishes.
 */
package net.jalvatec.features.kid.home.parentalbottomsheet

import androidx.lifecycle.lifecycleScope
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.editorial.presentation.homekids.ParentalVerificationResult
import kotlinx.coroutines.launch

/**
 * The route takes this as its click callback and gets the sheet that owns it.
 */
class ClickResultHandler(
    private val sheet: KidsParentalBottomSheet
) : (ParentalVerificationResult, String) -> Unit {

    override fun invoke(result: ParentalVerificationResult, clickText: String) {
        // The sheet's lifecycle scope cancels this work if the sheet is destroyed first.
        sheet.lifecycleScope.launch {
            sheet.parentalControlManager.applyVerificationSelection(
                verifyPin = result.restrictionId,
                pin = result.targetPage,
                startAge = result.fromAge?.toString(),
                endAge = result.toAge?.toString()
            )
            AnalyticsEvents.trackStateChangeAttempt(sheet.getAnalytics(), true, clickText)
            // This is assigned before dismiss so that onDismiss runs it. The listener is read only
            // then, and the safe call skips it if it is null by that time.
            sheet.onDismissCallback = {
                sheet.parentalListener?.onParentalControlChanged()
            }
            sheet.dismiss()
            sheet.dismiss()
        }
    }
}
