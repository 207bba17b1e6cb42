package net.jalvatec.features.kid.home.newds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import org.koin.core.parameter.ParametersHolderKt;


/* Mode 0 builds a value from the flag and a string, mode 1 calls the toggle with the flag inverted. */
public final class ToggleCallback implements Function0 {
    /**
     * Fixed by the constructor: 0 when value holds a String, 1 when it holds a Function1; any
     * other pairing fails with ClassCastException in invoke.
     */
    public final int mode;
    public final Object value;
    public final boolean $enabled;

    public ToggleCallback(Function1 oneArgFunction, boolean enabled) {
        this.mode = 1;
        this.value = oneArgFunction;
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        boolean enabled = this.$enabled;
        Object value = this.value;
        switch (mode) {
            case 0:
                {
                    String str = (String) value;
                    return ParametersHolderKt.parametersOf(enabled, str);
                }
            // Passes the negated flag, so a callback built with true receives false.
            default:
                {
                    ((Function1) value).invoke(!enabled);
                    return Unit.INSTANCE;
                }
        }
    }

    public ToggleCallback(boolean enabled, String value) {
        this.mode = 0;
        this.$enabled = enabled;
        this.value = value;
    }
}
