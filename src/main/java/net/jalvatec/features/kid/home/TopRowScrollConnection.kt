package net.jalvatec.features.kid.home

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Linked nested-scroll between the list and the top row. Before the list scrolls, the
 * vertical delta moves the top row within [-topRowNaturalHeight, 0]; only the part of
 * the delta that moved the top row is consumed.
 */
class TopRowScrollConnection(
    private val topRowNaturalHeight: MutableIntState,
    private val topRowOffset: MutableFloatState,
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // A zero height leaves no room to travel, so the list receives the whole delta.
        if (topRowNaturalHeight.intValue == 0) return Offset.Zero

        val previous = topRowOffset.floatValue
        // With height 100 and offset -30, a delta of -50 lands at -80 and consumes -50. A delta of
        // -90 clamps at -100 and consumes only -70.
        val newValue = (previous + available.y)
            .coerceIn(-topRowNaturalHeight.intValue.toFloat(), 0f)
        topRowOffset.floatValue = newValue

        // Consume exactly the top-row travel; the rest is left to the list.
        return Offset(x = 0f, y = newValue - previous)
    }

    /**
     * Delta left over after the list scrolls never moves the row.
     */
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset = Offset.Zero

    /**
     * Velocity is never consumed, so the list flings with all of it.
     */
    override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = Velocity.Zero
}
