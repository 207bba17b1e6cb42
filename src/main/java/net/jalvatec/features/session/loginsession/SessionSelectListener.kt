/*
 * Reacts to a session tap by highlighting that row in the adapter, then asking the fragment's view
 * model to log in or close all sessions.
 */
package net.jalvatec.features.session.loginsession

class SessionSelectListener(
    val _this: LoginSessionFragment
) : (String, Int) -> Unit {
    override operator fun invoke(jwtId: String, position: Int) {
        val adapter = _this.sessionAdapter
        with(_this.viewModel) {
            // The selection goes only to the adapter, not into sessionsState.
            adapter.submitList(sessionsState.value.sessionList.mapIndexed { index, it ->
                it.copy(isSelected = index == position)
            })
        }

        with(_this.viewModel) {
            // An empty id stands for closing every session
            when (jwtId) {
                "" -> closeAllSession()
                else -> loginFromSession(jwtId)
            }
        }
    }
}
