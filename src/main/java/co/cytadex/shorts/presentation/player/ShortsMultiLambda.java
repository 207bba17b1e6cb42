/*
 * One class serves four composable calls, chosen by variant: a content panel, a program grid over
 * paged items, a product grid and an interactive hero-section tag. The untyped fields data,
 * handler and extra change meaning with the variant and are cast back in invoke. The values given
 * to a constructor must therefore match the types its variant's case expects. The first
 * constructor takes any variant, while the second always sets 3, which reaches the default case.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;
import functions.MediaItemFactory;
import app.herosection.HeroSectionStyle;
import app.herosection.HeroSectionTag;
import ui.tag.InteractiveTagKt;
import java.util.List;
import net.jalvatec.commons.designsystem.newDs.components.tag.InteractiveTagLevel;
import net.jalvatec.commons.designsystem.newDs.components.tag.InteractiveTagType;
import net.jalvatec.commons.designsystem.newDs.components.tag.TagSize;
import net.jalvatec.features.followedvideos.FollowedVideosKt;
import net.jalvatec.features.kid.home.newds.CollectionBottomSheetKt;

public final class ShortsMultiLambda implements Function2 {
    // Selects which composable invoke() forwards to.
    public final int variant;
    /**
     * Holds a String title for variants 0 and 2, LazyPagingItems for 1, and a HeroSectionTag in
     * the default case.
     */
    public final Object data;
    /**
     * Holds a Function0 for 0, a Function1 for 1, a List for 2 and a HeroSectionStyle for the
     * default case.
     */
    public final Object handler;
    /**
     * Holds a Modifier for 0 and 1 and a MediaItemFactory for 2; the second constructor stores its
     * onClick here.
     */
    public final Object extra;

    public ShortsMultiLambda(Object data, Object handler, Object extra, int changedFlags, int variant) {
        this.variant = variant;
        this.data = data;
        this.handler = handler;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0: {
                String title = (String) data;
                Function0 onClick = (Function0) handler;
                Modifier modifier = (Modifier) extra;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // The arguments go in a different order from the fields: flags, composer,
                // modifier, onClick, then title.
                ShortsPlayerComponents.drawContentPanel(RecomposeScopeImplKt.updateChangedFlags(1), composer, modifier, onClick, title);
                return Unit.INSTANCE;
            }
            case 1: {
                LazyPagingItems pagingItems = (LazyPagingItems) data;
                Function1 onItemClick = (Function1) handler;
                Modifier modifier = (Modifier) extra;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // The fixed flags value 393 is odd, so its lowest bit is already set.
                FollowedVideosKt.ProgramGrid(pagingItems, onItemClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(393));
                return Unit.INSTANCE;
            }
            case 2: {
                String title = (String) data;
                List items = (List) handler;
                MediaItemFactory itemContent = (MediaItemFactory) extra;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                CollectionBottomSheetKt.showProductGrid(title, items, itemContent, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Any variant other than 0, 1 or 2 lands here, including one given to the first
            // constructor. Its data must then be a HeroSectionTag, or the cast throws
            // ClassCastException.
            default: {
                HeroSectionTag heroSectionTag = (HeroSectionTag) data;
                HeroSectionStyle heroSectionStyle = (HeroSectionStyle) handler;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // This is the same check as in FullscreenButtonLambda: changed = 2 gives 0 and
                // false, and changed = 1 gives 1 and true.
                if (composer.o(changed & 1, (changed & 3) != 2)) {
                    String tagText = heroSectionTag.text;
                    // A null style throws NullPointerException here, before the tag is emitted.
                    heroSectionStyle.getClass();
                    TagSize tagSize = TagSize.Small;
                    InteractiveTagLevel interactiveTagLevel = InteractiveTagLevel.Secondary;
                    InteractiveTagType interactiveTagType = InteractiveTagType.Contained;
                    composer.K(1662633934);
                    composer.E();
                    // Size, level and type are fixed to Small, Secondary and Contained; only the
                    // tag's text comes from the captured values.
                    InteractiveTagKt.InteractiveTag(tagText, null, tagSize, interactiveTagLevel, interactiveTagType, null, false, null, composer, 27648, 226);
                } else {
                    // Taken when the check fails; no tag field is read.
                    composer.B();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ShortsMultiLambda(HeroSectionTag heroSectionTag, HeroSectionStyle heroSectionStyle, Function1 onClick) {
        this.variant = 3;
        this.data = heroSectionTag;
        this.handler = heroSectionStyle;
        this.extra = onClick;
    }
}
