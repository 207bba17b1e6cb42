package app.program.domain

import app.result2.UnitValue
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
     * @return [UnitValue] once the action has completed.
     */
    override suspend fun dispatch(action: String): UnitValue {
        // The action string goes unchanged to updateProfile; its result is dropped and UnitValue
        // is returned only after it completes.
        source.updateProfile(action)
        return UnitValue
    }
}
