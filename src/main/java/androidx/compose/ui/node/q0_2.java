package androidx.compose.ui.node;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/** View binding of the kids screens' back button (root and button), under the merged class name its callers use. */
public final class q0_2 implements ViewBinding {
    public final Object a;
    public final Object b;

    public q0_2(View root, View button) {
        this.a = root;
        this.b = button;
    }

    @Override
    public View getRoot() {
        return (View) a;
    }
}
