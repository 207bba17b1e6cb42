/*
 * Passes a result's drawable straight to the target with no animation. A SuccessResult goes to
 * onSuccess and an ErrorResult to onLoadStart.
 */
package app.image.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class DirectTransition(
    private val target: TransitionTarget,
    private val request: ImageResult,
) : Transition2 {
    override fun transition() {
        when (request) {
            is SuccessResult -> target.onSuccess(request.drawable)
            is ErrorResult -> target.onLoadStart(request.drawable)
        }
    }

    class Factory : Transition2.Factory {

        override fun create(target: TransitionTarget, request: ImageResult): Transition2 {
            return DirectTransition(target, request)
        }

        /**
         * Factory has no state, so any two instances compare equal.
         */
        override fun equals(other: Any?): Boolean {
            return other is Factory
        }

        override fun hashCode(): Int {
            // The hash comes from the class alone, so every instance shares it, as equals
            // requires.
            return javaClass.hashCode()
        }
    }
}
