package net.jalvatec.features.kid.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;
import androidx.compose.ui.graphics.painter.Painter;

import dw.a_2;
import dw.l_2;
import dw.p_2;

import java.util.List;

import kotlin.Pair;

import app.result2.q_2;

/**
 * Holds every argument of KidsSpaceScreen and replays the call when invoked. Fields are passed in
 * declaration order, which must match the target's parameter order.
 */
public final class KidsHomeScreenLambda implements p_2 {

    public final g_2 modifier;

    public final List items;

    public final com.jalvatec.kmp.editorial.presentation.homekids.KidsPageContent homeState;

    public final boolean showHeader;

    public final boolean showFooter;

    public final a_2 onRetry;

    public final int spacing;

    public final String title;

    public final Pair badge;

    public final p_2 header;

    public final l_2 onItemClick;

    public final a_2 onHeaderClick;

    public final a_2 onFooterClick;

    public final a_2 onLoadMore;

    public final l_2 onTabSelect;

    public final l_2 onPageChange;

    public final l_2 onRefresh;

    public final l_2 onSearch;

    public final p_2 tabContent;

    public final l_2 onBackPress;

    public final l_2 onSettings;

    public final Painter icon;

    public final String contentDescription;

    public final boolean enabled;

    public final a_2 onDismiss;


    /**
     * Many parameters share a type: seven l_2, five a_2, two p_2, three booleans and two Strings.
     * A swapped position still compiles but routes the wrong callback, flag or text.
     */
    public KidsHomeScreenLambda(
            g_2 modifier,
            List items, com.jalvatec.kmp.editorial.presentation.homekids.KidsPageContent homeState,
            boolean showHeader,
            boolean showFooter,
            a_2 onRetry,
            int spacing,
            String title,
            Pair badge,
            p_2 header,
            l_2 onItemClick,
            a_2 onHeaderClick,
            a_2 onFooterClick,
            a_2 onLoadMore,
            l_2 onTabSelect,
            l_2 onPageChange,
            l_2 onRefresh,
            l_2 onSearch,
            p_2 tabContent,
            l_2 onBackPress,
            l_2 onSettings,
            Painter icon,
            String contentDescription,
            boolean enabled,
            a_2 onDismiss,
            int flags
    ) {
        this.modifier = modifier;
        this.items = items;
        this.homeState = homeState;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.onRetry = onRetry;
        this.spacing = spacing;
        this.title = title;
        this.badge = badge;
        this.header = header;
        this.onItemClick = onItemClick;
        this.onHeaderClick = onHeaderClick;
        this.onFooterClick = onFooterClick;
        this.onLoadMore = onLoadMore;
        this.onTabSelect = onTabSelect;
        this.onPageChange = onPageChange;
        this.onRefresh = onRefresh;
        this.onSearch = onSearch;
        this.tabContent = tabContent;
        this.onBackPress = onBackPress;
        this.onSettings = onSettings;
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
    }


    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).getClass();
        // The changed argument must be a non-null Integer; otherwise this throws before
        // KidsSpaceScreen runs.
        KidsSpaceScreenKt.KidsSpaceScreen(this.modifier, this.items, this.homeState, this.showHeader, this.showFooter, this.onRetry, this.spacing, this.title, this.badge, this.header, this.onItemClick, this.onHeaderClick, this.onFooterClick, this.onLoadMore, this.onTabSelect, this.onPageChange, this.onRefresh, this.onSearch, this.tabContent, this.onBackPress, this.onSettings, this.icon, this.contentDescription, this.enabled, this.onDismiss, (Composer) composerObject, h3_2.b(1));

        return q_2.a;
    }
}
