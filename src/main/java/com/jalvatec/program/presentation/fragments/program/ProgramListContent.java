package com.jalvatec.program.presentation.fragments.program;

import androidx.compose.runtime.h3_2;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;
import java.util.List;
import kotlinx.coroutines.flow.z_2;
import app.tv.model.HeroSectionItemData;
import app.tv.model.Program2;
import app.result2.UnitValue;

/**
 * Wrapper that replays one ProgramContent call with 24 stored values in constructor order.
 * bannerData, programDetails, sectionItems and the flows are fixed at construction, so showing new
 * data takes a new instance.
 */
public final class ProgramListContent implements ComposeFunction2 {
    public final Program2 bannerData;
    public final String programTitle;
    public final HeroSectionItemData programDetails;
    public final androidx.paging.compose.b_2 pagingItems;
    public final z_2 selectedIndexFlow;
    public final OneArgFunction onSelect;
    public final androidx.paging.compose.b_2 secondaryPagingItems;
    public final z_2 loadingFlow;
    public final z_2 errorFlow;
    public final z_2 refreshFlow;
    public final z_2 emptyFlow;
    public final List sectionItems;
    public final OneArgFunction onItemClick;
    public final ComposeFunction2 header;
    public final ZeroArgFunction onRetry;
    public final ZeroArgFunction onBack;
    public final ZeroArgFunction onShare;
    public final ZeroArgFunction onFollow;
    public final ZeroArgFunction onDismiss;
    public final OneArgFunction onDateChanged;
    public final OneArgFunction onTabChanged;
    public final OneArgFunction onSeasonChanged;
    public final OneArgFunction onEpisodeClick;
    public final ComposeFunction2 footer;

    /**
     * Parameter order matches ProgramContent's positional order. Many adjacent parameters share a
     * type (four z_2 flows, five ZeroArgFunction, several OneArgFunction), so a swap still
     * compiles but wires the wrong value.
     */
    public ProgramListContent(Program2 program2, String programTitle, HeroSectionItemData heroSectionItemData,
            androidx.paging.compose.b_2 pagingItems, z_2 selectedIndexFlow, OneArgFunction onSelect,
            androidx.paging.compose.b_2 secondaryPagingItems, z_2 loadingFlow, z_2 errorFlow, z_2 refreshFlow,
            z_2 emptyFlow, List sectionItems, OneArgFunction onItemClick, ComposeFunction2 header,
            ZeroArgFunction onRetry, ZeroArgFunction onBack, ZeroArgFunction onShare, ZeroArgFunction onFollow,
            ZeroArgFunction onDismiss, OneArgFunction onDateChanged, OneArgFunction onTabChanged,
            OneArgFunction onSeasonChanged, OneArgFunction onEpisodeClick, ComposeFunction2 footer, int flags) {
        this.bannerData = program2;
        this.programTitle = programTitle;
        this.programDetails = heroSectionItemData;
        this.pagingItems = pagingItems;
        this.selectedIndexFlow = selectedIndexFlow;
        this.onSelect = onSelect;
        this.secondaryPagingItems = secondaryPagingItems;
        this.loadingFlow = loadingFlow;
        this.errorFlow = errorFlow;
        this.refreshFlow = refreshFlow;
        this.emptyFlow = emptyFlow;
        this.sectionItems = sectionItems;
        this.onItemClick = onItemClick;
        this.header = header;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onShare = onShare;
        this.onFollow = onFollow;
        this.onDismiss = onDismiss;
        this.onDateChanged = onDateChanged;
        this.onTabChanged = onTabChanged;
        this.onSeasonChanged = onSeasonChanged;
        this.onEpisodeClick = onEpisodeClick;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.h composer = (androidx.compose.runtime.h) obj;
        // The flags come from h3_2.b(2101249) regardless of obj2, which is never read.
        int updatedFlags = h3_2.b(2101249);
        ProgramScreenKt.ProgramContent(this.bannerData, this.programTitle, this.programDetails, this.pagingItems,
                this.selectedIndexFlow, this.onSelect, this.secondaryPagingItems, this.loadingFlow, this.errorFlow,
                this.refreshFlow, this.emptyFlow, this.sectionItems, this.onItemClick, this.header, this.onRetry,
                this.onBack, this.onShare, this.onFollow, this.onDismiss, this.onDateChanged, this.onTabChanged,
                this.onSeasonChanged, this.onEpisodeClick, this.footer, composer, updatedFlags);
        return UnitValue.INSTANCE;
    }
}
