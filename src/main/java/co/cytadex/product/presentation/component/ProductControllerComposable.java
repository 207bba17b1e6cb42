/*
 * Keeps three strings, a back action, a Modifier, the ControllerType, a LazyListState, a Function1
 * and the changed word. It forwards all of them to CollapsingToolBar with the Composer it
 * receives. Because the same LazyListState object is passed on each replay, the toolbar reads
 * whatever scroll state that object holds at that moment.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.jalvatec.kmp.productcommon.domain.model.ProductContent;

import kotlin.Unit;

public final class ProductControllerComposable implements kotlin.jvm.functions.Function2 {
    public final ProductContent.ControllerType controllerType;
    public final Modifier modifier;
    public final String description;
    public final String subtitle;
    public final LazyListState listState;
    public final kotlin.jvm.functions.Function1 callback;
    public final String title;
    public final int changed;
    public final kotlin.jvm.functions.Function0 action;

    /**
     * The constructor and the call site share one argument order. changed is kept as given and
     * combined with 1 only at invoke time.
     */
    public ProductControllerComposable(String title, String subtitle, String description, kotlin.jvm.functions.Function0 action, Modifier modifier, ProductContent.ControllerType controllerType, LazyListState listState, kotlin.jvm.functions.Function1 callback, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.action = action;
        this.modifier = modifier;
        this.controllerType = controllerType;
        this.listState = listState;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // The flag word is updateChangedFlags(changed | 1). changedValue is neither cast nor read
        // here, so any object, even null, is accepted.
        CustomCollapsingToolBarKt.CollapsingToolBar(this.title, this.subtitle, this.description, this.action, this.modifier, this.controllerType, this.listState, this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
