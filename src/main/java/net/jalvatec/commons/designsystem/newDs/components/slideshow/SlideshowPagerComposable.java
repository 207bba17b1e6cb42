/*
 * Builds the paged slide area. On invoke, it derives a modifier, horizontal padding and slide gap
 * from the captured SlideShowKidsLayoutStyle. It wraps a SlideShowPagerItem, built from the
 * looping, start page, item list, dots and dirty values, as content. It then passes all of these
 * with the pager state to w_2.a. Whether that work happens depends on the Integer argument, and
 * the other branch calls composer.B().
 */
package net.jalvatec.commons.designsystem.newDs.components.slideshow;

import androidx.compose.foundation.pager.w_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.List;

import lambdas.ComposableLambdas;

import app.layout.rowcolumn.PaddingValues;


public final class SlideshowPagerComposable implements Function2 {
    /**
     * Handed unchanged as the first argument to w_2.a on every composing call.
     */
    public final androidx.compose.foundation.pager.c_2 pagerState;
    public final SlideShowKidsLayoutStyle config;
    public final boolean looping;
    public final int startPage;
    public final List items;
    public final boolean showDots;
    /**
     * Not read here directly; it is forwarded into SlideShowPagerItem along with the other slide
     * values.
     */
    public final int dirty;

    public SlideshowPagerComposable(androidx.compose.foundation.pager.c_2 pagerState, SlideShowKidsLayoutStyle config, boolean looping, int startPage, List items, boolean showDots, int dirty) {
        this.pagerState = pagerState;
        this.config = config;
        this.looping = looping;
        this.startPage = startPage;
        this.items = items;
        this.showDots = showDots;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = (Integer) changedObj;
        // The second argument is true unless the two low bits of the flag value equal 2. For
        // example, 2 and 6 give false, and 0, 1 and 3 give true. The low bit alone forms the first
        // argument.
        if (composer.o(intValue & 1, (intValue & 3) != 2)) {
            Modifier modifier = androidx.compose.foundation.layout.s_2.c(Modifier.Companion.a, 1.0f);
            SlideShowKidsLayoutStyle layoutStyle = config;
            // Only slidesHorizontalPadding is taken from the style here, with 0.0f and 2 as fixed
            // companion arguments.
            PaddingValues contentPadding = androidx.compose.foundation.layout.p_2.a(layoutStyle.slidesHorizontalPadding, 0.0f, 2);
            float slideGap = layoutStyle.slideGap;
            // A new SlideShowPagerItem is created on each call, but it is registered under the
            // fixed integer key, so that key must stay unique among lambdas remembered in this
            // scope.
            ComposableLambdaImpl content = ComposableLambdas.rememberComposableLambda(1641514544, new SlideShowPagerItem(looping, startPage, items, showDots, dirty), composer);
            // Most optional slots are passed as null or false. The two trailing integers are fixed
            // masks that the captured dirty value does not affect.
            w_2.a(pagerState, modifier, contentPadding, null, slideGap, Alignment.Companion.k, null, false, false, null, null, null, content, composer, 1572912, 16280);
        } else {
            composer.B();
        }
        return Unit.INSTANCE;
    }
}
