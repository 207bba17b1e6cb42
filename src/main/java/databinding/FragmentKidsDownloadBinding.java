package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout fragment_kids_download, written from its callers (no generated binding was kept). */
public final class FragmentKidsDownloadBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView rvKidsDownload;
    public final FrameLayout layoutBackKidDownload;
    public final View pbKidsDownload;

    public FragmentKidsDownloadBinding(FrameLayout root, RecyclerView rvKidsDownload, FrameLayout layoutBackKidDownload, View pbKidsDownload) {
        this.root = root;
        this.rvKidsDownload = rvKidsDownload;
        this.layoutBackKidDownload = layoutBackKidDownload;
        this.pbKidsDownload = pbKidsDownload;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentKidsDownloadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentKidsDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentKidsDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_kids_download, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentKidsDownloadBinding bind(View view) {
        return new FragmentKidsDownloadBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.rvKidsDownload),
                ViewBindings.findChildViewById(view, R.id.layoutBackKidDownload),
                ViewBindings.findChildViewById(view, R.id.pbKidsDownload));
    }
}
