package com.jalvatec.program.presentation.fragments.program;

import androidx.compose.runtime.h3_2;

import com.jalvatec.kmp.program.presentation.ProgramViewModel;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;
import app.result2.UnitValue;

/**
 * Wrapper that forwards its stored fields to ProgramScreenKt.ProgramTop in constructor order. The
 * values are fixed at construction, so showing new ones takes a new instance.
 */
public final class ProgramTopContent implements ComposeFunction2 {
    public final String title;
    public final ComposeFunction2 header;
    public final ZeroArgFunction onBack;
    public final ZeroArgFunction onShare;
    public final OneArgFunction onDateChanged;
    public final OneArgFunction onTabChanged;
    public final OneArgFunction onSeasonChanged;
    public final ProgramViewModel viewModel;

    public ProgramTopContent(String title, ComposeFunction2 header, ZeroArgFunction onBack, ZeroArgFunction onShare,
            OneArgFunction onDateChanged, OneArgFunction onTabChanged, OneArgFunction onSeasonChanged,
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
        androidx.compose.runtime.h composer = (androidx.compose.runtime.h) obj;
        // The flags come from h3_2.b(196609) on every call. obj2 is never read, so the caller's
        // changed bits do not reach ProgramTop.
        int updatedFlags = h3_2.b(196609);
        ProgramScreenKt.ProgramTop(this.title, this.header, this.onBack, this.onShare, this.onDateChanged,
                this.onTabChanged, this.onSeasonChanged, this.viewModel, composer, updatedFlags);
        return UnitValue.INSTANCE;
    }
}
