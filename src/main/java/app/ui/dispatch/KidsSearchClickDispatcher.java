/*
 * Maps a click to one of six actions by kind, each reading the two stored objects as its own
 * types. The actions are refreshing player info text visibility, a show-more click on a kids
 * episode, a show-all click on an episode row and a slider click. The others are clearing and
 * collapsing the kids search bar, and a filter click through an adapter's listener.
 */
package app.ui.dispatch;

import android.view.View;
import android.widget.EditText;

import editorial.adapter.AdsCallbacks;

import co.cytadex.television.presentation.customview.PlayerInfoView;

import com.jalvatec.kmp.search.filter.domain.model.Filter$Item;

import app.editorial.component.ComponentEpisodeNormal;
import app.editorial.component.EditorialEpisode;
import app.editorial.component.Slider2;

import app.data.PlayerInfoViewBinding;

import filter.FilterAdapter;

import kidsearch.SearchFieldState;

import kotlin.collections.r_2;

import net.jalvatec.features.editorialadapter.adapter.episode.normal.EpisodeNormalViewHolder;
import net.jalvatec.features.kid.home.KidsHomeListener;
import net.jalvatec.features.kid.search.KidsSearchFragment;

/**
 * Click listener that runs one of several actions chosen by {@code kind}.
 */
public final class KidsSearchClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public KidsSearchClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind; this.first = first; this.second = second;
    }

    public void onClick(View view) {
        switch (kind) {
            case 0: {
                PlayerInfoView playerInfoView = (PlayerInfoView) first;
                var binding = (PlayerInfoViewBinding) second;
                int i = PlayerInfoView.DEFAULT_STATE;
                playerInfoView.updateTextVisibility(binding);
                return;
            }

            case 1: {
                KidsHomeListener listener = (KidsHomeListener) first;
                var episode = (EditorialEpisode) second;
                // A null listener drops the click; the episode is passed as it is, even when it is
                // null.
                if (listener != null)
                    listener.onShowMoreClick(episode);
                return;
            }

            case 2: {
                EpisodeNormalViewHolder holder = (EpisodeNormalViewHolder) first;
                var c = (ComponentEpisodeNormal) second;
                AdsCallbacks cl = holder
                        .callback;
                if (cl != null) {
                    String showAllUri = c.showAllUri;
                    // The card event data comes from the element r_2.h0 returns for the episode
                    // list, or is null when that element is null; the show-all call still goes
                    // out.
                    @org.jetbrains.annotations.Nullable var hit = r_2
                            .h0(c.editorialEpisodes);
                    var cardEventData = hit != null ? (((EditorialEpisode)hit)
                            .cardEventData) : null;
                    cl.onShowAllClick(showAllUri, cardEventData);
                }
                return;
            }

            case 3: {
                AdsCallbacks cb = (AdsCallbacks) first; var c = (Slider2) second;
                if (cb != null)
                    cb.onSliderClick(c);
                return;
            }

            case 4: {
                KidsSearchFragment fragment = (KidsSearchFragment) first;
                SearchFieldState component1 = (SearchFieldState) second;
                ((EditText) component1.searchField).getText().clear();
                fragment.collapseSearchBar();
                return;
            }

            default: {
                FilterAdapter adapter = (FilterAdapter) first;
                var item = (Filter$Item) second;
                // Unlike the other kinds, nothing is checked for null here: a null adapter or
                // filterListener throws NullPointerException.
                adapter.filterListener.onFilterClick(item);
                return;
            }
        }
    }
}
