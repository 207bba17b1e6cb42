/*
 * Replays one of three composables, chosen by kind: episode title texts, a parental verification
 * view or an avatar. The caller supplies three untyped arguments whose types must match the casts
 * in the chosen branch, or invoke throws ClassCastException. Every branch gives the same changed
 * word, with its lowest bit set, to updateChangedFlags.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import net.jalvatec.features.kid.home.newds.KidsParentalBottomSheetKt;


import videoinfo.AvatarModel;
import app.herosection.VideoInfoKt;

public final class EpisodeProgramSwitchLambdaWithTag implements Function2 {
    // 0: episode title texts, 1: parental verification, otherwise: avatar
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    /**
     * kind comes last and is not checked: 0 and 1 pick their own branches, and any other value
     * falls through to the avatar.
     */
    public EpisodeProgramSwitchLambdaWithTag(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Number) object2).intValue();
        {
            switch (this.kind) {
                case 0: {
                    EpisodeProgramKt.EpisodeTitleTexts((EpisodeProgramStyle) this.first, (String) this.second, (String) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    break;
                }
                case 1: {
                    // For verification, first is the state, second a one-argument callback and
                    // third a no-argument callback.
                    KidsParentalBottomSheetKt.VerificationContent((com.jalvatec.kmp.editorial.presentation.homekids.VerificationState.Verification) this.first, (Function1) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    // Returning here gives the same Unit that breaking out of the switch would.
                    return Unit.INSTANCE;
                }
                default: {
                    VideoInfoKt.Avatar((AvatarModel) this.first, (String) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
