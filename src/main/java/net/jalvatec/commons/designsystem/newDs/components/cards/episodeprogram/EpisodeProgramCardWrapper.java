package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram;

import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.ComposeFunction3;
import functions.ZeroArgFunction;

/**
 * Captures all eleven inputs of CarouselEpisodeProgram so that invoke can issue the identical call
 * again with the composer it is handed.
 */
public final class EpisodeProgramCardWrapper implements ComposeFunction2 {
    public final int changed;
    public final int defaults;
    public final androidx.paging.compose.b_2 items;
    public final ComposeFunction2 content;
    public final dimension.DimensionUtils imageSource;
    public final androidx.compose.ui.g_2 modifier;
    public final boolean isSelected;
    public final ZeroArgFunction onClick;
    public final String endIcon;
    public final ComposeFunction3 actions;
    public final String title;

    public EpisodeProgramCardWrapper(androidx.paging.compose.b_2 items, String title, androidx.compose.ui.g_2 modifier, boolean isSelected, String endIcon, ZeroArgFunction onClick, ComposeFunction2 content, dimension.DimensionUtils imageSource, ComposeFunction3 actions, int changed, int defaults) {
        this.items = items;
        this.title = title;
        this.modifier = modifier;
        this.isSelected = isSelected;
        this.endIcon = endIcon;
        this.onClick = onClick;
        this.content = content;
        this.imageSource = imageSource;
        this.actions = actions;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.h composer = (androidx.compose.runtime.h) object;
        ((Number) object2).intValue();
        {
            // Both values pass through h3_2.b, but only changed gets its lowest bit forced on. So
            // changed 6 goes as 7, while defaults 6 stays 6.
            EpisodeProgramCarouselComponents.CarouselEpisodeProgram(this.items, this.title, this.modifier, this.isSelected, this.endIcon, this.onClick, this.content, this.imageSource, this.actions, composer, h3_2.b(this.changed | 1), h3_2.b(this.defaults));
        }
        return UnitValue.INSTANCE;
    }
}
