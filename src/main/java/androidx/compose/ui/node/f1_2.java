package androidx.compose.ui.node;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/** View binding of a kids page's paged card (item_logic_kids: root, image, title), under the merged class name its callers use; the int is the merged class's layout kind. */
public final class f1_2 implements ViewBinding {
    public final int kind;
    public final Object rootView;
    public final Object image;
    public final Object title;

    public f1_2(View root, View image, View title, int kind) {
        this.kind = kind;
        this.rootView = root;
        this.image = image;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return (View) rootView;
    }
}
