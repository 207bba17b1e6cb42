package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import bindings.BackButtonBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class FragmentProfileBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BackButtonBinding header;
    public final RecyclerView profileList;
    public final TextView copyright;
    public final int variant;

    public FragmentProfileBinding(ConstraintLayout root, BackButtonBinding backBinding, RecyclerView recyclerView, TextView copyRightText, int variant) {
        this.root = root;
        this.header = backBinding;
        this.profileList = recyclerView;
        this.copyright = copyRightText;
        this.variant = variant;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
