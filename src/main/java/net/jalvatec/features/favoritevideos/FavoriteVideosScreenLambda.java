/*
 * Stores the arguments of one FavoriteVideoItem call and replays that call with a Composer. These
 * are the item, its enabled and editing flags, two callbacks, a modifier and start and end
 * padding.
 */
package net.jalvatec.features.favoritevideos;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import favorites.FavoriteItem;


public final class FavoriteVideosScreenLambda implements Function2 {
    public final FavoriteItem state;
    public final boolean enabled;
    public final boolean editing;
    public final Function0 onBack;
    public final Function0 onDelete;
    public final Modifier modifier;
    /**
     * The padding values are forwarded as raw floats, start first and then end.
     */
    public final float startPadding;
    public final float endPadding;

    public FavoriteVideosScreenLambda(FavoriteItem state, boolean enabled, boolean editing, Function0 onBack,
                                      Function0 onDelete, Modifier modifier, float startPadding,
                                      float endPadding, int changedFlags) {
        this.state = state;
        this.enabled = enabled;
        this.editing = editing;
        this.onBack = onBack;
        this.onDelete = onDelete;
        this.modifier = modifier;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags given to updateChangedFlags are a fixed constant, not a stored value, so every
        // replay sends the same mask.
        FavoriteVideosScreenKt.FavoriteVideoItem(this.state, this.enabled, this.editing, this.onBack, this.onDelete, this.modifier, this.startPadding, this.endPadding, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
