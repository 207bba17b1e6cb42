package com.jalvatec.program.presentation.fragments.program;

import androidx.compose.foundation.text.contextmenu.internal.h0_2;
import androidx.compose.runtime.h3_2;

import colors.ColorScheme;
import editorial.adapter.AdsCallbacks;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;
import app.tv.model.EpisodeClips;
import net.jalvatec.features.home.homemain.editorialcomponent.ChannelComponents;
import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetComponents;
import app.result2.UnitValue;

/**
 * One class serves three composable bodies. variant picks the body, and first, second and third
 * are cast to the types that body expects, so mismatched arguments fail with ClassCastException
 * only when invoke runs.
 */
public final class ProgramComposableLambda implements ComposeFunction2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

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
                    OneArgFunction onClipClick = (OneArgFunction) this.second;
                    ZeroArgFunction onMoreClick = (ZeroArgFunction) this.third;
                    androidx.compose.runtime.h composer = (androidx.compose.runtime.h) obj;
                    // Variants 0 and 1 never read obj2 and always call their composable, passing
                    // h3_2.b(1) as its flags.
                    ProgramScreenKt.EpisodeClipsRowSection(clips, onClipClick, onMoreClick, composer, h3_2.b(1));
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    ColorScheme colorScheme = (ColorScheme) this.first;
                    androidx.compose.ui.g_2 modifier = (androidx.compose.ui.g_2) this.second;
                    AdsCallbacks callbacks = (AdsCallbacks) this.third;
                    androidx.compose.runtime.h composer = (androidx.compose.runtime.h) obj;
                    ChannelComponents.channelRow(colorScheme, modifier, callbacks, composer, h3_2.b(1));
                    return UnitValue.INSTANCE;
                }
            // Every variant other than 0 and 1 lands here, including the 2 set by the
            // three-argument constructor.
            default:
                {
                    String text = (String) this.first;
                    String buttonText = (String) this.third;
                    OneArgFunction onClicked = (OneArgFunction) this.second;
                    androidx.compose.runtime.h composer = (androidx.compose.runtime.h) obj;
                    int changed = (Integer) obj2;
                    if (composer.o(changed & 1, (changed & 3) != 2)) {
                        // The click wrapper captures onClicked and buttonText. It is rebuilt when
                        // either one changed or nothing is stored yet.
                        boolean callbackChanged = composer.J(onClicked) | composer.J(buttonText);
                        Object onClick = composer.v();
                        if (callbackChanged || onClick == androidx.compose.runtime.h.a_2.a) {
                            onClick = new h0_2(4, onClicked, buttonText);
                            composer.p(onClick);
                        }
                        KidsBottomSheetComponents.BottomSheetAction(text, buttonText, (ZeroArgFunction) onClick,
                                composer, 0);
                    } else {
                        composer.B();
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }

    /**
     * onClicked goes into second and buttonText into third, the slots the default branch casts
     * them from. Swapping them would throw at invoke.
     */
    public ProgramComposableLambda(String text, String buttonText, OneArgFunction onClicked) {
        this.variant = 2;
        this.first = text;
        this.third = buttonText;
        this.second = onClicked;
    }
}
