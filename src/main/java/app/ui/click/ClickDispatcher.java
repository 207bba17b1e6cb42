/*
 * Serves as one click listener for two kinds of list item, chosen by kind: 0 reports a banner
 * click to AdsCallbacks, and any other value tracks an episode click through EventLogger.
 * listener, payload and holder are cast per kind, so the constructor arguments must match the kind
 * given.
 */
package app.ui.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editorial.component.Banner2;
import app.epg.EpisodeOfProgramItem;
import app.events.EventLogger;
import app.recycler.BaseViewHolder;
import app.ui.holders.ImageItemHolder;

import com.jalvatec.kmp.channel.episode.domian.model.Episode;

import editorial.adapter.AdsCallbacks;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object listener;
    public final Object payload;
    public final BaseViewHolder holder;

    public ClickDispatcher(Object listener, Object payload, BaseViewHolder holder, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.payload = payload;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 is matched, so every other kind, 1 or 7 alike, takes the episode branch.
        switch (this.kind) {
            case 0:
                AdsCallbacks adsCallbacks = (AdsCallbacks) this.listener;
                Banner2 banner2 = (Banner2) this.payload;
                RecyclerView.ViewHolder bindingAdapterPosition = ((BannerViewHolder) holder);
                // The holder cast above runs before this null check, so a wrong holder type throws
                // even when no callbacks are set.
                if (adsCallbacks != null) {
                    adsCallbacks.onItemClick(banner2, bindingAdapterPosition.c(), false);
                    return;
                }
                return;
            default:
                EventLogger eventLogger = (EventLogger) this.listener;
                EpisodeOfProgramItem episodeOfProgramItem = (EpisodeOfProgramItem) this.payload;
                RecyclerView.ViewHolder bindingAdapterPosition2 = ((ImageItemHolder) holder);

                // Tracking needs a logger, an episode and an episode id, and a null at any step
                // ends the click silently; payload itself is read unchecked once a logger is
                // present.
                if (eventLogger != null) {
                    Episode episodeData = episodeOfProgramItem.episode;
                    if (episodeData != null) {
                        String episodeId = episodeData.getEpisodeId();
                        if (episodeId != null) {
                            String episodeTitle = episodeData.getTitle();
                            // A missing title is sent as an empty string rather than skipping the
                            // event.
                            if (episodeTitle == null) {
                                episodeTitle = "";
                            }
                            eventLogger.track(episodeId, episodeTitle, bindingAdapterPosition2.c(), episodeData.isClip(), true);
                        }
                    }
                }
                return;
        }
    }
}
