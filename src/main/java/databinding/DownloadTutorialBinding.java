package databinding;

import android.view.View;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class DownloadTutorialBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton btnBack;

    public DownloadTutorialBinding(ConstraintLayout root, ImageButton btnBack) {
        this.root = root;
        this.btnBack = btnBack;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
