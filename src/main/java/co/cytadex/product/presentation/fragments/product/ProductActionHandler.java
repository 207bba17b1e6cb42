/*
 * Runs one of several actions chosen by kind, with first and second holding the objects that
 * branch casts them to. Kind 0 sets a boolean state to false and clears the selected episode. Kind
 * 1 reports ad click tracking and hands the click-through URL on. Kind 2 builds a plain-text share
 * chooser for a program and starts it. Any other kind delegates to a static Url method with a List
 * and a Url; kinds 0 to 2 return Unit.INSTANCE.
 */
package co.cytadex.product.presentation.fragments.product;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import co.cytadex.player.ads.AdTracker;
import co.cytadex.player.ads.PlayerCustomAdsController;
import co.cytadex.player.vastparser.VastAd;
import co.cytadex.shorts.presentation.ShortsViewModel;

import com.jalvatec.kmp.product.presentation.ProductViewModel;



import io.ktor.http.Url;

import java.util.List;

import app.tv.model.Program2;

public final class ProductActionHandler implements Function0 {

    /**
     * Picks the branch in invoke; first and second must have the types that branch casts them to,
     * or invoke throws a ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ProductActionHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ProductViewModel viewModel = (ProductViewModel) this.first;
                ((MutableState) this.second).setValue(Boolean.FALSE);
                viewModel.selectedEpisodeState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                ShortsViewModel shortsViewModel = (ShortsViewModel) this.first;
                Function1 onClickSkip = (Function1) this.second;
                ShortsViewModel.Companion.AdKind adKind = shortsViewModel.adKind;
                ShortsViewModel.Companion.AdKind kind = ShortsViewModel.Companion.AdKind.CUSTOM;
                // Stays null unless the ad kind is CUSTOM and both the controller and its VastAd
                // are non-null; while it is null, onClickSkip is not called.
                String clickThrough = null;
                if (adKind == kind) {
                    PlayerCustomAdsController controller = shortsViewModel.exoManager.customAdsController;
                    if (controller != null) {
                        VastAd vastAd = controller.vastAd;
                        if (vastAd != null) {
                            // Report each click-tracking URL before opening the click-through target
                            for (String tracking : vastAd.clickTrackingUrls) {
                                // The tracker is read again for each URL. When it is null the URLs
                                // go unreported, but the click-through URL is still passed on.
                                AdTracker tracker = controller.tracker;
                                if (tracker != null) {
                                    tracker.track(tracking);
                                }
                            }
                            clickThrough = vastAd.clickThroughUrl;
                        }
                    }
                }
                if (clickThrough != null) {
                    onClickSkip.invoke(clickThrough);
                }
                return Unit.INSTANCE;
            case 2:
                Program2 program = (Program2) this.first;
                Context context = (Context) this.second;
                String rawTitle = program.title;
                // A null title or id becomes an empty string, so id null gives the path "program/"
                // and id "42" gives "program/42".
                String title = rawTitle == null ? "" : rawTitle;
                String programId = program.id;
                String id = programId != null ? programId : "";
                String assetUrl = co.cytadex.general.tools.ToolsKt.buildAssetUrl("program/".concat(id));
                String text = androidx.activity.b_2.i(title, "\n", assetUrl);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", text);
                intent.setType("text/plain");
                // The chooser gets a null title and is started from the given context.
                context.startActivity(Intent.createChooser(intent, null));
                return Unit.INSTANCE;
        }
        // Reached for any kind other than 0, 1 or 2; first must be a List and second a Url.
        return Url.$r8$lambda$ymnNMZiqYncYFAyDSFuwH5l_PIk((List) this.first, (Url) this.second);
    }
}
