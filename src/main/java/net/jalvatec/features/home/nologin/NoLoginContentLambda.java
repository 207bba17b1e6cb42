package net.jalvatec.features.home.nologin;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import dw.p_2;

import app.result2.q_2;

public final class NoLoginContentLambda implements p_2 {

    public final FilterItemToggler state;

    public final boolean enabled;


    public NoLoginContentLambda(FilterItemToggler filterItemToggler, boolean enabled, int flags) {
        this.state = filterItemToggler;
        this.enabled = enabled;
    }


    /**
     * Redraws FeatureIcon with the stored state and flag. The changed argument must be a non-null
     * Integer, or the cast or getClass call throws.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).getClass();
        NoLoginScreenKt.FeatureIcon(this.state, this.enabled, (Composer) composerObject, h3_2.b(1));

        return q_2.a;
    }
}
