package net.jalvatec.features.favoritevideos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.result2.UnitValue;

import favorites.FavoriteItem;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

public final class FavoriteVideosScreenLambda implements ComposeFunction2 {
    public final FavoriteItem state;
    public final boolean enabled;
    public final boolean editing;
    public final ZeroArgFunction onBack;
    public final ZeroArgFunction onDelete;
    public final g_2 modifier;
    public final float startPadding;
    public final float endPadding;

    public FavoriteVideosScreenLambda(FavoriteItem state, boolean enabled, boolean editing, ZeroArgFunction onBack,
                                      ZeroArgFunction onDelete, g_2 modifier, float startPadding,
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
        // The second argument is only unboxed. A null or non-Integer value throws here.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag input is the constant 3073 (0xC01, with bits 0, 10 and 11 set). The eight
        // captured values go in field order.
        FavoriteVideosScreenKt.FavoriteVideoItem(this.state, this.enabled, this.editing, this.onBack, this.onDelete, this.modifier, this.startPadding, this.endPadding, composer, h3_2.b(3073));
        return UnitValue.INSTANCE;
    }
}
