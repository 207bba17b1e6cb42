package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import com.jalvatec.kmp.productcommon.domain.model.ProductContent;

import controller.ControllerState;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

/**
 * Wraps ProductController with captured state, label, controller type, click and back actions,
 * duration and modifier. duration is a boxed Long and is passed through as is.
 */
public final class ProductControllerContent implements ComposeFunction2 {

    public final ControllerState state;
    public final String label;
    public final ProductContent.ControllerType controllerType;
    public final ZeroArgFunction onClick;
    public final Long duration;
    public final ZeroArgFunction onBack;
    public final g_2 modifier;

    public ProductControllerContent(ControllerState state, String label, ProductContent.ControllerType controllerType, ZeroArgFunction onClick, Long duration, ZeroArgFunction onBack, g_2 modifier, int arg) {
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
        // h3_2.b(1572865) regardless of that value.
        int changed = h3_2.b(1572865);
        ProductComposablesKt.ProductController(this.state, this.label, this.controllerType, this.onClick, this.duration, this.onBack, this.modifier, composer1, changed);
        return UnitValue.INSTANCE;
    }
}
