/*
 * Compose slot that draws NoLoginScreenKt.FeatureIcon for one captured feature and enabled flag
 * each time it is invoked with a Composer.
 */
package net.jalvatec.features.home.nologin;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class NoLoginContentLambda implements Function2 {

    public final NoLoginFeature state;

    public final boolean enabled;


    public NoLoginContentLambda(NoLoginFeature filterItemToggler, boolean enabled, int flags) {
        this.state = filterItemToggler;
        this.enabled = enabled;
    }


    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).getClass();
        // The Integer cast on the second argument throws if it is not an Integer; the flags passed
        // on are a fixed updateChangedFlags(1) rather than that value.
        NoLoginScreenKt.FeatureIcon(this.state, this.enabled, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(1));

        return Unit.INSTANCE;
    }
}
