/*
 * Captures the arguments of one CollectionBottomSheetKt.showBottomSheet call so Compose can redraw
 * it on restart. The constructor stores the collection state, the dismiss, select and cancel
 * callbacks, a three-argument state function, a list, a title and a label. invoke hands them back
 * in that same order, together with the Composer it receives and flags built from 1.
 */
package net.jalvatec.features.kid.home.newds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.util.List;

import net.jalvatec.features.editorialadapter.collectionbottomsheet.CollectionUiState;


public final class SheetContentLambda implements Function2 {
    public final CollectionUiState sheetState;
    public final Function0 $onDismiss;
    public final Function3 stateHolder;
    /**
     * Holds a List, not a String; it goes out as the fourth argument.
     */
    public final List $subtitle;
    public final String $title;
    public final Function1 $onSelect;
    /**
     * Passed after $onSelect and before $onCancel, matching the constructor order.
     */
    public final String $label;
    public final Function0 $onCancel;

    /**
     * Parameter order matches showBottomSheet's, so two neighbouring arguments of the same type,
     * such as the two Function0 callbacks, must not be swapped.
     */
    public SheetContentLambda(CollectionUiState collectionUiState, Function0 onDismiss, Function3 kidsUiStateStateHolder, List list, String title, Function1 onSelect, String label, Function0 onCancel, int changed) {
        this.sheetState = collectionUiState;
        this.$onDismiss = onDismiss;
        this.stateHolder = kidsUiStateStateHolder;
        this.$subtitle = list;
        this.$title = title;
        this.$onSelect = onSelect;
        this.$label = label;
        this.$onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only bit 0 is set, so the replayed sheet is marked forced.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        CollectionBottomSheetKt.showBottomSheet(this.sheetState, this.$onDismiss, this.stateHolder, this.$subtitle, this.$title, this.$onSelect, this.$label, this.$onCancel, composer, flags);
        return Unit.INSTANCE;
    }
}
