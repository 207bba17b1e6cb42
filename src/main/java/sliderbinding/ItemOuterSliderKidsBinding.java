package sliderbinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ItemOuterSliderKidsBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recycler;
    public final TabLayout tabs;

    public ItemOuterSliderKidsBinding(LinearLayout root, RecyclerView recycler, TabLayout tabs) {
        this.root = root;
        this.recycler = recycler;
        this.tabs = tabs;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
