package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import androidx.compose.ui.g_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

/**
 * Compose callback that calls LoadingSection again with the captured modifier, click handler and
 * both flag words.
 */
public final class ProductPanelLambda implements ComposeFunction2 {
    public final g_2 modifier;
    public final ZeroArgFunction onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public ProductPanelLambda(g_2 modifier, ZeroArgFunction onClick, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // Only changedFlags gets bit 0 set before the call; defaultFlags goes on as stored. For
        // example, 4 becomes 5 and 5 stays 5.
        int changed = h3_2.b(changedFlags | 1);
        ProductComposablesKt.LoadingSection(modifier, onClick, (Composer) composer, changed, defaultFlags);
        return UnitValue.INSTANCE;
    }
}
