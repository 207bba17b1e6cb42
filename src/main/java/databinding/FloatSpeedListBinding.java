package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class FloatSpeedListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView closeButton;
    public final RecyclerView recyclerView;
    public final TextView txtEmptyList;
    public final TextView txtTitle;
    public final View viewBackground;

    public FloatSpeedListBinding(ConstraintLayout root, ImageView closeButton, RecyclerView recyclerView, TextView txtEmptyList, TextView txtTitle, View viewBackground) {
        this.root = root;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.txtEmptyList = txtEmptyList;
        this.txtTitle = txtTitle;
        this.viewBackground = viewBackground;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
