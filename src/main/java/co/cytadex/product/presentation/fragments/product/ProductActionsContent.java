package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



/**
 * Wraps ProductActions with a modifier and six click actions, forwarded in constructor order. All
 * six share the Function0 type, so the compiler would not catch two swapped actions.
 */
public final class ProductActionsContent implements Function2 {

    public final Modifier modifier;
    public final Function0 onEdit;
    public final Function0 onShare;
    public final Function0 onBookmark;
    public final Function0 onPlay;
    public final Function0 onDownload;
    public final Function0 onMore;

    public ProductActionsContent(Modifier modifier, Function0 onEdit, Function0 onShare, Function0 onBookmark, Function0 onPlay, Function0 onDownload, Function0 onMore, int arg) {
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
        int changed = RecomposeScopeImplKt.updateChangedFlags(7);
        ProductComposablesKt.ProductActionButtons(this.modifier, this.onEdit, this.onShare, this.onBookmark, this.onPlay, this.onDownload, this.onMore, composer1, changed);
        return Unit.INSTANCE;
    }
}
