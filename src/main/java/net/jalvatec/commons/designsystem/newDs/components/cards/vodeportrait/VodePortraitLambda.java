/*
 * Replays one of three composables, selected by which constructor built the object: a portrait
 * section with a headline, a lazy list of parental sheet sections, or a storage summary. All three
 * forms reuse the four untyped fields, so their meaning depends on kind and invoke casts them
 * back. Only the section-list form reads the int argument; it skips its body when Compose allows
 * and remembers the list builder across recompositions.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import kotlin.jvm.functions.Function5;

import java.util.List;

import net.jalvatec.features.kid.home.newds.SectionLazyListContent;
import net.jalvatec.features.myvideos.download.downloadcomponent.DownloadStorageComponentsKt;

import app.parental.ParentalBottomSheetModel;

import app.design.tokens.DesignTokens;

public final class VodePortraitLambda implements Function2 {
    public final Object second;
    public final Object third;
    public final Object first;
    public final Object fourth;
    // 0: portrait section, 1: section list, otherwise: storage summary
    public final int kind;

    /**
     * Storage form: title goes to first, modifier to second, subtitle to third and description to
     * fourth; invoke reorders them into the title, subtitle, description, modifier order that
     * showStorageSummary takes.
     */
    public VodePortraitLambda(String title, String subtitle, String description, androidx.compose.ui.Modifier modifier, int changed) {
        kind = 2;
        this.first = title;
        this.third = subtitle;
        this.fourth = description;
        this.second = modifier;
    }

    /**
     * Section-list form: no flag word is captured here, because invoke derives its flags from the
     * int argument.
     */
    public VodePortraitLambda(ParentalBottomSheetModel data, DesignTokens tokens, String label, Function5 onItemClick) {
        kind = 1;
        this.first = data;
        this.second = tokens;
        this.third = label;
        this.fourth = onItemClick;
    }

    public VodePortraitLambda(List items, androidx.compose.ui.Modifier modifier, VodPortraitHeadlineData headlineData, Function1 onSeeAllClick, int changed) {
        kind = 0;
        this.first = items;
        this.second = modifier;
        this.third = headlineData;
        this.fourth = onSeeAllClick;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        {
            switch (kind) {
                case 0: {
                    ((Number) object2).intValue();
                    // Passes updateChangedFlags(1) and 0 for defaults, so none of the original
                    // call's flags reach reruns.
                    VodPortraitSectionsKt.PortraitSectionWithHeadline((List) this.first, (androidx.compose.ui.Modifier) this.second, (VodPortraitHeadlineData) this.third, (Function1) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                    break;
                }
                case 1: {
                    ParentalBottomSheetModel data = (ParentalBottomSheetModel) this.first;
                    DesignTokens tokens = (DesignTokens) this.second;
                    String label = (String) this.third;
                    Function5 onItemClick = (Function5) this.fourth;
                    // This cast needs an Integer, so another Number type would throw here, unlike
                    // the other branches, which accept any Number.
                    int flags = (Integer) object2;
                    // The body is skipped only with flags 2 (low two bits) while the composer
                    // skips; with flags 0, 1 or 3 it runs.
                    if ((flags & 3) != 2 || !composer.getSkipping()) {
                        androidx.compose.ui.Modifier listModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                        // The non-short-circuit | makes all four comparisons run on every pass, so
                        // the composer records each input even when an earlier one has already
                        // changed.
                        boolean invalid = composer.changedInstance(data) | composer.changed(tokens) | composer.changed(label) | composer.changed(onItemClick);
                        Object content = composer.rememberedValue();
                        // Rebuild the list content only when an input changed or nothing is remembered yet
                        if (invalid || content == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            // For example, a new label with the same data and tokens makes invalid
                            // true, so a fresh SectionLazyListContent replaces the remembered one.
                            content = new SectionLazyListContent(data, tokens, label, onItemClick);
                            composer.updateRememberedValue(content);
                        }
                        // The remembered content serves as the list's builder, and the fill-width
                        // modifier makes the list span its parent.
                        androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(listModifier, null, null, false, null, null, null, false, (Function1) content, composer, 6, 510);
                    } else {
                        // Skipping keeps the previously emitted list as it was.
                        composer.skipToGroupEnd();
                    }
                    break;
                }
                default: {
                    ((Number) object2).intValue();
                    DownloadStorageComponentsKt.showStorageSummary((String) this.first, (String) this.third, (String) this.fourth, (androidx.compose.ui.Modifier) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
