package androidx.compose.ui.node;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/** View binding of the kids screens' back button (root and button), under the merged class name its callers use. */
public final class q0_2 implements ViewBinding {
    public final Object rootView;
    public final Object button;

    public q0_2(View root, View button) {
        this.rootView = root;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return (View) rootView;
    }
}
