/*
 * Replays one ShortsPlayerComponents.drawMoreSection call with the captured label, description,
 * click handler and modifier. invoke passes the mask first and the Composer second, unlike the
 * other lambdas in this package.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class PlayerTitleLambda implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final String description;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;

    /**
     * The leading int is not stored; invoke uses the fixed value 3073 as its mask whatever the
     * caller passed.
     */
    public PlayerTitleLambda(int i, Modifier modifier, kotlin.jvm.functions.Function0 onClick,
                             String label, String description) {
        this.label = label;
        this.description = description;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer c = (Composer) p0;
        ((Integer) p1).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(3073);
        ShortsPlayerComponents.drawMoreSection(changed, c, modifier, onClick, label, description);
        return Unit.INSTANCE;
    }
}
