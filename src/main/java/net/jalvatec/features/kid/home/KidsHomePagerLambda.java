/*
 * Compose slot that lays out a pager for the kids home. It takes spacing values from the design
 * tokens, passes the captured pager state to w_2.a, and supplies FollowedVideosItemContent, built
 * from the tokens and brush, as the page content.
 */
package net.jalvatec.features.kid.home;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.s0_2;

import net.jalvatec.features.followedvideos.FollowedVideosItemContent;

import kotlin.Unit;

import app.design.tokens.DesignTokens;
import app.design.tokens.SpacingTokens;

public final class KidsHomePagerLambda implements kotlin.jvm.functions.Function2 {

    public final PagerState pagerState;

    public final DesignTokens state;

    public final s0_2 brush;


    /**
     * The parameter is typed c_2 but stored as PagerState, so a caller must pass a c_2 instance.
     */
    public KidsHomePagerLambda(androidx.compose.foundation.pager.c_2 pagerState, DesignTokens designTokens, s0_2 brush) {
        this.pagerState = pagerState;
        this.state = designTokens;
        this.brush = brush;
    }


    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        DesignTokens designTokens = this.state;
        // Only spacing2md and spacing2xs are read from these tokens; the whole token object also
        // goes into the page content.
        SpacingTokens spacingTokens0 = designTokens.spacing;
        PagerState pagerState = this.pagerState;
        Composer composer = (Composer) composerObject;

        // Layout runs only when o accepts bit 0 and the low-two-bits test; otherwise B is called.
        if (composer.o(((Integer) changedObject).intValue() & 1, (((Integer) changedObject).intValue() & 3) != 2)) {
            // spacing2md goes into p_2.a and spacing2xs is the fifth argument. The page content is
            // a FollowedVideosItemContent of kind 1, wrapped by o0.b_2.b with a constant first
            // argument on every pass.
            androidx.compose.foundation.pager.w_2.a(
                    pagerState,
                    androidx.compose.foundation.layout.s_2.c(androidx.compose.ui.Modifier.Companion, 1F),
                    androidx.compose.foundation.layout.p_2.a(spacingTokens0.spacing2md, 0F, 2),
                    null,
                    spacingTokens0.spacing2xs,
                    null,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    o0.b_2.b(866846077, new FollowedVideosItemContent(1, designTokens, this.brush), composer),
                    composer,
                    100663344,
                    16088
            );
        } else {
            composer.B();
        }

        return Unit.INSTANCE;
    }
}
