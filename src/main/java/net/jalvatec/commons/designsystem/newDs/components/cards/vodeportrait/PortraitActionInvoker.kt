/*
 * Runs one of three actions on the stored first and second values, chosen by branch, and returns
 * the action's result. Branch 0 passes an item to an optional click callback. Branch 1 passes a
 * banner's showAllUri and its first card's event data to a two-argument function. Any other branch
 * builds and configures an object from descriptor types. Each branch casts first and second to
 * fixed types, so a mismatched pair throws ClassCastException.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait

import app.editorial.component.KidsComponentBannerNormal
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import vw.l0_2
import vw.u_2

// Runs one of several no-argument actions, picked by branch
class PortraitActionInvoker(
    private val branch: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (branch) {
        0 -> {
            // The cast of second only runs when fn is non-null, because a safe call skips its
            // arguments when the receiver is null; a null callback just yields Unit.
            val fn = first as ((VodPortraitItemData) -> Unit)?
            fn?.invoke(second as VodPortraitItemData)
            Unit
        }
        1 -> {
            val fn = first as (Any?, Any?) -> Any?
            val banner = second as KidsComponentBannerNormal
            val data = banner.showAllUri
            // An empty banners list makes card null, so fn still runs with null as its second
            // argument.
            val card = banner.banners.firstOrNull()
            fn.invoke(data, card?.cardEventData)
            Unit
        }
        else -> {
            val self = first as l0_2
            val original = second as kotlin.reflect.jvm.internal.impl.descriptors.b_2
            val aliasDescriptor = self.G
            // The result is built before the substitutor check, so on the null path it is
            // discarded.
            val result: u_2 = l0_2(
                self.F, self.G, original, self,
                original.annotations, original.f(), aliasDescriptor.j()
            )
            // No substitutor means the copy cannot be completed
            val substitutor = if (aliasDescriptor.o0() == null) null
                              else TypeSubstitutor.d(aliasDescriptor.F())
            if (substitutor == null) null
            else {
                val extReceiver = original.J()
                val newExt = extReceiver?.b(substitutor)
                val contextParams = original.w0().map { it.b(substitutor) }
                // self.h_3 must be non-null or the !! throws NullPointerException; modality is
                // always FINAL.
                result.O0(
                    null, newExt, contextParams,
                    aliasDescriptor.r(), self.i(),
                    self.h_3!!, Modality.FINAL, aliasDescriptor.visibility
                )
                result
            }
        }
    }
}
