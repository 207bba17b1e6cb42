/*
 * Wraps a ProgramCalendarView state in a function object whose kind picks its behaviour: kind 0
 * passes the state to a_2, and any other kind writes the argument into the state.
 */
package co.cytadex.product.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.a_2
import net.jalvatec.commons.designsystem.newDs.components.datepicker.ProgramCalendarView

class CalendarViewLambda : (Any?) -> Any? {
    private val state: MutableState<ProgramCalendarView?>
    private val kind: Int

    override fun invoke(data: Any?): Any?
    {
        when (this.kind)
        {
            0 -> {
                return a_2(this.state, 1);
            }

            else ->
            {
                // The cast needs a non-null ProgramCalendarView, so anything else throws before
                // the state changes.
                this.state.value = data as ProgramCalendarView;
                return Unit;
            }
        }
    }

    constructor(kind: Int, state: MutableState<ProgramCalendarView?>)
    {
        this.kind = kind;
        this.state = state;
    }
}
