package net.jalvatec.features.home.nologin;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import dw.a_2;
import dw.p_2;

import app.herosection.HeroSectionStyle;
import app.herosection.VideoInfoKt;

import app.result2.q_2;

/**
 * Kind 0 expects an a_2 payload and draws LoginButton; any other kind expects a HeroSectionStyle
 * and draws NoLoginBanner. A payload of the wrong type for its kind throws ClassCastException.
 */
public final class NoLoginSwitchLambda implements p_2 {

    public final int kind;

    public final Object payload;

    public final int changedFlags;


    public NoLoginSwitchLambda(int changedFlags, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }


    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                a_2 onLogin = (a_2) this.payload;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Bit 0 is always set on the stored flags, e.g. 4 becomes 5.
                NoLoginScreenKt.LoginButton(onLogin, composer, h3_2.b(this.changedFlags | 1));

                return q_2.a;
            default:
                HeroSectionStyle heroSectionStyle = (HeroSectionStyle) this.payload;
                Composer composer0 = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                VideoInfoKt.NoLoginBanner(heroSectionStyle, composer0, h3_2.b(this.changedFlags | 1));

                return q_2.a;
        }
    }
}
