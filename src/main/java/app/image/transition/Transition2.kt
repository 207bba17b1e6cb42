package app.image.transition

import coil.request.ImageResult

/**
 * A transition to apply to a given drawable.
 */
public interface Transition2 {

    /**
     * Delivers the result to the target; whether it animates depends on the implementation.
     */
    public fun transition()

    /**
     * A [Transition2] factory.
     *
     * This class allows a [Transition2] to be created where the associated target is not
     * known at time of writing the request. This helps avoid creating a [Transition2] instance
     * that won't be used.
     */
    public fun interface Factory {

        /**
         * Create a new [Transition2] instance that interacts with the [target].
         *
         * @param target The image loading target which contains the drawable to modify.
         * @param request The result of this image request.
         * @return A new [Transition2] instance.
         */
        public fun create(target: TransitionTarget, request: ImageResult): Transition2

        // One shared instance is enough, since every DirectTransition factory compares equal.
        public companion object {
            /** Always return [DirectTransition]. */
            @JvmField
            public val DEFAULT: Factory = DirectTransition.Factory()
        }
    }
}
