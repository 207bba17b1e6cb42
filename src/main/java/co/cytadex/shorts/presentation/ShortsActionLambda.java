/*
 * Bundles four unrelated click actions into one Function0, chosen by branch, with three captured
 * values whose types depend on it. Branch 0 hands an ad banner link to a callback, and 1 handles a
 * program date choice. Branch 2 forwards a circle banner click to AdsCallbacks, and any other
 * value calls DownloadsScreenKt.hideRemoveVideoBottomSheet. A value of the wrong type for its
 * branch throws ClassCastException at the cast.
 */
package co.cytadex.shorts.presentation;

import app.ads.AdsDataModel;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.recyclerview.widget.RecyclerView;

import app.editorial.component.Banner2;

import app.editorial.bannercircle.BannerCircleViewHolder2;

import com.jalvatec.program.presentation.component.ProgramDateOption;

import editorial.adapter.AdsCallbacks;


import kotlinx.coroutines.CoroutineScope;

import net.jalvatec.features.myvideos.download.DownloadsScreenKt;

import text.StringSearch;


public final class ShortsActionLambda implements Function0 {
    public final int branch;
    public final Object first;
    public final Object second;
    public final Object third;

    public ShortsActionLambda(Object first, Object second, Object third, int branch) {
        this.branch = branch;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                ShortsViewModel shortsViewModel = (ShortsViewModel) this.first;
                Function1 oneArgFunction = (Function1) this.second;
                // The third value must be a MutableState even though it is held as State.
                State adsState = (MutableState) this.third;
                // The banner controller's onClick runs first on every call, even when no ad data
                // is present or its link is missing.
                shortsViewModel.archiveBannerController.onClick();
                AdsDataModel adsDataModel = (AdsDataModel) adsState.getValue();
                if (adsDataModel != null) {
                    String link = adsDataModel.linkUrl;
                    if (link != null) {
                        // A link that StringSearch.isBlank accepts is turned into null. The
                        // callback therefore gets a link only when adsDataModel is non-null and
                        // linkUrl is non-null and not blank.
                        if (StringSearch.isBlank(link)) {
                            link = null;
                        }
                        if (link != null) {
                            oneArgFunction.invoke(link);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ProgramDateOption programDateOption = (ProgramDateOption) this.first;
                Function1 oneArgFunction2 = (Function1) this.second;
                MutableState showDayPicker = (MutableState) this.third;
                // Choosing ChooseDay only sets showDayPicker to TRUE and never reaches the
                // callback; every other option goes straight to the callback.
                if (programDateOption == ProgramDateOption.ChooseDay) {
                    showDayPicker.setValue(Boolean.TRUE);
                } else {
                    oneArgFunction2.invoke(programDateOption);
                }
                return Unit.INSTANCE;
            case 2:
                AdsCallbacks adsCallbacks = (AdsCallbacks) this.first;
                Banner2 banner = (Banner2) this.second;
                // All three casts run before the null check, so a wrong third value throws even
                // when adsCallbacks is null. When it is null, nothing else happens.
                RecyclerView.d0_2 bannerCircleViewHolder = (BannerCircleViewHolder2) this.third;
                if (adsCallbacks != null) {
                    adsCallbacks.onBannerClick(banner, bannerCircleViewHolder.c());
                }
                return Unit.INSTANCE;
            default:
                CoroutineScope scope = (CoroutineScope) this.first;
                SheetState sheetState = (SheetState) this.second;
                MutableState state = (MutableState) this.third;
                DownloadsScreenKt.hideRemoveVideoBottomSheet(scope, sheetState, state);
                return Unit.INSTANCE;
        }
    }
}
