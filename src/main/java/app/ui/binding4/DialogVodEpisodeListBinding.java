/*
 * Binds the episode-list dialog layout to typed fields: the season and episode lists, the serial
 * title, an error frame with a retry button, a progress view and a close frame. Both shorter
 * inflate overloads pass attachToParent as false to the three-argument one. That overload inflates
 * the view detached, adds it to the parent only when asked, and hands it to bind. bind finds each
 * child by id and casts the root to FrameLayout.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout dialog_vod_episode_list, written from its callers (no generated binding was kept). */
public final class DialogVodEpisodeListBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView rvSeason;
    public final RecyclerView rvEpisodes;
    public final TextView txtSerialTitle;
    public final FrameLayout layoutError;
    public final View pbEpisodes;
    public final FrameLayout rootLayoutClose;
    public final Button btnTryAgain;

    public DialogVodEpisodeListBinding(FrameLayout root, RecyclerView rvSeason, RecyclerView rvEpisodes, TextView txtSerialTitle, FrameLayout layoutError, View pbEpisodes, FrameLayout rootLayoutClose, Button btnTryAgain) {
        this.root = root;
        this.rvSeason = rvSeason;
        this.rvEpisodes = rvEpisodes;
        this.txtSerialTitle = txtSerialTitle;
        this.layoutError = layoutError;
        this.pbEpisodes = pbEpisodes;
        this.rootLayoutClose = rootLayoutClose;
        this.btnTryAgain = btnTryAgain;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    public static DialogVodEpisodeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogVodEpisodeListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static DialogVodEpisodeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, so it is attached at most
        // once, by the step below.
        View view = inflater.inflate(R.layout.dialog_vod_episode_list, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogVodEpisodeListBinding bind(View view) {
        // findChildViewById returns null for an id the layout lacks, and the constructor stores
        // that null unchecked. The root cast throws if the layout's root is not a FrameLayout.
        return new DialogVodEpisodeListBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.rvSeason),
                ViewBindings.findChildViewById(view, R.id.rvEpisodes),
                ViewBindings.findChildViewById(view, R.id.txtSerialTitle),
                ViewBindings.findChildViewById(view, R.id.layoutError),
                ViewBindings.findChildViewById(view, R.id.pbEpisodes),
                ViewBindings.findChildViewById(view, R.id.rootLayoutClose),
                ViewBindings.findChildViewById(view, R.id.btnTryAgain));
    }
}
