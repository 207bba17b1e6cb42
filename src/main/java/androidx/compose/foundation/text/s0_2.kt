/*
 * Receives layout coordinates and stores them on the shared n1_2 state and on its current layout
 * result. Only when b is true does it go on to update selection-related state from the
 * TextFieldSelectionManager and push the new geometry to an input session. The session update runs
 * only after every null and flag check below passes, and only for the session still held as
 * current.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.TextFieldSelectionManager

class s0_2(
    val a: n1_2,
    val b: Boolean,
    val c: androidx.compose.ui.platform.g3_2,
    val d: TextFieldSelectionManager,
    val e: androidx.compose.ui.text.input.e0_2,
    val f: androidx.compose.ui.text.input.x_2,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val state = a
        val cursorHandleVisible = state.o
        val coordinates = p1 as androidx.compose.ui.layout.p_2
        // The coordinates are stored before any other step, so every later step in this call runs
        // after state.h and the layout result have been updated.
        state.h = coordinates
        val layoutResult = state.d()
        if (layoutResult != null) {
            layoutResult.b = coordinates
        }
        if (b) {
            // cursorHandleVisible is set from f1.d0_2.c on the current selection in the Selection
            // state and from z0_2.b in the Cursor state; any other handle state leaves it
            // unchanged.
            if (state.a() == HandleState.Selection) {
                if (state.l.value as Boolean && c.a()) {
                    d.r()
                } else {
                    d.o()
                }
                state.m.value = androidx.compose.foundation.text.selection.z0_2.b(d, true)
                state.n.value = androidx.compose.foundation.text.selection.z0_2.b(d, false)
                cursorHandleVisible.value = f1.d0_2.c(e.b)
            } else if (state.a() == HandleState.Cursor) {
                cursorHandleVisible.value = androidx.compose.foundation.text.selection.z0_2.b(d, true)
            }

            // Runs whatever the handle state is, as long as b is true.
            CoreTextFieldKt.f(state, e, f)

            val proxy = state.d()
            if (proxy != null) {
                val session = state.e
                // Geometry is reported only when there is a session, state.b() is true,
                // innerCoordinates exists and its d() is true, and decoration coordinates are
                // present.
                if (session != null && state.b()) {
                    val innerCoordinates = proxy.b
                    if (innerCoordinates != null && innerCoordinates.d()) {
                        val decorationCoordinates = proxy.c
                        if (decorationCoordinates != null) {
                            val textLayout = proxy.a
                            // The transform, the visible bounds and the decoration bounds are all
                            // taken from innerCoordinates, and they are built even when the
                            // session check below then skips the call.
                            val transform = e2_2(innerCoordinates, 0)
                            val visibleBounds = androidx.compose.foundation.text.selection.m0_2.a(innerCoordinates)
                            val decorationBounds = innerCoordinates.O(decorationCoordinates, false)

                            // Only a session that is still the active one reports the new layout
                            if (session.a.b.get() == session) {
                                session.b.h(
                                    e,
                                    f,
                                    textLayout,
                                    transform,
                                    visibleBounds,
                                    decorationBounds
                                )
                            }
                        }
                    }
                }
            }
        }

        // Returns Unit in every case, including when b is false and only the coordinates were
        // stored.
        return Unit
    }
}
