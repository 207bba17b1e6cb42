/*
 * A single Function2 class stands in for three composable bodies, chosen by variant: 0 draws the
 * episode clips row, 1 draws a channel row, and any other value draws a kids bottom-sheet action.
 * The three Object fields carry that variant's inputs and are cast back in invoke, so the type
 * each field needs depends on variant. The five-argument constructor takes variant from its
 * caller, and the three-argument constructor fixes it to 2.
 */
package com.jalvatec.program.presentation.fragments.program;

import androidx.compose.foundation.text.contextmenu.internal.h0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import colors.ColorScheme;
import editorial.adapter.AdsCallbacks;
import app.tv.model.EpisodeClips;
import net.jalvatec.features.home.homemain.editorialcomponent.ChannelComponents;
import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetComponents;

public final class ProgramComposableLambda implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The objects passed in must match variant. Variant 0 needs EpisodeClips, a Function1 and a
     * Function0; variant 1 needs ColorScheme, a Modifier and AdsCallbacks. A mismatch throws
     * ClassCastException at the casts in invoke.
     */
    public ProgramComposableLambda(Object first, Object second, Object third, int flags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    EpisodeClips clips = (EpisodeClips) this.first;
                    Function1 onClipClick = (Function1) this.second;
                    Function0 onMoreClick = (Function0) this.third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // Variants 0 and 1 never read obj2 and always call their composable, passing
                    // RecomposeScopeImplKt.updateChangedFlags(1) as its flags.
                    ProgramScreenKt.EpisodeClipsRowSection(clips, onClipClick, onMoreClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ColorScheme colorScheme = (ColorScheme) this.first;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.second;
                    AdsCallbacks callbacks = (AdsCallbacks) this.third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ChannelComponents.channelRow(colorScheme, modifier, callbacks, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            // Every variant other than 0 or 1 lands here. A five-argument instance with variant 2
            // or higher must therefore hold Strings in first and third and a Function1 in second.
            default:
                {
                    String text = (String) this.first;
                    String buttonText = (String) this.third;
                    Function1 onClicked = (Function1) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int changed = (Integer) obj2;
                    // Unlike variants 0 and 1, this branch reads changed from obj2. It draws only
                    // when composer.o(changed & 1, (changed & 3) != 2) returns true, and otherwise
                    // calls composer.B().
                    if (composer.o(changed & 1, (changed & 3) != 2)) {
                        // The | operator runs both composer.J checks. A true result from either,
                        // or an empty slot, builds a new h0_2(4, onClicked, buttonText) and stores
                        // it with composer.p.
                        boolean callbackChanged = composer.J(onClicked) | composer.J(buttonText);
                        Object onClick = composer.v();
                        if (callbackChanged || onClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            onClick = new h0_2(4, onClicked, buttonText);
                            composer.p(onClick);
                        }
                        KidsBottomSheetComponents.BottomSheetAction(text, buttonText, (Function0) onClick,
                                composer, 0);
                    } else {
                        composer.B();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Arguments map to fields out of order: buttonText goes to third and onClicked to second,
     * which matches the casts in the default branch of invoke.
     */
    public ProgramComposableLambda(String text, String buttonText, Function1 onClicked) {
        this.variant = 2;
        this.first = text;
        this.third = buttonText;
        this.second = onClicked;
    }
}
