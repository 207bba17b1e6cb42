package co.cytadex.shorts.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

import app.result2.UnitValue;

/**
 * Re-invokes ShortsFeedRoute with the fifteen captured arguments in the order received.
 */
public final class ShortsFeedRouteLambda implements ComposeFunction2 {
    public final ShortsViewModel $viewModel;
    public final ComposeFunction2 $launchBlock;
    public final OneArgFunction $downloadShort;
    public final ZeroArgFunction $primaryAction;
    public final ZeroArgFunction $toggleFullscreen;
    public final ComposeFunction2 $pairHandler;
    public final OneArgFunction $handleDownloadClick;
    public final OneArgFunction $shareShort;
    public final OneArgFunction $optionalHandler;
    public final OneArgFunction $clickHandler;
    public final OneArgFunction $changeHandler;
    public final OneArgFunction $selectHandler;
    public final OneArgFunction $resultHandler;
    public final OneArgFunction $eventHandler;
    public final ZeroArgFunction $finishAction;

    public ShortsFeedRouteLambda(ShortsViewModel viewModel, ComposeFunction2 launchBlock, OneArgFunction downloadShort, ZeroArgFunction primaryAction, ZeroArgFunction toggleFullscreen, ComposeFunction2 pairHandler, OneArgFunction handleDownloadClick, OneArgFunction shareShort, OneArgFunction optionalHandler, OneArgFunction clickHandler, OneArgFunction changeHandler, OneArgFunction selectHandler, OneArgFunction resultHandler, OneArgFunction eventHandler, ZeroArgFunction finishAction, int i) {
        this.$viewModel = viewModel;
        this.$launchBlock = launchBlock;
        this.$downloadShort = downloadShort;
        this.$primaryAction = primaryAction;
        this.$toggleFullscreen = toggleFullscreen;
        this.$pairHandler = pairHandler;
        this.$handleDownloadClick = handleDownloadClick;
        this.$shareShort = shareShort;
        // ShortsFeedContentLambda passes null in this position. Here the slot forwards whatever
        // was captured, null included.
        this.$optionalHandler = optionalHandler;
        this.$clickHandler = clickHandler;
        this.$changeHandler = changeHandler;
        this.$selectHandler = selectHandler;
        this.$resultHandler = resultHandler;
        this.$eventHandler = eventHandler;
        this.$finishAction = finishAction;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // Flags are updateChangedFlags(1) here, where ShortsFeedContentLambda passes 0.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ShortsFeedScreenKt.ShortsFeedRoute(this.$viewModel, this.$launchBlock, this.$downloadShort, this.$primaryAction, this.$toggleFullscreen, this.$pairHandler, this.$handleDownloadClick, this.$shareShort, this.$optionalHandler, this.$clickHandler, this.$changeHandler, this.$selectHandler, this.$resultHandler, this.$eventHandler, this.$finishAction, composer, changed);
        return UnitValue.INSTANCE;
    }
}
