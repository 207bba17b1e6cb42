/*
 * Acts as a composed-modifier lambda. Inside a replace group it asks indication for an instance
 * tied to interactionSource, then returns a remembered u0_2 wrapping that instance. The wrapper is
 * rebuilt only when the instance changes or nothing has been remembered yet. The group is closed
 * before returning, so each start call is balanced by an end call.
 */
package androidx.compose.foundation

import androidx.compose.runtime.Composer

public class s0_2(@JvmField public val indication: p0_2, @JvmField public val interactionSource: androidx.compose.foundation.interaction.InteractionSource) : (Any?, Any?, Any?) -> Any? {
    public override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? {
        modifier as androidx.compose.ui.Modifier
        val currentComposer = composer as Composer
        (changed as Number).toInt()
        currentComposer.startReplaceGroup(-353972293)
        val item = indication.rememberUpdatedInstance(interactionSource, currentComposer)
        val itemChanged = currentComposer.changed(item)
        var remembered = currentComposer.rememberedValue()
        // Composer.Empty means this slot has no remembered value yet.
        if (itemChanged || remembered === Composer.Empty) {
            remembered = u0_2(item)
            currentComposer.updateRememberedValue(remembered)
        }
        val result = remembered as u0_2
        currentComposer.endReplaceGroup()
        return result
    }
}
