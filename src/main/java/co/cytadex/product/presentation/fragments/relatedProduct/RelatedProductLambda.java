/*
 * Packs five unrelated composable calls into one Function2 type, chosen by an integer branch, with
 * two captured values whose types depend on that branch. Branch 0 works on a List and a
 * MediaItemFactory, 1 shows a program search bar, 2 a channel avatar and 3 a label and value row.
 * Any other value shows a skeleton weight row. invoke casts first and second to the types its
 * branch expects, so a mismatched pair throws ClassCastException when invoked, not when
 * constructed.
 */
package co.cytadex.product.presentation.fragments.relatedProduct;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.s_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.s0_2;

import com.jalvatec.kmp.program.presentation.ProgramEpisodeSearchState;
import com.jalvatec.program.presentation.component.ProgramSearchBarKt;

import dimens.DimensionsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import functions.MediaItemFactory;

import java.util.List;

import net.jalvatec.features.home.homemain.editorialcomponent.ChannelComponents;
import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetComponents;
import net.jalvatec.features.kid.home.KidHomeScreen;

import padding.ContentPadding;

import dimens.DimensionsConfig;

import app.brush.ProductThemeHolder;

import app.design.tokens.DesignTokens;


public final class RelatedProductLambda implements Function2 {
    /**
     * Picks the switch case in invoke: 0 to 3 select their own case, and every other value, such
     * as 4 or -1, falls to the default case.
     */
    public final int branch;
    public final Object first;
    public final Object second;

    public RelatedProductLambda(int branch, Object first, Object second) {
        this.branch = branch;
        this.first = first;
        this.second = second;
    }

    /**
     * Takes first before the extra int and the branch, so a call such as (x, 0, 3, y) builds
     * branch 3 with first x and second y.
     */
    public RelatedProductLambda(Object first, int i, int branch, Object second) {
        this.branch = branch;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.branch) {
            case 0: {
                List list = (List) this.first;
                MediaItemFactory mediaItemFactory = (MediaItemFactory) this.second;
                Composer composer = (Composer) composerObject;
                int flags = (Integer) flagsObject;
                // The second argument is false only when the low two bits of flags equal 2. Flags
                // 2 gives false, while 0, 1 and 3 give true. The first argument is bit 0, so 3
                // gives 1 and 2 gives 0. When the call returns false, only composer.B() runs.
                if (composer.o(1 & flags, (flags & 3) != 2)) {
                    // The count passed in is 4 when isTabletWidth is true for the value
                    // smallestScreenWidth reads from the composer, and 3 otherwise.
                    androidx.compose.foundation.lazy.grid.b_2.a_2 columns = new androidx.compose.foundation.lazy.grid.b_2.a_2(androidx.compose.foundation.gestures.snapping.d_2.isTabletWidth(androidx.compose.foundation.gestures.snapping.d_2.smallestScreenWidth(composer)) ? 4 : 3);
                    FillElement fillElement = s_2.c;
                    // Sizes are scaled only when the scale mode is positive.
                    float small = 12;
                    DimensionsConfig config = DimensionsHelper.config;
                    // When getSmallestScreenWidthDp() is 0 or negative, the raw 12 and 16 are
                    // kept, so the padding arguments are 12, 16, 12, 16. Otherwise each value
                    // passes through DimensionsHelper.scale first.
                    float smallSize = config.getSmallestScreenWidthDp() <= 0 ? small : DimensionsHelper.scale(small);
                    float large = 16;
                    float largeSize = config.getSmallestScreenWidthDp() <= 0 ? large : DimensionsHelper.scale(large);
                    ContentPadding contentPadding = new ContentPadding(smallSize, largeSize, smallSize, largeSize);
                    androidx.compose.foundation.layout.b_2.j verticalArrangement = androidx.compose.foundation.layout.b_2.a;
                    androidx.compose.foundation.layout.b_2.i_2 largeSpacing = androidx.compose.foundation.layout.b_2.g(config.getSmallestScreenWidthDp() <= 0 ? large : DimensionsHelper.scale(large));
                    // The test is written the other way round here, with > 0 picking the scaled
                    // value, but it gives the same result as the <= 0 checks above. A change to
                    // that condition must be made in all four places.
                    androidx.compose.foundation.layout.b_2.i_2 smallSpacing = androidx.compose.foundation.layout.b_2.g(config.getSmallestScreenWidthDp() > 0 ? DimensionsHelper.scale(small) : small);
                    // Uses | rather than ||, so J is called on mediaItemFactory even when x
                    // already returned true. Switching to || would skip that call in that case.
                    boolean inputsChanged = composer.x(list) | composer.J(mediaItemFactory);
                    Object content = composer.v();
                    if (inputsChanged || content == Composer.Companion.Empty) {
                        // This object is built only when inputsChanged is true or the value read
                        // back is Composer.Companion.Empty. It must be usable as a Function1,
                        // because the call below casts it to one.
                        content = new androidx.compose.foundation.gestures.snapping.g_2(2, list, mediaItemFactory);
                        composer.p(content);
                    }
                    androidx.compose.foundation.lazy.grid.h.a(columns, fillElement, null, contentPadding, largeSpacing, smallSpacing, null, false, null, (Function1) content, composer, 1772592);
                } else {
                    composer.B();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ProgramEpisodeSearchState programEpisodeSearchState = (ProgramEpisodeSearchState) this.first;
                Function1 oneArgFunction = (Function1) this.second;
                Composer composer2 = (Composer) composerObject;
                int flags = (Integer) flagsObject;
                if (composer2.o(1 & flags, (flags & 3) != 2)) {
                    // The padding comes from the DesignTokens found under
                    // ProductThemeHolder.localTokens. The search bar receives
                    // programEpisodeSearchState.query and the captured Function1 unchanged.
                    ProgramSearchBarKt.ProgramSearchBar(programEpisodeSearchState.query, oneArgFunction, androidx.compose.foundation.layout.p_2.i(((DesignTokens) composer2.L(ProductThemeHolder.localTokens)).dimens.padding, 0.0f, 2, androidx.compose.ui.Modifier.Companion), composer2, 0);
                } else {
                    composer2.B();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function0 zeroArgFunction = (Function0) this.first;
                String channel = (String) this.second;
                Composer composer3 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // Unlike branches 0, 1 and 3, this case makes no flags check and calls
                // channelAvatarDefault directly. Its argument order puts the changed bits and the
                // composer before the callback and the channel string.
                ChannelComponents.channelAvatarDefault(RecomposeScopeImplKt.updateChangedFlags(1), composer3, zeroArgFunction, channel);
                return Unit.INSTANCE;
            }
            case 3: {
                String label = (String) this.first;
                String value = (String) this.second;
                Composer composer4 = (Composer) composerObject;
                int flags = (Integer) flagsObject;
                if (composer4.o(1 & flags, (flags & 3) != 2)) {
                    // Both strings go in as captured, label first, with 0 as the changed bits.
                    KidsBottomSheetComponents.labelValueRow(label, value, composer4, 0);
                } else {
                    composer4.B();
                }
                return Unit.INSTANCE;
            }
            default: {
                s0_2 graphicsValue = (s0_2) this.first;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.second;
                Composer composer5 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // Any branch outside 0 to 3 ends here, so first must be an s0_2 and second a
                // Modifier.
                KidHomeScreen.SkeletonWeightRow(graphicsValue, modifier, composer5, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
