/*
 * Builds a new Koin parameters holder from the enabled flag and the pin each time it is invoked.
 * The boolean goes first and the String second, so whatever reads these parameters must take them
 * by that position.
 */
package net.jalvatec.features.kid.home.parentalbottomsheet;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class ParentalPinLambda implements Function0 {
    public final boolean $enabled;
    public final String $pin;

    public ParentalPinLambda(boolean enabled, String pin) {
        this.$enabled = enabled;
        this.$pin = pin;
    }

    @Override
    public final Object invoke() {
        return ParametersHolderKt.parametersOf(this.$enabled, this.$pin);
    }
}
