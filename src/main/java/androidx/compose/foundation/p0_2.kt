package androidx.compose.foundation

/**
 * Creates a [q0_2] for a given interaction source.
 */
interface p0_2 {
    /**
     * Receives the current composer as an explicit argument next to the interaction source.
     */
    @Deprecated("")
    fun rememberUpdatedInstance(interactionSource: androidx.compose.foundation.interaction.InteractionSource, composer: androidx.compose.runtime.Composer): q0_2
}
