package app.program.domain

import app.result2.UnitValue

/**
 * Interface defining an operation for dispatching actions.
 */
interface ProgramDispatcher {
    /**
     * Dispatches an action.
     *
     * @param action The identifier of the action.
     * @return [UnitValue] once the action has completed.
     */
    suspend fun dispatch(action: String): UnitValue
}
