/*
 * Picks how a finished image result reaches a transition target. The Factory routes every
 * non-success result, and any success served from the memory cache, to DirectTransition, and every
 * other success to a crossfade. The crossfade builds one CrossfadeDrawable from the target's
 * current drawable and the result's drawable, then hands it to the target's callback for that
 * result type.
 */
package app.image.transition

import coil.decode.DataSource
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.drawable.CrossfadeDrawable

class CrossfadeTransition(
    private val target: TransitionTarget,
    private val request: ImageResult,
    private val durationMillis: Int,
) : Transition2 {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val oldDrawable = target.drawable
        val newDrawable = request.drawable
        val scale = request.request.scale

        val isSuccess = request is SuccessResult
        // True unless the result is a SuccessResult whose isPlaceholderCached is set; the cast is
        // reached only when isSuccess already holds.
        val preferExactARGB8888Bitmap = !isSuccess || !(request as SuccessResult).isPlaceholderCached
        val drawable = CrossfadeDrawable(
            oldDrawable,
            newDrawable,
            scale,
            durationMillis,
            preferExactARGB8888Bitmap
        )

        // An ErrorResult goes to onLoadStart, not to an error callback. Any other ImageResult
        // subtype calls neither method.
        when (request) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onLoadStart(drawable)
        }
    }

    class Factory(
        private val durationMillis: Int = 100,
    ) : Transition2.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        /**
         * Skips the fade both for results that are not successes and for memory-cache hits, so
         * those drawables are set without animation.
         */
        override fun create(target: TransitionTarget, request: ImageResult): Transition2 {
            if (request !is SuccessResult || request.dataSource == DataSource.MEMORY_CACHE) {
                return DirectTransition(target, request)
            } else {
                return CrossfadeTransition(target, request, durationMillis)
            }
        }

        /**
         * Two factories are equal exactly when their durations match, which keeps equals
         * consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            return other is Factory && durationMillis == other.durationMillis
        }

        override fun hashCode(): Int {
            // On the JVM, false.hashCode() is 1237, so the default 100 ms gives 100 * 31 + 1237 =
            // 4337.
            return durationMillis * 31 + false.hashCode()
        }
    }
}
