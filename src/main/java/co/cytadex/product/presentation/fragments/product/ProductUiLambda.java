/*
 * Adapts one of four composables to a two-argument composable call. Kind 0 renders ProductItem,
 * kind 1 ProgramSearchBar, kind 2 KidsBottomSheet, and kind 3 InteractiveTag in a fixed small,
 * primary, outline style. callback, value and extra are stored as Object, and invoke casts them to
 * the types of the selected branch. The first constructor takes kind from its last argument, and
 * the other two set kinds 2 and 3.
 */
package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



import app.herosection.HeroSectionStyle;

import java.util.List;

import app.movie.model.SerialProduct;

import net.jalvatec.commons.designsystem.newDs.components.tag.InteractiveTagLevel;
import net.jalvatec.commons.designsystem.newDs.components.tag.InteractiveTagType;
import net.jalvatec.commons.designsystem.newDs.components.tag.TagSize;
import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetComponents;
import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetModel;

import ui.tag.InteractiveTagKt;

public final class ProductUiLambda implements Function2 {

    public final int kind;
    public final Object callback;
    public final Object value;
    public final Object extra;

    /**
     * kind is taken from arg, and flags is not stored.
     */
    public ProductUiLambda(Object callback, Function1 value, Object extra, int flags, int arg) {
        this.kind = arg;
        this.callback = callback;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                SerialProduct callback = (SerialProduct) this.callback;
                Function1 value = (Function1) this.value;
                Function1 extra = (Function1) this.extra;
                Composer composer1 = (Composer) composer;
                ((Integer) rawChanged).getClass();
                // Both this branch and the next pass updateChangedFlags(1), whatever value the
                // caller passed.
                ProductComposablesKt.ProductItem(callback, value, extra, composer1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                String callback = (String) this.callback;
                Function1 value = (Function1) this.value;
                Modifier extra = (Modifier) this.extra;
                Composer composer1 = (Composer) composer;
                ((Integer) rawChanged).getClass();
                com.jalvatec.program.presentation.component.ProgramSearchBarKt.ProgramSearchBar(callback, value, extra, composer1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                String callback = (String) this.callback;
                KidsBottomSheetModel extra = (KidsBottomSheetModel) this.extra;
                Function1 value = (Function1) this.value;
                Composer composer1 = (Composer) composer;
                int changed = (Integer) rawChanged;
                // composer1.o gets changed & 1 and whether changed & 3 differs from 2; for changed
                // 3 these are 1 and true. When it returns false, only composer1.B() runs and the
                // sheet is not rendered.
                if (!composer1.o(changed & 1, (changed & 3) != 2)) {
                    composer1.B();
                } else {
                    // Only the model's genres are passed on; its other fields are not read here.
                    List<String> genres = extra.genres;
                    boolean changed_1 = composer1.J(value);
                    Object function = composer1.v();
                    // The wrapper around value is rebuilt when composer1.J(value) is true or the
                    // stored object equals Composer.a_2.a. Otherwise the stored wrapper is reused.
                    if (changed_1 || function == Composer.a_2.a) {
                        function = new androidx.compose.foundation.l_2(value, 17);
                        composer1.p(function);
                    }
                    // KidsBottomSheet always receives a changed value of 0.
                    KidsBottomSheetComponents.KidsBottomSheet(callback, genres, (Function1) function, composer1, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                String callback = (String) this.callback;
                HeroSectionStyle value = (HeroSectionStyle) this.value;
                Function0 extra = (Function0) this.extra;
                Composer composer1 = (Composer) composer;
                int changed = (Integer) rawChanged;
                if (!composer1.o(changed & 1, (changed & 3) != 2)) {
                    composer1.B();
                } else {
                    // The style is only null-checked through getClass(), so a null style throws a
                    // NullPointerException, and otherwise it does not affect the tag.
                    value.getClass();
                    // callback is the first argument and extra the eighth. Size, level and type
                    // are fixed, and the nulls, false, 27648 and 226 are passed unchanged on every
                    // call.
                    InteractiveTagKt.InteractiveTag(callback, null, TagSize.Small, InteractiveTagLevel.Primary, InteractiveTagType.Outline, null, false, extra, composer1, 27648, 226);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes extra before value, the reverse of the first constructor's order, but stores each in
     * the same field invoke reads for kind 2.
     */
    public ProductUiLambda(String callback, KidsBottomSheetModel extra, Function1 value) {
        this.kind = 2;
        this.callback = callback;
        this.extra = extra;
        this.value = value;
    }

    /**
     * Kind 3 falls to the default branch. A null style is accepted here but makes invoke throw
     * when that branch renders.
     */
    public ProductUiLambda(String callback, HeroSectionStyle value, Function0 extra) {
        this.kind = 3;
        this.callback = callback;
        this.value = value;
        this.extra = extra;
    }
}
