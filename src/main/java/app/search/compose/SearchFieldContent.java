/*
 * Holds every argument of the search field composable, plus the caller's change flags, so that the
 * composable can be called again with the same inputs. Compose calls invoke with a Composer and a
 * second value that is ignored. invoke re-enters SearchFieldComposable.searchField with the stored
 * values, so each field must match that call's parameter order.
 */
package app.search.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import net.jalvatec.commons.designsystem.newDs.components.search.SearchFieldAppearance;
import net.jalvatec.commons.designsystem.newDs.components.search.SearchFieldInteraction;
import net.jalvatec.commons.designsystem.newDs.components.search.SearchFieldSize;


// Restart lambda that re-invokes the search field composable with the captured arguments.
public final class SearchFieldContent implements Function2 {
    /**
     * Change flags from the original call, kept so the re-call reports the same parameter
     * stability.
     */
    public final int $changed;
    public final SearchFieldAppearance appearance;
    public final float cornerRadius;
    public final String placeholder;
    public final int imeOptions;
    public final SearchFieldInteraction interaction;
    public final Function0 onSearchClick;
    public final Function1 onValueChange;
    public final int maxLength;
    public final Modifier modifier;
    public final SearchFieldSize size;
    public final String query;

    /**
     * The constructor takes the arguments in the composable's order, with the change flags last.
     */
    public SearchFieldContent(String query, Function1 onValueChange, Modifier modifier, SearchFieldInteraction interaction,
            SearchFieldSize size, float cornerRadius, SearchFieldAppearance appearance, String placeholder, int maxLength,
            int imeOptions, Function0 onSearchClick, int changed) {
        super();
        this.$changed = changed;
        this.query = query;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.interaction = interaction;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.appearance = appearance;
        this.placeholder = placeholder;
        this.maxLength = maxLength;
        this.imeOptions = imeOptions;
        this.onSearchClick = onSearchClick;
    }

    @Override
    public final Object invoke(Object v, Object v1) {
        // The first argument is the Composer for the restarted scope.
        Composer composer = (Composer)v;
        // OR-ing in bit 0 sets the low flag before updateChangedFlags normalizes the mask for the
        // new call.
        int changed = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        // The final two zeros are passed as-is for the composable's trailing int parameters.
        SearchFieldComposable.searchField(query, onValueChange, modifier, interaction, size, cornerRadius, appearance,
                placeholder, maxLength, imeOptions, onSearchClick, composer, changed, 0, 0);
        return Unit.INSTANCE;
    }
}
