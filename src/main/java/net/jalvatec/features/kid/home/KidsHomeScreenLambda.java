/*
 * Compose slot that draws the whole kids space screen. The constructor captures every value
 * KidsSpaceScreen needs, and invoke passes them all back in the same order along with the
 * Composer. Nothing is computed here; the instance only holds its inputs, so each invocation makes
 * the same call with the same arguments. Every field is final, so changing any input needs a new
 * instance.
 */
package net.jalvatec.features.kid.home;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;


import java.util.List;

import kotlin.Pair;


public final class KidsHomeScreenLambda implements Function2 {

    public final Modifier modifier;

    /**
     * Stored by reference, not copied, so the next invocation passes on any later changes to the
     * list.
     */
    public final List items;

    /**
     * Passed to KidsSpaceScreen exactly as given; this class never reads it.
     */
    public final com.jalvatec.kmp.editorial.presentation.homekids.KidsPageContent homeState;

    public final boolean showHeader;

    public final boolean showFooter;

    public final Function0 onRetry;

    public final int spacing;

    public final String title;

    public final Pair badge;

    public final Function2 header;

    public final Function1 onItemClick;

    public final Function0 onHeaderClick;

    public final Function0 onFooterClick;

    public final Function0 onLoadMore;

    public final Function1 onTabSelect;

    public final Function1 onPageChange;

    public final Function1 onRefresh;

    public final Function1 onSearch;

    public final Function2 tabContent;

    public final Function1 onBackPress;

    public final Function1 onSettings;

    public final Painter icon;

    public final String contentDescription;

    /**
     * This is the third boolean after showHeader and showFooter; they sit far apart, so check
     * their positions when adding parameters.
     */
    public final boolean enabled;

    public final Function0 onDismiss;


    /**
     * Many parameters share a type: seven Function1, five Function0, two Function2, three booleans and two Strings.
     * A swapped position still compiles but routes the wrong callback, flag or text.
     */
    public KidsHomeScreenLambda(
            Modifier modifier,
            List items, com.jalvatec.kmp.editorial.presentation.homekids.KidsPageContent homeState,
            boolean showHeader,
            boolean showFooter,
            Function0 onRetry,
            int spacing,
            String title,
            Pair badge,
            Function2 header,
            Function1 onItemClick,
            Function0 onHeaderClick,
            Function0 onFooterClick,
            Function0 onLoadMore,
            Function1 onTabSelect,
            Function1 onPageChange,
            Function1 onRefresh,
            Function1 onSearch,
            Function2 tabContent,
            Function1 onBackPress,
            Function1 onSettings,
            Painter icon,
            String contentDescription,
            boolean enabled,
            Function0 onDismiss,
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
        // The argument order here mirrors the constructor one for one, so inserting a parameter
        // means updating the constructor, the assignments and this call together. The changed
        // flags are a fixed updateChangedFlags(1), and a non-Integer second argument throws
        // ClassCastException.
        KidsSpaceScreenKt.KidsSpaceScreen(this.modifier, this.items, this.homeState, this.showHeader, this.showFooter, this.onRetry, this.spacing, this.title, this.badge, this.header, this.onItemClick, this.onHeaderClick, this.onFooterClick, this.onLoadMore, this.onTabSelect, this.onPageChange, this.onRefresh, this.onSearch, this.tabContent, this.onBackPress, this.onSettings, this.icon, this.contentDescription, this.enabled, this.onDismiss, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(1));

        return Unit.INSTANCE;
    }
}
