/*
 * Serves four composables, picked by classId: 0 draws FavoritesSnackbar, 1 runs performAutoScroll,
 * 2 draws KidsParentalBottomSheetContent, and any other value draws ListItemRow. The general
 * constructor takes classId and three untyped slots from its caller, while the ListItem
 * constructor fixes classId at 3. In modes 0 to 2, number is the changed word and is OR'd with 1.
 * In the default mode it is passed unchanged as ListItemRow's last argument.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.f0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.e1_2;
import androidx.compose.ui.Modifier;

import com.jalvatec.kmp.product.presentation.state.SnackbarType;

import java.util.ArrayList;

import lists.ListComposables;
import lists.ListItem;

import net.jalvatec.features.home.nologin.NoLoginScreenKt;
import net.jalvatec.features.kid.home.newds.KidsParentalBottomSheetKt;

import app.parental.ParentalBottomSheetModel;

import kotlin.Unit;

public final class MultiModeLambda implements kotlin.jvm.functions.Function2 {
    public final Object second;
    public final Object first;
    public final int number;
    // selects which composable this instance forwards to
    public final int classId;
    public final Object third;

    /**
     * first, second and third must hold the types that the chosen branch casts to, or invoke
     * throws a ClassCastException.
     */
    public MultiModeLambda(Object first, Object second, Object third, int number, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    /**
     * number receives defaults rather than changed, so ListItemRow gets it unmodified after the
     * constant flag word 1.
     */
    public MultiModeLambda(Modifier modifier, ListItem listItem, kotlin.jvm.functions.Function1 callback, int changed, int defaults) {
        this.classId = 3;
        this.first = modifier;
        this.second = listItem;
        this.third = callback;
        this.number = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        switch (this.classId) {
            case 0:
                ((Integer) changedValue).intValue();
                // A stored number of 2 becomes 3 before updateChangedFlags.
                int snackbarFlags = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                ProductComposables.FavoritesSnackbar((f0_2) this.first, (SnackbarType) this.second, (kotlin.jvm.functions.Function0) this.third, (Composer) composer, snackbarFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedValue).getClass();
                int scrollFlags = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                // first must be an ArrayList specifically, so any other List implementation fails
                // this cast.
                NoLoginScreenKt.performAutoScroll((ArrayList) this.first, (LazyListState) this.second, (e1_2) this.third, (Composer) composer, scrollFlags);
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedValue).intValue();
                int sheetFlags = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                // third is cast to functions.ItemCallback, not to a Kotlin function type.
                KidsParentalBottomSheetKt.KidsParentalBottomSheetContent((ParentalBottomSheetModel) this.first, (String) this.second, (functions.ItemCallback) this.third, (Composer) composer, sheetFlags);
                return Unit.INSTANCE;
            default:
                // The default branch also serves any unexpected classId, casting first to
                // Modifier.
                int itemFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ListComposables.ListItemRow((Modifier) this.first, (ListItem) this.second, (kotlin.jvm.functions.Function1) this.third, (Composer) composer, itemFlags, this.number);
                return Unit.INSTANCE;
        }
    }
}
