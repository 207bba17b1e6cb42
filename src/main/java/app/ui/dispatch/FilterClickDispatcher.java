/*
 * Dispatches a click to one of four callbacks using two stored objects. Kind 0 sends player info
 * to its close callback, and kind 1 reports a tag click for a kids episode row. Kind 2 passes a
 * filter item to a function, and any other kind passes a slider to the ads callbacks. A null
 * listener or callback turns the click into a no-op.
 */
package app.ui.dispatch;

import android.view.View;

import editorial.adapter.AdsCallbacks;

import co.cytadex.television.presentation.customview.PlayerInfoView;

import com.jalvatec.kmp.search.filter.domain.model.Filter$Item;

import app.editorial.component.EditorialEpisode;
import app.editorial.component.KidsComponentEpisodeNormal;
import app.editorial.component.Slider2;

import kotlin.jvm.functions.Function1;

import kotlin.collections.r_2;

import net.jalvatec.features.kid.home.adapter.episode.normal.EpisodeNormalViewHolder;

/**
 * Click listener that runs one of several actions chosen by {@code kind}.
 */
public final class FilterClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public FilterClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind; this.first = first; this.second = second;
    }

    public void onClick(View view) {
        switch (kind) {
            case 0: {
                PlayerInfoView playerInfoView = (PlayerInfoView) first;
                var data = (PlayerInfoData) second;
                @org.jetbrains.annotations.Nullable var c = playerInfoView.playerInfo;
                if (c != null) {
                    Function1 cb = c.onCloseClick;
                    if (cb != null)
                        cb.invoke(data);
                }
                return;
            }

            case 1: {
                EpisodeNormalViewHolder holder = (EpisodeNormalViewHolder) first;
                var c = (KidsComponentEpisodeNormal) second;
                @org.jetbrains.annotations.Nullable var cl = holder
                        .listener;
                if (cl != null) {
                    String showAllUri = c.showAllUri;
                    // Card event data is taken from the element r_2.h0 returns for the episode
                    // list, or is null when that element is null; the tag click is still reported
                    // with the show-all URI.
                    @org.jetbrains.annotations.Nullable var hit = r_2.h0(c.editorialEpisodes);
                    var cardEventData = hit != null ? (((EditorialEpisode)hit)
                            .cardEventData) : null;
                    cl.onTagClick(showAllUri, cardEventData);
                }
                return;
            }

            case 2: {
                var cb = (Function1) first;
                var item = (Filter$Item) second;
                // Only the function is checked for null; a null item is passed through.
                if (cb != null)
                    cb.invoke(item);
                return;
            }

            // Covers kind 3 and any higher kind, and passes the slider component itself rather
            // than its event data.
            default: {
                AdsCallbacks cb = (AdsCallbacks) first; var c = (Slider2) second;
                if (cb != null)
                    cb.onSliderClick(c);
                return;
            }
        }
    }
}
