/*
 * Puts one of three composable calls behind a single Function2, chosen by the variant field.
 * Variants 0 and 1 render a title plus two String values, through
 * PurchaseSuccessScreenKt.HighlightedSuccessTitle or KidsBottomSheetScreenKt.ratingRow. Any other
 * variant renders WatchedVideosScreenKt.DeleteBottomSheetContent with two Function0 callbacks and
 * the title. The first constructor takes the variant as an argument, while the second fixes it at
 * 2.
 */
package co.cytadex.product.presentation.fragments.ekran;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetScreenKt;
import net.jalvatec.features.watchedvideos.WatchedVideosScreenKt;

public final class EkranBottomSheetContent implements Function2 {
    public final int variant;
    public final String sheetTitle;
    public final Object firstCallback;
    public final Object secondCallback;

    /**
     * The variant is the second parameter. Only 0 or 1 suit this constructor, because the default
     * branch casts its String arguments to Function0.
     */
    public EkranBottomSheetContent(int changed, int variant, String sheetTitle, String firstCallback, String secondCallback) {
        this.variant = variant;
        this.sheetTitle = sheetTitle;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    /**
     * Stores the callbacks in the untyped slots that the default branch casts back to Function0.
     * The changed argument is not kept.
     */
    public EkranBottomSheetContent(Function0 firstCallback, Function0 secondCallback, String sheetTitle, int changed) {
        this.variant = 2;
        this.sheetTitle = sheetTitle;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // In every branch the Integer argument is only cast to check its type. The forwarded flags
        // come from a fixed literal, not from that Integer or from any constructor value.
        switch (variant) {
            case 0:
                String firstCallback = (String) this.firstCallback;
                String secondCallback = (String) this.secondCallback;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                PurchaseSuccessScreenKt.HighlightedSuccessTitle(sheetTitle, firstCallback, secondCallback, composer, changed);
                return Unit.INSTANCE;
            case 1:
                String firstCallback2 = (String) this.firstCallback;
                String secondCallback2 = (String) this.secondCallback;
                Composer composer2 = (Composer) o;
                ((Integer) o1).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                KidsBottomSheetScreenKt.ratingRow(sheetTitle, firstCallback2, secondCallback2, composer2, changed2);
                return Unit.INSTANCE;
            default:
                Function0 firstCallback3 = (Function0) this.firstCallback;
                Function0 secondCallback3 = (Function0) this.secondCallback;
                Composer composer3 = (Composer) o;
                ((Integer) o1).getClass();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(7);
                // Unlike in the other branches, the title is passed last here, after both
                // callbacks, and the flags are derived from 7.
                WatchedVideosScreenKt.DeleteBottomSheetContent(firstCallback3, secondCallback3, sheetTitle, composer3, changed3);
                return Unit.INSTANCE;
        }
    }
}
