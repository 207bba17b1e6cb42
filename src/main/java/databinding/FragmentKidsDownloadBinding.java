/*
 * Gives typed access to the views of the fragment_kids_download layout. The inflate overloads
 * build the view tree and hand its root to bind, which looks up each child by id and stores the
 * results in one immutable holder. The back control is looked up once and passed twice into a
 * BackButtonBinding. Callers read the public final fields after inflate or bind returns, and no
 * lookup happens afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bindings.BackButtonBinding;
import net.jalvatec.R;

/** View binding of layout fragment_kids_download, written from its callers (no generated binding was kept). */
public final class FragmentKidsDownloadBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView rvKidsDownload;
    public final BackButtonBinding layoutBackKidDownload;
    /**
     * This field is typed only as View, so any API beyond the base View class needs a cast.
     */
    public final View pbKidsDownload;
    public final Button btnKidsDownloadEmpty;

    public FragmentKidsDownloadBinding(FrameLayout root, RecyclerView rvKidsDownload, BackButtonBinding layoutBackKidDownload, View pbKidsDownload, Button btnKidsDownloadEmpty) {
        this.root = root;
        this.rvKidsDownload = rvKidsDownload;
        this.layoutBackKidDownload = layoutBackKidDownload;
        this.pbKidsDownload = pbKidsDownload;
        this.btnKidsDownloadEmpty = btnKidsDownloadEmpty;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentKidsDownloadBinding inflate(LayoutInflater inflater) {
        // With no parent, the root element's layout params have no container to be built for, and
        // the view stays detached.
        return inflate(inflater, null, false);
    }

    public static FragmentKidsDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentKidsDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for that container, while false
        // keeps the view detached so that the addView below is the only attach step. If
        // attachToParent is true, parent must be non-null or that call throws
        // NullPointerException.
        View view = inflater.inflate(R.layout.fragment_kids_download, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentKidsDownloadBinding bind(View view) {
        // The lookup is cast to Button at this assignment, so a view of another class under this
        // id throws ClassCastException. An absent id gives null, which is passed on unchanged, and
        // the same reference fills both view arguments.
        Button back = ViewBindings.findChildViewById(view, R.id.layoutBackKidDownload);
        return new FragmentKidsDownloadBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.rvKidsDownload),
                new BackButtonBinding(0, back, back),
                ViewBindings.findChildViewById(view, R.id.pbKidsDownload),
                ViewBindings.findChildViewById(view, R.id.btnKidsDownloadEmpty));
    }
}
