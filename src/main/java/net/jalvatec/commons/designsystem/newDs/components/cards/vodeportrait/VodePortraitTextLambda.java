package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait;

import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

/**
 * Replays VodePortrait with the stored modifier, click handler and texts. In that call the flags
 * argument comes first, ahead of the composer.
 */
public final class VodePortraitTextLambda implements ComposeFunction2 {
    public final String subtitle;
    public final androidx.compose.ui.g_2 modifier;
    public final ZeroArgFunction onClick;
    public final String title;

    public VodePortraitTextLambda(int changed, androidx.compose.ui.g_2 modifier, ZeroArgFunction onClick, String title, String subtitle) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A non-Number second argument throws ClassCastException here.
        androidx.compose.runtime.h composer = (androidx.compose.runtime.h) object;
        ((Number) object2).intValue();
        {
            VodPortraitKt.VodePortrait(h3_2.b(1), composer, this.modifier, this.onClick, this.title, this.subtitle);
        }
        return UnitValue.INSTANCE;
    }
}
