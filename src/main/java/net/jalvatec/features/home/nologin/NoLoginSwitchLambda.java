/*
 * Gives two no-login pieces one Compose slot type. The stored kind picks between a login button
 * and a banner, and the same captured changed flags go to whichever one runs.
 */
package net.jalvatec.features.home.nologin;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import app.herosection.HeroSectionStyle;
import app.herosection.VideoInfoKt;


/**
 * Kind 0 expects an Function0 payload and draws LoginButton; any other kind expects a HeroSectionStyle
 * and draws NoLoginBanner. A payload of the wrong type for its kind throws ClassCastException.
 */
public final class NoLoginSwitchLambda implements Function2 {

    public final int kind;

    public final Object payload;

    public final int changedFlags;


    /**
     * Argument order is flags, kind, payload, unlike the field order; swapping the two ints still
     * compiles.
     */
    public NoLoginSwitchLambda(int changedFlags, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }


    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Only 0 is special; 1, 2 or -1 all take the banner branch.
        switch (this.kind) {
            case 0:
                Function0 onLogin = (Function0) this.payload;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // intValue on the second argument throws NullPointerException for null, but its
                // value is not passed on; the stored flags with bit 0 set are used instead.
                NoLoginScreenKt.LoginButton(onLogin, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));

                return Unit.INSTANCE;
            default:
                HeroSectionStyle heroSectionStyle = (HeroSectionStyle) this.payload;
                Composer composer0 = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                VideoInfoKt.NoLoginBanner(heroSectionStyle, composer0, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));

                return Unit.INSTANCE;
        }
    }
}
