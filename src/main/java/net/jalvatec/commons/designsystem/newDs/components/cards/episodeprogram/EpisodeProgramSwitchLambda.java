package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;



import androidx.compose.runtime.saveable.SaveableStateHolder;

/**
 * The caller picks kind, so first, second and third must have the types that branch casts to. For
 * 0 that is a style and two strings; otherwise a SaveableStateHolder, any key object and a
 * ComposableLambdaImpl.
 */
public final class EpisodeProgramSwitchLambda implements Function2 {
    // 0: episode title texts, otherwise: keyed content of a SaveableStateHolder
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    public EpisodeProgramSwitchLambda(Object first, Object second, Object third, int changed, int kind) {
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
            // Every kind other than 0, including negatives, reaches the provider branch.
            switch (this.kind) {
                case 0: {
                    EpisodeProgramKt.EpisodeTitleTexts((EpisodeProgramStyle) this.first, (String) this.second, (String) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    break;
                }
                default: {
                    SaveableStateHolder provider = (SaveableStateHolder) this.first;
                    provider.SaveableStateProvider(this.second, (Function2) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
