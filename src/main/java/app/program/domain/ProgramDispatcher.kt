package app.program.domain

import kotlin.Unit
/**
 * Interface defining an operation for dispatching actions.
 */
interface ProgramDispatcher {
    /**
     * Dispatches an action.
     *
     * @param action The identifier of the action.
     * @return [Unit] once the action has completed.
     */
    suspend fun dispatch(action: String): Unit
}
