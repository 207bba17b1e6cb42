/*
 * Dispatches from a single Function2 to one of three composables, according to variant. Variant 0
 * renders PurchaseSuccessScreenKt.PurchaseDetails for an EkranResultNavigationModel, and variant 1
 * renders WatchedVideosActions.QuietLabel with a Function0. Any other variant renders
 * KidsBottomSheetScreenKt.iconTextItem with a String. The second constructor always builds that
 * String variant, 2.
 */
package co.cytadex.product.presentation.fragments.ekran;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.navigation.model.EkranResultNavigationModel;
import app.watched.ui.WatchedVideosActions;


import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetScreenKt;

public final class EkranDispatchContent implements Function2 {
    public final int changedFlags;
    public final int variant;
    public final Object payload;

    /**
     * The payload must match the variant: an EkranResultNavigationModel for 0, a Function0
     * for 1.
     */
    public EkranDispatchContent(int changedFlags, int variant, Object payload) {
        this.variant = variant;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    /**
     * Here changedFlags is stored and the parameter named changed is dropped. In the default
     * branch, changedFlags is not used as flags but is handed to iconTextItem as its first
     * argument.
     */
    public EkranDispatchContent(int changedFlags, int changed, String payload) {
        this.variant = 2;
        this.changedFlags = changedFlags;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (variant) {
            case 0:
                EkranResultNavigationModel payload = (EkranResultNavigationModel) this.payload;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                // Variants 0 and 1 forward the stored flags with the lowest bit forced on. For
                // example, changedFlags 6 becomes 6 | 1 = 7 before updateChangedFlags, while 7
                // stays 7.
                PurchaseSuccessScreenKt.PurchaseDetails(payload, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Function0 payload2 = (Function0) this.payload;
                Composer composer2 = (Composer) o;
                ((Integer) o1).intValue();
                WatchedVideosActions.QuietLabel(payload2, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                String payload3 = (String) this.payload;
                Composer composer3 = (Composer) o;
                ((Integer) o1).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                KidsBottomSheetScreenKt.iconTextItem(changedFlags, payload3, composer3, changed);
                return Unit.INSTANCE;
        }
    }
}
