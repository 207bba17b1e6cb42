/*
 * Wraps one CarouselEpisodeProgramList call in a Function2 so Compose can rerun it with a fresh
 * Composer. The constructor captures the style, title, selection flag, click and content
 * callbacks, the Dp value held as imageSource and the actions function, and invoke passes them
 * back in that order.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class EpisodeProgramCardSlotLambda implements Function2 {
    public final int changed;
    public final int defaults;
    public final CarouselEpisodeProgramStyle style;
    public final androidx.compose.ui.unit.Dp imageSource;
    public final boolean isSelected;
    public final Function0 onClick;
    public final Function2 content;
    public final Function1 actions;
    public final String title;

    /**
     * The two flag words are captured after the call arguments, and only changed reaches the list
     * on rerun.
     */
    public EpisodeProgramCardSlotLambda(CarouselEpisodeProgramStyle style, String title, boolean isSelected, Function0 onClick, Function2 content, androidx.compose.ui.unit.Dp imageSource, Function1 actions, int changed, int defaults) {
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
        // A first argument that is not a Composer, or a second that is not a Number, fails with
        // ClassCastException before the list is called.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Number) object2).intValue();
        {
            // The lowest bit is forced on for changed; the list has no defaults.
            EpisodeProgramCarouselComponents.CarouselEpisodeProgramList(this.style, this.title, this.isSelected, this.onClick, this.content, this.imageSource, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        }
        return Unit.INSTANCE;
    }
}
