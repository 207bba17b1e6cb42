package app.program.domain

import kotlin.Unit
import auth.ProfileUpdater

/**
 * Implementation of [ProgramDispatcher] that forwards actions to [ProfileUpdater].
 */
class ProgramDispatcherImpl(
    private val source: ProfileUpdater
) : ProgramDispatcher {
    /**
     * Forwards the action to [source].
     *
     * @param action The identifier of the action.
     * @return [Unit] once the action has completed.
     */
    override suspend fun dispatch(action: String): Unit {
        // The action string goes unchanged to updateProfile; its result is dropped and Unit
        // is returned only after it completes.
        source.updateProfile(action)
        return Unit
    }
}
