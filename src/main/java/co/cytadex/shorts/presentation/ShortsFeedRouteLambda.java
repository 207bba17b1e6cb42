/*
 * Captures the view model and all fourteen callbacks of ShortsFeedRoute. On invoke, it calls
 * ShortsFeedRoute again with them in the same order, along with the Composer it receives.
 */
package co.cytadex.shorts.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class ShortsFeedRouteLambda implements Function2 {
    public final ShortsViewModel $viewModel;
    public final Function2 $launchBlock;
    public final Function1 $downloadShort;
    public final Function0 $primaryAction;
    public final Function0 $toggleFullscreen;
    public final Function2 $pairHandler;
    public final Function1 $handleDownloadClick;
    public final Function1 $shareShort;
    /**
     * Sits in the ninth argument position, where ShortsFeedContentLambda passes null in its own
     * ShortsFeedRoute call.
     */
    public final Function1 $optionalHandler;
    public final Function1 $clickHandler;
    public final Function1 $changeHandler;
    public final Function1 $selectHandler;
    public final Function1 $resultHandler;
    public final Function1 $eventHandler;
    public final Function0 $finishAction;

    /**
     * Parameters run in ShortsFeedRoute's order. That list has nine Function1 values, eight of
     * them in a row, plus two adjacent Function0 values, so swapping two same-typed arguments
     * still compiles.
     */
    public ShortsFeedRouteLambda(ShortsViewModel viewModel, Function2 launchBlock, Function1 downloadShort, Function0 primaryAction, Function0 toggleFullscreen, Function2 pairHandler, Function1 handleDownloadClick, Function1 shareShort, Function1 optionalHandler, Function1 clickHandler, Function1 changeHandler, Function1 selectHandler, Function1 resultHandler, Function1 eventHandler, Function0 finishAction, int i) {
        this.$viewModel = viewModel;
        this.$launchBlock = launchBlock;
        this.$downloadShort = downloadShort;
        this.$primaryAction = primaryAction;
        this.$toggleFullscreen = toggleFullscreen;
        this.$pairHandler = pairHandler;
        this.$handleDownloadClick = handleDownloadClick;
        this.$shareShort = shareShort;
        this.$optionalHandler = optionalHandler;
        this.$clickHandler = clickHandler;
        this.$changeHandler = changeHandler;
        this.$selectHandler = selectHandler;
        this.$resultHandler = resultHandler;
        this.$eventHandler = eventHandler;
        this.$finishAction = finishAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // The changed bits are always rebuilt from updateChangedFlags(1), whatever Integer invoke
        // receives, whereas the direct call in ShortsFeedContentLambda passes 0.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ShortsFeedScreenKt.ShortsFeedRoute(this.$viewModel, this.$launchBlock, this.$downloadShort, this.$primaryAction, this.$toggleFullscreen, this.$pairHandler, this.$handleDownloadClick, this.$shareShort, this.$optionalHandler, this.$clickHandler, this.$changeHandler, this.$selectHandler, this.$resultHandler, this.$eventHandler, this.$finishAction, composer, changed);
        return Unit.INSTANCE;
    }
}
