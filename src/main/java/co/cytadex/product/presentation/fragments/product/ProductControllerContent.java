package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.jalvatec.kmp.productcommon.domain.model.ProductContent;

import kotlinx.collections.immutable.ImmutableList;



/**
 * Wraps ProductController with captured state, label, controller type, click and back actions,
 * duration and modifier. duration is a boxed Long and is passed through as is.
 */
public final class ProductControllerContent implements Function2 {

    public final ImmutableList state;
    public final String label;
    public final ProductContent.ControllerType controllerType;
    public final Function0 onClick;
    public final Long duration;
    public final Function0 onBack;
    public final Modifier modifier;

    public ProductControllerContent(ImmutableList state, String label, ProductContent.ControllerType controllerType, Function0 onClick, Long duration, Function0 onBack, Modifier modifier, int arg) {
        this.state = state;
        this.label = label;
        this.controllerType = controllerType;
        this.onClick = onClick;
        this.duration = duration;
        this.onBack = onBack;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object rawChanged) {
        Composer composer1 = (Composer) composer;
        ((Integer) rawChanged).getClass();
        // The caller's changed value is only unboxed. ProductController always gets
        // RecomposeScopeImplKt.updateChangedFlags(1572865) regardless of that value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1572865);
        ProductComposablesKt.PlaybackControls(this.state, this.label, this.controllerType, this.onClick, this.duration, this.onBack, this.modifier, composer1, changed);
        return Unit.INSTANCE;
    }
}
