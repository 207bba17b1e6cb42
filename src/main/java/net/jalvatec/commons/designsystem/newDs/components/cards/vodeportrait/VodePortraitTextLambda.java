/*
 * Holds the arguments of one VodPortrait call (title, subtitle, modifier and click callback) and
 * replays it when Compose invokes this Function2 with a Composer.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class VodePortraitTextLambda implements Function2 {
    public final String subtitle;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;
    public final String title;

    /**
     * The constructor takes the flag word first and the strings last, while invoke passes title
     * and subtitle first.
     */
    public VodePortraitTextLambda(int changed, androidx.compose.ui.Modifier modifier, Function0 onClick, String title, String subtitle) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Number) object2).intValue();
        {
            // updateChangedFlags(1) is passed on every rerun, so the flag word is the same
            // whatever the first call used.
            VodPortraitKt.VodPortrait(this.title, this.subtitle, this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        }
        return Unit.INSTANCE;
    }
}
