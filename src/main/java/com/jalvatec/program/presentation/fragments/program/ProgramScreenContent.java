package com.jalvatec.program.presentation.fragments.program;

import androidx.compose.material3.f0_2;
import androidx.compose.runtime.h3_2;

import com.jalvatec.kmp.program.presentation.ProgramViewState;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;
import kotlinx.coroutines.flow.z_2;
import app.result2.UnitValue;

/**
 * Wrapper that replays one ProgramScreen call with 28 stored values in a fixed order. Everything,
 * including isRefreshing and isLoadingMore, is captured at construction and never updated
 * afterwards, so new state needs a new instance.
 */
public final class ProgramScreenContent implements ComposeFunction2 {
    public final ProgramViewState state;
    public final String title;
    public final androidx.paging.compose.b_2 episodesPaging;
    public final z_2 episodeFilterFlow;
    public final OneArgFunction onEpisodeSearchChange;
    public final androidx.paging.compose.b_2 itemsPaging;
    public final z_2 loadingFlow;
    public final z_2 errorFlow;
    public final z_2 refreshFlow;
    public final z_2 emptyFlow;
    public final boolean isRefreshing;
    public final boolean isLoadingMore;
    public final f0_2 listState;
    public final OneArgFunction onItemClick;
    public final ComposeFunction2 header;
    public final ZeroArgFunction onRetry;
    public final ZeroArgFunction onBack;
    public final ZeroArgFunction onShare;
    public final ZeroArgFunction onFollow;
    public final ZeroArgFunction onDismiss;
    public final OneArgFunction onSelectDate;
    public final ZeroArgFunction onSearch;
    public final ZeroArgFunction onClear;
    public final ZeroArgFunction onOpenFilter;
    public final OneArgFunction onDateChanged;
    public final OneArgFunction onTabChanged;
    public final OneArgFunction onEpisodeClick;
    public final ComposeFunction2 footer;

    /**
     * Parameter order matches ProgramScreen's positional order. Several neighbours share a type
     * (four z_2 flows, many ZeroArgFunction and OneArgFunction), so a swap in a caller still
     * compiles.
     */
    public ProgramScreenContent(ProgramViewState programViewState, String title,
            androidx.paging.compose.b_2 episodesPaging, z_2 episodeFilterFlow, OneArgFunction onEpisodeSearchChange,
            androidx.paging.compose.b_2 itemsPaging, z_2 loadingFlow, z_2 errorFlow, z_2 refreshFlow, z_2 emptyFlow,
            boolean isRefreshing, boolean isLoadingMore, f0_2 listState, OneArgFunction onItemClick,
            ComposeFunction2 header, ZeroArgFunction onRetry, ZeroArgFunction onBack, ZeroArgFunction onShare,
            ZeroArgFunction onFollow, ZeroArgFunction onDismiss, OneArgFunction onSelectDate,
            ZeroArgFunction onSearch, ZeroArgFunction onClear, ZeroArgFunction onOpenFilter,
            OneArgFunction onDateChanged, OneArgFunction onTabChanged, OneArgFunction onEpisodeClick,
            ComposeFunction2 footer, int flags) {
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
        androidx.compose.runtime.h composer = (androidx.compose.runtime.h) obj;
        // The flags come from h3_2.b(262657) regardless of obj2, which is never read.
        int updatedFlags = h3_2.b(262657);
        ProgramScreenKt.ProgramScreen(this.state, this.title, this.episodesPaging, this.episodeFilterFlow,
                this.onEpisodeSearchChange, this.itemsPaging, this.loadingFlow, this.errorFlow, this.refreshFlow,
                this.emptyFlow, this.isRefreshing, this.isLoadingMore, this.listState, this.onItemClick, this.header,
                this.onRetry, this.onBack, this.onShare, this.onFollow, this.onDismiss, this.onSelectDate,
                this.onSearch, this.onClear, this.onOpenFilter, this.onDateChanged, this.onTabChanged,
                this.onEpisodeClick, this.footer, composer, updatedFlags);
        return UnitValue.INSTANCE;
    }
}
