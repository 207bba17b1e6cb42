/*
 * Compose header for the kids bottom sheet: labeledItemList shows the title beside the model's
 * country, with a click handler built around onClose.
 */
package net.jalvatec.features.kid.collection.bottomsheet;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class BottomSheetHeaderLambda implements Function2 {

    public final String title;

    public final KidsBottomSheetModel state;

    public final Function1 onClose;


    public BottomSheetHeaderLambda(String string, KidsBottomSheetModel kidsBottomSheetModel, Function1 onClose) {
        this.title = string;
        this.state = kidsBottomSheetModel;
        this.onClose = onClose;
    }


    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;

        // Rendering happens only when o returns true for bit 0 and the low-two-bits test;
        // otherwise B is called.
        if (composer.o(((Integer) changedObject).intValue() & 1, (((Integer) changedObject).intValue() & 3) != 2)) {
            Function1 onClose = this.onClose;
            boolean changed = composer.J(onClose);
            Object remembered = composer.v();
            // A new l_2 around onClose is built and passed to p only when J reports onClose
            // changed or v returned Composer.a_2.a; otherwise the object v returned is used.
            if (changed || remembered == Composer.a_2.a) {
                remembered = new androidx.compose.runtime.snapshots.l_2(2, onClose);
                composer.p(remembered);
            }

            // getCountry is read on every rendering pass, so the header shows whatever the model
            // returns at that moment.
            KidsBottomSheetComponents.labeledItemList(this.title, this.state.getCountry(), (Function1) remembered, composer, 0);
        } else {
            composer.B();
        }

        return Unit.INSTANCE;
    }
}
