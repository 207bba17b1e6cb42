package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout layout_header (the password screens' header with its back button), written from its callers. */
public final class LayoutHeaderBinding implements ViewBinding {
    public final FrameLayout root;
    public final Button btnBack;

    public LayoutHeaderBinding(FrameLayout root, Button btnBack) {
        this.root = root;
        this.btnBack = btnBack;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static LayoutHeaderBinding bind(View view) {
        return new LayoutHeaderBinding((FrameLayout) view, ViewBindings.findChildViewById(view, R.id.btnBack));
    }
}
