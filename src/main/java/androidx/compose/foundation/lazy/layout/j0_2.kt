/*
 * Composable body of a lazy layout that remembers an item content factory and a
 * SubcomposeLayoutState once, then runs a subcompose layout with a remembered measure function.
 * When a prefetch state is given, it first picks a scheduler. It then registers a g0_2 mode 0
 * effect linking the prefetch state to the factory, layout state and scheduler, and adds a
 * TraversablePrefetchStateModifierElement to the modifier.
 */
package androidx.compose.foundation.lazy.layout

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayoutKt
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.platform.LocalView

class j0_2(
    @JvmField val a: u0_2?,
    @JvmField val b: Modifier,
    @JvmField val c: l0_2,
    @JvmField val d: MutableState<*>
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val saveableStateHolder = p1 as p0.d_2
        val composer = p2 as Composer
        var rememberedFactory = composer.rememberedValue()
        val empty = Composer.Empty
        // Built only when the slot is empty, so a later holder or d passed in does not rebuild the
        // factory or the layout state that depends on it.
        if (rememberedFactory === empty) {
            rememberedFactory = z_2(saveableStateHolder, androidx.compose.foundation.lazy.grid.q_2(1, d))
            composer.updateRememberedValue(rememberedFactory)
        }
        val itemContentFactory = rememberedFactory as z_2
        var rememberedState = composer.rememberedValue()
        if (rememberedState === empty) {
            rememberedState = SubcomposeLayoutState(d0_2(itemContentFactory))
            composer.updateRememberedValue(rememberedState)
        }
        val subcomposeLayoutState = rememberedState as SubcomposeLayoutState
        val prefetchState = a
        if (prefetchState != null) {
            composer.K(1743490539)
            // The scheduler comes from the prefetch state if it has one, else from v1.a, else from
            // the view-tag cache below.
            var scheduler = prefetchState.a
            if (scheduler == null) {
                composer.K(887527095)
                scheduler = v1.a
                if (scheduler != null) {
                    composer.K(1345648624)
                    composer.E()
                } else {
                    composer.K(1345697697)
                    val view: View = composer.consume(LocalView)
                    val viewChanged = composer.J(view)
                    var cached = composer.rememberedValue()
                    // The lookup runs again when the current view changes, so each view gets its
                    // own cached scheduler.
                    if (viewChanged || cached === empty) {
                        // The scheduler is shared per view through a view tag.
                        val tag = view.getTag(net.jalvatec.R.id.compose_prefetch_scheduler)
                        cached = tag as? u1_2
                        if (cached == null) {
                            cached = b_2(view)
                            view.setTag(net.jalvatec.R.id.compose_prefetch_scheduler, cached)
                        }
                        composer.updateRememberedValue(cached)
                    }
                    scheduler = cached as u1_2
                    composer.E()
                }
            } else {
                composer.K(887526010)
            }
            composer.E()
            val keys = arrayOf<Any?>(prefetchState, itemContentFactory, subcomposeLayoutState, scheduler)
            val changed = composer.J(prefetchState) or composer.x(itemContentFactory) or
                composer.x(subcomposeLayoutState) or composer.x(scheduler)
            var effect = composer.rememberedValue()
            // The same four values are passed as keys to l0_2.c and decide when a new g0_2
            // registration is built.
            if (changed || effect === empty) {
                val registration = g0_2(prefetchState, itemContentFactory, subcomposeLayoutState, scheduler, 0)
                composer.updateRememberedValue(registration)
                effect = registration
            }
            androidx.compose.runtime.l0_2.c(keys, effect as Function1<*, *>, composer)
            composer.E()
        } else {
            composer.K(1744076749)
            composer.E()
        }
        val prefetchFlag = v0_2.a
        val modifier = b
        val layoutModifier = if (prefetchState != null) {
            modifier.then(TraversablePrefetchStateModifierElement(prefetchState))
        } else {
            modifier
        }
        val factoryChanged = composer.J(itemContentFactory)
        val measurePolicy = c
        val policyChanged = factoryChanged or composer.J(measurePolicy)
        var measure = composer.rememberedValue()
        // Rebuilt when the factory or measure policy changes, and the resulting h0_2 mode 0 routes
        // each measure pass through the policy.
        if (policyChanged || measure === empty) {
            measure = h0_2(0, itemContentFactory, measurePolicy)
            composer.updateRememberedValue(measure)
        }
        SubcomposeLayoutKt.b(subcomposeLayoutState, layoutModifier, measure as Function2<*, *, *>, composer, 8, 0)
        return Unit
    }
}
