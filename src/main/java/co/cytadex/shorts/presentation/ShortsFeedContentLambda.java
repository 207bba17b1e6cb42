/*
 * Builds the shorts feed for a ShortsFeedFragment. invoke creates thirteen callbacks tied to the
 * fragment, four of them references to its downloadShort, toggleFullscreen, handleDownloadClick
 * and shareShort methods. It hands them, with the ShortsViewModel, to ShortsFeedRoute. Each
 * callback goes through the same steps in a fixed order: a composer.x check on the fragment, a
 * composer.v read, and, when needed, a new object passed to composer.p. Each result is then cast
 * to Function0, Function1 or Function2 to match the route's parameters.
 */
package co.cytadex.shorts.presentation;

import androidx.compose.animation.core.c1_2;
import androidx.compose.foundation.a0_2;
import androidx.compose.foundation.lazy.layout.d1_2;
import androidx.compose.foundation.s1_2;
import androidx.compose.material.y0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.f2_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import refs.BoundFunction;


public final class ShortsFeedContentLambda implements Function2 {
    /**
     * Both values are fixed at construction. Every callback below is bound to this fragment, and
     * the view model goes to ShortsFeedRoute as its first argument.
     */
    public final ShortsFeedFragment $fragment;
    public final ShortsViewModel $viewModel;

