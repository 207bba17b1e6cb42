/*
 * Replays SliderKt.countdownTimer with a captured LocalDateTime and single-argument callback. Its
 * mask is formed by ORing the captured bits onto 1.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class SliderDateContent implements kotlin.jvm.functions.Function2 {
    public final kotlinx.datetime.LocalDateTime date;
    /**
     * A Function1, so it takes one argument, unlike the Function0 click handlers in the other
     * slider wrappers.
     */
    public final kotlin.jvm.functions.Function1 onClick;
    public final int changedBits;

    public SliderDateContent(kotlinx.datetime.LocalDateTime date, kotlin.jvm.functions.Function1 onClick, int changedBits) {
        this.date = date;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        ((Integer) o1).intValue();
        int changed = 1;
        // changedBits 0 still yields 1, and changedBits 4 yields 5, before updateChangedFlags
        // runs.
        changed |= this.changedBits;
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
        SliderKt.countdownTimer(this.date, this.onClick, composer1, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
