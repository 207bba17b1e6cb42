/*
 * Captures one CarouselEpisodeProgram call, including the paging items, title, modifier, selection
 * flag, end icon and callbacks, and replays it each time Compose invokes this Function2 with a
 * Composer. Nothing is held between calls beyond these final fields, so every rerun uses the
 * paging items object handed in at construction.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


public final class EpisodeProgramCardWrapper implements Function2 {
    public final int changed;
    public final int defaults;
    public final androidx.paging.compose.LazyPagingItems items;
    public final Function2 content;
    public final androidx.compose.ui.unit.Dp imageSource;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean isSelected;
    public final Function0 onClick;
    public final String endIcon;
    public final Function4 actions;
    public final String title;

    /**
     * The arguments come in the order invoke passes them on, followed by the two flag words.
     */
    public EpisodeProgramCardWrapper(androidx.paging.compose.LazyPagingItems items, String title, androidx.compose.ui.Modifier modifier, boolean isSelected, String endIcon, Function0 onClick, Function2 content, androidx.compose.ui.unit.Dp imageSource, Function4 actions, int changed, int defaults) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Number) object2).intValue();
        {
            // The changed word gets its lowest bit set before updateChangedFlags; defaults also
            // passes through updateChangedFlags, unlike the collection placeholder, which hands
            // defaults over raw.
            EpisodeProgramCarouselComponents.CarouselEpisodeProgram(this.items, this.title, this.modifier, this.isSelected, this.endIcon, this.onClick, this.content, this.imageSource, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaults));
        }
        return Unit.INSTANCE;
    }
}
