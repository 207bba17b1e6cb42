/*
 * Binds the important_moments layout: an ivClose image, a flGoToLive view, an rvMoments list and
 * two subtitle texts. The inflate overloads inflate the tree and call bind. bind finds the five
 * children by id and stores them with the FrameLayout root in one immutable holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout important_moments, written from its callers (no generated binding was kept). */
public final class ImportantMomentsBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView ivClose;
    /**
     * This field is typed as plain View, so a caller that needs container or subclass API must
     * cast it.
     */
    public final View flGoToLive;
    public final RecyclerView rvMoments;
    public final TextView txtSubtitle;
    /**
     * txtSubtitle and txtSubtitleEmpty are both held at once. This class never sets their
     * visibility.
     */
    public final TextView txtSubtitleEmpty;

    public ImportantMomentsBinding(FrameLayout root, ImageView ivClose, View flGoToLive, RecyclerView rvMoments, TextView txtSubtitle, TextView txtSubtitleEmpty) {
        this.root = root;
        this.ivClose = ivClose;
        this.flGoToLive = flGoToLive;
        this.rvMoments = rvMoments;
        this.txtSubtitle = txtSubtitle;
        this.txtSubtitleEmpty = txtSubtitleEmpty;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ImportantMomentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImportantMomentsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ImportantMomentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params for the root. Attaching waits for the
        // attachToParent check below.
        View view = inflater.inflate(R.layout.important_moments, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImportantMomentsBinding bind(View view) {
        // The five lookups run in constructor order. The two TextViews come last, so swapping
        // R.id.txtSubtitle and R.id.txtSubtitleEmpty would still compile.
        return new ImportantMomentsBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.ivClose),
                ViewBindings.findChildViewById(view, R.id.flGoToLive),
                ViewBindings.findChildViewById(view, R.id.rvMoments),
                ViewBindings.findChildViewById(view, R.id.txtSubtitle),
                ViewBindings.findChildViewById(view, R.id.txtSubtitleEmpty));
    }
}
