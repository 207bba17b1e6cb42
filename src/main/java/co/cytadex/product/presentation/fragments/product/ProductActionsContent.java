package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

/**
 * Wraps ProductActions with a modifier and six click actions, forwarded in constructor order. All
 * six share the ZeroArgFunction type, so the compiler would not catch two swapped actions.
 */
public final class ProductActionsContent implements ComposeFunction2 {

    public final g_2 modifier;
    public final ZeroArgFunction onEdit;
    public final ZeroArgFunction onShare;
    public final ZeroArgFunction onBookmark;
    public final ZeroArgFunction onPlay;
    public final ZeroArgFunction onDownload;
    public final ZeroArgFunction onMore;

    public ProductActionsContent(g_2 modifier, ZeroArgFunction onEdit, ZeroArgFunction onShare, ZeroArgFunction onBookmark, ZeroArgFunction onPlay, ZeroArgFunction onDownload, ZeroArgFunction onMore, int arg) {
        this.modifier = modifier;
        this.onEdit = onEdit;
        this.onShare = onShare;
        this.onBookmark = onBookmark;
        this.onPlay = onPlay;
        this.onDownload = onDownload;
        this.onMore = onMore;
    }

    @Override
    public final Object invoke(Object composer, Object rawChanged) {
        Composer composer1 = (Composer) composer;
        ((Integer) rawChanged).getClass();
        // The incoming changed value is discarded after unboxing, and the constant 7 is used each
        // time.
        int changed = h3_2.b(7);
        ProductComposablesKt.ProductActions(this.modifier, this.onEdit, this.onShare, this.onBookmark, this.onPlay, this.onDownload, this.onMore, composer1, changed);
        return UnitValue.INSTANCE;
    }
}
