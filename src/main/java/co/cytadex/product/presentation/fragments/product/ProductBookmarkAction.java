/*
 * Handles the episode bookmark action. It launches a coroutine in scope that hides the episode
 * bottom sheet, records a content-bookmark analytics event and toggles the episode favorite in the
 * view model.
 */
package co.cytadex.product.presentation.fragments.product;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents;
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;
import com.jalvatec.kmp.product.presentation.ProductViewModel;



import kotlinx.coroutines.CoroutineScope;

public final class ProductBookmarkAction implements Function0 {

    public final CoroutineScope scope;
    public final AnalyticsTracker analytics;
    public final ProductViewModel viewModel;
    public final SheetState sheetState;
    public final MutableState bookmarkState;

    public ProductBookmarkAction(CoroutineScope scope, AnalyticsTracker analytics, ProductViewModel viewModel, SheetState sheetState, MutableState bookmarkState) {
        this.scope = scope;
        this.analytics = analytics;
        this.viewModel = viewModel;
        this.sheetState = sheetState;
        this.bookmarkState = bookmarkState;
    }

    @Override
    public final Object invoke() {
        // launch does not wait for the hide to finish, so the tracking and the toggle below do not
        // depend on the sheet being closed.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> ProductScreenKt.hideEpisodeBottomSheet(sheetState, bookmarkState, continuation));
        // Always passes true, whatever the favorite state was before the toggle.
        AnalyticsEvents.trackContentBookmark(analytics, true);
        viewModel.toggleEpisodeFavorite();
        return Unit.INSTANCE;
    }
}
