/*
 * Captures the title, header composable, back and share callbacks, three Function1 change
 * callbacks and the ProgramViewModel. When invoked as a composable Function2, it hands them to
 * ProgramScreenKt.ProgramTop in the same order, with fixed flags.
 */
package com.jalvatec.program.presentation.fragments.program;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.jalvatec.kmp.program.presentation.ProgramViewModel;

public final class ProgramTopContent implements Function2 {
    public final String title;
    public final Function2 header;
    public final Function0 onBack;
    public final Function0 onShare;
    public final Function1 onDateChanged;
    public final Function1 onTabChanged;
    public final Function1 onSeasonChanged;
    public final ProgramViewModel viewModel;

    /**
     * The three Function1 values are taken as date, tab, season and passed in that order. Because
     * they share a type, swapping two of them still compiles.
     */
    public ProgramTopContent(String title, Function2 header, Function0 onBack, Function0 onShare,
            Function1 onDateChanged, Function1 onTabChanged, Function1 onSeasonChanged,
            ProgramViewModel programViewModel, int flags) {
        this.title = title;
        this.header = header;
        this.onBack = onBack;
        this.onShare = onShare;
        this.onDateChanged = onDateChanged;
        this.onTabChanged = onTabChanged;
        this.onSeasonChanged = onSeasonChanged;
        this.viewModel = programViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The flags come from RecomposeScopeImplKt.updateChangedFlags(196609) on every call. obj2 is never read, so the caller's
        // changed bits do not reach ProgramTop.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(196609);
        // The same viewModel instance is passed on every call, last before the composer.
        ProgramScreenKt.ProgramTop(this.title, this.header, this.onBack, this.onShare, this.onDateChanged,
                this.onTabChanged, this.onSeasonChanged, this.viewModel, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
