/*
 * Records an exit event, then either opens the parental bottom sheet through the view model or
 * navigates up, depending on logoutOnExit.
 */
package net.jalvatec.features.kid.home

internal class ExitKidsSpaceAction2(
    private val fragment: KidsSpaceFragment,
    private val logoutOnExit: Boolean,
) : () -> Unit {
    override fun invoke() {
        fragment.analytics.trackEvent("exit_kids_space")
        if (logoutOnExit) {
            fragment.kidsHomeViewModel.showParentalBottomSheet(true, true)
        } else {
            fragment.navigateUp()
        }
    }
}
