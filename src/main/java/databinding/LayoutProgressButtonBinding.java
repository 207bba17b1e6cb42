package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;

/** View binding of layout layout_progress_button, written from its caller (ProgressButton builds it from its two views). */
public final class LayoutProgressButtonBinding implements ViewBinding {
    public final FrameLayout root;
    public final Button btnContinue;
    public final ProgressBar pbWaiting;

    public LayoutProgressButtonBinding(FrameLayout root, Button btnContinue, ProgressBar pbWaiting) {
        this.root = root;
        this.btnContinue = btnContinue;
        this.pbWaiting = pbWaiting;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
