/*
 * Captures the arguments of ObserveSectionVisibility, which are a list state, a title, a
 * threshold, a kotlin.time.Duration and a callback. It also keeps the caller's changed and default
 * bits, and replays that call with the Composer passed to invoke.
 */
package co.cytadex.product.presentation.utils;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class ListStateLambda implements Function2 {
    public final kotlin.time.Duration $duration;
    public final LazyListState $listState;
    public final Function0 $onAction;
    public final float $threshold;
    public final String $title;
    public final int $$changed;
    public final int $$default;

    public ListStateLambda(LazyListState listState, String title, float threshold, kotlin.time.Duration duration, Function0 onAction, int changed, int defaults) {
        this.$listState = listState;
        this.$title = title;
        this.$threshold = threshold;
        this.$duration = duration;
        this.$onAction = onAction;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        ((Integer) flagsObject).intValue();
        // Unlike the other replay lambdas here, this one ORs the stored changed bits with 1 before
        // updateChangedFlags, so changed 4 becomes 5 and changed 5 stays 5. The default bits pass
        // through untouched.
        VisibilityKt.ObserveSectionVisibility(this.$listState, this.$title, this.$threshold, this.$duration, this.$onAction, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
