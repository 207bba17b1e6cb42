package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram;

import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

/**
 * Captures the inputs of CarouselEpisodeProgramList. Here actions is a one-argument function,
 * unlike the three-argument actions of the CarouselEpisodeProgram wrapper.
 */
public final class EpisodeProgramCardSlotLambda implements ComposeFunction2 {
    public final int changed;
    public final int defaults;
    public final CarouselEpisodeProgramStyle style;
    public final dimension.DimensionUtils imageSource;
    public final boolean isSelected;
    public final ZeroArgFunction onClick;
    public final ComposeFunction2 content;
    public final OneArgFunction actions;
    public final String title;

    public EpisodeProgramCardSlotLambda(CarouselEpisodeProgramStyle style, String title, boolean isSelected, ZeroArgFunction onClick, ComposeFunction2 content, dimension.DimensionUtils imageSource, OneArgFunction actions, int changed, int defaults) {
        this.style = style;
        this.title = title;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.content = content;
        this.imageSource = imageSource;
        this.actions = actions;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The second argument is only cast to Number. A null or non-number value throws before
        // CarouselEpisodeProgramList is called.
        androidx.compose.runtime.h composer = (androidx.compose.runtime.h) object;
        ((Number) object2).intValue();
        {
            // The lowest bit is forced on for changed only, not for defaults.
            EpisodeProgramCarouselComponents.CarouselEpisodeProgramList(this.style, this.title, this.isSelected, this.onClick, this.content, this.imageSource, this.actions, composer, h3_2.b(this.changed | 1), h3_2.b(this.defaults));
        }
        return UnitValue.INSTANCE;
    }
}
