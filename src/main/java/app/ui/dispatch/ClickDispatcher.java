/*
 * Turns a view click into a callback call using two stored objects. Kind 0 forwards player info to
 * its share callback. Kind 1 and the default report a show-all click from a promotion episode row
 * or from a promotion banner row. Each path skips the call when the listener or callback it needs
 * is null.
 */
package app.ui.dispatch;

import android.view.View;

import editorial.adapter.AdsCallbacks;

import co.cytadex.television.presentation.customview.PlayerInfoView;

import app.editorial.component.Banner2;
import app.editorial.component.ComponentPromotionEpisodeWithBackground;
import app.editorial.component.EditorialEpisode;
import app.editorial.component.PromotionHorizontalBannerComponent;

import kotlin.jvm.functions.Function1;

import kotlin.collections.r_2;

import net.jalvatec.features.editorialadapter.adapter.promotion.episodeswithbackground.PromotionEpisodeViewHolder;

import app.textlist.PromotionBannerViewHolder;

/**
 * Click listener that runs one of several actions chosen by {@code kind}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public ClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind; this.first = first; this.second = second;
    }

    public void onClick(View view) {
        switch (kind) {
            case 0: {
                PlayerInfoView playerInfoView = (PlayerInfoView) first;
                var data = (PlayerInfoData) second;
                // playerInfo and its onShareClick may each be null, and either case drops the
                // click without an error.
                @org.jetbrains.annotations.Nullable var c = playerInfoView.playerInfo;
                if (c != null) {
                    Function1 cb = c.onShareClick;
                    if (cb != null)
                        cb.invoke(data);
                }
                return;
            }

            case 1: {
                PromotionEpisodeViewHolder holder = (PromotionEpisodeViewHolder) first;
                var c = (ComponentPromotionEpisodeWithBackground) second;
                @org.jetbrains.annotations.Nullable var cl = holder
                        .callback;
                if (cl != null) {
                    String showAllUri = c.showAllUri;
                    // The card event data comes from the element r_2.h0 returns for the episode
                    // list. When that element is null, null is sent along with the show-all URI;
                    // the call is not skipped.
                    @org.jetbrains.annotations.Nullable var hit = r_2.h0(c.episodes);
                    var cardEventData = hit != null ? (((EditorialEpisode)hit)
                            .cardEventData) : null;
                    cl.onShowAllClick(showAllUri, cardEventData);
                }
                return;
            }

            // Any kind other than 0 and 1 lands here, so the second object must be a banner
            // component or the cast throws.
            default: {
                PromotionBannerViewHolder holder = (PromotionBannerViewHolder) first;
                var c = (PromotionHorizontalBannerComponent) second;
                AdsCallbacks cl = holder
                        .listener;
                if (cl != null) {
                    String showAllUri = c.showAllUri;
                    // Follows the same rule as kind 1, with the banner list as the source of the
                    // card event data.
                    @org.jetbrains.annotations.Nullable var hit = r_2.h0(c.banners);
                    var cardEventData = hit != null ? (((Banner2)hit)
                            .cardEventData) : null;
                    cl.onShowAllClick(showAllUri, cardEventData);
                }
                return;
            }
        }
    }
}
