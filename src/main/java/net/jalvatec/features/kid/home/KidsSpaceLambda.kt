/*
 * Turns the parental sheet's result callback into a coroutine. Each call launches
 * applyParentalVerification on the given lifecycle scope and returns at once, without waiting for
 * it.
 */
package net.jalvatec.features.kid.home

import androidx.lifecycle.LifecycleCoroutineScope
import com.jalvatec.kmp.editorial.presentation.homekids.ParentalVerificationResult
import kotlinx.coroutines.launch

class KidsSpaceLambda(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val fragment: KidsSpaceFragment
) : (ParentalVerificationResult, String) -> Unit {
    override fun invoke(result: ParentalVerificationResult, clickText: String) {
        lifecycleScope.launch {
            fragment.applyParentalVerification(result, clickText)
        }
    }
}
