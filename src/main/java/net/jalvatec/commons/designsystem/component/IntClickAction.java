/*
 * Adapts a one-argument callback into a no-argument one by binding a fixed index. Invoking it
 * calls onClick with that index boxed as an Integer.
 */
package net.jalvatec.commons.designsystem.component;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class IntClickAction implements Function0 {
    public final int index;
    public final Function1 onClick;

    public IntClickAction(int index, Function1 onClick) {
        this.onClick = onClick;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Integer num = Integer.valueOf(this.index);
        this.onClick.invoke(num);
        return Unit.INSTANCE;
    }
}
