/*
 * Multiplexes two deferred actions in one Runnable, chosen by kind. Kind 0 calls l0(0) on a result
 * list, but only while that list is still the one held by the fragment's current binding. Any
 * other kind passes an f_2 to the i method of the audio sink held by the builder. A kind paired
 * with target or payload of the wrong type throws ClassCastException.
 */
package co.cytadex.television.search.presentation;

import androidx.media3.exoplayer.f_2;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.SearchScreenBinding;

import media.MediaConstants;

public final class SearchDispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public SearchDispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                SearchFragment fragment = (SearchFragment) target;
                RecyclerView recyclerView = (RecyclerView) payload;
                SearchScreenBinding binding = fragment.binding;
                // A null binding makes resultList null, so a non-null list from an earlier binding
                // is left alone.
                RecyclerView resultList = binding != null ? binding.resultList : null;
                // Only scroll when the list is still the one shown by the current binding
                if (resultList == recyclerView) {
                    recyclerView.l0(0);
                }
                return;
            }
            default: {
                // Target and payload are cast to the builder and format types; the sink is read
                // from the builder at run time.
                androidx.media3.exoplayer.audio.a_2.a_3 builder = (androidx.media3.exoplayer.audio.a_2.a_3) target;
                f_2 audioFormat = (f_2) payload;
                androidx.media3.exoplayer.audio.a_2 audioSink = builder.b;
                int i = MediaConstants.apiLevel;
                audioSink.i(audioFormat);
                return;
            }
        }
    }
}
