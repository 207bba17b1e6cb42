/*
 * Captures all twenty-four inputs of ProgramScreenKt.ProgramContent and passes them back in the
 * same order when invoked as a composable Function2, so ProgramContent can be called again with
 * only a composer. The inputs are program and hero data, two paging sources, several flows, a list
 * of section items, header and footer composables, and the click and change callbacks. invoke
 * reads nothing from the composer itself; it only computes fixed flags and forwards the call.
 */
package com.jalvatec.program.presentation.fragments.program;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import kotlinx.coroutines.flow.z_2;
import app.tv.model.HeroSectionItemData;
import app.tv.model.Program2;

public final class ProgramListContent implements Function2 {
    /**
     * The field holds the Program2 given as program2 and goes first in the ProgramContent call.
     */
    public final Program2 bannerData;
    public final String programTitle;
    public final HeroSectionItemData programDetails;
    public final androidx.paging.compose.LazyPagingItems pagingItems;
    /**
     * selectedIndexFlow and onSelect sit between the two paging sources in both the constructor
     * and the call, so the two LazyPagingItems arguments are not adjacent.
     */
    public final z_2 selectedIndexFlow;
    public final Function1 onSelect;
    public final androidx.paging.compose.LazyPagingItems secondaryPagingItems;
    /**
     * The four z_2 flows are stored and passed in the order loading, error, refresh, empty.
     * Nothing but position ties each flow to its role.
     */
    public final z_2 loadingFlow;
    public final z_2 errorFlow;
    public final z_2 refreshFlow;
    public final z_2 emptyFlow;
    public final List sectionItems;
    public final Function1 onItemClick;
    /**
     * header and footer are both Function2 values and are passed through untouched, at the
     * fourteenth and last argument positions before the composer.
     */
    public final Function2 header;
    public final Function0 onRetry;
    public final Function0 onBack;
    public final Function0 onShare;
    public final Function0 onFollow;
    public final Function0 onDismiss;
    /**
     * The three change callbacks follow onDismiss in the order date, tab, season, and
     * onEpisodeClick comes last among the Function1 values.
     */
    public final Function1 onDateChanged;
    public final Function1 onTabChanged;
    public final Function1 onSeasonChanged;
    public final Function1 onEpisodeClick;
    public final Function2 footer;

    /**
     * Parameter order matches ProgramContent's positional order. Many adjacent parameters share a
     * type (four z_2 flows, five Function0, several Function1), so a swap still
     * compiles but wires the wrong value.
     */
    public ProgramListContent(Program2 program2, String programTitle, HeroSectionItemData heroSectionItemData,
            androidx.paging.compose.LazyPagingItems pagingItems, z_2 selectedIndexFlow, Function1 onSelect,
            androidx.paging.compose.LazyPagingItems secondaryPagingItems, z_2 loadingFlow, z_2 errorFlow, z_2 refreshFlow,
            z_2 emptyFlow, List sectionItems, Function1 onItemClick, Function2 header,
            Function0 onRetry, Function0 onBack, Function0 onShare, Function0 onFollow,
            Function0 onDismiss, Function1 onDateChanged, Function1 onTabChanged,
            Function1 onSeasonChanged, Function1 onEpisodeClick, Function2 footer, int flags) {
        // Each field is assigned once, from the argument at the same position, and the instance
        // never reassigns any of them.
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The flags come from RecomposeScopeImplKt.updateChangedFlags(2101249) regardless of obj2, which is never read.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(2101249);
        // Every field is forwarded in declaration order, followed by the composer and
        // updatedFlags. The call receives the values captured at construction, not anything
        // recomputed here.
        ProgramScreenKt.ProgramContent(this.bannerData, this.programTitle, this.programDetails, this.pagingItems,
                this.selectedIndexFlow, this.onSelect, this.secondaryPagingItems, this.loadingFlow, this.errorFlow,
                this.refreshFlow, this.emptyFlow, this.sectionItems, this.onItemClick, this.header, this.onRetry,
                this.onBack, this.onShare, this.onFollow, this.onDismiss, this.onDateChanged, this.onTabChanged,
                this.onSeasonChanged, this.onEpisodeClick, this.footer, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
