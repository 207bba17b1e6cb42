package net.jalvatec.commons.designsystem.newDs.components.bottomsheet;

import app.result2.UnitValue;

import functions.ZeroArgFunction;

/**
 * Wraps one action. variant only decides whether a null action is tolerated.
 */
public final class BottomSheetActionLambda implements ZeroArgFunction {
    public final int variant;
    public final ZeroArgFunction action;

    public BottomSheetActionLambda(int variant, ZeroArgFunction action) {
        this.variant = variant;
        this.action = action;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        switch (this.variant) {
            case 0:
            case 2:
            case 3:
                this.action.invoke();
                return UnitValue.INSTANCE;
            // Only this variant checks for null. All others call action directly and throw
            // NullPointerException if it is null.
            case 1:
                ZeroArgFunction optionalAction = this.action;
                if (optionalAction != null) {
                    optionalAction.invoke();
                }
                return UnitValue.INSTANCE;
            default:
                this.action.invoke();
                return UnitValue.INSTANCE;
        }
    }
}
