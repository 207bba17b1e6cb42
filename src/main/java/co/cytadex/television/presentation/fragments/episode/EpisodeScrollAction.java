/*
 * Deferred action that scrolls the episode list to the position stored in the given tab data and,
 * only when mode is 0, also calls f(true, true, true) on the app bar.
 */
package co.cytadex.television.presentation.fragments.episode;

import co.cytadex.recyclerview.extension.RecyclerViewExtensionKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.epg.EpisodeTabData;

public final class EpisodeScrollAction implements Function0 {

    public final FloatEpisodeFragment fragment;
    public final EpisodeTabData state;
    public final int mode;

    public EpisodeScrollAction(FloatEpisodeFragment fragment, EpisodeTabData state, int mode) {
        this.fragment = fragment;
        this.state = state;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // The position is taken from the tab data captured at construction, not re-read from any
        // live state.
        int position = state.position;
        FloatEpisodeFragment fragment = this.fragment;
        RecyclerViewExtensionKt.scrollToPosition(fragment.getBinding().episodeList, position, null, 4);
        // Any mode other than 0 only scrolls.
        if (mode == 0) {
            fragment.getBinding().appBar.f(true, true, true);
        }
        return Unit.INSTANCE;
    }
}
