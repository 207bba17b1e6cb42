package net.jalvatec.commons.designsystem.component;

import app.result2.UnitValue;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

public final class IntClickAction implements ZeroArgFunction {
    public final int index;
    public final OneArgFunction onClick;

    public IntClickAction(int index, OneArgFunction onClick) {
        this.onClick = onClick;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Integer num = Integer.valueOf(this.index);
        this.onClick.invoke(num);
        return UnitValue.INSTANCE;
    }
}
