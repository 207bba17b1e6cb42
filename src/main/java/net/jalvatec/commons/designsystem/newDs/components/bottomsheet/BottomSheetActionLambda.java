/*
 * Adapts a Function0 by calling it, with variant deciding whether a null action is tolerated;
 * invoke returns Unit on every path.
 */
package net.jalvatec.commons.designsystem.newDs.components.bottomsheet;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


public final class BottomSheetActionLambda implements Function0 {
    public final int variant;
    public final Function0 action;

    public BottomSheetActionLambda(int variant, Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only variant 1 checks for null. Variants 0, 2 and 3, and any other value, call action
        // directly, so a null action there throws NullPointerException.
        switch (this.variant) {
            case 0:
            case 2:
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                Function0 optionalAction = this.action;
                if (optionalAction != null) {
                    optionalAction.invoke();
                }
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
