package co.cytadex.product.presentation.fragments.ekran;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetComponents;
import net.jalvatec.features.watchedvideos.WatchedVideosScreenKt;

/**
 * Variant 0 draws HighlightedSuccessTitle, 1 draws ratingRow, and any other value draws
 * DeleteBottomSheetContent with callbacks.
 */
public final class EkranBottomSheetContent implements ComposeFunction2 {
    public final int variant;
    public final String sheetTitle;
    public final Object firstCallback;
    public final Object secondCallback;

    /**
     * The variant is the second parameter. Only 0 or 1 suit this constructor, because the default
     * branch casts its String arguments to ZeroArgFunction.
     */
    public EkranBottomSheetContent(int changed, int variant, String sheetTitle, String firstCallback, String secondCallback) {
        this.variant = variant;
        this.sheetTitle = sheetTitle;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    /**
     * Always variant 2, the delete sheet. The changed value is not kept.
     */
    public EkranBottomSheetContent(ZeroArgFunction firstCallback, ZeroArgFunction secondCallback, String sheetTitle, int changed) {
        this.variant = 2;
        this.sheetTitle = sheetTitle;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (variant) {
            case 0:
                String firstCallback = (String) this.firstCallback;
                String secondCallback = (String) this.secondCallback;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int changed = h3_2.b(1);
                PurchaseSuccessScreenKt.HighlightedSuccessTitle(sheetTitle, firstCallback, secondCallback, composer, changed);
                return UnitValue.INSTANCE;
            case 1:
                String firstCallback2 = (String) this.firstCallback;
                String secondCallback2 = (String) this.secondCallback;
                Composer composer2 = (Composer) o;
                ((Integer) o1).getClass();
                int changed2 = h3_2.b(1);
                KidsBottomSheetComponents.ratingRow(sheetTitle, firstCallback2, secondCallback2, composer2, changed2);
                return UnitValue.INSTANCE;
            default:
                ZeroArgFunction firstCallback3 = (ZeroArgFunction) this.firstCallback;
                ZeroArgFunction secondCallback3 = (ZeroArgFunction) this.secondCallback;
                Composer composer3 = (Composer) o;
                ((Integer) o1).getClass();
                // This branch derives its flags from 7. The other two branches use 1.
                int changed3 = h3_2.b(7);
                WatchedVideosScreenKt.DeleteBottomSheetContent(firstCallback3, secondCallback3, sheetTitle, composer3, changed3);
                return UnitValue.INSTANCE;
        }
    }
}