    public ShortsFeedContentLambda(ShortsFeedFragment fragment, ShortsViewModel viewModel) {
        this.$fragment = fragment;
        this.$viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        int flags = (Integer) flagsObject;
        // The second argument is false only when the low two bits of flags are exactly 2, so flags
        // 2 gives false and 3 gives true. When the call returns false, no callback is built and
        // only composer.B() runs.
        if (composer.o(flags & 1, (flags & 3) != 2)) {
            ShortsFeedFragment shortsFeedFragment = this.$fragment;
            // Each callback is remembered and recreated only when the fragment changes.
            boolean changed = composer.x(shortsFeedFragment);
            Object downloadShortValue = composer.v();
            Object empty = Composer.Companion.Empty;
            if (changed || downloadShortValue == empty) {
                // The reference carries arity 1, the fragment as receiver, its class, the method
                // name and a JVM descriptor. The descriptor says downloadShort takes one
                // DownloadQuality and returns void.
                downloadShortValue = new ShortsFeedFragment$onCreateView$1$1$1$1$1(1, shortsFeedFragment, ShortsFeedFragment.class, "downloadShort", "downloadShort(Lco/cytadex/downloadmanager/controller/downloadqualitybottomsheet/model/DownloadQuality;)V", 0);
                composer.p(downloadShortValue);
            }
            BoundFunction downloadShortRef = (BoundFunction) downloadShortValue;
            boolean changed2 = composer.x(shortsFeedFragment);
            Object toggleFullscreenValue = composer.v();
            if (changed2 || toggleFullscreenValue == empty) {
                // The count here is 0 because toggleFullscreen()V takes no arguments, which is why
                // this reference is later cast to Function0.
                toggleFullscreenValue = new ShortsFeedFragment$onCreateView$1$1$1$2$1(0, shortsFeedFragment, ShortsFeedFragment.class, "toggleFullscreen", "toggleFullscreen()V", 0);
                composer.p(toggleFullscreenValue);
            }
            BoundFunction toggleFullscreenRef = (BoundFunction) toggleFullscreenValue;
            boolean changed3 = composer.x(shortsFeedFragment);
            Object handleDownloadClickValue = composer.v();
            if (changed3 || handleDownloadClickValue == empty) {
                // This descriptor ends in Z, so handleDownloadClick takes one ShortVideo and
                // returns a boolean. It still has one argument and is cast to Function1 below.
                handleDownloadClickValue = new ShortsFeedFragment$onCreateView$1$1$1$3$1(1, shortsFeedFragment, ShortsFeedFragment.class, "handleDownloadClick", "handleDownloadClick(Lco/cytadex/shorts/data/model/ShortVideo;)Z", 0);
                composer.p(handleDownloadClickValue);
            }
            BoundFunction handleDownloadClickRef = (BoundFunction) handleDownloadClickValue;
            boolean changed4 = composer.x(shortsFeedFragment);
            Object shareShortValue = composer.v();
            if (changed4 || shareShortValue == empty) {
                // The descriptor says shareShort takes one ShortVideo and returns void, so this
                // reference also has arity 1.
                shareShortValue = new ShortsFeedFragment$onCreateView$1$1$1$4$1(1, shortsFeedFragment, ShortsFeedFragment.class, "shareShort", "shareShort(Lco/cytadex/shorts/data/model/ShortVideo;)V", 0);
                composer.p(shareShortValue);
            }
            BoundFunction shareShortRef = (BoundFunction) shareShortValue;
            boolean changed5 = composer.x(shortsFeedFragment);
            Object launchBlockValue = composer.v();
            if (changed5 || launchBlockValue == empty) {
                // Built from the fragment and null rather than as a method reference, and passed
                // to the route as its second argument, a Function2.
                launchBlockValue = new ShortsFeedFragment$onCreateView$1$1$1$5$1(shortsFeedFragment, null);
                composer.p(launchBlockValue);
            }
            Function2 launchBlock = (Function2) launchBlockValue;
            // These casts follow the counts given when each reference was built. One-argument
            // references become Function1, and toggleFullscreen becomes Function0.
            // Changing a count without changing its cast throws ClassCastException here.
            Function1 downloadShort = (Function1) downloadShortRef;
            boolean changed6 = composer.x(shortsFeedFragment);
            Object primaryActionValue = composer.v();
            if (changed6 || primaryActionValue == empty) {
                // From here on, the callbacks are other types built from the fragment and a small
                // number. Each cast below must match an interface that type implements, or invoke
                // throws ClassCastException.
                primaryActionValue = new s1_2(shortsFeedFragment, 7);
                composer.p(primaryActionValue);
            }
            Function0 primaryAction = (Function0) primaryActionValue;
            Function0 toggleFullscreen = (Function0) toggleFullscreenRef;
            boolean changed7 = composer.x(shortsFeedFragment);
            Object pairHandlerValue = composer.v();
            if (changed7 || pairHandlerValue == empty) {
                pairHandlerValue = new f2_2(shortsFeedFragment, 4);
                composer.p(pairHandlerValue);
            }
            Function2 pairHandler = (Function2) pairHandlerValue;
            Function1 handleDownloadClick = (Function1) handleDownloadClickRef;
            Function1 shareShort = (Function1) shareShortRef;
            boolean changed8 = composer.x(shortsFeedFragment);
            Object clickHandlerValue = composer.v();
            if (changed8 || clickHandlerValue == empty) {
                clickHandlerValue = new y0_2(shortsFeedFragment, 3);
                composer.p(clickHandlerValue);
            }
            Function1 clickHandler = (Function1) clickHandlerValue;
            boolean changed9 = composer.x(shortsFeedFragment);
            Object changeHandlerValue = composer.v();
            if (changed9 || changeHandlerValue == empty) {
                changeHandlerValue = new androidx.compose.foundation.text.contextmenu.internal.i_2(shortsFeedFragment, 4);
                composer.p(changeHandlerValue);
            }
            Function1 changeHandler = (Function1) changeHandlerValue;
            boolean changed10 = composer.x(shortsFeedFragment);
            Object selectHandlerValue = composer.v();
            if (changed10 || selectHandlerValue == empty) {
                selectHandlerValue = new androidx.compose.foundation.gestures.v_2(shortsFeedFragment, 3);
                composer.p(selectHandlerValue);
            }
            Function1 selectHandler = (Function1) selectHandlerValue;
            boolean changed11 = composer.x(shortsFeedFragment);
            Object resultHandlerValue = composer.v();
            if (changed11 || resultHandlerValue == empty) {
                resultHandlerValue = new c1_2(shortsFeedFragment, 4);
                composer.p(resultHandlerValue);
            }
            Function1 resultHandler = (Function1) resultHandlerValue;
            boolean changed12 = composer.x(shortsFeedFragment);
            Object eventHandlerValue = composer.v();
            if (changed12 || eventHandlerValue == empty) {
                eventHandlerValue = new a0_2(shortsFeedFragment, 4);
                composer.p(eventHandlerValue);
            }
            Function1 eventHandler = (Function1) eventHandlerValue;
            boolean changed13 = composer.x(shortsFeedFragment);
            Object finishActionValue = composer.v();
            if (changed13 || finishActionValue == empty) {
                finishActionValue = new d1_2(shortsFeedFragment, 9);
                composer.p(finishActionValue);
            }
            Function0 finishAction = (Function0) finishActionValue;
            // Arguments go in a fixed order: view model, launchBlock, downloadShort,
            // primaryAction, toggleFullscreen, pairHandler, handleDownloadClick, shareShort, null
            // in the ninth slot, the five handlers, then finishAction. Several neighbours share
            // Function1 or Function0, so swapping them would still compile. The changed bits
            // passed here are 0.
            ShortsFeedScreenKt.ShortsFeedRoute(this.$viewModel, launchBlock, downloadShort, primaryAction, toggleFullscreen, pairHandler, handleDownloadClick, shareShort, null, clickHandler, changeHandler, selectHandler, resultHandler, eventHandler, finishAction, composer, 0);
        } else {
            composer.B();
        }
        return Unit.INSTANCE;
    }
}
