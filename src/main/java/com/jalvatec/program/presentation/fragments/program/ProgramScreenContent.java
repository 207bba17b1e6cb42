/*
 * Captures all twenty-eight inputs of ProgramScreenKt.ProgramScreen and passes them back in the
 * same order whenever it is invoked as a composable Function2, so ProgramScreen can be called
 * again with only a composer. The inputs cover the view state and title, two paging sources,
 * several flows, two booleans, an f0_2, header and footer composables, and the click, search,
 * filter and change callbacks. invoke makes no composer calls of its own; it computes fixed flags
 * and forwards every field.
 */
package com.jalvatec.program.presentation.fragments.program;

import androidx.compose.material3.f0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.jalvatec.kmp.program.presentation.ProgramViewState;
import kotlinx.coroutines.flow.z_2;

public final class ProgramScreenContent implements Function2 {
    public final ProgramViewState state;
    public final String title;
    public final androidx.paging.compose.LazyPagingItems episodesPaging;
    public final z_2 episodeFilterFlow;
    /**
     * onEpisodeSearchChange is the one Function1 placed between the first paging source and the
     * second. The other Function1 values follow later groups.
     */
    public final Function1 onEpisodeSearchChange;
    public final androidx.paging.compose.LazyPagingItems itemsPaging;
    public final z_2 loadingFlow;
    public final z_2 errorFlow;
    public final z_2 refreshFlow;
    public final z_2 emptyFlow;
    /**
     * Both booleans are copied at construction, so ProgramScreen sees the same two values on every
     * invocation of this instance.
     */
    public final boolean isRefreshing;
    public final boolean isLoadingMore;
    /**
     * listState has type f0_2. In ProgramRouteContent the ProgramScreen call passes sheetState,
     * also an f0_2, at this same position.
     */
    public final f0_2 listState;
    public final Function1 onItemClick;
    public final Function2 header;
    public final Function0 onRetry;
    public final Function0 onBack;
    public final Function0 onShare;
    public final Function0 onFollow;
    public final Function0 onDismiss;
    public final Function1 onSelectDate;
    /**
     * onSearch, onClear and onOpenFilter follow onSelectDate as three adjacent Function0 values,
     * so only their order tells them apart.
     */
    public final Function0 onSearch;
    public final Function0 onClear;
    public final Function0 onOpenFilter;
    public final Function1 onDateChanged;
    public final Function1 onTabChanged;
    public final Function1 onEpisodeClick;
    /**
     * footer is the last argument before the composer. ProgramRouteContent passes its date-filter
     * Function2 in this position.
     */
    public final Function2 footer;

    /**
     * Parameter order matches ProgramScreen's positional order. Several neighbours share a type
     * (four z_2 flows, many Function0 and Function1), so a swap in a caller still
     * compiles.
     */
    public ProgramScreenContent(ProgramViewState programViewState, String title,
            androidx.paging.compose.LazyPagingItems episodesPaging, z_2 episodeFilterFlow, Function1 onEpisodeSearchChange,
            androidx.paging.compose.LazyPagingItems itemsPaging, z_2 loadingFlow, z_2 errorFlow, z_2 refreshFlow, z_2 emptyFlow,
            boolean isRefreshing, boolean isLoadingMore, f0_2 listState, Function1 onItemClick,
            Function2 header, Function0 onRetry, Function0 onBack, Function0 onShare,
            Function0 onFollow, Function0 onDismiss, Function1 onSelectDate,
            Function0 onSearch, Function0 onClear, Function0 onOpenFilter,
            Function1 onDateChanged, Function1 onTabChanged, Function1 onEpisodeClick,
            Function2 footer, int flags) {
        // Each field is set once from the argument at the same position, so caller argument order
        // fixes which callback ProgramScreen gets.
        this.state = programViewState;
        this.title = title;
        this.episodesPaging = episodesPaging;
        this.episodeFilterFlow = episodeFilterFlow;
        this.onEpisodeSearchChange = onEpisodeSearchChange;
        this.itemsPaging = itemsPaging;
        this.loadingFlow = loadingFlow;
        this.errorFlow = errorFlow;
        this.refreshFlow = refreshFlow;
        this.emptyFlow = emptyFlow;
        this.isRefreshing = isRefreshing;
        this.isLoadingMore = isLoadingMore;
        this.listState = listState;
        this.onItemClick = onItemClick;
        this.header = header;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onShare = onShare;
        this.onFollow = onFollow;
        this.onDismiss = onDismiss;
        this.onSelectDate = onSelectDate;
        this.onSearch = onSearch;
        this.onClear = onClear;
        this.onOpenFilter = onOpenFilter;
        this.onDateChanged = onDateChanged;
        this.onTabChanged = onTabChanged;
        this.onEpisodeClick = onEpisodeClick;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The flags come from RecomposeScopeImplKt.updateChangedFlags(262657) regardless of obj2, which is never read.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(262657);
        // Forwards every field in declaration order, then the composer and updatedFlags; nothing
        // is recomputed between construction and this call.
        ProgramScreenKt.ProgramScreen(this.state, this.title, this.episodesPaging, this.episodeFilterFlow,
                this.onEpisodeSearchChange, this.itemsPaging, this.loadingFlow, this.errorFlow, this.refreshFlow,
                this.emptyFlow, this.isRefreshing, this.isLoadingMore, this.listState, this.onItemClick, this.header,
                this.onRetry, this.onBack, this.onShare, this.onFollow, this.onDismiss, this.onSelectDate,
                this.onSearch, this.onClear, this.onOpenFilter, this.onDateChanged, this.onTabChanged,
                this.onEpisodeClick, this.footer, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
